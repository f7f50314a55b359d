/*
 * Value type for a content URI trigger whose equality and hash combine both fields, so equal
 * triggers collapse in a Set.
 */
package app.work

import android.net.Uri

/** A content URI trigger; [triggerForDescendants] also covers the URI's descendants. */
class ContentUriTrigger(
    val uri: Uri,
    val triggerForDescendants: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ContentUriTrigger
        if (uri != other.uri) return false
        return triggerForDescendants == other.triggerForDescendants
    }

    /**
     * Boolean.hashCode adds 1231 for true and 1237 for false.
     */
    override fun hashCode(): Int = uri.hashCode() * 31 + triggerForDescendants.hashCode()
}
