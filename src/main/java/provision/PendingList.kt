package provision

import com.google.firebase.inject.Provider

/**
 * Providers kept until [values] are collected; TaskRunner (kind 23) adds to one or the other.
 */
class PendingList {

    @JvmField
    var values: MutableSet<Any?>? = null

    @JvmField
    val providers: MutableSet<Provider<*>> = HashSet()
}
