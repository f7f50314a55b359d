package app.data2

import com.google.android.gms.tasks.OnFailureListener

class FailureLogger :
    OnFailureListener {
    override fun onFailure(exception: Exception) {
        jp.d_2.a.c("GameX addParticipantToGame failed because ${exception.message}")
    }
}
