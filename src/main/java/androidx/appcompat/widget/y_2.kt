package androidx.appcompat.widget

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.account.LoginCallback
import app.account.ParticipantActions
import app.account.UserAccount
import app.account.UserDataListener
import app.data2.SnapshotDispatchListener
import app.firebase.FirebaseHolder
import com.google.firebase.database.FirebaseDatabase
import kotlin.jvm.internal.Ref
import app.core.GoogleSignInHandler
import com.google.firebase.auth.FirebaseAuth
import com.zenvato.alaWad3k.kot.model.db.AppUser

/**
 * App code filed under this package: the sign-in screen's login model. The provider flows report
 * here: [n] once a provider has signed the user in, [u] when it failed. [f] is the loading state,
 * [e_3] a provider's failure, [d] Firebase's, [g] the signed-in user ready.
 */
class y_2 {

    /** The profile picture size asked of the provider, in pixels. */
    @JvmField
    var b: Int = 0

    /** The Google sign-in handler of this screen. */
    @JvmField
    var c: Any? = GoogleSignInHandler()

    @JvmField
    val d = MutableLiveData<Any?>()

    @JvmField
    val e_3 = MutableLiveData<Any?>()

    @JvmField
    val f = MutableLiveData<Any?>()

    @JvmField
    val g = MutableLiveData<Any?>()

    init {
        (c as GoogleSignInHandler).viewModel = this
    }

    /** A provider flow failed: loading ends and the failure is shown. */
    fun u() {
        f.value = false
        e_3.value = true
    }

    /**
     * A provider signed [user] in: the user takes the signed-in account's id, is written under
     * the users tree, then the login is finished.
     */
    fun n(user: AppUser, mode: Int, activity: Activity) {
        f.value = true
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        if (firebaseUser != null) {
            user.id = firebaseUser.uid
        }
        UserAccount.getUserRef(user.id).updateChildren(user.toMap() as Map<String, Any>)
        // The login ends (h) once the user's likes, the search keys and the content database code are all in.
        val likesLoaded = Ref.BooleanRef()
        val started = Ref.BooleanRef()
        val login = LoginCallback(activity, this, user, mode, likesLoaded, started)
        UserAccount.getUserRef(user.id).addListenerForSingleValueEvent(
            UserDataListener(ParticipantActions(this, user, mode, activity, likesLoaded, started), 0))
        FirebaseHolder.loadCredentials(login)
        FirebaseDatabase.getInstance().getReference("Production").child("keys").child("db_code")
            .addListenerForSingleValueEvent(SnapshotDispatchListener(login, 4))
    }

    /** Writes [text] to the log; answers the log's result. */
    fun w(text: String): Int = Log.i("Login", text)

    companion object {
        /** Ends a login: [user] becomes the current user and the screen is told it is ready. */
        @JvmStatic
        fun h(owner: y_2, user: AppUser, mode: Int, activity: Activity) {
            UserAccount.currentUser = user
            owner.f.value = false
            owner.g.value = mode
        }
    }
}
