/*
 * Collects top-level helpers shared across the app. They cover bitmap work (tinting, rounding
 * corners, fitting, trimming single-color margins, circle cropping, watermarking, sampled
 * decoding), index precondition checks, onboarding tooltips gated by a shared-preference flag,
 * toasts posted to the main thread, a Play Services package signature check, and a mapping from
 * error-code strings to Status objects. Most bitmap helpers catch OutOfMemoryError or Exception
 * and return null or their own input instead of throwing, so callers must handle either. Several
 * helpers pass their input to BitmapUtils.recycle once a new bitmap exists, so callers must not
 * draw that input afterwards.
 */
@file:JvmName("ImageUtils")

package app.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.account.UserAccount
import app.client.ClientConfig
import app.client.SemaphoreRunnable
import app.codec.holder.BitmapUtils
import androidx.core.graphics.ColorUtils
import androidx.core.content.ContextCompat
import app.util.DensityUtils
import com.google.android.gms.common.Feature
import com.google.android.gms.common.GooglePlayServicesUtilLight
import com.google.android.gms.common.GoogleSignatureVerifier
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.wrappers.Wrappers
import app.hints.OnboardingListener
import app.keyboard.KeyboardUtil
import app.payment.TypefaceFactory
import app.spannable.SpanFactory
import app.spannable.SpannableBuilder
import app.spannable.StyledSpan
import app.toast.ToastMessageRunnable
import app.tooltip.TooltipBuilder
import app.util3.CommonUtils
import com.zenvato.alaWad3k.R
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.Executor
import java.util.stream.IntStream
import app.internal.k_2

/**
 * True only for a non-null bitmap that has not been recycled; the null check runs first, so
 * isRecycled is never read on null.
 */
fun Bitmap?.isUsable() = this != null && !isRecycled
/**
 * Builds an androidx Pair whose type arguments are erased to star projections, so callers must
 * cast each member back to its real type.
 */
fun pairOf(first: Any?, second: Any?): androidx.core.util.Pair<*, *> = androidx.core.util.Pair(first, second)

/**
 * Posts the toast work to the main looper, so this can be called from any thread. Any exception
 * from creating the Handler or posting is printed and passed to k_2.t instead of being thrown.
 */
fun Context.showToast(text: String) {
    try {
        Handler(Looper.getMainLooper()).post(ToastMessageRunnable(this, text, 1, 2))
    } catch (e: Exception) {
        e.printStackTrace()
        k_2.t(e)
    }
}

/**
 * Goes through the resource-id overload below, so it is posted to the main thread like any other
 * toast.
 */
fun Context.showWrongHappenedToast() = showToast(R.string.wrong_happend)

/**
 * Same path as the text overload, but it hands ToastMessageRunnable a string resource id and one
 * fewer trailing argument.
 */
fun Context.showToast(resourceId: Int) {
    try {
        Handler(Looper.getMainLooper()).post(ToastMessageRunnable(this, resourceId, 1))
    } catch (e: Exception) {
        e.printStackTrace()
        k_2.t(e)
    }
}

/**
 * Top-level lateinit holders are shared process-wide and are not assigned in this file. Reading
 * this one or the three below before assignment throws UninitializedPropertyAccessException.
 */
lateinit var primaryClient: SemaphoreRunnable

lateinit var secondaryClient: SemaphoreRunnable

lateinit var clientConfig: ClientConfig

lateinit var executor: Executor

/**
 * A Play Services Feature with version 1, exposed as a JVM field so Java code reads it without a
 * getter.
 */
@JvmField
val additionalVideoCsiFeature = Feature("additional_video_csi", 1L)

/**
 * Array form of the feature above, holding exactly that one entry.
 */
@JvmField
val features = arrayOf(additionalVideoCsiFeature)

/**
 * Renders bytes as a C-style escaped string. Listed control and quote characters get named
 * escapes, printable ASCII 32..126 is copied as is, and every other byte becomes a backslash plus
 * three octal digits. The builder is pre-sized to the byte count, the shortest possible output.
 */
fun escapeBytes(bytes: ByteArray): String {
    val builder = StringBuilder(bytes.size)
    for (i in 0 until bytes.size) {
        // Bytes are signed, so 0x80..0xFF arrive here as -128..-1. toChar on a negative Int yields
        // a high char that matches no case, and the range check then sends it to the octal branch.
        val byte = bytes[i].toInt()
        when (byte.toChar()) {
            '\u0007' -> builder.append("\\a")
            '\b' -> builder.append("\\b")
            '\u000b' -> builder.append("\\v")
            '\u000c' -> builder.append("\\f")
            '\n' -> builder.append("\\n")
            '\r' -> builder.append("\\r")
            '\t' -> builder.append("\\t")
            '\"' -> builder.append("\\\"")
            '\'' -> builder.append("\\\'")
            '\\' -> builder.append("\\\\")
            else -> if (byte in 32..126) {
                builder.append(byte.toChar())
            } else {
                // Non-printable bytes are written as a three-digit octal escape
                builder.append('\\')
                // The top digit is masked to 2 bits because a byte has only 8 bits, and adding 48
                // maps 0..7 onto '0'..'7'. Example: byte 0xE9 (-23) gives 3, 5 and 1, so the
                // output is \351.
                builder.append(((byte ushr 6 and 3) + 48).toChar())
                builder.append(((byte ushr 3 and 7) + 48).toChar())
                builder.append(((byte and 7) + 48).toChar())
            }
        }
    }
    return builder.toString()
}

