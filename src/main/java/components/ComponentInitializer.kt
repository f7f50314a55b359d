package components

import android.content.Context
import com.google.firebase.FirebaseApp

/** Starts the Firebase components that the database, auth and storage calls rest on. */
object ComponentInitializer {
    fun initialize(context: Context) {
        FirebaseApp.initializeApp(context)
    }
}
