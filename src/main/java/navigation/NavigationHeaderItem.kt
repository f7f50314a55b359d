package navigation

/** The header row, always first; its view is the presenter's headerView. */
class NavigationHeaderItem
