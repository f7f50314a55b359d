/*
 * Binds a gallery row so that a tap on the root layout reports the row's photo, as a File, to the
 * model's listener. mapBindings collects three views. Slot 0 is the root, and sViewsWithIds puts
 * the sample image and video thumbnail in slots 1 and 2, which the private constructor casts to
 * ImageView. The callback is attached only when bit 0x2 is dirty. That bit is set by
 * invalidateAll, which init calls.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.generated.callback.OnClickListener
import com.zenvato.alaWad3k.R
import java.io.File

class GalleryItemBinding private constructor(
  view: View,
  bindings: Array<Any?>
) : BaseRelativeBinding(
  null, view,
  bindings[0] as RelativeLayout,
  bindings[1] as ImageView,
  bindings[2] as ImageView
), OnClickListener.Listener {
  /**
   * Starts at -1L, so the first executeBindings sees bit 0x2 and attaches the click callback.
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
      val listener = model.listener
      if (listener != null) {
        // The File is built straight from the imageUri string. Nothing is reported when viewModel
        // or its listener is null.
        listener.onFileClicked(File(model.photoItem.imageUri))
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
      this.root.setOnClickListener(callback)
    }
  }
  companion object {
    /**
     * These slot numbers must match the indexes the private constructor casts. If they drift
     * apart, the cast throws ClassCastException or binds the wrong view.
     */
    @JvmField val sViewsWithIds: SparseIntArray = SparseIntArray()
    init {
      sViewsWithIds.put(R.id.gallery_sample_image, 1)
      sViewsWithIds.put(R.id.video_thumb, 2)
    }
  }
  init {
    this.root.setTag(null)
    view.setTag(R.id.dataBinding, this)
    callback = OnClickListener(this, 1)
    invalidateAll()
  }
  constructor(view: View) : this(
    view, ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds)
  )

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
