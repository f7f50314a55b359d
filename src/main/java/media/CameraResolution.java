package media;

/**
 * A camera picture or preview size in pixels.
 */
public final class CameraResolution {
    public final int width;
    public final int height;

    public CameraResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
