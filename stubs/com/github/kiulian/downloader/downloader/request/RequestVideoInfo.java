// Stand-in for java-youtube-downloader's request for a video's details (not served by a registry
// here): the video's id.
package com.github.kiulian.downloader.downloader.request;

public class RequestVideoInfo {
    public final String videoId;

    public RequestVideoInfo(String videoId) {
        this.videoId = videoId;
    }
}
