package com.solvevio.media.logger;

import android.util.Log;

/**
 * The event log of the video being played: its url, connect time and the tagged lines written for
 * it, kept until cleared.
 */
public class VideoEvent {
    private static final VideoEvent INSTANCE = new VideoEvent();

    private final StringBuilder events = new StringBuilder();
    private long connectTime;
    private String videoUrl;

    public static VideoEvent getInstance() {
        return INSTANCE;
    }

    public synchronized void write(String tag, String msg) {
        events.append(tag).append(": ").append(msg).append('\n');
    }

    public void log(String tag, String msg) {
        Log.d(tag, msg);
        write(tag, msg);
    }

    public synchronized void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    public synchronized void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public synchronized void clear() {
        events.setLength(0);
        connectTime = 0;
        videoUrl = null;
    }
}
