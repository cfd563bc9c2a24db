/*
 * Tracks a single HTTP request for diagnostics. create stamps the start time, and the setter
 * methods record the connect time, outcome and content type. report turns the probe into a
 * DiagnosisRecord, adds the DNS addresses the device resolves for the host, and hands the record
 * to DiagnosisReporter's image or API queue. Requests to the diagnosis upload endpoints themselves
 * are dropped, so uploads do not produce records about themselves.
 */
package cn.galbelor.zuiyouLite.common.network.diagnosis;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

import okhttp3.MediaType;

import org.json.JSONArray;

import util.StringUtils;

public class DiagnosisProbe {

    /**
     * A value of -1 marks a time not yet recorded. responseTime holds the wall-clock time at which
     * a status setter ran.
     */
    public long startTime = -1L;
    public long connectTime = -1L;
    public long responseTime = -1L;
    public long contentLength = 0L;
    /**
     * Stays at MIN_VALUE until setStatusWithLength or setStatusWithError is called.
     */
    public int connectState = Integer.MIN_VALUE;

    public String host;
    public String url;
    public String method;
    public boolean isImage;
    public String error;
    public MediaType contentType;

    public static DiagnosisProbe create(String url, String host, String method, boolean isImage) {
        DiagnosisProbe probe = new DiagnosisProbe();
        probe.url = url;
        probe.host = host;
        probe.isImage = isImage;
        // String.valueOf turns a null method into "null", which upper-cases to "NULL" rather than
        // throwing.
        probe.method = String.valueOf(method).toUpperCase();
        probe.startTime = System.currentTimeMillis();
        return probe;
    }

    public void report() {
        DiagnosisRecord dr = new DiagnosisRecord();
        // Skips requests to DiagnosisService's own api, image and video endpoints, so uploading
        // records does not create new records.
        if (url.contains("/diagnosis/cdn/api") || url.contains("/diagnosis/cdn/image")
                || url.contains("/diagnosis/cdn/video")) {
            return;
        }
        dr.startTime = System.currentTimeMillis();
        // State -3 is kept as httpCode and flagged with connectState 1. Every other value gets
        // connectState 0.
        if (-3 == connectState) {
            dr.httpCode = connectState;
            dr.connectState = 1;
        } else {
            dr.httpCode = connectState;
            dr.connectState = 0;
        }
        dr.url = url;
        dr.method = method;
        dr.connectTime = connectTime;
        // Turns the two timestamps into a duration. For example, a start at 1000 and a status at
        // 1250 give 250. If no status setter ran, responseTime is still -1 and the duration is
        // negative.
        dr.responseTime = responseTime - startTime;
        dr.contentLength = contentLength;
        dr.contentType = String.valueOf(contentType);
        dr.error = error;

        try {
            // Resolves the host through the system resolver on the calling thread. Literal IP
            // addresses and empty hosts are skipped.
            if (!TextUtils.isEmpty(host) && !StringUtils.isIpAddress(host)) {
                InetAddress[] addresses = InetAddress.getAllByName(host);
                if (null != addresses) {
                    JSONArray array = new JSONArray();
                    for (InetAddress inetAddress : addresses) {
                        array.put(inetAddress.getHostAddress());
                    }
                    dr.localDnsIps = array;
                }
            }
        } catch (Exception e) {
            // An unresolvable host just leaves localDnsIps unset. Only other failures are printed.
            if (!(e instanceof UnknownHostException)) {
                e.printStackTrace();
            }
        }

        // The isImage flag passed to create decides which sampled queue receives the record.
        if (isImage) {
            DiagnosisReporter.getInstance().addImageRecord(dr);
        } else {
            DiagnosisReporter.getInstance().addApiRecord(dr);
        }

    }


    public DiagnosisProbe setConnectTime(long connectTime) {
        this.connectTime = connectTime;
        return this;
    }

    public DiagnosisProbe setStatusWithLength(int connectState, long contentLength) {
        this.contentLength = contentLength;
        this.connectState = connectState;
        this.responseTime = System.currentTimeMillis();
        return this;
    }

    public DiagnosisProbe setStatusWithError(int connectState, String error) {
        this.connectState = connectState;
        this.error = error;
        this.responseTime = System.currentTimeMillis();
        return this;
    }

    public DiagnosisProbe setContentType(MediaType contentType) {
        this.contentType = contentType;
        return this;
    }

}
