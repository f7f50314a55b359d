/*
 * Immutable distortion settings: swirl or bulge, with a scale, a radius and a point.
 */
package com.zenvato.alaWad3k.kot.model

import android.graphics.PointF

import androidx.annotation.Keep

@Keep
class Bulge constructor(val which:BulgeTypes, val scale:Float, val radius:Float, val point:PointF) {
    enum class BulgeTypes {
        swirl,
        bulge
    }
}
