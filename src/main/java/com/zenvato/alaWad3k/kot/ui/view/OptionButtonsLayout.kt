/*
 * A ConstraintLayout that, when inflated from XML, inflates the image_options layout into itself
 * through data binding and gives the binding a reference to this view. onPositionSelected is a
 * listener field that callers can set.
 */
package com.zenvato.alaWad3k.kot.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.zenvato.alaWad3k.R
import databinding.ImageOptionsBinding
import listeners.PositionListener

class OptionButtonsLayout : ConstraintLayout {
    /**
     * This code-only constructor skips inflateBinding, so bi stays uninitialized until
     * inflateBinding is called.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflateBinding()
    }

    lateinit var bi: ImageOptionsBinding
    var onPositionSelected: PositionListener? = null

    fun inflateBinding() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        bi = DataBindingUtil.inflate(inflater, R.layout.image_options, this, true)
        bi.setView(this)
    }
}
