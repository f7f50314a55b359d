/*
 * Stores the server clock offset read from the realtime database. It saves the offset under
 * server_offset, where ServerTime.currentServerTime reads it, and adds it to the device clock to
 * set serverTimeMillis.
 */
package app.servertime

import android.content.Context
import com.zenvato.alaWad3k.AppController
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import timber.log.Timber

class ServerTimeListener : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // A null value counts as a zero offset.
        val offset = snapshot.getValue(Double::class.java) ?: 0.0
        val prefs = AppController.context.getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE)
        prefs.edit().putLong("server_offset", offset.toLong()).apply()
        ServerTime.serverTimeMillis = System.currentTimeMillis() + offset.toLong()
        Timber.d("AppWideX server time: ${ServerTime.serverTimeMillis} offset $offset")
    }

    /**
     * Falls back to the device clock and leaves the saved offset as it was.
     */
    override fun onCancelled(error: DatabaseError) {
        ServerTime.serverTimeMillis = System.currentTimeMillis()
    }
}
