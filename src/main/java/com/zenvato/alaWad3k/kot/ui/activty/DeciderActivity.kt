/*
 * Serves as the entry activity. It closes duplicate launcher starts, passes each incoming intent
 * to the deep link handler, and shows a splash layout with a ContentDbHelper only on Huawei
 * devices that meet two more conditions.
 */
package com.zenvato.alaWad3k.kot.ui.activty

import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.zenvato.alaWad3k.R
import com.bumptech.glide.e_2
import com.facebook.appevents.i_2

import deeplink.DeepLinks

import app.data.ContentDbHelper

import app.account.UserAccount

@Suppress("DEPRECATION")
class DeciderActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A launcher MAIN intent reaching an instance that is not the task root means the app's
        // task already exists. This copy finishes without doing any work.
        if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action != null
            && intent.action!!.startsWith(Intent.ACTION_MAIN)) {

            finish()

            return
        }

        DeepLinks.handleDynamicLink(
            this,
            intent
        )

        if (e_2.l1 == null) {
            val x: Boolean? = try {
                false
            } catch (ex: Exception) {
                false
            }
            e_2.l1 = x
        }

        // The brand is lowercased, so any capitalisation of "huawei" matches.
        if (Build.BRAND.lowercase() == "huawei"
            && e_2.l1!!
            && !UserAccount.isInsideLimitAndSubscribed()) {

            setContentView(R.layout.activity_splash)

            ContentDbHelper(this)
        }

        i_2.g(this@DeciderActivity)
    }

    override fun onNewIntent(intent: Intent?) {

        super.onNewIntent(intent)

        // setIntent makes later getIntent calls return the new intent. The deep link is then
        // handled just as in onCreate.
        setIntent(intent)
        DeepLinks.handleDynamicLink(
            this,
            intent
        )
    }

    /**
     * These lifecycle overrides only call super.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }
}
