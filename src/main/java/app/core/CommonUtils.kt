/*
 * Top-level helpers that Java callers reach as static methods on CommonUtils: small StringBuilder
 * shortcuts, Int-code lookups and plain arithmetic. The lookup codes start at 1, never 0. The
 * lookups handle out-of-range codes in two ways. The HTTP method, data source, run step and stage
 * lookups return the four-character string "null", while the rest throw NullPointerException. No
 * helper keeps state between calls, and the helpers that take a builder change the caller's
 * StringBuilder in place.
 */
@file:JvmName("CommonUtils")

package app.core

import android.util.Log
import androidx.appcompat.widget.y_2
import app.auth.TokenHolder
import app.codec.holder.CharIndexer
import app.codec.holder.CharSource
import app.internal.k_2

/**
 * A null text becomes the string "null" before it is measured, so (null, 2) gives 4 + 2 = 6
 * instead of failing.
 */
fun stringLengthPlus(text: String?, offset: Int): Int {
    return text.toString().length + offset
}

/**
 * Both strings stay appended to the caller's builder after the call. The return value is whatever
 * writer.w gives for the builder's full content, which may include text appended earlier.
 */
fun appendAndWrite(builder: StringBuilder, first: String, second: String, writer: y_2): Int {
    builder.append(first)
    builder.append(second)
    return writer.w(builder.toString())
}

/**
 * The capacity only sizes the new builder; ("id", 7) gives "id7".
 */
fun buildString(capacity: Int, text: String, number: Int): String {
    return StringBuilder(capacity).append(text).append(number).toString()
}

/**
 * The returned string is the builder's whole content, not just the text and char added here.
 */
fun appendCharAndGet(builder: StringBuilder, text: String, ch: Char): String {
    builder.append(text)
    builder.append(ch)
    return builder.toString()
}

/**
 * Returns the builder rather than a String, so callers can keep appending; ("w=", 3, ",h=", 4)
 * holds "w=3,h=4".
 */
fun buildBuilderFive(capacity: Int, a: String, b: Int, c: String, d: Int): StringBuilder {
    return StringBuilder(capacity).append(a).append(b).append(c).append(d)
}

fun buildBuilderFour(capacity: Int, a: String, b: String, c: String, d: String): StringBuilder {
    return StringBuilder(capacity).append(a).append(b).append(c).append(d)
}

/**
 * Only a value of zero fails: the exception is created, passed to k_2.w with k_2's class name,
 * then thrown. Any other value returns with no effect.
 */
fun checkNotNull(value: Int, message: String) {
    if (value == 0) {
        val e = NullPointerException(k_2.j(message))
        k_2.w(k_2::class.java.name, e)
        throw e
    }
}

fun logWarning(capacity: Int, a: String, b: Int, tag: String) {
    Log.w(tag, StringBuilder(capacity).append(a).append(b).toString())
}

/**
 * Entries go in the order given, so a repeated key keeps the later value; with key0 equal to key2,
 * value2 wins.
 */
fun putFourEntries(value0: Int, map: HashMap<String, Int>, key0: String, value1: Int, key1: String, value2: Int, key2: String, value3: Int, key3: String) {
    map.put(key0, value0)
    map.put(key1, value1)
    map.put(key2, value2)
    map.put(key3, value3)
}

fun httpMethodName(value: Int): String {
    // Codes 1 to 10 map in order, while 0, negatives and anything above 10 return the text "null",
    // not a null reference.
    return if (value == 1) {
        "HTTP_METHOD_UNKNOWN"
    } else if (value == 2) {
        "GET"
    } else if (value == 3) {
        "PUT"
    } else if (value == 4) {
        "POST"
    } else if (value == 5) {
        "DELETE"
    } else if (value == 6) {
        "HEAD"
    } else if (value == 7) {
        "PATCH"
    } else if (value == 8) {
        "OPTIONS"
    } else if (value == 9) {
        "TRACE"
    } else if (value == 10) {
        "CONNECT"
    } else {
        "null"
    }
}

fun dataSourceName(value: Int): String {
    return if (value == 1) {
        "SOURCE"
    } else if (value == 2) {
        "TRANSFORMED"
    } else if (value == 3) {
        "NONE"
    } else {
        "null"
    }
}

