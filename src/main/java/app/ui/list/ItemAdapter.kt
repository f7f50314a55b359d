/*
 * Shows one of two row types, chosen by a kind flag that is fixed at construction. Kind 0 shows
 * ReferredUser rows with a circular avatar, a name and reward text; any other kind shows
 * GameTurnResult rows with a rounded image and a pass or fail mark. onCreateViewHolder ignores
 * viewType, and both it and onBindViewHolder switch on the same kind, so every item must match
 * that kind's type or the casts throw.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import app.picker.BindingViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.firebase.ReferredUser
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.GameTurnResult
import com.bumptech.glide.Glide
import referral.ui.ReferredUserViewHolder

class ItemAdapter(val kind:Int, val items:List<Any?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(kind) {
            0 -> {
                val holder = (holder as ReferredUserViewHolder)
                val user = items[position] as ReferredUser
                // The user is stored on the holder and read back from it below.
                holder.referredUser = user

                Glide.with(holder.itemView.context).load(user.profile).circleCrop().into(holder.binding.imageView)
                holder.binding.nameView.text = user.name
                val referredUser = holder.referredUser!!
                // Only reward_type 0 gets text; every other type sets an empty string, so a
                // recycled row keeps no earlier text.
                holder.binding.rewardView.text =
                    if (referredUser.reward_type == 0) "حصلت علي اسبوع مجانا" else ""
            }
            else -> {
                (holder as BindingViewHolder)
                val result = items[position] as GameTurnResult
                val resources = holder.itemView
                val requestManager = Glide.with(resources)
                // The image URL is wrapped in a GlideUrl with default headers, cropped to fill the
                // view, then given corners of 12 dp converted to pixels.
                requestManager.load(GlideUrl(result.imageUrl, Headers.DEFAULT))
                    .transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(resources.context, 12)))
                    .into(holder.binding.icon)

                with(holder) {
                        // outcome 0 gets a check mark, and any other value gets a cross.
                        if (result.outcome == 0) {
                            binding.titleText.text = "${result.title}  ✅"
                        } else {
                            binding.titleText.text = "${result.title}  ❌"
                        }
                    }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) :RecyclerView.ViewHolder= when(kind) {
        0 -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.referred_user_item, parent, false)
            ReferredUserViewHolder(view)
        }
        else -> {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_game_result, parent, false)
            BindingViewHolder(itemView)
        }
    }
}
