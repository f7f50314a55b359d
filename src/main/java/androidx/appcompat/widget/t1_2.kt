package androidx.appcompat.widget

import android.text.Editable
import androidx.fragment.app.Fragment
import app.callbacks.LogoRequestFragment
import app.download.DownloadManager2
import app.payment.VodafonePaymentFragment
import app.ui.listeners.TextWatcherBase

/**
 * The app's watcher for the payment forms' inputs (filed under this package by the first commit).
 * Kind 1: the logo request's page link - typing clears the link field's error. Kind 2: the
 * Vodafone payment phone field - submit is enabled once the number has 11 digits.
 */
class t1_2(private val fragment: Fragment, kind: Int) : TextWatcherBase(kind) {

    override fun afterTextChanged(s: Editable) {
        when (kind) {
            1 -> (fragment as LogoRequestFragment).binding?.emailInputLayout?.error = null
            2 -> (fragment as VodafonePaymentFragment).binding?.submitButton?.isEnabled =
                DownloadManager2.normalizeDigits(s.toString()).length == 11
        }
    }
}
