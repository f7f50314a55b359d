/*
 * Row holder exposing the ItemHeaderBinding of its view; construction throws NullPointerException
 * when no binding is returned.
 */
package app.picker

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHeaderBinding

class BindingViewHolder(view: View) : RecyclerView.ViewHolder(view)
{
    val binding: ItemHeaderBinding = DataBindingUtil.bind<ItemHeaderBinding>(view)!!;

}
