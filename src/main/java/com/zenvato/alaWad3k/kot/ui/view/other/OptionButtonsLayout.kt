/*
 * A ConstraintLayout that inflates the image_options data-binding layout into itself. It sets the
 * binding's optionButtons variable to this view, so layout expressions can reach the view and its
 * onPositionSelected listener.
 */
package com.zenvato.alaWad3k.kot.ui.view.other

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.binding.OptionButtonsBaseBinding
import com.zenvato.alaWad3k.R
import listeners.LibraryItemListener

class OptionButtonsLayout : ConstraintLayout {

    /**
     * This constructor skips initView, so bi stays uninitialized and reading it throws
     * UninitializedPropertyAccessException. A null context fails at the !!.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView()
    }

    lateinit var bi: OptionButtonsBaseBinding

    public fun initView() {
        val binder: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        bi = DataBindingUtil.inflate(
            binder,
            R.layout.image_options, this, true
        )
        bi.optionButtons = this
    }

    var onPositionSelected: LibraryItemListener? = null
}
