// Stand-in for the Amplitude Android SDK's com.amplitude.api.AmplitudeClient (not served on Maven). Analytics
// record nothing: the user id is kept, identify sends nothing.
package com.amplitude.api;

public class AmplitudeClient {
    private String userId;

    public AmplitudeClient setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    /** Nothing here opts the user out. */
    public boolean isOptedOut() {
        return false;
    }

    public void identify(Identify identify) {
    }
}
