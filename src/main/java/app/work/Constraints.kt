/*
 * Holds the conditions a piece of work waits for and compares them field by field. NONE is the
 * baseline: network code 1, no battery, charging, idle or storage requirement, both
 * content-trigger delays at -1 and no content URI triggers. equals and hashCode cover all eight
 * fields, so equal instances hash alike.
 */
package app.work

import app.core.checkNotNull

class Constraints(
    // Network type, stored as an int code.
    val requiredNetworkType: Int,
    val requiresBatteryNotLow: Boolean,
    val requiresCharging: Boolean,
    val requiresDeviceIdle: Boolean,
    val requiresStorageNotLow: Boolean,
    val contentTriggerUpdateDelayMillis: Long,
    val contentTriggerMaxDelayMillis: Long,
    val contentUriTriggers: Set<ContentUriTrigger>
) {

    companion object {
        val NONE = Constraints(1, false,
            false,
            false,
            false,
            -1L,
            -1L,
            setOf()
        )
    }

    init {
        checkNotNull(requiredNetworkType, "requiredNetworkType")
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Comparing runtime classes means a subclass instance never equals a plain Constraints,
        // even when all fields match.
        if (o == null || javaClass != o.javaClass) return false
        val that = o as Constraints
        if (requiresBatteryNotLow != that.requiresBatteryNotLow) return false
        if (requiresCharging != that.requiresCharging) return false
        if (requiresDeviceIdle != that.requiresDeviceIdle) return false
        if (requiresStorageNotLow != that.requiresStorageNotLow) return false
        if (contentTriggerUpdateDelayMillis != that.contentTriggerUpdateDelayMillis) return false
        return if (contentTriggerMaxDelayMillis != that.contentTriggerMaxDelayMillis) false else requiredNetworkType == that.requiredNetworkType && contentUriTriggers == that.contentUriTriggers
    }

    /**
     * Each step multiplies by 31 and adds one field, with booleans adding 1 or 0; starting from
     * network code 1 with all four flags false, the first five steps give 923521.
     */
    override fun hashCode(): Int {
        var result = requiredNetworkType
        result = 31 * result + if (requiresBatteryNotLow) 1 else 0
        result = 31 * result + if (requiresCharging) 1 else 0
        result = 31 * result + if (requiresDeviceIdle) 1 else 0
        result = 31 * result + if (requiresStorageNotLow) 1 else 0
        // Folds the long into an int by xoring its high half onto its low half; -1 gives 0,
        // because both halves are all ones.
        result = 31 * result + (contentTriggerUpdateDelayMillis xor (contentTriggerUpdateDelayMillis ushr 32)).toInt()
        result = 31 * result + (contentTriggerMaxDelayMillis xor (contentTriggerMaxDelayMillis ushr 32)).toInt()
        result = 31 * result + contentUriTriggers.hashCode()
        return result
    }
}
