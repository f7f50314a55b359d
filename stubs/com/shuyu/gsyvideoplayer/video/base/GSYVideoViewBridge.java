// Stand-in for GSYVideoPlayer (not served): the playback control of a video view.
package com.shuyu.gsyvideoplayer.video.base;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public interface GSYVideoViewBridge {
    IPlayerManager getPlayer();

    boolean isPlaying();

    void start();

    void pause();

    void stop();
}
