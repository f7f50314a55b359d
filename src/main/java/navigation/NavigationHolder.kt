package navigation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.R

/**
 * The other rows: kind 1 is a separator, kind 2 a subheader (a TextView); the one-view
 * constructor wraps the header view.
 */
class NavigationHolder : NavigationBaseViewHolder {

    constructor(inflater: LayoutInflater, parent: ViewGroup, kind: Int) : super(
        inflater.inflate(
            if (kind == 1) R.layout.design_navigation_item_separator
            else R.layout.design_navigation_item_subheader,
            parent, false
        )
    )

    constructor(headerView: View) : super(headerView)
}
