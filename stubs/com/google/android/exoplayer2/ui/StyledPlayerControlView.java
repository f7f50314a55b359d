// Stand-in for ExoPlayer's StyledPlayerControlView (com.google.android.exoplayer2.ui), which is not in the
// build: only what the app's settings-list adapter reads (the view's context) and what the player settings arms
// of ClickDispatcher and MultiActionClickListener use (the track selector, the settings list and its popup).
// The library keeps these members private and its adapters as inner classes; here the adapters carry their
// control view in a field.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;

import java.util.ArrayList;
import java.util.List;

public class StyledPlayerControlView extends FrameLayout {
    @Nullable public DefaultTrackSelector trackSelector;
    public final SettingsAdapter settingsAdapter = new SettingsAdapter(new String[2]);
    public final PopupWindow settingsWindow;
    @Nullable public RecyclerView.Adapter<?> playbackSpeedAdapter;
    @Nullable public RecyclerView.Adapter<?> audioTrackSelectionAdapter;

    public StyledPlayerControlView(Context context) {
        super(context);
        settingsWindow = new PopupWindow(context);
    }

    /** Shows the given list in the settings popup. */
    public void displaySettingsWindow(@Nullable RecyclerView.Adapter<?> adapter) {
        if (adapter == null) return;
        settingsWindow.dismiss();
        settingsWindow.showAsDropDown(this);
    }

    public static final class SettingsAdapter {
        public final String[] subTexts;

        public SettingsAdapter(String[] subTexts) {
            this.subTexts = subTexts;
        }
    }

    public static class SettingViewHolder extends RecyclerView.ViewHolder {
        /** The control view the row belongs to (the library's outer instance). */
        public final StyledPlayerControlView controlView;

        public SettingViewHolder(View itemView, StyledPlayerControlView controlView) {
            super(itemView);
            this.controlView = controlView;
        }
    }

    public static final class TrackInfo {
        public final int rendererIndex;
        public final int groupIndex;
        public final int trackIndex;
        public final String trackName;

        public TrackInfo(int rendererIndex, int groupIndex, int trackIndex, String trackName) {
            this.rendererIndex = rendererIndex;
            this.groupIndex = groupIndex;
            this.trackIndex = trackIndex;
            this.trackName = trackName;
        }
    }

    public abstract static class TrackSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /** The control view the list belongs to (the library's outer instance). */
        public final StyledPlayerControlView controlView;
        public List<Integer> rendererIndices = new ArrayList<>();
        public List<TrackInfo> tracks = new ArrayList<>();
        @Nullable public MappedTrackInfo mappedTrackInfo;

        protected TrackSelectionAdapter(StyledPlayerControlView controlView) {
            this.controlView = controlView;
        }
    }

    public abstract static class AudioTrackSelectionAdapter extends TrackSelectionAdapter {
        protected AudioTrackSelectionAdapter(StyledPlayerControlView controlView) {
            super(controlView);
        }
    }
}
