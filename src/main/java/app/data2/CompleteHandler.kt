/*
 * Reads Firebase Remote Config values into AppConstants when a fetch task completes, then applies
 * them to the main activity's screen. Each field receives the key named beside it, and the field
 * names do not match the keys, so later checks read minVersion_gms through lastShownTime,
 * minVersion_hms through lastSyncTime and announcVersion through startTime. If the activity is
 * still alive, it sets the counter view, header and announcement text, and it can open an update
 * dialog. Finally it stores the flavor's store version as a float.
 */
package app.data2

import android.view.View
import home.ConfigFetchedCallback as RemoteConfigLoadedCallback
import app.core.DefaultFlags
import app.init.AppConstants
import app.ui.MainActivityAction
import app.ui.MainPermissionCallback
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import deeplink.DeepLinks
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CompleteHandler(
	private val callback: RemoteConfigLoadedCallback,
	private val firebaseRemoteConfig: FirebaseRemoteConfig,
) : OnCompleteListener<Boolean> {
	override fun onComplete(task: Task<Boolean>) {
		val isAdShown = AppConstants.isAdShown
		AppConstants.lastShownTime = firebaseRemoteConfig.getLong("minVersion_gms")
		AppConstants.lastSyncTime = firebaseRemoteConfig.getLong("minVersion_hms")
		AppConstants.startTime = firebaseRemoteConfig.getLong("announcVersion")
		AppConstants.userId = firebaseRemoteConfig.getString("announc")
		AppConstants.isEnabled = firebaseRemoteConfig.getBoolean("is_disable_ads")
		AppConstants.payload = firebaseRemoteConfig.getString("ssl")
		AppConstants.isPaused = firebaseRemoteConfig.getBoolean("is_force_rewarded")
		AppConstants.isFirstLaunch =
			firebaseRemoteConfig.getBoolean("is_appear_add_request")
		AppConstants.isRemoteConfigLoaded = firebaseRemoteConfig.getBoolean("show_referral")
		AppConstants.defaultImageUrl =
			firebaseRemoteConfig.getString("banner_image_url")
		AppConstants.isDownloading = firebaseRemoteConfig.getBoolean("is_show_ramadan")
		AppConstants.isAdShown = firebaseRemoteConfig.getBoolean("is_show_eid")

		// On the GMS flavor this reads googleStore, otherwise huaweiStore, and narrows the double
		// to a float.
		val value =
			if (DefaultFlags.isGmsFlavor) firebaseRemoteConfig.getDouble("googleStore")
				.toFloat() else (firebaseRemoteConfig.getDouble("huaweiStore").toFloat())
		AppConstants.gmsVersion = value

		// This cast throws ClassCastException if the holder's activity is not a NewMainActivity.
		val activity = callback.holder.activity as NewMainActivity

		// The views are touched only while the activity is neither destroyed nor finishing.
		if (!activity.isDestroyed && !activity.isFinishing) {
			val value =
				if (AppConstants.isFirstLaunch) View.VISIBLE else View.GONE
			activity.bi.mCountView.visibility = value
			if (AppConstants.isAdShown) {
				// The header fades in from fully transparent to opaque.
				activity.bi.mHeaderLayout.apply {
					visibility = View.VISIBLE
					alpha = 0F
					animate().alpha(1F).start()
				}
			}



			// The announcement shows only with non-empty text and a version of at least 212. For
			// example, text "Hi" with version 212 is shown, with 211 it is hidden, and empty text
			// is hidden at any version.
			if (AppConstants.userId.isEmpty() || AppConstants.startTime < 212) {
				activity.bi.announcmentTV.visibility = View.GONE
			} else {


				activity.bi.announcmentTV.visibility = View.VISIBLE
				val msg = AppConstants.userId
				activity.bi.announcmentTV.text = msg

				// Runs the announcement action 7 seconds later on the view's lifecycle scope
				val announcementAction = MainActivityAction(activity, 0)
				DeepLinks.lifecycleScopeOf(activity).launch(Dispatchers.Main) {
					delay(7000L)
					announcementAction.invoke()
				}

			}
		}



		// Only the current flavor's minimum is compared, strictly above 212. For example, on GMS
		// minVersion_gms 213 opens the dialog, 212 does not, and minVersion_hms is ignored.
		if (((AppConstants.lastShownTime > 212 && DefaultFlags.isGmsFlavor)
			|| (AppConstants.lastSyncTime > 212 && !DefaultFlags.isGmsFlavor))
			&& !activity.isDestroyed && !activity.isFinishing
		) {
			com.zenvato.alaWad3k.kot.model.other.MessageRequest(
				R.string.update_required,
				R.string.update_required_desc,
				R.string.update,

				MainPermissionCallback(
					activity,
					2
				),
				false
			).also {
				// The update dialog cannot be dismissed, so the user must go through its button
				// callback (code 2).
				it.canBeDimissed = false
				com.bumptech.glide.d_2.L(activity, it, false)
			}


		}

		// This runs even when the activity is gone, storing gmsVersion under
		// version_code_in_review through putFloat and apply.
		val context = app.internal.k_2.m()
		com.facebook.appevents.g_2.g(context)
			.putFloat(
				"version_code_in_review",
				AppConstants.gmsVersion
			)
			.apply()
	}

}
