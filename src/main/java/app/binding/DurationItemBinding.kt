package app.binding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.callback.CallbackListener
import app.callback.HandlerCallback
import com.zenvato.alaWad3k.R

class DurationItemBinding private constructor(view: View, bindings: Array<Any?>) : TextBinding(null,
  view, bindings[0] as TextView), HandlerCallback {
  @JvmField var dirtyFlags: Long = -1L
  @JvmField val callback: CallbackListener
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
  /**
   * Clicks do nothing unless showDuration is true. Only this duration is marked chosen here, and
   * the listener receives duration.minutes.
   */
  override fun handleCallback(sourceId: Int) {
    val model = viewModel
    if (model != null) {
      if (model.showDuration) {
        val duration = model.duration
        duration.isChosen = true
        model.listener.onIndexChanged(duration.minutes)
      }

    }
  }
  override fun executeBindings() {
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
    callback = CallbackListener(this, 1, 0)
    invalidateAll()
  }
  /**
   * One bound view, the root TextView at index 0, and no id map.
   */
  constructor(view: View) : this(view, ViewDataBinding.E(view, 1, null, null))
}
