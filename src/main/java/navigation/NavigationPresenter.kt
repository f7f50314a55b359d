package navigation

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder

/**
 * What NavigationAdapter's menu mode builds its rows from: the menu, the inflater and header view
 * for its holders, and the look it gives each row (text, colours, backgrounds, paddings, icons).
 */
class NavigationPresenter(
    val menu: MenuBuilder,
    val inflater: LayoutInflater,
    val headerView: View,
    val itemLayoutRes: Int,
    val iconTintList: ColorStateList? = null,
    val itemTextAppearance: Int = 0,
    val itemTextColor: ColorStateList? = null,
    val itemBackground: Drawable? = null,
    val itemForeground: Drawable? = null,
    val itemHorizontalPadding: Int = 0,
    val itemVerticalPadding: Int = 0,
    val itemIconPadding: Int = 0,
    val iconSize: Int = 0,
    val itemMaxLines: Int = 1,
    val subheaderTextAppearance: Int = 0,
    val subheaderTextColor: ColorStateList? = null,
    val subheaderPaddingStart: Int = 0,
    val paddingStart: Int = 0,
    val paddingEnd: Int = 0,
    val itemSpacing: Int = 0
) {
    // An icon size of 0 means the rows keep their own.
    val hasIconSize: Boolean
        get() = iconSize > 0
}
