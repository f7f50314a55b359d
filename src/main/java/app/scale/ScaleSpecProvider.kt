package app.scale

import app.spec.ScaleSpecValue

/** Answers about the scales a holder supports, from the smallest to the default one. */
interface ScaleSpecProvider {
    fun fitsScale(scale: Float): Boolean

    fun getDefaultScale(): Float

    fun getMinScale(): Float

    fun getSpec(): ScaleSpecValue

    fun isSupported(scale: Float): Boolean
}
