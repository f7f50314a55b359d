/*
 * Binds the logo-request form layout to a LogoRequestFragment held as the view model and sends
 * four click sources through one callback. The constructor maps the layout's views into a 12-slot
 * array, hands ten of them to InputFormBinding, and creates one OnClickListener per source id.
 * executeBindings attaches those listeners once the dirty bit is set. Clicks arrive in
 * _internalCallbackOnClick, which switches on the id: the yes and no buttons record the choice in
 * viewModel.selected, the image opens an albums picker, and the action button checks the form in a
 * fixed order before an upload starts.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.other.MessageRequest
import com.google.android.material.textfield.TextInputLayout
import app.cache.CacheHelper
import app.callbacks.LogoRequestFragment
import androidx.databinding.generated.callback.OnClickListener
import navigation.FragmentTransactions
import analytics.AnalyticsHelper
import app.ui.BaseTaskDescriptionActivity
import app.ui.FileCallback
import app.download.DownloadManager2
import ui.gallery.AlbumsFragment

/**
 * Slots 5 to 11 come from the view ids in sViewsWithIds. Slots 0 to 4 are not in that map and are
 * filled from the views' data-binding tags, which init then clears.
 */
class AddPageLogoBinding private constructor(view: View, bindings: Array<out Any?>) : InputFormBinding(
    null, view, bindings[6] as TextView, bindings[1] as Button, bindings[2] as Button,
    bindings[10] as AppCompatEditText, bindings[9] as TextInputLayout,
    bindings[8] as AppCompatEditText, bindings[7] as TextInputLayout,
    bindings[0] as ConstraintLayout, bindings[4] as Button, bindings[3] as ImageView
), OnClickListener.Listener {

    /**
     * Passes 12 as the slot count, one more than the highest index in sViewsWithIds (11), so every
     * mapped view has a slot.
     */
    public constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 12, null, sViewsWithIds))

    companion object {
        // Maps each view id to its slot in the bindings array; it is filled once when the class
        // loads and shared by all instances.
        public val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.add_logo_title, 5)
            sViewsWithIds.put(R.id.add_logo_desc, 6)
            sViewsWithIds.put(R.id.page_url_lay, 7)
            sViewsWithIds.put(R.id.page_url_field, 8)
            sViewsWithIds.put(R.id.page_phone_lay, 9)
            sViewsWithIds.put(R.id.page_phone_field, 10)
            sViewsWithIds.put(R.id.image_upload_hint, 11)
        }
    }

    /**
     * Bit mask of pending work, where bit 2 means the click listeners must be attached. It starts
     * at -1 (all bits set), so the binding counts as pending even before init runs invalidateAll.
     */
    var dirtyFlags: Long = -1L
    val logoClickListener: OnClickListener
    val submitClickListener: OnClickListener
    val yesClickListener: OnClickListener
    val noClickListener: OnClickListener

    init {
        this.confirmButton.setTag(null)
        this.cancelButton.setTag(null)
        this.rootLayout.setTag(null)
        this.actionButton.setTag(null)
        this.iconImage.setTag(null)
        // Stores this binding on the root view under R.id.dataBinding so it can be found from that
        // view later.
        view.setTag(R.id.dataBinding, this)
        // The second argument is the sourceId that _internalCallbackOnClick switches on: 1 for
        // yes, 2 for no, 3 for the logo image and 4 for submit.
        this.logoClickListener = OnClickListener(this, 3)
        this.submitClickListener = OnClickListener(this, 4)
        this.yesClickListener = OnClickListener(this, 1)
        this.noClickListener = OnClickListener(this, 2)
        // Sets bit 2 and asks for a rebind, so the listeners created above get attached on the
        // first executeBindings.
        this.invalidateAll()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit, including the initial -1, counts as pending.
            return this.dirtyFlags != 0L
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            this@AddPageLogoBinding.dirtyFlags = 2L
        }
        // The rebind request is made outside the lock; only the flag write needs it.
        this.requestRebind()
    }

    public override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        if (sourceId == 1) {
            // selected is nullable, and the submit branch treats null as no choice made, so yes or
            // no must be pressed before submit passes its first check.
            val viewModel: LogoRequestFragment? = this@AddPageLogoBinding.mViewModel
            if (viewModel != null) {
                viewModel.selected = true
                // updateTabs runs after the field is set, so it sees the new value.
                viewModel.updateTabs()
            }
        }
        else if (sourceId == 2) {
            val viewModel: LogoRequestFragment? = this@AddPageLogoBinding.mViewModel
            if (viewModel != null) {
                viewModel.selected = false
                viewModel.updateTabs()
            }
        }
        else if (sourceId == 3) {
            val viewModel: LogoRequestFragment? = this@AddPageLogoBinding.mViewModel
            // Opens the picker only when this check on the activity and fragment returns true;
            // otherwise the click does nothing.
            if (viewModel != null && com.google.android.gms.internal.measurement.l3_2.f(
                    viewModel.getActivity(),
                    viewModel
                )
            ) {
                val frag = AnalyticsHelper.newAlbumsFragment()
                // The callback goes into a static field on AlbumsFragment, so every albums
                // fragment shares it and each logo click overwrites it. It is set before the
                // fragment is added.
                AlbumsFragment.clickListener = FileCallback(
                    frag,
                    viewModel,
                    1
                )
                val transaction = FragmentTransactions.begin(viewModel.requireActivity())
                transaction.add(R.id.overall_frag, frag, null)
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state, at the cost of losing the transaction if that state is later
                // restored.
                transaction.commitAllowingStateLoss()
            }
        }
        else if (sourceId == 4) {
            // Submit checks run in this order and stop at the first failure, each showing a toast.
            // A yes/no choice must be made, the URL must pass isValidUrl and must not contain
            // "vm.tiktok", and a logo file must be set.
            val viewModel: LogoRequestFragment? = this@AddPageLogoBinding.mViewModel
            if (viewModel != null) {
                if (viewModel.selected == null) {
                    CacheHelper.showToast(
                        viewModel.requireContext(),
                        "\u0627\u0644\u0631\u062c\u0627\u0621 \u0623\u062e\u062a\u064a\u0627\u0631 \u0623\u0630\u0627 \u0643\u0627\u0646\u062a \u0635\u0641\u062d\u062a\u0643 \u062a\u0648\u0627\u0641\u0642 \u0627\u0644\u0634\u0631\u0648\u0637 \u0623\u0645 \u0644\u0627"
                    )
                }
                else {
                    // Reads the URL from viewModel.binding's emailInput; the !! requires the
                    // fragment to hold a binding when submit is clicked.
                    val binding: InputFormBinding = viewModel.binding!!
                    val url: String = binding.emailInput.text.toString()
                    if (!DownloadManager2.isValidUrl(url)) {
                        CacheHelper.showToast(
                            viewModel.requireContext(),
                            "\u0627\u0644\u0631\u062c\u0627\u0621 \u0623\u0636\u0627\u0641\u0647 \u0627\u0644\u0631\u0627\u0628\u0637 \u0627\u0644\u0635\u062d\u064a\u062d \u0644\u0644\u0635\u0641\u062d\u0647"
                        )
                    }
                    else if (url.contains("vm.tiktok")) {
                        CacheHelper.showToast(
                            viewModel.requireContext(),
                            "\u0645\u0628\u0646\u0642\u0628\u0644\u0634 \u0644\u064a\u0646\u0643\u0627\u062a \u0644\u0635\u0641\u062d\u0627\u062a \u0645\u0646 \u062a\u064a\u0643 \u062a\u064a\u0648\u0643 !"
                        )
                    }
                    else if (viewModel.logoFile == null) {
                        CacheHelper.showToast(
                            viewModel.requireContext(),
                            "\u0627\u0644\u0631\u062c\u0627\u0621 \u0623\u0636\u0627\u0641\u0647 \u0627\u0644\u0644\u0648\u062c \u0627\u0644\u062e\u0627\u0635 \u0628\u0627\u0644\u0635\u0641\u062d\u0647"
                        )
                    }
                    else if (viewModel.selected == true) {
                        // A yes choice skips the phone check and uploads straight away.
                        viewModel.uploadLogo()
                    }
                    else {
                        // A no choice also requires a valid phone number, taken from nameInput
                        // after normalizeDigits, before any upload.
                        val binding2: InputFormBinding = viewModel.binding!!
                        val phone: String =
                            DownloadManager2.normalizeDigits(binding2.nameInput.text.toString())
                        // A valid number has 11 digits and starts with one of the known prefixes
                        var isValidPhone: Boolean = false
                        if (phone.length == 11 && (phone.startsWith("010") ||
                                    phone.startsWith("011") ||
                                    phone.startsWith("012") ||
                                    phone.startsWith("015"))
                        ) {
                            // Scans every character, and only reaching the end without a non-digit
                            // sets isValidPhone. For example, "01012345678" has 11 characters,
                            // starts with "010" and is all digits, so it passes. "0101234567"
                            // fails the length check, and "0101234567a" fails the digit scan.
                            val chars: CharArray = phone.toCharArray()
                            var pIdx: Int = 0
                            while (true) {
                                if (pIdx >= chars.size) {
                                    isValidPhone = true
                                    break
                                }
                                if (!Character.isDigit(chars[pIdx])) {
                                    break
                                }
                                pIdx++
                            }
                        }
                        // A failed check only shows a toast and leaves the form as it is.
                        if (!isValidPhone) {
                            CacheHelper.showToast(
                                viewModel.requireContext(),
                                "\u0627\u0644\u0631\u062c\u0627\u0621 \u0622\u0636\u0627\u0641\u0647 \u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646 \u0627\u0644\u0645\u0631\u0633\u0644 \u0645\u0646\u0647 \u0627\u0644\u0645\u0628\u0644\u063a"
                            )
                        }
                        else {
                            // For a no choice with a valid phone, the upload does not start here.
                            // uploadLogo runs only through the lambda in the MessageRequest passed
                            // to this call, which is built from the logo request, confirmation and
                            // payment string resources.
                            com.bumptech.glide.d_2.L(
                                viewModel.requireActivity() as BaseTaskDescriptionActivity,
                                MessageRequest(
                                    R.string.logo_request, R.string.logo_request_desc,
                                    R.string.confirm_payment, R.string.payment_methods,
                                    { viewModel.uploadLogo() }
                                ), true
                            )
                        }
                    }
                }
            }
        }
    }

    public override fun executeBindings() {
        var mDirtyFlags: Long = 0
        synchronized(this) {
            // Copies the flags and clears them under the lock. An invalidation that arrives while
            // the views are being updated then sets new bits and schedules another pass instead of
            // being lost.
            mDirtyFlags = this@AddPageLogoBinding.dirtyFlags
            this@AddPageLogoBinding.dirtyFlags = 0L
        }
        // Bit 2, set by invalidateAll, attaches all four listeners; no other bit is checked.
        if ((mDirtyFlags and 2L) != 0L) {
            this@AddPageLogoBinding.confirmButton.setOnClickListener(this@AddPageLogoBinding.yesClickListener)
            this@AddPageLogoBinding.cancelButton.setOnClickListener(this@AddPageLogoBinding.noClickListener)
            this@AddPageLogoBinding.actionButton.setOnClickListener(this@AddPageLogoBinding.submitClickListener)
            this@AddPageLogoBinding.iconImage.setOnClickListener(this@AddPageLogoBinding.logoClickListener)
        }
    }

    /**
     * Accepts no binding variables, so every id is reported as not handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * No observable fields are tracked, so field changes never request a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
