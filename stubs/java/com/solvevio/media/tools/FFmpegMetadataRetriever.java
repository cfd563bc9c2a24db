// Stand-in for the native FFmpeg metadata retriever of the solvevio media tools (no registry
// serves it): reads the same metadata and frames through Android's MediaMetadataRetriever.
package com.solvevio.media.tools;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;

public class FFmpegMetadataRetriever {
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private String path;

    public void setDataSource(String path) {
        this.path = path;
        retriever.setDataSource(path);
    }

    public void setDataSource(android.content.Context context, android.net.Uri uri) {
        this.path = "file".equals(uri.getScheme()) ? uri.getPath() : null;
        retriever.setDataSource(context, uri);
    }

    /** FFmpeg's keys: "duration" (ms), "filesize" (bytes), "rotate" (degrees), "video_width", "video_height". */
    public String extractMetadata(String key) {
        switch (key) {
            case "duration":
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            case "filesize":
                return path == null ? null : String.valueOf(new File(path).length());
            case "rotate":
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            case "video_width":
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            case "video_height":
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            default:
                return null;
        }
    }

    public Metadata getMetadata() {
        return new Metadata();
    }

    /** The frame at timeUs (-1: any frame), chosen by option as MediaMetadataRetriever's OPTION_*. */
    public Bitmap getFrameAtTime(long timeUs, int option) {
        return timeUs < 0 ? retriever.getFrameAtTime() : retriever.getFrameAtTime(timeUs, option);
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }

    public class Metadata {
        public String getString(String key) {
            return extractMetadata(key);
        }
    }
}
