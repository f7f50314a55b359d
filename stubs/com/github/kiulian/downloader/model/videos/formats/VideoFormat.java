// Stand-in for java-youtube-downloader's
// com.github.kiulian.downloader.model.videos.formats.VideoFormat (not on the class path): a video
// stream and its quality, if the stream states one.
package com.github.kiulian.downloader.model.videos.formats;

import com.github.kiulian.downloader.model.videos.quality.Itag;
import com.github.kiulian.downloader.model.videos.quality.VideoQuality;

public class VideoFormat extends Format {
    private final VideoQuality videoQuality;

    public VideoFormat(Itag itag, String url, VideoQuality videoQuality) {
        super(itag, url);
        this.videoQuality = videoQuality;
    }

    public VideoQuality videoQuality() {
        return videoQuality;
    }
}
