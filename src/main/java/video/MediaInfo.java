/*
 * Collects a video's dimensions, duration, rotation, frame rate and count, audio flag and mime
 * type into a plain value object, and round-trips it through JSON under matching keys. fromUri
 * reads the platform metadata retriever. It gets the frame rate from probeFrameRate, which tries
 * the capture-framerate key and then an FFmpeg retriever, and falls back to 20. colorFormat is
 * only filled from JSON.
 */
package video;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import com.solvevio.media.tools.FFmpegMetadataRetriever;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaInfo {

    public boolean hasAudio;
    public int height;
    public int width;
    public long durationMs;
    public float frameRate;
    /**
     * Holds the same value as frameRate when built by fromUri.
     */
    public float fps;
    public int frameCount;
    public int rotation;
    public String  colorFormat;
    public String  mime;
    public Uri source;

    /**
     * Missing keys give 0 for numbers and false for hasAudio, through the defaults of the opt
     * getters.
     */
    public static MediaInfo fromJson (JSONObject object) {
        MediaInfo info = new MediaInfo ();
        info.hasAudio = object.optBoolean ("hasAudio");
        info.rotation = object.optInt ("rotation");
        info.durationMs = object.optInt ("duration");
        info.source = Uri.parse (object.optString ("source"));
        info.width = object.optInt ("width");
        info.height = object.optInt ("height");
        info.fps = object.optInt ("fps");
        info.mime = object.optString ("mime");
        info.colorFormat = object.optString ("colorFormat");
        info.frameCount = object.optInt ("frameCount");
        info.frameRate = object.optInt ("frameRate");
        return info;
    }

    @NonNull
    public static MediaInfo fromUri (Context context, Uri video) {
        int           sdk_int;
        float         frameRate;
        int         frameCount;
        long          duration;
        int           width;
        int           height;
        int           rotation;
        boolean       hasAudio;
        String        mime;
        // Released in the finally block whether the method returns or throws.
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever ();
        try {
        metadataRetriever.setDataSource (context, video);
        // These three values are parsed outside the inner try, so a missing or non-numeric value
        // throws to the caller.
        duration = Integer.parseInt (metadataRetriever.extractMetadata (MediaMetadataRetriever.METADATA_KEY_DURATION));
        width = Integer.parseInt (metadataRetriever.extractMetadata (MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        height = Integer.parseInt (metadataRetriever.extractMetadata (MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        // Defaults kept if the inner block fails: a missing or unparsable rotation throws before
        // the frame-rate probe and the frame count, so those keep 20 and 0.
        rotation = 0;
        frameCount = 0;
        frameRate = 20.0f;
        try {
            sdk_int = Build.VERSION.SDK_INT;
            rotation = Integer.parseInt (metadataRetriever.extractMetadata (MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            float probedFrameRate = probeFrameRate (context, video, metadataRetriever);
            if ( probedFrameRate > 0) {
                frameRate = probedFrameRate;
            }
            // The frame-count key exists only from API 28; earlier devices report 0.
            if (sdk_int >= 28) {
                frameCount = Integer.parseInt (metadataRetriever.extractMetadata (MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Calling equalsIgnoreCase on the literal makes a missing value read as false instead of
        // throwing.
        hasAudio = "yes".equalsIgnoreCase (metadataRetriever.extractMetadata (MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
        mime = metadataRetriever.extractMetadata (MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        MediaInfo info = new MediaInfo ();
        info.source = video;
        info.durationMs = duration;
        info.mime = mime;
        info.width = width;
        info.height = height;
        info.frameCount = frameCount;
        info.frameRate = frameRate;
        info.fps = frameRate;
        info.rotation = rotation;
        info.hasAudio = hasAudio;
        return info;
        } finally {
            try {
                metadataRetriever.release ();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a positive frame rate or 0. It returns 0 below API 23, where the capture-framerate
     * key is unavailable, and for null arguments. Any failure, including parsing a missing value,
     * is caught and printed.
     */
    public static float probeFrameRate (Context context, Uri uri, MediaMetadataRetriever metadataRetriever) {
        float result = 0f;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return 0f;
            }
            if (metadataRetriever == null) return 0f;
            if (context == null || uri == null) return 0f;
            String framerate = metadataRetriever.extractMetadata (MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
            try {
                result = Float.parseFloat (framerate);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            // A positive platform value wins; only otherwise is the FFmpeg retriever opened on the
            // same Uri.
            if (result > 0f) return result;
            framerate = extractFfmpegMetadata (context, uri, "framerate");
            try {
                result = Float.parseFloat (framerate);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return 0f;
        }
        return result;
    }

    /**
     * Opens a second retriever for one key and releases it in finally; errors from opening or
     * reading reach the caller.
     */
    public static String extractFfmpegMetadata (final Context context, Uri uri, String key) {
        FFmpegMetadataRetriever ffMetadataRetriever = new FFmpegMetadataRetriever ();
        try {
            ffMetadataRetriever.setDataSource (context, uri);
            return ffMetadataRetriever.extractMetadata (key);
        } finally {
            ffMetadataRetriever.release ();
        }
    }

    /**
     * Writes the same keys that fromJson reads; a JSONException is printed and the partly filled
     * object is returned.
     */
    public JSONObject toJson () {
        JSONObject object = new JSONObject ();
        try {
            object.put ("hasAudio", hasAudio);
            object.put ("rotation", rotation);
            object.put ("duration", durationMs);
            object.put ("source", source.toString ());
            object.put ("width", width);
            object.put ("height", height);
            object.put ("fps", fps);
            object.put ("mime", mime);
            object.put ("colorFormat", colorFormat);
            object.put ("frameCount", frameCount);
            object.put ("frameRate", frameRate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
