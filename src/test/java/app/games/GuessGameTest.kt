package app.games

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import app.account.UserAccount
import app.binding.GameSetupBindingImpl
import app.data.ContentDbHelper
import app.gameresult.GameResultFragment
import app.games.forehead.OnCurrentBoardChanged
import app.guessgame.lobby.GuessGameLobbyFragment
import app.guessgame.lobby.UserRole
import app.init.AppConstants
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.zenvato.alaWad3k.kot.model.db.AppUser
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import com.zenvato.alaWad3k.kot.ui.fragment.games.playground.GuessGamePlaygroundActivity
import game.guess.GuessGameFragment
import host.Finger
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowToast

/** Job 22: the guess game from the Games tab. */
@RunWith(RobolectricTestRunner::class)
class GuessGameTest {
    @Before
    fun signIn() {
        val uid = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("t", null))
            .result.user!!.uid
        UserAccount.currentUser = null
        UserDb.getInstance().save(AppUser().apply { id = uid; name = "Me" })
        AppConstants.appSecretName = "test-search-name"
        AppConstants.appSecretKey = "test-search-pass"
        AppConstants.appReferralSecretName = "test-sig"
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The main screen's Games tab. */
    private fun openGamesTab(): GamesTabFragment {
        val activity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        idle()
        Finger.tap(activity.whatsNewView!!.primaryButton) // the what's-new panel of a first start closed
        activity.bi.mTabStrip.tabsContainer.getChildAt(1).performClick()
        idle()
        return activity.supportFragmentManager.findFragmentByTag("f1") as GamesTabFragment
    }

    /** Games tab -> the movies game's setup. */
    private fun openSetup(games: GamesTabFragment): GameSetupBindingImpl {
        games.typedBinding.secondaryButton.performClick()
        idle()
        return games.requireActivity().supportFragmentManager.fragments.filterIsInstance<GuessGameFragment>().single().bi as GameSetupBindingImpl
    }

    private fun joinWithCode(games: GamesTabFragment, code: String) {
        games.textInputBinding().inputEdit.setText(code)
        games.typedBinding.quaternaryButton.performClick()
        idle()
    }

