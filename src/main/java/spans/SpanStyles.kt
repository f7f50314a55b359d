package spans

import android.view.View
import app.spannable.SpanFactory
import app.spannable.StyledSpan

/** Text color (an ARGB color). */
fun colorSpan(color: Int): StyledSpan = SpanFactory.color(color)

/** A tap on the text goes to [listener]. */
fun clickSpan(listener: View.OnClickListener): StyledSpan = SpanFactory.clickSpan(listener)
