// Stand-in for GSYVideoPlayer (not served): the player under the video view.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
    void setVolume(float left, float right);
}
