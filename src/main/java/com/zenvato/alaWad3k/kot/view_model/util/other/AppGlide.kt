/*
 * Subclasses Glide's AppGlideModule with both hooks empty, so the builder and the registry pass
 * through unchanged.
 */
package com.zenvato.alaWad3k.kot.view_model.util.other

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry

import com.bumptech.glide.module.AppGlideModule

/**
 * Glide module without custom options or components.
 */
class AppGlide : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
    }
}
