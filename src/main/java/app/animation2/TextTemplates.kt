package app.animation2

import android.graphics.Typeface
import android.widget.TextView

/** Shows a closing statement of the spy game in the result's bold style. */
fun TextView.initTemplate3(statement: String) {
    setTypeface(typeface, Typeface.BOLD)
    text = statement
}
