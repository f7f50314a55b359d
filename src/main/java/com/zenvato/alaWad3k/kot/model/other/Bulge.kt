/*
 * Immutable swirl or bulge distortion described by scale, radius and a point.
 */
package com.zenvato.alaWad3k.kot.model.other

import android.graphics.PointF

import androidx.annotation.Keep

@Keep
class Bulge(
    val which: BulgeTypes, val scale: Float, val radius: Float, val point: PointF
) {

    enum class BulgeTypes {
        swirl, bulge
    }
}
