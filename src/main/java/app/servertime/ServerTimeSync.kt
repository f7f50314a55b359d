/*
 * Registers a ServerTimeListener on the database's .info/serverTimeOffset path. If that throws,
 * serverTimeMillis falls back to the device clock.
 */
package app.servertime

import com.google.firebase.database.FirebaseDatabase

object ServerTimeSync {
    suspend fun sync() {
        try {
            val ref = FirebaseDatabase.getInstance().getReference(".info/serverTimeOffset")
            ref.addValueEventListener(ServerTimeListener())
        } catch (e: Exception) {
            ServerTime.serverTimeMillis = System.currentTimeMillis()
            e.printStackTrace()
        }
    }
}
