package app.filter.model

/** One entry of the camera's filter strip: the number of the filter it applies. */
class FilterEntry(@JvmField val id: Int)
