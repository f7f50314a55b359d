package comparators

import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.model.other.Proposal

/**
 * The search's orderings, picked by kind: 9 puts the references with the highest precision last
 * (the lists that show them reverse them, so the best match shows first), 10 puts the highest
 * word scores first, 7 puts the (player, votes) pairs with the most votes first, 8 puts the
 * proposals with the most votes first.
 */
class PairComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int =
        when (kind) {
            9 -> (first as RefModel).precision.compareTo((second as RefModel).precision)
            7 -> ((second as Pair<*, *>).second as Int).compareTo((first as Pair<*, *>).second as Int)
            8 -> (second as Proposal).votes.compareTo((first as Proposal).votes)
            else -> (second as Double).compareTo(first as Double)
        }
}
