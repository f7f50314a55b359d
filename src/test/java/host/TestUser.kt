package host

import app.init.AppConstants
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.zenvato.alaWad3k.kot.model.db.AppUser
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb

/** The signed-in user most tests start from: signed in with Google, kept in UserDb, with the server's search keys set. */
object TestUser {
    fun signIn(): String {
        val uid = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("t", null))
            .result.user!!.uid
        UserDb.getInstance().save(AppUser().apply { id = uid })
        AppConstants.appSecretName = "test-search-name"
        AppConstants.appSecretKey = "test-search-pass"
        AppConstants.appReferralSecretName = "test-sig"
        return uid
    }
}
