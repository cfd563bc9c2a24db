package cn.galbelor.zuiyouLite.data.monitor;

import com.google.gson.annotations.SerializedName;

/**
 * The network test result as the web page reads it: the probes, and whether the test finished.
 */
public class JSNetMonitorData {
    @SerializedName("data")
    public NetMonitorData netMonitorData;
    @SerializedName("finished")
    public boolean isSuccess;
}
