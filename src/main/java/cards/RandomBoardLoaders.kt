package cards

import android.os.Handler
import android.os.Looper
import androidx.sqlite.db.SimpleSQLiteQuery
import app.config.Actor
import app.config.Fas
import app.data.ContentDbHelper
import com.bumptech.glide.load.model.GlideUrl
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.CurrentBoard

/*
 * The forehead game's next card: one random row of the content database that is marked valid for
 * the game, limited to the chosen kinds (an empty list means any kind), handed to callback as the
 * board to show and its image url. Nothing is called when no row matches. Run off the main thread;
 * the callback runs on the main thread, where the game's events are set and read (an event set from
 * another thread can be replaced by the next one before the screen has read it).
 */

/** A random film/series card (a fas row): the title, its source as the subtitle. */
fun randFasLoader(shownItems: List<Int>, callback: (CurrentBoard, GlideUrl) -> Unit) {
    val cursor = ContentDbHelper.getDatabase().query(
        SimpleSQLiteQuery(
            "SELECT id, name, ver, keywords FROM fas WHERE is_valid_for_game == 1" +
                kindFilter(shownItems) + " ORDER BY RANDOM() LIMIT 1",
            shownItems.toTypedArray()
        )
    )
    val fas = cursor.use {
        if (!it.moveToFirst()) return
        Fas().apply {
            id = it.getInt(0)
            name = it.getString(1)
            ver = it.getInt(2)
            sourceName = it.getString(3)
        }
    }
    val url = fas.createRequest()
    val board = CurrentBoard(fas.name ?: "", fas.sourceName ?: "", url.toStringUrl())
    Handler(Looper.getMainLooper()).post { callback(board, url) }
}

/** A random actor card: the actor's name and picture. */
fun randActorLoader(shownItems: List<Int>, callback: (CurrentBoard, GlideUrl) -> Unit) {
    val cursor = ContentDbHelper.getDatabase().query(
        SimpleSQLiteQuery(
            "SELECT id, name, ver FROM actor WHERE is_valid_for_game == 1" +
                kindFilter(shownItems) + " ORDER BY RANDOM() LIMIT 1",
            shownItems.toTypedArray()
        )
    )
    val actor = cursor.use {
        if (!it.moveToFirst()) return
        Actor().apply {
            id = it.getInt(0)
            name = it.getString(1)
            ver = it.getInt(2)
        }
    }
    val url = actor.createRequest()
    val board = CurrentBoard(actor.name ?: "", "", url.toStringUrl())
    Handler(Looper.getMainLooper()).post { callback(board, url) }
}

/** " AND kind IN (?, ?, ...)" with one placeholder per kind, or nothing for no kinds. */
private fun kindFilter(kinds: List<Int>): String =
    if (kinds.isEmpty()) "" else kinds.joinToString(", ", " AND kind IN (", ")") { "?" }
