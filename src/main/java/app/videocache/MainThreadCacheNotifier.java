/*
 * Relays cache progress reported on any thread to every registered listener on the main thread.
 * onCacheAvailable packs the file and percent into a Message, and handleMessage, run by the main
 * looper, passes them to each listener with the URL fixed at construction.
 */
package app.videocache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MainThreadCacheNotifier extends Handler implements CacheListener {

    public final String url;
    public final List<CacheListener> listeners;

    public MainThreadCacheNotifier(String url, CopyOnWriteArrayList<CacheListener> listeners) {
        super(Looper.getMainLooper());
        this.url = url;
        this.listeners = listeners;
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        Message message = obtainMessage();
        message.arg1 = percentsAvailable;
        message.obj = cacheFile;
        sendMessage(message);
    }

    @Override
    public void handleMessage(Message msg) {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so a listener added or removed during
        // delivery causes no error.
        for (CacheListener cacheListener : listeners) {
            cacheListener.onCacheAvailable((File) msg.obj, url, msg.arg1);
        }
    }
}
