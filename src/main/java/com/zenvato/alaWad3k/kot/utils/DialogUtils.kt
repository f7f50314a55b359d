/*
 * Hands the context, which may be null, and the request to g_2.a without checking either.
 */
package com.zenvato.alaWad3k.kot.utils

import android.content.Context
import com.facebook.appevents.g_2
import com.zenvato.alaWad3k.kot.model.other.MessageRequest

/** The app's message dialog. */
object DialogUtils {
    @JvmStatic
    fun showMessage(context: Context?, request: MessageRequest) {
        g_2.a(context, request)
    }
}
