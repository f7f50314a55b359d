/*
 * Handles a Firebase sign-in result: on success it builds an AppUser from the name, profile URL
 * and email given to the constructor and passes it to owner.n with 3 and the activity; on failure
 * it sets owner's d live data to true.
 */
package app.account

import android.app.Activity
import androidx.appcompat.widget.y_2
import androidx.lifecycle.MutableLiveData
import com.zenvato.alaWad3k.kot.model.db.AppUser
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult

class SignInCompleteListener(private val name: String?, private val profileUrl: String, private val email: String,
                             private val owner: y_2, private val activity: Activity) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            val user: AppUser = AppUser()
            // A null name is stored as an empty string.
            user.name = name ?: ""
            user.profileurl = profileUrl
            user.email = email
            this.owner.n(user, 3, activity)
        } else {
            // If the task failed without an exception, checkNotNull throws and d is not set.
            checkNotNull(task.getException())
            (this.owner.d as MutableLiveData<Any?>).value = true
        }
    }
}
