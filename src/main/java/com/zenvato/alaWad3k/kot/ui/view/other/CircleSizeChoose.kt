/*
 * Draws a disc at (center, center) with a CLEAR transfer mode, so it erases the pixels under it to
 * transparent instead of painting a color. The size of the erased spot follows the paint's stroke
 * width, which setCircleWidth changes before scaling the whole view up threefold.
 */
package com.zenvato.alaWad3k.kot.ui.view.other

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import app.util2.LayoutDispatcher

class CircleSizeChoose : View {

    constructor(context: Context?) : super(context) {
        setupPaint()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        setupPaint()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupPaint()
    }


    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Every constructor calls this, so each instance registers one LayoutDispatcher global-layout
     * listener besides setting up the paint.
     */
    fun setupPaint() {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 10f
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        paint.isDither = false
        viewTreeObserver.addOnGlobalLayoutListener(LayoutDispatcher(this, 25))

    }

    var center = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The radius stays 10, but FILL_AND_STROKE adds half the stroke around it. For example,
        // setCircleWidth(20) erases a spot of radius 10 + 20/2 = 20 px, which shows as 60 px after
        // the 3x scale.
        canvas.drawCircle(center, center, 10f, paint)
    }

    fun setCircleWidth(i: Int) {
        paint.strokeWidth = i.toFloat()
        scaleY = 3f
        scaleX = 3f
        invalidate()
    }
}
