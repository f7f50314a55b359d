package com.zenvato.alaWad3k.kot.ui.view.other

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class CircleView : View {

    /**
     * onDraw reads paint with !!, so every constructor must assign it.
     */
    constructor(context: Context) : super(context) {
        paint = Paint().apply {
            isAntiAlias = true
        }


    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        paint = Paint().apply {
            isAntiAlias = true
        }
    }

    var paint: Paint? = null
    var color: Int = Color.RED
    /**
     * This fits the largest circle inside the padding. A 200x120 view with 10px padding on each
     * side gives 180x100 usable, radius 50 and centre (100, 60). Integer division drops odd half
     * pixels.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //Get the width of the View
        val viewWidth = width

        //Get the height of the view
        val viewHeight = height

        //Get left padding
        val pLeft = paddingLeft

        //Get right padding
        val pRight = paddingRight

        //Get top padding
        val pTop = paddingTop

        //Get bottom padding
        val pBottom = paddingBottom

        //Width inside the padding
        val usableWidth = viewWidth - (pRight + pLeft)

        //Height inside the padding
        val usableHeight = viewHeight - (pBottom + pTop)

        //Set circle with respect to smaller of width and height
        val diameter = Math.min(usableWidth, usableHeight)


        //Calculate the radius
        val radius = diameter / 2

        //Calculate the center X-coordinate
        val cx = pLeft + usableWidth / 2

        //Calculate the center Y-coordinate
        val cy = pTop + usableHeight / 2

        //Set the color
        paint!!.color = color

        //Draw the circle
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), radius.toFloat(), paint!!)
    }

    /**
     * Only the colour is stored here. It is copied to the paint on the redraw that invalidate
     * schedules.
     */
    fun setCircleColor(color: Int) {
        this.color = color
        invalidate()
    }

}