fun runStepName(value: Int): String {
    return if (value == 1) {
        "INITIALIZE"
    } else if (value == 2) {
        "SWITCH_TO_SOURCE_SERVICE"
    } else if (value == 3) {
        "DECODE_DATA"
    } else {
        "null"
    }
}

fun stageName(value: Int): String {
    return if (value == 1) {
        "INITIALIZE"
    } else if (value == 2) {
        "RESOURCE_CACHE"
    } else if (value == 3) {
        "DATA_CACHE"
    } else if (value == 4) {
        "SOURCE"
    } else if (value == 5) {
        "ENCODE"
    } else if (value == 6) {
        "FINISHED"
    } else {
        "null"
    }
}

fun openBracket(value: Int): Char {
    // Codes 1 and 3 both give '{', and 2 and 4 give '['. closeBracket pairs with this code for
    // code, and any other code throws.
    return if (value == 1) {
        '{'
    } else if (value == 2) {
        '['
    } else if (value != 3) {
        if (value == 4) {
            '['
        } else {
            throw NullPointerException()
        }
    } else {
        '{'
    }
}

fun closeBracket(value: Int): Char {
    return if (value == 1) {
        '}'
    } else if (value == 2) {
        ']'
    } else if (value != 3) {
        if (value == 4) {
            ']'
        } else {
            throw NullPointerException()
        }
    } else {
        '}'
    }
}

/**
 * Returns 1 to 4 unchanged, so it works as a range check that throws for any other code.
 */
fun toIntValue(value: Int): Int {
    return if (value == 1) {
        1
    } else if (value == 2) {
        2
    } else if (value == 3) {
        3
    } else if (value == 4) {
        4
    } else {
        throw NullPointerException()
    }
}

fun metricSuffixName(value: Int): String {
    return if (value == 1) {
        "_fstec"
    } else if (value == 2) {
        "_fsntc"
    } else if (value == 3) {
        "_tsns"
    } else if (value == 4) {
        "_fr_tot"
    } else if (value == 5) {
        "_fr_slo"
    } else if (value == 6) {
        "_fr_fzn"
    } else {
        throw NullPointerException()
    }
}

fun analyticsSuffix(value: Int): String {
    return if (value == 1) {
        "_as"
    } else if (value == 2) {
        "_astui"
    } else if (value == 3) {
        "_astfd"
    } else if (value == 4) {
        "_asti"
    } else if (value == 5) {
        "_fs"
    } else if (value == 6) {
        "_bs"
    } else {
        throw NullPointerException()
    }
}

fun audienceName(value: Int): String {
    return if (value == 1) {
        "events"
    } else if (value == 2) {
        "people"
    } else if (value == 3) {
        "anonymous_people"
    } else if (value == 4) {
        "groups"
    } else {
        throw NullPointerException()
    }
}

/**
 * Gives the code minus one for 1 to 5; for example, 3 gives 2L.
 */
fun toLongValue(value: Int): Long {
    return if (value == 1) {
        0L
    } else if (value == 2) {
        1L
    } else if (value == 3) {
        2L
    } else if (value == 4) {
        3L
    } else if (value == 5) {
        4L
    } else {
        throw NullPointerException()
    }
}

fun syncModeName(value: Int): String {
    return if (value == 1) {
        "BASE"
    } else if (value == 2) {
        "REALTIME"
    } else {
        throw NullPointerException()
    }
}

/**
 * The index is plain Int addition, so (2, 3, 4) reads charAt(9), and a sum past Int.MAX_VALUE can
 * wrap to a negative index.
 */
fun getCharAtSum(first: Int, second: Int, third: Int, indexer: CharIndexer): Char {
    return indexer.charAt(first + second + third)
}

fun getCharAtSumOther(first: Int, second: Int, third: Int, source: CharSource): Char {
    return source.charAt(first + second + third)
}

/**
 * The four factors are multiplied left to right and then subtracted; (2, 3, 1, 0.5, 10) gives 10 -
 * 3 = 7.
 */
fun subtractProduct(first: Float, second: Float, third: Float, fourth: Float, fifth: Float): Float {
    return fifth - first * second * third * fourth
}
