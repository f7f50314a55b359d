/*
 * Routes one Firebase value event to a handler picked by kind, with target cast to the callback
 * type that kind expects, so target and kind must be paired or the cast throws. The kinds cover a
 * string lookup, a sorted proposals list shown on a profile screen, a template load, and
 * credentials copied into AppConstants. They also cover a device code that may start login, a
 * referral redemption, a game load that opens either the game or its lobby, a game code lookup,
 * and, for any other kind, a game start time. onCancelled mirrors the same kinds with their error
 * paths.
 */
package app.data2

import android.graphics.Typeface
import android.view.View
import androidx.appcompat.widget.y_2
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.firebase.Template
import com.zenvato.alaWad3k.kot.model.other.Proposal
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.FirebaseGame
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.GameInfo
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.GameSettings
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.GameTeamSettings
import java.util.HashMap
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import app.guessgame.lobby.UserRole
import app.guessgame.lobby.GuessGameLobbyFragment
import app.guessgame.lobby.SessionStartCallback
import app.guessgame.lobby.GameStartedEvent
import app.guessgame.lobby.OnGameStartRequested
import app.guessgame.lobby.CustomTypefaceSpan
import referral.ReferralActionHandler
import referral.ReferralResultCallback
import app.account.UserAccount
import app.account.LoginCallback
import app.account.CounterRetryPolicy
import app.callbacks.ProfileHolder
import app.spy.GuessingGame
import app.spy.GameType
import app.spy.GameMode
import d5.TemplateCallback
import app.credentials.SearchCredentialsCallback as CredentialsCallback
import app.init.AppConstants
import p7.StringResultCallback
import comparators.PairComparator as ItemComparator
import app.spannable.SpannableBuilder
import app.spannable.StyledSpan
import app.utils.MessageUtils
import app.game.SessionSnapshotHandler as GameLoadCallback
import launcher.PlaygroundLauncher as GameNavigator
import androidx.core.os.bundleOf
import app.games.GameCodeCallback
import app.games.ShowLoading
import cf.ValueHandler

