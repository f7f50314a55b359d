package messages;

import android.content.Context;
import android.widget.Toast;

import com.facebook.appevents.g_2;
import com.zenvato.alaWad3k.kot.model.other.MessageRequest;

/** The camera screen's messages: the app's message dialog, the loading dialog and short toasts. */
public final class Messages {

    private Messages() {
    }

    /** Shows the message dialog of a request (the app's one message dialog). */
    public static void show(Context context, MessageRequest request) {
        g_2.a(context, request);
    }

    /** Closes the app's loading dialog, if one is open. */
    public static void hideLoading(Context context) {
        g_2.h(context);
    }

    /** A short toast from a string resource; a missing context shows nothing. */
    public static void toast(int res, Context context) {
        if (context == null) return;
        Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
    }

    /** A long toast with a text. */
    public static void toastText(Context context, String text) {
        if (context == null) return;
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
