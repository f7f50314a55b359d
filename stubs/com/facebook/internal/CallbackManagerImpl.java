// Stand-in for com.facebook.internal.CallbackManagerImpl (Facebook SDK): the CallbackManager that
// CallbackManager.Factory.create returns, a map from request code to callback.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements CallbackManager {
    private final Map<Integer, Callback> callbacks = new HashMap<>();

    public void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    public void unregisterCallback(int requestCode) {
        callbacks.remove(requestCode);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        // The SDK then falls back to a callback registered statically for the code; this stub has
        // none and returns false.
        if (callback == null) {
            return false;
        }
        return callback.onActivityResult(resultCode, data);
    }

    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    public enum RequestCodeOffset {
        Login;

        private static final int OFFSET = 0xface;

        public int toRequestCode() {
            return OFFSET + ordinal();
        }
    }
}