/**
 * Completes the task from a Play Services Status: on success the given object becomes the result,
 * otherwise an ApiException carrying the status. The tasks library throws IllegalStateException if
 * the source was already completed.
 */
fun setTaskResult(status: Status, obj: Any?, source: TaskCompletionSource<Any?>) {
    if (status.isSuccess) source.setResult(obj) else source.setException(ApiException(status))
}

/**
 * Draws the source through KeyboardUtil.colorMatrixFilter(r, g, b) into a new same-size ARGB_4444
 * bitmap, which keeps 4 bits per channel. The source is neither changed nor recycled. Only
 * OutOfMemoryError is swallowed, and it gives null; other exceptions propagate.
 */
fun tintBitmap(r: Float, g: Float, b: Float, bitmapD: Bitmap): Bitmap? {
    try {
        val createBitmap = Bitmap.createBitmap(bitmapD.width, bitmapD.height, Bitmap.Config.ARGB_4444)
        val paint = Paint()
        paint.colorFilter = KeyboardUtil.colorMatrixFilter(r, g, b)
        Canvas(createBitmap).drawBitmap(bitmapD, 0.0f, 0.0f, paint)
        return createBitmap
    } catch (e: OutOfMemoryError) {
    }
    return null
}

/**
 * Throws IndexOutOfBoundsException unless 0 <= index < size, with a message naming the failed
 * bound. Example: index 5, size 3 gives "index (5) must be less than size (3)". A negative size
 * with a non-negative index throws IllegalArgumentException instead, from inside the message
 * expression.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException(
            if (index < 0) {
                String.format("%s (%s) must not be negative", "index", index);
            } else if (size < 0) {
                throw IllegalArgumentException(
                    "negative size: $size"
                )
            } else {
                String.format(
                    "%s (%s) must be less than size (%s)",
                    "index",
                    index,
                    size
                )
            }
        )
    }
}

/**
 * Throws IndexOutOfBoundsException unless 0 <= startIndex <= endIndex <= size. The message checks
 * start first, then end, then their order. Example: start 2, end 1, size 5 passes both position
 * checks and reports "end index (1) must not be less than start index (2)". A negative size can
 * raise IllegalArgumentException through badPositionMessage.
 */
fun checkStartEndIndexes(startIndex: Int, endIndex: Int, size: Int) {
    if (startIndex < 0 || endIndex < startIndex || endIndex > size) {
        throw IndexOutOfBoundsException(
            if (startIndex < 0 || startIndex > size) {
                badPositionMessage(startIndex, size, "start index")
            } else if (endIndex < 0 || endIndex > size) {
                badPositionMessage(endIndex, size, "end index")
            } else {
                String.format(
                    "end index (%s) must not be less than start index (%s)",
                    endIndex, startIndex
                )
            }
        )
    }
}

fun roundCorners(bitmap: Bitmap?, recycle: Boolean): Bitmap? {
    // The !! runs before the try, so null input throws NullPointerException instead of returning
    // null. The radius is half of 5% of the width, truncated twice: 400 px wide gives 20 / 2 = 10,
    // and anything under 40 px wide gives 0, which draws square corners.
    val radius = (bitmap!!.width * 0.05f).toInt() / 2
    return try {
        val output =
            Bitmap.createBitmap(bitmap.width + radius, bitmap.height + radius, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        // Source and destination use the same rectangle, so the pixels from (radius, radius) to
        // (width, height) are copied in place. Output pixels outside that rectangle stay
        // transparent.
        val rect = Rect(radius, radius, bitmap.width, bitmap.height)
        val rectF = RectF(rect)
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        // -1 is opaque white. Only its alpha matters, because SRC_IN keeps the bitmap's own colors
        // wherever this shape was drawn.
        paint.color = -1
        canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), paint)
        // SRC_IN keeps later drawn pixels only where the rounded rectangle already put alpha,
        // which clips the image to that shape. It must be set after drawRoundRect, or the shape
        // itself would be clipped against the empty canvas.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // A drawing failure is passed to k_2.t, and the partly drawn output is still returned.
        try {
            canvas.drawBitmap(bitmap, rect, rect, paint)
        } catch (e: Exception) {
            k_2.t(e)
        }
        // Recycling waits until after the draw, because drawBitmap reads the input.
        if (recycle) {
            BitmapUtils.recycle(bitmap)
        }
        output
    } catch (e: Exception) {
        null
    } catch (e: OutOfMemoryError) {
        null
    }
}

/**
 * Fits the bitmap inside dstWidth x dstHeight, keeping its aspect ratio, into a new ARGB_4444
 * bitmap; the input is never recycled here. If either target side is zero or negative, the input
 * itself is returned.
 */
