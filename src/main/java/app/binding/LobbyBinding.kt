/*
 * Binds a lobby layout that includes two child bindings, passing them with the button and
 * container to ButtonRowBinding2. Pending state is this binding's own mDirtyFlags plus the state
 * of both children, so hasPendingBindings, invalidateAll and executeBindings each also reach the
 * right and left panels. The action button's click writes start data for the current game session
 * to the shared sessions reference. dirtyFlags and rebind let other code set flags and schedule a
 * bind directly.
 */
package app.binding

import android.view.View

import android.util.SparseIntArray
import androidx.databinding.ViewDataBinding
import androidx.databinding.generated.callback.OnClickListener
import com.google.firebase.database.ServerValue
import com.zenvato.alaWad3k.R
import text.range.GameSessionStore

class LobbyBinding private constructor(root: android.view.View, bindings: Array<Any>) :
    ButtonRowBinding2(null, root, bindings[2] as android.widget.Button?, bindings[3] as GroupCodeBinding?, bindings[4] as GroupCodeBinding?, bindings[1] as android.widget.LinearLayout?),
    OnClickListener.Listener {

    /**
     * Starts with every bit set; 0x8 is the bit executeBindings checks to attach the button
     * listener.
     */
    private var mDirtyFlags = -1L

    /** The pending-change flags, for callers that set a flag before asking for a rebind. */
    var dirtyFlags: Long
        get() = mDirtyFlags
        set(value) { mDirtyFlags = value }

    /** Schedules executeBindings for the flags set so far. */
    fun rebind() = requestRebind()

    private val mClickListener: OnClickListener?
    constructor(root: android.view.View) : this(root, mapBindings(null, root, 9,
        sIncludes, sViewIds))

    init {
        (bindings[0] as androidx.constraintlayout.widget.ConstraintLayout).setTag(null)
        this.actionButton.setTag(null)
        // Registers each included child binding with this one as its container.
        setContainedBinding(this.rightPanel)
        setContainedBinding(this.leftPanel)
        this.container.setTag(null)
        root.setTag(R.id.dataBinding, this)
        mClickListener = OnClickListener(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        // Own flags are checked first under the lock; the children are asked outside it, and
        // either one being dirty makes the whole binding pending.
        if (rightPanel!!.hasPendingBindings()) {
            return true
        }
        if (leftPanel!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        // Children are invalidated too, so a single rebind of this binding refreshes both panels.
        this.rightPanel!!.invalidateAll()
        this.leftPanel!!.invalidateAll()
        requestRebind()
    }

    override fun _internalCallbackOnClick(id: Int, callbackArg_0: View) {
        viewModel?.apply {
            // The game key must be set; if it is null, the !! throws and neither value is written.
            // The two setValue calls are separate writes to sibling children of the same session
            // node, and start_date is filled in by the server clock.
            val code = vm.game.gameInfo.key!!
            GameSessionStore.getSessionsRef().child(code).child("started").setValue(true)
            GameSessionStore.getSessionsRef().child(code).child("start_date").setValue(ServerValue.TIMESTAMP)
        }
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        if (dirtyFlags and 0x8L != 0L) {
            this.actionButton.setOnClickListener(mClickListener)
        }
        // Children are bound after this binding's own changes, on every pass, whether or not bit
        // 0x8 was set.
        executeBindingsOn(this.rightPanel)
        executeBindingsOn(this.leftPanel)
    }

    companion object {
        /**
         * Layout index 1 holds two lobby_team includes placed at indexes 3 and 4, which the
         * constructor passes as rightPanel and leftPanel.
         */
        private var sIncludes = ViewDataBinding.IncludedLayouts(9).apply {
            setIncludes(1, arrayOf("lobby_team", "lobby_team"), intArrayOf(3, 4),
                intArrayOf(R.layout.lobby_team, R.layout.lobby_team))
        }
        private val sViewIds = SparseIntArray()
        init {
            sViewIds.put(R.id.title, 5)
            sViewIds.put(R.id.sub_title, 6)
            sViewIds.put(R.id.animation_screen, 7)
            sViewIds.put(R.id.x, 8)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
