// Stand-in for com.google.android.gms.vision.MultiProcessor (Mobile Vision): keeps one Tracker per detected item id,
// made by its factory when the id first shows up (onNewItem, then onUpdate in each frame that finds the item); an
// item missing for more than maxGapFrames frames is done.
package com.google.android.gms.vision;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MultiProcessor<T> implements Detector.Processor<T> {
    private final Factory<T> factory;
    private final int maxGapFrames;
    private final Map<Integer, TrackerState<T>> trackers = new HashMap<>();

    private MultiProcessor(Factory<T> factory, int maxGapFrames) {
        this.factory = factory;
        this.maxGapFrames = maxGapFrames;
    }

    @Override
    public void receiveDetections(Detector.Detections<T> detections) {
        SparseArray<T> items = detections.getDetectedItems();
        for (int i = 0; i < items.size(); i++) {
            int id = items.keyAt(i);
            T item = items.valueAt(i);
            TrackerState<T> state = trackers.get(id);
            if (state == null) {
                state = new TrackerState<>(factory.create(item));
                trackers.put(id, state);
                state.tracker.onNewItem(id, item);
            }
            // a new item gets its first update in the frame that found it
            state.gap = 0;
            state.tracker.onUpdate(detections, item);
        }
        Iterator<Map.Entry<Integer, TrackerState<T>>> it = trackers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, TrackerState<T>> entry = it.next();
            if (items.get(entry.getKey()) != null) {
                continue;
            }
            TrackerState<T> state = entry.getValue();
            state.gap++;
            if (state.gap > maxGapFrames) {
                state.tracker.onDone();
                it.remove();
            } else {
                state.tracker.onMissing(detections);
            }
        }
    }

    @Override
    public void release() {
        for (TrackerState<T> state : trackers.values()) {
            state.tracker.onDone();
        }
        trackers.clear();
    }

    private static final class TrackerState<T> {
        final Tracker<T> tracker;
        int gap;

        TrackerState(Tracker<T> tracker) {
            this.tracker = tracker;
        }
    }

    public interface Factory<T> {
        Tracker<T> create(T item);
    }

    public static class Builder<T> {
        private final Factory<T> factory;
        private int maxGapFrames = 3;

        public Builder(Factory<T> factory) {
            this.factory = factory;
        }

        public MultiProcessor<T> build() {
            return new MultiProcessor<>(factory, maxGapFrames);
        }
    }
}
