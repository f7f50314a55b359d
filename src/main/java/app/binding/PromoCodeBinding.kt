/*
 * Binds a promo-code form in which one button validates the typed code and starts a single
 * Realtime Database read under 'promos'. A separate View gets a q1_2 listener whose b field holds
 * the current fragment. init builds one OnClickListener with action 1 and calls invalidateAll,
 * which sets dirty bit 0x2. executeBindings then attaches that callback to the button and sets, or
 * clears, the listener on separator. Validation errors and lookup results reach the fragment
 * through its errorEvent and successEvent.
 */
package app.binding

import com.google.firebase.database.FirebaseDatabase

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.q1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.generated.callback.OnClickListener
import app.data2.PromoLogoListener
import app.firebase.FirebaseHolder
import com.zenvato.alaWad3k.R
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

class PromoCodeBinding private constructor (root: View, bindings: Array<Any?>)
    : SearchInputBinding(null, root, bindings[3] as ConstraintLayout
, bindings[1] as View
, bindings[6] as AppCompatEditText
), OnClickListener.Listener {
    @JvmField
    var mVmClickListener: q1_2? = null
    @JvmField
    var mDirtyFlags = -1L
    @JvmField
    val mboundView2: Button
    @JvmField
    val mCallback6: OnClickListener

    /**
     * Asks for 7 slots: 3 to 6 come from sViewsWithIds, and 0 to 2 hold the root ConstraintLayout,
     * a View and the Button stored as mboundView2.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds))

    init {
        // Views without a field of their own are still type-checked
        bindings[5] as TextInputLayout
        bindings[4] as TextView
        (bindings[0] as ConstraintLayout).tag = null
        mboundView2 = bindings[2] as Button
        mboundView2.tag = null
        separator.tag = null
        root.setTag(R.id.dataBinding, this)
        mCallback6 = OnClickListener(this, 1)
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
     * action is not checked because the only callback built here carries action 1; nothing happens
     * while fragment is null, and binding!! requires the fragment's binding to exist at click
     * time.
     */
    override fun _internalCallbackOnClick(action: Int, callbackArg_0: View) {
        val viewModel = this.fragment
        if (viewModel != null) {
            val code = viewModel.binding!!.inputEditText.text.toString()
            var create = false
            val errorMutableLiveData = viewModel.errorEvent
            var message=""
            // The when has no else branch, so a code that passes both checks leaves create false;
            // for example 'a' fails the length check, 'ab#' fails the character check and 'Ab'
            // passes.
            when {
                (code.length<2) -> {
                    message="الرجاء كتابه الكود بشكل صحيح"
                    create=true
                }
                (code.contains(".") || code.contains("#") || code.contains("$") || code.contains("[") || code.contains("]"))-> {
                    message="الرجاء كتابه الكود بشكل صحيح"
                    create=true

                }
            }
            if (create)
            {
                // Assigning value directly, rather than posting it, relies on the click arriving
                // on the main thread; the return skips the lookup entirely.
                errorMutableLiveData.value = message
                return
            }

            com.facebook.appevents.g_2.q(viewModel.requireActivity())
           // The text is read again and lowercased, so 'Ab' is looked up at Production/promos/ab.
           viewModel.binding!!.inputEditText.text.toString().lowercase(Locale.ENGLISH).let {
               val successLiveData = viewModel.successEvent
               if (FirebaseHolder.reference == null) {
                   FirebaseHolder.reference = FirebaseDatabase.getInstance().getReference("Production")
               }
               // The cast requires errorEvent to actually be a OnceLiveData; PromoLogoListener
               // receives both events and the lowercased code for the single snapshot it handles.
               FirebaseHolder.reference!!.child("promos").child(it)
                   .addListenerForSingleValueEvent(PromoLogoListener(errorMutableLiveData as app.livedata.OnceLiveData<String?>, successLiveData, it))
           }

        }
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.fragment
        var javaLangObjectVm: q1_2? = null
        // When vm is null the listener stays null, and separator's click listener is cleared.
        if ((dirtyFlags and 0x3L) != 0L && viewModel != null) {
            // Reuse the cached click listener and point it at the current fragment
            javaLangObjectVm = this.mVmClickListener
            // The q1_2(14) instance is created on the first bind with a non-null fragment and kept
            // afterwards, so later passes only change its b field.
            if (javaLangObjectVm == null) {
                javaLangObjectVm = q1_2(14)
                this.mVmClickListener = javaLangObjectVm
            }
            javaLangObjectVm.b = viewModel
        }
        // invalidateAll sets 0x2, and the 0x3 mask below includes that bit too, so both steps run
        // after every invalidateAll.
        if ((dirtyFlags and 0x2L) != 0L) {
            this.mboundView2.setOnClickListener(this.mCallback6)
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            this.separator.setOnClickListener(javaLangObjectVm)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray
        init{
            sViewsWithIds = SparseIntArray()

            // Only slots 3 to 6 are id-mapped here; slots 0 to 2 are filled without an entry in
            // this table.
            sViewsWithIds.put(R.id.template_desc_layout, 5)
            sViewsWithIds.put(R.id.template_desc_field, 6)
            sViewsWithIds.put(R.id.title, 4)
            sViewsWithIds.put(R.id.creation_fragment_drag_card, 3)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * Returns false, so no observed field ever marks this binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
