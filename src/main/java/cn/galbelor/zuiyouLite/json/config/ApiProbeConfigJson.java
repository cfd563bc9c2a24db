/*
 * Holds the URL list read from "det_urls" behind a getter and setter. @Keep stops code shrinking
 * from removing or renaming the class.
 */
package cn.galbelor.zuiyouLite.json.config;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class ApiProbeConfigJson {

    @SerializedName("det_urls")
    private List<String> detUrls;

    public List<String> getDetUrls() {
        return detUrls;
    }

    public void setDetUrls(List<String> detUrls) {
        this.detUrls = detUrls;
    }
}