class SnapshotDispatchListener(val target: Any, val kind: Int) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        val b1 = target
        when (kind) {

            0 -> {
                // A missing node reports the fixed code "300", whereas a cancelled read passes the
                // database error message.
                if (snapshot.exists()) {
                    (b1 as StringResultCallback).onSuccess(snapshot.getValue(String::class.java))
                } else {
                    (b1 as StringResultCallback).onFailure("300")
                }
            }
            1 -> {
                val children = snapshot.children
                val q = arrayListOf<Proposal>()
                for (child in children) {
                    // Each child must hold a Proposal, or the !! throws; its key becomes the id.
                    val p = child.getValue(Proposal::class.java)!!
                    p.id = child.key.toString()
                    q.add(p)
                }
                // Sorting is skipped for zero or one items, where order cannot change.
                if (q.size > 1)
                    q.sortWith(ItemComparator(8))
                val holder = b1 as ProfileHolder
                // Registered on the host before the visibility check, so the host keeps this
                // listener even when the screen is not updated.
                holder.host.proposalsListener = this
                // The list and title change only while the fragment is added and has a binding and
                // context; otherwise this snapshot is dropped.
                if (holder.host.binding != null && holder.host.context != null && holder.host.isAdded) {
                    holder.host.adapter.updateItems(q)
                    val owner = holder.host
                    val tf = Typeface.createFromAsset(owner.context?.assets, owner.getString(R.string.cairo_bold))
                    owner.binding!!.progressBar.visibility = View.GONE
                    val b = SpannableBuilder()
                    b.append("حبايبنا مقترحين ")
                    // Only the count gets the typeface, at size 18; e.g. 3 proposals put a styled
                    // 3 between the two plain text parts.
                    b.appendStyled("${q.size}", StyledSpan(CustomTypefaceSpan(tf, 18)))
                    b.append(" إقتراحات :")
                    holder.host.binding?.titleText?.text = b
                }
            }

            2 -> {
                val template = snapshot.getValue<Template?>(Template::class.java)
                // A missing template calls nothing; a present one needs an integer key, or the id
                // assignment throws.
                if (template != null) {
                    template.id = snapshot.key?.toInt()!!
                    (b1 as TemplateCallback).onTemplateLoaded(template);
                }
            }

            3 -> {
                val c_name = snapshot.child("c_name").getValue(String::class.java)
                val start_time = snapshot.child("c_pass").getValue(String::class.java)
                val last_sync = snapshot.child("sig").getValue(String::class.java)
                // Each missing child is stored as an empty string, so these AppConstants fields
                // and the callback never get null; start_time holds c_pass and last_sync holds
                // sig.
                AppConstants.appSecretName = if (c_name != null) c_name else ""
                AppConstants.appSecretKey = if (start_time != null) start_time else ""
                AppConstants.appReferralSecretName = if (last_sync != null) last_sync else "";
                (b1 as CredentialsCallback).onCredentials(
                    AppConstants.appSecretName,
                    AppConstants.appSecretKey,
                    AppConstants.appReferralSecretName
                )
            }
            4 -> {
                val callback = b1 as LoginCallback
                // The node must hold a string, or the !! throws; the code is also stored in
                // AppConstants.deviceId.
                val db_code = snapshot.getValue(String::class.java)!!
                val i = callback.owner
                val binding = callback.user
                callback.user.db_code = db_code
                AppConstants.deviceId = db_code
                // These nested checks form one guard: login starts only when canProceed is true,
                // it has not started yet, and the code, search name and password are all
                // non-empty.
                if (callback.canProceed.element)
                    if (callback.user.db_code.length > 0) if (!callback.loginStarted.element) if (callback.user.searchName.length > 0)
                        if (callback.user.searrchpass.length > 0) {
                            // The flag is set before the call, so a later snapshot on this
                            // listener cannot start login twice.
                            callback.loginStarted.element = true
                            y_2.h(
                                i,
                                binding,
                                callback.loginParam,
                                callback.loginExtra
                            )
                        }

            }
            5 -> {
                val referred_count = snapshot.child("referred_count").value as? Long
                // A missing or non-Long count is treated as 0.
                val count = referred_count ?: 0L
                // The already-referred check runs before the limit, so a repeat always gets the
                // first message even past the limit.
                if (snapshot.child("referred").children.any({ return@any it.key == UserAccount.getCurrentUser().id })) {
                    with ((b1 as ReferralActionHandler).host) {
                        com.facebook.appevents.g_2.h(context)
                        com.facebook.appevents.g_2.u(context, "تم تفعيل الكود ده لصاحبك قبل كده")
                    }
                } else {
                    // Strictly above 100 rejects, so a count of exactly 100 is still accepted.
                    if (count > 100) {
                        with ((b1 as ReferralActionHandler).host) {
                            com.facebook.appevents.g_2.h(context)
                            com.facebook.appevents.g_2.u(context, "تم الوصول للحد الاقصى لعدد الدعوات لصاحبك")
                        }
                    } else {
                        (b1 as ReferralActionHandler).apply {
                            // The current user's save reports through resultCallback; the save for
                            // otherId passes no callback.
                            val resultCallback = ReferralResultCallback(host, code)
                            UserAccount.saveAdFreeSubscription(
                                UserAccount.getCurrentUser().id,
                                code,

                                resultCallback
                            );
                            UserAccount.saveAdFreeSubscription(otherId, code, null);

                            // The referrer's referred_count is changed in a transaction handled by
                            // CounterRetryPolicy, given a fresh empty ObjectRef.
                            UserAccount.getUserRef(otherId)
                                .child("referral")
                                .child("referred_count")
                                .runTransaction(
                                    CounterRetryPolicy(
                                        kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                                    )
                                );
                            UserAccount.getUserRef(null)
                                .child("referral")
                                .child("referred_by")
                                .setValue(otherId);

                            val m = HashMap<String, Any?>()
                            m.put("name", UserAccount.getCurrentUser().name);
                            m.put("profile", UserAccount.getCurrentUser().profileurl);
                            m.put("reward_type", 0);
                            m.put("device_id", UserAccount.getDeviceNumericId());

                            // keyed by the referred user so the duplicate check above can find it
                            UserAccount.getUserRef(otherId)
                                .child("referral")
                                .child("referred")
                                .child(UserAccount.getCurrentUser().id)
                                .updateChildren(m);
                        }
                    }
                }
            }
            6 -> {
                // The node must map to a FirebaseGame, or the !! throws; its key becomes the game
                // id.
                val firebaseGame = snapshot.getValue(FirebaseGame::class.java)!!
                firebaseGame.id = snapshot.key!!

                val host = (b1 as GameLoadCallback);
                val context = host.activity;
                com.facebook.appevents.g_2.h(context)

                // unknown type or mode values fall back to FAS / acting
                val typeName = (GameType.values().firstOrNull { it.value == firebaseGame.type } ?: GameType.FAS).name
                // Same lookup as for typeName, so typeName is always this enum's name, e.g. FAS
                // for an unknown type.
                val gameType = GameType.values().firstOrNull { it.value == firebaseGame.type } ?: GameType.FAS
                val gameMode = GameMode.values().firstOrNull { it.value == firebaseGame.mode } ?: GameMode.acting

                val game = GuessingGame(
                    GameSettings(
                        typeName,

                        gameType,
                        gameMode,
                        firebaseGame.duration,
                        firebaseGame.kinds
                    ),
                    GameInfo(
                        firebaseGame.start_date, firebaseGame.id, firebaseGame.results,
                        firebaseGame.current_board
                    ),
                    GameTeamSettings(
                        firebaseGame.team_settings.is_teams_enabled, firebaseGame.team_settings.team_one,
                        firebaseGame.team_settings.team_two, firebaseGame.team_settings.participants
                    )
                )

                // A started game opens directly with the host's role; otherwise a lobby fragment
                // receives the game and the role's value as arguments.
                if (firebaseGame.started)
                    GameNavigator.start(
                        context,
                        game,
                        host.userRoleRef.element as UserRole
                    )
                else {

                    val fragmentManager = app.internal.k_2.o(null)
                    // When that call returns null, no lobby is shown.
                    if (fragmentManager != null) {
                        // userRoleRef.element must hold a UserRole, or this cast throws.
                        val role = host.userRoleRef.element as UserRole
                        val lobby = GuessGameLobbyFragment()
                        lobby.arguments = bundleOf(
                            "gameArg" to game,
                            "userRoleIdArg" to role.value
                        )
                        com.bumptech.glide.e_2.G(fragmentManager, lobby, R.id.embeded, null)
                    }

                }

            }
            7 -> {
                if (snapshot.exists()) {
                    with(b1 as GameCodeCallback) {
                        // The node must hold a string, or this cast throws; trySend does not
                        // suspend, so it can run inside this callback.
                        val value = snapshot.value as String
                        owner.events.trySend(ShowLoading(false))
                        ValueHandler.handle(value)
                    }
                } else
                    (b1 as GameCodeCallback).onFailure()
            }
            else -> {
                // Reached for any kind other than 0 to 7; the value must be a Long, and only a
                // positive start date updates the game and requests its start, so 0 does nothing.
                if (snapshot.exists()) {
                    val startDate = snapshot.value as Long
                    if (startDate > 0) {
                        (b1 as SessionStartCallback).viewModel.run {
                            game.gameInfo.startDate = snapshot.value as Long
                            state.value = OnGameStartRequested
                        }
                    }
                }
            }

        }
    }

    override fun onCancelled(error: DatabaseError) {
        val b1 = target
        // Kind 3 and any kind not listed here ignore cancellation.
        when (kind) {
            0 -> (b1 as StringResultCallback).onFailure(error.message)
            1 -> {
                val holder = b1 as ProfileHolder
                val errorMsg = error.message
                // requireActivity needs an attached fragment, so the message is shown only while
                // the fragment is added.
                if (holder.host.isAdded)
                    MessageUtils.showMessage(holder.host.requireActivity(), errorMsg)
            }
            2 -> (b1 as TemplateCallback).onFailed()
            3 -> {
            }
            4 -> {
                // The error is wrapped in an Exception, with fallback text if the message is null,
                // before the owner is notified.
                app.internal.k_2.t(Exception(error.message ?: "failed to load keys"))
                (b1 as LoginCallback).owner.u()

            }
            5 -> {
                val m2 = b1 as ReferralActionHandler
                with(m2.host) {
                    com.facebook.appevents.g_2.h(context);
                    com.facebook.appevents.g_2.u(context, error.message);
                }
            }
            6 -> com.facebook.appevents.g_2.h(app.internal.k_2.n(null));
            7 -> (b1 as GameCodeCallback).onFailure()
        }
    }
}
