/*
 * Header bar that inflates app_main_header_view into itself, shows a title in its title label and
 * passes back-button clicks to a StrokeTextClickListener built around this view. The code-only
 * constructor leaves the title empty. The XML constructors first read the title from the
 * HeaderView styleable and then fill the label.
 */
package com.zenvato.alaWad3k.kot.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvato.alaWad3k.R
import listener.StrokeTextClickListener

class HeaderView : ConstraintLayout {
    var onHeaderAction: OnHeaderActionListener? = null
    /**
     * Only the XML constructors set this field; setTitleText changes the label but leaves this
     * value as it was.
     */
    var title = ""

    lateinit var titleLabel: TextView

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.app_main_header_view, this)
        titleLabel = findViewById(R.id.title)
        titleLabel.text = title
        findViewById<ImageButton>(R.id.back_button).setOnClickListener(StrokeTextClickListener(this))
    }
    constructor(context: Context, attrs: AttributeSet)  : super(context, attrs) {
        init(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * This needs titleLabel, which every constructor sets once the layout is inflated.
     */
    fun setTitleText(title: String) {
        titleLabel.text = title
    }

    private fun init(context: Context, attrs: AttributeSet) {
        inflate(getContext(), R.layout.app_main_header_view, this)
        // Default style attribute and resource are both 0, so the title can come only from the XML
        // attributes or the theme.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderView, 0, 0)
        try {
            // First attribute of the HeaderView styleable holds the title text
            title = typedArray.getString(0) ?: ""
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading the string
            // throws.
            typedArray.recycle()
        }
        titleLabel = findViewById(R.id.title)
        titleLabel.text = title
        findViewById<ImageButton>(R.id.back_button).setOnClickListener(StrokeTextClickListener(this))
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
