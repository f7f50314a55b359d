// Stand-in for ExoPlayer's DefaultTrackSelector (com.google.android.exoplayer2.trackselection), which is not in
// the build: only what the player settings arms of ClickDispatcher and MultiActionClickListener call. The
// parameters keep the renderer overrides and disabled renderers they are given; no player reads them.
package com.google.android.exoplayer2.trackselection;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.Map;

public class DefaultTrackSelector extends MappingTrackSelector {
    private Parameters parameters = new Parameters(new SparseArray<>(), new SparseBooleanArray());

    public Parameters getParameters() {
        return parameters;
    }

    /**
     * Only swaps in the built parameters; the library also invalidates the current track selection
     * when they change, which this stub never does.
     */
    public void setParameters(ParametersBuilder builder) {
        parameters = builder.build();
    }

    public static class Parameters {
        final SparseArray<Map<TrackGroupArray, SelectionOverride>> selectionOverrides;
        final SparseBooleanArray rendererDisabledFlags;

        Parameters(SparseArray<Map<TrackGroupArray, SelectionOverride>> selectionOverrides,
                   SparseBooleanArray rendererDisabledFlags) {
            this.selectionOverrides = selectionOverrides;
            this.rendererDisabledFlags = rendererDisabledFlags;
        }

        public ParametersBuilder buildUpon() {
            return new ParametersBuilder(this);
        }
    }

    public static class ParametersBuilder {
        /** Private in the library; the app's settings arm writes it directly. */
        public final SparseArray<Map<TrackGroupArray, SelectionOverride>> selectionOverrides;
        private final SparseBooleanArray rendererDisabledFlags;

        ParametersBuilder(Parameters initialValues) {
            // SparseArray.clone copies only the outer array, so the per-renderer override maps
            // stay shared; the library copies each map.
            selectionOverrides = initialValues.selectionOverrides.clone();
            rendererDisabledFlags = initialValues.rendererDisabledFlags.clone();
        }

        public ParametersBuilder clearSelectionOverrides(int rendererIndex) {
            selectionOverrides.remove(rendererIndex);
            return this;
        }

        public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
            if (disabled) {
                rendererDisabledFlags.put(rendererIndex, true);
            } else {
                rendererDisabledFlags.delete(rendererIndex);
            }
            return this;
        }

        public Parameters build() {
            return new Parameters(selectionOverrides, rendererDisabledFlags);
        }
    }

    public static final class SelectionOverride {
        public final int groupIndex;
        public final int[] tracks;

        public SelectionOverride(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            this.tracks = tracks;
        }
    }
}
