/*
 * Edits one SpyPlayer that onCreate reads from the fragment arguments, so setupViews can use it.
 * The header text differs for an empty name, the input field is prefilled with the name, the
 * player's image loads circle-cropped, and the soft keyboard opens on the focused field.
 */
package app.adapters

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import app.binding.DialogBinding
import com.bumptech.glide.load.model.GlideUrl
import app.spy.SpyPlayer
import app.ui.fragment.BaseBindingFragment
import com.zenvato.alaWad3k.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.Headers

class EditSpyPlayerFragment : BaseBindingFragment() {

    lateinit var bi: DialogBinding
    lateinit var player: SpyPlayer
    var callback: RecyclerCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws when the "playerArg" parcelable is missing, so the fragment cannot start
        // without a player.
        player = requireArguments().getParcelable("playerArg")!!
    }

      override fun setupViews() {
        bi = getBinding() as DialogBinding
        bi.handler = this
        bi.executePendingBindings() 


        if (player.name.isEmpty()) {
            bi.message.text = "سجل صديقك"
        } else {
            bi.message.text = "تعديل"
        }
        bi.input.setText(player.name)

        Glide.with(hostActivity())
            .load(GlideUrl(player.url, Headers.DEFAULT))
            .circleCrop()
            .into(bi.icon);

        var activity = hostActivity() 
        var v = bi.input
        // The field takes focus before showSoftInput is asked to open the keyboard for it.
        v.requestFocus()
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(v, 1)
    }

    override fun getLayoutId() = R.layout.fragment_edit_spy_player

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun getPriority() = NO_FLAGS

    companion object {
        const val NO_FLAGS = 0
    }
}
