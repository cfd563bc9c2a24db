package cn.galbelor.zuiyouLite.json.config;

import androidx.annotation.Keep;

import java.util.List;

import th.c_2;

/**
 * Probe URL list for the API; the getter hands back the stored list itself, not a copy.
 */
@Keep
public class ApiProbeConfigJson {

    @c_2("det_urls")
    private List<String> detUrls;

    public List<String> getDetUrls() {
        return detUrls;
    }

    public void setDetUrls(List<String> detUrls) {
        this.detUrls = detUrls;
    }
}
