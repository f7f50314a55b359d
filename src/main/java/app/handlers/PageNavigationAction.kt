/*
 * Routes a link, given as a string map plus a url, to a screen when invoked. When type is 0 the
 * page comes from the "page" key, and for any other type it comes from "pageName". If no user is
 * loaded yet, the link is handed to FilterManager instead of being acted on here. With a loaded
 * user, most pages add a fragment into R.id.embeded with commitAllowingStateLoss. A few pages call
 * into NewMainActivity, or start a MainSetupTask through CacheHelper.
 */
package app.handlers

import android.app.Activity
import app.account.UserAccount
import app.animation2.MultiFactory
import app.cache.CacheHelper
import navigation.FragmentTransactions
import app.payment.SubscribeFragment
import app.servertime.ServerTime
import app.ui.MainSetupTask
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import referral.SendReferralFragment
import app.creation.UserPocketFragment
import referral.EnterReferralCodeFragment
import app.filters.FilterManager
import cf.ValueHandler

class PageNavigationAction(
    val activity: Activity , val map: MutableMap<String,String>?,val url:String , val type:Int
): ((Long) -> Unit) {

    /**
     * dpressed is never read. The outcome depends only on type, on whether a user is loaded, and
     * on the map.
     */
    override fun invoke(dpressed: Long) {

        if (type==0){

            if (UserAccount.hasLoadedUser()){
                // The type-0 path needs the host to be NewMainActivity, because this cast is
                // unchecked. The other branch tests with is before each cast.
                val activity = activity as NewMainActivity
                // A null or empty map does nothing here, and so does any "page" value not listed
                // below.
                if (!map.isNullOrEmpty()) {
                    when (map?.get("page")) {

                        "ad_free" -> {
                            FragmentTransactions.beginTransaction(activity).run {

                                // Every add in this branch places a fragment over R.id.embeded
                                // without requesting a back-stack entry. commitAllowingStateLoss
                                // lets the commit go through even after the activity's state has
                                // been saved.
                                add(R.id.embeded, SubscribeFragment(), SubscribeFragment.TAG)
                                commitAllowingStateLoss()
                            }
                        }

                        "template" -> {
                            var cateId = 0
                            // A missing or non-numeric "id" leaves category 0.
                            map?.get("id")?.toIntOrNull()?.let {
                                cateId = it
                            }

                            FragmentTransactions.beginTransaction(activity).run {
                                // Templates opened through type 0 always use version 0, while the
                                // type-1 branch reads a version and defaults to 1.
                                add(
                                    R.id.embeded, MultiFactory.newTemplateFragment(cateId, 0), null
                                )
                                commitAllowingStateLoss()
                            }
                        }

                        "referral" -> {
                            FragmentTransactions.beginTransaction(activity)
                                .run {
                                    add(
                                        R.id.embeded, SendReferralFragment(), "SendReferralFragment"
                                    )
                                    commitAllowingStateLoss()
                                }
                        }

                        "filters" -> {
                           // The filters, from_gallery and screenshot pages share one path. A
                           // CacheHelper built with 6 is initialized with a MainSetupTask whose
                           // second argument is 1, 2 or 3 respectively, and false as the last
                           // flag.
                           val cacheHelper=CacheHelper(6)
                           val task= MainSetupTask(activity,1)

                           cacheHelper.initialize(task,activity,false)
                        }

                        "from_gallery" -> {
                          val cacheHelper=CacheHelper(6)
                           val task= MainSetupTask(activity,2)
                           cacheHelper.initialize(task,activity,false)
                        }

                        "screenshot" -> {
                            val cacheHelper=CacheHelper(6)
                            val task= MainSetupTask(activity,3)
                            cacheHelper.initialize(task,activity,false)
                        }
                        "image_search" -> {

                            FragmentTransactions.beginTransaction(activity)
                                .run {
                                    add(
                                        R.id.embeded, fragments.Fragments.newImageSearchFragment(""), null
                                    )
                                    commitAllowingStateLoss()
                                }
                        }

                        "promo" -> {
                            // A missing promo key passes an empty string to openSearchFragment.
                            val promo = map?.get("promo")?:""
                            activity.openSearchFragment(promo)
                        }

                        "collage" -> {
                           activity.requestStoragePermission()
                        }

                        "games" -> {
                            // Switches the main pager to page index 1 with smooth scrolling.
                            activity.binding.mViewPager.setCurrentItem(1, true)
                        }
                        "backgrounds"->{
                           activity.openSecondaryFragment()
                        }

                        "search_filter"->{
                          activity.showMainFragment(true)
                        }

                        "favs"->{
                            FragmentTransactions.beginTransaction(activity)
                                .run {
                                    add(
                                        R.id.embeded,UserPocketFragment(), null
                                    )
                                    commitAllowingStateLoss()
                                }
                        }
                    }
                }


            }else{
                // When no user is loaded, the whole type-0 link, with its map and url, goes to
                // FilterManager. The host must be a NewMainActivity here too.
                FilterManager.handlePageLink(activity as NewMainActivity , map ,url)
            }

        }else{
            if (!UserAccount.hasLoadedUser()){
                // Type-1 links with no loaded user go to FilterManager without a cast, so any
                // Activity is accepted.
                FilterManager.handlePageNameLink(activity , map ,url)
            }else{
                // With a loaded user the map must not be null, or !! throws NullPointerException.
                // A missing pageName does nothing.
                var pageName = map!!["pageName"]

                if (UserAccount.hasLoadedUser() && pageName != null) {
                    when (pageName) {

                        "games" -> {

                            // A missing id reaches ValueHandler.handle as an empty string.
                            ValueHandler.handle(map["id"]?:"")
                        }
                        "referral" -> {
                            // The referral, template and promo_code pages act only when the host
                            // is a NewMainActivity, and otherwise do nothing.
                            if (activity is NewMainActivity) {
                                val activity =
                                    activity as NewMainActivity
                                val id = map["id"] ?: ""

                                val tk = id

                                activity.presenter
                                // Only accounts created within the last seven days may enter a code
                                if (UserAccount.getUserTimestamp() + 604800000 > ServerTime.currentTime) {
                                    // The code screen gets the link's id, or an empty string if it
                                    // is absent, and is added under EnterReferralCodeFragment.TAG.
                                    FragmentTransactions.beginTransaction(activity)
                                        .run {
                                            add(
                                                R.id.embeded,
                                                MultiFactory.newReferralCodeFragment(tk),
                                                EnterReferralCodeFragment.TAG
                                            )
                                            commitAllowingStateLoss()
                                        }
                                } else {
                                    // The comparison is strict, so an account whose timestamp is
                                    // exactly 604800000 ms before currentTime lands here and never
                                    // sees the code screen.
                                    com.facebook.appevents.g_2.u(
                                        activity,
                                        activity.getString(R.string.referral_code_non_new_user)
                                    )
                                }
                            }
                        }

                        "template" -> {
                            if (activity is NewMainActivity) {
                                val activity =
                                    activity as NewMainActivity
                                // A missing or non-numeric "id" leaves category 0. A missing or
                                // non-numeric "ver" falls back to version 1.
                                val cateId = map["id"]?.toIntOrNull() ?: 0
                                val version =
                                    map["ver"]?.toIntOrNull() ?: 1

                                // Unlike type 0, the version comes from the link. For example, a
                                // map of id=5 and ver=2 opens category 5 version 2, while id=x
                                // alone opens category 0 version 1.
                                FragmentTransactions.beginTransaction(activity)
                                    .run {
                                        add(
                                            R.id.embeded, MultiFactory.newTemplateFragment(
                                                cateId, version
                                            ),null
                                        )
                                        commitAllowingStateLoss()
                                    }
                            }

                        }

                        "promo_code" -> {
                            if (activity is NewMainActivity) {
                                val activity =
                                    activity as NewMainActivity
                                // Here the promo value is read from the id key, not from a promo
                                // key as in the type-0 branch.
                                val promo = map["id"] ?: ""
                                activity.openSearchFragment(promo)
                            }

                        }
                    }
                }



            }
        }
    }
}