fun scaleBitmap(unscaledBitmap: Bitmap, dstWidth: Int, dstHeight: Int): Bitmap {
    if (dstHeight <= 0 || dstWidth <= 0) {
        return unscaledBitmap
    }
    val unscaledWidth = unscaledBitmap.width
    val unscaledHeight = unscaledBitmap.height
    val rect = Rect(0, 0, unscaledWidth, unscaledHeight)
    // Despite the names, this holds the source ratio width / height, and desiredHeight below holds
    // dstWidth.
    val scaledWidth = unscaledBitmap.width.toFloat() / unscaledBitmap.height.toFloat()
    val desiredHeight = dstWidth.toFloat()
    val dstHeightFloat = dstHeight.toFloat()
    val dst =
        if (scaledWidth > desiredHeight / dstHeightFloat) {
            Rect(0, 0, dstWidth, (desiredHeight / scaledWidth).toInt())
        } else {
            Rect(0, 0, (dstHeightFloat * scaledWidth).toInt(), dstHeight)
        }
    // If a side truncates to 0, as with a very wide source into a short target, createBitmap
    // throws IllegalArgumentException, which is not caught here.
    val scaledBitmap =
        Bitmap.createBitmap(dst.width(), dst.height(), Bitmap.Config.ARGB_4444)
    Canvas(scaledBitmap).drawBitmap(unscaledBitmap, rect, dst, Paint(2))
    return scaledBitmap
}

/**
 * Trims rows and columns made entirely of cropColor from all four edges, recycles the input and
 * returns the trimmed bitmap. Null, recycled or empty input is returned as is. On an Exception or
 * OutOfMemoryError the input is returned unrecycled after k_2.t or k_2.u is called.
 */
fun cropColorMargins(croppedBitmap: Bitmap?, cropColor: Int): Bitmap? {
    var margins = 0
    return try {
        if (croppedBitmap != null && !croppedBitmap.isRecycled && croppedBitmap.height > 0 && croppedBitmap.width > 0) {
            val width = croppedBitmap.width
            val height = croppedBitmap.height
            val xAxis = width * height
            val pixels = IntArray(xAxis)
            croppedBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            // Each margin is found by scanning from one edge for the first pixel that differs from cropColor
            for (i in 0 until xAxis) if (pixels[i] != cropColor) {
                // margins becomes the row of the first differing pixel in reading order, which is
                // the count of uniform rows at the top. Example: width 10 and first differing
                // index 23 give 2.
                margins = i / width
                break
            }
            var rightMargin = 0
            // Scans columns from the left, walking each column top to bottom in steps of width.
            // rightMargin ends as the first column holding a differing pixel, so despite its name
            // it counts uniform columns on the left.
            leftMargin@ for (j in 0 until width) {
                var i = j
                while (i < xAxis) {
                    if (pixels[i] != cropColor) {
                        rightMargin = i % width
                        break@leftMargin
                    }
                    i += width
                }
            }
            var bottomMargin = 0
            // bottomMargin counts uniform rows at the bottom. Example: a 10x10 bitmap whose last
            // differing index is 76 gives (99 - 76) / 10 = 2.
            for (j in xAxis - 1 downTo 0) if (pixels[j] != cropColor) {
                bottomMargin = (xAxis - 1 - j) / width
                break
            }
            var topMargin = 0;
            // The first width values of j start at the bottom of each column, right to left, and
            // each inner walk climbs a whole column. topMargin therefore counts uniform columns on
            // the right; example: width 10 and a hit in column 7 give 2.
            rightMargin@ for (j in xAxis - 1 downTo 0) {
                var i = j
                while (i >= 0) {
                    if (pixels[i] != cropColor) {
                        topMargin = width - 1 - i % width
                        break@rightMargin
                    }
                    i -= width
                }
            }
            // If every pixel equals cropColor, all four counts stay 0 and the crop spans the whole
            // bitmap.
            val newBitmap = Bitmap.createBitmap(
                croppedBitmap,
                rightMargin,
                margins,
                width - rightMargin - topMargin,
                height - margins - bottomMargin
            )
            BitmapUtils.recycle(croppedBitmap)
            newBitmap
        } else {
            croppedBitmap
        }
    } catch (e: Exception) {
        k_2.t(e)
        croppedBitmap
    } catch (e: OutOfMemoryError) {
        k_2.u(e)
        croppedBitmap
    }
}

/**
 * Reads every pixel into one IntArray. On API 24 and later it reports whether any pixel has alpha
 * 0; on older versions, whether any pixel value equals 0. Null or recycled input, and an
 * OutOfMemoryError while allocating, give false.
 */
fun hasTransparentPixels(bmp: Bitmap?): Boolean {
    try {
        if (bmp != null && !bmp.isRecycled) {
            val pixels = IntArray(bmp.height * bmp.width)
            bmp.getPixels(pixels, 0, bmp.width, 0, 0, bmp.width, bmp.height)
            if (Build.VERSION.SDK_INT >= 24) {
                return IntStream.of(*pixels)
                    .anyMatch { pixel -> Color.alpha(pixel) == 0 }
            }
            for (pixel in pixels) {
                if (pixel == 0) {
                    return true
                }
            }
        }
    } catch (e: OutOfMemoryError) {
    }
    return false
}

