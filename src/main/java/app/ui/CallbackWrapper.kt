/*
 * Adapts a Kotlin function into a LiveData Observer. Equality and hash code follow the wrapped
 * function rather than the wrapper. As a result, two wrappers built around the same function
 * compare equal and count as the same observer.
 */
package app.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackWrapper(
    val delegate: (Any?) -> Any?,
    val mode: Int
) : Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(o: Any?) {
        delegate(o)
    }

    override fun getFunctionDelegate(): Function<*> = delegate

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                (delegate == other.functionDelegate)
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }
}
