package app.game

import android.app.Activity
import kotlin.jvm.internal.Ref

/**
 * Holds what a game-session snapshot needs when it arrives (DispatchRunnable kind 1 registers it
 * with SnapshotDispatchListener kind 6): the activity and the current user's role.
 */
class SessionSnapshotHandler(@JvmField val activity: Activity, @JvmField val userRoleRef: Ref.ObjectRef<*>)
