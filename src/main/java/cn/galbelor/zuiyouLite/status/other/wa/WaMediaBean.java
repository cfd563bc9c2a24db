/*
 * Plain data holder for one status file, with the JSON round-trip used by the save cache and
 * helpers for display text.
 */
package cn.galbelor.zuiyouLite.status.other.wa;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;

import analytics.log.ErrorLogger;

import org.json.JSONObject;

import util.DurationFormatter;

@Keep
public class WaMediaBean {

    // WhatsApp媒体文件唯一标识
    public long id = -1;

    // 文件名，带后缀
    public String fileName = null;

    // 文件存储路径
    public String localPath = null;

    // 输出路径
    public String outPath = null;

    // 媒体Uri
    public Uri uri = null;

    // 媒体文件大小
    public long size = 0L;

    // 文件类型(0:图片，1:视频)
    public int type = 0;

    // 视频时长
    public long duration = 0L;

    // 已下载状态
    public boolean hasDown = false;

    /**
     * Restores only id, type, out_path and path; size, uri, fileName and duration keep their
     * defaults, and hasDown stays false.
     */
    public static WaMediaBean loadMediaBeanFromJson(JSONObject object) {
        if (object == null) {
            return null;
        }

        WaMediaBean bean = new WaMediaBean();

        bean.id = object.optLong("id");
        bean.type = object.optInt("type");
        bean.outPath = object.optString("out_path");
        bean.localPath = object.optString("path");

        return bean;
    }

    /**
     * Returns the last path segment, so "/a/b/c.jpg" gives "c.jpg"; with no path, it returns the
     * current time in milliseconds as text, with no extension.
     */
    public String fileName() {
        if (TextUtils.isEmpty(localPath)) {
            return String.valueOf(System.currentTimeMillis());
        }

        int index = localPath.lastIndexOf('/') + 1;
        int length = localPath.length();

        return localPath.substring(index, length);
    }

    /**
     * Returns a label for image or video types and an empty string for any other type.
     */
    public String localBrief() {
        if (type == WaFileUtils.TYPE_IMAGE) {
            return "#WhatsApp Gambar";
        }

        if (type == WaFileUtils.TYPE_VIDEO) {
            return "#WhatsApp Video";
        }

        return "";
    }

    /**
     * Writes the four keys that loadMediaBeanFromJson reads; a put failure is logged and the
     * partly filled object is returned.
     */
    public JSONObject toJsonObject() {
        JSONObject object = new JSONObject();

        try {
            object.put("id", id);
            object.put("path", localPath);
            object.put("out_path", outPath);
            object.put("type", type);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return object;
    }

    /**
     * Formats the stored duration, which buildMediaBean fills in milliseconds for videos.
     */
    public String videoDuration() {
        return DurationFormatter.format(duration);
    }

}
