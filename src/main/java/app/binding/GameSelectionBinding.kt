/*
 * Binds a game-selection screen with a code field and four buttons, and turns each button click
 * into an action number that _internalCallbackOnClick dispatches. Construction maps the layout's
 * views into a slot array, clears their tags, builds the four OnClickListener callbacks and calls
 * invalidateAll. invalidateAll sets dirty bit 0x2, which executeBindings consumes to attach the
 * callbacks to the buttons. One action checks the typed code and starts a single Realtime Database
 * read for it; the other three pass the host activity, a newly built screen object and
 * R.id.embeded to e_2.G.
 */
package app.binding

import com.google.firebase.database.FirebaseDatabase

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import app.adapters.SpyVariantFragment
import androidx.databinding.generated.callback.OnClickListener
import app.data.ContentDbHelper
import app.data2.SnapshotDispatchListener
import app.firebase.FirebaseHolder
import app.games.GameCodeCallback
import app.games.ShowLoading
import app.games.OnShowToast
import app.keyboard.KeyboardUtil
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.GuessTag
import app.spy.GuessingGame
import com.airbnb.lottie.LottieAnimationView
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.ui.fragment.games.data.GameSettings
import com.zenvato.alaWad3k.kot.ui.view.other.CustomTextInputLayout
import java.util.Locale

/**
 * The superclass takes the edit text, four buttons and three text views straight from their slots,
 * so each slot must hold that view type or the cast fails at construction.
 */
