/*
 * Shows an imported picture as an editable bitmap and erases parts of it with finger strokes.
 * setup copies the picture into workingBitmap and builds an erasing paint; onDraw commits drawPath
 * into that bitmap. resetHistory stores a baseline copy in originalBitmap and starts the step
 * lists undoStrokes and undoPoints. undo and redo rebuild from that baseline on an IO coroutine,
 * and clearAllUndoAndReaDo then shows the result. setup must run before any drawing, because paint
 * and drawPath stay null until it does.
 */
package com.zenvato.alaWad3k.custom_view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.ui.view.other.BaseImageView
import app.util.DensityUtils
import app.drawing.DrawPathsJob
import app.drawing.DrawPathsWithBitmapJob
import app.drawing.ToggleCallback
import app.codec.holder.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.listeners.EditModeTouchListener
import app.utils.showWrongHappenedToast

class AddErraseImageView : BaseImageView {
    var workingBitmap: Bitmap? = null

    /**
     * Baseline copy taken by resetHistory. undo, redo and restore rebuild the picture from it, and
     * undo does nothing while it is null or recycled.
     */
    private var originalBitmap: Bitmap? = null

    /**
     * Stroking with this paint erases: the CLEAR xfermode makes covered pixels transparent, and
     * the blur mask softens the edge.
     */
    var paint: Paint? = null

    var drawPath: Path? = null

    var isSelectMode: Boolean = false

    /**
     * Wraps workingBitmap and is replaced whenever workingBitmap is, so the strokes land in the
     * bitmap that is shown.
     */
    var canvas: Canvas? = null
        private set

    /**
     * Fixed by the first setup call. "edit" and "edit_main" keep the imported size; any other
     * value scales the picture to the screen.
     */
    var mode: String? = null
        private set

    /**
     * One list of paths per history step, kept index-aligned with undoPoints. resetHistory leaves
     * a single empty step at index 0.
     */
    val undoStrokes = ArrayList<ArrayList<Path>>()

    val undoPoints = ArrayList<ArrayList<Paint>>()

    var currentStrokes = ArrayList<Path>()
        private set

    var currentPoints = ArrayList<Paint>()
        private set

    /**
     * Current step in undoStrokes: undo lowers it and redo raises it, each within the list's
     * bounds. resetHistory does not touch it.
     */
    var historyIndex = 0

    var stepCount = 0

    var listener: ToggleCallback? = null
    val listner: ToggleCallback?
        get() = listener

    /**
     * Copies importedBitmap into a new ARGB_4444 bitmap of the same size, shows it stretched with
     * FIT_XY, and sets the brush width to 16. paint must already exist, which setup guarantees.
     */
    private fun setMode(importedBitmap: Bitmap) {
        try {
            val rect = Rect(0, 0, importedBitmap.width, importedBitmap.height)

            var workingBitmapTemp: Bitmap? = null
            try {
                workingBitmapTemp =
                    Bitmap.createBitmap(importedBitmap.width, importedBitmap.height, Bitmap.Config.ARGB_4444)


                workingBitmap = workingBitmapTemp
            } catch (error: OutOfMemoryError) {
                BitmapUtils.saveToRecycle(originalBitmap)
                BitmapUtils.saveToRecycle(workingBitmap)
                BitmapUtils.saveToRecycle(importedBitmap)
            }


            canvas = Canvas()
            if (!importedBitmap.isRecycled) {
                canvas!!.setBitmap(workingBitmap)
                canvas!!.drawBitmap(importedBitmap, null, rect, null)
                setImageBitmap(workingBitmap)
            }

            scaleType = ImageView.ScaleType.FIT_XY
            paint!!.strokeWidth = 16.0f

            // In "edit_main" the caller keeps ownership of importedBitmap; in any other mode it is
            // recycled once copied.
            if (mode != "edit_main") BitmapUtils.saveToRecycle(importedBitmap)

        } catch (error: Exception) {
            BitmapUtils.saveToRecycle(originalBitmap)
            BitmapUtils.saveToRecycle(workingBitmap)
            BitmapUtils.saveToRecycle(importedBitmap)
        }
    }