/**
 * Draws the scaled water_mark drawable onto originalBIt near its top-right corner and returns
 * true. It returns false if the context check fails, the bitmap is recycled, or
 * UserAccount.isInsideLimitAndSubscribed() is true. Any exception, including a null canvas, goes
 * to k_2.t and gives false.
 */
fun drawWatermark(mContext: Context, originalBIt: Bitmap, canvas: Canvas?): Boolean? {
    return try {
        // A context that is not an Activity throws ClassCastException here; the catch below turns
        // it into false.
        val isContextSafe = BitmapUtils.isContextSafe(mContext as Activity)
        if (isContextSafe && !originalBIt.isRecycled && !UserAccount.isInsideLimitAndSubscribed()) {
            val options = BitmapFactory.Options().apply {
                inScaled = false
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }
            val decodeResource = BitmapFactory.decodeResource(
                mContext.resources,
                R.drawable.water_mark, options
            )
            // Binds the caller's canvas to the target bitmap, which must be mutable or setBitmap
            // throws. The canvas stays bound to it after this returns.
            canvas!!.setBitmap(originalBIt)
            // The watermark is 15% of the image width. The height passed to scaleBitmap is only an
            // upper bound, because scaleBitmap keeps the drawable's ratio. Example: a 300-px-wide
            // drawable on a 1000x800 image asks for 150x1600.
            val watermarkWidth = (originalBIt.width * 0.15).toInt()
            val scaleBitmap = scaleBitmap(
                decodeResource, watermarkWidth,
                decodeResource.width * originalBIt.height / watermarkWidth
            )
            val paint = Paint(2)
            paint.isAntiAlias = true
            val matrix = Matrix()
            // x puts the watermark's right edge 2% of the canvas width in from the right side; y
            // is 2% of the canvas height down from the top.
            matrix.postTranslate(
                canvas.width.toFloat() - scaleBitmap.width - (canvas.width * 0.02).toFloat(),
                (canvas.height * 0.02).toFloat()
            )
            canvas.drawBitmap(scaleBitmap, matrix, null as Paint?)
            // The scaled copy is recycled right away, since drawBitmap has already put its pixels
            // into the target.
            BitmapUtils.recycle(scaleBitmap)
            true
        } else false
    } catch (e: Exception) {
        k_2.t(e)
        false
    }
}

/**
 * Shows a white tooltip on anchorView unless the boolean under sharedPrefKey in the "Alawad3kNew"
 * preferences is true. This code only reads that flag and never writes it. Nothing happens when
 * the anchor is null or BitmapUtils.isContextSafe(context) is false.
 */
fun showOnboardingTooltip(
    context: Activity, sharedPrefKey: String?, anchorView: View?,
    content: String?, position: Int
) {
    if (anchorView != null && BitmapUtils.isContextSafe(context)) {
        val mContext = anchorView.context
        var onboardingWatched = false
        // The preferences come from the anchor view's context, while the typeface and tooltip use
        // the activity passed in.
        val prefs = mContext.getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE)
        // If the key has no stored value, including a null key, the default false lets the tooltip
        // show.
        onboardingWatched = prefs.getBoolean(sharedPrefKey, false)
        if (!onboardingWatched) {
            // The typeface is loaded from the asset path held in the cairo_normal string resource
            // on every call.
            val tf: Typeface =
                Typeface.createFromAsset(context.assets, context.getString(R.string.cairo_normal))
            val spannable = SpannableBuilder()
            val styledSpan = StyledSpan(
                TypefaceFactory(tf, 25)
            )
            // The text gets two spans: the typeface span and an absolute size of 14.
            spannable.append(content, *arrayOf(styledSpan, SpanFactory.absoluteSize(14)))
            TooltipBuilder(context).apply {
                setAnchorView = anchorView
                setText = spannable
                setBackgroundColor = Color.WHITE
                // position is passed straight to setGravity, so callers supply Gravity constants.
                setGravity = position
                isRoundedCorners = true
                isShowArrow = false
                setArrowMargin = DensityUtils.dpToPx(context, 5)
                listener = OnboardingListener(context, sharedPrefKey, 1)
                isAnimated = true
                isFocusable = true
            }.build().show()
        }
    }
}

/** The same one-off tooltip as showOnboardingTooltip, shown from this activity. */
fun Activity.showBalloon(sharedPrefKey: String?, anchorView: View?, content: String?, position: Int) =
    showOnboardingTooltip(this, sharedPrefKey, anchorView, content, position)

/**
 * Same flow and preference flag as showOnboardingTooltip, but with a black tooltip fixed below the
 * anchor. Border and highlight use the spy_color resource, the typeface span size is 24, and the
 * listener gets 0 as its third argument.
 */
