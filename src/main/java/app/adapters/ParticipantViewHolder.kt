package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageNameBinding
import views.ViewUtils

class ParticipantViewHolder(view: View, onParticipantRvActions: ParticipantActions) :
    RecyclerView.ViewHolder(view) {

    val actions = onParticipantRvActions

    init {
        val binding: ImageNameBinding = ImageNameBinding.bind(itemView)
        ViewUtils.setupView(binding.rootView)
        // The layout binds against this holder, so its expressions reach the click handlers
        // through actions.
        binding.viewModel = this
        binding.F() 
    }

}
