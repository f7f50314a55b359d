// Stand-in for the Amplitude Android SDK's com.amplitude.api.Identify (not served on Maven): user properties to set.
package com.amplitude.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class Identify {
    final Map<String, Object> properties = new LinkedHashMap<>();

    public Identify set(String property, Object value) {
        properties.put(property, value);
        return this;
    }
}
