// Stand-in for java-youtube-downloader's com.github.kiulian.downloader.model.videos.quality.Itag
// (not on the class path): a stream type and the video quality it stands for.
package com.github.kiulian.downloader.model.videos.quality;

public class Itag {
    private final VideoQuality videoQuality;

    public Itag(VideoQuality videoQuality) {
        this.videoQuality = videoQuality;
    }

    public VideoQuality videoQuality() {
        return videoQuality;
    }
}
