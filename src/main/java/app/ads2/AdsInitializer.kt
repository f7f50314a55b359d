/*
 * Prepares the ad libraries for users who are not inside the limit and subscribed. It sets
 * FirebaseHolder.isInitialized, registers test devices with the Facebook and Google Mobile Ads
 * libraries, applies a request configuration, starts MobileAds with an ActivityDisposer as the
 * completion listener, and then calls ViewUtils.notifyReady. The flag is set before the brand
 * check, so a device that returns there still counts as initialized and later calls stop early.
 */
package app.ads2

import android.app.Activity
import android.os.Build
import android.os.RemoteException
import app.account.UserAccount
import app.ads3.ActivityDisposer
import app.common.ErrorLog
import app.firebase.FirebaseHolder
import app.setup.ViewUtils
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.facebook.ads.AdSettings
import java.util.Locale

class AdsInitializer(private val activity: Activity) {

    fun initialize() {
        if (UserAccount.isInsideLimitAndSubscribed()) {
            // prevent initialize ads.
            return
        }
        if (FirebaseHolder.isInitialized) {
            // already initialized
            return
        }
        // The flag is set before any SDK call, so every later call returns at the check above
        // whether or not the steps below succeed.
        FirebaseHolder.isInitialized = true
        if (com.bumptech.glide.e_2.l1 == null) {
            com.bumptech.glide.e_2.l1 = try {
                false
            } catch (e: Exception) {
                false
            }
        }
        // Huawei devices with the flag set skip the ad SDK setup.
        if (Build.BRAND.lowercase(Locale.getDefault()) == "huawei" && com.bumptech.glide.e_2.l1!!) {
            return
        }
        val context = activity
        AdSettings.addTestDevice("5e3a081e-16d8-4d0b-a416-c1b91b137ce5")
        val testDevices = listOf(
                "9952161AEE8B6A0205EAA10FC58EA6C6",
                "6DAC2FF37B8997708375451BB8490220",
                "1cfa49fb-66ca-4c64-9c3d-0ca5bcd180c9",
                "ae95c3e6-3218-4216-bec1-7d164092e250",
                "8277DBB6F8D35BF7BB22693E2C7866E0"
        )
        val builder = RequestConfiguration.Builder()
        builder.setTestDeviceIds(testDevices)
        val adConfiguration = builder.build()
        val childDirected = adConfiguration.tagForChildDirectedTreatment
        val underAge = adConfiguration.tagForUnderAgeOfConsent
        // The lock keeps the read, compare and write of the SDK configuration together for every
        // thread that uses the same lock.
        synchronized(MobileAds::class.java) {
            val previous = MobileAds.getRequestConfiguration()
            // Only push the configuration to the SDK when it changed.
            if (previous.testDeviceIds != adConfiguration.testDeviceIds || (previous.tagForChildDirectedTreatment != childDirected || previous.tagForUnderAgeOfConsent != underAge)) {
                try {
                    MobileAds.setRequestConfiguration(adConfiguration)
                } catch (e: RemoteException) {
                    ErrorLog.error("Unable to set request configuration parcel.", e)
                }
            }
        }
        try {
            MobileAds.initialize(
                    context.applicationContext,
                    ActivityDisposer(context)
            )
        } catch (e: Exception) {
            app.internal.k_2.t(e)
        }
        // notifyReady runs twice: once now on the calling thread and once later, when the posted
        // call reaches the UI thread.
        context.runOnUiThread(ViewUtils::notifyReady)
        ViewUtils.notifyReady()
    }
}
