// Stand-in for com.google.android.gms.vision.Frame (Mobile Vision): an image handed to a detector, from a bitmap or
// from raw camera bytes, with its size, id, time and rotation.
package com.google.android.gms.vision;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.ByteBuffer;

public class Frame {
    public static final int ROTATION_0 = 0;
    public static final int ROTATION_90 = 1;
    public static final int ROTATION_180 = 2;
    public static final int ROTATION_270 = 3;

    private final Metadata metadata = new Metadata();
    private ByteBuffer imageData;
    private Bitmap bitmap;

    private Frame() {
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The image's luminance, one byte a pixel: the raw data as given, or worked out from the bitmap. */
    public ByteBuffer getGrayscaleImageData() {
        if (bitmap == null) {
            return imageData;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] gray = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            gray[i] = (byte) (0.299f * Color.red(p) + 0.587f * Color.green(p) + 0.114f * Color.blue(p));
        }
        return ByteBuffer.wrap(gray);
    }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder() {
        }

        public Builder setBitmap(Bitmap bitmap) {
            frame.bitmap = bitmap;
            frame.imageData = null;
            frame.metadata.width = bitmap.getWidth();
            frame.metadata.height = bitmap.getHeight();
            return this;
        }

        /**
         * Takes any format; Mobile Vision's Builder throws IllegalArgumentException unless the
         * format is NV16, NV21 or YV12.
         */
        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            frame.imageData = data;
            frame.bitmap = null;
            frame.metadata.width = width;
            frame.metadata.height = height;
            frame.metadata.format = format;
            return this;
        }

        public Builder setId(int id) {
            frame.metadata.id = id;
            return this;
        }

        public Builder setTimestampMillis(long timestampMillis) {
            frame.metadata.timestampMillis = timestampMillis;
            return this;
        }

        public Builder setRotation(int rotation) {
            frame.metadata.rotation = rotation;
            return this;
        }

        /**
         * Builds even when neither a bitmap nor image data was set; Mobile Vision's build throws
         * IllegalStateException in that case.
         */
        public Frame build() {
            return frame;
        }
    }

    public static class Metadata {
        private int width;
        private int height;
        private int id;
        private long timestampMillis;
        private int rotation;
        private int format = -1;

        public Metadata() {
        }

        public Metadata(Metadata other) {
            width = other.width;
            height = other.height;
            id = other.id;
            timestampMillis = other.timestampMillis;
            rotation = other.rotation;
            format = other.format;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getId() {
            return id;
        }

        public long getTimestampMillis() {
            return timestampMillis;
        }

        public int getRotation() {
            return rotation;
        }

        public int getFormat() {
            return format;
        }
    }
}
