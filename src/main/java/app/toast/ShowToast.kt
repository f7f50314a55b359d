@file:JvmName("ShowToast")

package app.toast

import android.content.Context
import android.widget.Toast

/** A short toast with [text]; nothing without a context. */
fun showToast(context: Context?, text: String?) {
    if (context == null) return
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
