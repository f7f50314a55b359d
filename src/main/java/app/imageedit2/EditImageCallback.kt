/*
 * Handles bitmap results, option picks and a result flag for the activity of an
 * ImageOptionsHolder, mostly acting on the focused view when the activity is in its add/erase
 * state. Mode 0 replaces that view's bitmap. Mode 3 notifies the view's listener and then adds the
 * bitmap, even a null one. Other modes do the same only for a non-null, unrecycled bitmap.
 * onResult adds a circular copy of the focused view's adjusted bitmap, or shows an error toast.
 */
package app.imageedit2

import android.graphics.Bitmap
import android.widget.Toast
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.custom_view.AddErraseImageView
import app.colors.BitmapCallback
import app.colors.BitmapCallback2
import callbacks.BitmapListener
import app.colors.BitmapResultListener
import app.colors.OptionSelectListener
import app.utils.showWrongHappenedToast; import app.utils.toCircleBitmap
import listener.CollageListener

class EditImageCallback(val owner: ImageOptionsHolder, val mode: Int) :
    BitmapResultListener, BitmapListener, BitmapCallback, BitmapCallback2, CollageListener, OptionSelectListener {

    override fun onBitmapReady(bitmap: Bitmap?) {
        val activity = owner.editActivity
        when(mode) {
            0 -> {
                if (bitmap != null) {
                    // A null bitmap, or an activity outside the add/erase state, leaves the
                    // focused view unchanged.
                    if (activity.isAddEraseClass) {
                        val view = activity.currentFocus as AddErraseImageView
                        view.replaceBitmap(bitmap, true)
                    }
                }
            }
            3 -> {
                if (activity.isAddEraseClass) {
                    val a = activity.currentFocus as AddErraseImageView
                    // The view's listener is notified before the image is added.
                    a.listner?.onChanged()
                }
                activity.addImage(bitmap, true)
            }

            else -> {
                if (bitmap != null) {
                    if (!bitmap.isRecycled) {
                        if (activity.isAddEraseClass) {
                            val a = activity.currentFocus as AddErraseImageView
                            a.listner?.onChanged()
                        }
                        activity.addImage(bitmap, true)
                    }
                }
            }
        }
    }

    override fun onOptionSelected(pos: Int) {
        val activity = owner.editActivity
        if (activity.isAddEraseClass) {
            // Any position other than 0 starts "erase_blur" without setting blurType, so the
            // previous blur type stays in effect.
            if (pos == 0) {
                activity.blurType = "regular"
                activity.startEditMode(activity.currentFocus as AddErraseImageView?, "blur")
            } else {
                activity.startEditMode(activity.currentFocus as AddErraseImageView?, "erase_blur")
            }
        } else {
            activity?.showWrongHappenedToast()
        }
    }

    override fun onResult(isOk: Boolean) {
        val activity = owner.editActivity
        val a = activity.currentFocus
        // This checks the focused view's real type instead of isAddEraseClass, so a non-matching
        // focus gets the toast and not a cast.
        if (a is AddErraseImageView) {
            val c = a
            activity.addImage(c.adjustedBitmap.toCircleBitmap(false), false)
            c.listner?.onChanged()
        } else Toast.makeText(
            activity,
            activity.getString(R.string.wrong_happend),
            Toast.LENGTH_SHORT
        ).show()
    }

}
