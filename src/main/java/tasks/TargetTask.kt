package tasks

import android.graphics.Typeface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.font.FontListener
import app.ui.adapters.EditImageViewHolder2
import com.zenvato.alaWad3k.custom_view.AutofitTextView

/**
 * The font chosen in the fonts dialog opened from the edit screen's text options (kind 5): the
 * dialog closes and the font goes to the text that was focused when it opened (text and outline).
 */
class TargetTask(
    private val kind: Int,
    private val holder: EditImageViewHolder2,
    private val textView: AutofitTextView?
) : FontListener {

    override fun onFontSelected(typeface: Typeface?, fontName: String?, isFile: Boolean) {
        val activity = holder.editActivityRef.get() as FragmentActivity? ?: return
        (activity.supportFragmentManager.findFragmentByTag("FontsDialog") as DialogFragment?)?.dismiss()
        val view = textView ?: return
        view.setTypeface(typeface)
        view.setstrokeTpeFace(typeface)
        view.setTypefaceSource(fontName, isFile)
    }
}