    /**
     * Only the first call sets the mode, paint and path; any later call ignores the mode argument
     * and just reloads the picture through setMode. The edit modes skip resetHistory, so they have
     * no baseline until resetHistory or replaceBitmap runs.
     */
    fun setup(mode: String?, importedBitmap: Bitmap) {
        if (null == this.mode) {
            this.mode = mode
            paint = Paint(Paint.ANTI_ALIAS_FLAG)

            paint!!.style = Paint.Style.STROKE
            paint!!.strokeCap = Paint.Cap.ROUND
            paint!!.strokeJoin = Paint.Join.MITER
            paint!!.strokeWidth = 2.8f
            paint!!.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            // Initial blur radius; setBrushWidth replaces it with twice the brush width.
            paint!!.maskFilter = BlurMaskFilter(
                15.6f,
                BlurMaskFilter.Blur.NORMAL
            )
            paint!!.isDither = false

            drawPath = Path()

            if (mode == "edit" || mode == "edit_main") {
                setMode(importedBitmap)
            } else {
                // Fit the bitmap to the screen width, limited by the screen height minus margins
                var w = DensityUtils.screenWidth(context)
                // For example, on a 1080-wide screen a 2000x1000 image gives h = 540. A 1000x3000
                // image gives h = 3240; if the limit is 1680, then h = 1680 and w = 1680*1000/3000
                // = 560. The image must have a nonzero width and height.
                var h = w * importedBitmap.height / importedBitmap.width
                if (h > DensityUtils.screenHeight(context) - DensityUtils.dp(context, 80)) {
                    h = DensityUtils.screenHeight(context) - DensityUtils.dp(context, 80)
                    w = h * importedBitmap.width / importedBitmap.height
                }

                val rect = Rect(0, 0, w, h)

                workingBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444)

                if (!importedBitmap.isRecycled) {

                    canvas = Canvas()
                    canvas!!.setBitmap(workingBitmap)
                    canvas!!.drawBitmap(importedBitmap, null, rect, null)
                    setImageBitmap(workingBitmap)
                    BitmapUtils.saveToRecycle(importedBitmap)
                }
                // In this branch the scaled picture becomes the first baseline.
                resetHistory()

            }
        } else
            setMode(importedBitmap)
    }

    /**
     * A field is cleared only when saveToRecycle reports success. The working bitmap is kept
     * unless the caller asks for it to go.
     */
    fun recycleBitmaps(recycleWorkingBitmap: Boolean) {
        if (BitmapUtils.saveToRecycle(originalBitmap)) originalBitmap = null
        if (recycleWorkingBitmap) {
            if (BitmapUtils.saveToRecycle(workingBitmap)) workingBitmap = null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mode == null || workingBitmap == null) return
        // In scaled modes the view is sized exactly to the bitmap, centred, with the same 80dp
        // margins that setup subtracted from the screen height.
        if (mode != "edit" && mode != "edit_main") {

            val layoutParams1 = FrameLayout.LayoutParams(
                workingBitmap!!.width,
                workingBitmap!!.height
            )
            layoutParams1.setMargins(
                0,
                DensityUtils.dp(context, 80),
                0,
                DensityUtils.dp(context, 80)
            )
            layoutParams1.gravity = Gravity.CENTER
            layoutParams = layoutParams1
        }
    }

    /**
     * drawPath is drawn into workingBitmap, not onto the screen canvas, so the erase is stored in
     * the bitmap that super.onDraw then shows. Redrawing the same CLEAR path changes nothing
     * further.
     */
    override fun onDraw(canvas: Canvas) {
        try {
            if (this.canvas != null && workingBitmap != null && !workingBitmap!!.isRecycled && mode != null) {

                this.canvas!!.drawPath(drawPath!!, paint!!)

            }
            super.onDraw(canvas)

        } catch (error: Exception) {
            error.printStackTrace()
        }

    }




    val adjustedBitmap: Bitmap?
        get() = if (workingBitmap == null || workingBitmap!!.isRecycled) null else workingBitmap

    /**
     * If adjustedBitmap is null, the !! throws inside the inner try. That leaves originalBitmap
     * null, but the history is still reset.
     */
    fun resetHistory() {
        try {

            val originalBitmapT = originalBitmap
            val originalBitmapTemp: Bitmap?
            if (BitmapUtils.saveToRecycle(originalBitmapT)) originalBitmap = null
            try {
                // Copied as mutable, so the baseline is independent of later erasing.
                originalBitmapTemp =
                    adjustedBitmap!!.copy(adjustedBitmap!!.config,true)
                originalBitmap = originalBitmapTemp
            } catch (error: Exception) {
                error.printStackTrace()
            }

            undoStrokes.clear()
            undoPoints.clear()

            undoPoints.add(ArrayList())
            undoStrokes.add(ArrayList())
        } catch (error: Exception) {
            error.printStackTrace()

            (context as Activity).showWrongHappenedToast()

            if (listener != null) listener!!.onError()
        }

    }

    /**
     * Example: with three steps and historyIndex 2, undo moves to 1 and reports a step change both
     * ways, since 1 is not the last index. It then redraws step 1's paths on a fresh copy of the
     * baseline, and currentStrokes takes step 0.
     */
    fun undo() {
        try {


            if (null == originalBitmap || originalBitmap!!.isRecycled) return

            if (historyIndex == 0) return
            if (historyIndex >= undoStrokes.size) return

            historyIndex--
            stepCount++

            if (historyIndex == 0) listener?.onHistoryEndReached(true)
            else listener?.onHistoryStepChanged(false)

            if (historyIndex != undoStrokes.size - 1) listener?.onHistoryStepChanged(true)


            workingBitmap = Bitmap.createBitmap(originalBitmap!!)
            canvas = Canvas(workingBitmap!!)

            // Copies are handed to the background job, so changes to the history lists cannot
            // alter what it reads.
            val tempStrokes = ArrayList(undoStrokes[historyIndex])
            val tempColors = ArrayList(undoPoints[historyIndex])

            currentStrokes.clear()
            currentPoints.clear()

            // True only when historyIndex is at least 1; after an undo to step 0, the current
            // lists start empty.
            if (undoStrokes.size > historyIndex - 1 && !undoStrokes.isEmpty() && historyIndex - 1 > -1) {
                currentStrokes = ArrayList(undoStrokes[historyIndex - 1])
                currentPoints = ArrayList(undoPoints[historyIndex - 1])
            } else {
                currentStrokes = ArrayList()
                currentPoints = ArrayList()
            }

            drawPath!!.reset()

            GlobalScope.launch(Dispatchers.IO) { DrawPathsJob(tempStrokes, this@AddErraseImageView, tempColors).draw() }
        } catch (error: Exception) {
            error.printStackTrace()
        }

    }

    /**
     * Requires a listener, because each call below uses !!. With three steps, moving from 1 to 2
     * reaches the last index and reports onHistoryEndReached(false). onHistoryStepChanged(false)
     * is reported every time.
     */
    fun redo() {
        try {

            if (historyIndex <= -1 || (historyIndex + 1 >= undoStrokes.size)) return

            historyIndex++
            stepCount--

            if (historyIndex == undoStrokes.size - 1)
                listener!!.onHistoryEndReached(false)
            else
                listener!!.onHistoryStepChanged(true)


            listener!!.onHistoryStepChanged(false)


            // The replayed strokes go onto a separate copy that is handed to
            // DrawPathsWithBitmapJob; workingBitmap itself is not replaced here.
            val tempOriginalBitmap = Bitmap.createBitmap(originalBitmap!!)
            canvas = Canvas(tempOriginalBitmap)

            val tempStrokes = ArrayList(undoStrokes[historyIndex])
            val tempColors = ArrayList(undoPoints[historyIndex])

            currentStrokes.clear()
            currentPoints.clear()

            // Unlike undo, the current lists take the step just reached rather than the one before
            // it.
            if (undoStrokes.size > historyIndex && !undoStrokes.isEmpty() && historyIndex > -1) {
                currentStrokes = ArrayList(undoStrokes[historyIndex])
                currentPoints = ArrayList(undoPoints[historyIndex])
            }

            GlobalScope.launch(Dispatchers.IO) { DrawPathsWithBitmapJob(tempStrokes, this@AddErraseImageView, tempColors, tempOriginalBitmap).draw() }
        } catch (error: Exception) {
            error.printStackTrace()
        }

    }

    /** After an undo or redo job has drawn its strokes: the rebuilt working bitmap is shown. */
    fun clearAllUndoAndReaDo() {
        setImageBitmap(workingBitmap)
        invalidate()
    }

    /** Cancelling an edit: the view shows its baseline (the picture as the edit began) again. */
    fun restore() {
        val original = originalBitmap ?: return
        if (original.isRecycled) return
        // A mutable copy keeps the baseline untouched, so restore can be repeated.
        workingBitmap = original.copy(original.config, true)
        canvas = Canvas(workingBitmap!!)
        setImageBitmap(workingBitmap)
    }

    /**
     * The new picture is copied at its own size and becomes the fresh baseline through
     * resetHistory. The bitmap passed in is recycled only when showTextItems is true.
     */
    fun replaceBitmap(bitmap: Bitmap?, showTextItems: Boolean) {
        try {

            if (bitmap == null || bitmap.isRecycled) return

            BitmapUtils.saveToRecycle(workingBitmap)
            val rect = Rect(0, 0, bitmap.width, bitmap.height)
            workingBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_4444)
            canvas = Canvas()
            canvas!!.setBitmap(workingBitmap)
            canvas!!.drawBitmap(bitmap, null, rect, null)

            setImageBitmap(workingBitmap)
            if (showTextItems) BitmapUtils.saveToRecycle(bitmap)
            resetHistory()

        } catch (error: Exception) {
            error.printStackTrace()

            BitmapUtils.saveToRecycle(originalBitmap)
            BitmapUtils.saveToRecycle(workingBitmap)
            BitmapUtils.saveToRecycle(bitmap)
        }

    }

    /**
     * Selecting requires a listener and hands touches to EditModeTouchListener. Deselecting
     * removes the touch listener and, when drawable is true, shows the border background.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setSelectMode(selectMode: Boolean, drawable: Boolean) {
        isSelectMode = selectMode
        if (selectMode) {
            listener!!.onSelected()
            background = null
            setOnTouchListener(EditModeTouchListener(this, 1))
        } else {
            if (drawable) background =
                ResourcesCompat.getDrawable(resources, R.drawable.edit_text_border, null)
            setOnTouchListener(null)
            if (listener != null) listener!!.onDeselected()
        }
    }

    /** setSelectMode under the name the face cutter calls. */
    fun configure(selectMode: Boolean, drawable: Boolean) = setSelectMode(selectMode, drawable)

    /** recycleBitmaps under the name the face cutter calls when it lets the view go. */
    fun dispose(recycleWorkingBitmap: Boolean) = recycleBitmaps(recycleWorkingBitmap)

    /**
     * Example: a width of 20 gives a blur radius of 40. A width of 0 returns before the blur is
     * changed, because it would give a radius of 0. The blur is only resized if one is already
     * set.
     */
    fun setBrushWidth(brushWidth: Int) {
        paint!!.strokeWidth = brushWidth.toFloat()

        if (brushWidth == 0) return
        if (paint!!.maskFilter != null) {
            paint!!.maskFilter = BlurMaskFilter(
                2 * brushWidth.toFloat(),
                BlurMaskFilter.Blur.NORMAL
            )
        }

    }

    fun setOnImageSelectListener(onImageActions: ToggleCallback) {
        listener = onImageActions
    }

    /**
     * Reading this property has side effects: it tells the listener about deselection and clears
     * the background.
     */
    val outOfFocus: Unit
        get() {
            listener!!.onDeselected()
            background = null
        }

    /**
     * Reads as 0 before setup has created the paint.
     */
    val paintWidht: Float
        get() = if (paint != null) paint!!.strokeWidth else 0.0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context) : super(context)

    /**
     * Any failure in setup is caught here and shown as a toast, so construction itself completes.
     */
    constructor(context: Context, importedBitmap: Bitmap, editMode: String) : super(context) {
        setBackgroundColor(Color.TRANSPARENT)
        setSelectMode(false, true)
        this.setFocusable(true)
        this.setFocusableInTouchMode(true)
        try {
            this.requestFocus()
        } catch (error: Exception) {
            error.printStackTrace()
        }

        try {
            setup(editMode, importedBitmap)
        } catch (error: Exception) {
            error.printStackTrace()

            Toast.makeText(
                context, context.getString(R.string.wrong_happend),
                Toast.LENGTH_LONG
            )
                .show()
        }

    }

    companion object {
        const val DEFAULT_MODE = 0

    }
}
