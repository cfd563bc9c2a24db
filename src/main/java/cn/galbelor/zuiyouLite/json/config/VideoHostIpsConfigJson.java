/*
 * Gson model of extra host-to-IP lists, one list for "cdn_extra_host_ips" and one for
 * "img_extra_host_ips". Each entry pairs a host with its IPs.
 */
package cn.galbelor.zuiyouLite.json.config;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class VideoHostIpsConfigJson {

    @SerializedName("cdn_extra_host_ips")
    public List<HostIps> list;
    @SerializedName("img_extra_host_ips")
    public List<HostIps> imgList;

    @Keep
    public static class HostIps {
        /**
         * The empty defaults keep host and ipList non-null when their keys are missing.
         */
        @SerializedName("host")
        public String host = "";

        @SerializedName("ips")
        public ArrayList<String> ipList = new ArrayList<>();
    }

}
