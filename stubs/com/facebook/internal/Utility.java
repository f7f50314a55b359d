// Stand-in for the Facebook SDK's internal Utility; only the hash helper the app's merged TaskRunner calls.
package com.facebook.internal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Utility {
    public interface GraphMeRequestWithCacheCallback {
        void onSuccess(org.json.JSONObject userInfo);

        void onFailure(com.facebook.FacebookException error);
    }

    // No Graph server here: the request fails at once.
    public static void getGraphMeRequestWithCacheAsync(String accessToken, GraphMeRequestWithCacheCallback callback) {
        callback.onFailure(new com.facebook.FacebookException("no network"));
    }

    public static String hashWithAlgorithm(String algorithm, byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(bytes);
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest()) {
                builder.append(Integer.toHexString((b >> 4) & 0xf)).append(Integer.toHexString(b & 0xf));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** Data processing counts as restricted: nothing is sent to Facebook. */
    public static boolean isDataProcessingRestricted() {
        return true;
    }
}
