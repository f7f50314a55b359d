// Stand-in for the Amplitude Android SDK's com.amplitude.api.Amplitude (not served on Maven): the one client.
package com.amplitude.api;

public class Amplitude {
    private static final AmplitudeClient instance = new AmplitudeClient();

    public static AmplitudeClient getInstance() {
        return instance;
    }
}
