package app.links

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.core.view.children
import app.account.UserAccount
import app.imagesearch.SearchFragment
import app.init.AppConstants
import app.payment.PromoCodeFragment
import app.payment.SubscribeFragment
import app.binding.PromoCodeBinding
import app.guessgame.lobby.GuessGameLobbyFragment
import com.google.android.gms.ads.AdView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.onesignal.OSNotification
import com.onesignal.OneSignal
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.AppUser
import com.zenvato.alaWad3k.kot.model.db.UserDevice
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowToast
import referral.EnterReferralCodeFragment
import referral.SendReferralFragment
import template.details.TemplateDetailsFragment

/** Jobs 27 to 29: links and notifications open their pages; ads and their ad-free gate. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeepLinkTest {
    @Before
    fun signIn() {
        val uid = FirebaseAuth.getInstance()
            .signInWithCredential(GoogleAuthProvider.getCredential("links-${System.nanoTime()}", null)).result.user!!.uid
        val user = AppUser().apply { id = uid; name = "Me" }
        UserDb.getInstance().save(user)
        UserAccount.currentUser = user
        UserAccount.userDevices = arrayListOf()
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        AppConstants.appSecretName = "test-search-name"
        AppConstants.appSecretKey = "test-search-pass"
        AppConstants.appReferralSecretName = "test-sig"
    }

    /** This device's list is kept in memory for the process: the next tests start without it. */
    @After
    fun forgetDevices() {
        UserAccount.userDevices = arrayListOf()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The pages the last main screen opened on its page container (a page may close itself again, as the unpaid
     *  subscribe page does). */
    private val opened = ArrayList<androidx.fragment.app.Fragment>()

    /** The main screen opened by a link as it arrives (or plainly, with none); the link's page opens once the
     *  screen is there (tried each second). */
    private fun open(link: String? = null): NewMainActivity {
        val intent = if (link == null) Intent() else host.LinkArrival.arrive(link)
        val controller = Robolectric.buildActivity(NewMainActivity::class.java, intent)
        opened.clear()
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, context: android.content.Context) {
                if (f.id == R.id.embeded) opened.add(f)
            }
        }, true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        return activity
    }

    private fun pages(activity: NewMainActivity) = opened.toList()

    /** A Dynamic Links link and a Branch link each open their page, once. */
    @Test
    fun aLinkOpensThePageItNames() {
        assertTrue(pages(open("https://links.memeapp.example/open?page=ad_free")).single() is SubscribeFragment)
        assertTrue(pages(open("https://share-link.example/open?page=referral")).single() is SendReferralFragment)
        assertEquals(1, open("https://links.memeapp.example/open?page=games").bi.mViewPager.currentItem)
    }

    /** The links the app shares name their page in the path: a template's (Branch), a friend's referral (a short
     *  Dynamic Link made as the invite sheet makes it); each opens its page, once. */
    @Test
    fun aLinkAsTheAppSharesItOpensItsPage() {
        val template = open("https://www.app.example/template/2/1&apn=com.example.app&isi=APP_STORE_ID&ibi=com.example.app.ios")
        assertEquals(2, (pages(template).single() as TemplateDetailsFragment).viewModel.template.id)
        val friend = "friend-${System.nanoTime()}"
        FirebaseDatabase.getInstance().getReference("Production/users/$friend/referral/referral_code").setValue("code42")
        val referral = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse("https://www.memeapp.example/referral/$friend"))
            .setDomainUriPrefix("https://links.memeapp.example")
            .buildShortDynamicLink(2).result.shortLink
        val enter = pages(open(referral.toString())).single() as EnterReferralCodeFragment
        assertEquals("code42", enter.bi!!.inputField.text.toString())
    }

    /** A template's link without its version opens the template at version 1. */
    @Test
    fun aTemplateLinkWithoutVersionOpensItsPage() {
        val template = open("https://www.app.example/template/2")
        assertEquals(2, (pages(template).single() as TemplateDetailsFragment).viewModel.template.id)
    }

    /** A guess game with two teams: team two's link (its QR code) opens the game's lobby on another user's phone. */
    @Test
    fun aTeamsLinkOpensItsGamesLobbyOnAnotherPhone() {
        val activity = open()
        activity.bi.mTabStrip.tabsContainer.getChildAt(1).performClick()
        idle()
        (activity.supportFragmentManager.findFragmentByTag("f1") as app.games.GamesTabFragment).typedBinding.secondaryButton.performClick()
        idle()
        val setup = activity.supportFragmentManager.fragments.filterIsInstance<game.guess.GuessGameFragment>().single().bi as app.binding.GameSetupBindingImpl
        setup.labelThree.performClick() // two teams
        setup.inputText.setText("Lions")
        setup.inputTextAlt.setText("Tigers")
        setup.actionButton.performClick()
        idle()
        val game = activity.supportFragmentManager.fragments.filterIsInstance<GuessGameLobbyFragment>().single().vm.game
        val link = game.teamSettings.teamTwo.createLink()
        signIn() // another user, on another phone
        val lobby = open(link).supportFragmentManager.fragments.filterIsInstance<GuessGameLobbyFragment>().single()
        assertEquals(game.gameInfo.key, lobby.vm.game.gameInfo.key)
    }

    /** The invite sheet's shared link, opened by a new user, opens the code screen filled with the friend's code. */
    @Test
    fun theInviteSheetsSharedLinkOpensTheCodeScreenWithTheCode() {
        val activity = open("https://links.memeapp.example/open?page=referral")
        val send = pages(activity).single() as SendReferralFragment
        send.bi!!.executePendingBindings()
        send.bi!!.inviteButton.performClick()
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val code = UserAccount.getCurrentUser().referralCode
        signIn() // the friend, on another phone
        val enter = pages(open(shared)).single() as EnterReferralCodeFragment
        assertEquals(code, enter.bi!!.inputField.text.toString())
    }

    @Test
    fun aLinkToAnUnknownPageLeavesTheMainScreenAsItIs() {
        val activity = open("https://links.memeapp.example/open?page=nowhere")
        assertTrue(pages(activity).isEmpty())
        assertEquals(4, activity.bi.mViewPager.currentItem)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun anOpenedNotificationsPageOpens() {
        val activity = open()
        OneSignal.openNotification(OSNotification(JSONObject().put("page", "ad_free"), null))
        idle()
        assertTrue(pages(activity).single() is SubscribeFragment)
    }

    /** A promo-code link opens the code screen filled with the code; a code the server doesn't know is refused. */
    @Test
    fun aPromoCodeLinkOpensTheCodeScreenAndAnUnknownCodeIsRefused() {
        val activity = open("https://links.memeapp.example/open?pageName=promo_code&id=nocode${System.nanoTime()}")
        val promo = pages(activity).single() as PromoCodeFragment
        assertTrue(promo.binding!!.promoText.text.toString().startsWith("nocode"))
        (promo.binding as PromoCodeBinding).mboundView2.performClick()
        idle()
        assertEquals("هذا كود غير موجود", ShadowToast.getTextOfLatestToast())
        assertFalse(UserAccount.isAdFree())
    }

    /** The Search tab's banner: requested for a user who has not paid, skipped for an ad-free one. */
    @Test
    fun adsAreRequestedUnlessTheUserIsAdFree() {
        fun banner(): Boolean {
            val activity = open()
            activity.bi.mTabStrip.tabsContainer.getChildAt(3).performClick()
            idle()
            val search = activity.supportFragmentManager.findFragmentByTag("f3") as SearchFragment
            return search.binding!!.footer.children.any { it is AdView }
        }
        assertTrue(banner())
        // paid, set from test code: the user's subscription and this device inside the two-device limit
        UserAccount.getCurrentUser().isUserSubscribedToAdFree = true
        UserAccount.userDevices = arrayListOf(UserDevice().apply { id = UserAccount.getDeviceNumericId(); index = 0 })
        assertFalse(banner())
    }
}
