package cn.galbelor.zuiyouLite.data.monitor;

import cn.galbelor.zuiyouLite.util.cndprobe.bean.CDNProbeData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What a network test found: each API host probed (time, code, error), each CDN image and video
 * probe, and whether images and videos load at all.
 */
public class NetMonitorData {
    @SerializedName("api_count")
    public int apiCount;
    @SerializedName("api_probes")
    public List<ApiProbeData> apiProbeDatas;
    @SerializedName("cdn_img_probes")
    public List<CDNProbeData> cdnImgProbeDatas;
    @SerializedName("cdn_video_probes")
    public List<CDNProbeData> cdnVideoProbeDatas;
    @SerializedName("api_available")
    public boolean isApiAvailable;
    @SerializedName("img_available")
    public boolean isImgAvailable;
    @SerializedName("video_available")
    public boolean isVideoAvailable;

    /** One API host probe. */
    public static class ApiProbeData {
        @SerializedName("url")
        public String url;
        @SerializedName("start_time")
        public long startTime;
        @SerializedName("cost_time")
        public long costTime;
        @SerializedName("code")
        public int code;
        @SerializedName("success")
        public boolean isSuccess;
        @SerializedName("error")
        public String error;
    }
}
