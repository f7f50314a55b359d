// Stand-in for GSYVideoPlayer's video view (the video player is not rebuilt): a plain view that shows the link it
// was given as its title; play, pause and stop only change its state, and a frame grab draws what the view shows.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final TextView title;
    private final ImageView fullscreenButton;
    private final ImageView backButton;
    private String url;
    private boolean playing;
    private float volume = 1f;
    private GSYVideoProgressListener progressListener;

    private final GSYVideoViewBridge manager = new GSYVideoViewBridge() {
        @Override
        public IPlayerManager getPlayer() {
            // Its setVolume only stores the left value, unlike the library's player, which sets
            // the volume of the playing media.
            return url == null ? null : (left, right) -> volume = left;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void start() {
            playing = url != null;
        }

        @Override
        public void pause() {
            playing = false;
        }

        @Override
        public void stop() {
            playing = false;
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        fullscreenButton = new ImageView(context);
        backButton = new ImageView(context);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(fullscreenButton, new LayoutParams(48, 48, Gravity.BOTTOM | Gravity.END));
        addView(backButton, new LayoutParams(48, 48, Gravity.TOP | Gravity.START));
    }

    /**
     * cacheWithPlay is ignored here, while the library caches the video as it plays when it is
     * true; this stub always returns true.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title.setText(title == null || title.isEmpty() ? url : title);
        return true;
    }

    public void startPlayLogic() {
        manager.start();
        if (progressListener != null) {
            // This reports once, with all zeros, where the library reports progress again and
            // again during playback.
            progressListener.onProgress(0, 0, 0, 0);
        }
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return manager;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
    }

    public void taskShotPic(GSYVideoShotListener listener, boolean high) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        listener.getBitmap(bitmap);
    }

    public void setShowFullAnimation(boolean show) {
    }

    public void setIsTouchWiget(boolean touch) {
    }

    public void setShowDragProgressTextOnSeekBar(boolean show) {
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getTitleTextView() {
        return title;
    }
}
