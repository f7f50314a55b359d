/*
 * Data-binding class for a player card. A tap on the image reveals the card once by animating
 * typewriter text for the bound state holder. The participant's flagged field blocks repeat
 * reveals, and dirtyFlags follows the usual scheme: invalidateAll sets 2, and executeBindings
 * attaches the image's click listener.
 */
package app.binding

import androidx.databinding.ViewDataBinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.generated.callback.OnClickListener
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.ui.view.other.TypeWriterView

/**
 * The superclass receives bindings[2] as the card layout, [1] as the image and [3] as the
 * TypeWriterView.
 */
class PlayerCardBindingImpl private constructor(view: View, bindings: Array<Any?>) :
        PlayerCardBinding(null, view, bindings[2] as ConstraintLayout?, bindings[1] as ImageView?,
                bindings[3] as TypeWriterView?), OnClickListener.Listener {

    var dirtyFlags = -1L
    val playerClickCallback: OnClickListener

    /**
     * Maps the tree into 4 slots; slot 0 is the root ConstraintLayout.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 4, null, VIEWS_WITH_IDS))

    init {
        (bindings[0] as ConstraintLayout).tag = null
        mImageView.tag = null
        view.setTag(R.id.dataBinding, this)
        playerClickCallback = OnClickListener(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
        }
        requestRebind()
    }

    // Reveals the player's card once
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        // With no state holder bound, the tap is ignored.
        val holder = this.mStateHolder
        if (holder != null) {
            val participant = holder.spyFriendParticipant
            // The flag lives on the participant, not on this binding, so it still holds after the
            // card is rebound.
            if (!participant.flagged) {
                // Set before the animation starts, so a second tap while the text is typing does
                // nothing.
                participant.flagged = true
                val binding = holder.binding
                // The 10 ms per-character delay is set before animateText, so the animation uses
                // it.
                binding.mTypeWriter.setCharacterDelay(10L)
                // The game's sound setting decides whether the typing plays sound.
                val soundOn = holder.game.isSoundOn
                val typeWriter = binding.mTypeWriter
                typeWriter.animateText("انت", soundOn)
                typeWriter.setOnAnimationChangeListener(com.onesignal.q_2(holder, 0))
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        if ((dirtyFlags and 2L) != 0L) {
            // The image is the only tap target on the card.
            mImageView.setOnClickListener(playerClickCallback)
        }
    }

    companion object {
        // Binding indices of the views that carry ids
        @JvmField
        val VIEWS_WITH_IDS = SparseIntArray()

        init {
            VIEWS_WITH_IDS.put(R.id.player_card, 2)
            VIEWS_WITH_IDS.put(R.id.player_name, 3)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
