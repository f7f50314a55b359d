/*
 * Binds a dialog for naming, renaming or removing a player, and routes its clicks back to the
 * fragment held in handler. invalidateAll sets bit 2 of dirtyFlags and requests a rebind.
 * executeBindings then attaches three listeners whose ids 1, 2 and 3 come back through
 * _internalCallbackOnClick. Id 1 closes the dialog. Id 2 checks the typed name, writes it onto the
 * fragment's player and inserts or updates that player in the owning fragment's participant
 * adapter. Id 3 removes the player from that adapter. Every path that closes the dialog also hides
 * the keyboard for the input field.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapters.RecyclerCallback
import androidx.databinding.generated.callback.OnClickListener
import app.keyboard.KeyboardUtil
import app.toast.showToast
import app.work.BoundLambda
import com.zenvato.alaWad3k.R

/**
 * The constructor casts each of the seven mapped slots to a fixed view type, so a layout whose
 * views differ fails here with ClassCastException.
 */
class PlayerNameBinding private constructor(root: View, bindings: Array<Any>) : DialogBinding(null, root, bindings[3] as Button, bindings[2] as Button, bindings[4] as TextView, bindings[5] as ImageView, bindings[6] as EditText), OnClickListener.Listener {
    /**
     * Starts at -1, with every bit set, and is read and written only under the lock on this; bit 2
     * is the only bit executeBindings tests.
     */
    @JvmField
    var dirtyFlags: Long = -1L
    /**
     * The second argument of each listener is the sourceId that _internalCallbackOnClick receives
     * when that view is clicked.
     */
    @JvmField
    val firstClickListener = OnClickListener(this, 1)
    @JvmField
    val secondClickListener = OnClickListener(this, 2)
    @JvmField
    val thirdClickListener = OnClickListener(this, 3)
    @JvmField
    val cancelView = bindings[1] as View

    /**
     * Resets the tags of the mapped views, registers this binding on the root under
     * R.id.dataBinding, then schedules the first executeBindings.
     */
    init {
        positiveButton.tag = null
        negativeButton.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        cancelView.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings use, so it never
     * sees a half-updated value.
     */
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
            dirtyFlags = 2
        }
        requestRebind()
    }

    /**
     * With a null handler every id does nothing; an id other than 1, 2 or 3 is ignored.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        when (sourceId) {
            1 -> {
                val fragment = handler
                if (fragment != null) {
                    fragment.popBackStackSafely()
                    KeyboardUtil.hideKeyboard(fragment.requireActivity(), fragment.bi.input)
                }
                return
            }
            2 -> {
                val fragment = handler
                if (fragment != null) {
                    // Only an empty field is rejected, so a name of spaces passes (" " has length
                    // 1); on rejection a toast is shown and the dialog stays open.
                    if (fragment.bi.input.text.toString().length == 0) {
                        showToast(fragment.requireActivity(), "لا يمكن ان يكون صديقك بلا اسم !")
                    } else {
                        val player = fragment.player
                        val newName = fragment.bi.input.text.toString()
                        // The name is written onto fragment.player first, so edited below is that
                        // same object carrying the new name.
                        player.name = newName
                        val callbacks = fragment.callback
                        if (callbacks != null) {
                            val edited = fragment.player
                            // Throws ClassCastException if the callback is any other type.
                            val setup = callbacks as RecyclerCallback
                            val owner = setup.fragment
                            // Kind 0 appends the player and notifies one insertion at its index,
                            // for example 3 when the list held 3 items before and did not already
                            // contain it; the other kinds look the player up by id, which throws
                            // if no participant matches.
                            when (setup.kind) {
                                0 -> {
                                    owner.participantAdapter.participants.add(edited)
                                    val adapter = owner.participantAdapter
                                    adapter.notifyItemRangeInserted(adapter.participants.indexOf(edited), 1)
                                }
                                else -> {
                                    // Copy the new name onto the listed player with the same id
                                    val listed = owner.participantAdapter.participants.find { participant -> participant.playerId == edited.playerId }!!
                                    listed.name = edited.name
                                    val adapter = owner.participantAdapter
                                    adapter.notifyItemRangeChanged(adapter.participants.indexOf(edited), 1, null)
                                }
                            }
                        }

                        // Reached only for a non-empty name, after the adapter has been updated.
                        fragment.popBackStackSafely()
                        KeyboardUtil.hideKeyboard(fragment.requireActivity(), fragment.bi.input)
                    }
                }

                return
            }
            3 -> {
                val fragment = handler
                if (fragment != null) {
                    val callbacks = fragment.callback
                    if (callbacks != null) {
                        val player = fragment.player
                        val setup = callbacks as RecyclerCallback
                        when (setup.kind) {
                            0 -> {
                            }
                            else -> {
                                val owner = setup.fragment
                                // The index is taken before removal, because afterwards indexOf
                                // would no longer find the player.
                                val index = owner.participantAdapter.participants.indexOf(player)
                                val adapter = owner.participantAdapter
                                // The toast and removal notice appear only when removeAll reports
                                // that at least one element was dropped.
                                if (adapter.participants.removeAll { BoundLambda(player, 4)(it) as Boolean }) {
                                    showToast(owner.requireContext(), "تم حذف اللاعب " + player.name)
                                    adapter.notifyItemRangeRemoved(index, 1)
                                }
                            }
                        }
                    }

                    // Runs for every kind, so kind 0 just closes the dialog without touching the
                    // list.
                    fragment.popBackStackSafely()
                    KeyboardUtil.hideKeyboard(fragment.requireActivity(), fragment.bi.input)
                }
            }
        }
    }

    /**
     * Copies and clears the flags inside the lock, then binds outside it, so a new invalidation
     * during binding is kept for the next pass.
     */
    override fun executeBindings() {
        var dirty: Long
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0
        }

        // After invalidateAll, 2 and 2 is non-zero, so the listeners are attached; once cleared to
        // 0 a rebind skips this.
        if (dirty and 2L != 0L) {
            positiveButton.setOnClickListener(thirdClickListener)
            negativeButton.setOnClickListener(secondClickListener)
            cancelView.setOnClickListener(firstClickListener)
        }
    }

    /**
     * Slots 4 to 6 are found by view id; mapBindings fills seven slots in all, and slots 0 to 3
     * get no id here.
     */
    companion object {
        @JvmField
        val viewIdToIndex = SparseIntArray()
        @JvmStatic
        private fun bindViews(root: View): Array<Any> = mapBindings(null, root, 7, null, viewIdToIndex)
        init {
            viewIdToIndex.put(R.id.title, 4)
            viewIdToIndex.put(R.id.user_image, 5)
            viewIdToIndex.put(R.id.user_name_field, 6)
        }
    }

    /**
     * Public entry point: maps the views under root first, then hands the slots to the private
     * constructor.
     */
    constructor(root: View) : this(root, bindViews(root))

    /**
     * Accepts no variables, so any variableId is reported as not handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
