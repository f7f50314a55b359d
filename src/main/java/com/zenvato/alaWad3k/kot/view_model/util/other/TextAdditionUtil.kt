/*
 * Builds an on-screen text block that can be edited, moved, scaled, rotated and deleted, and
 * returns its editable text view. addText creates a tree of views: an outer FrameLayout sized at
 * twice the host layout, a group holding the edit area and four corner handle images, and an edit
 * area that stacks an outline-styled mirror text view under the filled text view. A text watcher
 * copies every edit into the mirror. A global layout listener installs a transparent touch overlay
 * on its first pass, then runs a one-time focus and keyboard setup and keeps the overlay sized to
 * the text. The handle touch listeners change the outer layout's scale, rotation and translation,
 * and translateView turns a touch delta into a translation step.
 */
package com.zenvato.alaWad3k.kot.view_model.util.other

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.SystemClock
import android.text.Editable
import android.text.InputType
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat

import app.glide.FocusToggleListener
import prefs.Prefs

import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.custom_view.AutofitTextView
import com.zenvato.alaWad3k.kot.model.enums.FontName


import errors.ErrorLogger

import actions.DeleteClickListener

import app.ui.listeners.TextWatcherBase

import app.keyboard.KeyboardUtil

import app.util.DensityUtils

import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.min

/**
 * Holds no state of its own; each addText call builds an independent block whose state lives in
 * the listeners it creates.
 */
object TextAdditionUtil {

