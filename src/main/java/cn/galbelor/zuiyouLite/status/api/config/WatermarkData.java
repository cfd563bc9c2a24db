package cn.galbelor.zuiyouLite.status.api.config;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.File;

import cn.galbelor.base.BaseApplication;

/**
 * One watermark of the status saver: its name, where it sits, the image stamped on saved media,
 * the demo video of the settings page and the preview of the download alert.
 */
public class WatermarkData {
    @SerializedName("name")
    public String name;

    @SerializedName("position")
    public int position;

    @SerializedName("image")
    public WatermarkImage wmImage;

    @SerializedName("video")
    public WatermarkVideo video;

    @SerializedName("alert")
    public WatermarkAlert alert;

    public boolean dataEmpty() {
        return TextUtils.isEmpty(name) || video == null;
    }

    public static class WatermarkImage {
        @SerializedName("url")
        public String url;

        @SerializedName("corner_radius")
        public float cornerRadius;

        public transient String name;
        public transient int position;
        public transient String filePath;

        /**
         * The image is downloaded to a file named after the watermark.
         */
        public void setName(String name) {
            this.name = name;
            this.filePath = new File(BaseApplication.getAppContext().getFilesDir(), "watermark_" + name).getAbsolutePath();
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isAvailable() {
            return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
        }
    }

    public static class WatermarkVideo {
        @SerializedName("url")
        public String url;

        @SerializedName("width")
        public int width;

        @SerializedName("height")
        public int height;

        @SerializedName("thumb")
        public VideoSource size;
    }

    public static class VideoSource {
        @SerializedName("url")
        public String url;

        @SerializedName("width")
        public int width;

        @SerializedName("height")
        public int height;
    }
}
