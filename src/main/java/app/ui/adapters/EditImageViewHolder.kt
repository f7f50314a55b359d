/*
 * Wraps an edit-option cell whose layout clicks go to a ClickDispatcher built with code 11.
 * setInteractive moves input between the edit activity's option area and its drawing view.
 */
package app.ui.adapters

import androidx.databinding.DataBindingUtil
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageOptionBinding
import app.colors.ClickDispatcher
import com.zenvato.alaWad3k.activity_out.EditActivity
import java.lang.ref.WeakReference

class EditImageViewHolder(view: View,  val activity: WeakReference<*>) :
    RecyclerView.ViewHolder(view) {
    val binding:ImageOptionBinding
    val activityRef: WeakReference<*>
        get() = activity

    init {
        binding = DataBindingUtil.bind<ImageOptionBinding>(view)!!
        binding.optionLayout.setOnClickListener(ClickDispatcher(this, 11))

    }
    /**
     * When interactive is true, activityEdit is enabled and clickable and the draw view is not;
     * false reverses this. The activity must still exist and have a drawView, or the !! calls
     * throw.
     */
    fun setInteractive(interactive:Boolean) {
        ( activity.get()!! as EditActivity)
            .binding
            .activityEdit
            .isEnabled = interactive
        ( activity.get()!! as EditActivity)
            .binding
            .activityEdit
            .isClickable = interactive
        ( activity.get()!! as EditActivity)
            .drawManager.drawView!!
            .isEnabled = !interactive
        ( activity.get()!! as EditActivity)
            .drawManager.drawView!!
            .isClickable = !interactive
    }
    companion object {
        const val viewType = 0
    }
}
