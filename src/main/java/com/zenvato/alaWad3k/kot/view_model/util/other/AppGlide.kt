package com.zenvato.alaWad3k.kot.view_model.util.other

import android.content.Context

import com.bumptech.glide.b_2
import com.bumptech.glide.f_2
import com.google.android.gms.internal.ads.mv

import app.dispatch3.CoroutineScopes

/**
 * Glide module without custom options or components.
 */
class AppGlide : CoroutineScopes() {

    override fun applyOptions(context: Context, builder: f_2?) {
    }

    override fun registerComponents(context: Context?, glide: b_2?, registry: mv) {
    }
}
