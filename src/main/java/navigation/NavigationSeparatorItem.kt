package navigation

/** A separator row between groups, with its own top and bottom padding. */
class NavigationSeparatorItem(val paddingTop: Int, val paddingBottom: Int)
