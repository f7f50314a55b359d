/*
 * A Glide bitmap transformation with two modes chosen by the direction string. "center" draws the
 * source once, then 20 more times at low opacity, each copy scaled larger about the image center,
 * onto a new bitmap, giving a zoom-like blur. "vertical" and "horizontal" both run a box blur
 * along each pixel row with a running sum and write opaque pixels into a copy of the source
 * pixels. Radius and direction both feed the disk cache key, so instances configured differently
 * are cached separately.
 */
package app.imageedit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

internal class BlurTransformation(private val radius
                                  : Float, isVertical: String // "vertical", "horizontal" or "center"
) : BitmapTransformation() {
    private val direction: String = isVertical

    /**
     * Glide keys cached results on this digest; for example, radius 3.0 with "center" hashes the
     * text "blur transformation3.0center".
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("blur transformation$radius$direction".toByteArray(Charsets.UTF_8))
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val w: Int
        val h: Int
        val input: IntArray?
        val output: IntArray?
        if (direction != "center") {
            w = toTransform.width
            h = toTransform.height
            input = IntArray(w * h)
            output = IntArray(w * h)
            toTransform.getPixels(input, 0, w, 0, 0, w, h)
            toTransform.getPixels(output, 0, w, 0, 0, w, h)
        } else {
            w = 0
            h = 0
            input = null
            output = null
        }
        if (direction == "center") {
            val b = Bitmap.createBitmap(toTransform.width, toTransform.height, Bitmap.Config.ARGB_4444)
            val c = Canvas(b)
            val m = Matrix()
            val p = Paint()
            c.drawBitmap(toTransform, m, p)
            // An alpha of 51 out of 255 makes each extra layer about 20% opaque.
            p.alpha = 51
            for (i in 0..19) {
                // The scale grows by radius on each pass, pivoting on the integer half of each
                // side: with radius 0.05, pass 0 scales by 1.0 and pass 19 by 1.95.
                m.setScale(i * radius + 1, i * radius + 1, (toTransform.width / 2).toFloat(), (toTransform.height / 2).toFloat())
                c.drawBitmap(toTransform, m, p)
            }
            return b
        } else if (direction == "vertical" || direction == "horizontal") {
            for (y in 0 until h) {
                var red = 0
                var green = 0
                var blue = 0
                for (x in 0 until w) {
                    // The first pixel of a row sums the whole window from -radius to +radius.
                    // Indices past either edge are clamped to the edge pixel, so edge pixels can
                    // be counted more than once.
                    if (x == 0) {
                        for (i in (-radius).toInt()..radius.toInt()) {
                            var ix = x + i
                            if (ix < 0) {
                                ix = 0
                            } else if (ix >= w) {
                                ix = w - 1
                            }
                            val rgb = input!![y * w + ix]
                            red += Color.red(rgb)
                            green += Color.green(rgb)
                            blue += Color.blue(rgb)
                        }
                    } else {
                        // Each later pixel slides the window: it adds the pixel entering at
                        // x+radius and subtracts the one leaving at x-1-radius, both clamped. For
                        // radius 2.5 that is x+2 in and x-3 out, which keeps the window at five
                        // entries.
                        var ix = (x + radius).toInt()
                        if (ix < 0) {
                            ix = 0
                        } else if (ix >= w) {
                            ix = w - 1
                        }
                        var rgb = input!![y * w + ix]
                        red += Color.red(rgb)
                        green += Color.green(rgb)
                        blue += Color.blue(rgb)
                        ix = x - 1 - radius.toInt()
                        if (ix < 0) {
                            ix = 0
                        } else if (ix >= w) {
                            ix = w - 1
                        }
                        rgb = input[y * w + ix]
                        red -= Color.red(rgb)
                        green -= Color.green(rgb)
                        blue -= Color.blue(rgb)
                    }
                    // Divides by the window size 2*radius+1: radius 2 gives 5, so a red sum of 600
                    // becomes 120. Each channel is clamped to 0..255 and alpha is forced to 255.
                    var r = (red / (2 * radius.toInt() + 1)).toInt()
                    r = if (r < 0) 0 else Math.min(r, 255)
                    var g = (green / (2 * radius.toInt() + 1)).toInt()
                    g = if (g < 0) 0 else Math.min(g, 255)
                    var b = (blue / (2 * radius.toInt() + 1)).toInt()
                    b = if (b < 0) 0 else Math.min(b, 255)
                    val pixel = Color.argb(255, r, g, b)
                    output!![y * w + x] = pixel
                }
            }
        }
        // Builds the result from the blurred pixels at the source size and config.
        return if (output != null) {
            Bitmap.createBitmap(output, w, h, toTransform.config)
        } else {
            Bitmap.createBitmap(w, h, toTransform.config)
        }
    }
}
