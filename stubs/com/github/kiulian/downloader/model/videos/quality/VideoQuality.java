// Stand-in for java-youtube-downloader's
// com.github.kiulian.downloader.model.videos.quality.VideoQuality (not on the class path): video
// qualities from lowest to highest.
package com.github.kiulian.downloader.model.videos.quality;

public enum VideoQuality {
    unknown, tiny, small, medium, large, hd720, hd1080, hd1440, hd2160, highres
}