fun showTutorialOverlay(
    fra: FragmentActivity,
    sharedPrefKey: String?, anchorView: View?,
    content: String?
) {
    if (anchorView != null && BitmapUtils.isContextSafe(fra)) {
        var onboardingWatched = false
        val mContext = anchorView.context
        val prefs = mContext.getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE)
        onboardingWatched = prefs.getBoolean(sharedPrefKey, false)
        if (!onboardingWatched) {
            val tf: Typeface =
                Typeface.createFromAsset(fra.assets, fra.getString(R.string.cairo_normal))
            val spannable = SpannableBuilder()
            val styledSpan =
                StyledSpan(TypefaceFactory(tf, 24))
            spannable.append(content, *arrayOf(styledSpan, SpanFactory.absoluteSize(14)))
            TooltipBuilder(fra).apply {
                setAnchorView = anchorView
                setText = spannable
                setBackgroundColor = Color.BLACK
                setBorderColor = ContextCompat.getColor(fra, R.color.spy_color)
                setHighlightColor = ContextCompat.getColor(fra, R.color.spy_color)
                setGravity = Gravity.BOTTOM
                isRoundedCorners = true
                isShowArrow = false
                setArrowMargin = DensityUtils.dpToPx(fra, 5)
                listener = OnboardingListener(fra, sharedPrefKey, 0)
                isAnimated = true
                isFocusable = true
            }.build().show()
        }
    }
}

