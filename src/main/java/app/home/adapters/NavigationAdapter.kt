/*
 * One RecyclerView adapter with two unrelated modes, fixed by which constructor is used. Mode 0 is
 * a row of actor chips over RefModel items; mode 1 is a navigation drawer list built from a
 * NavigationPresenter's menu. Every override branches on menuId, and items holds the models of
 * whichever mode is active. In menu mode, updateMenuItems flattens the menu into header, separator
 * and text entries, decides which rows need an empty icon, and keeps a single checked item through
 * setCheckedItem; binding then styles each row from the presenter's settings. In chip mode, each
 * holder gets an ActorChipListener built on this adapter.
 */
package app.home.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.ActorChipViewHolder
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.google.android.material.internal.NavigationMenuItemView
import com.bumptech.glide.Glide
import androidx.appcompat.view.menu.MenuItemImpl
import navigation.NavigationBaseViewHolder
import navigation.NavigationHeaderItem
import navigation.NavigationHolder
import navigation.NavigationItemViewHolder
import navigation.NavigationPresenter
import navigation.NavigationSeparatorItem
import navigation.NavigationTextItem
import app.util.DensityUtils

class NavigationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: actor chips, 1: navigation menu
    val menuId: Int
    /**
     * Holds the NavigationPresenter in menu mode. In chip mode it is only set by callers, and
     * fragmentHolder reads it as a TeamSetupFragment, giving null for anything else.
     */
    var presenter: Any? = null
    /**
     * Has two uses. In chip mode it is the lock flag passed to each chip holder and read back as
     * locked. In menu mode it stops updateMenuItems from re-entering while a rebuild runs.
     */
    var isUpdating = false
    val items = arrayListOf<Any>()
    /**
     * The MenuItemImpl currently checked, kept so setCheckedItem can uncheck it when another item
     * is checked.
     */
    var checkedItem: Any? = null
    // Chip mode: told to run the search again when the chips change.
    var listener: app.callbacks.SearchRequestListener? = null
    // Chip mode: the holder of the fragment a chip tap opens from (the details screen's presenter).
    val fragmentHolder: template.details.TeamSetupFragment? get() = presenter as? template.details.TeamSetupFragment
    // Chip mode: the chips' models, and whether removing them is locked.
    val keywords: ArrayList<Any> get() = items
    val locked: Boolean get() = isUpdating
    /** Chip mode: redraws the chips after [items] changed. */
    fun refresh() {
        notifyDataSetChanged()
    }

    constructor(isUpdating: Boolean) : super() {
        menuId = 0
        this.isUpdating = isUpdating
    }

    constructor(navigationPresenter: NavigationPresenter) : super() {
        menuId = 1
        // presenter must be assigned before updateMenuItems, which casts it and throws if it is
        // null. isUpdating is still false here, so the first build runs.
        presenter = navigationPresenter
        updateMenuItems()
    }

    override fun getItemCount(): Int {
        return when (menuId) {
            1 -> items.size
            0 -> items.size
            else -> items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (menuId) {
            1 -> {
                // Type 2 is a separator, 3 is the header, 1 is a text item that opens a submenu
                // (shown as a subheader), and 0 is a plain item. Any other object in items throws.
                when (items[position]) {
                    is NavigationSeparatorItem -> 2
                    is NavigationHeaderItem -> 3
                    is NavigationTextItem -> {
                        if ((items[position] as NavigationTextItem).menuItem.hasSubMenu()) 1 else 0
                    }
                    else -> throw RuntimeException("Unknown item type.")
                }
            }
            0 -> 0
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (menuId) {
            1 -> {
                val itemViewHolder = holder as NavigationBaseViewHolder
                val navigationPresenter = presenter as NavigationPresenter
                when (getItemViewType(position)) {
                    0 -> {
                        val navigationMenuItemView = itemViewHolder.itemView as NavigationMenuItemView
                        // setIconTintList is package-private in material, so it is reached by reflection.
                        NavigationMenuItemView::class.java.getDeclaredMethod("setIconTintList", android.content.res.ColorStateList::class.java).apply { isAccessible = true }.invoke(navigationMenuItemView, navigationPresenter.iconTintList)
                        if (navigationPresenter.itemTextAppearance != 0) {
                            navigationMenuItemView.setTextAppearance(navigationPresenter.itemTextAppearance)
                        }
                        if (navigationPresenter.itemTextColor != null) {
                            navigationMenuItemView.setTextColor(navigationPresenter.itemTextColor)
                        }
                        // Each row gets its own Drawable made from the shared constant state,
                        // rather than one instance set on many views. With no item background, the
                        // row's background is set to null, so a reused view drops its old one.
                        var background: Drawable? = null
                        if (navigationPresenter.itemBackground != null) {
                            background =
                                navigationPresenter.itemBackground!!.constantState!!
                                    .newDrawable()
                        }
                        navigationMenuItemView.setBackground(background)
                        if (navigationPresenter.itemForeground != null) {
                            navigationMenuItemView.foreground =
                                navigationPresenter.itemForeground!!.constantState!!
                                    .newDrawable()
                        }
                        val navigationMenuItem = items[position] as NavigationTextItem
                        // The value was decided in updateMenuItems, per group or per submenu.
                        navigationMenuItemView.setNeedsEmptyIcon(navigationMenuItem.needsEmptyIcon)
                        navigationMenuItemView.setPadding(
                            navigationPresenter.itemHorizontalPadding,
                            navigationPresenter.itemVerticalPadding,
                            navigationPresenter.itemHorizontalPadding,
                            navigationPresenter.itemVerticalPadding
                        )
                        navigationMenuItemView.setIconPadding(navigationPresenter.itemIconPadding)
                        if (navigationPresenter.hasIconSize) {
                            navigationMenuItemView.setIconSize(navigationPresenter.iconSize)
                        }
                        navigationMenuItemView.setMaxLines(navigationPresenter.itemMaxLines)
                        navigationMenuItemView.initialize(navigationMenuItem.menuItem, 0)
                    }
                    1 -> {
                        val textView = itemViewHolder.itemView as TextView
                        textView.text = (items[position] as NavigationTextItem).menuItem.title
                        if (navigationPresenter.subheaderTextAppearance != 0) {
                            DensityUtils.applyTextAppearance(
                                textView,
                                navigationPresenter.subheaderTextAppearance
                            )
                        }
                        // Only the start padding comes from the presenter. The end padding is
                        // forced to 0, and top and bottom keep the view's own values.
                        textView.setPadding(
                            navigationPresenter.subheaderPaddingStart, textView.paddingTop,
                            0,
                            textView.paddingBottom
                        )
                        if (navigationPresenter.subheaderTextColor != null) {
                            textView.setTextColor(navigationPresenter.subheaderTextColor)
                        }
                    }
                    2 -> {
                        val separatorItem = itemViewHolder.itemView
                        val navigationSeparatorItem = items[position] as NavigationSeparatorItem
                        // Horizontal padding follows the presenter. Vertical padding uses the
                        // spacing stored in the separator when updateMenuItems created it, with a
                        // bottom of 0 before a submenu.
                        separatorItem.setPadding(
                            navigationPresenter.paddingStart, navigationSeparatorItem.paddingTop,
                            navigationPresenter.paddingEnd,
                            navigationSeparatorItem.paddingBottom
                        )
                    }
                }
            }
            0 -> {
                // In chip mode every holder is an ActorChipViewHolder, as created in
                // onCreateViewHolder.
                holder as ActorChipViewHolder
                val refModel = items[position] as RefModel
                holder.refModel = refModel
                holder.binding.apply {
                    mTitleView.text = refModel.name
                    // Set on every bind, because the holder may be a reused one.
                    mIconRight.isEnabled = true
                    mIconRight.isClickable = true
                    // Loading into mIconLeft through Glide replaces any earlier request for that
                    // view, so a reused chip does not show a stale thumbnail.
                    Glide.with(holder.itemView)
                        .load(refModel.getThu())
                        .centerCrop()
                        .into(mIconLeft)
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (menuId) {
            0 -> {
                val inflateView =
                    LayoutInflater.from(parent.context).inflate(R.layout.actor_chip_cell, parent, false)
                // Each chip holder gets an ActorChipListener bound to this adapter.
                ActorChipViewHolder(inflateView, isUpdating, ActorChipListener(this))
            }
            else -> {
                val navigationPresenter = presenter as NavigationPresenter
                // View types match getItemViewType: 0 is a plain item using the presenter's item
                // layout, 2 is a separator, 3 is the presenter's header view, and 1 is a
                // subheader. Any other value reaches null!! and throws.
                when (viewType) {
                    0 -> NavigationItemViewHolder(
                        navigationPresenter.inflater,
                        parent,
                        navigationPresenter.itemLayoutRes
                    )
                    2 -> NavigationHolder(navigationPresenter.inflater, parent, 1)
                    3 -> NavigationHolder(navigationPresenter.headerView)
                    1 -> NavigationHolder(navigationPresenter.inflater, parent, 2)
                    else -> null
                }!!
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (menuId) {
            1 -> {
                val itemViewHolder = holder as NavigationBaseViewHolder
                // Only plain menu item rows are recycled; other holders are left as they are.
                return if (itemViewHolder is NavigationItemViewHolder) {
                    val navigationMenuItemView = itemViewHolder.itemView as NavigationMenuItemView
                    // recycle() empties the action area and drops the text's compound drawables.
                    navigationMenuItemView.recycle()
                } else {
                    return
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return when (menuId) {
            // Menu rows use their position as id. Chip rows return -1, which is RecyclerView's
            // NO_ID.
            1 -> position.toLong()
            0 -> -1L
            else -> -1L
        }
    }

    fun updateMenuItems() {
        // A call made while a rebuild is running returns at once and leaves items as they are.
        if (isUpdating) {
            return
        }
        isUpdating = true
        // The list is rebuilt from scratch each time, with the header always at index 0.
        items.clear()
        items.add(NavigationHeaderItem())
        var groupCheckable = false
        val navigationPresenter = presenter as NavigationPresenter?
        var maxSpanCount = 0
        val size = navigationPresenter!!.menu.visibleItems.size
        var prepend = false
        var previousGroupId = -1
        // i counts visible items only, so the first visible item (i == 0) never gets a separator
        // above it.
        for (i in 0 until size) {
            val menuItemImpl = navigationPresenter.menu.visibleItems[i] as MenuItemImpl
            // setCheckedItem ignores items that are not checkable, so only a checkable, checked
            // item becomes checkedItem.
            if (menuItemImpl.isChecked) {
                setCheckedItem(menuItemImpl)
            }
            if (menuItemImpl.isCheckable) {
                // This turns off radio-style exclusivity for the item; single-check bookkeeping is
                // done here through setCheckedItem instead.
                menuItemImpl.setExclusiveCheckable(false)
            }
            if (!menuItemImpl.hasSubMenu()) {
                val groupId = menuItemImpl.groupId
                // A new group starts. prepend records whether its first item has an icon, and
                // maxSpanCount marks where the group's text items begin in items.
                if (groupId != previousGroupId) {
                    prepend = menuItemImpl.icon != null
                    maxSpanCount = items.size
                    if (i != 0) {
                        // Moves the start past the separator added next, so the retroactive loop
                        // below only touches text items. For example, with 3 entries already
                        // present, the separator lands at index 3 and the group starts at 4.
                        maxSpanCount++
                        items.add(
                            NavigationSeparatorItem(
                                navigationPresenter.itemSpacing,
                                navigationPresenter.itemSpacing
                            )
                        )
                    }
                } else if (!prepend && menuItemImpl.icon != null) {
                    // This is the first icon in a group that had none so far. Every earlier text
                    // item of the group, from maxSpanCount to the current end, gets
                    // needsEmptyIcon, and later items get it through prepend. For example, in a
                    // group of A (no icon) then B (icon), A is marked when B arrives.
                    prepend = true
                    val size1 = items.size
                    for (j in maxSpanCount until size1) {
                        (items[j] as NavigationTextItem).needsEmptyIcon = true
                    }
                }
                val navigationMenuItem = NavigationTextItem(menuItemImpl)
                navigationMenuItem.needsEmptyIcon = prepend
                items.add(navigationMenuItem)
                previousGroupId = groupId
            } else {
                // A submenu item becomes a separator (bottom padding 0), a subheader row for the
                // item itself, and one row per visible child. A submenu with no visible children
                // adds nothing and leaves previousGroupId unchanged.
                val subMenu = menuItemImpl.subMenu
                if (subMenu.hasVisibleItems()) {
                    if (i != 0) {
                        items.add(
                            NavigationSeparatorItem(
                                navigationPresenter.itemSpacing,
                                0
                            )
                        )
                    }
                    items.add(NavigationTextItem(menuItemImpl))
                    val startSize = items.size
                    val size1 = subMenu.size()
                    // Here this flag records whether any visible child has an icon. If one does,
                    // every child row of this submenu gets needsEmptyIcon.
                    groupCheckable = false
                    for (j in 0 until size1) {
                        val menuItemImpl2 = subMenu.getItem(j) as MenuItemImpl
                        if (menuItemImpl2.isVisible) {
                            if (!groupCheckable && menuItemImpl2.icon != null) {
                                groupCheckable = true
                            }
                            if (menuItemImpl2.isCheckable) {
                                menuItemImpl2.setExclusiveCheckable(false)
                            }
                            if (menuItemImpl2.isChecked) {
                                setCheckedItem(menuItemImpl2)
                            }
                            items.add(NavigationTextItem(menuItemImpl2))
                        }
                    }
                    if (groupCheckable) {
                        val size2 = items.size
                        for (j in startSize until size2) {
                            (items[j] as NavigationTextItem).needsEmptyIcon = true
                        }
                    }
                }
            }
        }
        // Reset only when the loop finishes. If anything above throws, the flag stays true and
        // later calls return early.
        isUpdating = false
    }

    fun setCheckedItem(checkedItem: MenuItemImpl) {
        // Passing the same instance again, or an item that is not checkable, changes nothing.
        if (this.checkedItem === checkedItem || !checkedItem.isCheckable) {
            return
        }
        // The previous item is unchecked first, so at most one item is checked through this
        // adapter.
        if (this.checkedItem != null) {
            (this.checkedItem as MenuItemImpl).isChecked = false
        }
        this.checkedItem = checkedItem
        checkedItem.isChecked = true
    }
}
