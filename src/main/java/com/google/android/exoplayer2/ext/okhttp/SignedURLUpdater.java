package com.google.android.exoplayer2.ext.okhttp;

/**
 * Gives a video data source fresh addresses: another url to try, whether a reply means the
 * signed url expired, a renewed url, and the post and video the url belongs to.
 */
public interface SignedURLUpdater {
    String pickUrl();

    boolean isUrlExpired(String url, int statusCode);

    String updateUrl(String url);

    long pid();

    long vid();
}
