/*
 * Tracks text typed into the filter activity's input, keeping focus on the field and saving the
 * latest non-blank text in FilterActivity.currentText.
 */
package app.listeners;

import com.zenvato.alaWad3k.activity_out.FilterActivity;

import app.ui.listeners.TextWatcherBase;

public final class FilterSearchWatcher extends TextWatcherBase {
    public final FilterActivity activity;
    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // Focus is requested before every change, so the input keeps focus while text is edited.
        this.activity.textInput.requestFocus();
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Blank input keeps the previously entered text
        if (!s.toString().trim().equals("")) {
            // currentText is static, so the value outlives this activity instance.
            FilterActivity.currentText = s.toString();
        }
    }

    /**
     * Nothing is needed after the change, since onTextChanged has already stored the text.
     */
    @Override
    public final void afterTextChanged(final android.text.Editable s) {
    }

    public FilterSearchWatcher( FilterActivity activity) {
        super(0);
        this.activity = activity;
    }
}
