package app.account

import android.app.ActivityManager
import android.content.Context
import app.anr.AnrDetector
import com.zenvato.alaWad3k.AppController

/**
 * A job run later on a handler or executor. Kind 0 asks again for the user's subscription after a
 * failed read; kind 16 checks the process for an ANR.
 */
class DelayedRunnable(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> UserAccount.loadUserDevices(null)
            16 -> AnrDetector.checkForAnr(AppController.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        }
    }
}
