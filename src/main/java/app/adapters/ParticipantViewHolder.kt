/*
 * Binds one participant row on construction, applies ViewUtils setup, and sets itself as the
 * binding's model so the layout can reach the actions field.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageNameBinding
import views.ViewUtils

class ParticipantViewHolder(view: View, onParticipantRvActions: ParticipantActions) :
    RecyclerView.ViewHolder(view) {

    val actions = onParticipantRvActions

    init {
        val binding: ImageNameBinding = ImageNameBinding(itemView)
        ViewUtils.setupView(binding.root)
        binding.mViewModel = this
        binding.executePendingBindings() 
    }

}
