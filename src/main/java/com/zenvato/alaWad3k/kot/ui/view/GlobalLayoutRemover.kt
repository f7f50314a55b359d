/*
 * After the next global layout pass, this listener unregisters itself and collapses the given view
 * to zero height; any exception goes to ErrorLogger.
 */
package com.zenvato.alaWad3k.kot.ui.view

import android.view.ViewTreeObserver
import errors.ErrorLogger

class GlobalLayoutRemover(private val view: NativeAdView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        try {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            view.layoutParams.height = 0
            view.requestLayout()
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }
}
