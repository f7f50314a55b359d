package app.constraints

import app.core2.WorkSpec
import app.work.Logger
import o2.ConstraintTracker
import o2.LogTag
import work.ConstraintListener

abstract class ConstraintController(val tracker: ConstraintTracker) {
    var listener: ConstraintListener? = null
    val matchingSpecs = ArrayList<WorkSpec>()
    val matchingIds = ArrayList<String>()
    var currentState: Any? = null

    /**
     * Rebuilds both lists from scratch on every call; matchingIds keeps the same order as
     * matchingSpecs.
     */
    fun updateWorkSpecs(workSpecs: Iterable<WorkSpec>) {
        matchingSpecs.clear()
        matchingIds.clear()
        for (spec in workSpecs) if (matches(spec)) matchingSpecs.add(spec)
        for (spec in matchingSpecs) matchingIds.add(spec.id)
        // With nothing matching, this controller leaves the tracker.
        if (matchingSpecs.isEmpty()) tracker.removeListener(this)
        else {
            // registers with the tracker; the first listener reads the initial state and starts tracking
            synchronized(tracker.lock) {
                // add() is false when this controller is already registered, so the initial state
                // read and notify below run only on first registration.
                if (tracker.listeners.add(this)) {
                    if (tracker.listeners.size == 1) {
                        tracker.state = tracker.readInitialState()
                        Logger.get().debug(LogTag.TAG, tracker.javaClass.simpleName + ": initial state = " + tracker.state)
                        tracker.startTracking()
                    }
                    currentState = tracker.state
                    notifyListener(listener, currentState)
                }
            }
        }
        notifyListener(listener, currentState)
    }

    fun notifyListener(l: ConstraintListener?, state: Any?) {
        // Does nothing while no spec matches or no listener is set.
        if (matchingSpecs.isEmpty() || l == null) return
        // A state not yet read (null) is treated as not met.
        if (state == null || stateMatches(state)) {
            synchronized(l.lock) {
                l.callback?.onConstraintsNotMet(matchingSpecs)
            }
        } else l.onConstraintMet(matchingSpecs)
    }

    abstract fun matches(workSpec: WorkSpec): Boolean
    abstract fun stateMatches(state: Any): Boolean
}
