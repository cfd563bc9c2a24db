package cn.galbelor.zuiyouLite.util.cndprobe.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The result of probing one CDN address: the host and its addresses, and per address how
 * connecting and reading the first packet went.
 */
public class CDNProbeData {
    /** One address tried for the host. */
    public static class CheckInfo {
        private String serverIP;
        private boolean originSource;
        private long connectTime;
        private long firstPacketConnectTime;
        private long readFirstPacketTime;
        private String connectionException;
        private String firstPacketException;

        public void setServerIP(String serverIP) {
            this.serverIP = serverIP;
        }

        public void setOriginSource(boolean originSource) {
            this.originSource = originSource;
        }

        public void setConnectTime(long connectTime) {
            this.connectTime = connectTime;
        }

        public void setFirstPacketConnectTime(long firstPacketConnectTime) {
            this.firstPacketConnectTime = firstPacketConnectTime;
        }

        public void setReadFirstPacketTime(long readFirstPacketTime) {
            this.readFirstPacketTime = readFirstPacketTime;
        }

        public void setConnectionException(String connectionException) {
            this.connectionException = connectionException;
        }

        public void setFirstPacketException(String firstPacketException) {
            this.firstPacketException = firstPacketException;
        }

        HashMap<String, Object> buildData() {
            HashMap<String, Object> data = new HashMap<>();
            data.put("server_ip", serverIP);
            data.put("origin_source", originSource);
            data.put("connect_time", connectTime);
            data.put("first_packet_connect_time", firstPacketConnectTime);
            data.put("read_first_packet_time", readFirstPacketTime);
            data.put("connection_exception", connectionException);
            data.put("first_packet_exception", firstPacketException);
            return data;
        }
    }

    private String url;
    private String sourceUrl;
    private String host;
    private String localIP;
    private boolean forceDetect;
    private long fileSize;
    private long ipProbeTime;
    private String dnsResolveException;
    private List<String> ipList = new ArrayList<>();
    private List<CheckInfo> checkInfos;
    /** The probe's outcome, as the network test page (NetworkProbe) reports it. */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setLocalIP(String localIP) {
        this.localIP = localIP;
    }

    public boolean isForceDetect() {
        return forceDetect;
    }

    public void setForceDetect(boolean forceDetect) {
        this.forceDetect = forceDetect;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setIpProbeTime(long ipProbeTime) {
        this.ipProbeTime = ipProbeTime;
    }

    public void setDnsResolveException(String dnsResolveException) {
        this.dnsResolveException = dnsResolveException;
    }

    public List<String> getIpList() {
        return ipList;
    }

    public List<CheckInfo> getCheckInfos() {
        return checkInfos;
    }

    public void setCheckInfos(List<CheckInfo> checkInfos) {
        this.checkInfos = checkInfos;
    }

    /** The probe as the diagnostics report sends it. */
    public HashMap<String, Object> buildData() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("url", url);
        data.put("source_url", sourceUrl);
        data.put("host", host);
        data.put("local_ip", localIP);
        data.put("force_detect", forceDetect);
        data.put("file_size", fileSize);
        data.put("ip_probe_time", ipProbeTime);
        data.put("dns_resolve_exception", dnsResolveException);
        data.put("ip_list", ipList);
        List<HashMap<String, Object>> checks = new ArrayList<>();
        if (checkInfos != null) {
            for (CheckInfo info : checkInfos) {
                checks.add(info.buildData());
            }
        }
        data.put("check_infos", checks);
        return data;
    }
}
