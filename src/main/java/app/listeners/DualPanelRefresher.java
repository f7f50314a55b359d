/*
 * Hands the host layout and a delay value of 1500 to DelayedAction, and on timeout forces a redraw
 * and re-layout of two panels.
 */
package app.listeners;

import android.widget.LinearLayout;

import utils.DelayedAction;

public final class DualPanelRefresher extends DelayedAction
{
    public final LinearLayout firstPanel;
    public final LinearLayout secondPanel;
    @Override
    public final void onTimeout() {
        // Each panel is both invalidated and asked to lay out again, so size changes made before
        // the timeout are picked up.
        this.firstPanel.invalidate();
        this.firstPanel.requestLayout();
        this.secondPanel.invalidate();
        this.secondPanel.requestLayout();
    }
    
    public DualPanelRefresher(final LinearLayout linearLayout, final LinearLayout firstPanel, final LinearLayout secondPanel) {
        super(linearLayout, 1500);
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
    }
}
