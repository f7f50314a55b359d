/*
 * Wraps an ExtractorInput so a reader sees positions counted from a fixed start offset instead of
 * from the upstream origin. Position, peek position and length are shifted down by the offset.
 * Every read, peek, skip and peek-position call passes straight to upstream with its arguments
 * unchanged, so the bytes seen are identical. Only the reported numbers differ: with upstream at
 * 1000 and offset 200, getPosition returns 800.
 */
package app.media.offset;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.Assertions;

/**
 * Wraps an input and reports its positions relative to a start offset.
 */
public final class OffsetDataReader implements ExtractorInput {
    public final ExtractorInput upstream;
    public final long offset;

    public OffsetDataReader(ExtractorInput upstream, long offset) {
        this.upstream = upstream;
        // Construction fails with IllegalArgumentException if upstream is already before the
        // offset, which would otherwise make relative positions negative.
        Assertions.checkArgument(upstream.getPosition() >= offset);
        this.offset = offset;
    }

    @Override
    public final long getPeekPosition() {
        // Peek position 1300 upstream with offset 200 reports 1100.
        return this.upstream.getPeekPosition() - this.offset;
    }

    @Override
    public final long getLength() {
        return this.upstream.getLength() - this.offset;
    }

    @Override
    public final long getPosition() {
        return this.upstream.getPosition() - this.offset;
    }

    @Override
    public final int read(byte[] target, int offset, int length) {
        // The offset parameter here is the index into target, not the stream offset, and is passed
        // through as is.
        return this.upstream.read(target, offset, length);
    }

    @Override
    public final boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        return this.upstream.readFully(target, offset, length, allowEndOfInput);
    }

    @Override
    public final void readFully(byte[] target, int offset, int length) {
        this.upstream.readFully(target, offset, length);
    }

    @Override
    public final boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        return this.upstream.peekFully(target, offset, length, allowEndOfInput);
    }

    @Override
    public final void peekFully(byte[] target, int offset, int length) {
        this.upstream.peekFully(target, offset, length);
    }

    @Override
    public final int peek(byte[] target, int offset, int length) {
        return this.upstream.peek(target, offset, length);
    }

    @Override
    public final int n() {
        return this.upstream.n();
    }

    @Override
    public final void resetPeekPosition() {
        this.upstream.resetPeekPosition();
    }

    @Override
    public final void advancePeekPosition(int length) {
        this.upstream.advancePeekPosition(length);
    }

    @Override
    public final void skipFully(int length) {
        this.upstream.skipFully(length);
    }
}
