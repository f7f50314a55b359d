/*
 * Stateless static helpers for animation offsets, checked layout inflation, binder unwrapping,
 * string and builder concatenation, small integer and float formulas, and lookups between integer
 * codes and constant names. Most lookups return the string "null" for an unknown code, but
 * assertFalse and cacheValue throw instead.
 */
package app.util3

import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binder.ServiceApi
import app.binder.ServiceApiStub
import kotlin.jvm.internal.Intrinsics

object CommonUtils {

    /**
     * The value a fraction of the way from the current value [from] to the new value [to]; [to] once the fraction
     * reaches 1. ExpandAnimation passes (new, current, fraction, current), so [current] is not read.
     */
    @JvmStatic
    fun scaledOffset(to: Float, current: Float, fraction: Float, from: Float): Float =
        if (fraction >= 1f) to else from + (to - from) * fraction

    /**
     * p supplies only the context, and parent supplies the layout params. With attachToRoot true,
     * LayoutInflater returns parent rather than the inflated child.
     */
    @JvmStatic
    fun inflateView(p: RecyclerView, layoutRes: Int,
                    parent: RecyclerView, attachToRoot: Boolean, tag: String): View {
        val view = LayoutInflater.from(p.context).inflate(layoutRes, parent, attachToRoot)
        // tag is the expression text reported when the inflated view is null
        Intrinsics.checkNotNullExpressionValue(view, tag)
        return view
    }

    /**
     * The parcel is recycled before returning, so callers must not touch it afterwards.
     */
    @JvmStatic
    fun readBinderInterface(parcel: Parcel): ServiceApi? {
        var binder = parcel.readStrongBinder()
        var stub = ServiceApiStub.asInterface(binder)
        parcel.recycle()
        return stub
    }

    /**
     * ("a", 1, "b") gives "a1b".
     */
    @JvmStatic
    fun readBinderInterface(p: String, c: Int, s: String): String { return p + c + s}

    @JvmStatic
    fun readBinderInterface(p: String, c: Int, s: String, e: Int): String { return p + c + s + e }

    @JvmStatic
    fun translateCondition(p: String, c: String, s: String): String { return p + c + s }

    /**
     * p is changed in place, and the returned string includes whatever p already held.
     */
    @JvmStatic
    fun translateCondition(p: StringBuilder, c: String, s: String, e: String, ee: String): String { p.append(c).append(s).append(e).append(ee); return p.toString()}

    @JvmStatic
    fun translateCondition(p: View, c: Float) {p.animate().alpha(c).start()}

    /** Fades [view] to [alpha]. */
    @JvmStatic
    fun setViewAlpha(view: View, alpha: Float) {
        view.animate().alpha(alpha).start()
    }

    /**
     * Like the five-argument translateCondition, but it changes only p and returns nothing.
     */
    @JvmStatic
    fun skipThen(p: StringBuilder, c: String, s: String, e: String, ee: String) {p.append(c).append(s).append(e).append(ee)}

    @JvmStatic
    fun reverseLoop(p: ArrayList<String>, c: String, s: String, e: String, ee: String) {p.add(c); p.add(s); p.add(e); p.add(ee)}

    /**
     * (5, 1, 2, 3) gives (5 - 1) * 2 + 3 = 11.
     */
    @JvmStatic
    fun processArray(p: Float, c: Float, s: Float, e: Float) = (p - c) * s + e

    /**
     * The multiplication runs first and can wrap on Int overflow. Division truncates, and s = 0
     * throws ArithmeticException. For example, (7, 3, 2, 1) gives 21 / 2 + 1 = 11.
     */
    @JvmStatic
    fun mockMethod(p: Int, c: Int, s: Int, e: Int) = ((p) * c) / s + e

    /**
     * "a" has hashCode 97, so ("a", 3, 2) gives (97 + 3) * 2 = 200.
     */
    @JvmStatic
    fun appendSlash(p: String, c: Int, s: Int): Int =  (p.hashCode() + c) * s

    /**
     * Any code other than 1 or 2 throws NullPointerException.
     */
    @JvmStatic
    fun assertFalse(p: Int): String = when (p) {
        1 -> "SERVER_RESET"
        2 -> "OTHER"
        else  -> throw NullPointerException()
    }

    @JvmStatic
    fun assertTrue(p: Int): String = when (p) {
        1 -> "unknown"
        2 -> "nodeDown"
        3 -> "straight"
        4 -> "nodeUp"
        else  -> "null"
    }

    @JvmStatic
    fun applyMatcher(p: Int): String = when (p) {
        1 -> "UNKNOWN"
        2 -> "HORIZONTAL_DIMENSION"
        3 -> "VERTICAL_DIMENSION"
        4 -> "LEFT"
        5 -> "RIGHT"
        6 -> "TOP"
        7 -> "BOTTOM"
        8 -> "BASELINE"
        else  -> "null"
    }

    @JvmStatic
    fun compareBranches(p: Int): String = when (p) {
        1 -> "INVARIANT"
        2 -> "IN"
        3 -> "OUT"
        else  -> "null"
    }

    @JvmStatic
    fun mapResult(p: Int): String = when (p) {
        1 -> "User"
        2 -> "Server"
        else  -> "null"
    }

    @JvmStatic
    fun forEachBranch(p: Int): String = when (p) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else  -> "null"
    }

    /**
     * The match is case-sensitive, so "medium" gives 4 and "Medium" throws
     * IllegalArgumentException. A null name throws NullPointerException.
     */
    @JvmStatic
    fun cacheValue(p: String?): Int {
        if (p == null) {
            throw NullPointerException("Name is null")
        }
        return when (p) {
            "unknown"   -> 1
            "noAudio"   -> 2
            "low"       -> 3
            "medium"    -> 4
            "high"      -> 5
            else        -> throw IllegalArgumentException(
                "No enum constant com.github.kiulian.downloader.model.videos.quality.AudioQuality.".plus(p)
            )
        }
    }
}
