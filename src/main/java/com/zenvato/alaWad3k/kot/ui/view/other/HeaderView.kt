/*
 * A header bar that inflates its own layout, reads a title and a hide-back flag from XML
 * attributes, and hands back-button clicks to a ClickDispatcher. Every constructor runs initView,
 * so titleLabel is always assigned once construction ends. onHeaderAction holds a BackPressHandler
 * that the code here only stores.
 */
package com.zenvato.alaWad3k.kot.ui.view.other

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.colors.ClickDispatcher
import app.ui.callbacks.BackPressHandler
import com.zenvato.alaWad3k.R

class HeaderView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    lateinit var titleLabel: TextView
    /**
     * Property initializers run before a secondary constructor's body, so these defaults are in
     * place before initView overwrites them.
     */
    var title = ""
    var hideBack = false

    fun initView(context: Context, attrs: AttributeSet?) {
        inflate(this.context, R.layout.app_main_header_view, this)
        // A null attrs, as passed by the one-argument constructor, yields the defaults: an empty
        // title and a visible back button. The TypedArray is recycled in finally, so it is
        // returned even if reading an attribute throws.
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.HeaderView, DEFAULT_STYLE, DEFAULT_STYLE
        )
        try {
            title = a.getString(1) ?: ""
            hideBack = a.getBoolean(0, false)
        } finally {
            a.recycle()
        }
        // Bind the sub views
        val backButton: ImageButton = findViewById(R.id.back_button)
        titleLabel = findViewById(R.id.title)
        titleLabel.text = title
        if (hideBack) backButton.visibility = View.GONE
        backButton.setOnClickListener(
            ClickDispatcher(
                this,
                8
            )
        )
    }

    var onHeaderAction: BackPressHandler? = null

    /**
     * titleLabel is lateinit and is assigned only in initView. On a view built with the
     * one-argument constructor, initView has also run, so this call sets the title.
     */
    fun setTitleText(title: String) {
        titleLabel.text = title
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    companion object {

        @JvmField
        val DEFAULT_STYLE = 0
    }
}
