/*
 * Wraps an ExtractorOutput so any seek map it receives reports absolute byte positions, shifted by
 * a fixed offset. Tracks and endTracks go straight through.
 */
package app.media.offset;

import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;

public final class OffsetTrackOutput implements ExtractorOutput {
    public final long offset;
    public final ExtractorOutput output;

    public OffsetTrackOutput(long offset, ExtractorOutput output) {
        this.offset = offset;
        this.output = output;
    }

    @Override
    public final void endTracks() {
        this.output.endTracks();
    }

    @Override
    public final void seekMap(SeekMap seekMap) {
        // Passing this output links the wrapper to its offset, so every seek point gains it.
        OffsetSeekMap offsetSeeker = new OffsetSeekMap(this, seekMap);
        this.output.seekMap(offsetSeeker);
    }

    @Override
    public final TrackOutput track(int id, int type) {
        return this.output.track(id, type);
    }
}
