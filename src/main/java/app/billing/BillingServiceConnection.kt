/*
 * Turns the bound billing binder into a service object through reflection and publishes it as
 * BillingTracker.billingService when the service connects.
 */
package app.billing

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import app.crash2.CrashShield
import com.facebook.FacebookSdk

class BillingServiceConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        val context: Context = FacebookSdk.getApplicationContext()
        var billingObject: Any? = null
        if (!CrashShield.isCrashed(BillingReflector::class.java)) {
            try {
                // Calls the Stub class's asInterface through BillingReflector with the binder,
                // unless CrashShield marks the reflector as crashed.
                billingObject = BillingReflector.invokeMethod(context, "com.android.vending.billing.IInAppBillingService\$Stub", "asInterface", null, arrayOf(service));
            } catch (e: Throwable) {
                CrashShield.markCrashed(BillingReflector::class.java, e);
            }
        }
        // Assigned even when the call was skipped or threw, so the tracker then holds null.
        BillingTracker.billingService = billingObject;
    }

    override fun onServiceDisconnected(name: ComponentName) {
    }
}
