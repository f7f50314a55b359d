// Stand-in for java-youtube-downloader's
// com.github.kiulian.downloader.model.videos.formats.VideoWithAudioFormat (not on the class path):
// a stream with both video and sound.
package com.github.kiulian.downloader.model.videos.formats;

import com.github.kiulian.downloader.model.videos.quality.Itag;
import com.github.kiulian.downloader.model.videos.quality.VideoQuality;

public class VideoWithAudioFormat extends VideoFormat {
    public VideoWithAudioFormat(Itag itag, String url, VideoQuality videoQuality) {
        super(itag, url, videoQuality);
    }
}
