/*
 * Routes a dialog button press to one of four actions, chosen by the type fixed at construction,
 * with data cast to the object that action needs. A data object of a different class throws
 * ClassCastException when clicked.
 */
package app.colors

import android.content.DialogInterface

import app.crash2.CrashShield
import com.facebook.login.LoginManager
import com.zenvato.alaWad3k.kot.model.other.MessageRequest
import com.facebook.login.DeviceAuthDialog


class DialogActionListener(val data:Any?, val type:Int): DialogInterface.OnClickListener{

    /**
     * p1 is the index or button id passed by DialogInterface; only type 0 uses it.
     */
    override fun onClick(dialogInterface: DialogInterface?, p1: Int) {
        when (type) {
            0 ->
                with(data as ChoiceDialogFragment) {
                    listener?.onOptionSelected(p1)
                    dismiss()
                }
            1->
                with(data as MessageRequest){
                    onClicked?.onResult(true)
                }
            2->
                with(data as DeviceAuthDialog){
                    val view = initializeContentView(false)
                    dialog?.setContentView(view)
                    val requestState = request
                    if (requestState != null) {
                        startLogin(requestState)
                    }
                }
            else->
                with(data as LoginManager){
                    // logOut runs only while CrashShield.isCrashed reports false for this
                    // listener, and any throwable goes to markCrashed instead of leaving onClick.
                    if (!CrashShield.isCrashed(this@DialogActionListener)) {
                        try {
                            logOut()
                        } catch (throwable: Throwable) {
                            CrashShield.markCrashed(this@DialogActionListener, throwable)
                        }
                    }
                }
        }
    }
}
