package cn.galbelor.zuiyouLite.data.media;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The watermarked download addresses of a video for one watermark.
 */
public class WmUrlList implements Serializable {
    @SerializedName("urls")
    public ArrayList<String> urlWmList;

    public boolean listIsEmpty() {
        return urlWmList == null || urlWmList.isEmpty();
    }
}