    @Test
    fun twoTeamsGetASessionAndAFriendJoinsTeamTwoByItsCode() {
        val games = openGamesTab()
        val setup = openSetup(games)
        Finger.assertReachable(setup.labelThree) // on the setup, over the Games tab
        setup.labelThree.performClick() // two teams (they act)
        setup.inputText.setText("Lions")
        setup.inputTextAlt.setText("Tigers")
        setup.actionButton.performClick()
        idle()
        val host = games.requireActivity().supportFragmentManager
        val lobby = host.fragments.filterIsInstance<GuessGameLobbyFragment>().single()
        val code = lobby.vm.game.teamSettings.teamTwo.code
        assertTrue(code.isNotEmpty() && lobby.vm.game.teamSettings.teamOne.code.isNotEmpty())
        assertTrue(lobby.bi.rightPanel.barcode.text.contains(code))
        assertTrue(!lobby.bi.actionButton.isEnabled)
        Finger.assertReachable(lobby.bi.actionButton)

        // a friend on this phone types team two's code in the games tab
        UserAccount.currentUser = AppUser().apply { id = "friend-uid"; name = "Friend" }
        joinWithCode(games, code.lowercase())
        val joined = host.fragments.filterIsInstance<GuessGameLobbyFragment>().last()
        assertEquals(UserRole.teamTwo, joined.vm.userRole)
        assertEquals(lobby.vm.game.gameInfo.key, joined.vm.game.gameInfo.key)
        assertEquals(setOf(1, 2), lobby.vm.game.teamSettings.gameParticipants.values.map { it.team }.toSet())
        assertEquals("Friend", lobby.bi.rightPanel.leaderName.text.toString())
        UserAccount.currentUser = AppUser().apply { id = "mate-uid"; name = "Mate" }; joinWithCode(games, code.lowercase()) // a team-mate
        val mate = host.fragments.filterIsInstance<GuessGameLobbyFragment>().last().bi.rightPanel.participantsRv.findViewHolderForAdapterPosition(0) as app.home.adapters.ParticipantAdapter.Holder
        assertEquals("Mate", mate.binding.extraText.text.toString())
        assertTrue(mate.itemView.width > 0 && mate.itemView.getGlobalVisibleRect(android.graphics.Rect())) // the row has a size on screen
        assertTrue(lobby.bi.actionButton.isEnabled)
        // the leader starts: every lobby opens the playground, each with its player's role
        lobby.bi.actionButton.performClick()
        idle()
        val started = List(3) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(setOf(GuessGamePlaygroundActivity::class.java.name), started.map { it.component!!.className }.toSet())
        assertEquals(setOf(UserRole.initiator.value, UserRole.teamTwo.value), started.map { it.getIntExtra("userRoleIdArg", -1) }.toSet())
        /** The playground on the phone of [user] (null: the signed-in user, team one's leader). */
        fun round(user: AppUser?, intent: android.content.Intent): GuessGamePlaygroundActivity {
            UserAccount.currentUser = user
            return Robolectric.buildActivity(GuessGamePlaygroundActivity::class.java, intent).setup().get().also { idle() }
        }
        val teamTwoIntents = started.filter { it.getIntExtra("userRoleIdArg", -1) == UserRole.teamTwo.value }
        val leaderRound = round(null, started.first { it.getIntExtra("userRoleIdArg", -1) == 0 })
        assertEquals("Lions", leaderRound.binding.firstTile.teamNameView.text.toString())
        assertEquals("Tigers", leaderRound.binding.secondTile.teamNameView.text.toString())
        // the team tiles list each team's players, as their rows show them
        fun players(tile: app.binding.TeamMatesBaseBinding) = (0 until tile.teamMatesRecycler.childCount)
            .map { tile.teamMatesRecycler.getChildAt(it).findViewById<android.widget.TextView>(R.id.extra_text).text.toString() }.toSet()
        for (i in 0 until 100) { if (players(leaderRound.binding.secondTile).size == 2) break; Thread.sleep(20); idle() }
        assertEquals(setOf("Me"), players(leaderRound.binding.firstTile))
        assertEquals(setOf("Friend", "Mate"), players(leaderRound.binding.secondTile))
        Finger.tap(leaderRound.binding.firstLayout) // Right: team two guessed it and scores, and the turn passes to team two
        assertEquals(listOf(0), leaderRound.viewModel.game.gameInfo.results.values.map { it.outcome })
        assertEquals(android.view.View.GONE, leaderRound.binding.firstLayout.visibility)
        assertEquals("خمنوا !!!!", leaderRound.binding.firstLabel.text.toString())
        // on team two's phones: its leader gets the buttons, the team-mate doesn't
        val mateRound = round(AppUser().apply { id = "mate-uid"; name = "Mate" }, teamTwoIntents[1])
        assertEquals(android.view.View.GONE, mateRound.binding.firstLayout.visibility)
        val friendRound = round(AppUser().apply { id = "friend-uid"; name = "Friend" }, teamTwoIntents[0])
        Finger.tap(friendRound.binding.firstLayout) // Right: and the turn passes back to team one
        assertEquals(listOf(1, 2), friendRound.viewModel.game.gameInfo.results.values.map { it.team }.sorted())
        assertEquals(android.view.View.GONE, friendRound.binding.firstLayout.visibility)
    }

    @Test
    fun aCodeNobodyMadeOnlyWarns() {
        val games = openGamesTab()
        joinWithCode(games, "zzzzz")
        assertEquals("الكود غير موجود", ShadowToast.getTextOfLatestToast())
        assertTrue(games.requireActivity().supportFragmentManager.fragments.none { it is GuessGameLobbyFragment })
    }

