package math

/** The face-filter placement arithmetic the adjust screen repeats. */
object FloatOps {

    /** base - a * b * c * d (e.g. the key point x less its scaled share: cx - y * cx * 2 * scale). */
    @JvmStatic
    fun combine(a: Float, b: Float, c: Float, d: Float, base: Float): Float = base - a * b * c * d
}
