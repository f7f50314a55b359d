package navigation

import android.view.LayoutInflater
import android.view.ViewGroup

/** A menu item row: inflates the presenter's item layout (a NavigationMenuItemView). */
class NavigationItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, layoutRes: Int) :
    NavigationBaseViewHolder(inflater.inflate(layoutRes, parent, false))
