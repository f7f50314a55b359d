/*
 * Tracks which WorkSpecs depend on one ConstraintTracker and reports met or unmet to a
 * WorkConstraintsTracker listener. updateWorkSpecs rebuilds the matching lists. When nothing
 * matches it unregisters from the tracker; otherwise it registers, and the first listener starts
 * the tracker. It then pushes the current state through notifyListener. Subclasses decide which
 * specs match and which states count as unmet.
 */
package app.constraints

import androidx.work.impl.model.WorkSpec
import app.work.Logger
import androidx.work.impl.constraints.WorkConstraintsTracker as ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker

abstract class ConstraintController(val tracker: ConstraintTracker<*>) {
    var listener: ConstraintListener? = null
    /**
     * matchingIds mirrors matchingSpecs in the same order, and updateWorkSpecs rebuilds both
     * together.
     */
    val matchingSpecs = ArrayList<WorkSpec>()
    val matchingIds = ArrayList<String>()
    /**
     * Null until the first registration; notifyListener treats a null state as not met.
     */
    var currentState: Any? = null

    fun updateWorkSpecs(workSpecs: Iterable<WorkSpec>) {
        matchingSpecs.clear()
        matchingIds.clear()
        for (spec in workSpecs) if (matches(spec)) matchingSpecs.add(spec)
        for (spec in matchingSpecs) matchingIds.add(spec.id)
        if (matchingSpecs.isEmpty()) tracker.removeListener(this)
        else {
            // registers with the tracker; the first listener reads the initial state and starts tracking
            synchronized(tracker.mLock) {
                // add returns false if this controller is already registered, so an existing
                // registration neither re-reads the state nor notifies here.
                if (tracker.mListeners.add(this)) {
                    if (tracker.mListeners.size == 1) {
                        (tracker as ConstraintTracker<Any?>).mCurrentState = tracker.initialState
                        Logger.get().debug(Logger.tagWithPrefix("ConstraintTracker"), tracker.javaClass.simpleName + ": initial state = " + tracker.mCurrentState)
                        tracker.startTracking()
                    }
                    currentState = tracker.mCurrentState
                    notifyListener(listener, currentState)
                }
            }
        }
        // Runs on every call, so an already registered controller still pushes its last state;
        // with no matching specs notifyListener returns at once.
        notifyListener(listener, currentState)
    }

    /**
     * With a null state or stateMatches true, it calls onAllConstraintsNotMet with the ids under
     * the listener's lock; otherwise it calls onConstraintMet with the same ids.
     */
    fun notifyListener(l: ConstraintListener?, state: Any?) {
        if (matchingSpecs.isEmpty() || l == null) return
        if (state == null || stateMatches(state)) {
            synchronized(l.mLock) {
                l.mCallback?.onAllConstraintsNotMet(matchingIds)
            }
        } else l.onConstraintMet(matchingIds)
    }

    abstract fun matches(workSpec: WorkSpec): Boolean
    /**
     * Returns true when the tracked state fails the constraint.
     */
    abstract fun stateMatches(state: Any): Boolean
}
