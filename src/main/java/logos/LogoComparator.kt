package logos

import com.zenvato.alaWad3k.kot.model.db.LogoModel

/**
 * Orders logos by [key]: kind 0 largest first (the most recently used logo leads), any other kind
 * smallest first.
 */
class LogoComparator(
    private val key: (LogoModel) -> Comparable<*>?,
    private val kind: Int
) : Comparator<LogoModel> {
    override fun compare(a: LogoModel, b: LogoModel): Int {
        val order = compareValues(key(a) as Comparable<Any>?, key(b) as Comparable<Any>?)
        return if (kind == 0) -order else order
    }
}
