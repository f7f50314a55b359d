/*
 * Robolectric tests that drive the spy game from the main screen's Games tab through setup, the
 * role cards, the playground round and the vote. signIn runs before each test and saves a user
 * named "Me", which is why the setup starts with that one player. openSpySetup is the shared entry
 * point, and addPlayer, startRound, playToTheVote and voteOut build on one another, so each test
 * starts from a fresh main activity. Waiting is done by idling the main looper, sometimes moving
 * its clock forward, and in one test by polling with real sleeps.
 */
package app.games

import android.os.Looper
import app.adapters.EditSpyPlayerFragment
import app.adapters.SpyVariantFragment
import app.game.PartitionPlayersFragment
import app.game.PlayerCardViewHolder
import app.animation2.SpyVoteResultFragment
import app.zennefen.SuspectViewHolder
import app.zennefen.ZenneFenFragment
import com.zenvato.alaWad3k.kot.ui.fragment.games.variant.spy.playground.SpyPlaygroundActivity
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import app.init.AppConstants
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.zenvato.alaWad3k.kot.model.db.AppUser
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 20 and 21: the Games tab's spy game. */
@RunWith(RobolectricTestRunner::class)
class SpyGameTest {
    @Before
    fun signIn() {
        // The task's result is read straight away, so sign-in must already be complete here; a
        // null user throws at the !! and fails the test before it starts.
        val uid = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("t", null))
            .result.user!!.uid
        // The saved user's id is the signed-in uid, which lets the setup find this user and list
        // "Me" as its player.
        UserDb.getInstance().save(AppUser().apply { id = uid; name = "Me" })
        AppConstants.appSecretName = "test-search-name"
        AppConstants.appSecretKey = "test-search-pass"
        AppConstants.appReferralSecretName = "test-sig"
    }

    /** Games tab -> spy game: the setup shows the signed-in user as the only player. */
    private fun openSpySetup(): SpyVariantFragment {
        val activity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        // Runs the main-thread work posted during setup, so the what's-new panel and the tab strip
        // exist before they are touched.
        shadowOf(Looper.getMainLooper()).idle()
        host.Finger.tap(activity.whatsNewView!!.primaryButton) // the what's-new panel of a first start closed
        // Tab index 1 opens the Games tab, whose fragment is then looked up under the tag "f1".
        activity.bi.mTabStrip.tabsContainer.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val games = activity.supportFragmentManager.findFragmentByTag("f1") as GamesTabFragment
        games.typedBinding.tertiaryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test unless exactly one spy setup fragment was added.
        return activity.supportFragmentManager.fragments.filterIsInstance<SpyVariantFragment>().single()
    }

    @Test
    fun startingWithFewerThanThreePlayersOnlyWarns() {
        val setup = openSpySetup()
        assertEquals(listOf("Me"), setup.participantAdapter.participants.map { it.name })
        // clearButton is the setup's start button.
        setup.bi.clearButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("لا يمكن بدء اللعبة إلا ب ٣ لاعبين أو أكتر", ShadowToast.getTextOfLatestToast())
        // The setup is still the last fragment, so the refused start added no screen on top of it.
        assertEquals(setup, setup.requireActivity().supportFragmentManager.fragments.last())
    }

    /** Adds a player through the list's add row and the name screen's save button. */
    private fun addPlayer(setup: SpyVariantFragment, name: String) {
        val rows = setup.bi.footerList
        // A fixed measure and layout make the RecyclerView bind its rows; without it the add row's
        // view holder would be null.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 3000)
        // The add row comes after the players, so its position equals the player count: with only
        // "Me" listed, it is position 1.
        val addRow = rows.findViewHolderForAdapterPosition(setup.participantAdapter.participants.size)!!.itemView
        (androidx.databinding.DataBindingUtil.getBinding<app.binding.ImageNameBinding>(addRow)!!).rootLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val edit = setup.requireActivity().supportFragmentManager.fragments.filterIsInstance<EditSpyPlayerFragment>().single()
        edit.bi.input.setText(name)
        // negativeButton is the name screen's save button.
        edit.bi.negativeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tappingAPlayerOpensTheirNameToRename() {
        val setup = openSpySetup()
        val row = setup.bi.footerList.findViewHolderForAdapterPosition(0)!!.itemView
        // Finger.tap goes through the window, unlike performClick, so the row must be visible and
        // not covered.
        host.Finger.tap(androidx.databinding.DataBindingUtil.getBinding<app.binding.ParticipantItemBinding>(row)!!.cardLayout) // on screen
        val edit = setup.requireActivity().supportFragmentManager.fragments.filterIsInstance<EditSpyPlayerFragment>().single()
        assertEquals("Me", edit.bi.input.text.toString())
        host.Finger.assertReachable(edit.bi.negativeButton) // the name screen covers the setup
        edit.bi.input.setText("Captain")
        edit.bi.negativeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Saving replaces the tapped player's name instead of adding a second player.
        assertEquals(listOf("Captain"), setup.participantAdapter.participants.map { it.name })
    }

    @Test
    fun addingTwoFriendsAndStartingOpensTheRolesScreen() {
        val setup = openSpySetup()
        addPlayer(setup, "Ali")
        addPlayer(setup, "Sara")
        assertEquals(listOf("Me", "Ali", "Sara"), setup.participantAdapter.participants.map { it.name })
        setup.bi.clearButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val roles = setup.requireActivity().supportFragmentManager.fragments.filterIsInstance<PartitionPlayersFragment>().single()
        val game = roles.game
        // With three players, exactly one is dealt the spy role.
        assertEquals(1, game.participants.count { it.isSpy })
        // the phone goes round: each player taps their picture and reads their role, then the next card comes
        for (i in 0 until 3) {
            val card = roles.getBinding14().itemList.findViewHolderForAdapterPosition(i) as PlayerCardViewHolder
            card.binding.mImageView.performClick()
            // Moves the main looper's clock forward eight seconds before the card's role text is
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
            val role = card.binding.mTypeWriter.text.toString()
            // The spy's card must name the spy role, and every other card must show the game's
            // label.
            assertTrue(role, if (game.participants[i].isSpy) role.contains("جاسوس") else role.contains(game.label))
        }
        // Once the third card has been read, the next started activity must be the playground.
        val round = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SpyPlaygroundActivity::class.java.name, round.component!!.className)
    }

    /** Three players through the roles into the round, with the kind named [kind] picked when given (after another one). */
    private fun startRound(kind: String? = null): SpyPlaygroundActivity {
        val setup = openSpySetup()
        if (kind != null) {
            val kinds = setup.bi.headerList
            // The cast and single() fail if a category row is not laid out or if its name is not
            // unique.
            fun row(name: String) = (0 until kinds.adapter!!.itemCount).map { kinds.findViewHolderForAdapterPosition(it) as app.picker.KindViewHolder }
                .single { (it.kind as app.spy.SpyCategory).name == name }.binding.titleView
            host.Finger.tap(row("أفلام")) // one category, then another, tapped through the window: the last is the chosen one
            host.Finger.tap(row(kind))
        }
        addPlayer(setup, "Ali")
        addPlayer(setup, "Sara")
        setup.bi.clearButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val roles = setup.requireActivity().supportFragmentManager.fragments.filterIsInstance<PartitionPlayersFragment>().single()
        // Every card is tapped and given eight seconds, as in the roles test, but without checking
        // the text.
        for (i in 0 until 3) {
            (roles.getBinding14().itemList.findViewHolderForAdapterPosition(i) as PlayerCardViewHolder).binding.mImageView.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        }
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The playground is built from the intent the roles screen started, so it receives that
        // game's data.
        return Robolectric.buildActivity(SpyPlaygroundActivity::class.java, intent).setup().get()
    }

    /** The round's question buttons (next, previous) page through the chosen kind's questions, round both ends. */
    @Test
    fun theQuestionButtonsShowTheChosenKindsQuestionsInTurn() {
        val round = startRound("مسلسلات")
        shadowOf(Looper.getMainLooper()).idle()
        val questions = listOf("مسلسل قديم ولا جديد ؟", "مصري ولا لأ ؟", "البطل ست ولا راجل ؟", "مشهور ولا مش أوي؟",
            "عن أيام زمان ولا اليومين دول؟")
        // timerLabel is the label that shows the current question.
        fun shown() = round.bi.timerLabel.text.toString()
        assertEquals(questions[0], shown())
        round.bi.subtitleLabel.performClick() // next
        assertEquals(questions[1], shown())
        round.bi.scoreLabel.performClick() // previous
        assertEquals(questions[0], shown())
        // Going back from the first question wraps round to the last of the five (index 4), and
        // the next button then wraps back to index 0.
        round.bi.scoreLabel.performClick()
        assertEquals(questions[4], shown())
        round.bi.subtitleLabel.performClick()
        assertEquals(questions[0], shown())
    }

    /** A kind without questions ('أكلات'): next and previous, tapped through the window, leave the round up. */
    @Test
    fun theQuestionButtonsOfAKindWithoutQuestionsLeaveTheRoundUp() {
        val round = startRound("أكلات")
        shadowOf(Looper.getMainLooper()).idle()
        val shown = round.bi.timerLabel.text.toString()
        host.Finger.tap(round.bi.subtitleLabel) // next
        host.Finger.tap(round.bi.scoreLabel) // previous
        shadowOf(Looper.getMainLooper()).idle()
        // The shown question is unchanged and the activity is still open, so neither button ended
        // the round.
        assertEquals(shown, round.bi.timerLabel.text.toString())
        assertTrue(!round.isFinishing)
    }

    /** On to the vote from the round's vote button. */
    private fun playToTheVote(): ZenneFenFragment {
        val round = startRound()
        round.bi.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The vote screen is looked up by its tag; the cast fails if it was not added.
        return round.supportFragmentManager.findFragmentByTag("ZenneFenFragment") as ZenneFenFragment
    }

    @Test
    fun theRoundCountsDownSevenSecondsThenShowsItsClockAndTheVoteButton() {
        val round = startRound()
        // Each polling loop gives up after 300 passes of 100 ms, about 30 seconds, and the check
        // after it then fails.
        for (i in 0 until 300) {
            if (round.bi.actionButton.visibility == android.view.View.VISIBLE) break
            Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(android.view.View.VISIBLE, round.bi.statusLabel.visibility)
        for (i in 0 until 300) {
            // The title is polled until it contains "||"; the next check then requires the clock
            // to read between 04:50 and 04:59.
            if (round.bi.titleLabel.text.contains("||")) break
            Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(round.bi.titleLabel.text.toString(), round.bi.titleLabel.text.contains("04:5"))
    }

    /** All three votes go to [spy] or to a detective; the result screen types its verdict. */
    private fun voteOut(spy: Boolean): SpyVoteResultFragment {
        val vote = playToTheVote()
        // With exactly one spy among three players, both a spy and a detective can be found, so
        // the index is never -1.
        val i = vote.participants.indexOfFirst { it.isSpy == spy }
        val row = vote.binding2.list.findViewHolderForAdapterPosition(i) as SuspectViewHolder
        // Three clicks on one row's second button cast all three votes for that player.
        repeat(3) { row.binding.second.performClick() }
        assertTrue(vote.binding2.retryButton.isEnabled)
        vote.binding2.retryButton.performClick()
        // Three seconds of looper time let the result screen be added before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return vote.requireActivity().supportFragmentManager.fragments.filterIsInstance<SpyVoteResultFragment>().single()
    }

    @Test
    fun votingOutTheOnlySpyEndsTheGameWithTheDetectivesWinning() {
        val result = voteOut(spy = true)
        assertTrue(result.binding3.footerText.text.contains("كان آخر جاسوس والمحققين كسبوا"))
        // buyButton closes the playground activity.
        result.binding3.buyButton.performClick()
        assertTrue(result.requireActivity().isFinishing)
    }

    @Test
    fun votingOutADetectiveLeavesOneSpyAgainstOneDetectiveAndTheSpiesWin() {
        val result = voteOut(spy = false)
        // Voting out a detective leaves one spy against one detective, and the verdict text must
        // say the spies won.
        assertTrue(result.binding3.footerText.text.contains("كان محقق والجواسيس كسبوا"))
    }

    @Test
    fun aThreeWayTieSendsThePlayersBackToAskingEachOther() {
        val vote = playToTheVote()
        // One vote for each of the three rows makes a three-way tie.
        for (i in 0 until 3) (vote.binding2.list.findViewHolderForAdapterPosition(i) as SuspectViewHolder).binding.second.performClick()
        // The activity is taken before the vote is sent, because requireActivity would throw once
        // the vote fragment has been removed.
        val round = vote.requireActivity()
        vote.binding2.retryButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("التصويت متعادل اسألوا بعض تاني", ShadowToast.getTextOfLatestToast())
        // Neither the vote screen nor a result screen remains, so the players go back to the
        // round.
        assertTrue(round.supportFragmentManager.fragments.none { it is ZenneFenFragment || it is SpyVoteResultFragment })
    }
}
