package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * A beauty sticker: its icon, the model file to download and where it is kept. The download
 * state (downloading, progress, total) is kept on the item so a rebound row shows it.
 */
public class StickerModel {
    @SerializedName("img")
    public String img;

    @SerializedName("model")
    public String model;

    @SerializedName("path")
    public String path;

    public transient boolean downloading;

    public transient int progress;

    public transient int total;
}
