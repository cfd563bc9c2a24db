// Stand-in for the native FFmpeg metadata retriever of the solvevio media tools (no registry
// serves it): reads the metadata its callers ask with the ffprobe program of the served FFmpeg
// package (which JavaCPP's Loader unpacks, as FFmpegTools does its ffmpeg), so any format FFmpeg
// reads, MP3 and M4A songs among them; frames through Android's MediaMetadataRetriever.
package com.solvevio.media.tools;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import org.bytedeco.javacpp.Loader;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    /** FFmpeg's keys: "duration" (ms), "filesize" (bytes), "rotate" (degrees clockwise), "framerate" (frames a second). */
    public String extractMetadata(String key) {
        switch (key) {
            case "duration":
                String seconds = probe("-show_entries", "format=duration");
                return seconds == null ? null : String.valueOf(Math.round(Double.parseDouble(seconds) * 1000));
            case "filesize":
                return path == null ? null : String.valueOf(new File(path).length());
            case "rotate":
                // ffprobe gives the display matrix's turn, counter-clockwise.
                String turn = probe("-select_streams", "v:0", "-show_entries", "stream_side_data=rotation");
                return turn == null ? null : String.valueOf((360 - Math.round(Float.parseFloat(turn)) % 360) % 360);
            case "framerate":
                String rate = probe("-select_streams", "v:0", "-show_entries", "stream=avg_frame_rate");
                String[] fraction = rate == null ? null : rate.split("/");
                return fraction == null || fraction.length != 2 || Double.parseDouble(fraction[1]) == 0 ? null
                        : String.valueOf(Double.parseDouble(fraction[0]) / Double.parseDouble(fraction[1]));
            default:
                return null;
        }
    }

    /** The first value ffprobe prints for the entries asked of the file; null if none or it fails. */
    private String probe(String... entries) {
        if (path == null) {
            return null;
        }
        String value = null;
        try {
            List<String> args = new ArrayList<>(Arrays.asList(Loader.load(org.bytedeco.ffmpeg.ffprobe.class), "-v", "error"));
            args.addAll(Arrays.asList(entries));
            args.addAll(Arrays.asList("-of", "default=nw=1:nk=1", path));
            Process process = new ProcessBuilder(args).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            process.getOutputStream().close();
            try (BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = output.readLine()) != null; ) {
                    if (value == null && !line.trim().isEmpty() && !"N/A".equals(line.trim())) {
                        value = line.trim();
                    }
                }
            }
            return process.waitFor() == 0 ? value : null;
        } catch (Throwable e) {
            FFmpegTools.log("FFmpegMetadataRetriever", e);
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
