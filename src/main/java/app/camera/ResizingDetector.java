package app.camera;

import android.util.SparseArray;

import androidx.appcompat.widget.m_2;

import detection.Detector;
import detection.FrameMetadata;
import face.DetectionConfig;
import app.core2.Frame;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Wraps another Detector and pads frames that are too narrow before detection. isOperational and
 * release are passed straight through to the wrapped detector.
 */
public final class ResizingDetector extends Detector {

    public final Detector delegate;

    public ResizingDetector(DetectionConfig config) {
        this.delegate = config;
    }

    // Copies the frame into a wider, zero-padded buffer with rows of newWidth bytes
    public static Frame resizeFrame(Frame frame, int newWidth) {
        // Only height rows of width bytes are copied from the source, so the output holds the
        // first width*height bytes and the added columns on the right.
        FrameMetadata metadata = (FrameMetadata) frame.metadata;

        int width = metadata.width;
        int height = metadata.height;

        ByteBuffer bufferIn = frame.getBuffer();
        int inArrayOffset = bufferIn.arrayOffset();
        byte[] arrayIn = bufferIn.array();

        ByteBuffer bufferOut = ByteBuffer.allocateDirect(newWidth * height);
        int outArrayOffset = bufferOut.arrayOffset();
        byte[] arrayOut = bufferOut.array();

        Arrays.fill(arrayOut, (byte) 0);

        // Rows keep their original stride inside the wider rows. Bytes from width to newWidth on
        // each row stay zero.
        for (int y = 0; y < height; y++) {
            System.arraycopy(arrayIn,
                    inArrayOffset + (y * width),
                    arrayOut,
                    outArrayOffset + (y * newWidth),
                    width);
        }

        // Rotation, id and timestamp are copied from the source so detection results still line up
        // with the original frame.
        int imageRotation = metadata.rotation;

        m_2 ml1 = new m_2(24);
        ml1.H(
                bufferOut,
                newWidth,
                height);
        ((FrameMetadata) ((Frame) ml1.b).metadata).rotation = imageRotation;

        ((FrameMetadata) ((Frame) ml1.b).metadata).id = metadata.id;

        ((FrameMetadata) ((Frame) ml1.b).metadata).timestampMillis = metadata.timestampMillis;

        Frame smallFrame = ml1.D();

        return smallFrame;
    }

    // Pads frames whose scaled-down short side would fall below 147 pixels
    @Override
    public final SparseArray detect(Frame frame2) {
        // Checks height before width, so when both exceed 1280 only the height branch runs.
        Frame frame;

        FrameMetadata metadata = (FrameMetadata) frame2.metadata;

        int width = metadata.width;

        int height = metadata.height;

        // Example: height 1920 and width 200 gives a ratio of 3.0 and a scaled width of about 66.
        // That is below 147, so the width is padded to ceil(3.0 * 147) = 441.
        if (height > 1280) {
            double smallerToLargerRatio = ((double) height) / 640.0;

            double result = (double) width / smallerToLargerRatio;
            if (Math.floor(result) < 147.0) {
                int newWidth = (int) Math.ceil(smallerToLargerRatio * 147.0);
                frame = resizeFrame(frame2, newWidth);
            } else {
                frame = frame2;
            }
        } else if (width > 1280) {
            double smallerToLargerRatio = ((double) width) / 640.0;

            double result = (double) height / smallerToLargerRatio;
            if (Math.floor(result) < 147.0) {
                int newWidth =
                        (int) Math.ceil(smallerToLargerRatio * 147.0);

                FrameMetadata metadata2 = (FrameMetadata) frame2.metadata;

                int width2 = metadata2.width;

                int height2 = metadata2.height;

                ByteBuffer bufferIn = frame2.getBuffer();
                int inArrayOffset = bufferIn.arrayOffset();
                byte[] arrayIn = bufferIn.array();

                // The buffer has width2 columns and newWidth rows. Source rows are copied at the
                // same stride, so rows from height2 up to newWidth stay zero.
                ByteBuffer bufferOut = ByteBuffer.allocateDirect(width2 * newWidth);
                int outArrayOffset = bufferOut.arrayOffset();
                byte[] arrayOut = bufferOut.array();

                Arrays.fill(arrayOut, (byte) 0);

                for (int y = 0; y < height2; y++) {
                    System.arraycopy(arrayIn,
                            inArrayOffset + (y * width2),
                            arrayOut,
                            outArrayOffset + (y * width2),
                            width2);
                }

                int i = metadata2.rotation;

                m_2 ml1 = new m_2(24);
                ml1.H(
                        bufferOut,
                        width2,
                        newWidth);
                ((FrameMetadata) ((Frame) ml1.b).metadata).rotation = i;

                ((FrameMetadata) ((Frame) ml1.b).metadata).id = metadata2.id;
                ((FrameMetadata) ((Frame) ml1.b).metadata).timestampMillis = metadata2.timestampMillis;

                frame = ml1.D();
            } else {
                frame = frame2;
            }
        } else if (width < 147) {
            frame = resizeFrame(frame2, 147);
        } else {
            frame = frame2;
        }

        // Frames that need no padding are passed to the wrapped detector unchanged.
        return this.delegate.detect(frame);
    }

    @Override
    public final boolean isOperational() {
        return this.delegate.isOperational();
    }

    @Override
    public final void release() {
        this.delegate.release();
    }
}
