/*
 * Loads the file list from FilterManager.loadImages off the main thread and sets it on the
 * listener's albumsData.
 */
package app.async

import android.content.Context
import android.os.AsyncTask
import com.zenvato.alaWad3k.AppController
import app.filters.FilterManager
import app.internal.k_2
import java.io.File
import listeners.ResultsListener
import ui.gallery.AlbumsFragment

class ListFetchTask(private val hidden: Boolean, private val onImageResults: ResultsListener) : AsyncTask<String, Void, List<File>>() {

    override fun doInBackground(vararg p0: String): List<File> {
        val context: Context = AppController.appContext
        return FilterManager.loadImages(0, k_2.m(), hidden)
    }

    /**
     * The listener must be an AlbumsFragment, or the cast throws ClassCastException.
     */
    override fun onPostExecute(v: List<File>) {
        super.onPostExecute(v)
        (onImageResults as AlbumsFragment).albumsData.setValue(v)
    }
}
