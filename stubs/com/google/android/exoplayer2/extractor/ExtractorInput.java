// Stand-in for ExoPlayer's ExtractorInput (the stream an extractor reads); only the members the app's copies call.
package com.google.android.exoplayer2.extractor;

public interface ExtractorInput {
    int read(byte[] buffer, int offset, int length);

    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput);

    void readFully(byte[] target, int offset, int length);

    void skipFully(int length);

    int peek(byte[] target, int offset, int length);

    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput);

    void peekFully(byte[] target, int offset, int length);

    void advancePeekPosition(int length);

    void resetPeekPosition();

    long getPeekPosition();

    long getPosition();

    long getLength();
}
