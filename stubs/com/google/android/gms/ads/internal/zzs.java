// Stand-in for Google Mobile Ads' search-ad manager (com.google.android.gms.ads.internal.zzs, an obfuscated
// internal class of play-services-ads, which is not in the build): only what the search-ad arm of the app's
// BackgroundTask reads, under that arm's names. The app never creates a search ad, so nothing builds one.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzalt;

import java.util.Map;
import java.util.concurrent.Future;

public class zzs {
    public final Context context;
    public final Future<?> signalsFuture;
    public final RequestInfo requestInfo;
    public zzalt signals;
    public WebView webView;

    public zzs(Context context, Future<?> signalsFuture, RequestInfo requestInfo) {
        this.context = context;
        this.signalsFuture = signalsFuture;
        this.requestInfo = requestInfo;
    }

    /** The search-ad page the built query is appended to. */
    public String getBaseUrl() {
        return "https://" + requestInfo.host;
    }

    public static final class RequestInfo {
        public final String host;
        public final Object query;
        public final Object publisherId;
        public final Object appVersion;
        public final Object extras;

        public RequestInfo(String host, Object query, Object publisherId, Object appVersion, Map<String, String> extras) {
            this.host = host;
            this.query = query;
            this.publisherId = publisherId;
            this.appVersion = appVersion;
            this.extras = extras;
        }
    }
}
