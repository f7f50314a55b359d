package navigation

import androidx.appcompat.view.menu.MenuItemImpl

/**
 * A menu row: a plain item, or the subheader of a submenu. needsEmptyIcon reserves icon space so
 * its text lines up with the rows of its group that have icons.
 */
class NavigationTextItem(val menuItem: MenuItemImpl) {
    var needsEmptyIcon = false
}
