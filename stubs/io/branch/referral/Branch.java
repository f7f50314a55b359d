// Stand-in for Branch Metrics' io.branch.referral.Branch (deep links): the link-created callback that the
// app's share code passes to BranchUniversalObject.generateShortUrl; the remote interface and preferences
// that the short-link arm of BackgroundTask reads; and the session an opening screen starts
// (getAutoInstance, sessionBuilder ... init). No server: the short links made here are kept with their
// canonical URLs for the process; a session answers only for a link on the hosts of the app's Branch links,
// reporting a link made here by its $canonical_url and any other as Branch reports a link it opened with
// (+non_branch_link); for a link on other hosts, or none, the callback is not called.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import io.branch.referral.network.BranchRemoteInterface;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    /** The domain of the app's Branch short links (the guess game's team links). */
    public static final String LINK_DOMAIN = "share-link.example";

    /** The hosts of the app's Branch links (templates, guess games, team codes). */
    private static final Set<String> LINK_HOSTS = new HashSet<>(Arrays.asList(
            "www.app.example", "www.games-host.example", LINK_DOMAIN));

    /** The short links made here, each with its canonical URL. */
    private static final Map<String, String> LINKS = new HashMap<>();

    private static Branch instance;

    private final BranchRemoteInterface branchRemoteInterface_ = new BranchRemoteInterface();
    private final PrefHelper prefHelper_ = new PrefHelper();

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    /** Keeps a short link made by BranchUniversalObject.generateShortUrl with the canonical URL it stands for. */
    public static synchronized void keepLink(String url, String canonicalUrl) {
        LINKS.put(url, canonicalUrl);
    }

    private static synchronized String canonicalUrlOf(String url) {
        return LINKS.get(url);
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder();
    }

    public BranchRemoteInterface getBranchRemoteInterface() {
        return branchRemoteInterface_;
    }

    public PrefHelper getPrefHelper() {
        return prefHelper_;
    }

    public static class InitSessionBuilder {
        private BranchReferralInitListener callback;
        private Uri uri;

        private InitSessionBuilder() {
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri uri) {
            this.uri = uri;
            return this;
        }

        public void init() {
            if (callback == null || uri == null || !LINK_HOSTS.contains(uri.getHost())) {
                return;
            }
            String canonicalUrl = canonicalUrlOf(uri.toString());
            try {
                callback.onInitFinished(canonicalUrl != null ? new JSONObject().put("$canonical_url", canonicalUrl)
                        : new JSONObject().put("+non_branch_link", uri.toString()), null);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }
}
