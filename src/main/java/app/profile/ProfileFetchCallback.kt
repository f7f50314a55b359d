/*
 * Turns the Graph "me" JSON into a Profile from id, first, middle, last and full name plus the
 * link, and sets it as current.
 */
package app.profile

import android.net.Uri
import android.util.Log
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.internal.Utility
import org.json.JSONObject

/**
 * Makes the Graph "me" answer the current Profile; a failure is only logged.
 */
class ProfileFetchCallback : Utility.GraphMeRequestWithCacheCallback {
    override fun onSuccess(userInfo: JSONObject) {
        // The other fields use optString without a fallback, so a missing one becomes an empty
        // string. Link falls back to null, so no Uri is made.
        val link = userInfo.optString("link", null)
        Profile.setCurrentProfile(
            Profile(
                userInfo.optString("id"),
                userInfo.optString("first_name"),
                userInfo.optString("middle_name"),
                userInfo.optString("last_name"),
                userInfo.optString("name"),
                if (link != null) Uri.parse(link) else null
            )
        )
    }

    override fun onFailure(error: FacebookException) {
        Log.e("Profile", "Got unexpected exception: $error")
    }
}
