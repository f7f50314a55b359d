/*
 * Failure listener that writes the failed addParticipantToGame exception message to Timber's debug
 * log.
 */
package app.data2

import com.google.android.gms.tasks.OnFailureListener

class FailureLogger :
    OnFailureListener {
    override fun onFailure(exception: Exception) {
        timber.log.Timber.d("GameX addParticipantToGame failed because ${exception.message}")
    }
}
