/*
 * Binds a tappable text row for one duration choice. Construction marks the binding dirty, and the
 * next executeBindings attaches a single click callback to the text view. A tap marks the model's
 * duration as chosen and passes its minutes to the model's listener. dirtyFlags is guarded by the
 * binding's own lock. A tap does nothing when viewModel is null or showDuration is false.
 */
package app.binding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.generated.callback.OnClickListener
import com.zenvato.alaWad3k.R

class DurationItemBinding private constructor(view: View, bindings: Array<Any?>) : TextBinding(null,
  view, bindings[0] as TextView), OnClickListener.Listener {
  /**
   * Starts as -1L, with every bit set, so a binding is pending until the first executeBindings.
   * invalidateAll then narrows it to 0x2, the bit that attaches the click callback.
   */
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
      if (model.showDuration) {
        // The !! throws if showDuration is true while duration is null.
        val duration = model.duration!!
        duration.isChosen = true
        model.listener.onIndexChanged(duration.minutes)
      }

    }
  }
  override fun executeBindings() {
    // The flags are read and zeroed under one lock, so an invalidateAll from another thread cannot
    // be lost between the read and the clear.
    val dirtyFlags = synchronized(this) {
      val flags = this.dirtyFlags
      this.dirtyFlags = 0L
      flags
    }
    if ((2L and dirtyFlags) != 0L) {
      this.text.setOnClickListener(callback)
    }
  }
  init {
    this.text.setTag(null)
    view.setTag(R.id.dataBinding, this)
    callback = OnClickListener(this, 1)
    invalidateAll()
  }
  constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 1, null, null))

    /**
     * No variable can be set by id here; every call returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
