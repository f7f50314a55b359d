// Stand-in for the Amplitude Android SDK's com.amplitude.api.AmplitudeClient (not served on Maven). Analytics
// record nothing: the user id is kept, identify sends nothing.
package com.amplitude.api;

public class AmplitudeClient {
    private String userId;
    private boolean optOut;

    public AmplitudeClient setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isOptedOut() {
        return optOut;
    }

    public AmplitudeClient setOptOut(boolean optOut) {
        this.optOut = optOut;
        return this;
    }

    public void identify(Identify identify) {
    }
}
