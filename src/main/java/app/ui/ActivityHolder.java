/*
 * Holds one main activity reference, fixed at construction.
 */
package app.ui;

import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity;

public final class ActivityHolder {
	public final NewMainActivity activity;

	public ActivityHolder(NewMainActivity activity) {
		this.activity = activity;
	}
}
