// Stand-in for java-youtube-downloader's com.github.kiulian.downloader.model.videos.VideoDetails
// (not on the class path): only the title.
package com.github.kiulian.downloader.model.videos;

public class VideoDetails {
    private final String title;

    public VideoDetails(String title) {
        this.title = title;
    }

    public String title() {
        return title;
    }
}
