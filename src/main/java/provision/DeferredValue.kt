package provision

import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

/**
 * A value provided once, later: TaskRunner (kind 22) stores the provider in [delegate] and hands it
 * to the waiting [handler].
 */
class DeferredValue {

    @JvmField
    var delegate: Provider<*> = EMPTY

    @JvmField
    var handler: Deferred.DeferredHandler<Any?>? = null

    companion object {
        @JvmField
        val EMPTY: Provider<Any?> = Provider { null }
    }
}
