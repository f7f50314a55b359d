package app.features.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvato.alaWad3k.R

/** A row of the "what's new" list: an icon, a title and a description. */
class FeatureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: Lazy<ImageView> = lazy { view.findViewById<ImageView>(R.id.feature_image) }
    val titleView: Lazy<TextView> = lazy { view.findViewById<TextView>(R.id.feature_title) }
    val descView: Lazy<TextView> = lazy { view.findViewById<TextView>(R.id.feature_desc) }
}
