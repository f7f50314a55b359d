package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.BindingViewHolder
import com.bumptech.glide.Glide
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.other.ScreenShot

/**
 * The payment help screen's steps: each row shows a screenshot and its explanation. kind is kept
 * as the caller gives it; every kind shows the same rows.
 */
class ScreenShotAdapter(val shots: List<ScreenShot>, val kind: Int) :
    RecyclerView.Adapter<BindingViewHolder>() {

    override fun getItemCount() = shots.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cell_screen_shot, parent, false)
        )

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val shot = shots[position]
        holder.binding.titleText.text = shot.explanation
        Glide.with(holder.itemView).load(shot.imageUrl).into(holder.binding.iconView)
    }
}
