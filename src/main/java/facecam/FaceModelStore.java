package facecam;

import android.content.Context;

/**
 * The face filters the user made are kept as files named "FilterDataBase" plus their number in
 * the app's files dir.
 */
public final class FaceModelStore {
    private FaceModelStore() {
    }

    /** Deletes the saved face filter with this number. */
    public static void remove(Context context, int faceId) {
        context.deleteFile("FilterDataBase" + faceId);
    }
}
