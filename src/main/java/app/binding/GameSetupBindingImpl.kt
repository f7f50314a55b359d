/*
 * Binds a 28-slot layout whose views go to the superclass, and attaches five click listeners that
 * all route to _internalCallbackOnClick, where they are told apart by source id. Ids 1 and 2
 * switch between single and two-team play and set teamSettings.isTeamEnabled. Ids 3 and 4 pick the
 * guessing or acting role, and id 3 requires that a mode was picked first. Id 5 gathers the chosen
 * kinds from the KindAdapter and validates role, duration and team names. It then leaves this
 * screen, opens a GuessGameLobbyFragment or the playground, and logs an analytics bundle
 * describing the choices.
 */
package app.binding

import androidx.databinding.ViewDataBinding

import app.picker.KindAdapter
import analytics.Analytics
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.generated.callback.OnClickListener
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.AppController
import androidx.core.content.ContextCompat
import app.spy.GameRole
import app.guessgame.lobby.GuessGameLobbyFragment
import app.guessgame.lobby.UserRole
import app.codec.holder.BitmapUtils
import launcher.PlaygroundLauncher
import app.spannable.SpannableBuilder
import app.spannable.SpanFactory
import toasts.Toasts
import app.util.DensityUtils
import views.ViewUtils

/**
 * Slots 0 to 5 are views tagged in the layout, and slots 6 to 27 come from sViewsWithIds. The
 * superclass takes 22 of them in its own parameter order, so any change to the layout or the id
 * table must keep these indices in step.
 */
