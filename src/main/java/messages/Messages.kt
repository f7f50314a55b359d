package messages

import android.content.Context
import android.widget.Toast
import com.facebook.appevents.g_2
import com.zenvato.alaWad3k.kot.model.other.MessageRequest

/** The camera screen's messages: the app's message dialog, the loading dialog and toasts. */
object Messages {

    /** Shows the message dialog of a request (the app's one message dialog). */
    @JvmStatic
    fun show(context: Context?, request: MessageRequest) {
        g_2.a(context, request)
    }

    /** Closes the app's loading dialog, if one is open. */
    @JvmStatic
    fun hideLoading(context: Context?) {
        g_2.h(context)
    }

    /** A short toast from a string resource; a missing context shows nothing. */
    @JvmStatic
    fun toast(res: Int, context: Context?) {
        if (context == null) return
        Toast.makeText(context, res, Toast.LENGTH_SHORT).show()
    }

    /** A long toast with a text. */
    @JvmStatic
    fun toastText(context: Context?, text: String?) {
        if (context == null) return
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
}
