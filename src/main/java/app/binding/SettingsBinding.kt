/*
 * Binds a settings layout where one title view is clickable. executeBindings attaches a single
 * OnClickListener, and its click copies the current user's id to the clipboard and shows a long
 * toast. The root, title, image and list views are read by index from the array mapBindings builds
 * and passed to ListBinding. dirtyFlags is read and cleared under the instance lock and set by
 * invalidateAll.
 */
package app.binding

import android.view.View

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.SparseIntArray
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.account.UserAccount
import androidx.databinding.generated.callback.OnClickListener
import com.zenvato.alaWad3k.R

class SettingsBinding private constructor(root: android.view.View, bindings: Array<Any>) :
    ListBinding(null, root, bindings[4] as androidx.recyclerview.widget.RecyclerView?, bindings[1] as TextView?, bindings[3] as android.widget.ImageView?),
    OnClickListener.Listener {

    private val mClickListener: OnClickListener?
    private var dirtyFlags = -1L
    constructor(root: android.view.View) : this(root, mapBindings(null, root, 5,
        sIncludes, sViewIds))

    /**
     * Tags are cleared on the root and title, and the binding is stored on the root before
     * invalidateAll asks for the first bind.
     */
    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        this.titleView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        mClickListener = OnClickListener(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun _internalCallbackOnClick(id: Int, callbackArg_0: View) {
        this.viewModel?.apply {
            // Uses the view model's context; the clip label is user_id and its text is the current
            // account's id.
            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(
                "user_id",
                UserAccount.getCurrentUser().id
            )
            // Replaces whatever was on the clipboard.
            clipboard.setPrimaryClip(clip)

            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(
                context,
                "\u062a\u0645 \u0646\u0633\u062e \u0627\u0644\u0646\u0635 \u0627\u0644\u0631\u062c\u0627\u0621 \u0625\u0631\u0633\u0627\u0644 \u0627\u0644\u0646\u0635 \u0627\u0644\u0645\u0646\u0633\u0648\u062e \u0644\u0641\u0631\u064a\u0642 \u0646\u062c\u0645\u0629 \u0625\u0630\u0627 \u0643\u0646\u062a \u062a\u0648\u0627\u062c\u0647 \u0645\u0634\u0643\u0644\u0647 \u0641\u064a \u062e\u062f\u0645\u0647 \u0625\u0644\u063a\u0627\u0621 \u0627\u0644\u0623\u0639\u0644\u0627\u0646\u0627\u062a",
                1
            ).show()

        }
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        if (dirtyFlags and 0x2L != 0L) {
            // Only titleView is clickable; the other mapped views get no listener here.
            this.titleView.setOnClickListener(mClickListener)
        }
    }

    companion object {
        var sIncludes = null
        /**
         * header, user_profile and settings_rv sit at indexes 2 to 4, matching the casts in the
         * constructor and the size 5 passed to mapBindings.
         */
        private val sViewIds = SparseIntArray()
        init {
            sViewIds.put(R.id.header, 2)
            sViewIds.put(R.id.user_profile, 3)
            sViewIds.put(R.id.settings_rv, 4)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
