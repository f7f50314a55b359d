/*
 * Builds the account and settings screen and handles taps on its rows. setupViews loads the
 * profile picture and composes a styled summary of the signed-in user into titleView. It then
 * assembles the row list, where some rows depend on ad-free state, remote config or account age,
 * and hands the list to a SettingsAdapter with this fragment as listener. Taps come back through
 * onSettingItemClicked, which switches on the row id. Depending on the id, it flips the
 * automatic-save preference, opens screens in the embeded container or through
 * BitmapUtils.showFragment, or passes on a sign-out request. Row ids set in setupViews and the
 * cases in onSettingItemClicked must stay in step.
 */
package app.fragments

import android.graphics.Color
import android.graphics.Typeface
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.accountTimestamp
import app.account.currentUser
import app.account.isAdFree
import app.binding.SettingsBinding
import app.callbacks.RequestFeedbackFragment
import app.callbacks.RequestTemplateFragment
import app.colors.ContactDialogFragment
import app.colors.LinksFragment
import app.creation.BackgroundTask
import app.creation.ChipsFragment
import app.fontcolor.VersionFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.spannable.SpannableBuilder
import app.spannable.SpanFactory
import app.spannable.StyledSpan
import app.home.adapters.SettingsAdapter
import app.init.AppConstants
import app.listeners.MultiCallback
import app.payment.SubscriptionDetailsFragment
import app.payment.TypefaceFactory
import app.search.SettingsViewModel
import app.servertime.ServerTime
import app.ui.fragment.BaseBindingFragment
import listeners.AdapterItemListener
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.other.CellType
import com.zenvato.alaWad3k.kot.model.other.MessageRequest
import com.zenvato.alaWad3k.kot.model.other.SettingItem
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import com.facebook.appevents.g_2
import com.google.firebase.auth.FirebaseAuth
import app.codec.holder.BitmapUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import prefs.Prefs
import referral.EnterReferralCodeFragment
import referral.SendReferralFragment

