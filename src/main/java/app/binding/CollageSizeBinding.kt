/*
 * Binds a layout with two text fields and a button to click handling. The constructor maps the
 * layout's views into an array by index, passes the typed views to InputListBinding, tags this
 * binding on the root and schedules a first bind. executeBindings attaches two OnClickListener
 * callbacks, and each click comes back into _internalCallbackOnClick with the id given at
 * construction. One id pops the back stack; the other checks that both fields are filled and
 * starts an edit screen with sizes scaled from their numbers. dirtyFlags is shared state guarded
 * by the instance lock between invalidateAll, hasPendingBindings and executeBindings.
 */
package app.binding

import android.view.View

import android.util.SparseIntArray
import kotlin.math.roundToInt
import androidx.databinding.generated.callback.OnClickListener
import app.ui.edit.EditIntentBuilder
import com.zenvato.alaWad3k.R

class CollageSizeBinding private constructor(root: android.view.View, bindings: Array<Any>) :
    InputListBinding(null, root, bindings[8] as android.view.View?, bindings[7] as androidx.appcompat.widget.AppCompatEditText?, bindings[6] as com.google.android.material.textfield.TextInputLayout?, bindings[14] as androidx.recyclerview.widget.RecyclerView?, bindings[11] as androidx.recyclerview.widget.RecyclerView?, bindings[2] as android.widget.Button?, bindings[15] as android.widget.ProgressBar?, bindings[1] as android.view.View?, bindings[5] as androidx.appcompat.widget.AppCompatEditText?, bindings[4] as com.google.android.material.textfield.TextInputLayout?),
    OnClickListener.Listener {

    /**
     * Id 1, attached to emptyView in executeBindings; its click pops the back stack.
     */
    private val mClickListener: OnClickListener?
    private var dirtyFlags = -1L
    private val secondClickListener: OnClickListener?
    constructor(root: android.view.View) : this(root, mapBindings(null, root, 16,
        sIncludes, sViewIds))

    /**
     * Clears the layout tags of the bound views and stores this binding under R.id.dataBinding on
     * the root. Both listeners are created before invalidateAll because executeBindings attaches
     * them.
     */
    init {
        this.clearButton.setTag(null)
        (bindings[0] as androidx.constraintlayout.widget.ConstraintLayout).setTag(null)
        this.emptyView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        mClickListener = OnClickListener(this, 1)
        secondClickListener = OnClickListener(this, 2)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Starts at -1 (every bit set), so the binding reports pending work even before
            // invalidateAll; only executeBindings resets it to 0.
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Sets the one bit executeBindings checks, replacing any earlier flags rather than
            // adding to them.
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun _internalCallbackOnClick(id: Int, callbackArg_0: View) {
        when (id) {
            1 -> this.viewModel?.popBackStackSafely()
            2 -> {
                this.viewModel?.apply {
                    // Fields are checked in order: the first empty one gets its layout error, and
                    // nothing is launched.
                    if (bi.searchField.text.toString() == "") {
                        bi.searchLayout.error = getString(R.string.height_empth)
                    } else if (bi.nameField.text.toString() == "") {
                        bi.nameLayout.error = getString(R.string.widht_empty)
                    } else {
                        // parseInt throws on text that is not an integer or is outside the Int
                        // range. Worked example: 250 / 100.0 = 2.5, then × 1000 gives 2500.
                        // roundToInt rounds to the nearest whole number.
                        val w = Integer.parseInt(bi.nameField.text.toString()) / 100.0
                        val h = Integer.parseInt(bi.searchField.text.toString()) / 100.0

                        // Both sizes get the same scaling, e.g. a field value of 75 gives 0.75 ×
                        // 1000 = 750.
                        EditIntentBuilder(
                            (w * 1000).roundToInt(),
                            (1000 * h).roundToInt()
                        ).launch(activity)
                    }
                }
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Copies and clears the flags under the lock, so a change flagged while binding runs is
        // kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        if (dirtyFlags and 0x2L != 0L) {
            // Done only when bit 0x2 was set, so the listeners are attached on the first bind and
            // after each invalidateAll.
            this.clearButton.setOnClickListener(secondClickListener)
            this.emptyView.setOnClickListener(mClickListener)
        }
    }

    companion object {
        var sIncludes = null
        /**
         * Maps view ids to their index in the array mapBindings builds; the constructor reads
         * views back by these indexes, e.g. index 14 is the first RecyclerView argument and 15 the
         * ProgressBar, giving the size of 16.
         */
        private val sViewIds = SparseIntArray()
        init {
            sViewIds.put(R.id.free_bg_title, 3)
            sViewIds.put(R.id.width_layout, 4)
            sViewIds.put(R.id.width_free_Template, 5)
            sViewIds.put(R.id.height_layout, 6)
            sViewIds.put(R.id.height_free_Template, 7)
            sViewIds.put(R.id.free_bg_example, 8)
            sViewIds.put(R.id.or_first, 9)
            sViewIds.put(R.id.collage_title, 10)
            sViewIds.put(R.id.main_share_container, 11)
            sViewIds.put(R.id.or_second, 12)
            sViewIds.put(R.id.gallery_tile, 13)
            sViewIds.put(R.id.last_images_recyclerView, 14)
            sViewIds.put(R.id.pbHeaderProgress, 15)
        }
    }

    /**
     * No variables are handled, so every setVariable call reports false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
