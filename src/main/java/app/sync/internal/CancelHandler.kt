/*
 * This callback ignores the failure cause and releases state.owner on owner. Any mode other than 0
 * first stores state.owner through PlayerCallbacks.ownerUpdater, then releases it.
 */
package app.sync.internal

import kotlin.jvm.internal.Lambda

class CancelHandler(
    val owner: PlayerCallbacks,
    val state: ParticipantActions,
    val mode: Int,
) : Lambda<Unit>(1), (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (mode) {
            0 -> owner.release(state.owner)
            else -> {
                // Records the owner before releasing.
                PlayerCallbacks.ownerUpdater.set(owner, state.owner)
                owner.release(state.owner)
            }
        }
    }
}