    /** Games tab -> one player, guessing: the playground, its first card drawn once the phone is on the forehead. */
    private fun guessingAlone(): GuessGamePlaygroundActivity {
        val games = openGamesTab()
        val setup = openSetup(games)
        setup.statusText.performClick() // one player
        setup.innerLayout.performClick() // guessing
        setup.actionButton.performClick()
        idle()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val controller = Robolectric.buildActivity(GuessGamePlaygroundActivity::class.java, intent)
        shadowOf(controller.get().getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val round = controller.setup().get()
        tilt(round, 9.8f, 0f) // on the forehead: the game starts and draws a card
        for (i in 0 until 600) {
            if (round.binding.scoreText.text.isNotEmpty()) break
            Thread.sleep(50); idle()
        }
        assertTrue(round.binding.scoreText.text.isNotEmpty())
        return round
    }

    /** [round]'s phone tilted: its accelerometer reads [x] and [z]. */
    private fun tilt(round: GuessGamePlaygroundActivity, x: Float, z: Float) {
        val sensors = round.getSystemService(SensorManager::class.java)
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), floatArrayOf(x, 0f, z)).build())
        idle()
    }

    @Test
    fun aPlayerGuessingAloneScoresByTiltingAndTheResultCountsTheRightGuesses() {
        val round = guessingAlone()
        tilt(round, 9.8f, 0f); tilt(round, 6f, 7f) // straight, then a nod up: wrong
        tilt(round, 9.8f, 0f); tilt(round, 3f, -9.8f) // straight, then a nod down: right
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5)) // the four minutes run out
        val result = round.supportFragmentManager.fragments.filterIsInstance<GameResultFragment>().single()
        assertTrue(result.bi.mSecondTeamName.text.toString(), result.bi.mSecondTeamName.text.contains("عدد النقاط : 1"))
    }

    @Test
    fun aPlayerAloneWithEightAnswersReachesTheLastAnswerAndDoneByDraggingTheResult() {
        val round = guessingAlone()
        // the shipped content has two game cards; thirty more of the first's kind, so eight different ones come up
        ContentDbHelper.getDatabase().openHelper.writableDatabase.execSQL("WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < ?) " +
            "INSERT INTO fas SELECT 100 + i, name || ' ' || i, normalizedName, type, ver, kind, width, height, keywords, content, 1, game_name FROM fas, n WHERE fas.id = ?", arrayOf(30, 1))
        val answered = round.viewModel.game.gameInfo.results
        while (answered.size < 8) { // straight, then a nod down: right; then the next card is drawn (one drawn again is answered again)
            tilt(round, 9.8f, 0f); tilt(round, 3f, -9.8f)
            for (i in 0 until 600) { if (round.viewModel.events.value is OnCurrentBoardChanged) break; Thread.sleep(50); idle() }
            assertTrue(round.viewModel.events.value is OnCurrentBoardChanged)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        val result = round.supportFragmentManager.fragments.filterIsInstance<GameResultFragment>().single()
        dragUp(round, result.bi.mTeamLayout) // the one-player page
        assertShownUnderTheFinger(result.bi.mSecondTeamResults.getChildAt(7), result.bi.mSecondTeamResults)
        Finger.tap(result.bi.mIndividualLayout) // Done
        assertTrue(round.isFinishing)
    }

    /** Games tab -> two teams, Lions and Tigers (they act): the initiator's lobby. */
    private fun teamLobby(games: GamesTabFragment): GuessGameLobbyFragment {
        val setup = openSetup(games)
        setup.labelThree.performClick()
        setup.inputText.setText("Lions")
        setup.inputTextAlt.setText("Tigers")
        setup.actionButton.performClick()
        idle()
        return games.requireActivity().supportFragmentManager.fragments.filterIsInstance<GuessGameLobbyFragment>().single()
    }

    private fun player(name: String) = AppUser().apply { id = name.lowercase() + "-uid"; this.name = name }

    /** [name]'s phone: the code typed in the Games tab. */
    private fun join(games: GamesTabFragment, name: String, code: String) {
        UserAccount.currentUser = player(name)
        joinWithCode(games, code)
    }

    /** Start in the initiator's lobby: the playgrounds' intents, the initiator's first, then in the order players joined. */
    private fun start(lobby: GuessGameLobbyFragment, players: Int): List<android.content.Intent> {
        lobby.bi.actionButton.performClick()
        idle()
        return List(players) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.sortedBy { it.getIntExtra("userRoleIdArg", -1) != 0 }
    }

    /** The playground on the phone of [user] (null: the signed-in user, team one's leader). */
    private fun playground(user: AppUser?, intent: android.content.Intent): GuessGamePlaygroundActivity {
        UserAccount.currentUser = user
        return Robolectric.buildActivity(GuessGamePlaygroundActivity::class.java, intent).setup().get().also { idle() }
    }

    @Test
    fun atTheStartOnlyTeamOnesLeaderHasTheButtons() {
        val games = openGamesTab()
        val lobby = teamLobby(games)
        join(games, "Friend", lobby.vm.game.teamSettings.teamTwo.code)
        join(games, "Mate", lobby.vm.game.teamSettings.teamTwo.code)
        val (mine, friends, mates) = start(lobby, 3)
        val me = playground(null, mine)
        Finger.assertReachable(me.binding.firstLayout)
        Finger.assertReachable(me.binding.secondLayout)
        for (other in listOf(playground(player("Friend"), friends), playground(player("Mate"), mates))) {
            assertEquals(android.view.View.GONE, other.binding.firstLayout.visibility)
            assertEquals(android.view.View.GONE, other.binding.secondLayout.visibility)
            assertEquals("خمنوا !!!!", other.binding.firstLabel.text.toString())
        }
    }

    @Test
    fun aSecondTeamOnePlayerIsNoLeaderAndStartWaitsForTeamTwosLeader() {
        val games = openGamesTab()
        val lobby = teamLobby(games)
        join(games, "Pal", lobby.vm.game.teamSettings.teamOne.code)
        assertEquals("Me", lobby.bi.leftPanel.leaderName.text.toString())
        assertTrue(!lobby.bi.actionButton.isEnabled)
        join(games, "Friend", lobby.vm.game.teamSettings.teamTwo.code)
        assertTrue(lobby.bi.actionButton.isEnabled)
    }

    /** Me (Lions) and Friend (Tigers) start a team game: the playgrounds' intents, mine first. */
    private fun meAndFriend(): List<android.content.Intent> {
        val games = openGamesTab()
        val lobby = teamLobby(games)
        join(games, "Friend", lobby.vm.game.teamSettings.teamTwo.code)
        return start(lobby, 2)
    }

    /** The result screen on [me] once both turns run out. */
    private fun resultWhenTheTurnsRunOut(me: GuessGamePlaygroundActivity): GameResultFragment {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        return me.supportFragmentManager.fragments.filterIsInstance<GameResultFragment>().single()
    }

    /** A finger drawn up [page] through [screen]'s window, from its bottom to its top: the page scrolls to its end. */
    private fun dragUp(screen: android.app.Activity, page: android.view.View) {
        val at = android.graphics.Rect().also { page.getGlobalVisibleRect(it) }
        val down = android.os.SystemClock.uptimeMillis()
        for ((action, y) in listOf(android.view.MotionEvent.ACTION_DOWN to at.bottom - 10f, android.view.MotionEvent.ACTION_MOVE to at.exactCenterY(), android.view.MotionEvent.ACTION_MOVE to at.top + 10f, android.view.MotionEvent.ACTION_UP to at.top + 10f))
            screen.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, at.exactCenterX(), y, 0))
        idle()
    }

    /** [row] of [list] is wholly on screen and a finger at it reaches its list. */
    private fun assertShownUnderTheFinger(row: android.view.View?, list: androidx.recyclerview.widget.RecyclerView) {
        val shown = android.graphics.Rect()
        assertTrue(row != null && row.getGlobalVisibleRect(shown) && shown.height() == row.height && Finger.touchedAt(row) === list)
    }

    /** The rows of a result list: each row's mark. */
    private fun rows(list: androidx.recyclerview.widget.RecyclerView) = (0 until list.childCount)
        .map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.name).text.toString().takeLast(1) }

    @Test
    fun theResultScreenGivesEachTeamItsOwnAnswers() {
        val (mine, friends) = meAndFriend()
        val me = playground(null, mine)
        Finger.tap(me.binding.firstLayout) // Right on the Lions' turn: the Tigers guessed it
        val friend = playground(player("Friend"), friends)
        Finger.tap(friend.binding.secondLayout) // Wrong on the Tigers' turn: the Lions missed it
        val result = resultWhenTheTurnsRunOut(me)
        assertTrue(result.bi.mUserName.text.toString(), result.bi.mUserName.text.contains("Lions\nعدد النقاط : 0"))
        assertTrue(result.bi.mFirstTeamName.text.toString(), result.bi.mFirstTeamName.text.contains("Tigers\nعدد النقاط : 1"))
        assertEquals(listOf("❌"), rows(result.bi.mUserResults))
        assertEquals(listOf("✅"), rows(result.bi.mFirstTeamResults))
    }

    @Test
    fun aGameWithFourAnswersATeamShowsTeamTwosLastAnswerAndDoneClosesTheResult() {
        val (mine, friends) = meAndFriend()
        lateinit var me: GuessGamePlaygroundActivity
        repeat(4) { // each phone taken up on its team's turn
            me = playground(null, mine)
            Finger.tap(me.binding.firstLayout) // Right on the Lions' turn
            Finger.tap(playground(player("Friend"), friends).binding.firstLayout) // Right on the Tigers' turn
        }
        val result = resultWhenTheTurnsRunOut(me)
        assertEquals(List(4) { "✅" }, rows(result.bi.mFirstTeamResults))
        dragUp(me, result.bi.mSecondTeamLayout) // the team page
        assertShownUnderTheFinger(result.bi.mFirstTeamResults.getChildAt(3), result.bi.mFirstTeamResults) // team two's last answer
        Finger.tap(result.bi.mFirstTeamLayout) // Done
        assertTrue(me.isFinishing)
    }
}
