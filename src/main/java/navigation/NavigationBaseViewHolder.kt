package navigation

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Any row holder of NavigationAdapter's menu mode. */
open class NavigationBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
