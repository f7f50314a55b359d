/*
 * Subclasses inherit three things: a context wrapped by ViewPump before the framework attaches it,
 * a method that sets the recents entry, and cleanup of the timers list on destroy. Nothing here
 * calls applyTaskDescription, so each subclass has to call it itself.
 */
package app.ui

import androidx.core.content.ContextCompat
import android.app.ActivityManager
import android.graphics.BitmapFactory
import android.os.Build
import android.content.Context
import app.backpress.FragmentBackActivity
import com.zenvato.alaWad3k.R
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Base activity that wraps its base context, sets the task description shown in recents
 * and cancels registered timers on destroy.
 */
abstract class BaseTaskDescriptionActivity : FragmentBackActivity() {

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context))
    }

    fun applyTaskDescription() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 28 the icon is passed as a resource id. Older levels need a Bitmap, so the
            // launcher icon is decoded from resources there.
            val taskDescription: ActivityManager.TaskDescription = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ActivityManager.TaskDescription(
                    getString(R.string.app_name),
                    R.mipmap.ic_launcher,
                    ContextCompat.getColor(this, R.color.colorAccent)
                )
            } else {
                ActivityManager.TaskDescription(
                    getString(R.string.app_name),
                    BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher),
                    ContextCompat.getColor(this, R.color.colorAccent)
                )
            }
            setTaskDescription(taskDescription)
        }
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy means no further scheduled timer runs start once the
        // activity is gone.
        timers.forEach { timer ->
            when (timer) {
                is Timer -> timer.cancel()
                is TimerTask -> timer.cancel()
            }
        }
        super.onDestroy()
    }

    /**
     * Typed as Any so that Timer and TimerTask objects can share one list. Entries of any other
     * type are kept but skipped on destroy.
     */
    val timers: ArrayList<Any> = ArrayList()
}
