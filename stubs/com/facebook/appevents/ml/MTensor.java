// Stand-in for the Facebook SDK's com.facebook.appevents.ml.MTensor (not on the class path): a
// float tensor of the given shape.
package com.facebook.appevents.ml;

public class MTensor {
    private final int[] shape;
    private final float[] data;

    public MTensor(int[] shape) {
        this.shape = shape;
        int size = 1;
        for (int dimension : shape) {
            size *= dimension;
        }
        this.data = new float[size];
    }

    public float[] getData() {
        return data;
    }
}
