/*
 * Finishes a Google sign-in by turning the returned account's ID token into a Firebase credential
 * and signing in with FirebaseAuth. The account's name, photo URL and email, the view model and
 * the activity go to SignInCompleteListener, which handles completion. handleSignIn builds an
 * AppUser from an already signed-in Firebase user and passes it to viewModel.n. Each failure path
 * calls viewModel?.u(). viewModel must be set before either method is called; while it is null,
 * nothing is reported and no Firebase sign-in starts.
 */
package app.core

import android.app.Activity
import android.content.Intent
import androidx.appcompat.widget.y_2
import androidx.lifecycle.MutableLiveData
import app.account.SignInCompleteListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.zenvato.alaWad3k.kot.model.db.AppUser
import com.google.firebase.auth.GoogleAuthProvider

const val GOOGLE_SIGN_IN_STATUS_KEY = "googleSignInStatus"

const val GOOGLE_SIGN_IN_ACCOUNT_KEY = "googleSignInAccount"

class GoogleSignInHandler {

    var viewModel: y_2? = null

    fun onSignInResult(activity: Activity, intent: Intent?) {
        if (intent == null) {
            viewModel?.u()
            return
        }
        val task = GoogleSignIn.getSignedInAccountFromIntent(intent)

        // task.result is read only after this check, because reading the result of a failed task
        // throws.
        if (task.isSuccessful) {
            val account = task.result
            if (account != null) {
                val name = account.displayName
                val photo = account.photoUrl
                val url = photo?.toString() ?: ""
                val email = account.email ?: ""

                val vm = viewModel
                // The loading flag is set before the asynchronous Firebase call, so it is already
                // true while the sign-in runs.
                val loadingStateValue = vm?.f as MutableLiveData<Any?>?
                loadingStateValue?.value = true

                // Only the Google ID token is used; no access token is passed.
                val credential = GoogleAuthProvider.getCredential(
                    account.idToken, null
                )

                if (vm != null) {
                    FirebaseAuth.getInstance()
                        .signInWithCredential(credential)
                        .addOnCompleteListener(
                            activity,
                            SignInCompleteListener(name, url, email, vm, activity)
                        )
                }
            } else {
                viewModel?.u()
            }
        } else {
            viewModel?.u()
        }
    }

    /**
     * A provider sign-in that Firebase finished itself (a pending result): the user is made from
     * the signed-in account, and the login goes on as after a Google sign-in.
     */
    fun handleSignIn(activity: Activity, result: AuthResult) {
        val firebaseUser = result.user
        if (firebaseUser == null) {
            viewModel?.u()
            return
        }
        val user = AppUser()
        user.name = firebaseUser.displayName ?: ""
        user.email = firebaseUser.email ?: ""
        user.profileurl = firebaseUser.photoUrl?.toString() ?: ""
        viewModel?.n(user, 3, activity)
    }
}
