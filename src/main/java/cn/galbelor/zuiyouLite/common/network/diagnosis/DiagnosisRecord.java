/*
 * Holds one diagnostics record, the unit DiagnosisProbe builds and DiagnosisReporter uploads. The
 * SerializedName annotations give the wire names Gson uses for each field.
 */
package cn.galbelor.zuiyouLite.common.network.diagnosis;

import org.json.JSONArray;

import com.google.gson.annotations.SerializedName;

public class DiagnosisRecord {

    /**
     * Set when DiagnosisProbe.report builds the record, not when the request started.
     */
    @SerializedName("ct")
    public long startTime;

    @SerializedName("url")
    public String url;

    @SerializedName("method")
    public String method;

    @SerializedName("connect_state")
    public int connectState;

    @SerializedName("connect_ts")
    public long connectTime;

    /**
     * Holds the request duration, not a timestamp; see DiagnosisProbe.report.
     */
    @SerializedName("response_ts")
    public long responseTime;

    @SerializedName("content-length")
    public long contentLength;

    @SerializedName("content-type")
    public String contentType;

    @SerializedName("http_code")
    public int httpCode;

    @SerializedName("error")
    public String error;

    @SerializedName("local_dns_ips")
    public JSONArray localDnsIps;

    @SerializedName("host_ip")
    public String hostIp;

}
