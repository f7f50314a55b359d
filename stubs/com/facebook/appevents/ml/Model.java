// Stand-in for the Facebook SDK's com.facebook.appevents.ml.Model (not on the class path): the
// on-device model built from parsed weights, and the weight-name mapping it is built with.
package com.facebook.appevents.ml;

import java.util.HashMap;
import java.util.Map;

public class Model {
    /** No weight names are renamed by the stand-in. */
    public static final Map<String, String> mapping = new HashMap<>();

    private final Map<String, MTensor> weights;

    public Model(Map<String, MTensor> weights) {
        this.weights = weights;
    }
}
