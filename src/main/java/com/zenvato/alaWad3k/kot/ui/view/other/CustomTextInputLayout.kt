/*
 * Restyles the error label of a Material TextInputLayout every time an error is set.
 */
package com.zenvato.alaWad3k.kot.ui.view.other

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.zenvato.alaWad3k.R
import com.google.android.material.textfield.TextInputLayout
import app.util.dpToPx

class CustomTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextInputLayout(context, attrs, defStyle)
{
    override fun setError(sequence: CharSequence?)
    {
        super.setError(sequence)
        // The label is looked up after super.setError because that call is what creates and fills
        // it. If no view is found, the null-safe calls skip all styling. Each call reapplies end
        // alignment, a 5 dp top gap, the font whose asset path is held in the cairo_normal string,
        // and 11sp text.
        val errorTextView = findViewById<TextView>(R.id.textinput_error)
        errorTextView?.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
        errorTextView?.setPadding(0, context.dpToPx(5f), 0, 0)
        errorTextView?.typeface = Typeface.createFromAsset(context?.assets, context.getString(R.string.cairo_normal))
        errorTextView?.textSize = 11f
    }
}
