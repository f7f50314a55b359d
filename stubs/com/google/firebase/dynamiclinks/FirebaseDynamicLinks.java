// Stand-in for Firebase Dynamic Links' com.google.firebase.dynamiclinks.FirebaseDynamicLinks: no server.
// An opening intent's link is read from the intent itself, when it is on a Dynamic Links domain (Firebase's
// page.link domains or the project's own, links.memeapp.example, as the project's settings on the server
// hold it); short links are made locally (and resolved again in this process).
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    /** The project's own Dynamic Links domain (SendReferralFragment's domain prefix). */
    private static final String PROJECT_DOMAIN = "links.memeapp.example";

    private final Map<Uri, Uri> shortLinks = new HashMap<>();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    /**
     * The deep link of the dynamic link the intent was opened with: the long link's "link" parameter, the
     * link a short link made here stands for, or else the intent's data itself. No data, or a link that is
     * not on a Dynamic Links domain: a null result.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        String host = data == null ? null : data.getHost();
        if (host == null || !(host.equals(PROJECT_DOMAIN) || host.endsWith(".page.link"))) {
            return Tasks.forResult(null);
        }
        return Tasks.forResult(new PendingDynamicLinkData(resolve(data)));
    }

    synchronized void addShortLink(Uri shortLink, Uri deepLink) {
        shortLinks.put(shortLink, deepLink);
    }

    private synchronized Uri resolve(Uri data) {
        if (data.isHierarchical() && data.getQueryParameter("link") != null) {
            return Uri.parse(data.getQueryParameter("link"));
        }
        Uri deepLink = shortLinks.get(data);
        return deepLink != null ? deepLink : data;
    }
}
