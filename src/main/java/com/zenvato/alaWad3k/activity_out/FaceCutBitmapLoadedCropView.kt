/*
 * Crop view for the face-cut screen that reflects its history state onto the activity's undo and
 * redo buttons. It also hides the preview whenever the outline changes. FaceCutActivity's undo and
 * redo handling calls onModeChanged and setLocked as the history index moves. Each override does
 * nothing unless BitmapUtils.isContextSafe accepts the activity, and it skips any button view that
 * is still null.
 */
package com.zenvato.alaWad3k.activity_out

import android.graphics.Bitmap
import android.view.View

import app.keyboard.KeyboardUtil

import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.custom_view.CropView

import androidx.core.content.res.ResourcesCompat

import app.codec.holder.BitmapUtils

/**
 * Keeps the activity to reach its button fields; the base class gets the same activity as context
 * along with the image.
 */
class FaceCutBitmapLoadedCropView(val cutActivity : FaceCutActivity, bitmap: Bitmap) : CropView(cutActivity, bitmap) {

    /**
     * With hasRedo true, undo is enabled and redo gets its icon and the -63, 8, 27 tint. With
     * false, undo is enabled and shows its active icon.
     */
    override fun onModeChanged(hasRedo: Boolean) {
        if (BitmapUtils.isContextSafe(cutActivity)) {
            if (hasRedo) {
                if (cutActivity.undoView != null) cutActivity.undoView!!.isEnabled = true
                if (cutActivity.redoView != null) cutActivity.redoView!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.facecut_redo_disabled, null))
                if (cutActivity.redoView != null) cutActivity.redoView!!.setColorFilter(KeyboardUtil.colorFilter(-63.0f, 8.0f, 27.0f))
            } else {
                if (cutActivity.undoView != null) cutActivity.undoView!!.isEnabled = true
                if (cutActivity.undoView != null) cutActivity.undoView!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.facecut_undo, null))
            }
        }
    }

    /**
     * Both branches disable undo. With true, undo also shows its disabled icon; with false, redo's
     * icon is reset and its tint built from zeros.
     */
    override fun setLocked(locked: Boolean) {
        if (BitmapUtils.isContextSafe(cutActivity)) {
            if (locked) {
                if (cutActivity.undoView != null) cutActivity.undoView!!.isEnabled = false
                if (cutActivity.undoView != null) cutActivity.undoView!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.facecut_undo_disabled, null))
            } else {
                if (cutActivity.undoView != null) cutActivity.undoView!!.isEnabled = false
                if (cutActivity.redoView != null) cutActivity.redoView!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.facecut_redo_disabled, null))
                if (cutActivity.redoView != null) cutActivity.redoView!!.setColorFilter(KeyboardUtil.colorFilter(0.0f, 0.0f, 0.0f))
            }
        }
    }

    /**
     * The preview is hidden whenever the crop outline changes (not yet from the base constructor,
     * which runs before cutActivity is set).
     */
    override fun onCropChanged() {
        if (BitmapUtils.isContextSafe(cutActivity) && cutActivity.previewImage != null) cutActivity.previewImage!!.visibility = View.INVISIBLE
    }

}
