package app.settings

import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import androidx.core.view.children
import app.account.UserAccount
import app.binding.SettingsBinding
import app.callbacks.RequestFeedbackFragment
import app.callbacks.RequestTemplateFragment
import app.colors.ContactDialogFragment
import app.colors.LinksFragment
import app.creation.ChipsFragment
import app.fontcolor.RateDialogFragment
import app.fontcolor.VersionFragment
import app.fragments.SettingsFragment
import app.home.adapters.SettingsAdapter
import app.init.AppConstants
import app.payment.SubscribeFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.zenvato.alaWad3k.kot.model.db.AppUser
import com.zenvato.alaWad3k.kot.model.other.CellType
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import com.zenvato.alaWad3k.kot.ui.view.whats_new.WhatsNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import referral.EnterReferralCodeFragment
import referral.ReferralListFragment
import referral.SendReferralFragment

/** Jobs 23 to 26: the Settings tab's entries, the ad-free subscription, referral, the rate prompt. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    private lateinit var user: AppUser

    /** A fresh account for each test (its own uid, so its nodes in the database tree are its own). */
    @Before
    fun signIn() {
        val uid = FirebaseAuth.getInstance()
            .signInWithCredential(GoogleAuthProvider.getCredential("settings-${System.nanoTime()}", null)).result.user!!.uid
        user = AppUser().apply { id = uid; name = "Me" }
        UserDb.getInstance().save(user)
        UserAccount.currentUser = user
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        AppConstants.appSecretName = "test-search-name"
        AppConstants.appSecretKey = "test-search-pass"
        AppConstants.appReferralSecretName = "test-sig"
        RuntimeEnvironment.getApplication().getSharedPreferences("Alawad3kNew", android.content.Context.MODE_PRIVATE).edit()
            .putInt("whatsnew", 212).commit() // this version's what's-new panel seen
    }

    /** This device's list is kept in memory for the process: the next tests start without it. */
    @After
    fun forgetDevices() {
        UserAccount.userDevices = arrayListOf()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): NewMainActivity {
        val activity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        idle()
        return activity
    }

    /** The main screen a link opens as it arrives; the link's page opens once the screen is there (tried each second). */
    private fun openByLink(link: String): NewMainActivity {
        val activity = Robolectric.buildActivity(NewMainActivity::class.java, host.LinkArrival.arrive(link)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        return activity
    }

    private fun openSettings(activity: NewMainActivity): SettingsFragment {
        activity.bi.mTabStrip.tabsContainer.getChildAt(0).performClick()
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
    }

    /** Clicks the Settings row with this id. */
    private fun clickRow(settings: SettingsFragment, id: Int) {
        val rows = (settings.getBinding() as SettingsBinding).recyclerView
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 8000)
        val position = (rows.adapter as SettingsAdapter).items.indexOfFirst { it.id == id && it.cellType == CellType.normal }
        rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** The Settings row with this id as the window lays it out. */
    private fun row(settings: SettingsFragment, id: Int): android.view.View {
        val rows = (settings.getBinding() as SettingsBinding).recyclerView
        val position = (rows.adapter as SettingsAdapter).items.indexOfFirst { it.id == id && it.cellType == CellType.normal }
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A value in the Realtime Database stand-in. */
    private fun read(path: String): Any? {
        var value: Any? = null
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
            override fun onCancelled(error: DatabaseError) {}
        })
        idle()
        return value
    }

    @Test
    fun eachSettingsEntryOpensItsPage() {
        val activity = open()
        val settings = openSettings(activity)
        val pages = linkedMapOf(13 to RequestFeedbackFragment::class.java, 0 to RequestTemplateFragment::class.java,
            200 to ContactDialogFragment::class.java, 5 to ChipsFragment::class.java, 6 to VersionFragment::class.java,
            7 to LinksFragment::class.java, 2 to SendReferralFragment::class.java)
        for ((id, page) in pages) {
            clickRow(settings, id)
            assertTrue("row $id", activity.supportFragmentManager.fragments.any { page.isInstance(it) && it.isAdded })
        }
        clickRow(settings, 1)
        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<RequestTemplateFragment>().any { it.isAddTemplate })
        clickRow(settings, 4)
        assertTrue((activity.bi.root as ViewGroup).children.any { it is WhatsNew })
        clickRow(settings, -1) // camera auto-save: the switch turns on what the camera reads
        assertTrue(prefs.Prefs.getBoolean(activity, "automatic_save", false))
    }

    /** Feedback: a proposal is listed with its author and votes; a vote on it counts once. */
    @Test
    fun aProposalIsListedAndAVoteCountsOnce() {
        val id = "p${System.nanoTime()}"
        FirebaseDatabase.getInstance().getReference("Production/proposals/$id")
            .setValue(mapOf("text" to "more cat memes", "votes" to 2, "user_name" to "Ali", "user_profile" to ""))
        idle()
        val settings = openSettings(open())
        clickRow(settings, 13)
        val list = settings.requireActivity().supportFragmentManager.fragments.filterIsInstance<RequestFeedbackFragment>().single().binding!!.itemList
        fun row(): app.ui.list.ProposalViewHolder {
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) as app.ui.list.ProposalViewHolder }.single { it.proposal.id == id }
        }
        assertEquals("more cat memes", row().bi.userName.text.toString())
        assertEquals("Ali", row().bi.proposalTitle.text.toString())
        row().bi.proposalSubtitle.performClick()
        idle()
        assertEquals("3 صوت", row().bi.proposalSubtitle.text.toString())
        row().bi.avatar.performClick()
        idle()
        assertEquals(3L, read("Production/proposals/$id/votes"))
    }

    /** The feedback sheet closed by its background is gone: the Settings rows take a finger's tap again. */
    @Test
    fun aSheetClosedByItsBackgroundLeavesTheSettingsRowsToTheFinger() {
        val activity = open()
        val settings = openSettings(activity)
        host.Finger.tap(row(settings, 13))
        val feedback = activity.supportFragmentManager.fragments.filterIsInstance<RequestFeedbackFragment>().single()
        feedback.binding!!.divider.performClick() // its background, around the card
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the card slides off
        assertFalse(feedback.isAdded)
        host.Finger.tap(row(settings, 0))
        assertTrue(activity.supportFragmentManager.fragments.any { it is RequestTemplateFragment && it.isAdded })
    }

    /** The subscribe sheet closes by a tap on its background. */
    @Test
    fun theSubscribeSheetClosesByItsBackground() {
        val activity = open()
        host.Finger.tap(activity.bi.mPlusButton)
        val subscribe = activity.supportFragmentManager.findFragmentByTag(SubscribeFragment.TAG) as SubscribeFragment
        subscribe.binding!!.divider.performClick() // its background, above the card
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertFalse(subscribe.isAdded)
    }

    /** The home feed's first cell, the subscribe banner: an unpaid user gets the offer, whose button opens the
     *  subscribe screen, and its games row opens the Games tab. */
    @Test
    fun theFeedsSubscribeBannerOpensTheSubscriptionAndTheGames() {
        val activity = open()
        val feed = (activity.supportFragmentManager.findFragmentByTag("f4") as app.fragments.MainPageFragment).requireView() as androidx.recyclerview.widget.RecyclerView
        feed.measure(0, 0); feed.layout(0, 0, 1080, 5000)
        val banner = (feed.findViewHolderForAdapterPosition(0)!!.itemView as com.zenvato.alaWad3k.kot.ui.view.other.SubscribeBanner).bi as app.binding.SubscribeBannerViewBinding
        assertEquals(android.view.View.VISIBLE, banner.wholeBannerLayout.visibility)
        banner.subscribeButton.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.findFragmentByTag(SubscribeFragment.TAG) is SubscribeFragment)
        banner.subscribeLayout.performClick()
        idle()
        assertEquals(1, activity.bi.mViewPager.currentItem)
        val games = activity.supportFragmentManager.findFragmentByTag("f1")!!.requireView()
        assertEquals(0, IntArray(2).also { games.getLocationOnScreen(it) }[0]) // the Games page is the one on screen
    }

    @Test
    fun aTemplateRequestIsStoredInTheDatabase() {
        val settings = openSettings(open())
        clickRow(settings, 0)
        val form = settings.requireActivity().supportFragmentManager.fragments.filterIsInstance<RequestTemplateFragment>().single()
        val request = "a cat meme ${user.id}"
        form.bi.templateDescField.setText(request)
        form.bi.submitButton.performClick()
        idle()
        val requests = read("Production/template_requests") as Map<*, *>
        assertTrue(requests.values.any { (it as Map<*, *>).values.contains(request) })
        assertEquals("وصلنا طلبك سيتم المراجعه والاضافه", ShadowToast.getTextOfLatestToast())
    }

    /** The main screen's ad-free button: the subscribe screen shows the store's price; its store button ends unpaid
     *  (the purchase fails, ads stay); its mobile-wallet button opens the Vodafone steps, whose Send waits for a number. */
    @Test
    fun theSubscribeScreenShowsItsPriceAndAPurchaseEndsUnpaid() {
        val activity = open()
        activity.bi.mPlusButton.performClick()
        idle()
        val subscribe = activity.supportFragmentManager.findFragmentByTag(SubscribeFragment.TAG) as SubscribeFragment
        val price = subscribe.binding!!.messageText
        assertTrue(price.isShown && price.width > 0 && price.height > 0)
        assertTrue(price.text.toString(), price.text.endsWith("ب 50.0 جنيه"))
        subscribe.binding!!.subscribeButton.performClick()
        idle()
        assertEquals("There was a problem with the store.", ShadowToast.getTextOfLatestToast())
        assertFalse(UserAccount.isAdFree())
        assertFalse(UserAccount.isInsideLimitAndSubscribed())
        assertEquals(null, read("Production/users/${user.id}/sub/purchased_ad_Free"))
        subscribe.binding!!.subscribeCash.performClick()
        idle()
        val cash = activity.supportFragmentManager.fragments.filterIsInstance<app.payment.VodafonePaymentFragment>().single()
        val steps = cash.binding!!.labelText
        assertTrue(steps.isShown && steps.text.contains("بفودافون كاش"))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the card slides in
        assertEquals(1f, cash.binding!!.creationFragmentDragCard.alpha)
        host.Finger.assertReachable(cash.binding!!.submitButton)
        assertFalse(cash.binding!!.submitButton.isEnabled) // no number yet
        val dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs().size
        host.Finger.tap(cash.binding!!.submitButton)
        assertEquals(dialogs, org.robolectric.shadows.ShadowDialog.getShownDialogs().size) // nothing to confirm
        assertEquals(null, read("Production/vodafone_cash_request/${user.id}"))
    }

    /** A subscriber's Settings has the subscription row: its page tells the store, the end date and the order id. */
    @Test
    fun aSubscriberSeesTheSubscriptionDetails() {
        user.isUserSubscribedToAdFree = true
        user.storeName = "promo"
        user.orderId = "promo-order-1"
        user.subExpiry = java.util.GregorianCalendar(2099, 0, 31).timeInMillis
        UserDb.getInstance().save(user)
        val settings = openSettings(open())
        clickRow(settings, 12)
        val details = settings.requireActivity().supportFragmentManager.fragments
            .filterIsInstance<app.payment.SubscriptionDetailsFragment>().single()
        val text = details.binding!!.detailsText.text.toString()
        assertTrue(text, text.contains("برومو كود") && text.contains("حتي 2099/01/31") && text.contains("promo-order-1"))
    }

    /** The subscribe screen's mobile-wallet button: the payer's phone is sent as a request for review; the user stays unpaid. */
    @Test
    fun aMobileWalletPaymentIsSentAsARequest() {
        val activity = open()
        activity.bi.mPlusButton.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        val subscribe = activity.supportFragmentManager.findFragmentByTag(SubscribeFragment.TAG) as SubscribeFragment
        subscribe.binding!!.executePendingBindings()
        subscribe.binding!!.subscribeCash.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        val cash = activity.supportFragmentManager.fragments.filterIsInstance<app.payment.VodafonePaymentFragment>().single()
        cash.binding!!.executePendingBindings()
        cash.binding!!.phoneField.setText("01000000001")
        cash.binding!!.submitButton.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("01000000001", read("Production/vodafone_cash_request/${user.id}"))
        assertTrue(ShadowToast.showedToast("سوف يتم متابعه طلبك والرد خلال ٤٨ ساعه"))
        assertFalse(UserAccount.isAdFree())
    }

    @Test
    fun anExpiredSubscriptionIsRevokedAtStart() {
        user.isUserSubscribedToAdFree = true
        user.subExpiry = System.currentTimeMillis() - 60_000
        UserDb.getInstance().save(user)
        FirebaseDatabase.getInstance().getReference("Production/users/${user.id}/sub")
            .setValue(mapOf("purchased_ad_Free" to true, "store" to "referral", "expiry" to user.subExpiry))
        idle()
        open()
        assertEquals(false, read("Production/users/${user.id}/sub/purchased_ad_Free"))
        assertFalse(UserAccount.isAdFree())
    }

    /** The rate prompt's rate button opens the app's store page. */
    @Test
    fun theRatePromptOpensTheStorePage() {
        val app = RuntimeEnvironment.getApplication()
        idle() // the app's start counts this start first
        app.getSharedPreferences("Alawad3kNew", android.content.Context.MODE_PRIVATE).edit().putInt("times_opened", 5).commit()
        val rate = open().supportFragmentManager.findFragmentByTag("RateDialogFragment") as RateDialogFragment
        rate.binding.noThanksButton.performClick()
        idle()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", store.dataString)
    }

    /** Settings -> About: the rate panel turns the rate prompt off and opens the app's store page. */
    @Test
    fun theAboutPagesRatePanelOpensTheStorePage() {
        val app = RuntimeEnvironment.getApplication()
        val settings = openSettings(open())
        clickRow(settings, 5)
        val about = settings.requireActivity().supportFragmentManager.fragments.filterIsInstance<ChipsFragment>().single()
        about.binding10!!.firstPanel.performClick()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", store.dataString)
        assertFalse(app.getSharedPreferences("Alawad3kNew", android.content.Context.MODE_PRIVATE).getBoolean("rate", true))
    }

    /** A friend's link opens the code screen filled with the friend's code: a free week; the same code again is refused. */
    @Test
    fun aReferralCodeGivesAWeekAndASecondUseIsRefused() {
        val friend = "friend-${user.id}"
        val code = "code${user.id.take(6).lowercase()}"
        val db = FirebaseDatabase.getInstance().getReference("Production")
        db.child("users/$friend/referral/referral_code").setValue(code)
        db.child("referrals/$code").setValue(friend)
        idle()
        val activity = openByLink("https://links.memeapp.example/r?pageName=referral&id=$friend")
        val enter = activity.supportFragmentManager.findFragmentByTag(EnterReferralCodeFragment.TAG) as EnterReferralCodeFragment
        assertEquals(code, enter.bi!!.inputField.text.toString())
        enter.bi!!.actionButton.performClick()
        idle()
        assertTrue(UserAccount.isAdFree())
        val expiry = read("Production/users/${user.id}/sub/expiry") as Long
        assertTrue(expiry > System.currentTimeMillis() + 6 * 24 * 3600 * 1000L)
        assertEquals("تم التفعيل بنجاح وحصلت علي اسبوع مجانا", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        enter.bi!!.actionButton.performClick()
        idle()
        assertEquals("تم تفعيل الكود ده لصاحبك قبل كده", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals(expiry, read("Production/users/${user.id}/sub/expiry"))
    }

    /** A subscriber with two devices: the details page lists both, and its reset button sends the reset request. */
    @Test
    fun aSubscriberWithTwoDevicesAsksForADevicesReset() {
        user.isUserSubscribedToAdFree = true
        user.storeName = "promo"
        user.subExpiry = java.util.GregorianCalendar(2099, 0, 31).timeInMillis
        UserDb.getInstance().save(user)
        UserAccount.userDevices = arrayListOf(
            com.zenvato.alaWad3k.kot.model.db.UserDevice().apply { id = UserAccount.getDeviceNumericId(); index = 0; name = "Pixel+8" },
            com.zenvato.alaWad3k.kot.model.db.UserDevice().apply { id = "998877"; index = 1; name = "Galaxy+S24" })
        val settings = openSettings(open())
        clickRow(settings, 12)
        val details = settings.requireActivity().supportFragmentManager.fragments
            .filterIsInstance<app.payment.SubscriptionDetailsFragment>().single()
        val text = details.binding!!.detailsText.text.toString()
        assertTrue(text, text.contains("Pixel 8") && text.contains("Galaxy S24"))
        details.binding!!.executePendingBindings()
        (details.binding as app.binding.CreationDragCardBinding).cancelButton.performClick()
        idle()
        assertEquals(false, read("Production/device_break_requests/${user.id}"))
        assertEquals("device reset success", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }

    /** A referral link opens the invite sheet: it shares the link of the code the short link made, and lists the friends it brought; its close leaves the list. */
    @Test
    fun theInviteSheetSharesItsLinkAndListsTheFriends() {
        val referred = FirebaseDatabase.getInstance().getReference("Production/users/${user.id}/referral/referred")
        referred.child("f1").setValue(mapOf("name" to "Ali", "profile" to "", "reward_type" to 0))
        referred.child("f2").setValue(mapOf("name" to "Mona", "profile" to "", "reward_type" to 0))
        idle()
        val activity = openByLink("https://links.memeapp.example/r?page=referral")
        val send = activity.supportFragmentManager.findFragmentByTag(SendReferralFragment.TAG) as SendReferralFragment
        val code = read("Production/users/${user.id}/referral/referral_code") as String
        assertEquals(user.id, read("Production/referrals/${code.lowercase()}"))
        assertEquals("انسخ الكود : $code", send.bi!!.copyInvite.text.toString())
        send.bi!!.executePendingBindings()
        send.bi!!.inviteButton.performClick()
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals("https://links.memeapp.example/$code", share.getStringExtra(android.content.Intent.EXTRA_TEXT))
        host.Finger.assertReachable(send.bi!!.exit)
        send.bi!!.iconView.performClick()
        idle()
        val list = (activity.supportFragmentManager.findFragmentByTag(ReferralListFragment.TAG) as ReferralListFragment).bi!!
        assertEquals("المدعوون (2)", list.titleText.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the card slides in
        val row = list.recyclerView.findViewHolderForAdapterPosition(0) as referral.ui.ReferredUserViewHolder
        assertEquals("Ali", row.itemView.findViewById<android.widget.TextView>(com.zenvato.alaWad3k.R.id.user_name).text.toString())
        assertTrue(row.itemView.getGlobalVisibleRect(android.graphics.Rect())) // on screen
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().none { it.isShowing }) // the loading is closed
        host.Finger.tap(list.exit)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the card slides out
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag(ReferralListFragment.TAG))
    }

    /** Settings -> invite -> the friends square: an open list takes a new friend; once closed, a friend entering
     *  the inviter's code on another phone leaves the inviter's screen up. */
    @Test
    fun aFriendsCodeAfterTheFriendsListClosedLeavesTheInvitersScreenUp() {
        val activity = open()
        host.Finger.tap(row(openSettings(activity), 2))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val send = activity.supportFragmentManager.findFragmentByTag(SendReferralFragment.TAG) as SendReferralFragment
        host.Finger.tap(send.bi!!.iconView)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the card slides in
        val list = (activity.supportFragmentManager.findFragmentByTag(ReferralListFragment.TAG) as ReferralListFragment).bi!!
        FirebaseDatabase.getInstance().getReference("Production/users/${user.id}/referral/referred/f1")
            .setValue(mapOf("name" to "Ali", "profile" to "", "reward_type" to 0))
        idle()
        assertEquals("المدعوون (1)", list.titleText.text.toString())
        host.Finger.tap(list.exit)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the card slides out
        val code = read("Production/users/${user.id}/referral/referral_code") as String
        val inviter = user
        signIn() // a friend on another phone: Settings -> enter a code, the inviter's code typed and sent
        val phone = open()
        clickRow(openSettings(phone), 3)
        val enter = phone.supportFragmentManager.findFragmentByTag(EnterReferralCodeFragment.TAG) as EnterReferralCodeFragment
        enter.bi!!.inputField.setText(code)
        host.Finger.tap(enter.bi!!.actionButton)
        idle()
        assertTrue(read("Production/users/${inviter.id}/referral/referred/${user.id}") != null)
        assertFalse(activity.isFinishing)
        assertTrue(send.isAdded)
    }
}
