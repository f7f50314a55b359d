/*
 * Turns a sign-in failure into a string resource in viewModel.loadingState and passes the
 * exception to k_2.t. toastId 0 always shows error_sign_in; any other value shows account_found
 * when the localized message contains the existing-account text, and error_sign_in otherwise.
 */
package app.auth

import com.zenvato.alaWad3k.R
import com.google.android.gms.tasks.OnFailureListener
import app.internal.k_2

class SignInFailureListener(val viewModel: ScreenViewModel, val toastId: Int) : OnFailureListener {
        override fun onFailure(e: Exception) {
        when (toastId) {
            0 -> {
                viewModel.loadingState.value = R.string.error_sign_in
                k_2.t(e)
            }


            else -> {
                k_2.t(e)
                // A null message counts as having no text, so it falls through to error_sign_in.
                val localizedMessage: String = e.localizedMessage ?: ""
                if (localizedMessage.contains(
                        "An account already exists with the same email address"
                    )
                ) {
                    viewModel.loadingState.value = R.string.account_found
                } else {
                    viewModel.loadingState.value = R.string.error_sign_in
                }
            }
        }
    }

}
