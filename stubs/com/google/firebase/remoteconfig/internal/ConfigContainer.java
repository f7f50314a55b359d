// Stand-in for Firebase Remote Config's ConfigContainer; only the members the merged DispatchRunnable reads.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

public class ConfigContainer {
    private final JSONObject configs;
    private final JSONObject personalizationMetadata;

    public ConfigContainer(JSONObject configs, JSONObject personalizationMetadata) {
        this.configs = configs;
        this.personalizationMetadata = personalizationMetadata;
    }

    public JSONObject getConfigs() { return configs; }

    public JSONObject getPersonalizationMetadata() { return personalizationMetadata; }
}
