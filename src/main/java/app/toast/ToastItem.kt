/*
 * Value holder for a toast's title, extra text and color, compared field by field, with hashCode
 * kept consistent with equals.
 */
package app.toast

internal class ToastItem(
    val title: String,
    val extraText: String,
    val color: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToastItem) return false

        if (title != other.title) return false
        if (extraText != other.extraText) return false
        if (color != other.color) return false

        return true
    }

    /**
     * For example, field hash codes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + extraText.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String {
        return "ToastItem(title=$title, extraText=$extraText, color=$color)"
    }


}
