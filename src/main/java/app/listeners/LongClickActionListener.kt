/*
 * Handles long presses for several screens, choosing behaviour by mode and casting target to the
 * matching type. Mode 0 calls an API-level-specific handler on FilterActivity. Modes 1 and 2 set
 * flags on a dialog or fragment, then post b_2 built from that object to its handler. Other modes
 * copy a link to the clipboard. The flags set here stay on until EditModeTouchListener clears them
 * when the press ends. Every branch returns true, consuming the long press so no click follows it.
 */
package app.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Toast
import app.fontcolor.FontColorFragment
import app.ui.adapters.LinkViewHolder
import app.colors.StretchDialogFragment
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.zenvato.alaWad3k.kot.model.other.Link
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity

class LongClickActionListener(val target: Any, val mode: Int) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        when (mode) {
            0 -> {
                val activity = target as FilterActivity

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.onLongPressApi21()
                } else {
                    activity.onLongPressLegacy()
                }
                return true
            }
            1 -> {
                val dialog = target as StretchDialogFragment

                when (view.id) {
                    // The four stretch buttons differ in two flags. pendingApplyFlag is false for
                    // the height buttons and true for the width buttons, while the increase
                    // buttons set pendingSaveFlag and the decrease buttons set pendingResetFlag.
                    R.id.increase_height -> {
                        dialog.pendingApplyFlag = false
                        dialog.pendingSaveFlag = true
                        dialog.handler.post(androidx.activity.b_2(dialog))
                    }
                    R.id.increase_width -> {
                        dialog.pendingApplyFlag = true
                        dialog.pendingSaveFlag = true
                        dialog.handler.post(androidx.activity.b_2(dialog))
                    }
                    R.id.decrase_width -> {
                        dialog.pendingApplyFlag = true
                        dialog.pendingResetFlag = true
                        dialog.handler.post(androidx.activity.b_2(dialog))
                    }
                    R.id.decrease_heigt -> {
                        dialog.pendingApplyFlag = false
                        dialog.pendingResetFlag = true
                        dialog.handler.post(androidx.activity.b_2(dialog))
                    }
                }
                return true
            }
            2 -> {
                val fragment = target as FontColorFragment

                when (view.id) {
                    R.id.stroke_Plus -> {
                        fragment.isBold = true
                        fragment.handler.post(androidx.activity.b_2(fragment))
                    }
                    R.id.stroke_Minus -> {
                        fragment.isItalic = true
                        fragment.handler.post(androidx.activity.b_2(fragment))
                    }
                }
                return true
            }
            else -> {
                val holder = target as LinkViewHolder

                // The holder's activity reference must still point at a NewMainActivity, otherwise
                // a cast or non-null assertion throws.
                val activity = holder.activityRef.get() as NewMainActivity?
                val clipboard = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The copied text is the second element of the Link.links entry at the holder's
                // current adapter position.
                val clip = ClipData.newPlainText(
                    "لينك برنامج على وضعك",
                    Link.links[holder.layoutPosition].second
                )

                clipboard.primaryClip = clip
                Toast.makeText(holder.activityRef.get() as Context?, (holder.activityRef.get()!! as NewMainActivity).getString(R.string.linkcopied), Toast.LENGTH_SHORT)
                    .show()
                return true
            }
        }
    }
}
