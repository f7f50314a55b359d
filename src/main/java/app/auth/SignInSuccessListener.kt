/*
 * Passes a successful AuthResult, along with the AuthActivity this listener was built with, to
 * viewModel.signInHandler.handleSignIn.
 */
package app.auth

import com.zenvato.alaWad3k.kot.ui.activty.AuthActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.AuthResult

class SignInSuccessListener(val viewModel: ScreenViewModel, val authActivity: AuthActivity) :
    OnSuccessListener<AuthResult> {
    override fun onSuccess(result: AuthResult) {
        viewModel.signInHandler.handleSignIn(authActivity, result)
    }
}
