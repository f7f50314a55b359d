/*
 * Wraps another Detector and, before handing a frame on, may copy it into a larger zero-padded
 * buffer based on its size. A frame taller than 1280 or narrower than 147 gets wider rows, and a
 * frame wider than 1280 gets more rows. Frames that need no padding are passed through unchanged.
 * isOperational and release go straight to the wrapped detector.
 */
package app.camera;

import android.util.SparseArray;

import android.graphics.ImageFormat;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame.Metadata;
import com.google.android.gms.vision.Frame;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class ResizingDetector extends Detector {

    public final Detector delegate;

    public ResizingDetector(Detector config) {
        this.delegate = config;
    }

    // Copies the frame into a wider, zero-padded buffer with rows of newWidth bytes
    public static Frame resizeFrame(Frame frame, int newWidth) {
        Metadata metadata = frame.getMetadata();

        int width = metadata.getWidth();
        int height = metadata.getHeight();

        ByteBuffer bufferIn = frame.getGrayscaleImageData();
        int inArrayOffset = bufferIn.arrayOffset();
        byte[] arrayIn = bufferIn.array();

        ByteBuffer bufferOut = ByteBuffer.allocateDirect(newWidth * height);
        int outArrayOffset = bufferOut.arrayOffset();
        byte[] arrayOut = bufferOut.array();

        // The fill makes sure the padding columns beyond each copied row are zero.
        Arrays.fill(arrayOut, (byte) 0);

        for (int y = 0; y < height; y++) {
            System.arraycopy(arrayIn,
                    inArrayOffset + (y * width),
                    arrayOut,
                    outArrayOffset + (y * newWidth),
                    width);
        }

        int imageRotation = metadata.getRotation();

        Frame.Builder ml1 = new Frame.Builder();
        ml1.setImageData(
                bufferOut,
                newWidth,
                height, ImageFormat.NV21);
        // Rotation, id and timestamp are copied over so the wrapped detector treats the padded
        // frame as the same frame.
        ml1.setRotation(imageRotation);

        ml1.setId(metadata.getId());

        ml1.setTimestampMillis(metadata.getTimestampMillis());

        Frame smallFrame = ml1.build();

        return smallFrame;
    }

    // Pads frames whose scaled-down short side would fall below 147 pixels
    @Override
    public final SparseArray detect(Frame frame2) {
        Frame frame;

        Metadata metadata = frame2.getMetadata();

        int width = metadata.getWidth();

        int height = metadata.getHeight();

        // Example: height 1920 gives a ratio of 3.0. Width 360 gives 120, which is below 147, so
        // rows widen to ceil(3.0*147) = 441. Width 480 gives 160 and the frame passes through. The
        // new width always exceeds the old one, because width/ratio < 147 means width < ratio*147.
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

                Metadata metadata2 = frame2.getMetadata();

                int width2 = metadata2.getWidth();

                int height2 = metadata2.getHeight();

                ByteBuffer bufferIn = frame2.getGrayscaleImageData();
                int inArrayOffset = bufferIn.arrayOffset();
                byte[] arrayIn = bufferIn.array();

                // Holds width2 * newWidth bytes. Each source row keeps its width and is copied at
                // the same offset it had in the source.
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

                int i = metadata2.getRotation();

                Frame.Builder ml1 = new Frame.Builder();
                ml1.setImageData(
                        bufferOut,
                        width2,
                        newWidth, ImageFormat.NV21);
                ml1.setRotation(i);

                ml1.setId(metadata2.getId());
                ml1.setTimestampMillis(metadata2.getTimestampMillis());

                frame = ml1.build();
            } else {
                frame = frame2;
            }
        } else if (width < 147) {
            frame = resizeFrame(frame2, 147);
        } else {
            frame = frame2;
        }

        // Detection results come from the wrapped detector, run on either the padded copy or the
        // original frame.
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
