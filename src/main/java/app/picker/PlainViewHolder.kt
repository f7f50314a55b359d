/*
 * Holder exposing its view's ZoomIconBinding; construction throws NullPointerException when bind
 * returns null.
 */
package app.picker

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ZoomIconBinding

class PlainViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: ZoomIconBinding = DataBindingUtil.bind<ZoomIconBinding>(view)!!;
}
