// Stand-in for java-youtube-downloader's com.github.kiulian.downloader.model.videos.formats.Format
// (not on the class path): one stream, with its itag and URL.
package com.github.kiulian.downloader.model.videos.formats;

import com.github.kiulian.downloader.model.videos.quality.Itag;

public abstract class Format {
    private final Itag itag;
    private final String url;

    protected Format(Itag itag, String url) {
        this.itag = itag;
        this.url = url;
    }

    public Itag itag() {
        return itag;
    }

    public String url() {
        return url;
    }
}
