/*
 * Runs two queries on the calling dispatcher: a random page of categories and a count of the whole
 * table. It then switches to Main to hand both to the callback. Each cursor and its pooled
 * statement are closed and released in finally blocks, so a failing read does not leak them.
 */
package app.cards.query

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.data.ContentDbHelper
import com.zenvato.alaWad3k.kot.repo.content_db.model.RoomCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Home feed's categories row: up to [limitResponse] random categories of the content database,
 * handed to [callback] on the main thread with the count of all categories.
 */
suspend fun RandomCategoryQuery(limitResponse: Int, callback: ListResultCallback) {
    val db = ContentDbHelper.getDatabase() as RoomDatabase
    val query = RoomSQLiteQuery.acquire("SELECT * FROM category ORDER BY RANDOM() LIMIT ?", 1)
    query.bindLong(1, limitResponse.toLong())
    db.assertNotSuspendingTransaction()
    val list = ArrayList<RoomCategory>()
    val cursor = DBUtil.query(db, query, false)
    try {
        val idxId = CursorUtil.getColumnIndexOrThrow(cursor, "id")
        val idxName = CursorUtil.getColumnIndexOrThrow(cursor, "name")
        val idxVer = CursorUtil.getColumnIndexOrThrow(cursor, "ver")
        while (cursor.moveToNext()) {
            list.add(RoomCategory().apply {
                id = cursor.getInt(idxId)
                name = cursor.getString(idxName)
                // The title copies the name, so both fields hold the same text.
                title = name
                ver = cursor.getInt(idxVer)
            })
        }
    } finally {
        cursor.close()
        query.release()
    }
    // This counts the whole table, not the page. With a limit of 10 and 40 categories, the
    // callback gets 10 items and a count of 40.
    val countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM category", 0)
    val countCursor = DBUtil.query(db, countQuery, false)
    val count = try {
        // A count query that returns no row reports 0.
        if (countCursor.moveToFirst()) countCursor.getInt(0) else 0
    } finally {
        countCursor.close()
        countQuery.release()
    }
    // The function resumes only after the callback returns on the main thread.
    withContext(Dispatchers.Main) { callback.onLoaded(count, list) }
}