    /**
     * Every size is divided by mScale, so with mScale 2 the 20 dp handles become 10 dp and the 25
     * sp text becomes 12.5 sp. showKey is read only once, during the focus setup on a later layout
     * pass. The returned view is the same object as mTextView and updateTextView.
     */
    @JvmStatic
    @SuppressLint("ClickableViewAccessibility")
    fun addText(
        activity: Activity,
        mainLayout: ViewGroup,
        mScale: Float,
        showKey: Boolean
    ): AutofitTextView {
        // Handle size and edit-area margin share this value, so the handles fit exactly into the
        // margin band around the text.
        val widthVal = 20f / mScale
        val borderSize = DensityUtils.dpToPx(activity, widthVal)
        val margin = DensityUtils.dpToPx(activity, widthVal)
        val padding = DensityUtils.dpToPx(activity, 5f / mScale)

        // Scale, delete, rotate and move handles; their gravities below pin them to the four
        // corners of mDraggableViewGroup.
        val mScaleImage: ImageView = ImageView(activity)
        val mDeleteImage: ImageView = ImageView(activity)
        val mRotateImage: ImageView = ImageView(activity)
        // Outer container that the scale, rotate, move and delete actions all act on.
        val layout: FrameLayout = FrameLayout(activity)
        val mDraggableViewGroup: FrameLayout = FrameLayout(activity)
        val mMoveImageView: ImageView = ImageView(activity)

        val mEditTextLay: FrameLayout = FrameLayout(activity)
        // Transparent overlay that the layout listener adds over the edit area on its first pass;
        // it turns touches into drags.
        val aboveView = View(activity)
        // The filled text view. Its back handler shows the overlay again, refocuses and reapplies
        // the typeface. target must be an AutofitTextView, because the cast sits outside the try.
        val mTextView: AutofitTextView = object : AutofitTextView(activity) {
            override fun onBackPressed(target: View) {
                aboveView.visibility = View.VISIBLE
                try {
                    target.requestFocus()
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                }
                (target as AutofitTextView).applyTypeface()
            }

            // Hides the overlay and shows it again after the next layout pass. The listener
            // removes itself, so it fires once per call. While the overlay is GONE, the throttle
            // in the main layout listener lets passes through.
            override fun onTypefaceChanged() {
                aboveView.visibility = View.GONE
                aboveView.requestLayout()
                aboveView.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        aboveView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        aboveView.visibility = View.VISIBLE
                    }
                })
            }
        }

        // Mirror view that is drawn as an outline behind the filled text; its callbacks do
        // nothing.
        val aboveTextView: AutofitTextView = object : AutofitTextView(activity) {
            override fun onBackPressed(target: View) {
            }

            override fun onTypefaceChanged() {
            }

        }

        // The listener overrides nothing, and the overlay ignores the detector's return value.
        val gestureDetector =
            GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {})
        mScaleImage.setImageResource(R.drawable.zoominout)
        mDeleteImage.setImageResource(R.drawable.remove)
        mRotateImage.setImageResource(R.drawable.rotate)
        mMoveImageView.setImageResource(R.drawable.move)

        mScaleImage.tag = "iv_scale"
        mDeleteImage.tag = "iv_delete"
        mRotateImage.tag = "iv_rotate"
        mMoveImageView.tag = "move"
        mDraggableViewGroup.tag = "DraggableViewGroup"
        mEditTextLay.tag = "EditTextLay"
        aboveView.tag = "aboveView"
        // The containers neither click nor take focus, so focus stays on the text view and clicks
        // stay on the handles.
        mDraggableViewGroup.isClickable = false
        mDraggableViewGroup.isFocusable = false
        layout.isClickable = false
        layout.isFocusable = false
        layout.isFocusableInTouchMode = false
        mEditTextLay.isClickable = false
        mEditTextLay.isFocusable = false

        // Prefs file "Alawad3kNew" is opened in mode 0 (private). The colour falls back to the
        // literal when installed_color is absent.
        mTextView.setTextColor(
            activity.getSharedPreferences("Alawad3kNew", 0).getInt(
                "installed_color",
                Color.parseColor("#fee913")
            )
        )
        mTextView.isFocusable = true
        mTextView.gravity = Gravity.CENTER
        mTextView.isFocusableInTouchMode = true
        mTextView.isCursorVisible = true
        mTextView.isClickable = true
        mTextView.background =
            ResourcesCompat.getDrawable(activity.resources, R.drawable.edit_text_border, null)
        mTextView.requestFocus()
        mTextView.isSingleLine = false
        mTextView.tag = "TheGLoriusTextVIew"

        mTextView.mirror = aboveTextView

        // Both text views read the same typeface keys, so fill and outline start with matching
        // glyph shapes.
        mTextView.setTypefaceSource(
            activity.getSharedPreferences("Alawad3kNew", 0)
                .getString("installed_typefcae_name", FontName.Haceen.path),
            Prefs.getBoolean(activity, "installed_is_file", false)
        )

        // The OR keeps any input-type flags that are already set and adds the text class.
        mTextView.inputType = mTextView.inputType or InputType.TYPE_CLASS_TEXT
        mTextView.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        // ANY_RTL makes a paragraph right-to-left when it holds any strong RTL character, so mixed
        // text still lays out as RTL.
        mTextView.textDirection = View.TEXT_DIRECTION_ANY_RTL

        aboveTextView.setTypefaceSource(
            activity.getSharedPreferences("Alawad3kNew", 0)
                .getString("installed_typefcae_name", FontName.Haceen.path),
            Prefs.getBoolean(activity, "installed_is_file", false)
        )
        aboveTextView.gravity = Gravity.CENTER
        aboveTextView.setTextColor(
            activity.getSharedPreferences("Alawad3kNew", 0).getInt(
                "installed_stroke_color",
                Color.BLACK
            )
        )
        aboveTextView.isFocusable = true
        aboveTextView.isFocusableInTouchMode = true
        aboveTextView.isCursorVisible = true
        aboveTextView.isClickable = true
        aboveTextView.isEnabled = true
        aboveTextView.isSingleLine = false
        aboveTextView.setBackgroundColor(Color.TRANSPARENT)
        // The stroke width is in pixels and defaults to 5. Paint style STROKE draws only the glyph
        // outlines, so this view gives the outline under the fill.
        aboveTextView.paint.strokeWidth =
            activity.getSharedPreferences("Alawad3kNew", 0).getInt("installed_stroke_size", 5).toFloat()
        aboveTextView.paint.style = Paint.Style.STROKE
        aboveTextView.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        aboveTextView.textDirection = View.TEXT_DIRECTION_ANY_RTL
        // Both views must keep the same size, or the outline and the fill glyphs no longer line
        // up.
        aboveTextView.textSize = 25f / mScale
        mTextView.textSize = 25f / mScale
        // onTextChanged copies each change into the mirror and swallows any exception.
        // afterTextChanged re-lays and redraws the block and reapplies the typeface, so font and
        // size follow the new text.
        mTextView.addTextChangedListener(object : TextWatcherBase(0) {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    aboveTextView.setText(s)
                } catch (e: Exception) {
                    // ignored
                }
            }
            override fun afterTextChanged(s: Editable) {
                layout.requestLayout()
                layout.invalidate()
                mTextView.applyTypeface()
            }
        })

        // Alias of mTextView, used by the layout listener and the overlay and returned at the end.
        val updateTextView: AutofitTextView = mTextView
        mTextView.onFocusChangeListener = FocusToggleListener(
            mTextView, activity, mDeleteImage, mScaleImage,
            mMoveImageView, mRotateImage, aboveTextView,aboveView
        )


        // The block is twice the host size and centred in it; for example, a 540x960 host gives a
        // 1080x1920 block. If the host has not been laid out yet, its width and height are 0 and
        // so is the block.
        val blockParams = FrameLayout.LayoutParams(mainLayout.width * 2, mainLayout.height * 2);
        blockParams.gravity = Gravity.CENTER
        val dragMarginParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        dragMarginParams.gravity = Gravity.CENTER
        val textLayoutMarginParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        textLayoutMarginParams.gravity = Gravity.CENTER
        // Square handles of borderSize. The gravities below place rotate at bottom-left, scale at
        // bottom-right, delete at top-left and move at top-right.
        val scaleImageViewLayoutParams =
            FrameLayout.LayoutParams(borderSize.toInt(), borderSize.toInt())
        val destroyLayoutLayoutParams =
            FrameLayout.LayoutParams(borderSize.toInt(), borderSize.toInt())
        val rotateLayoutLayoutParams =
            FrameLayout.LayoutParams(borderSize.toInt(), borderSize.toInt())
        val moveLayoutLayoutParams =
            FrameLayout.LayoutParams(borderSize.toInt(), borderSize.toInt())
        rotateLayoutLayoutParams.gravity = Gravity.BOTTOM or Gravity.START
        scaleImageViewLayoutParams.gravity = Gravity.BOTTOM or Gravity.END
        destroyLayoutLayoutParams.gravity = Gravity.TOP or Gravity.START
        moveLayoutLayoutParams.gravity = Gravity.TOP or Gravity.END


        mMoveImageView.setPadding(padding, padding, padding, padding) // left, top, right, bottom
        mScaleImage.setPadding(padding, padding, padding, padding) // left, top, right, bottom
        mDeleteImage.setPadding(padding, padding, padding, padding) // left, top, right, bottom
        mRotateImage.setPadding(padding, padding, padding, padding) // left, top, right, bottom
        // A margin equal to the handle size on every side keeps the text inside the band the
        // corner handles occupy.
        textLayoutMarginParams.setMargins(
            margin,
            margin,
            margin,
            margin
        )
        val aboveLayoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        aboveLayoutParams.gravity = Gravity.FILL
        val frameLayout = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        frameLayout.gravity = Gravity.FILL
        // Order of adding sets drawing order: the outline goes in before the fill so the fill
        // paints over it, and the handles go in after the edit area so they sit on top.
        mDraggableViewGroup.addView(mEditTextLay, textLayoutMarginParams)
        mEditTextLay.addView(aboveTextView, aboveLayoutParams)
        mEditTextLay.addView(mTextView, frameLayout)
        mDraggableViewGroup.addView(mScaleImage, scaleImageViewLayoutParams)
        mDraggableViewGroup.addView(mDeleteImage, destroyLayoutLayoutParams)
        mDraggableViewGroup.addView(mMoveImageView, moveLayoutLayoutParams)
        mDraggableViewGroup.addView(mRotateImage, rotateLayoutLayoutParams)
        layout.addView(mDraggableViewGroup, dragMarginParams)
        mainLayout.addView(layout, blockParams)
        val viewTreeObserver: ViewTreeObserver = mEditTextLay.viewTreeObserver
        // This listener stays registered while the block is attached, so it runs on every
        // layout of mEditTextLay. The first
        // pass only installs the aboveView overlay; later passes do the one-time focus setup and
        // resize the overlay.
        val globalLayoutListener = object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // isFocused is true once the overlay is installed, mIsRefreshed means the typeface was
            // reapplied once, isFirst gates the throttle, and trailingPosted keeps at most one
            // delayed relayout pending.
            private var isFocused = false
            private var mIsRefreshed = false
            private var isFirst = true
            private var lastLayoutTime = SystemClock.elapsedRealtime()
            private var trailingPosted = false

            @Suppress("DEPRECATION")
            override fun onGlobalLayout() {
                // Filter out rapid-fire layout passes during initial setup
                // but always allow the first layout through so the user can focus the text view
                if (!isFirst) {
                    val now = SystemClock.elapsedRealtime()
                    // After setup, layout passes closer than 500 ms to the last handled one are
                    // dropped and one later pass is requested. Until setup finishes, isFirst
                    // stays true and every pass gets through.
                    if (now - lastLayoutTime < 500 && aboveView.visibility != View.GONE) {
                        if (!trailingPosted) {
                            trailingPosted = true
                            // The delay lands the extra pass at the 500 ms mark; for example, a
                            // pass 200 ms after the last handled one posts a relayout 300 ms
                            // later.
                            mEditTextLay.postDelayed({
                                trailingPosted = false
                                mEditTextLay.requestLayout()
                            }, 500 - (now - lastLayoutTime))
                        }
                        return
                    }
                    // Only handled passes move the reference time, so dropped passes never extend
                    // the window.
                    lastLayoutTime = now
                }

                if (isFocused) {
                    if (!mIsRefreshed) {
                        updateTextView.applyTypeface()
                        mIsRefreshed = true
                    }
                    // Clearing both flags here makes this block run once and also switches on the
                    // 500 ms throttle for every later pass.
                    if (updateTextView.isFirst) {
                        updateTextView.isFirst = false
                        isFirst = false

                        // Enable focus so user can edit the text
                        updateTextView.isFocusable = true
                        // isFocusedByDefault exists only from API 26 (O) onward.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            updateTextView.isFocusedByDefault = true
                        }

                        // Force focus request
                        try {
                            updateTextView.requestFocus()

                        } catch (e: Exception) {
                            ErrorLogger.log(e)
                        }

                        // Manually show keyboard
                        if (showKey) {
                            KeyboardUtil.showKeyboard(activity)
                        }

                        // Show UI controls
                        updateTextView.background = ResourcesCompat.getDrawable(
                            activity.resources,
                            R.drawable.edit_text_border,
                            null
                        )
                        mDeleteImage.visibility = View.VISIBLE
                        mScaleImage.visibility = View.VISIBLE
                        mMoveImageView.visibility = View.VISIBLE
                        mRotateImage.visibility = View.VISIBLE
                        updateTextView.isCursorVisible = true
                    }
                    // The overlay is resized on a handled pass whenever its size differs from the
                    // text view's, so it follows the text as it grows or shrinks.
                    if (aboveView.layoutParams.width != mTextView.width || aboveView.layoutParams.height != mTextView.height) {
                        aboveView.layoutParams = FrameLayout.LayoutParams(mTextView.width, mTextView.height)
                    }
                } else {
                    // First pass: the overlay covers the whole edit area, margins included. Later
                    // handled passes shrink it to the text view's size.
                    isFocused = true
                    aboveView.layoutParams = FrameLayout.LayoutParams(mEditTextLay.width, mEditTextLay.height)
                    aboveView.setBackgroundColor(Color.TRANSPARENT)
                    aboveView.setOnTouchListener(object : View.OnTouchListener {
                        var lastTouchX = 0f
                        var lastTouchY = 0f
                        var activePointerId = MotionEvent.INVALID_POINTER_ID
                        // A press on text already in focus goes on to the text view for editing.
                        var passOn = false
                        override fun onTouch(v: View, event: MotionEvent): Boolean {
                            when (event.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    // passOn is read before requestFocus, so a press on unfocused
                                    // text only starts a drag, while a press on focused text
                                    // passes to the views underneath.
                                    passOn = updateTextView.hasFocus()
                                    lastTouchX = event.x
                                    lastTouchY = event.y
                                    activePointerId = event.getPointerId(0)

                                    try {
                                        updateTextView.requestFocus()
                                    } catch (e: Exception) {
                                        ErrorLogger.log(e)
                                    }

                                    // Raises the block above its siblings in the host, and raises
                                    // its child as well, so the block being touched draws on top.
                                    layout.bringToFront()
                                    var i = 0
                                    while (i < layout.childCount) {
                                        layout.getChildAt(i).bringToFront()
                                        i++
                                    }
                                }
                                MotionEvent.ACTION_MOVE -> {
                                    // Returns -1 once the tracked pointer is gone, and then the
                                    // move is skipped. lastTouch is not updated during a move: the
                                    // overlay moves with the block, so its local coordinates
                                    // measure the finger's offset from where it pressed.
                                    val pointerIndex = event.findPointerIndex(activePointerId)
                                    if (pointerIndex != -1) {
                                        val currentX = event.getX(pointerIndex)
                                        val currentY = event.getY(pointerIndex)

                                        val deltaX: Float = currentX - lastTouchX
                                        val deltaY: Float = currentY - lastTouchY

                                        // Translate the selected view
                                        translateView(layout, deltaX, deltaY)
                                    }
                                }
                                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                    activePointerId = MotionEvent.INVALID_POINTER_ID
                                }
                            }

                            // The detector's result is ignored; only passOn decides consumption.
                            gestureDetector.onTouchEvent(event)
                            // Returning false on the down event means the plain overlay takes none
                            // of the rest of that gesture, so the touch reaches the text view for
                            // editing.
                            return !passOn
                        }
                    })
                    mEditTextLay.addView(aboveView)
                }
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        // On attach the listener is removed and then added, so it is never registered twice; on
        // detach it is removed so the detached block stops getting layout callbacks.
        layout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                v.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            }
        })
        // Set onClickListener for Destroy ImageView
        mDeleteImage.setOnClickListener(DeleteClickListener(activity, layout))

        // On down, the offset is chosen so that raw minus offset equals the handle's position;
        // baseSize is the smaller of its x and y. For example, a handle at (300, 200) gives
        // baseSize 200. Dragging 100 right and 50 down gives min(400, 250) = 250, so the scale
        // becomes 1.25 times baseScale, applied equally on both axes.
        mScaleImage.setOnTouchListener(object : View.OnTouchListener {
            private var offsetX = 0f
            private var offsetY = 0f
            private var baseSize = 0f
            private var baseScale = 0f
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    offsetX = event.rawX - mScaleImage.x
                    offsetY = event.rawY - mScaleImage.y
                    baseSize = min(event.rawX - offsetX, event.rawY - offsetY)
                    baseScale = layout.scaleX
                } else if (event.action == MotionEvent.ACTION_MOVE) {
                    val scale = min(
                        event.rawX - offsetX,
                        event.rawY - offsetY
                    ) * baseScale / baseSize
                    layout.scaleX = scale
                    layout.scaleY = scale
                }
                return true
            }
        })

        // Rotation is absolute: each move sets the angle from the block's centre to the finger,
        // with no offset from where the drag began.
        mRotateImage.setOnTouchListener(object : View.OnTouchListener {
            var centerX: Float = 0f
            var centerY: Float = 0f
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> run {
                        // Calculate the center of the layout
                        centerX = layout.x + (layout.parent as View).x + layout.width / 2f
                        // Raw touch coordinates are measured from the top of the screen, so the
                        // status bar height is added to the centre's y. If the dimension resource
                        // is not found, getIdentifier returns 0 and the height counts as 0.
                        val statusBarHeight = when (
                            val id = activity.resources.getIdentifier(
                                "status_bar_height",
                                "dimen",
                                "android"
                            )
                        ) {
                            in 1..Int.MAX_VALUE -> activity.resources.getDimensionPixelSize(id).toDouble()
                            else -> 0.0
                        }
                        centerY =
                            (layout.y + (layout.parent as View).y + statusBarHeight + layout.height / 2f).toFloat()
                    }

                    // atan2 gives degrees, with 0 pointing right and 90 pointing down. A finger
                    // straight to the right of the centre sets rotation to -170, and one straight
                    // below sets it to -80.
                    MotionEvent.ACTION_MOVE -> run {
                        // Calculate angle between the layout center and the current touch point
                        val angle = atan2(
                            (event.rawY - centerY).toDouble(),
                            (event.rawX - centerX).toDouble()
                        ) * 180 / PI
                        // Rotate the layout to the calculated angle
                        layout.rotation = angle.toFloat() - 170
                        layout.postInvalidate()
                        layout.requestLayout()
                    }

                    else -> {}
                }
                return true
            }
        })

        // Same drag rules as the overlay, except that it always consumes the gesture and never
        // requests focus.
        mMoveImageView.setOnTouchListener(object : View.OnTouchListener {
            var lastTouchX = 0f
            var lastTouchY = 0f
            var activePointerId = MotionEvent.INVALID_POINTER_ID
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastTouchX = event.x
                        lastTouchY = event.y
                        activePointerId = event.getPointerId(0)

                        layout.bringToFront()
                        var i = 0
                        while (i < layout.childCount) {
                            layout.getChildAt(i).bringToFront()
                            i++
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val pointerIndex = event.findPointerIndex(activePointerId)
                        if (pointerIndex != -1) {
                            val currentX = event.getX(pointerIndex)
                            val currentY = event.getY(pointerIndex)

                            val deltaX: Float = currentX - lastTouchX
                            val deltaY: Float = currentY - lastTouchY

                            // Translate the selected view
                            translateView(layout, deltaX, deltaY)
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        activePointerId = MotionEvent.INVALID_POINTER_ID
                    }
                }

                return true
            }
        })

        return updateTextView
    }

    /**
     * getMatrix holds the view's scale and rotation, and mapVectors ignores translation. The delta
     * is measured in the view's own rotated, scaled frame and is mapped into parent space here.
     * For example, at scale 2 and no rotation, a delta of (10, 0) moves the view by (20, 0).
     */
    @JvmStatic
    fun translateView(view: View, deltaX: Float, deltaY: Float) {
        val vector: FloatArray = floatArrayOf(deltaX, deltaY)
        view.getMatrix().mapVectors(vector)
        view.translationY = view.translationY + vector[1]
        view.translationX = view.translationX + vector[0]
    }

}
