package callbacks

import android.app.Activity
import app.auth.ScreenViewModel
import com.google.firebase.auth.AuthResult
import com.zenvato.alaWad3k.kot.model.db.AppUser

/**
 * A provider sign-in that Firebase ran itself (kind is the provider's sign-in mode, 2 for
 * Twitter): the signed-in account becomes the app user, whose data the login view model then loads.
 */
class SyncAccountListener(
    private val kind: Int,
    private val viewModel: ScreenViewModel,
    private val activity: Activity
) : (AuthResult) -> Unit {
    override fun invoke(result: AuthResult) {
        val account = result.user
        val user = AppUser()
        user.name = account?.displayName ?: ""
        user.profileurl = account?.photoUrl?.toString() ?: ""
        user.email = account?.email ?: ""
        viewModel.backStack.n(user, kind, activity)
    }
}
