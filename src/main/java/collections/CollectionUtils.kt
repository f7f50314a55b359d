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
    fun <T> filterInPlace(predicate: (T) -> Boolean, list: MutableList<T>): Boolean = list.removeAll(predicate)
}
