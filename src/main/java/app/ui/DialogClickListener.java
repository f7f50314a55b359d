/*
 * Routes a dialog click to one of four actions chosen by kind, and casts target to match: open app
 * settings, run a debug action, store the clicked index, or open a help link.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.codec.holder.BitmapUtils;

import com.zenvato.alaWad3k.kot.ui.activty.YoutubeActivity;

import debug.DebugAction;
import debug.DebugDialogHost;
import debug.LinkOpener;

import java.util.concurrent.atomic.AtomicInteger;

import registry.ServiceRegistry;

public final class DialogClickListener implements DialogInterface.OnClickListener {
	public final Object target;
	public final int kind;

	@Override
	public final void onClick(DialogInterface dialogInterface, int i2) {
		switch (kind) {
			case 0:
				YoutubeActivity activity = (YoutubeActivity) target;
				// Settings open only while the activity is still alive, and they show this
				// package's details page.
				if (BitmapUtils.isAlive(activity)) {
					Intent intent = new Intent();
					intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
					intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
					activity.startActivity(intent);
				}
				return;
			case 1:
				((DebugAction) target).execute();
				return;
			case 2:
				((AtomicInteger) target).set(i2);
				return;
			// Any kind other than 0, 1 or 2 lands here and expects a DebugDialogHost target.
			default:
				LinkOpener linkOpener = ServiceRegistry.INSTANCE.linkOpener;
				LinkOpener.open(((DebugDialogHost) target).context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
				return;
		}
	}

	/**
	 * Kind must fit the target's type, or onClick throws ClassCastException.
	 */
	public DialogClickListener(Object obj, int i) {
		this.kind = i;
		this.target = obj;
	}
}
