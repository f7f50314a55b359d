/*
 * Updates the Facebook SDK wrapper's service-connected flag from billing listener calls routed
 * through a Java dynamic proxy, and returns null for every proxied call.
 */
package app.billing

import app.crash2.CrashShield
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

// Kind 0 records the billing client's connection state from the proxied listener callbacks.
class BillingProxyHandler(val kind: Int) : InvocationHandler {

    override fun invoke(proxy: Any, method: Method, args: Array<out Any>?): Any? {
        when (kind) {
            // Work is skipped once CrashShield reports this handler as crashed, and any throwable
            // is recorded with markCrashed instead of reaching the caller.
            0 -> if (!CrashShield.isCrashed(this)) {
                try {

                    // Setup is matched by the exact method name, while disconnection is matched by
                    // a name suffix.
                    if (method.name == "onBillingSetupFinished") {
                        InAppPurchaseBillingClientWrapper.isServiceConnected().set(true);
                    } else if (method.name.endsWith("onBillingServiceDisconnected")) {
                        InAppPurchaseBillingClientWrapper.isServiceConnected().set(false);
                    }
                } catch (e: Throwable) {
                    CrashShield.markCrashed(this, e);
                }

            }
            else -> if (!CrashShield.isCrashed(this)) {
                try {

                } catch (e: Throwable) {
                    CrashShield.markCrashed(this, e);
                }
            }
        }

        return null
    }
}
