package app.internal;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * The app's own helper that the callers import as kotlin.jvm.internal.w_2 (moved here for the same
 * reason as k_2): the debug log and the code image of a share link.
 */
public final class w_2 {

    private static final String TAG = "Alawad3k";

    /** Side of the code image, in pixels. */
    private static final int CODE_SIZE = 512;

    private w_2() {
    }

    /** Debug log. */
    public static void p(String message) {
        Log.d(TAG, message);
    }

    /**
     * A QR code of text as a bitmap, black on white, for the other players to scan; null when the
     * text cannot be encoded.
     */
    public static Bitmap c(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, CODE_SIZE, CODE_SIZE);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            k_2.t(e);
            return null;
        }
    }
}
