package app.data2

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.auth.RemoteConfigLoadedCallback
import app.core.DefaultFlags
import app.init.AppConstants
import app.ui.MainActivityAction
import app.ui.MainPermissionCallback
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CompleteHandler(
	private val callback: RemoteConfigLoadedCallback,
	private val firebaseRemoteConfig: ok.b_2,
) : OnCompleteListener<Void?> {
	override fun onComplete(task: Task<Void?>) {
		val isAdShown = AppConstants.isAdShown
		AppConstants.lastShownTime = firebaseRemoteConfig.f("minVersion_gms")
		AppConstants.lastSyncTime = firebaseRemoteConfig.f("minVersion_hms")
		AppConstants.startTime = firebaseRemoteConfig.f("announcVersion")
		AppConstants.userId = firebaseRemoteConfig.g("announc")
		AppConstants.isEnabled = firebaseRemoteConfig.c("is_disable_ads")
		AppConstants.payload = firebaseRemoteConfig.g("ssl")
		AppConstants.isPaused = firebaseRemoteConfig.c("is_force_rewarded")
		AppConstants.isFirstLaunch =
			firebaseRemoteConfig.c("is_appear_add_request")
		AppConstants.isRemoteConfigLoaded = firebaseRemoteConfig.c("show_referral")
		AppConstants.defaultImageUrl =
			firebaseRemoteConfig.g("banner_image_url")
		AppConstants.isDownloading = firebaseRemoteConfig.c("is_show_ramadan")
		AppConstants.isAdShown = firebaseRemoteConfig.c("is_show_eid")

		val value =
			if (DefaultFlags.isGmsFlavor) firebaseRemoteConfig.d("googleStore")
				.toFloat() else (firebaseRemoteConfig.d("huaweiStore").toFloat())
		AppConstants.gmsVersion = value

		val activity = callback.holder.viewInteractor as NewMainActivity

		if (!activity.isDestroyed && !activity.isFinishing) {
			val value =
				if (AppConstants.isFirstLaunch) View.VISIBLE else View.GONE
			activity.bi.mCountView.visibility = value
			if (AppConstants.isAdShown) {
				activity.bi.mHeaderLayout.apply {
					visibility = View.VISIBLE
					alpha = 0F
					animate().alpha(1F).start()
				}
			}



			if (AppConstants.userId.isEmpty() || AppConstants.startTime < 212) {
				activity.bi.announcmentTV.visibility = View.GONE
			} else {


				activity.bi.announcmentTV.visibility = View.VISIBLE
				val msg = AppConstants.userId
				activity.bi.announcmentTV.text = msg

				// Runs the announcement action 7 seconds later on the view's lifecycle scope
				val announcementAction = MainActivityAction(activity, 0)
				activity.bi.announcmentTV.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
					delay(7000L)
					announcementAction.invoke()
				}

			}
		}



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
				it.setCanBeDimissed(false)
				com.bumptech.glide.d_2.L(activity, it, false)
			}


		}

		val context = app.internal.k_2.m()
		com.facebook.appevents.g_2.g(context)
			.putFloat(
				"version_code_in_review",
				AppConstants.gmsVersion
			)
			.apply()
	}

}