class GameSelectionBinding private constructor (root: View, bindings: Array<Any?>)
    : TextInputBinding(null, root, bindings[6] as AppCompatEditText
, bindings[4] as Button
, bindings[3] as Button
, bindings[2] as Button
, bindings[1] as Button
, bindings[12] as TextView
, bindings[10] as TextView
, bindings[8] as TextView
), OnClickListener.Listener {
    /**
     * Starts with every bit set, but init's invalidateAll replaces it with 0x2 before any bind
     * runs; every read and write shown here happens inside synchronized(this).
     */
    @JvmField
    var mDirtyFlags = -1L
    @JvmField
    val mCallback3: OnClickListener
    @JvmField
    val mCallback4: OnClickListener
    @JvmField
    val mCallback5: OnClickListener
    @JvmField
    val mCallback6: OnClickListener

    /**
     * Asks mapBindings for 13 slots: slots 5 to 12 come from the ids in sViewsWithIds, and slots 0
     * to 4, which that table does not list, hold the NestedScrollView root and the four buttons.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 13, null, sViewsWithIds))

    init {
        // Views without a field of their own are still type-checked
        bindings[11] as LottieAnimationView
        bindings[5] as CustomTextInputLayout
        bindings[9] as LottieAnimationView
        bindings[7] as LottieAnimationView
        primaryButton.tag = null
        secondaryButton.tag = null
        tertiaryButton.tag = null
        quaternaryButton.tag = null
        (bindings[0] as NestedScrollView).tag = null
        root.setTag(R.id.dataBinding, this)
        // Action numbers map as follows: 1 is quaternaryButton (mCallback3), 2 is tertiaryButton
        // (mCallback6), 3 is secondaryButton (mCallback4) and 4 is primaryButton (mCallback5).
        mCallback3 = OnClickListener(this, 1)
        mCallback4 = OnClickListener(this, 3)
        mCallback5 = OnClickListener(this, 4)
        mCallback6 = OnClickListener(this, 2)
        // Must run after the four callbacks are assigned, because the rebind it schedules attaches
        // them in executeBindings.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L
        }
        requestRebind()
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Any action number other than 1 to 4 does nothing, and every branch does nothing while
     * viewModel is null.
     */
    override fun _internalCallbackOnClick(action: Int, callbackArg_0: View) {
     when(action){

     1 ->{
        val viewModel = this.viewModel

        if (viewModel != null) {
            // The keyboard is hidden before validation, so it closes even when the code is
            // rejected.
            KeyboardUtil.hideKeyboard(viewModel.requireActivity(),viewModel.textInputBinding().inputEdit)
            val stateMachine = viewModel.stateLazy.value

            // The same normalised value is used for both the check and the lookup; for example '
            // AbC12 ' becomes 'abc12'.
            val code: String = viewModel.textInputBinding().inputEdit.text.toString().trim().lowercase(Locale.ROOT)
            val events = stateMachine.events
            // Rejects an empty code, including one made only of spaces, and any code containing
            // '.', '#', '$', '[' or ']', which the Realtime Database does not accept in a key; so
            // 'ab.c' shows the toast and no read starts.
            if (code.length == 0 || code.any { it in ".#\$[]" }) {
                events.trySend(OnShowToast("الرجاء ادخال الكود المذكور في اللعبة"))
            } else {
                // trySend does not suspend, so the loading event is offered and the click handler
                // carries on at once to start the read.
                events.trySend(ShowLoading(true))
                val share = GameCodeCallback(stateMachine)
                // FirebaseHolder.reference is shared and created lazily on first use, rooted at
                // 'Production'; PromoCodeBinding fills the same holder the same way, so whichever
                // runs first creates it.
                if (FirebaseHolder.reference == null) {
                    FirebaseHolder.reference = FirebaseDatabase.getInstance().getReference("Production")
                }
                // Reads Production/games/codes/<code> once, for example
                // Production/games/codes/abc12; the snapshot goes to SnapshotDispatchListener,
                // which holds the GameCodeCallback wrapping the state machine.
                FirebaseHolder.reference!!.child("games").child("codes")
                    .child(code)
                    .addListenerForSingleValueEvent(SnapshotDispatchListener(share, 7))
            }
        }
    }
         2 ->{
             val fragment = this.viewModel
             if (fragment!=null)
             {
                 com.bumptech.glide.e_2.G(fragment.hostActivity(),SpyVariantFragment(),R.id.embeded,null)

             }
         }
         3 ->{
             val fragment = this.viewModel
             if (fragment!=null)
             {
                 // Actions 3 and 4 build the same GuessingGame through
                 // ContentDbHelper.newGameFragment and differ only in the title text and the
                 // GuessTag, here FAS.
                 val spyGame = GuessingGame(GameSettings("خمنو الفيلم او المسلسل", GuessTag.FAS))
                 val activity = fragment.hostActivity()
                 com.bumptech.glide.e_2.G(activity, ContentDbHelper.newGameFragment(spyGame), R.id.embeded, null)

             }

         }
         4->{
             val fragment = this.viewModel

             if (fragment!=null)
             {
                 val spyGame = GuessingGame(GameSettings("خمنو اسم الشخصيه", GuessTag.Actors))
                 val activity = fragment.hostActivity()
                 com.bumptech.glide.e_2.G(activity, ContentDbHelper.newGameFragment(spyGame), R.id.embeded, null)

             }

         }
    }
}

    /**
     * Copies and clears the dirty bits under the lock, then applies them outside it, so a rebind
     * requested meanwhile sets fresh bits for the next pass.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Only bit 0x2 is tested, so the listeners are reattached after each invalidateAll and on
        // no other change.
        if ((dirtyFlags and 0x2L) != 0L) {
            this.primaryButton.setOnClickListener(this.mCallback5)
            this.secondaryButton.setOnClickListener(this.mCallback4)
            this.tertiaryButton.setOnClickListener(this.mCallback6)
            this.quaternaryButton.setOnClickListener(this.mCallback3)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray
        init{
            // Maps layout ids to slot numbers in the bindings array; each number must agree with
            // the cast applied to that slot in the constructor or init.
            sViewsWithIds = SparseIntArray()

            sViewsWithIds.put(R.id.code_layout, 5)
            sViewsWithIds.put(R.id.code_field, 6)
            sViewsWithIds.put(R.id.spy, 7)
            sViewsWithIds.put(R.id.spyNameText, 8)
            sViewsWithIds.put(R.id.movie, 9)
            sViewsWithIds.put(R.id.guessNameText, 10)
            sViewsWithIds.put(R.id.actor, 11)
            sViewsWithIds.put(R.id.guessActorNameText, 12)
        }
    }

    /**
     * Returns false for every id, so this binding takes no layout variables.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
