/*
 * Base activity that wraps its base context with ViewPump, so view inflation can be intercepted in
 * this activity and every subclass.
 */
package com.zenvato.alaWad3k.kot.ui.activty

import android.annotation.SuppressLint
import android.content.Context
import com.zenvato.alaWad3k.kot.ui.activty.base.BackFragmentFragmentActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper

@SuppressLint("Registered")
open class BaseActivity : BackFragmentFragmentActivity() {

    override fun attachBaseContext(newBase: Context?) {
        // newBase must not be null, or the non-null assertion throws.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }
}
