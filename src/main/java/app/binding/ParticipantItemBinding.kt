/*
 * Binds a participant card so that tapping it opens a player fragment for that participant in
 * R.id.embeded. The fragment is shown through com.bumptech.glide.e_2.G with the fragment's
 * activity. Slot 0 is the root, slot 1 is the card layout that gets the callback, and
 * sViewsWithIds maps the image and name ids to slots 2 and 3. Dirty tracking follows the same
 * scheme as the other bindings: -1L at start, 0x2 after invalidateAll, and the callback is
 * attached when 0x2 is set.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.adapters.RecyclerCallback
import app.adapters.SpyVariantFragment
import androidx.databinding.generated.callback.OnClickListener
import app.game.MediaHelper
import com.zenvato.alaWad3k.R

class ParticipantItemBinding private constructor(
  view: View,
  bindings: Array<Any?>
) : BaseCardBinding(
  null, view,
  bindings[2] as ImageView,
  bindings[3] as TextView,
  bindings[1] as ConstraintLayout
), OnClickListener.Listener {
  @JvmField var dirtyFlags: Long = -1L
  @JvmField val callback: OnClickListener
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
      return false
    }
  }
  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L
    }
    requestRebind()
  }
  override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
    val model = viewModel
    if (model != null) {
      val player = model.participant
      // This cast is unchecked, so model.actions must be a SpyVariantFragment or the tap throws
      // ClassCastException. participant must also be non-null because of the !! below.
      val fragment = model.actions as SpyVariantFragment
      // requireActivity throws IllegalStateException if the fragment is not attached to an
      // activity at the moment of the tap.
      val activity = fragment.requireActivity()
      com.bumptech.glide.e_2.G(
        activity,
        MediaHelper.createPlayerFragment(player!!, RecyclerCallback(fragment, 1)),
        R.id.embeded,
        null
      )
    }
  }
  override fun executeBindings() {
    val dirtyFlags = synchronized(this) {
      val flags = this.dirtyFlags
      this.dirtyFlags = 0L
      flags
    }
    if ((2L and dirtyFlags) != 0L) {
      this.cardLayout.setOnClickListener(callback)
    }
  }
  companion object {
    @JvmField val sViewsWithIds: SparseIntArray = SparseIntArray()
    init {
      sViewsWithIds.put(R.id.image, 2)
      sViewsWithIds.put(R.id.name, 3)
    }
  }
  init {
    (bindings[0] as ConstraintLayout).setTag(null)
    this.cardLayout.setTag(null)
    view.setTag(R.id.dataBinding, this)
    callback = OnClickListener(this, 1)
    invalidateAll()
  }
  constructor(view: View) : this(
    view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds)
  )

    /**
     * No variable can be set by id here; every call returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
