package pager

/** Told how a pager's pages scroll: the position and how far it has moved to the next page (0..1). */
interface PageScrollListener {
    fun onPageScrolled(position: Int, positionOffset: Float)

    fun onPageScrollStateChanged(state: Int)

    fun onPageSelected(page: Int)
}
