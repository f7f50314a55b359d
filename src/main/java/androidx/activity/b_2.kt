package androidx.activity

import android.graphics.Bitmap
import app.codec.holder.BitmapUtils
import app.colors.StretchDialogFragment
import app.fontcolor.FontColorFragment

/**
 * The app's repeat-while-held step for the +/- buttons (posted by LongClickActionListener): each
 * run makes one step and posts itself again while the button is still held.
 * On a [StretchDialogFragment]: pendingApplyFlag picks the width (true) or the height (false),
 * pendingSaveFlag grows it and pendingResetFlag shrinks it, by [STRETCH_STEP] pixels.
 * On a [FontColorFragment]: isBold thickens the stroke and isItalic thins it, one pixel a step.
 */
class b_2(private val target: Any) : Runnable {

    override fun run() {
        when (target) {
            is StretchDialogFragment -> stretch(target)
            is FontColorFragment -> stroke(target)
        }
    }

    private fun stretch(dialog: StretchDialogFragment) {
        val source = dialog.bitmap ?: return
        if (dialog.finished) return
        val grow = dialog.pendingSaveFlag == true
        val shrink = dialog.pendingResetFlag == true
        if (!grow && !shrink) return
        val step = if (grow) STRETCH_STEP else -STRETCH_STEP
        if (dialog.pendingApplyFlag == true) {
            dialog.imageWidth = maxOf(1, dialog.imageWidth + step)
        } else {
            dialog.imageHeight = maxOf(1, dialog.imageHeight + step)
        }
        val stretched = Bitmap.createScaledBitmap(source, dialog.imageWidth, dialog.imageHeight, true)
        val previous = dialog.pendingBitmap
        dialog.pendingBitmap = stretched
        dialog.binding.stretchImage.setImageBitmap(stretched)
        if (previous != null && previous !== source) BitmapUtils.recycle(previous)
        dialog.handler.postDelayed(this, REPEAT_MILLIS)
    }

    private fun stroke(fragment: FontColorFragment) {
        when {
            fragment.isBold -> fragment.strokeSize = minOf(MAX_STROKE, fragment.strokeSize + 1)
            fragment.isItalic -> fragment.strokeSize = maxOf(0, fragment.strokeSize - 1)
            else -> return
        }
        fragment.applyStrokeSize()
        fragment.handler.postDelayed(this, REPEAT_MILLIS)
    }

    companion object {
        private const val STRETCH_STEP = 10
        private const val MAX_STROKE = 40
        private const val REPEAT_MILLIS = 80L
    }
}
