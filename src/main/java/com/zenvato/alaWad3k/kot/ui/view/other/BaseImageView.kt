/*
 * An AppCompatImageView whose drawing pass catches any Exception thrown by the superclass onDraw
 * and prints its stack trace, so a failing draw leaves that frame without the image instead of
 * ending the app. The three constructors only forward to the superclass.
 */
package com.zenvato.alaWad3k.kot.ui.view.other

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class BaseImageView : AppCompatImageView
{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: android.graphics.Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
