package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher for watchers that only react once the text has changed. The kind tells the
 * watchers of one merged family apart; the base itself does nothing with it.
 */
abstract class TextWatcherBase(val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    abstract override fun afterTextChanged(s: Editable)
}
