/*
 * Holds one option row of the edit screen's list, binds its layout and sends its clicks through
 * ClickDispatcher with code 10. The activity is held weakly, so the holder does not keep it alive.
 */
package app.imageedit2

import androidx.databinding.DataBindingUtil
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvato.alaWad3k.activity_out.EditActivity
import app.binding.ImageOptionBinding
import app.colors.ClickDispatcher
import java.lang.ref.WeakReference

class EditImageMainHolder(view: View, val editActivity: WeakReference<EditActivity>)
    : RecyclerView.ViewHolder(view) {

    companion object {
        const val  VIEW_TYPE = 0
    }

    val binding: ImageOptionBinding =
        DataBindingUtil.bind<ImageOptionBinding>(view)!!

    init {
        binding.optionLayout.setOnClickListener(ClickDispatcher(this, 10))
    }

}
