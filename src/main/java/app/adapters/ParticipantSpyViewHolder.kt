/*
 * Wraps one participant row: it keeps the row's SpyPlayer and action callback, binds itself to the
 * item view and adds a click effect.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import views.ViewUtils
import app.binding.BaseCardBinding
import app.binding.ParticipantItemBinding
import app.spy.SpyPlayer

class ParticipantSpyViewHolder(view:View,
                               onParticipantRvActions: ParticipantActions):RecyclerView.ViewHolder(view) {
    var participant: SpyPlayer?=null
    val actions=onParticipantRvActions
     val bi:BaseCardBinding= ParticipantItemBinding(itemView)
    init {
        (bi as ParticipantItemBinding).apply {
            this.viewModel=this@ParticipantSpyViewHolder
        }
        bi.root.apply {
            ViewUtils.applyClickEffect(this)
        }
    }
}
