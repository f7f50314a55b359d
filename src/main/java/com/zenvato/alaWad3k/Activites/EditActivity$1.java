/*
 * Keeps the activity's rewarded video ad stocked: closing the ad requests a fresh one right away,
 * a successful load is only logged, and a failed load schedules a delayed retry on a Handler.
 * Every override calls the base adapter first, so its own handling still runs.
 */
package com.zenvato.alaWad3k.Activites;

import android.os.Handler;

import com.zenvato.alaWad3k.Utitltes.ads.AdManager;
import com.zenvato.alaWad3k.Utitltes.listeners.AdListenerAdapter;

import debug.log.Logger;

final class EditActivity$1 extends AdListenerAdapter {
    final EditActivity activity;
    EditActivity$1(EditActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        // Reloading as soon as the ad closes lets the next reward request find an ad ready, and
        // the same rewardedVideoAd instance is reused.
        AdManager.loadVideoAd(activity.rewardedVideoAd);
    }
    
    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        Logger.log("ADDSDASD  VIDEO LOADED");
    }
    
    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // retry loading after ten seconds if the video is still not available
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The check runs when the delay ends, not when the retry is scheduled, so a load
                // that succeeded during the 10000 ms wait is not requested again.
                if (!activity.rewardedVideoAd.isLoaded()) {
                   Logger.log("ADDSDASD  VIDEO FAILED");
                AdManager.loadVideoAd(activity.rewardedVideoAd);
                }
            }
        }, 10000);
    }
}
