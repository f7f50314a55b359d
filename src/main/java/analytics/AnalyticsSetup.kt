package analytics

import android.app.Application
import com.facebook.appevents.AppEventsLogger

/** Turns on app-event logging for the app. */
object AnalyticsSetup {
    fun setup(application: Application) {
        AppEventsLogger.activateApp(application)
    }
}
