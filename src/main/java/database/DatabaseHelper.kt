/*
 * Keeps one FirebaseDatabase instance, fetched by init or by the first getReference, and hands out
 * references to paths in it.
 */
package database

import android.content.Context
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

/** The app's entry to the Realtime Database. */
object DatabaseHelper {
    private var database: FirebaseDatabase? = null

    @JvmStatic
    fun init(context: Context) {
        if (database == null) database = FirebaseDatabase.getInstance()
    }

    @JvmStatic
    fun getReference(path: String): DatabaseReference {
        // Works even when init was never called, because it fetches and caches the instance
        // itself.
        val db = database ?: FirebaseDatabase.getInstance().also { database = it }
        return db.getReference(path)
    }
}
