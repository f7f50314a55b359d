/*
 * Binds a screen for submitting text proposals with two click callbacks: one slides the card off
 * the bottom of the screen, the other checks and stores the user's proposal. Submission runs a
 * chain of checks: a per-day flag in shared preferences, account age against server time, minimum
 * length and a filtered-word pattern. It shows a toast and stops at the first check that fails.
 * Text that passes is written as a new child of proposals in the Realtime Database, and the result
 * goes to a ProfileTarget built with today's date key.
 */
package app.binding

import com.google.firebase.database.FirebaseDatabase

import android.view.View

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.SparseIntArray
import android.view.Display
import android.view.WindowManager
import app.account.UserAccount
import app.animation.AnimationEndAction
import androidx.databinding.generated.callback.OnClickListener
import app.callbacks.ProfileTarget
import app.callbacks.ResultCompleteListener
import app.util3.CommonUtils
import app.firebase.FirebaseHolder
import app.glide.WordFilter
import app.keyboard.KeyboardUtil
import app.servertime.ServerTime
import app.text.TextChecks
import app.toast.showToast
import com.zenvato.alaWad3k.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

class ProposalBinding private constructor(root: android.view.View, bindings: Array<Any>) :
    SearchListBinding(null, root, bindings[2] as android.widget.Button?, bindings[3] as androidx.constraintlayout.widget.ConstraintLayout?, bindings[7] as android.widget.ProgressBar?, bindings[10] as android.widget.TextView?, bindings[9] as androidx.appcompat.widget.AppCompatEditText?, bindings[6] as androidx.recyclerview.widget.RecyclerView?, bindings[1] as android.view.View?, bindings[5] as android.widget.TextView?),
    OnClickListener.Listener {

    /**
     * Id 1, attached to divider; runs the slide-away animation.
     */
    private val mPrimaryListener: OnClickListener?

    private val mSecondaryListener: OnClickListener?
    private var dirtyFlags = -1L
    constructor(root: android.view.View) : this(root, mapBindings(null, root, 11,
        sIncludes, sViewIds))

    init {
        this.submitButton.setTag(null)
        (bindings[0] as androidx.constraintlayout.widget.ConstraintLayout).setTag(null)
        this.divider.setTag(null)
        root.setTag(R.id.dataBinding, this)
        mPrimaryListener = OnClickListener(this, 1)
        mSecondaryListener = OnClickListener(this, 2)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun _internalCallbackOnClick(id: Int, callbackArg_0: View) {
        when (id) {
            1 -> {
                viewModel?.apply {
                    // Hides the divider at once, before the card starts moving.
                    CommonUtils.setViewAlpha(binding!!.divider, 0f)
                    val animator = binding!!.rootLayout.animate()
                    val ctx = context
                    val point = Point()
                    if (ctx != null) {
                        // Real size of the display, used to slide the card off the screen
                        val display: Display? = if (Build.VERSION.SDK_INT >= 30) {
                            ctx.display
                        } else {
                            (ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                        }
                        display?.getRealSize(point)
                    }
                    // If the context or display is null, the point stays at (0, 0), so the card
                    // moves to y 0 instead of off screen. The end action runs after the 300 ms
                    // animation finishes.
                    animator
                        .y(point.y.toFloat())
                        .setDuration(300)
                        .withEndAction(AnimationEndAction(this, 13))
                        .start()
                }
            }
            2 -> {
                viewModel?.apply {
                    val sharedText = binding!!.inputField.text.toString()
                    // Day-month-year with no time, so the preference key below changes once per
                    // calendar day and a flag stored under an earlier day's key is not read.
                    val sdf = SimpleDateFormat("dd-MM-yyyy")
                    val date = sdf.format(Date())
                    val shere =
                        requireActivity().getSharedPreferences(
                            "Alawad3kNew",
                            Context.MODE_PRIVATE
                        )
                    // Only a stored true blocks submission; a missing key reads as false.
                    if (shere.getBoolean("proposals_bool_$date", false)) {
                        showToast(
                            requireActivity(),
                            "\u062a\u062e\u0637\u064a\u062a \u0627\u0644\u062d\u062f \u0627\u0644\u0627\u0642\u0635\u064a \u0644\u0627\u0642\u062a\u0631\u0627\u062d\u0627\u062a\u0643 \u0644\u0644\u064a\u0648\u0645 \u062c\u0631\u0628 \u0628\u0643\u0631\u0647"
                        )
                    } else if (UserAccount.getUserTimestamp() + 86400000L * 30 > ServerTime.currentTime) {
                        // Reached when the account timestamp plus 86400000 ms (one day) × 30 is
                        // still after the server time, that is, when the account is under 30 days
                        // old.
                        showToast(
                            requireContext(),
                            "\u0627\u0633\u0641\u064a\u0646 ... \u0644\u0627\u0632\u0645 \u064a\u0643\u0648\u0646 \u0639\u062f\u064a \u0627\u0643\u062a\u0631 \u0645\u0646 \u0663\u0660 \u064a\u0648\u0645 \u0639\u0634\u0627\u0646 \u062a\u0636\u064a\u0641 \u0627\u0642\u062a\u0631\u062d\u0627\u062a\u0643"
                        )
                    } else if (sharedText.length < 20) {
                        // Reached for text shorter than 20 UTF-16 chars, spaces included; exactly
                        // 20 passes.
                        showToast(
                            requireContext(),
                            "\u0627\u0644\u0631\u062c\u0627\u0621 \u0643\u062a\u0627\u0628\u0647 \u0627\u0643\u062a\u0631 \u0645\u0646 \u0662\u0660 \u062d\u0631\u0641"
                        )
                    } else {
                        WordFilter.words
                        TextChecks.prepare()
                        // Matches any filtered word standing alone between separators
                        val builder = StringBuilder("(?:^|[\\s\\.;\\?\\!,])(")
                        val words = WordFilter.words
                        val size = words.size
                        // Joins the words with |, with no separator after the last, e.g. words a
                        // and b give (?:^|[\s\.;\?\!,])(a|b) before the closing group is appended.
                        for (i in 0 until size) {
                            if (i + 1 == words.size) {
                                builder.append(words[i])
                            } else {
                                builder.append(words[i])
                                builder.append("|")
                            }
                        }
                        // The closing group requires the end of the text or a separator after the
                        // word, so with the word a, the text "x a." matches but "ab" does not;
                        // find() searches anywhere in the text.
                        if (Pattern.compile(builder.append(")(?:\$|[\\s\\.;\\?\\!,])").toString())
                                .matcher(sharedText).find()
                        ) {
                            showToast(
                                requireContext(),
                                "\u0622\u062d\u062a\u0631\u0645 \u0646\u0641\u0633\u0643 \u0647\u064a\u062a\u0645 \u062d\u0638\u0631\u0643 \u062a\u0645\u0627\u0645\u0627 \u0644\u0648 \u062c\u0631\u0628\u062a \u062a\u0634\u062a\u0645 \u062a\u0627\u0646\u064a !!\u064e!"
                            )
                        } else {
                            // The keyboard is hidden only on the success path, before the write
                            // starts.
                            KeyboardUtil.hideKeyboard(requireActivity(), binding!!.inputField)
                            com.facebook.appevents.g_2.q(requireActivity())
                            val listener = ProfileTarget(this, date)
                            val commment = java.util.HashMap<String, Any?>()
                            commment["text"] = sharedText
                            // Each proposal starts with 0 votes and allowedToAppear true; the user
                            // fields come from the current account at submit time.
                            commment["votes"] = 0
                            commment["allowedToAppear"] = true
                            commment["device_id"] = UserAccount.getDeviceNumericId()
                            commment["user_id"] = UserAccount.getCurrentUser().id
                            commment["user_name"] = UserAccount.getCurrentUser().name
                            commment["user_profile"] =
                            UserAccount.getCurrentUser().profileurl

                            // Created once and kept in FirebaseHolder, rooted at the Production
                            // path; later submissions reuse it.
                            if (FirebaseHolder.database == null) {
                                FirebaseHolder.database = FirebaseDatabase.getInstance().getReference("Production")
                            }
                            // push() makes a new child with a generated key, so repeated
                            // submissions add entries instead of overwriting one.
                            FirebaseHolder.database!!
                                .child("proposals").push().setValue(commment)
                                .addOnCompleteListener(ResultCompleteListener(listener, 6))
                        }
                    }
                }
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        if (dirtyFlags and 0x2L != 0L) {
            // The submit button gets id 2 and the divider id 1; both are attached only when bit
            // 0x2 is set.
            this.submitButton.setOnClickListener(mSecondaryListener)
            this.divider.setOnClickListener(mPrimaryListener)
        }
    }

    companion object {

        var sIncludes = null
        /**
         * The constructor reads views by these indexes, e.g. index 9 is the AppCompatEditText and
         * 6 the RecyclerView; indexes 0 to 10 give the 11 entries passed to mapBindings.
         */
        private val sViewIds = SparseIntArray()
        init {
            sViewIds.put(R.id.creation_fragment_drag_card, 3)
            sViewIds.put(R.id.title, 4)
            sViewIds.put(R.id.sub_title, 5)
            sViewIds.put(R.id.requests_rv, 6)
            sViewIds.put(R.id.loader, 7)
            sViewIds.put(R.id.proposal, 8)
            sViewIds.put(R.id.proposal_text, 9)
            sViewIds.put(R.id.note, 10)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
