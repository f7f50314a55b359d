package filterdata

/** One entry of the filter strip: the number of the filter it shows. */
class FilterEntry(@JvmField val id: Int)
