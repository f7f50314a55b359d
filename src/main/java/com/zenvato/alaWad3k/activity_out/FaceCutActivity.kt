/*
 * Runs the face-cut screen. A loaded face image is shown in one of two ways: a draw-cut layout,
 * where the user paints the part to keep, or a crop view, where an outline is traced. Done turns
 * that input into the cut bitmap. onCreate reads the intent flags and starts loading.
 * onImageLoaded builds the view for the chosen mode and makes this activity the click listener for
 * back, Done, undo, redo and move. The flags isDrawCut and eraseMode, plus isCutting for the move
 * toggle, decide which branch each click takes. computeCutBitmap writes the result to faceBitmap,
 * which onDestroy frees along with the crop view's shared point list.
 */
package com.zenvato.alaWad3k.activity_out

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import app.keyboard.KeyboardUtil

import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.custom_view.AddErraseImageView
import com.zenvato.alaWad3k.custom_view.bubble_seek.BubbleSeekBar
import com.zenvato.alaWad3k.custom_view.CropView
import com.zenvato.alaWad3k.custom_view.DrawCutFrameLayout
import com.zenvato.alaWad3k.custom_view.RoundRectCornerImageView
import com.zenvato.alaWad3k.kot.model.other.MessageRequest
import com.zenvato.alaWad3k.kot.ui.view.other.BaseImageView
import com.zenvato.alaWad3k.kot.view_model.manager.draw.DrawView
import com.facebook.appevents.g_2

import com.zenvato.alaWad3k.kot.ui.activty.BaseActivity

import app.listeners.DelayedTask
import app.listeners.FaceCutCallback
import app.listeners.FaceCutRunnable
import app.listeners.FaceCutSaveCoroutine2
import app.listeners.FaceCutTouchListener
import app.listeners.StrokeWidthListener

import app.codec.holder.BitmapUtils
import app.filter.ImageAsyncTask
import app.gesture2.ZoomTouchListener
import app.dispatch2.CallbackDispatcher
import app.utils.showWrongHappenedToast

import androidx.core.content.res.ResourcesCompat

