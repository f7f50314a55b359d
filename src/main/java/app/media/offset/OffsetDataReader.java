package app.media.offset;

import glide.request.g0_2;

import wb.k_2;

/**
 * Wraps an input and reports its positions relative to a start offset.
 */
public final class OffsetDataReader implements k_2 {
    public final k_2 upstream;
    public final long offset;

    public OffsetDataReader(k_2 upstream, long offset) {
        this.upstream = upstream;
        // The condition requires upstream to be at or past offset already, so the positions
        // reported start at 0 or more. For example, upstream at 1000 with offset 1000 reports
        // position 0.
        g0_2.k(upstream.getPosition() >= offset);
        this.offset = offset;
    }

    @Override
    public final long c() {
        // c, g and getPosition all subtract offset. An upstream value of 1500 with offset 1000
        // reads as 500.
        return this.upstream.c() - this.offset;
    }

    @Override
    public final long g() {
        return this.upstream.g() - this.offset;
    }

    @Override
    public final long getPosition() {
        return this.upstream.getPosition() - this.offset;
    }

    /**
     * Reads, peeks and skips pass through unchanged. Their offset parameter indexes the target
     * array, not the stream, and it shadows the field.
     */
    @Override
    public final int read(byte[] target, int offset, int length) {
        return this.upstream.read(target, offset, length);
    }

    @Override
    public final boolean a(byte[] target, int offset, int length, boolean allowEndOfInput) {
        return this.upstream.a(target, offset, length, allowEndOfInput);
    }

    @Override
    public final void readFully(byte[] target, int offset, int length) {
        this.upstream.readFully(target, offset, length);
    }

    @Override
    public final boolean b(byte[] target, int offset, int length, boolean allowEndOfInput) {
        return this.upstream.b(target, offset, length, allowEndOfInput);
    }

    @Override
    public final void m(byte[] target, int offset, int length) {
        this.upstream.m(target, offset, length);
    }

    @Override
    public final int h(byte[] target, int offset, int length) {
        return this.upstream.h(target, offset, length);
    }

    @Override
    public final int n() {
        return this.upstream.n();
    }

    @Override
    public final void j() {
        this.upstream.j();
    }

    @Override
    public final void e(int length) {
        this.upstream.e(length);
    }

    @Override
    public final void k(int length) {
        this.upstream.k(length);
    }
}
