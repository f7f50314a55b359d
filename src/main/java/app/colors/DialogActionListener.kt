package app.colors

import android.content.DialogInterface

import app.crash2.CrashShield
import app.login.LoginDialogHelper
import com.zenvato.alaWad3k.kot.model.other.MessageRequest
import com.facebook.login.e0_2
import com.facebook.login.h_2

/**
 * type decides how data is cast on click. A data object that does not fit its type throws
 * ClassCastException.
 */
class DialogActionListener(val data:Any?, val type:Int): DialogInterface.OnClickListener{

    override fun onClick(dialogInterface: DialogInterface?, p1: Int) {
        when (type) {
            0 ->
                with(data as ChoiceDialogFragment) {
                    // A null listener skips the callback, but the following call still runs.
                    listener?.onOptionSelected(p1)
                    dismiss()
                }
            1->
                with(data as MessageRequest){
                    onClicked?.onResult(true)
                }
            2->
                with(data as h_2){
                    val view = v0(false)
                    R0?.setContentView(view)
                    val requestState = g1
                    if (requestState != null) {
                        C0(requestState)
                    }
                }
            else->
                with(data as e0_2){
                    // This is skipped while CrashShield flags LoginDialogHelper. Throwables go to
                    // handleThrowable instead of propagating.
                    if (!CrashShield.isCrashed(LoginDialogHelper::class.java)) {
                        try {
                            e()
                        } catch (throwable: Throwable) {
                            CrashShield.markCrashed(LoginDialogHelper::class.java, throwable)
                        }
                    }
                }
        }
    }
}
