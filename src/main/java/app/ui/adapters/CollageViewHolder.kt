/*
 * Holds one cell of a thumbnail grid. The constructor sizes the cell from the device width and
 * makes it clickable, and bind2 fills it from a StringDrawRes. A click opens the Collage screen
 * with an image limit derived from the cell's position. The activity is held only through a weak
 * reference, so each use reads it again and may find it gone.
 */
package app.ui.adapters

import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThumbBinding
import app.codec.holder.BitmapUtils
import app.screen.getDeviceWidth
import app.views.applyClickEffect
import com.zenvato.alaWad3k.activity_out.Collage
import com.zenvato.alaWad3k.kot.model.other.StringDrawRes
import java.lang.ref.WeakReference

class CollageViewHolder(
    view: View, activity: FragmentActivity,
    private val youtube: Boolean
) :
    RecyclerView.ViewHolder(view), View.OnClickListener {

    private val binding: ThumbBinding
    /**
     * onClick and bind2 both read this afresh and either may get null once the activity is
     * collected.
     */
    private val activityRef: WeakReference<*>
    override fun onClick(v: View?) {
        val intent = Intent(
            activityRef.get() as Context?,
            Collage::class.java
        )
        // The limit is the value of layoutPosition plus two, e.g. 3 gives 5.
        val totalImages: Int = layoutPosition + 2
        intent.putExtra("collageLimit", totalImages)
        // The isYoutube extra is added only when the flag is true; otherwise it is absent rather
        // than false.
        if (youtube) intent.putExtra("isYoutube", true)
        val actualActivity = activityRef.get() as Activity?
        actualActivity?.startActivity(intent)
    }

    fun bind2(res: StringDrawRes) {
        val bi = binding
        bi.label.setText(res.string)
        val isDisplayingDrawable: Boolean
        val icon: ImageView = bi.image
        val title: TextView = bi.point

        // Positions 1 to 3 show the drawable and hide the text. Every other position shows the
        // text view, which gets a fixed value only at positions 0 and 4 to 7.
        if (layoutPosition == 1 || layoutPosition == 2 || layoutPosition == 3) {
            isDisplayingDrawable = true
            icon.setVisibility(View.VISIBLE)
            title.setVisibility(View.GONE)
        } else {
            isDisplayingDrawable = false
            icon.setVisibility(View.GONE)
            title.setVisibility(View.VISIBLE)
            when (layoutPosition) {
                0 -> title.setText("\u0662")
                4 -> title.setText("\u0666")
                5 -> title.setText("\u0667")
                6 -> title.setText("\u06f8")
                7 -> title.setText("\u06f9")
            }
        }
        // Glide loads only when the drawable branch was taken, the activity passes isContextSafe,
        // and drawableRes is non-zero.
        val activity: Activity? =
            activityRef.get() as Activity?
        if (isDisplayingDrawable && BitmapUtils.isContextSafe(activity) && res.drawableRes != 0) Glide.with(activity!!)
            .load(res.drawableRes)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(icon)
    }

    init {
        binding = DataBindingUtil.bind<ThumbBinding>(view)!!
        activityRef = WeakReference<Any>(activity)

        // The width is the device width divided by 4.5 and the height is 50 pixels more, so 1080
        // gives 240 by 290.
        val width = ((activity.getDeviceWidth()
            .toDouble()) / 4.5).toInt()
        val container: View = binding.root
        container.layoutParams.width = width
        container.layoutParams.height = width + 50
        container.requestLayout()
        container.setOnClickListener(this)
        container.applyClickEffect()
    }
}
