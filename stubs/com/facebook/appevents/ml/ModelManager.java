// Stand-in for com.facebook.appevents.ml.ModelManager (Facebook SDK): the on-device models the SDK downloads from
// Facebook. None is ever downloaded here, so there is no prediction.
package com.facebook.appevents.ml;

public final class ModelManager {
    private ModelManager() {
    }

    public enum Task {
        MTML_INTEGRITY_DETECT
    }

    /** Returns null: no model is loaded. */
    public static String[] predict(Task task, float[][] denses, String[] texts) {
        return null;
    }
}
