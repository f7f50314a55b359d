/*
 * Wraps a SeekMap so the byte positions it returns are shifted back to absolute stream positions.
 * It adds the offset held by the linked OffsetTrackOutput. Seek times, duration and seekability
 * pass through unchanged.
 */
package app.media.offset;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekMap.SeekPoints;
import com.google.android.exoplayer2.extractor.SeekPoint;

public final class OffsetSeekMap implements SeekMap {
    public final OffsetTrackOutput offsetOutput;
    public final SeekMap seekMap;

    public OffsetSeekMap(OffsetTrackOutput offsetOutput, SeekMap seekMap) {
        this.offsetOutput = offsetOutput;
        this.seekMap = seekMap;
    }

    @Override
    public final SeekPoints getSeekPoints(long position) {
        SeekPoints seekPoints = this.seekMap.getSeekPoints(position);
        // The offset is read from the output on each call rather than copied at construction.
        long offset = this.offsetOutput.offset;
        SeekPoint first = seekPoints.first;
        // A wrapped position of 500 with offset 200 becomes 700, the matching position in the full
        // stream.
        SeekPoint newFirst = new SeekPoint(first.timeUs, first.position + offset);
        SeekPoint second = seekPoints.second;
        return new SeekPoints(newFirst, new SeekPoint(second.timeUs, second.position + offset));
    }

    @Override
    public final boolean isSeekable() {
        return this.seekMap.isSeekable();
    }

    @Override
    public final long getDurationUs() {
        return this.seekMap.getDurationUs();
    }
}
