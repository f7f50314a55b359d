package e0

import com.zenvato.alaWad3k.kot.model.other.Proposal

/**
 * The proposals' ordering (kind 8, the only one asked for): the proposal with the most votes
 * first.
 */
class ItemComparator(private val kind: Int) : Comparator<Proposal> {
    override fun compare(first: Proposal, second: Proposal): Int = second.votes.compareTo(first.votes)
}
