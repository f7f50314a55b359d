/*
 * Updates the device's security provider through Google Play services, then builds a TLSv1.2
 * SSLContext and engine, all inside one try block. Any Exception from these steps is printed and
 * swallowed, so install returns normally whether or not the provider was updated.
 */
package app.init

import android.content.Context
import com.zenvato.alaWad3k.AppController
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import app.internal.k_2
import com.google.android.gms.security.ProviderInstaller

class SecurityProviderInstaller(private val controller: AppController) {

    fun install() {
        AppController.AppContextHelper

        try {
            val context: Context = k_2.m()
            // Throws the repairable or not-available Play services exceptions caught below when
            // the provider cannot be installed.
            ProviderInstaller.installIfNeeded(context)
            val sslContext: SSLContext = SSLContext.getInstance("TLSv1.2")
            // Null arguments use the default key managers, trust managers and random source. The
            // created engine is not kept.
            sslContext.init(null, null, null)
            sslContext.createSSLEngine()
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
