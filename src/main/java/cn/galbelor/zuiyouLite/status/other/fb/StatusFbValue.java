/*
 * Holds one downloadable media item, filled by Gson or from a small JSON record, and turns it into
 * an image or video download request. mediaType 0 selects the URL list and the jpeg suffix, and 1
 * selects the nested video URLs and mp4. hasDownload caches the derived file path into localPath,
 * toJsonObject writes it out with id and type, and loadFbValueFromJson reads back only those
 * three.
 */
package cn.galbelor.zuiyouLite.status.other.fb;

import android.text.TextUtils;

import androidx.annotation.Keep;

import download.info.ImageDownloadInfo;
import download.info.VideoDownloadInfo;

import analytics.log.ErrorLogger;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import util.ToastUtils;

import com.google.gson.annotations.SerializedName;

@Keep
public class StatusFbValue {

    private static final String FMT_IMAGE = "jpeg";
    private static final String FMT_VIDEO = "mp4";

    @SerializedName("id")
    public long id;
    @SerializedName("urls")
    public List<String> urlList;
    @SerializedName("w")
    public int width;
    @SerializedName("h")
    public int height;
    @SerializedName("thumb")
    public String thumbUrl;
    @SerializedName("video")
    public StatusFbVideo video;
    public int mediaType; //0-->image 1-->video
    /**
     * Null or empty means the path is not yet known, and hasDownload then fills it from
     * localPath().
     */
    public String localPath;

    /**
     * Missing keys fall back to the org.json defaults: id and type become 0 and path an empty
     * string, which hasDownload later replaces with the derived path.
     */
    public static StatusFbValue loadFbValueFromJson(JSONObject json) {
        if (json == null) return null;
        StatusFbValue value = new StatusFbValue();
        value.id = json.optLong("id");
        value.mediaType = json.optInt("type");
        value.localPath = json.optString("path");
        return value;
    }

    //是否为空
    public boolean emptyImage() {
        return urlList == null || urlList.isEmpty();
    }

    //是否为空
    public boolean emptyVideo() {
        if (video != null) {
            if (video.urlList != null && !video.urlList.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    //检测是否已经下载，这里仅做文件存在性的检测
    public boolean hasDownload() {
        // A null or empty path is replaced by the derived one and stored in the field, so a later
        // toJsonObject writes it out.
        if (TextUtils.isEmpty(localPath)) {
            localPath = localPath();
        }
        return new File(localPath).exists();
    }

    //生成下载信息
    public ImageDownloadInfo loadImageDownloadInfo() {
        // Any item that is not type 0 or has no URLs gets a toast and a null return, so callers
        // must null-check. Otherwise the first URL is the main source and the whole list is passed
        // along with it.
        if (mediaType != 0 || emptyImage()) {
            ToastUtils.show("Format file salah, tidak dapat diunduh");
            return null;
        }
        ImageDownloadInfo info = new ImageDownloadInfo(id, urlList.get(0), urlList, false, FMT_IMAGE);
        return info;
    }

    public VideoDownloadInfo loadVideoDownloadInfo() {
        if (mediaType != 1 || emptyVideo()) {
            ToastUtils.show("Format file salah, tidak dapat diunduh");
            return null;
        }
        VideoDownloadInfo info = new VideoDownloadInfo(id, video.urlList.get(0), video.urlList, false, FMT_VIDEO);
        return info;
    }

    public String localBrief() {
        if (mediaType == 0) {
            return "#Ins Gambar";
        } else if (mediaType == 1) {
            return "#Ins Video";
        }
        return "";
    }

    //在本地图片、视频的名称（包含后缀）
    public String localPath() {
        // The directory string is joined as it is, with no separator added. For example, id 42
        // with type 1 gives the directory followed by 42.mp4, and any type other than 0 also gets
        // mp4.
        return AppStorage.getDownloadDir() + id + "." + (mediaType == 0 ? FMT_IMAGE : FMT_VIDEO);
    }


    /**
     * A failing put is logged, and the partly filled object is still returned, never null.
     */
    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", this.id);
            json.put("path", this.localPath);
            json.put("type", this.mediaType);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return json;
    }


    @Keep
    public static final class StatusFbVideo {
        @SerializedName("dur")
        public long duration;
        @SerializedName("size")
        public long size;
        @SerializedName("urls")
        public List<String> urlList;
    }


}
