// Stand-in for java-youtube-downloader's com.github.kiulian.downloader.model.videos.VideoInfo
// (not on the class path): a video's details and its stream formats.
package com.github.kiulian.downloader.model.videos;

import com.github.kiulian.downloader.model.videos.formats.Format;
import com.github.kiulian.downloader.model.videos.formats.VideoWithAudioFormat;

import java.util.List;

public class VideoInfo {
    private final VideoDetails details;
    private final List<Format> formats;

    public VideoInfo(VideoDetails details, List<Format> formats) {
        this.details = details;
        this.formats = formats;
    }

    public VideoDetails details() {
        return details;
    }

    public List<Format> formats() {
        return formats;
    }

    /** The first format that carries both video and sound, or null. */
    public VideoWithAudioFormat bestVideoWithAudioFormat() {
        for (Format format : formats) {
            if (format instanceof VideoWithAudioFormat) {
                return (VideoWithAudioFormat) format;
            }
        }
        return null;
    }
}
