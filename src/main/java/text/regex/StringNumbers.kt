/*
 * Parses an optional sign followed by base-10 digits into an Int. It returns null on empty input,
 * a lone sign, any non-digit or overflow.
 */
package text.regex

import chars.CharChecks

fun String.parseIntOrNull(): Int? {
    CharChecks.checkRadix()

    if (isEmpty()) return null

    var result = 0
    var limit = -2147483647
    var index = 0
    var isNegative = false

    when (this[0]) {
        '-' -> {
            if (length == 1) return null
            isNegative = true
            limit = Int.MIN_VALUE
            index = 1
        }
        '+' -> {
            if (length == 1) return null
            index = 1
        }
    }

    // Digits are accumulated as a negative value so that Int.MIN_VALUE fits.
    val multmin = limit / 10
    while (index < length) {
        val digit = this[index].digitToIntOrNull(10) ?: return null
        // Checks for overflow before multiplying. For "2147483648" the limit is -2147483647, so
        // the last digit 8 exceeds 7 and null is returned. With a leading "-" the digit 8 is
        // allowed.
        if (result < multmin || (result == multmin && digit > -(limit % 10))) {
            return null
        }
        result = result * 10 - digit
        index++
    }

    return if (isNegative) result else -result
}
