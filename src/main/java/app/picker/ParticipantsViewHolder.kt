/*
 * Holder pairing a profile row's ProfileBinding with the participants list passed in; a null
 * binding throws during construction.
 */
package app.picker

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileBinding

class ParticipantsViewHolder(view: View, val participants: ArrayList<Any?>) : RecyclerView.ViewHolder(view) {
    val binding: ProfileBinding = DataBindingUtil.bind<ProfileBinding>(view)!!;

}
