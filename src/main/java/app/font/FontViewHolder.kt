/*
 * Handles taps on a font row. On an adapter with useCustomFolder, a tap on the first row goes to a
 * CacheHelper/ShareTask call and returns at once. Any other tap raises the font's usability, loads
 * its typeface and passes it to the adapter's listener, then logs the font name through
 * SearchLauncher.logEvent. User-mode fonts are loaded from a file and other fonts from the
 * activity's assets; the boolean passed to onFontSelected tells the listener which.
 */
package app.font

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import search.SearchLauncher
import app.cache.CacheHelper
import app.listeners.ShareTask
import app.ui.BaseTaskDescriptionActivity
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.other.Font
import com.facebook.appevents.g_2
import com.facebook.internal.n0_2
import java.io.File

class FontViewHolder(val adapter: FontAdapter, view: View) : RecyclerView.ViewHolder(view),
    View.OnClickListener {

    val nameView : TextView = itemView.findViewById(R.id.font_item)
    /**
     * Assigned in FontAdapter.onBindViewHolder before the row can be tapped; reading it before
     * binding throws.
     */
    lateinit var font : Font

    init {
        nameView.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        n0_2.a(v)
        val position = adapterPosition
        // The bundled adapter passes useCustomFolder as false, so its row 0 is an ordinary font
        // and falls through to selection.
        if(position == 0 && adapter.useCustomFolder == true){
            CacheHelper(6).initialize(ShareTask(this, 2), adapter.hostRef.get()!!, false)
            return
        }
        val activity = adapter.hostRef
        val isUserFont = adapter.userMode
        if(isUserFont) {
            // Usage is recorded before the typeface is loaded, so the count rises even if the file
            // load below fails.
            recordUsage()
            val method = font.fontName
            adapter.listener?.let {
                try {
                    // A file that cannot be parsed is caught here and reported with a toast; the
                    // asset branch below has no such catch.
                    val typeface = Typeface.createFromFile(File(method))
                    it.onFontSelected(typeface, method, true)
                }catch (e: Exception){
                    e.printStackTrace()
                    Toast.makeText(activity.get(), "الفونت ده مش قابل للاستخدام", Toast.LENGTH_LONG).show()
                }
            }
            val context = itemView.context
            val params = Bundle()

            params.putString("method", method)
            SearchLauncher.logEvent(params, context, 8)
        }else{
            recordUsage()
            val method = font.fontName
            adapter.listener?.let {
                val typeface =
                    Typeface.createFromAsset((activity.get() as BaseTaskDescriptionActivity).assets, method)
                it.onFontSelected(typeface, method, false)
            }
            val context = itemView.context
            val params = Bundle()
            params.putString("method", method)
            SearchLauncher.logEvent(params, context, 8)
        }
    }
    fun recordUsage() {
        font.increaseUsablilty()
        // Passes the font name and the incremented count to g_2.l.
        g_2.l(adapter.hostRef.get(), font.fontName, font.usability)
    }
}
