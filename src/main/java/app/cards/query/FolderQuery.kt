/*
 * Reads every row of the faces table or the actor table on the IO dispatcher, maps each row to a
 * model object, and passes the list and its size to the callback on the main thread. The two
 * readers share rows, which walks the cursor and closes it.
 */
package app.cards.query

import androidx.sqlite.db.SimpleSQLiteQuery
import app.config.Actor
import app.config.Fas
import com.zenvato.alaWad3k.kot.repo.content_db.ContentDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A whole library folder of the content database ("fas": every face, "people": every actor), in id
 * order, loaded off the main thread and handed to the callback on the main thread.
 */
object FolderQuery {
    @JvmStatic
    fun load(parent: String, callback: ListResultCallback) {
        GlobalScope.launch(Dispatchers.IO) {
            // Any parent other than "fas", null included, reads the actor table.
            val list: List<Any> = if (parent == "fas") faces() else people()
            // The reported count is the size of this list, not a separate count query.
            withContext(Dispatchers.Main) { callback.onLoaded(list.size, list) }
        }
    }

    private fun faces(): List<Any> = rows("SELECT id, name, normalizedName, type, ver, kind, width, height FROM fas ORDER BY id") {
        Fas().apply {
            // Column indexes follow the SELECT order, so a change to the column list must change
            // these indexes too.
            id = it.getInt(0); name = it.getString(1); normalizedName = it.getString(2); type = it.getInt(3)
            ver = it.getInt(4); kind = it.getInt(5); imageWidth = it.getInt(6); imageHeight = it.getInt(7)
        }
    }

    private fun people(): List<Any> = rows("SELECT id, name, normalizedName, ver, width, height FROM actor ORDER BY id") {
        Actor().apply {
            id = it.getInt(0); name = it.getString(1); normalizedName = it.getString(2)
            ver = it.getInt(3); imageWidth = it.getInt(4); imageHeight = it.getInt(5)
        }
    }

    /**
     * use closes the cursor even when mapping a row throws.
     */
    private fun rows(sql: String, row: (android.database.Cursor) -> Any): List<Any> =
        ContentDb.getInstance().query(SimpleSQLiteQuery(sql)).use { c ->
            val list = ArrayList<Any>()
            while (c.moveToNext()) list.add(row(c))
            list
        }
}
