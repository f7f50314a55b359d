/*
 * An event carrying the share code and its bitmap, which may be null.
 */
package app.games.forehead

import android.graphics.Bitmap

data class OnSharingDetailsLoaded(val bitmap: Bitmap?, val code: String) : GameEvent()
