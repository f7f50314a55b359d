package host

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.internal.k_2
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A link as it arrives on the phone: a VIEW intent from the browser, resolved through the manifest's filters and
 * started in the activity that takes it (for a user past the onboarding pages); returns the intent of the screen
 * that activity opens next.
 */
object LinkArrival {
    fun arrive(link: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        k_2.n(null)?.finish() // the app is off screen: a main screen an earlier start left on record is gone
        app.getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE).edit().putBoolean("isSlideShown", true).commit()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val taker = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(taker.name) as Class<Activity>, intent.setClassName(app, taker.name)).setup()
        return shadowOf(app).nextStartedActivity
    }
}
