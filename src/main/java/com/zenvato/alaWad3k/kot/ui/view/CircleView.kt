/*
 * Custom view that draws one anti-aliased filled circle, as large as fits and centered inside the
 * padded content area. Both constructors create the Paint through init, so onDraw can rely on it
 * being set. Assigning circleColor stores the value and calls invalidate, so the next draw uses
 * the new color.
 */
package com.zenvato.alaWad3k.kot.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class CircleView : View {
    private var paint: Paint? = null

    var circleColor: Int = Color.RED
    set(value) {
        field = value
        invalidate()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        init()
    }

    private fun init() {
        paint = Paint()
        paint!!.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width
        val height = height
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        val paddingTop = paddingTop
        val paddingBottom = paddingBottom
        val contentWidth = width - (paddingRight + paddingLeft)
        val contentHeight = height - (paddingBottom + paddingTop)
        // Integer math: with width 100, height 60 and padding 10 on each side, content is 80 by
        // 40, radius is 20 and the center is (50, 30); odd sizes truncate down.
        val radius = Math.min(contentWidth, contentHeight) / 2
        val centerX = contentWidth / 2 + paddingLeft
        val centerY = contentHeight / 2 + paddingTop
        val paint = paint
        paint!!.color = circleColor
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius.toFloat(), paint)
    }

}