class GameSetupBindingImpl private constructor(view: View, bindings: Array<out Any?>) :
    FragmentEditBinding(null,
        view, bindings[4] as ConstraintLayout?,
        bindings[19] as ImageView?,
        bindings[20] as TextView?,
        bindings[16] as TextView?,
        bindings.get(25) as LinearLayout?,
        bindings[27] as RecyclerView?,
        bindings[5] as Button?,
        bindings.get(15) as LinearLayout?,
        bindings[3] as ConstraintLayout?,
        bindings[17] as ImageView?,
        bindings.get(18) as TextView?,
        bindings.get(22) as LinearLayout?,
        bindings.get(24) as RecyclerView?,
        bindings.get(1) as TextView?,
        bindings[21] as View?,
        bindings.get(14) as View?,
        bindings[9] as LinearLayout?,
        bindings.get(13) as AppCompatEditText?,
        bindings.get(11) as AppCompatEditText?,
        bindings[26] as TextView?,
        bindings[6] as TextView?,
        bindings[2] as TextView?), OnClickListener.Listener {
    /**
     * Field numbers differ from source ids: mCallback1 carries 4, mCallback2 carries 2, mCallback3
     * carries 3, mCallback4 carries 1 and mCallback5 carries 5, as assigned in init.
     */
    val mCallback1: OnClickListener
    val mCallback2: OnClickListener
    val mCallback3: OnClickListener
    val mCallback4: OnClickListener
    val mCallback5: OnClickListener
    /**
     * Holds -1 until init's invalidateAll narrows it to 0x2, the only bit executeBindings checks.
     */
    var mDirtyFlags: Long = -1

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 28, null, sViewsWithIds))

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        // Setting bit 0x2 makes the next pass reattach all five listeners.
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        // Source ids match the OnClickListener ids created in init. Every branch does nothing while
        // no view model is bound.
        when (sourceId) {
            0x1 -> {
                // One player mode
                val mViewModel = mViewModel ?: return

                // statusText, the view that raises id 1, gets true and labelThree gets false;
                // branch 0x2 does the reverse, so only the tapped mode is styled as selected.
                ViewUtils.setSelectedStyle(mViewModel.bi.statusText, true, 15f, 16)
                ViewUtils.setSelectedStyle(mViewModel.bi.labelThree, false, 15f, 16)
                mViewModel.bi.innerLayout.visibility = View.VISIBLE
                mViewModel.bi.labelOne.setText("\u0627\u062e\u062a\u0627\u0631 \u0645\u062f\u0629 \u0627\u0644\u0644\u0639\u0628\u0629")
                mViewModel.bi.innerLayout.visibility = View.VISIBLE
                // Both mode branches fade footerLayout to full opacity, so it appears once either
                // mode has been picked.
                mViewModel.bi.footerLayout.animate().alpha(1f).start()
                mViewModel.bi.actionButton.setText("\u0628\u062f\u0621 \u0627\u0644\u0644\u0639\u0628\u0629")
                mViewModel.bi.subtitleText.setText(" \u0637\u0631\u064a\u0642\u0629 \u0627\u0644\u0644\u0639\u0628")
                // Storing false rather than leaving null is what lets branch 0x3 go ahead later.
                mViewModel.viewModel.game.teamSettings.isTeamEnabled = false
                mViewModel.bi.bottomLayout.visibility = View.GONE
                mViewModel.onOneManSelected()
            }
            0x2 -> {
                // Two teams mode
                val mViewModel = mViewModel ?: return

                ViewUtils.setSelectedStyle(mViewModel.bi.statusText, false, 15f, 16)
                ViewUtils.setSelectedStyle(mViewModel.bi.labelThree, true, 15f, 16)
                // Hides innerLayout, whose click raises id 3, so the guessing role cannot be
                // tapped in team mode.
                mViewModel.bi.innerLayout.visibility = View.GONE
                mViewModel.bi.labelOne.setText("\u0627\u062e\u062a\u0627\u0631 \u0645\u062f\u0647 \u0627\u0644\u0644\u0639\u0628\u0629 \u0644\u0643\u0644 \u0641\u0631\u064a\u0642")
                mViewModel.bi.subtitleText.setText("\u0627\u062e\u062a\u0627\u0631 \u0646\u0648\u0639 \u0627\u0644\u0644\u0639\u0628\u0629")
                // true marks team play; the bottomLayout shown next is hidden again by branch 0x1,
                // and by branch 0x3 while in team mode.
                mViewModel.viewModel.game.teamSettings.isTeamEnabled = true
                mViewModel.bi.bottomLayout.visibility = View.VISIBLE
                mViewModel.bi.innerLayout.visibility = View.GONE
                mViewModel.bi.footerLayout.animate().alpha(1f).start()
                mViewModel.bi.actionButton.setText("\u062a\u062c\u0647\u064a\u0632 \u0627\u0644\u0644\u0639\u0628\u0629")
                // Builds four numbered lines, each styled with the subtitle color, text size 14
                // and a 5 dp margin converted to pixels, with newlines between them.
                val builder = SpannableBuilder()
                builder.appendStyled("1. \u0641\u0631\u064a\u0642 \u064a\u0645\u062b\u0644 \u0648\u0627\u0644\u062a\u0627\u0646\u064a \u064a\u062e\u0645\u0646 ",
                    SpanFactory.color(ContextCompat.getColor(mViewModel.hostActivity(), R.color.subtitle)), SpanFactory.textSize(14),
                    SpanFactory.margin(DensityUtils.dpToPx(mViewModel.hostActivity(), 5)))
                builder.appendText("\n")
                builder.appendStyled("2. \u0641\u0631\u064a\u0642 \u0627\u0644\u062a\u0645\u062b\u064a\u0644 \u064a\u062e\u062a\u0627\u0631 \u0648\u0627\u062d\u062f \u064a\u0634\u0631\u062d ",
                    SpanFactory.color(ContextCompat.getColor(mViewModel.hostActivity(), R.color.subtitle)), SpanFactory.textSize(14),
                    SpanFactory.margin(DensityUtils.dpToPx(mViewModel.hostActivity(), 5)))
                builder.appendText("\n")
                builder.appendStyled("3. \u0641\u0631\u064a\u0642 \u0627\u0644\u062a\u062e\u0645\u064a\u0646 \u064a\u062c\u0627\u0648\u0628 \u0639\u0644\u0649 \u0623\u0643\u0628\u0631 \u0639\u062f\u062f \u0645\u0645\u0643\u0646 \u062e\u0644\u0627\u0644 \u0627\u0644\u0645\u062f\u0629 \u0627\u0644\u0644\u064a \u0647\u062a\u062a\u0641\u0642\u0648\u0627 \u0639\u0644\u064a\u0647\u0627 \u0644\u0644\u0641\u0631\u064a\u0642\u064a\u0646 ",
                    SpanFactory.color(ContextCompat.getColor(mViewModel.hostActivity(), R.color.subtitle)), SpanFactory.textSize(14),
                    SpanFactory.margin(DensityUtils.dpToPx(mViewModel.hostActivity(), 5)))
                builder.appendText("\n")
                builder.appendStyled("4. \u0627\u0644\u0641\u0631\u064a\u0642 \u0627\u0644\u0644\u064a \u0647\u064a\u062e\u0645\u0646 \u0623\u0643\u062a\u0631 \u0647\u0648 \u0627\u0644\u0643\u0633\u0628\u0627\u0646 \u0637\u0628\u0639\u0627 ",
                    SpanFactory.color(ContextCompat.getColor(mViewModel.hostActivity(), R.color.subtitle)), SpanFactory.textSize(14),
                    SpanFactory.margin(DensityUtils.dpToPx(mViewModel.hostActivity(), 5)))
                mViewModel.bi.titleText.setText(builder)
                // This is the same call branch 0x4 makes, so choosing two teams also performs that
                // step.
                mViewModel.selectActingRole()
            }
            0x3 -> {
                // Guessing role
                val mViewModel = mViewModel ?: return

                // If no mode was picked yet, isTeamEnabled is still null and tapping a role does
                // nothing.
                if (mViewModel.viewModel.game.teamSettings.isTeamEnabled == null)
                    return

                // innerLayout, the guessing target, gets the active outline, and rootLayout, the
                // acting target with id 4, gets the inactive one.
                mViewModel.bi.innerLayout.setBackgroundResource(R.drawable.rounded_dotted_rect_active)
                mViewModel.bi.rootLayout.setBackgroundResource(R.drawable.rounded_dotted_rect_non_active)
                mViewModel.viewModel.game.settings.role = GameRole.guessing
                // When team play is on, choosing guessing switches back to single play:
                // isTeamEnabled becomes false and bottomLayout hides.
                if (mViewModel.viewModel.game.isTeamMode()) {
                    mViewModel.viewModel.game.teamSettings.isTeamEnabled = false
                    mViewModel.bi.bottomLayout.visibility = View.GONE
                }
                mViewModel.onGuessingSelected()
            }
            0x4 -> {
                // Acting role
                val mViewModel = mViewModel ?: return

                // Delegates straight to the view model, with no mode check, unlike 0x3.
                mViewModel.selectActingRole()
            }
            0x5 -> {
                // Validate the setup and start the game
                val mViewModel = mViewModel ?: return

                val selectedGame = mViewModel.viewModel.game
                // The cast assumes optionsRecycler holds a KindAdapter; any other adapter throws
                // ClassCastException.
                val adapter = mViewModel.bi.optionsRecycler.adapter as KindAdapter
                // Keeps the ids of chosen kinds and skips id -1; for example, chosen entries with
                // ids -1, 4 and 7 give [4, 7].
                selectedGame.settings.kinds = adapter.kinds
                    .filter { it.chosen && it.id != -1 }
                    .map { it.id }

                val viewModel = mViewModel.viewModel
                // Every failing check is collected in order: role, duration, team one name, team
                // two name.
                val errors = ArrayList<String>()
                if (viewModel.game.settings.role == null) {
                    errors.add("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u062e\u062a\u064a\u0627\u0631 \u0646\u0648\u0639 \u0627\u0644\u0644\u0639\u0628\u0629")
                }
                if (viewModel.game.settings.durationInMinutes == null) {
                    errors.add("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u062e\u062a\u064a\u0627\u0631 \u0645\u062f\u0647 \u0627\u0644\u0644\u0639\u0628\u0629")
                }
                // Team names are checked only in team play; an empty name fails, but a name of
                // only spaces passes isEmpty.
                if (viewModel.game.isTeamMode()) {
                    if (viewModel.game.teamSettings.teamOne.name.isEmpty()) {
                        errors.add("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u062e\u062a\u064a\u0627\u0631 \u0627\u0633\u0645 \u0627\u0644\u0641\u0631\u064a\u0642 \u0627\u0644\u0627\u0648\u0644")
                    }
                    if (viewModel.game.teamSettings.teamTwo.name.isEmpty()) {
                        errors.add("\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u062e\u062a\u064a\u0627\u0631 \u0627\u0633\u0645 \u0627\u0644\u0641\u0631\u064a\u0642 \u0627\u0644\u062b\u0627\u0646\u064a")
                    }
                }

                // Only the first error is shown, and the method returns before any navigation or
                // logging.
                if (errors.isNotEmpty()) {
                    Toasts.show(mViewModel.requireContext(), errors.first())
                    return
                }

                mViewModel.popBackStackSafely()
                if (mViewModel.viewModel.game.isTeamMode()) {
                    val activity = mViewModel.hostActivity()
                    val teamGame = mViewModel.viewModel.game
                    val teamFragment = GuessGameLobbyFragment()
                    // The lobby receives the game under gameArg and user role id 0.
                    teamFragment.arguments = bundleOf("gameArg" to teamGame, "userRoleIdArg" to 0)
                    com.bumptech.glide.e_2.G(activity, teamFragment, R.id.embeded, null)
                } else {
                    // Single play starts the playground directly with the initiator role.
                    PlaygroundLauncher.start(mViewModel.hostActivity(), mViewModel.viewModel.game, UserRole.initiator)
                }

                // Logging happens only after a successful start, because validation failures
                // return above.
                val game = mViewModel.viewModel.game
                val bundle = Bundle()
                val teamMode = game.isTeamMode()
                val settings = game.settings
                // group_type is two_groups in team play, and otherwise me_acting or me_guessing by
                // role; a null role never reaches this point because validation rejects it.
                if (teamMode) {
                    bundle.putString("group_type", "two_groups")
                } else if (settings.role == GameRole.acting) {
                    bundle.putString("group_type", "me_acting")
                } else {
                    bundle.putString("group_type", "me_guessing")
                }
                // Maps the guess type by enum position: ordinal 0 gives media, 1 gives actors, and
                // any other ordinal leaves type unset.
                when (settings.guessType.ordinal) {
                    0 -> bundle.putString("type", "media")
                    1 -> bundle.putString("type", "actors")
                }
                val categoryNames = ArrayList<String>()
                for (kind in settings.kinds) {
                    // Each chosen id is looked up in BitmapUtils.kindsOf(game); first throws
                    // NoSuchElementException if an id has no match.
                    categoryNames.add(BitmapUtils.kindsOf(game).first { it.id == kind }.choiceName)
                }
                bundle.putStringArrayList("category_names", categoryNames)
                val durationInMinutes = settings.durationInMinutes
                // A null duration is left out of the bundle, although validation already required
                // one; the value is converted with toInt().
                if (durationInMinutes != null) {
                    bundle.putInt("duration_in_minutes", durationInMinutes.toInt())
                }
                val appContext = AppController.context
                Analytics.log(bundle, app.internal.k_2.m(), 29)
            }
        }
    }

    override fun executeBindings() {
        var mDirtyFlags: Long
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            // Reading and zeroing the flags together means an invalidateAll that comes in
            // concurrently lands in the next pass.
            this.mDirtyFlags = 0
        }
        // Source ids per view: rootLayout 4, actionButton 5, innerLayout 3, statusText 1,
        // labelThree 2.
        if (mDirtyFlags and 0x2L != 0L) {
            rootLayout.setOnClickListener(mCallback1)
            actionButton.setOnClickListener(mCallback5)
            innerLayout.setOnClickListener(mCallback3)
            statusText.setOnClickListener(mCallback4)
            labelThree.setOnClickListener(mCallback2)
        }
    }

    companion object {
        /**
         * Maps view ids to slots 6 to 27; these must match the indices cast in the constructor.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.title, 6)
            sViewsWithIds.put(R.id.team_title, 7)
            sViewsWithIds.put(R.id.team_question, 8)
            sViewsWithIds.put(R.id.team_names, 9)
            sViewsWithIds.put(R.id.team_two_layout, 10)
            sViewsWithIds.put(R.id.team_two_field, 11)
            sViewsWithIds.put(R.id.team_one_layout, 12)
            sViewsWithIds.put(R.id.team_one_field, 13)
            sViewsWithIds.put(R.id.seperator_2, 14)
            sViewsWithIds.put(R.id.game_mode_layout, 15)
            sViewsWithIds.put(R.id.choose_game_title, 16)
            sViewsWithIds.put(R.id.guess_game_image, 17)
            sViewsWithIds.put(R.id.guess_game_text, 18)
            sViewsWithIds.put(R.id.actor_game_image, 19)
            sViewsWithIds.put(R.id.actor_game_text, 20)
            sViewsWithIds.put(R.id.seperator, 21)
            sViewsWithIds.put(R.id.kind_layout, 22)
            sViewsWithIds.put(R.id.kind_title, 23)
            sViewsWithIds.put(R.id.kind_rv, 24)
            sViewsWithIds.put(R.id.duration_layout, 25)
            sViewsWithIds.put(R.id.time_title, 26)
            sViewsWithIds.put(R.id.durations_rv, 27)
        }
    }

    init {
        rootLayout.setTag(null)
        actionButton.setTag(null)
        innerLayout.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        statusText.setTag(null)
        labelThree.setTag(null)
        // Lets DataBindingUtil.getBinding(view) return this binding from the root view.
        view.setTag(R.id.dataBinding, this)
        mCallback1 = OnClickListener(this, 0x4)
        mCallback2 = OnClickListener(this, 0x2)
        mCallback3 = OnClickListener(this, 0x3)
        mCallback4 = OnClickListener(this, 0x1)
        mCallback5 = OnClickListener(this, 0x5)
        // Sets flag 0x2 and requests a rebind, which attaches the listeners created just above.
        invalidateAll()
    }

    /**
     * No binding variable is handled, so every call reports false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * Nothing is observed, so field changes never trigger a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
