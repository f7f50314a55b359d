/*
 * A Runnable that opens EditActivity for the given MainActivity, but only if ImageUtils still
 * reports that activity as alive when it runs. The "profile" extra is the stored user_id when it
 * contains "twimg" or "google", and otherwise the profile picture URL at the large preset size,
 * the same choice the drawer makes for its profile image.
 */
package com.zenvato.alaWad3k.Activites;

import android.content.Intent;

import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.Utitltes.other.ImageUtils;
import com.zenvato.alaWad3k.Utitltes.other.PreferenceStore;

public final class OpenProfileEditTask implements Runnable {
    final MainActivity activity;

    public OpenProfileEditTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (ImageUtils.isAlive(this.activity)) {
            Intent intent = new Intent(this.activity, EditActivity.class);
            intent.putExtra("profile", (PreferenceStore.getString("user_id", "s").contains("twimg") || PreferenceStore.getString("user_id", "s").contains("google")) ? PreferenceStore.getString("user_id", "s") : String.valueOf(AppController.getInstance().getProfilePictureUrl(this.activity.getResources().getDimensionPixelSize(R.dimen.com_facebook_profilepictureview_preset_size_large))));
            this.activity.startActivity(intent);
        }
    }
}
