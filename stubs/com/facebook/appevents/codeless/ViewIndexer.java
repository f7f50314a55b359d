// Stand-in for the Facebook SDK's codeless ViewIndexer (app indexing); only the members the app's merged TaskRunner calls. Sends nothing.
package com.facebook.appevents.codeless;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import java.util.Timer;

public class ViewIndexer {
    public static final String TAG = "ViewIndexer";
    public Timer indexingTimer;
    public String previousDigest;

    // No indexing server here: the request is dropped, the digest kept.
    public void processRequest(GraphRequest request, String currentDigest) {
        previousDigest = currentDigest;
    }

    // No network: no request is built.
    public static GraphRequest buildAppIndexingRequest(String appIndex, AccessToken accessToken, String appId, String requestType) {
        return null;
    }
}
