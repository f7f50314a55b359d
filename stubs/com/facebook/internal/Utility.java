// Stand-in for the Facebook SDK's internal Utility; only the hash helper the app's merged TaskRunner calls.
package com.facebook.internal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Utility {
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

    /** Told the answer of a Graph "me" request. */
    public interface GraphMeRequestWithCacheCallback {
        void onSuccess(org.json.JSONObject userInfo);

        void onFailure(com.facebook.FacebookException error);
    }
}
