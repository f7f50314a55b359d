// Stand-in for com.google.android.exoplayer2.AudioBecomingNoisyManager (ExoPlayer, not on the class path): only its
// listener and its receiver (private in the library), which the app's copy of the manager creates. The receiver hands
// ACTION_AUDIO_BECOMING_NOISY to the listener on the given handler.
package com.google.android.exoplayer2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;

public final class AudioBecomingNoisyManager {
    public interface EventListener {
        void onAudioBecomingNoisy();
    }

    public static final class AudioBecomingNoisyReceiver extends BroadcastReceiver {
        private final Handler eventHandler;
        private final EventListener listener;

        public AudioBecomingNoisyReceiver(Object manager, Handler eventHandler, EventListener listener) {
            this.eventHandler = eventHandler;
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                eventHandler.post(listener::onAudioBecomingNoisy);
            }
        }
    }
}
