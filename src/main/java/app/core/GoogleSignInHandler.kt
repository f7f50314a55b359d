package app.core

import android.app.Activity
import android.content.Intent
import androidx.appcompat.widget.y_2
import androidx.lifecycle.c0_2
import app.account.SignInCompleteListener
import app.credential.GoogleCredential
import app.signin.SignInClients
import app.signin.SignInConfig
import app.signin.SignInResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth

const val GOOGLE_SIGN_IN_STATUS_KEY = "googleSignInStatus"

const val GOOGLE_SIGN_IN_ACCOUNT_KEY = "googleSignInAccount"

class GoogleSignInHandler {

    var viewModel: y_2? = null

    fun onSignInResult(activity: Activity, intent: Intent?) {
        // A missing result intent takes the same u() path as a failed sign-in.
        if (intent == null) {
            viewModel?.u()
            return
        }
        SignInConfig.defaults.javaClass
        val signInClient = SignInClients.client
        val fallbackStatus = Status.x
        val stat = intent.getParcelableExtra<Status?>(GOOGLE_SIGN_IN_STATUS_KEY)
        val acc = intent.getParcelableExtra<GoogleSignInAccount?>(GOOGLE_SIGN_IN_ACCOUNT_KEY)

        val signInResult: SignInResult
        // Without an account the stored status is used, falling back to Status.x when the extra is
        // absent. With an account the status is always Status.s.
        if (acc == null) {
            signInResult = SignInResult(null, stat ?: fallbackStatus)
        } else {
            signInResult = SignInResult(acc, Status.s)
        }

        val status = signInResult.status

        if (status.o0()) {
            val account = signInResult.account
            if (account != null) {
                val name = account.e
                val photo = account.s
                // A missing photo or email becomes an empty string, but name may stay null.
                val url = photo?.toString() ?: ""
                val email = account.d ?: ""

                val vm = viewModel
                // The loading flag is set before the Firebase sign-in starts.
                val loadingStateValue = vm?.f as c0_2<Boolean>?
                loadingStateValue?.j(true)

                val credential = GoogleCredential(
                    account.c, null
                )

                // With no viewModel, no sign-in starts and u() is not called.
                if (vm != null) {
                    FirebaseAuth.getInstance()
                        .d(credential)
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
}
