/*
 * Leaves the start and stop tracking callbacks empty and final, so subclasses implement only
 * onProgressChanged.
 */
package app.ui.listeners;

import android.widget.SeekBar;

public abstract class EmptySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public final void onStartTrackingTouch(SeekBar seek) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seek) {
    }
}
