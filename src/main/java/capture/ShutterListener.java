package capture;

/**
 * Told when the camera's shutter fires for a picture. The camera screen makes no shutter sound or
 * flash of its own, so nothing happens here.
 */
public class ShutterListener {
    public void onShutter() {
    }
}
