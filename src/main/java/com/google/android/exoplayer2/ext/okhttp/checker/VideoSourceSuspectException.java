/*
 * IOException raised when two videos with different unique keys share the same sample MD5. It
 * holds the current video info, the earlier one and the hash. toString prints these on separate
 * lines, along with any extra text supplied later.
 */
package com.google.android.exoplayer2.ext.okhttp.checker;

import java.io.IOException;

import app.media4.VideoUrlInfo;

public class VideoSourceSuspectException extends IOException {
    public static final String Tag =VideoSourceSuspectException.class.getName();

    public VideoUrlInfo info;
    public VideoUrlInfo repeatUrlInfo;
    private String md5;
    public String extraInfo;

    public VideoSourceSuspectException(VideoUrlInfo info, VideoUrlInfo repeatUrlInfo, String md5) {
        this.info = info;
        this.repeatUrlInfo = repeatUrlInfo;
        this.md5 = md5;
    }

    /**
     * Until this is called, extraInfo stays null and toString prints 'null'.
     */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
        return "VideoSourceSuspectException{" +
                "info=" + info  + '\n' +
                "repeatUrlInfo=" + repeatUrlInfo + '\n' +
                "md5='" + md5 + '\'' +  '\n' +
                "extraInfo='" + extraInfo + '\'' +
                '}';
    }
}
