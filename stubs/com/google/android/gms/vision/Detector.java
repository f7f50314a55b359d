// Stand-in for com.google.android.gms.vision.Detector (Mobile Vision): runs detect on each frame it receives and
// hands the results to its processor.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    private final Object processorLock = new Object();
    private Processor<T> processor;

    public Detector() {
    }

    public abstract SparseArray<T> detect(Frame frame);

    public boolean isOperational() {
        return true;
    }

    public boolean setFocus(int id) {
        return false;
    }

    public void setProcessor(Processor<T> processor) {
        synchronized (processorLock) {
            if (this.processor != null) {
                this.processor.release();
            }
            this.processor = processor;
        }
    }

    public void receiveFrame(Frame frame) {
        Frame.Metadata metadata = new Frame.Metadata(frame.getMetadata());
        SparseArray<T> items = detect(frame);
        Detections<T> detections = new Detections<>(items, metadata, isOperational());
        synchronized (processorLock) {
            // With no processor set, the frame's results are dropped here; Mobile Vision's
            // Detector throws IllegalStateException instead.
            if (processor != null) {
                processor.receiveDetections(detections);
            }
        }
    }

    public void release() {
        synchronized (processorLock) {
            if (processor != null) {
                processor.release();
                processor = null;
            }
        }
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> detectedItems;
        private final Frame.Metadata frameMetadata;
        private final boolean detectorIsOperational;

        public Detections(SparseArray<T> detectedItems, Frame.Metadata frameMetadata, boolean detectorIsOperational) {
            this.detectedItems = detectedItems;
            this.frameMetadata = frameMetadata;
            this.detectorIsOperational = detectorIsOperational;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }

        public Frame.Metadata getFrameMetadata() {
            return frameMetadata;
        }

        public boolean detectorIsOperational() {
            return detectorIsOperational;
        }
    }
}
