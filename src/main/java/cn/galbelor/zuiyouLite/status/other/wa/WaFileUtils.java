/*
 * Maps file extensions to image or video types and turns files from the WhatsApp status folder
 * into WaMediaBean objects. listStatusFiles supplies the raw files. buildMediaBean uses
 * getMediaType on each path to choose a type and, for videos, reads the duration. Files of other
 * types yield null and are left out.
 */
package cn.galbelor.zuiyouLite.status.other.wa;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import analytics.log.ErrorLogger;

import java.io.File;
import java.util.HashMap;

public class WaFileUtils {

    /**
     * Type codes stored in WaMediaBean.type; the values 0 and 1 are also used directly by the
     * adapter and the pager.
     */
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    /**
     * Filled by the two static blocks below; keys are lowercase, and lookups are case-sensitive.
     */
    public static final HashMap<String, Integer> extensionTypes = new HashMap<>();

    /* 图片扩展名 */
    static {

        Integer image_type = TYPE_IMAGE;

        extensionTypes.put("jpg", image_type);
        extensionTypes.put("jpeg", image_type);
        extensionTypes.put("png", image_type);
        extensionTypes.put("gif", image_type);
        extensionTypes.put("bmp", image_type);
        extensionTypes.put("webp", image_type);

    }

    /* 视频扩展名 */
    static {

        Integer video_type = TYPE_VIDEO;

        extensionTypes.put("mpg", video_type);
        extensionTypes.put("mpeg", video_type);
        extensionTypes.put("mp4", video_type);
        extensionTypes.put("m4v", video_type);

        extensionTypes.put("mov", video_type);
        extensionTypes.put("3gp", video_type);
        extensionTypes.put("3gpp", video_type);
        extensionTypes.put("3gp2", video_type);
        extensionTypes.put("3gpp2", video_type);

        extensionTypes.put("mkv", video_type);
        extensionTypes.put("webm", video_type);
        extensionTypes.put("ts", video_type);

        extensionTypes.put("avi", video_type);

    }

    /**
     * Accepts a full path or a bare extension: it takes the text after the last '.', or the whole
     * string when there is no dot. "/x/clip.mp4" gives "mp4", which is TYPE_VIDEO; "PHOTO.JPG"
     * gives "JPG", which is not in the map, so the result is TYPE_UNKNOWN.
     */
    public static int getMediaType(@NonNull String extension) {
        if (TextUtils.isEmpty(extension)) {
            return TYPE_UNKNOWN;
        }

        String realExtension = extension.substring(extension.lastIndexOf('.') + 1);

        Integer integer = extensionTypes.get(realExtension);
        if (integer != null) {
            return integer;
        }

        return TYPE_UNKNOWN;
    }

    /**
     * Returns null for a missing file or an unrecognised extension.
     */
    public static WaMediaBean buildMediaBean(File file) {
        if (file == null || !file.exists()) {
            return null;
        }

        WaMediaBean bean = new WaMediaBean();

        // id is the modification time, which is what both hasLoad methods compare.
        bean.id = file.lastModified();
        bean.localPath = file.getAbsolutePath();
        bean.fileName = file.getName();
        bean.uri = Uri.fromFile(file);
        bean.size = file.length();

        if (getMediaType(bean.localPath) == TYPE_IMAGE) {
            bean.type = TYPE_IMAGE;

            return bean;
        }

        if (getMediaType(bean.localPath) == TYPE_VIDEO) {
            bean.type = TYPE_VIDEO;

            MediaMetadataRetriever metadataRetriever = null;
            try {
                metadataRetriever = new MediaMetadataRetriever();
                metadataRetriever.setDataSource(bean.localPath);
                // METADATA_KEY_DURATION is in milliseconds; a null or non-numeric value throws, so
                // duration becomes 0 and the error is logged.
                String duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

                bean.duration = Integer.parseInt(duration);
            } catch (Exception e) {
                bean.duration = 0L;

                ErrorLogger.log(e);
            } finally {
                // Release errors are swallowed so they cannot replace the bean being returned.
                if (metadataRetriever != null) {
                    try {
                        metadataRetriever.release();
                    } catch (Exception ignore) {
                    }
                }
            }

            return bean;
        }

        // 未知扩展名的文件不作为媒体
        return null;
    }

    /**
     * Returns null when the folder is missing or access throws, and listFiles can itself return
     * null, so callers must check.
     */
    public static File[] listStatusFiles() {
        File[] files = null;

        try {
            String statusDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
            File file = new File(statusDir);

            if (file.exists()) {
                files = file.listFiles();
            }
        } catch (Exception ignore) {
        }

        return files;
    }

}
