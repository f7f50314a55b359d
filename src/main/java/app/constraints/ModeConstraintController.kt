/*
 * Implements five constraint kinds selected by an int code: charging, battery not low, connected
 * network, unmetered network, and, for any other code, storage not low. matches picks the specs
 * that require the kind. stateMatches returns true when the tracker state fails it, reading a
 * NetworkState for the two network kinds and a Boolean for the rest. The BatteryNotLowTracker
 * constructor fixes the kind, and the other takes it from the caller.
 */
package app.constraints

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState as ConstraintValue
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

class ModeConstraintController : ConstraintController {

    constructor(tracker: BatteryNotLowTracker) : super(tracker) {
        kind = KIND_BATTERY_NOT_LOW
    }

    constructor(tracker: ConstraintTracker<*>, kind: Int) : super(tracker) {
        this.kind = kind
    }

    // networkType codes: 2 = connected, 3 = unmetered, 6 = temporarily unmetered
    override fun matches(workSpec: WorkSpec): Boolean = when (kind) {
        KIND_CHARGING -> workSpec.constraints.requiresCharging()
        KIND_BATTERY_NOT_LOW -> workSpec.constraints.requiresBatteryNotLow()
        KIND_CONNECTED -> workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
        KIND_UNMETERED -> {
            val networkType = workSpec.constraints.requiredNetworkType
            // TEMPORARILY_UNMETERED counts only on API 30 and above.
            networkType == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED)
        }
        else -> workSpec.constraints.requiresStorageNotLow()
    }

    override fun stateMatches(state: Any): Boolean = when (kind) {
        // The state type must fit the kind, or the cast throws.
        KIND_CONNECTED, KIND_UNMETERED -> valueMatches(state as ConstraintValue)
        else -> flagMatches(state as Boolean)
    }

    fun valueMatches(value: ConstraintValue): Boolean =
        if (kind == KIND_CONNECTED) {
            // On API 26+ a network counts only if it is also validated. For example, connected but
            // not validated gives connected false, so the result is true (unmet).
            val connected = if (Build.VERSION.SDK_INT >= 26) value.isConnected && value.isValidated else value.isConnected
            !connected
        } else {
            // A connected but metered network returns true (unmet); only a connected, unmetered
            // network returns false.
            !(value.isConnected && !value.isMetered)
        }

    /**
     * A false tracker flag means the constraint is unmet.
     */
    fun flagMatches(value: Boolean): Boolean = !value

    companion object {
        private const val KIND_CHARGING = 0
        private const val KIND_BATTERY_NOT_LOW = 1
        private const val KIND_CONNECTED = 2
        private const val KIND_UNMETERED = 3
    }

    val kind: Int
}
