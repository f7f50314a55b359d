/*
 * RecyclerView row holder that binds its view at construction and keeps the ReferredUser it shows.
 */
package referral.ui

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.UserRewardBaseBinding
import com.zenvato.alaWad3k.kot.model.firebase.ReferredUser

class ReferredUserViewHolder(view: View) : RecyclerView.ViewHolder(view){

    /**
     * The !! throws if the view has no data-binding layout.
     */
    val binding : UserRewardBaseBinding = DataBindingUtil.bind(view)!!
    /**
     * Stays null until assigned.
     */
    var referredUser : ReferredUser? = null
}
