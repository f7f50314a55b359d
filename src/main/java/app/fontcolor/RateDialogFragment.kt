/*
 * A rating dialog that cannot be cancelled. It inflates fragment_rate, binds itself as presenter,
 * and picks the message by flavour flag: rate_message when isGmsFlavor is set, rate_message_hms
 * otherwise.
 */
package app.fontcolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import app.binding.RateDialogBaseBinding
import app.binding.RateDialogBinding
import app.core.DefaultFlags
import com.zenvato.alaWad3k.R

class RateDialogFragment : DialogFragment() {
    lateinit var binding: RateDialogBaseBinding
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View{
        // The inflated binding must be both RateDialogBaseBinding and RateDialogBinding, or a cast
        // throws.
        binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.fragment_rate, null, false) as RateDialogBaseBinding
        val inflate = binding as RateDialogBinding
                inflate.presenter = this
        inflate.invalidateAll()
        if (DefaultFlags.isGmsFlavor) binding.messageText.setText(R.string.rate_message)
        else binding.messageText.setText(R.string.rate_message_hms)
        com.facebook.appevents.g_2.o(this.dialog)
        // Through DialogFragment, this blocks dismissal by back press and by touching outside.
        isCancelable = false
        // this.dialog may be null here; the safe call then skips setCancelable.
        this.dialog?.setCancelable(false)
        return binding.getRoot()
    }
}
