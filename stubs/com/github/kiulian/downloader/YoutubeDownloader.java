// Stand-in for java-youtube-downloader's com.github.kiulian.downloader.YoutubeDownloader (not
// served by a registry here): YouTube can't be reached from here, so every video's details are
// answered as not to be had.
package com.github.kiulian.downloader;

import com.github.kiulian.downloader.downloader.request.RequestVideoInfo;
import com.github.kiulian.downloader.downloader.response.Response;
import com.github.kiulian.downloader.model.videos.VideoInfo;

public class YoutubeDownloader {

    /** The video's details and streams; here always a failed answer, with no data. */
    public Response<VideoInfo> getVideoInfo(RequestVideoInfo request) {
        return new Response<>(null);
    }
}