import callbacks.CutListener
import callbacks.CutStateListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FaceCutActivity : BaseActivity(), View.OnClickListener, CutListener,
    CutStateListener {
    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Holds the Done button view (R.id.crop_done) once onImageLoaded has run.
     */
    var baseImage: BaseImageView? = null
    var eraseView: AddErraseImageView? = null
    /**
     * Set only in crop mode. Done also uses its null check to decide which view to fade, and
     * cleanup uses it to decide whether the shared CropView.points must be cleared.
     */
    var cropView: CropView? = null
    var previewImage: RoundRectCornerImageView? = null
    /**
     * Set only in draw-cut mode, and null in crop mode.
     */
    var drawCutLayout: DrawCutFrameLayout? = null
    /** The draw-cut layout under the name the layout listeners use. */
    val cutLayout: DrawCutFrameLayout? get() = drawCutLayout
    var relativeLayout: RelativeLayout? = null
    /**
     * The enabled state and icons of both buttons follow the draw view through
     * updateUndoRedoState, or the crop view through FaceCutBitmapLoadedCropView.
     */
    var redoView: ImageView? = null
    var undoView: ImageView? = null
    var moveIcon: ImageView? = null
    var cutIcon: ImageView? = null
    var frameLayout: FrameLayout? = null
    /**
     * Spun when Done is pressed; its animation end action carries the flow on.
     */
    var spinnerLayout: LinearLayout? = null

    var isFactory: Boolean? = null
    /**
     * onCreate overwrites this from the "isdrawcut" extra with a default of false, so the true
     * initializer only holds before that.
     */
    var isDrawCut = true
    /** isDrawCut under the name the setup coroutine reads. */
    val isDrawCutMode: Boolean? get() = isDrawCut
    var defaultCutMode = true

    /**
     * When true, back, Done, undo, redo and move all act on eraseView instead of the cut views.
     */
    var eraseMode = false
    /**
     * In draw-cut and crop mode, true means move mode: drawing is off and a ZoomTouchListener
     * handles touches. Done resets it to false.
     */
    var isCutting = false
    /**
     * Holds the loaded image first and the cut result after computeCutBitmap; onDestroy frees it.
     */
    var faceBitmap: Bitmap? = null
    /**
     * Mirrors the draw view's history onto the buttons, enabling each one only when that step
     * exists. A null view leaves both buttons unchanged.
     */
    fun updateUndoRedoState(drawView: DrawView?) {
        if (drawView != null) {
            if (drawView.canRedo()) {
                redoView!!.isEnabled = true
                redoView!!.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.facecut_redo_disabled, null
                    )
                )
                // The redo tint depends on availability: KeyboardUtil.colorFilter(-63, 8, 27) when
                // a redo exists, and a filter built from zeros otherwise.
                redoView!!.setColorFilter(
                    KeyboardUtil.colorFilter(
                        -63.0f,
                        8.0f, 27.0f
                    )
                )
            } else {
                redoView!!.isEnabled = false
                redoView!!.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.facecut_redo_disabled, null
                    )
                )
                redoView!!.setColorFilter(
                    KeyboardUtil.colorFilter(
                        0.0f,
                        0.0f, 0.0f
                    )
                )
            }
            if (drawView.canUndo()) {
                undoView!!.isEnabled = true
                undoView!!.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.facecut_undo, null
                    )
                )
            } else {
                undoView!!.isEnabled = false
                undoView!!.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.facecut_undo_disabled, null
                    )
                )
            }
        }
    }

    /**
     * this method calculate cut bitmap by user drawing
     * or selection and finally store it
     */
    fun computeCutBitmap() {
        // Any failure is logged and passed on to the caller, since faceBitmap may be left null
        // or holding its previous value.
        try {
            // Draw-cut path: the user's strokes are rendered into a mutable copy of the draw
            // view's bitmap. Every pixel left transparent there is cleared in the layout's image.
            // Index i must mean the same pixel in both arrays, so the two bitmaps need equal size.
            if (isDrawCut) {
                val mutable = drawCutLayout!!.drawView.bitmap!!
                    .copy(Bitmap.Config.ARGB_8888, true)
                val canvas = Canvas(mutable)
                drawCutLayout!!.drawView.draw(canvas)
                val drawingBitmapPixels = IntArray(mutable.height * mutable.width)
                val originalBitmapPixels = IntArray(
                    drawCutLayout!!.bitmap.height
                            * drawCutLayout!!.bitmap.width
                )
                mutable.getPixels(
                    drawingBitmapPixels, 0, mutable.width,
                    0, 0, mutable.width, mutable.height
                )
                drawCutLayout!!.bitmap.getPixels(
                    originalBitmapPixels, 0, drawCutLayout!!
                        .bitmap.width, 0, 0, drawCutLayout!!.bitmap
                        .width, drawCutLayout!!.bitmap.height
                )
                var transparentPixels = 0
                // Example: a drawn pixel keeps the original colour at that index, while an
                // undrawn, transparent one turns the original pixel transparent and is counted.
                for (i in drawingBitmapPixels.indices) {
                    if (drawingBitmapPixels[i] == Color.TRANSPARENT) {
                        if (originalBitmapPixels[i] != Color.TRANSPARENT) originalBitmapPixels[i] =
                            Color.TRANSPARENT
                        transparentPixels++
                    }
                }
                // If every pixel was transparent, meaning nothing was drawn, the image stays
                // whole. For a 200×200 image, setPixels is skipped only when all 40000 pixels were
                // counted.
                if (transparentPixels != originalBitmapPixels.size) drawCutLayout!!
                    .bitmap.setPixels(
                        originalBitmapPixels, 0, drawCutLayout!!
                            .bitmap.width, 0, 0, drawCutLayout!!.bitmap
                            .width, drawCutLayout!!.bitmap.height
                    )
                // The result is the layout's own bitmap, changed in place rather than copied.
                faceBitmap = drawCutLayout!!.bitmap
                // The scratch copy goes to BitmapUtils.saveToRecycle once its pixels have been
                // read.
                BitmapUtils.saveToRecycle(mutable)
                findViewById<View>(R.id.draw_lay).visibility = View.GONE
            } else {
                // Outline path: the last touch point becomes the outline's end point.
                cropView!!.endPoint = cropView!!.myLastPoint
                // A freeform outline of more than 12 points whose ends are not near each other
                // gets its start point appended, which closes the shape.
                if (cropView!!.isFreeform && CropView.points.size > 12) {
                    if (cropView!!.startPoint != null && cropView!!
                            .endPoint != null && !CropView.isNear(
                            cropView!!.startPoint,
                            cropView!!.endPoint
                        )
                    ) CropView.points.add(cropView!!.startPoint)
                }
                // With no usable current bitmap, faceBitmap keeps whatever value it had before.
                if (cropView!!.currentBitmap != null && !cropView!!.currentBitmap.isRecycled) {
                    faceBitmap = null
                    // With no points at all, the whole current bitmap is copied uncut.
                    if (CropView.points.size != 0) {
                        faceBitmap = Bitmap.createBitmap(
                            cropView!!.currentBitmap.width,
                            cropView!!.currentBitmap.height,
                            Bitmap.Config.ARGB_4444
                        )
                        val canvas = Canvas(
                            faceBitmap!!
                        )
                        val paint = Paint()
                        paint.isAntiAlias = true
                        val path = Path()
                        for (i in 0 until CropView.points.size) {
                            // Points with x or y equal to 0 are skipped, so (0, 40) and (25, 0)
                            // never join the path. The first point that is kept starts it.
                            if (CropView.points[i].x != 0
                                && CropView.points[i].y != 0
                            ) {
                                if (path.isEmpty) path.moveTo(
                                    CropView.points[i].x.toFloat(),
                                    CropView.points[i].y.toFloat()
                                ) else path.lineTo(
                                    CropView.points[i].x.toFloat(),
                                    CropView.points[i].y.toFloat()
                                )
                            }
                        }
                        // Drawn with a default Paint, which fills the path, so this gives an
                        // opaque mask shaped like the outline.
                        canvas.drawPath(path, paint)
                        val paint1 = Paint()
                        paint1.style = Paint.Style.STROKE
                        paint1.strokeCap = Paint.Cap.ROUND
                        paint1.strokeJoin = Paint.Join.MITER
                        // SRC_IN keeps the image only where the mask is painted, and the
                        // 5.6-radius blur softens its edge.
                        paint1.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                        paint1.maskFilter = BlurMaskFilter(5.6f, BlurMaskFilter.Blur.NORMAL)
                        paint1.isDither = false
                        val destionation = Rect(
                            0, 0,
                            cropView!!.currentBitmap.width, cropView!!
                                .currentBitmap.height
                        )
                        canvas.drawBitmap(
                            cropView!!.currentBitmap, null,
                            destionation, paint1
                        )
                    } else faceBitmap = Bitmap.createBitmap(cropView!!.currentBitmap)
                }
            }
        } catch (e: Exception) {
            // The exception is rethrown, so callers such as Done's handler see the failure.
            e.printStackTrace()
            throw e
        }
    }

    /**
     * super is never called, so back only opens a confirmation through g_2.a. In erase mode it
     * uses the sure_erase text and FaceCutCallback code 2; otherwise it uses free_cut_warning and
     * code 3.
     */
    override fun onBackPressed() {
        if (eraseMode) {
            val request = MessageRequest(
                R.string.title_cancel_facecut,
                R.string.sure_erase, FaceCutCallback(
                    this,
                    2
                ), true
            )
            g_2.a(this, request)
        } else {
            val request = MessageRequest(
                R.string.title_cancel_facecut,
                R.string.free_cut_warning,
                FaceCutCallback(this, 3), true
            )
            g_2.a(this, request)
        }
    }

    /**
     * Clicks are ignored unless BitmapUtils.isContextSafe accepts this activity. The draw-cut
     * branches return from the whole method, so the crop handling below them is skipped.
     */
    override fun onClick(view: View) {
        val isContextSafe = BitmapUtils.isContextSafe(this)
        if (isContextSafe) {
            when (view.getId()) {
                // Asks the same question as the back key, but with FaceCutCallback codes 0 and 1.
                R.id.crop_back_btn -> {
                    if (eraseMode) {
                        val request = MessageRequest(
                            R.string.title_cancel_facecut,
                            R.string.sure_erase, FaceCutCallback(
                                this,
                                0
                            ), true
                        )
                        g_2.a(this, request)
                    } else {
                        val request = MessageRequest(
                            R.string.title_cancel_facecut,
                            R.string.free_cut_warning,
                            FaceCutCallback(this, 1), true
                        )
                        g_2.a(this, request)
                    }
                }
                R.id.crop_done -> {
                    if (eraseMode) {
                        // The button is disabled before the save is launched, so a second tap
                        // cannot start another save.
                        view.isEnabled = false
                        if (eraseView != null) {
                            val cutImage = eraseView!!.adjustedBitmap
                            if (cutImage != null) {
                                // The save runs on the IO dispatcher in GlobalScope, so it is not
                                // tied to this activity's lifetime.
                                GlobalScope.launch(Dispatchers.IO) { FaceCutSaveCoroutine2(cutImage, this@FaceCutActivity).run() }
                            } else {
                                this.showWrongHappenedToast()
                            }
                        }
                    } else {
                        try {
                            isCutting = false
                            // Five full turns (1800 degrees) over 1800 ms, after which
                            // FaceCutRunnable(this, 0) runs.
                            spinnerLayout!!.animate().rotation(1800f)
                                .setDuration(1800L)
                                .withEndAction(FaceCutRunnable(this, 0)).start()
                            undoView!!.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources, R.drawable.facecut_undo_disabled, null
                                )
                            )
                            redoView!!.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources, R.drawable.facecut_redo_disabled, null
                                )
                            )
                            // created for its side effects only
                            DelayedTask(
                                this,
                                cutIcon!!
                            )
                            // Replaces the touch handler set in onImageLoaded (code 1) with code 0
                            // once a cut is made.
                            cutIcon!!.setOnTouchListener(FaceCutTouchListener(this, 0))
                            // The cut is computed before the fade starts, so the fade's end action
                            // already sees the new faceBitmap. The crop view is faded when it
                            // exists, otherwise the draw-cut layout.
                            computeCutBitmap()
                            if (cropView != null) {
                                cropView!!.animate().alpha(0f).setDuration(700L)
                                    .withEndAction(FaceCutRunnable(this, 1)).start()
                            } else if (drawCutLayout != null) {
                                drawCutLayout!!.animate().alpha(0f).setDuration(300L)
                                    .withEndAction(FaceCutRunnable(this, 2)).start()
                            }
                        } catch (e: Exception) {
                            // On failure, the cut bitmap is freed, the outline history and shared
                            // points are cleared, and the screen closes.
                            e.printStackTrace()
                            BitmapUtils.saveToRecycle(faceBitmap)
                            if (cropView != null) {
                                if (cropView!!.strokes != null) cropView!!.strokes.clear()
                                CropView.points.clear()
                            }
                            this.showWrongHappenedToast()
                            finish()
                        }
                        // Done stays disabled after either outcome.
                        view.isEnabled = false
                    }
                }
                R.id.facecut_redo -> {
                    if (eraseMode) {
                        // Without an erase view, the user only gets the error toast.
                        if (eraseView != null) eraseView!!.redo() else (android.content.Context::showWrongHappenedToast)(
                            this
                        )
                    } else {
                        // Draw-cut redo delegates to the draw view's own history, then refreshes
                        // the buttons.
                        if (isDrawCut) {
                            if (drawCutLayout != null && drawCutLayout!!.drawView != null) {
                                drawCutLayout!!.drawView.redo()
                                updateUndoRedoState(drawCutLayout!!.drawView)
                            }
                            return
                        }
                        if (cropView != null) {
                            // mode indexes the stroke history in strokes, and CropView.points
                            // holds the outline for that step; redo moves one step forward. With 3
                            // strokes, mode 1 becomes 2, the last index, so setLocked(false) runs
                            // and points load strokes[2]. Mode 2 becomes 3, past the end, so it is
                            // clamped back to 2.
                            val lastMode = cropView!!.mode
                            val paths = cropView!!.strokes
                            if (lastMode > -1 && lastMode < paths.size) {
                                cropView!!.mode = cropView!!.mode + 1
                                cropView!!.pointIndex -= 1
                                if (cropView!!.mode == paths.size - 1) cropView!!
                                    .setLocked(false)
                                if (paths.size > 1) cropView!!
                                    .onModeChanged(false)
                                CropView.points.clear()
                                if (cropView!!.mode < paths.size) CropView.points
                                    .addAll(paths[cropView!!.mode])
                                else {
                                    if (paths.size != 0) {
                                        cropView!!.mode = paths.size - 1
                                        CropView.points.addAll(paths[cropView!!.mode])
                                    }
                                }
                            } else if (paths.size <= 1) cropView!!.mode = 0
                            else cropView!!.mode = paths.size - 1
                            // The view restarts from a fresh ARGB_4444 copy of sourceBitmap, and
                            // the outline is drawn again from points.
                            cropView!!.setImageBitmap(
                                cropView!!
                                    .sourceBitmap.copy(Bitmap.Config.ARGB_4444, true)
                            )
                            cropView!!.redrawPath(
                                cropView!!.path,
                                CropView.points, cropView!!.paint
                            )
                        }
                    }
                }
                R.id.facecut_undo -> {
                    if (eraseMode) {
                        if (eraseView != null) eraseView!!.undo() else (android.content.Context::showWrongHappenedToast)(
                            this
                        )
                    } else {
                        if (isDrawCut) {
                            if (drawCutLayout != null && drawCutLayout!!.drawView != null) {
                                drawCutLayout!!.drawView.undo()
                                updateUndoRedoState(drawCutLayout!!.drawView)
                            }
                            return
                        }
                        // Undo does nothing at mode 0. With 3 strokes and mode 2, mode becomes 1
                        // and onModeChanged(false) runs; since 1 is not the last index,
                        // onModeChanged(true) runs as well.
                        if (cropView != null && cropView!!.mode != 0) {
                            val paths = cropView!!.strokes
                            if (cropView!!.mode < paths.size) {
                                cropView!!.mode = cropView!!.mode - 1
                                cropView!!.pointIndex += 1
                                if (cropView!!.mode == 0) cropView!!.setLocked(true) else
                                    cropView!!.onModeChanged(false)
                                if (cropView!!.mode != paths.size - 1) cropView!!
                                    .onModeChanged(true)
                                CropView.points.clear()
                                // Points are rebuilt from the stroke: its first point becomes
                                // startPoint and its last becomes endPoint. A one-point stroke
                                // sets only startPoint.
                                for (i in paths[cropView!!.mode].indices) {
                                    CropView.points.add(
                                        paths[cropView!!.mode][i]
                                    )
                                    if (i == 0) cropView!!.startPoint = paths[cropView!!.mode][i] else if (i == paths[cropView!!.mode]
                                            .size - 1
                                    ) cropView!!.endPoint = paths[cropView!!.mode][i]
                                }
                                cropView!!.setImageBitmap(
                                    cropView!!
                                        .sourceBitmap.copy(Bitmap.Config.ARGB_4444, true)
                                )
                                // Going back to the first step also calls reset on the crop view.
                                if (cropView!!.mode == 0) cropView!!.reset()
                            }
                        }
                    }
                }
                // Toggles between drawing and move mode for whichever view is active, and switches
                // the icon to match.
                R.id.face_cut_move_icon -> {
                    if (eraseMode) {
                        // Erase mode: leaving move mode turns select mode back on and shows the
                        // move icon. Entering it shows the eraser icon, turns select mode off and
                        // gives eraseView a ZoomTouchListener.
                        if (isCutting) {
                            moveIcon!!.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources, R.drawable.facecut_move, null
                                )
                            )
                            eraseView!!.setSelectMode(true, true)
                            isCutting = false
                        } else {
                            moveIcon!!.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources, R.drawable.facecut_eraser, null
                                )
                            )
                            if (eraseView != null) eraseView!!.setSelectMode(false, true) else
                                (android.content.Context::showWrongHappenedToast)(
                                    this
                                )
                            isCutting = true
                            if (eraseView != null) {
                                val touch = ZoomTouchListener("", true)
                                eraseView!!.setOnTouchListener(touch)
                            } else this.showWrongHappenedToast()
                        }
                    } else {
                        if (isDrawCut) {
                            if (drawCutLayout != null && drawCutLayout!!.drawView != null) {
                                // Move mode disables the draw view and lets a ZoomTouchListener on
                                // the layout take touches. Leaving it removes that listener and
                                // re-enables drawing.
                                if (isCutting) {
                                    moveIcon!!.setImageDrawable(
                                        ResourcesCompat.getDrawable(
                                            resources,
                                            R.drawable.facecut_move, null
                                        )
                                    )
                                    isCutting = false
                                    drawCutLayout!!.drawView.isEnabled = true
                                    drawCutLayout!!.drawView.isClickable = true
                                    drawCutLayout!!.setOnTouchListener(null)
                                } else {
                                    isCutting = true
                                    drawCutLayout!!.drawView.isEnabled = false
                                    drawCutLayout!!.drawView.isClickable = false
                                    val touch =
                                        ZoomTouchListener(
                                            "",
                                            true
                                        )
                                    drawCutLayout!!.setOnTouchListener(touch)
                                    if (moveIcon != null) moveIcon!!.setImageDrawable(
                                        ResourcesCompat.getDrawable(
                                            resources,
                                            R.drawable.facecut_cut, null
                                        )
                                    )
                                }
                            }
                            return
                        }
                        // Crop mode: leaving move mode clears drawing and passes touches through
                        // CallbackDispatcher(cropView, 2). Entering it sets drawing and attaches a
                        // ZoomTouchListener.
                        if (isCutting) {
                            cropView!!.drawing = false
                            cropView!!.setOnTouchHand(CallbackDispatcher(cropView!!, 2))
                            isCutting = false
                            if (moveIcon != null) moveIcon!!.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources, R.drawable.facecut_move, null
                                )
                            )
                            return
                        } else {
                            isCutting = true
                            if (cropView != null) {
                                cropView!!.drawing = true
                                val touch = ZoomTouchListener("", true)
                                cropView!!.setOnTouchListener(touch)
                            } else this.showWrongHappenedToast()
                            if (moveIcon != null) {
                                moveIcon!!.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.facecut_cut, null
                                    )
                                )
                            }
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * The face image is loaded: the cut view for the mode (draw or outline crop) is built over it
     * and the option bar's buttons are wired. A missing image ends the screen.
     */
    fun onImageLoaded(bitmap: Bitmap?) {
        // faceBitmap is stored even when null, and in that case the screen then ends.
        faceBitmap = bitmap
        if (bitmap == null) {
            this.showWrongHappenedToast()
            finish()
            return
        }
        redoView = findViewById(R.id.facecut_redo)
        undoView = findViewById(R.id.facecut_undo)
        // rootLayout and frameLayout are the same view (R.id.facecutroo), and the cut view is
        // added to it.
        val rootLayout = findViewById<ViewGroup>(R.id.facecutroo)
        frameLayout = findViewById(R.id.facecutroo)
        relativeLayout = findViewById(R.id.face_cut_option_container)
        spinnerLayout = findViewById(R.id.cicle_Lay)
        baseImage = findViewById(R.id.crop_done)
        moveIcon = findViewById(R.id.face_cut_move_icon)
        val optionContainer = findViewById<View>(R.id.face_cut_option_container)
        val circleLayout = findViewById<View>(R.id.cicle_Lay)
        redoView!!.isClickable = false
        undoView!!.isClickable = false
        if (isDrawCut) {
            // Only one of drawCutLayout and cropView is ever created, and the Done, undo and redo
            // branches rely on that.
            drawCutLayout = DrawCutFrameLayout(this, bitmap)
            rootLayout.addView(drawCutLayout)
            val bar = findViewById<BubbleSeekBar>(R.id.seek__bar_draw_Size)
            // Stroke size changes from the seek bar go to StrokeWidthListener together with the
            // label view tv_stroke_width.
            bar.setOnProgressChangedListener(StrokeWidthListener(this, findViewById(R.id.tv_stroke_width), 0))
            // the stroke controls stay above the draw layout just added
            findViewById<View>(R.id.draw_lay).bringToFront()
        } else {
            findViewById<View>(R.id.draw_lay).visibility = View.GONE
            // The subclass mirrors crop history changes onto this activity's undo and redo
            // buttons.
            cropView = FaceCutBitmapLoadedCropView(this, bitmap)
            rootLayout.addView(cropView)
            cropView!!.setImageBitmap(bitmap)
        }
        // the option bar and circle stay above the cut view, the preview above everything
        optionContainer.bringToFront()
        circleLayout.bringToFront()
        val cropBack = findViewById<ImageView>(R.id.crop_back_btn)
        val doneButton = findViewById<View>(R.id.crop_done)
        // All five buttons share onClick, which tells them apart by view id.
        moveIcon!!.setOnClickListener(this)
        cropBack.setOnClickListener(this)
        doneButton.setOnClickListener(this)
        undoView!!.setOnClickListener(this)
        redoView!!.setOnClickListener(this)
        cutIcon = findViewById(R.id.crop_clear_lay)
        // until a cut is made it switches draw/eraser (draw-cut) or asks to reset the outline
        cutIcon!!.setOnTouchListener(FaceCutTouchListener(this, 1))
        previewImage?.bringToFront()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_cut)
        previewImage = findViewById<RoundRectCornerImageView>(R.id.preview_image)
        // The image Uri may be null; it is passed as is to ImageAsyncTask.
        val imageUri: Uri? = intent.getParcelableExtra("faceImage")
        isFactory = intent.getBooleanExtra("factory", false)
        isDrawCut = intent.getBooleanExtra("isdrawcut", false)
        // Views other than previewImage are only looked up in onImageLoaded, so until it runs
        // those fields stay null.
        ImageAsyncTask(this, imageUri, com.onesignal.q_2(this, 1))
    }

    override fun onDestroy() {
        // Cleanup runs before super.onDestroy, and each step is skipped when its view was never
        // created.
        if (eraseView != null) eraseView!!.recycleBitmaps(true)
        if (cropView != null) {
            if (cropView!!.strokes != null) cropView!!.strokes.clear()
            // CropView.points is shared through the class rather than one instance, so it is
            // cleared here instead of being left for the next crop view.
            CropView.points.clear()
        }
        // faceBitmap is set to null only when saveToRecycle returns true.
        if (BitmapUtils.saveToRecycle(faceBitmap)) {
            faceBitmap = null
        }
        super.onDestroy()
    }
}