class SettingsFragment : BaseBindingFragment(), AdapterItemListener {
    /**
     * Created on first access through a ViewModelProvider scoped to this fragment; both setupViews
     * and onSettingItemClicked read it only to force that creation.
     */
    private val settingsViewModel: SettingsViewModel by lazy {
        ViewModelProvider(this)[SettingsViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_settings
    }

    /**
     * Every getBinding() cast here assumes the layout's binding is a SettingsBinding; any other
     * binding makes the cast throw ClassCastException.
     */
    override fun setupViews() {
        (getBinding() as SettingsBinding).also {
            it.viewModel = this
        }
        // An empty profileurl falls back to the bundled anonymous drawable, so load receives
        // either a URL string or a resource id. Memory caching stays on and disk caching is left
        // to the AUTOMATIC strategy.
        Glide.with(this)
            .load(
                    currentUser.profileurl.takeIf { it.isNotEmpty() } ?: R.drawable.annonymous_profile)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .centerCrop()
            .into((getBinding() as SettingsBinding).imageView)
        // Both faces load from asset paths kept in string resources; in the summary below,
        // cairoBold styles the values and cairoNormal styles the labels.
        val cairoBold =  Typeface.createFromAsset(context?.assets, getString(R.string.cairo_bold))
        val cairoNormal =  Typeface.createFromAsset(context?.assets, getString(R.string.cairo_normal))
        // The join date is printed day-month-year, with month names taken from the Arabic locale;
        // Date reads accountTimestamp as epoch milliseconds.
        val formatter = SimpleDateFormat("d-MMM-yyyy", Locale("ar"))
        val pattern = formatter.format(Date(accountTimestamp))
        // The summary is a single spannable: the user's name, then four label/value lines for id,
        // sign-in provider, join date and subscription state. Labels are grey #666666 in the
        // normal face, and values are black in the bold face.
        val title = SpannableBuilder()

        // The name is the only run at size 17, larger than the size-11 lines that follow it.
        title.append(
                currentUser.name,
                SpanFactory.color(Color.BLACK), SpanFactory.textSize(17),
                StyledSpan(TypefaceFactory(cairoBold,11))
        )

        // Each newline carries its own size 10 span, so the break uses a smaller size than the
        // runs around it.
        title.append("\n", SpanFactory.textSize(10))

        title.append(
                "ر.ت : ",
                SpanFactory.color(Color.parseColor("#666666")), SpanFactory.textSize(11),
                StyledSpan(TypefaceFactory(cairoNormal,12))
        )

        title.append(
                currentUser.id,
                SpanFactory.color(Color.BLACK), SpanFactory.textSize(11),
                StyledSpan(TypefaceFactory(cairoBold,13))
        )

        title.append("\n", SpanFactory.textSize(10))

        title.append(
                "تسجيل الدخول عن طريق :",
                SpanFactory.color(Color.parseColor("#666666")), SpanFactory.textSize(11),
                StyledSpan(TypefaceFactory(cairoNormal,14))
        )

        // The provider label comes from Firebase Auth's current user rather than from currentUser.
        // A null user or null providerData leaves the default unknown label in place.
        val user = FirebaseAuth.getInstance().currentUser
        var provider = "غير معروف"
        val providerData = user?.providerData
        if (providerData != null) {
            // Keeps the label of the first linked provider whose id is one of the four listed. For
            // example, ids [unlisted, google.com, phone] give the google.com label: the unlisted
            // id hits continue and the match hits break.
            for (profile in providerData) {
                // Id of the provider (ex: google.com)
                val providerId: String = profile.providerId
                provider = when(providerId)
                {
                    "facebook.com"-> "فيسبوك"
                    "google.com"-> "جوجل"
                    "phone"-> "تليفون"
                    "password"-> "إيميل"
                    else-> {
                        continue
                    }
                }
                break
            }
        }

        title.append(
                provider,
                SpanFactory.color(Color.BLACK), SpanFactory.textSize(11),
                StyledSpan(TypefaceFactory(cairoBold,15))
        )

        title.append("\n", SpanFactory.textSize(10))

        title.append(
                "تاريخ الانضمام: ",
                SpanFactory.color(Color.parseColor("#666666")), SpanFactory.textSize(11),
                StyledSpan(TypefaceFactory(cairoNormal,16))
        )
        title.append(
                pattern,
                SpanFactory.color(Color.BLACK), SpanFactory.textSize(11),
                StyledSpan(TypefaceFactory(cairoBold,17))
        )

        title.append("\n", SpanFactory.textSize(10))

        title.append(
                "حاله الاشتراك: ",
                SpanFactory.color(Color.parseColor("#666666")), SpanFactory.textSize(11),
                StyledSpan(TypefaceFactory(cairoNormal,18))
        )
        // The status text reads currentUser.isUserSubscribedToAdFree, while the row checks below
        // call isAdFree(); the two are read separately.
        title.append(
                if (currentUser.isUserSubscribedToAdFree) "مشترك" else "غير مشترك",
                SpanFactory.color(Color.BLACK), SpanFactory.textSize(11),
                StyledSpan(TypefaceFactory(cairoBold,19))
        )

        (getBinding() as SettingsBinding).titleView.text = title

        (getBinding() as SettingsBinding).recyclerView.layoutManager = LinearLayoutManager(context)
        // creates the lazily initialized view model
        settingsViewModel
        // Rows show in the order they are added. Conditional rows are decided only here, so
        // changes to ad-free state, remote config or server time appear only after setupViews runs
        // again.
        val settingsList = arrayListOf<SettingItem>()
        // Row ids must match the cases in onSettingItemClicked. The switch row uses -1, and its
        // value is the camera's "automatic_save" preference, read only when the list is built.
        settingsList.add(
                SettingItem(
                        CellType.normal,
                        id = -1,
                        titleResId = R.string.autimaticsave,
                        str = R.string.autimaticsave,
                        drawableId = R.drawable.camera_fill,
                        isSwitch = true,
                        value = Prefs.getBoolean(context, "automatic_save", false)
                )
        )
        // The subscription details row, id 12, is listed only when isAdFree() holds at build time.
        if (isAdFree()) {
            settingsList.add(
                    SettingItem(
                            CellType.normal,
                            id = 12,
                            titleResId = R.string.sub_status,
                            str = R.string.sub_status,
                            drawableId = R.drawable.remove_ads,
                            isSwitch = false,
                            value = false
                    ),
            )
        }
        settingsList.add(
                SettingItem(
                        CellType.normal,
                        id = 13,
                        titleResId = R.string.propose,
                        str = R.string.propose,
                        drawableId = R.drawable.vote_arrow,
                        isSwitch = false,
                        value = false
                ),
        )
        settingsList.add(
                SettingItem(
                        CellType.normal,
                        id = 0,
                        titleResId = R.string.ask_for_meme,
                        str = R.string.ask_for_meme,
                        drawableId = R.drawable.ask_for,
                        isSwitch = false,
                        value = false
                ),
        )
        settingsList.add(
                SettingItem(
                        CellType.normal,
                        id = 1,
                        titleResId = R.string.add_template,
                        str = R.string.add_template,
                        drawableId = R.drawable.give,
                        isSwitch = false,
                        value = false
                ),
        )
        // The referral block shows for users who are not ad-free, and also for ad-free users whose
        // subExpiry is non-zero. An ad-free user with subExpiry 0 gets neither the referral rows
        // nor the trailing empty row.
        if ((!isAdFree()) || currentUser.subExpiry != 0L) {
            // Without loaded remote config, this leading empty row and both referral rows are left
            // out, but the trailing empty row after this inner block is still added.
            if (AppConstants.isRemoteConfigLoaded) {
                // Rows of CellType.empty reuse the add-template row's id and resources; only their
                // cell type sets them apart from the real row with id 1.
                settingsList.add(
                        SettingItem(
                                CellType.empty,
                                id = 1,
                                titleResId = R.string.add_template,
                                str = R.string.add_template,
                                drawableId = R.drawable.give,
                                isSwitch = false,
                                value = false
                        ),
                )
                settingsList.add(
                        SettingItem(
                                CellType.normal,
                                id = 2,
                                titleResId = R.string.referr_a_friend,
                                str = R.string.referr_a_friend,
                                drawableId = R.drawable.network,
                                isSwitch = false,
                                value = false
                        ),
                )

                // The enter-code row, id 3, is offered only during the first week after
                // accountTimestamp, measured by server time. 1000*60*60*24*7 = 604,800,000 ms,
                // which fits in Int. An account stamped 6 days before server time passes the
                // check; one stamped 8 days before does not.
                if (accountTimestamp + (1000 * 60 * 60 * 24 * 7) > ServerTime.serverTimeMillis)
                    settingsList.add(
                            SettingItem(
                                    CellType.normal,
                                    id = 3,
                                    titleResId = R.string.get_referred_by,
                                    str = R.string.get_referred_by,
                                    drawableId = R.drawable.referred,
                                    isSwitch = false,
                                    value = false
                            ),
                    )
            }
            // This empty row closes the referral block and is added whenever the outer condition
            // holds, even when remote config is not loaded.
            settingsList.add(
                    SettingItem(
                            CellType.empty,
                            id = 1,
                            titleResId = R.string.add_template,
                            str = R.string.add_template,
                            drawableId = R.drawable.give,
                            isSwitch = false,
                            value = false
                    ),
            )

        }


        // Ids 4, 200, 5, 6, 7 and 8 are added unconditionally, so these rows are always present in
        // this order.
        settingsList.add(
                SettingItem(
                        CellType.normal,
                        id = 4,
                        titleResId = R.string.whats_new_drawerr,
                        str = R.string.whats_new_drawerr,
                        drawableId = R.drawable.refresh,
                        isSwitch = false,
                        value = false
                ),
        )
        settingsList.add(
                SettingItem(
                        CellType.normal,
                        id = 200,
                        titleResId = R.string.do_you_have_issue,
                        str = R.string.do_you_have_issue,
                        drawableId = R.drawable.support,
                        isSwitch = false,
                        value = false
                ),
        )



        settingsList.add(
                SettingItem(
                        CellType.normal,
                        id = 5,
                        titleResId = R.string.about_us_drawer,
                        str = R.string.about_us_drawer,
                        drawableId = R.drawable.group,
                        isSwitch = false,
                        value = false
                ),
        )

        // The detail shown under the version row is fixed text in this file, not read from the
        // build at runtime.
        settingsList.add(
                SettingItem(
                        CellType.normal,
                        id = 6,
                        titleResId = R.string.version,
                        str = R.string.version,
                        drawableId = R.drawable.version,
                        isSwitch = false,
                        value = false,
                        detail = "رقم النسخه : 212 || 8.02-gms"
                ),
        )
        settingsList.add(
                SettingItem(
                        CellType.normal,
                        id = 7,
                        titleResId = R.string.link_menu,
                        str = R.string.link_menu,
                        drawableId = R.drawable.link_fill,
                        isSwitch = false,
                        value = false
                ),
        )
        settingsList.add(
                SettingItem(
                        CellType.normal,
                        id = 8,
                        titleResId = R.string.cachetext,
                        str = R.string.cachetext,
                        drawableId = R.drawable.bin,
                        isSwitch = false,
                        value = false
                ),
        )
        // This empty row always sits directly before the sign-out row.
        settingsList.add(
                SettingItem(
                        CellType.empty,
                        id = 1,
                        titleResId = R.string.add_template,
                        str = R.string.add_template,
                        drawableId = R.drawable.give,
                        isSwitch = false,
                        value = false
                ),
        )
        // The sign-out row is last and has its own logout cell type; id 9 leads to the
        // MessageRequest branch in onSettingItemClicked.
        settingsList.add(
                SettingItem(
                        CellType.logout,
                        id = 9,
                        titleResId = R.string.sign_out,
                        str = R.string.sign_out,
                        drawableId = R.drawable.logout,
                        isSwitch = false,
                        value = false
                ),
        )

        // The adapter receives the finished list and this fragment as its AdapterItemListener,
        // which is how row taps reach onSettingItemClicked.
        settingsAdapter = SettingsAdapter(settingsList, this)

        (getBinding() as SettingsBinding).recyclerView.adapter = settingsAdapter
    }

    override fun getPriority(): Int {
        return 0
    }

    /**
     * Always returns false and does no work of its own on back presses.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Set only at the end of setupViews; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var settingsAdapter: SettingsAdapter

    /**
     * Dispatches on the id of the tapped row; an id with no case does nothing. Every branch works
     * from requireActivity(), which throws IllegalStateException if the fragment is not attached.
     */
    override fun onSettingItemClicked(id: Int) {
        // creates the lazily initialized view model
        settingsViewModel
        val fragmentActivity = requireActivity()
        // Null when the host activity is not a NewMainActivity; in that case the id 4 and id 9
        // branches do nothing.
        val activity = fragmentActivity as? NewMainActivity
        when (id) {
            (-1) -> {
                val user = currentUser
                // This flips the camera's "automatic_save" preference, keeps a copy on the user and
                // persists it through UserDb. The switch itself is not rebuilt here.
                user.isCameraAutomaticSave = !Prefs.getBoolean(fragmentActivity, "automatic_save", false)
                // The toggled value is passed to g_2.k together with the activity and the same
                // "automatic_save" key that was just read.
                g_2.k(fragmentActivity, "automatic_save", user.isCameraAutomaticSave)
                UserDb.getInstance().updateUser(user)
            }
            (0) -> {
                // Screens opened with add are layered into the R.id.embeded container on top of
                // what is already there. commitAllowingStateLoss lets the commit run even after
                // the activity has saved its state, but the change is lost if that saved state is
                // later restored.
                fragmentActivity.supportFragmentManager.beginTransaction()
                        .add(
                                R.id.embeded,
                                app.animation2.MultiFactory.newSearchFragment("", false, "", "", "")
                        )
                        .commitAllowingStateLoss()
            }
            (1) -> {
                // Opens the same factory search screen as id 0; the call differs only in its
                // second argument, which is true here.
                fragmentActivity.supportFragmentManager.beginTransaction()
                        .add(
                                R.id.embeded,
                                app.animation2.MultiFactory.newSearchFragment("", true, "", "", "")
                        )
                        .commitAllowingStateLoss()
            }
            (2) -> {
                // The tag allows the referral screen to be looked up later with findFragmentByTag.
                fragmentActivity.supportFragmentManager.beginTransaction()
                        .add(R.id.embeded, SendReferralFragment(), "SendReferralFragment")
                        .commitAllowingStateLoss()
            }
            (3) -> {
                // The screen comes from the factory with an empty code argument and is tagged with
                // EnterReferralCodeFragment.TAG.
                fragmentActivity.supportFragmentManager.beginTransaction()
                        .add(
                                R.id.embeded,
                                app.animation2.MultiFactory.newReferralCodeFragment(""),
                                EnterReferralCodeFragment.TAG
                        )
                        .commitAllowingStateLoss()
            }
            (4) -> {
                // Runs only when the host is a NewMainActivity.
                activity?.run { this.showWhatsNew() }
            }
            (5) -> {
                fragmentActivity.supportFragmentManager.beginTransaction()
                        .add(R.id.embeded, ChipsFragment())
                        .commitAllowingStateLoss()
            }
            (6) -> {
                // Versions, links and the contact dialog go through BitmapUtils.showFragment
                // instead of a transaction into R.id.embeded.
                BitmapUtils.showFragment(fragmentActivity, VersionFragment())
            }
            (7) -> {
                BitmapUtils.showFragment(fragmentActivity, LinksFragment())
            }
            (12) -> {
                fragmentActivity.supportFragmentManager.beginTransaction()
                        .add(R.id.embeded, SubscriptionDetailsFragment())
                        .commitAllowingStateLoss()
            }
            (8) -> {
                // The created instance is not kept, so any effect must start from its constructor.
                BackgroundTask(fragmentActivity)
            }
            (200) -> {
                BitmapUtils.showFragment(fragmentActivity, ContactDialogFragment())
            }
            (9) -> {
                activity?.run {
                    // Receives the activity, a MessageRequest with the sign-out title and text,
                    // and a MultiCallback built from id 9, the activity and the NewMainActivity
                    // receiver of run, plus false.
                    com.bumptech.glide.d_2.L(
                            activity,
                            MessageRequest(
                                    R.string.sign_out,
                                    R.string.sign_out_text,
                                    MultiCallback(9, fragmentActivity, this)
                            ), false)
                }

            }
            (13) -> {
                fragmentActivity.supportFragmentManager.beginTransaction()
                        .add(R.id.embeded, RequestFeedbackFragment())
                        .commitAllowingStateLoss()
            }
        }
    }

    companion object {
        const val DEFAULT_SECTION = 0
    }
}
