// Stand-in for java-youtube-downloader's answer to a request (not served by a registry here):
// the data asked for, or null when the request failed.
package com.github.kiulian.downloader.downloader.response;

public class Response<T> {
    private final T data;

    public Response(T data) {
        this.data = data;
    }

    public T data() {
        return data;
    }
}
