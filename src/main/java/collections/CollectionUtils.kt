package collections

import java.util.Collections

/** Small collection helpers. */
object CollectionUtils {

    /** A read-only set holding only [element]. */
    @JvmStatic
    fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)

    /** Marks a set as complete; it is handed on as it is. */
    @JvmStatic
    fun <T> seal(set: MutableSet<T>): Set<T> = set

    /** Removes from [list] every element that [predicate] matches; true when any was removed. */
    @JvmStatic
    fun filterInPlace(predicate: (Any?) -> Boolean, list: MutableList<*>): Boolean {
        var removed = false
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            if (predicate(iterator.next())) {
                iterator.remove()
                removed = true
            }
        }
        return removed
    }

    /** Removes from [list] every element for which [predicate] answers true; true when any was removed. */
    @JvmStatic
    fun <T> filterList(predicate: (T) -> Any?, list: MutableList<T>): Boolean = list.removeAll { predicate(it) == true }
}