fun Bitmap?.toCircleBitmap(isHaveBorder: Boolean): Bitmap? {
    var borderColor = 0
    try {
        if (this != null && this.width > 0 && this.height > 0) {
            if (isHaveBorder) {
                // With a border the ring is opaque white; without one it is fully transparent, so
                // the ring pass then leaves the circle unchanged.
                borderColor = ColorUtils.setAlphaComponent(-1, 255);
            } else {
                borderColor = ColorUtils.setAlphaComponent(0, 0);
            }
            // Example: 300x200 gives a diameter of 200 and a crop starting at x 50, y 0.
            val diameter = Math.min(this.width, this.height);
            val cloneBitmap = Bitmap.createBitmap(
                this,
                (this.width - diameter) / 2,
                (this.height - diameter) / 2,
                diameter,
                diameter
            )
            // createBitmap can return the receiver itself when the crop covers it whole. Recycling
            // it here would then destroy the pixels the shader reads.
            if (cloneBitmap != this) {
                this.recycle()
            }

            val circlePic = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(circlePic)
            val pas = Paint()
            val shader = BitmapShader(cloneBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            pas.shader = shader
            pas.isAntiAlias = true
            val radius = diameter / 2f
            // Three passes: the full image circle, then a borderColor circle over it, then the
            // image again with a radius 2 px smaller, which leaves a 2-px borderColor ring at the
            // edge.
            canvas.drawCircle(radius, radius, radius, pas)
            val borderP = Paint()
            borderP.color = borderColor
            borderP.isAntiAlias = true
            canvas.drawCircle(radius, radius, radius, borderP)
            canvas.drawCircle(radius, radius, radius - 2, pas)
            // Recycled only after the last draw, because the shader reads it while drawing.
            cloneBitmap.recycle()

            return circlePic
        }
    } catch (e: OutOfMemoryError) {
        k_2.u(e)
    }
    return null
}

/**
 * Decodes the resource twice: first only its bounds into options, then its pixels with the
 * inSampleSize derived from those bounds. inPurgeable is ignored from API 21 on.
 */
fun decodeSampledResource(resId: Int, context: Context): Bitmap {
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    BitmapFactory.decodeResource(context.resources, resId, options)
    options.inSampleSize = calculateInSampleSize(options)
    options.inJustDecodeBounds = false
    options.inPurgeable = true
    return BitmapFactory.decodeResource(context.resources, resId, options)
}

/**
 * Divides each bound by 60 and takes the smaller result; example: 1200x600 gives min(20, 10) = 10,
 * which the decoder rounds down to a power of two, 8. Resources under 60 px on a side give 0,
 * which the decoder treats like 1.
 */
private fun calculateInSampleSize(options: BitmapFactory.Options): Int {
    return Math.min(options.outWidth / 60, options.outHeight / 60)
}

/**
 * Unless both sides already lie within the threshold range, rescales the bitmap so its longer side
 * equals the lower threshold; this enlarges small bitmaps as well as shrinking large ones. Null,
 * recycled or empty input, and OutOfMemoryError, all give null. The receiver is recycled whenever
 * a new bitmap replaces it or null is returned.
 */
fun Bitmap?.downscaleIfLarge(): Bitmap? {
    return try {
        if (this != null && !this.isRecycled && this.height > 0 && this.width > 0) {
            val HOROZONTAL_IMG_SIZE: Int
            val VERTICAL_IMG_SIZE: Int
            // API levels below 21 use the range 1200..1300; later ones use 1400..1500.
            if (Build.VERSION.SDK_INT < 21) {
                HOROZONTAL_IMG_SIZE = 1200
                VERTICAL_IMG_SIZE = 1300
            } else {
                HOROZONTAL_IMG_SIZE = 1400
                VERTICAL_IMG_SIZE = 1500
            }
            // Only bitmaps outside the accepted size range are rescaled
            if (this.height < HOROZONTAL_IMG_SIZE || this.width < HOROZONTAL_IMG_SIZE || this.height > VERTICAL_IMG_SIZE || this.width > VERTICAL_IMG_SIZE) {
                val originalWidth = this.width
                val hh = this.height
                // On API 21+, a 3000x2000 bitmap gives factor about 2.14 and becomes 1400x933; a
                // 700x500 bitmap gives 0.5 and becomes 1400x1000.
                val scaledSizeFactor = Math.max(
                    this.width / HOROZONTAL_IMG_SIZE.toFloat(),
                    this.height / HOROZONTAL_IMG_SIZE.toFloat()
                )
                // Skips the copy when the target size equals the current one. Example: 1400x1000
                // fails the range test because 1000 < 1400, but its factor is 1, so it is returned
                // unchanged.
                if (this.width != (originalWidth / scaledSizeFactor).toInt() || this.height != (hh / scaledSizeFactor).toInt()) {
                    val w = (originalWidth / scaledSizeFactor).toInt()
                    val he = (hh / scaledSizeFactor).toInt()
                    // Guards against a side truncating to 0 for extreme aspect ratios, which
                    // createScaledBitmap would reject.
                    if (w > 0 && he > 0) {
                        val result = Bitmap.createScaledBitmap(this, w, he, true)
                        BitmapUtils.recycle(this)
                        result
                    } else {
                        this
                    }
                } else {
                    this
                }
            } else {
                this
            }
        } else {
            this?.let { BitmapUtils.recycle(it) }
            null
        }
    } catch (e: OutOfMemoryError) {
        k_2.u(e)
        this?.let { BitmapUtils.recycle(it) }
        null
    }
}

/**
 * True only if AppOpsManager confirms the "com.google.android.gms" package belongs to callingUid,
 * the package is installed, and its info passes GoogleSignatureVerifier.zzb. zzb must pass with
 * false, or with true on a build where
 * GooglePlayServicesUtilLight.honorsDebugCertificates(context) holds. A missing package is logged
 * when allowed and gives false.
 */
fun isGooglePlayServicesValid(context: Context?, callingUid: Int): Boolean {
    if (!checkAppOpsPackage(context, "com.google.android.gms", callingUid)) {
        return false
    }
    // context is non-null here, because checkAppOpsPackage already applied !! to it.
    val packageManager = context!!.packageManager

    val info: PackageInfo?
    try {
        info = packageManager.getPackageInfo("com.google.android.gms", 64)
    } catch (e: PackageManager.NameNotFoundException) {
        if (Log.isLoggable("UidVerifier", 3)) {
            Log.d(
                "UidVerifier",
                "Package manager can't find google play services package, defaulting to false"
            )
        }
        return false
    }

    val verifier = GoogleSignatureVerifier.getInstance(context)
    var valid = false
    if (info != null) {
        // A test-key signature is only accepted when the build allows it
        if (!GoogleSignatureVerifier.zzb(info, false)) {
            // Reached only when the call with false fails; if this call with true also fails,
            // false is returned.
            if (!GoogleSignatureVerifier.zzb(info, true)) {
                return valid
            }
            if (!GooglePlayServicesUtilLight.honorsDebugCertificates(context)) {
                Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.")
                return valid
            }
        }
        valid = true
    }
    return valid
}

/**
 * AppOpsManager.checkPackage throws SecurityException when gmsPackage does not belong to
 * callingUid, and that turns into false; other exceptions propagate. A null context throws
 * NullPointerException at the first !!.
 */
fun checkAppOpsPackage(context: Context?, gmsPackage: String, callingUid: Int): Boolean {
    val wrapper = Wrappers.packageManager(context!!)
    var allowed = false
    try {
        val systemService = context!!.getSystemService("appops") as AppOpsManager?
            ?: throw NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null")
        // Throws SecurityException when the package does not belong to the uid
        systemService.checkPackage(callingUid, gmsPackage)
        allowed = true
    } catch (e: SecurityException) {
    }
    return allowed
}

/**
 * Splits the message on its first colon into a code and a text, trims both, and maps them through
 * statusFromFirebaseError. Example: "INVALID_EMAIL : bad format" gives code "INVALID_EMAIL" and
 * text "bad format". Null or empty input gives Status 17499 with no message.
 */
fun statusFromMessage(message: String?): Status {
    if (!TextUtils.isEmpty(message)) {
        // Limit 2 keeps any later colons inside the text part.
        val strings =
            message!!.split(":".toRegex(), 2).toTypedArray()
        strings[0] = strings[0].trim();
        if (strings.size > 1 && strings[1] != null) {
            strings[1] = strings[1].trim();
        }
        val recombinedStrings: List<String> = listOf(*strings);
        return if (recombinedStrings.size > 1) {
            statusFromFirebaseError(recombinedStrings[0], recombinedStrings[1])
        } else {
            statusFromFirebaseError(recombinedStrings[0], null)
        }
    } else {
        return Status(17499, null);
    }
}

/**
 * Looks the code up in a fixed table, where several codes share one status code; matching is exact
 * and case-sensitive, so untrimmed input misses. An unlisted code keeps the default 17499.
 */
fun statusFromFirebaseError(errorCode: String, someMsg: String?): Status {
    var statusCode = 17499;
    when (errorCode) {
        "NO_SUCH_PROVIDER" -> {
            statusCode = 17016;
        }
        "CREDENTIAL_MISMATCH" -> {
            statusCode = 17002;
        }
        "INVALID_CUSTOM_TOKEN" -> {
            statusCode = 17000;
        }
        "INVALID_PENDING_TOKEN", "INVALID_IDP_RESPONSE" -> {
            statusCode = 17004;
        }
        "USER_DISABLED" -> {
            statusCode = 17005;
        }
        "INVALID_IDENTIFIER", "INVALID_EMAIL" -> {
            statusCode = 17008;
        }
        "EMAIL_NOT_FOUND", "USER_NOT_FOUND" -> {
            statusCode = 17011;
        }
        "EMAIL_EXISTS" -> {
            statusCode = 17007;
        }
        "INVALID_PASSWORD" -> {
            statusCode = 17009;
        }
        "FEDERATED_USER_ID_ALREADY_LINKED" -> {
            statusCode = 17025;
        }
        "INVALID_ID_TOKEN" -> {
            statusCode = 17017;
        }
        "TIMEOUT", "<<Network Error>>" -> {
            statusCode = 17020;
        }
        "WEAK_PASSWORD" -> {
            statusCode = 17026;
        }
        "OPERATION_NOT_ALLOWED", "PASSWORD_LOGIN_DISABLED" -> {
            statusCode = 17006;
        }
        "INVALID_APP_CREDENTIAL" -> {
            statusCode = 17028;
        }
        "CREDENTIAL_TOO_OLD_LOGIN_AGAIN" -> {
            statusCode = 17014;
        }
        "TOO_MANY_ATTEMPTS_TRY_LATER", "RESET_PASSWORD_EXCEED_LIMIT" -> {
            statusCode = 17010;
        }
        "TOKEN_EXPIRED" -> {
            statusCode = 17021;
        }
        "INVALID_OOB_CODE" -> {
            statusCode = 17030;
        }
        "EXPIRED_OOB_CODE" -> {
            statusCode = 17029;
        }
        "INVALID_MESSAGE_PAYLOAD" -> {
            statusCode = 17031;
        }
        "INVALID_SENDER" -> {
            statusCode = 17032;
        }
        "INVALID_RECIPIENT_EMAIL" -> {
            statusCode = 17033;
        }
        "MISSING_EMAIL" -> {
            statusCode = 17034;
        }
        "MISSING_PASSWORD" -> {
            statusCode = 17035;
        }
        "MISSING_PHONE_NUMBER" -> {
            statusCode = 17041;
        }
        "INVALID_PHONE_NUMBER" -> {
            statusCode = 17042;
        }
        "MISSING_CODE" -> {
            statusCode = 17043;
        }
        "INVALID_CODE" -> {
            statusCode = 17044;
        }
        "MISSING_SESSION_INFO" -> {
            statusCode = 17045;
        }
        "INVALID_SESSION_INFO" -> {
            statusCode = 17046;
        }
        "INVALID_VERIFICATION_PROOF" -> {
            statusCode = 17049;
        }
        "SESSION_EXPIRED" -> {
            statusCode = 17051;
        }
        "QUOTA_EXCEEDED" -> {
            statusCode = 17052;
        }
        "INVALID_CERT_HASH" -> {
            statusCode = 17064;
        }
        "WEB_NETWORK_REQUEST_FAILED" -> {
            statusCode = 17061;
        }
        "WEB_INTERNAL_ERROR" -> {
            statusCode = 17062;
        }
        "WEB_STORAGE_UNSUPPORTED" -> {
            statusCode = 17065;
        }
        "MISSING_CONTINUE_URI" -> {
            statusCode = 17040;
        }
        "DYNAMIC_LINK_NOT_ACTIVATED" -> {
            statusCode = 17068;
        }
        "INVALID_PROVIDER_ID" -> {
            statusCode = 17071;
        }
        "WEB_CONTEXT_ALREADY_PRESENTED" -> {
            statusCode = 17057;
        }
        "WEB_CONTEXT_CANCELED" -> {
            statusCode = 17058;
        }
        "UNSUPPORTED_TENANT_OPERATION" -> {
            statusCode = 17073;
        }
        "INVALID_TENANT_ID" -> {
            statusCode = 17079;
        }
        "INVALID_DYNAMIC_LINK_DOMAIN" -> {
            statusCode = 17074;
        }
        "REJECTED_CREDENTIAL" -> {
            statusCode = 17075;
        }
        "REQUIRES_SECOND_FACTOR_AUTH" -> {
            statusCode = 17078;
        }
        "MISSING_MFA_PENDING_CREDENTIAL" -> {
            statusCode = 17081;
        }
        "MISSING_MFA_ENROLLMENT_ID" -> {
            statusCode = 17082;
        }
        "INVALID_MFA_PENDING_CREDENTIAL" -> {
            statusCode = 17083;
        }
        "MFA_ENROLLMENT_NOT_FOUND" -> {
            statusCode = 17084;
        }
        "ADMIN_ONLY_OPERATION" -> {
            statusCode = 17085;
        }
        "UNVERIFIED_EMAIL" -> {
            statusCode = 17086;
        }
        "SECOND_FACTOR_EXISTS" -> {
            statusCode = 17087;
        }
        "SECOND_FACTOR_LIMIT_EXCEEDED" -> {
            statusCode = 17088;
        }
        "UNSUPPORTED_FIRST_FACTOR" -> {
            statusCode = 17089;
        }
        "EMAIL_CHANGE_NEEDS_VERIFICATION" -> {
            statusCode = 17090;
        }
        "INTERNAL_SUCCESS_SIGN_OUT" -> {
            statusCode = 17091;
        }
        "MISSING_CLIENT_IDENTIFIER" -> {
            statusCode = 17093;
        }
        "MISSING_OR_INVALID_NONCE" -> {
            statusCode = 17094;
        }
        "USER_CANCELLED" -> {
            statusCode = 18001;
        }
        "UNSUPPORTED_PASSTHROUGH_OPERATION" -> {
            statusCode = 17095;
        }
        "MISSING_RECAPTCHA_TOKEN" -> {
            statusCode = 17201;
        }
        "INVALID_RECAPTCHA_TOKEN" -> {
            statusCode = 17202;
        }
        "INVALID_RECAPTCHA_ACTION" -> {
            statusCode = 17203;
        }
        "RECAPTCHA_NOT_ENABLED" -> {
            statusCode = 17200;
        }
        "MISSING_CLIENT_TYPE" -> {
            statusCode = 17204;
        }
        "MISSING_RECAPTCHA_VERSION" -> {
            statusCode = 17205;
        }
        "INVALID_RECAPTCHA_VERSION" -> {
            statusCode = 17206;
        }
        "INVALID_REQ_TYPE" -> {
            statusCode = 17207;
        }
        "CAPTCHA_CHECK_FAILED" -> {
            statusCode = 17056;
        }
        "ALTERNATE_CLIENT_IDENTIFIER_REQUIRED" -> {
            statusCode = 18002;
        }
    }

    // A listed code returns its mapped status with someMsg unchanged, possibly null. An unlisted
    // code keeps its text: with a message, CommonUtils.translateCondition receives the code, ":"
    // and the message; without one, the code itself becomes the status message.
    return if (statusCode != 17499) Status(statusCode, someMsg) else {
        if (someMsg != null) {
            Status(
                17499,
                CommonUtils.translateCondition(errorCode, ":", someMsg)
            )
        } else Status(17499, errorCode)
    }
}

/**
 * Fits the bitmap into width x height, keeping its ratio; note that height comes before width.
 * Because createBitmap sizes the result to the mapped bounds, one side can come out smaller than
 * asked; example: 200x100 into 100x100 gives 100x50.
 */
fun resizeBitmap(bitmap: Bitmap, height: Int, width: Int): Bitmap {
    val matrix = Matrix()
    matrix.setRectToRect(
        RectF(
            0f,
            0f,
            bitmap.width.toFloat(),
            bitmap.height.toFloat()
        ), RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER
    )
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}


/**
 * Builds the message for position checks, which allow index == size. Example: index 7, size 5
 * gives "index (7) must not be greater than size (5)". A non-negative index with a negative size
 * throws IllegalArgumentException instead of returning.
 */
fun badPositionMessage(index: Int, size: Int, desc: String): String {
    return if (index < 0) {
        String.format("%s (%s) must not be negative", desc, index)
    } else if (size >= 0) {
        String.format("%s (%s) must not be greater than size (%s)", desc, index, size)
    } else {
        throw IllegalArgumentException("negative size: $size")
    }
}

/**
 * Valid positions run from 0 to size inclusive, one more than element indexes, so an insertion
 * point at the end passes.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(badPositionMessage(index, size, "index"))
    }
}

/**
 * Inserts a zero-change ValueAnimator at the front of the caller's list, which is modified, then
 * plays the whole list together. The placeholder's duration is the largest duration plus start
 * delay among the given animators. Example: (300 ms, delay 100) and (500 ms, delay 0) give 500 ms.
 * An empty list gets a 0 ms placeholder.
 */
fun playAnimatorsTogether(set: AnimatorSet, animations: ArrayList<Animator>) {
    val length = animations.size
    var maxTotalDuration = 0L
    for (i in 0 until length) {
        val anim = animations[i]
        val indexDuration = anim.duration+anim.startDelay
        maxTotalDuration = kotlin.math.max(maxTotalDuration, indexDuration)
    }
    // A placeholder animator spanning the longest animation keeps the set running for its whole length
    val tmpAnim = ValueAnimator.ofInt(0,0)
    tmpAnim.duration = maxTotalDuration
    animations.add(0, tmpAnim)
    set.playTogether(animations);
}

/** Puts the editor's main bitmap back as its current one when the current bitmap was lost. */
fun recoverImage(context: Context?) {
    // Any context that is not an EditActivity, including null, returns without effect.
    val activity = context as? com.zenvato.alaWad3k.activity_out.EditActivity ?: return
    // Only fills a null currentBitmap; a current bitmap that is already set is kept.
    if (activity.currentBitmap == null) activity.currentBitmap = activity.mainBitmap
}

/** The same tint for the whole-number channel offsets the filter screen keeps. */
fun tintBitmap(r: Int, g: Int, b: Int, bitmapD: Bitmap): Bitmap? = tintBitmap(r.toFloat(), g.toFloat(), b.toFloat(), bitmapD)
