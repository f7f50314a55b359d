package handlers

import android.app.Activity
import androidx.appcompat.widget.y_2
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.zenvato.alaWad3k.kot.model.db.AppUser
import org.json.JSONObject

/**
 * Answers a Graph API request. Kind 8 is the Facebook "me" request of a login: the signed-in
 * user gets the account's name and email and its profile picture at the size kept in the login
 * view model, then the login goes on as for the other providers. Without an answer the login
 * ends as failed.
 */
class RequestCallback(
    private val kind: Int,
    private val target: Any?,
    private val activity: Activity?
) : GraphRequest.GraphJSONObjectCallback {

    override fun onCompleted(`object`: JSONObject?, response: GraphResponse?) {
        when (kind) {
            8 -> {
                val loginModel = target as y_2
                if (`object` == null) {
                    loginModel.u()
                    return
                }
                val user = AppUser()
                user.name = `object`.optString("name", "")
                user.email = `object`.optString("email", "")
                val id = `object`.optString("id", "")
                user.profileurl = "https://graph.facebook.com/$id/picture?width=${loginModel.b}&height=${loginModel.b}"
                loginModel.n(user, 3, activity!!)
            }
        }
    }
}
