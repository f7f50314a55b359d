/*
 * Handles the result of connecting to the install referrer service and reports the outcome through
 * ReferrerFallback's static members. When setup succeeds, it reads the referrer string and the
 * click and install-begin timestamps and passes them, with the stored context, to
 * ReferrerFallback.onReferrerReceived. Every other response code, and any exception while fetching
 * or reading the details, sets referrerUnavailable and then calls completeReferrerCheck.
 */
package referrer;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import attribution.ReferrerFallback;
import referrerclient.ReferrerClientWrapper;

public final class ReferrerStateListener implements InstallReferrerStateListener {
    public final InstallReferrerClient client;
    public final Context context;

    public ReferrerStateListener(ReferrerClientWrapper client, Context context) {
        this.client = client;
        this.context = context;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        // -1 disconnected, 1 unavailable, 2 not supported, 3 developer error: no referrer
        if (responseCode != -1) {
            // Zero is the success code, and it is the only value that reaches the branch that
            // fetches the details.
            if (responseCode != 0) {
                // Codes outside -1 to 3 also mark the referrer unavailable and complete the check;
                // -1, 1, 2 and 3 fall through to mark the referrer unavailable.
                if (responseCode != 1 && responseCode != 2 && responseCode != 3) {
                    ReferrerFallback.referrerUnavailable = true;
                    ReferrerFallback.completeReferrerCheck();
                    return;
                }
            } else {
                ReferrerDetails details;
                try {
                    // A RemoteException from the service call and any other exception are caught
                    // separately, but both handlers take the same path.
                    details = this.client.getInstallReferrer();
                } catch (RemoteException e) {
                    e.getMessage();
                    ReferrerFallback.referrerUnavailable = true;
                    ReferrerFallback.completeReferrerCheck();
                    return;
                } catch (Exception e) {
                    e.getMessage();
                    ReferrerFallback.referrerUnavailable = true;
                    ReferrerFallback.completeReferrerCheck();
                    return;
                }
                Bundle referrerBundle = details.a;
                try {
                    // Bundle.getString returns null for a missing key, so a missing referrer
                    // reaches onReferrerReceived as null.
                    String referrer = referrerBundle.getString("install_referrer");
                    // Bundle.getLong returns 0 for a missing key, so absent timestamps arrive as 0
                    // instead of throwing.
                    long clickTimestamp = referrerBundle.getLong("referrer_click_timestamp_seconds");
                    long installBeginTimestamp = referrerBundle.getLong("install_begin_timestamp_seconds");
                    // The return stops control from reaching the final lines, which would
                    // otherwise also mark the referrer unavailable.
                    ReferrerFallback.onReferrerReceived(context, referrer, clickTimestamp, installBeginTimestamp);
                    return;
                } catch (Exception e) {
                    e.getMessage();
                    ReferrerFallback.referrerUnavailable = true;
                    ReferrerFallback.completeReferrerCheck();
                    return;
                }
            }
        }
        // Codes -1, 1, 2 and 3 end here, with the flag set before completeReferrerCheck runs.
        ReferrerFallback.referrerUnavailable = true;
        ReferrerFallback.completeReferrerCheck();
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        // This callback only logs; it neither changes the flag nor completes the check.
        Logger.log("onInstallReferrerServiceDisconnected()");
    }
}
