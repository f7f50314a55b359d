/*
 * Lists fonts in a RecyclerView and draws each row's sample text in that font, loading it from a
 * file path in user mode or from the app assets otherwise. The list passed in is sorted once at
 * construction, from highest to lowest usability. Because the caller's list object is reordered in
 * place, row positions follow that order. Rows are built and bound as FontViewHolder objects,
 * which read this adapter's listener, host reference and flags when clicked. The companion helper
 * creates the user font folder under the e_2.l() path when l3_2.e returns true.
 */
package app.font

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.filters.FilterManager
import app.ui.BaseTaskDescriptionActivity
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.other.Font
import com.google.android.gms.internal.measurement.l3_2
import app.internal.k_2
import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections

class FontAdapter(host: BaseTaskDescriptionActivity, val fonts: ArrayList<Font> , val userMode: Boolean, val useCustomFolder: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * This mutates the caller's list. For example, usabilities 3, 9, 0 become 9, 3, 0, so the most
     * used font sits at position 0.
     */
    init {
        // sort from most to least used
        Collections.sort(fonts, Collections.reverseOrder(compareBy<Font> { it.usability }))
    }

    /**
     * The activity is held only weakly, so get() can return null, and that null is what the Toast
     * and asset calls below then receive.
     */
    val hostRef = WeakReference<BaseTaskDescriptionActivity>(host)

    /**
     * Set after construction by FontsFragment; view holders skip the callback when it is null.
     */
    var listener : FontListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int){
        val holder = holder as FontViewHolder
        val font = fonts[position]
        holder.font = font
        with(holder.nameView) {
            if(userMode) {
                // In user mode the first row shows "+" instead of a sample, matching the
                // placeholder the fragment puts first.
                if(holder.adapterPosition == 0){
                    text = "+"
                }
                else{
                    setText(R.string.khaled_quote)
                    val method = font.fontName
                    // A missing file leaves the current typeface in place. A file that fails to
                    // load only shows a toast, so binding continues for the other rows.
                    if(File(method).exists()) {
                        try {
                            typeface = Typeface.createFromFile(File(method))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(hostRef.get(), "فيه فونت او اكتر متقروش", Toast.LENGTH_LONG).show()
                        }
                    }
                }


            }
            else{

                // Only the asset named impact.ttf gets the English sample string; every other font
                // shows the same quote.
                if (font.fontName == "impact.ttf" )
                    setText(R.string.english_AlaWad3k)
                else
                    setText(context.resources.getString(R.string.khaled_quote))
                try {
                    // Asset fonts are opened by their file name relative to the assets root; any
                    // failure goes to k_2.t.
                    typeface = Typeface.createFromAsset(hostRef.get()?.assets, font.fontName)
                } catch (e: Exception) {
                    k_2.t(e)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_font, parent, false)
        return FontViewHolder(
            this,
            view
        )
    }

    override fun getItemCount(): Int = fonts.size

    companion object {
        /**
         * This only runs when l3_2.e(213, activity) returns true. The base folder is created first
         * through FilterManager.createFolder, because mkdir does not create missing parent
         * folders.
         */
        fun createFontsFolder(adapter: FontAdapter) = with(adapter) {
            if (l3_2.e(213,
                    hostRef.get()
                )
            ) {
                val fontsFolder = File(
                    com.bumptech.glide.e_2.l() + "/فونتات علي وضعك"
                )
                FilterManager.createFolder(com.bumptech.glide.e_2.l())

                fontsFolder.mkdir()
                Toast.makeText(
                    hostRef.get(),
                    "الفولدر اتعمل خلاص في الذاكره الداخليه داخل فولدر Downloads يلا حط فيه فونتات",
                    Toast.LENGTH_LONG
                ).show();
            }
        }
    }

}
