/*
 * Singleton that accumulates network metrics for the current video request: connection time, HTTP
 * status, offset, transferred bytes and time, error text, IP details and QUIC flags. startRecord
 * opens a record, and recordConnection and updateTransfer fill it from the transfer listener.
 * buildVideoInfo copies a snapshot into the last entry of videoInfos, adding progress from
 * ProgressCache and speed from SpeedCache. recordFirstFrame stamps the first-frame delay on that
 * same last entry. The entries are VideoInfo objects written by Gson, so their SerializedName keys
 * set the output format. No field here is synchronized.
 */
package cn.jzvd.cache;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;

import cn.jzvd.JzvdManager;
import cn.jzvd.data.VideoQuicInfo;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CDNRecord {
    public long videoId;
    public String playUrl;
    public long connectTime;
    public int statusCode;
    public long offset;
    public float speed;
    public long timeDeltas;
    public long transBytes;
    public long throttling500KBTime;
    public String errorMsg;

    public String ipAddress;   //播放的ip地址
    public String ipType;
    public String requestHashCode;
    public long rangeStart;
    public long rangeEnd;
    public VideoQuicInfo quicInfo;


    public boolean isHevc() {
        return hevc;
    }

    public boolean hevc;

    /**
     * Wall-clock milliseconds from startRecord to the first recordConnection; 0 means not yet
     * measured.
     */
    public int firstPacketTs = 0;
    /**
     * Wall-clock stamp taken by startRecord; firstPacketTs is measured from it.
     */
    public long connectTimestamp = 0;

    public List<VideoInfo> videoInfos = new ArrayList<>();

    public static CDNRecord getInstance() {
        return InstanceHolder.INSTANCE;
    }
    /**
     * The holder class gives lazy creation through class initialization; the field itself is still
     * public and can be reassigned.
     */
    public static class InstanceHolder {
        public static CDNRecord INSTANCE = new CDNRecord();
    }
    public CDNRecord() {
    }

    /**
     * A null error still leaves a non-null message, so errorMsg tells a reported null apart from
     * no error at all.
     */
    public void setPlayerError(ExoPlaybackException error) {
        if (error != null) {
            this.errorMsg = error.getMessage();
        } else {
            this.errorMsg = "ExoPlaybackException: is null!";
        }
    }

    public void setHttpError(HttpDataSource.HttpDataSourceException error) {
        if (error != null) {
            this.errorMsg = error.getMessage();
        } else {
            this.errorMsg = "HttpDataSource.HttpDataSourceException: is null!";
        }
    }

    public int getStatusCode() {
        return statusCode;
    }

    public long getConnectTime() {
        return connectTime;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getFirstPacketTs() {
        return firstPacketTs;
    }

    public long getOffset() {
        return offset;
    }

    /**
     * Recomputes and caches speed only when both totals are positive; otherwise it returns the
     * last cached value, which startRecord resets to 0. The formula reduces to transBytes /
     * timeDeltas * 1000 / 1024. Example: 102,400 bytes over 500 gives 200.
     */
    public float getSpeed() {
        if (transBytes > 0 && timeDeltas > 0) {
            speed = 0.001f * transBytes / (0.001f * timeDeltas) / 1024 * 1000;
        }
        return speed;
    }

    public long getRangeStart() {
        return rangeStart;
    }

    public long getRangeEnd() {
        return rangeEnd;
    }

    public long getTransBytes() {
        return transBytes;
    }

    /**
     * Never returns null; it recreates the list after clearVideoInfos.
     */
    public List<VideoInfo> getVideoInfos() {
        if (videoInfos == null) {
            videoInfos = new ArrayList<>();
        }
        return videoInfos;
    }

    /**
     * Later calls overwrite connect time, status and offset, but firstPacketTs is fixed by the
     * first call after startRecord.
     */
    public void recordConnection(long connectTime, int statusCode, long offset) {
        this.connectTime = connectTime;
        this.statusCode = statusCode;
        this.offset = offset;

        if (firstPacketTs <= 0) {
            // Example: startRecord at 1,000,000 and a first connection at 1,000,350 give 350; the
            // gap is narrowed to int.
            firstPacketTs = (int) (System.currentTimeMillis() - connectTimestamp);
        }
    }

    /**
     * Resets the counters kept per request and stamps connectTimestamp. offset, the range,
     * throttling500KBTime, quicInfo, hevc and videoInfos are left as they are, so entries from
     * earlier requests stay until clearVideoInfos.
     */
    public void startRecord(long vid, String url) {
        videoId = vid;
        playUrl = url;
        statusCode = 0;
        connectTime = 0;
        speed = 0.0f;
        timeDeltas = 0L;
        transBytes = 0L;
        firstPacketTs = 0;
        connectTimestamp = System.currentTimeMillis();
        errorMsg = null;
        ipAddress = null;
        ipType = null;
        requestHashCode = null;
    }

    /**
     * An empty or null URL clears the info, and buildVideoInfo then skips the QUIC flags.
     */
    public void setQuicInfo(String url, boolean isSegmented, boolean isPreloaded) {
        if (!TextUtils.isEmpty(url)){
            quicInfo = new VideoQuicInfo(url, isSegmented, isPreloaded);
        }else{
            quicInfo = null;
        }
    }


    public void setRangeStart(long start) {
        rangeStart = start;
    }

    public void setRangeEnd(long end) {
        rangeEnd = end;
    }

    /**
     * Fills the last VideoInfo with the current record and returns it, adding a first entry if the
     * list is empty. When isSameUrl is false, a fresh empty entry is appended after the target is
     * chosen, so the next call fills that one. Example: [A] with isSameUrl false fills A and
     * leaves [A, B]; the next call fills B. Any exception is printed and null is returned.
     */
    public VideoInfo buildVideoInfo(String url, long startTime, boolean isSameUrl) {
        try {
            if (videoInfos == null) {
                videoInfos = new ArrayList<>();
            }
            VideoInfo info;
            if (videoInfos.size() == 0) {
                info = new VideoInfo();
                videoInfos.add(info);
            } else {
                info = videoInfos.get(videoInfos.size() - 1);
            }
            if (!isSameUrl) {
                videoInfos.add(new VideoInfo());
            }

            info.url = url;
            info.code = statusCode;
            info.connectTime = connectTime;
            info.connectTimestamp = connectTimestamp;
            info.errorMsg = errorMsg;
            info.firstPacketTs = firstPacketTs;
            info.offset = offset;
            info.speed = getSpeed();
            info.timeDeltas = timeDeltas;
            info.transBytes = transBytes;
            info.throttling500KBTime = throttling500KBTime;
            // Status codes from 400 up count as failed (1). Anything lower, including 0 before a
            // connection, counts as normal.
            info.connectState = statusCode < 400 ? 0 : 1;
            // startTime must come from uptimeMillis, the clock used here; a value of zero or less
            // leaves the duration unset.
            if (startTime > 0) {
                info.consumeDuration = SystemClock.uptimeMillis() - startTime;
            }
            // The QUIC and Cronet flags are copied only when quicInfo was recorded for this exact
            // URL.
            if (quicInfo != null && url.equals(quicInfo.curUrl)){
                info.isQuic = quicInfo.quicProtocal;
                info.isCronet = quicInfo.cronet;
            }

            // takeProgress is keyed by the URL, and its current and total values are stored as the
            // video width and height.
            ProgressCache.ProgressInfo progressInfo = ProgressCache.getInstance().takeProgress(url);
            if (progressInfo != null) {
                info.videoWidth = progressInfo.current;
                info.videoHeight = progressInfo.total;
            }
            info.netSpeed = SpeedCache.getInstance().getSpeed(url, isSameUrl);
            info.ipAddress = ipAddress;
            info.ipType = ipType;
            info.requestHashCode = requestHashCode;
            return info;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Nulls the list after clearing it; getVideoInfos, buildVideoInfo and recordFirstFrame create
     * it again on demand.
     */
    public void clearVideoInfos() {
        if (videoInfos != null) {
            videoInfos.clear();
            videoInfos = null;
        }
    }

    /**
     * Deltas of zero or less are ignored, so the totals only grow. Once at least 51,200 bytes (50
     * * 1024) have arrived, throttling500KBTime is overwritten with the running time total on
     * every call. It therefore tracks the latest total, not the moment the threshold was crossed.
     */
    public void updateTransfer(long timeDelta, long transferredBytes) {
        if (timeDelta > 0) {
            timeDeltas += timeDelta;
        }
        if (transferredBytes > 0) {
            transBytes += transferredBytes;
        }
        if (transBytes >= 50 * 1024) {
            throttling500KBTime = timeDeltas;
        }
    }

    @Override
    public String toString() {
        return "CDNRecord{" +
                "vid=" + videoId +
                ", playUrl='" + playUrl + '\'' +
                ", connectTime=" + connectTime +
                ", code=" + statusCode +
                ", offset=" + offset +
                ", speed=" + speed +
                ", timeDeltas=" + timeDeltas +
                ", transBytes=" + transBytes +
                ", throttling500KBTime=" + throttling500KBTime +
                ", firstPacketTs=" + firstPacketTs +
                ", connectTimestamp=" + connectTimestamp +
                ", errorMsg='" + errorMsg + '\'' +
                ", hevc=" + hevc +
                '}';
    }

    public void setErrorMsg2(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    @Keep
    public static class VideoInfo {
        @SerializedName("url")
        private String url;
        @SerializedName("http_code")
        private int code;
        @SerializedName("connect_state")
        private long connectState;  //0正常 1异常
        @SerializedName("connect_ts")
        private long connectTime;
        @SerializedName("firstframe_ts")
        private long firstFrameTs;
        @SerializedName("firstpacket_ts")
        private int firstPacketTs = 0;
        @SerializedName("offset")
        private long offset;
        @SerializedName("download_speed")
        private float speed;
        @SerializedName("downloaded_bytes")
        private long transBytes;
        private transient long timeDeltas;
        private transient long throttling500KBTime;
        private transient long connectTimestamp = 0;
        @SerializedName("dns_code")
        public int dnsCode;
        @SerializedName("is_ip_url")
        private int isIPUrl; //0不是ip 1是ip
        @SerializedName("consume_duration")
        private long consumeDuration;
        @SerializedName("is_quic")
        public boolean isQuic;
        @SerializedName("is_cronet")
        public boolean isCronet;
        @SerializedName("video_width")
        private int videoWidth;
        @SerializedName("video_height")
        private int videoHeight;
        @SerializedName("net_speed")
        public int netSpeed;
        @SerializedName("error_reason")
        private String errorMsg;
        @SerializedName("ip_address")
        private String ipAddress;
        @SerializedName("ip_type")
        public String ipType;

        @SerializedName("request_id")
        public String requestHashCode;

        public int getCode() {
            return code;
        }

        public long getConnectTime() {
            return connectTime;
        }

        public String getIpAddress() {
            return ipAddress;
        }

        public String getIpType() {
            return ipType;
        }

        public long getOffset() {
            return offset;
        }

        public String getRequestHashCode() {
            return requestHashCode;
        }

        public float getSpeed() {
            return speed;
        }

        public String getUrl() {
            return url;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setConnectTime(long connectTime) {
            this.connectTime = connectTime;
        }

        public void setConsumeDuration(long consumeDuration) {
            this.consumeDuration = consumeDuration;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public void setFirstFrameTs(long firstFrameTs) {
            this.firstFrameTs = firstFrameTs;
        }

        /**
         * Stored as 1 or 0 rather than a boolean in the serialized form.
         */
        public void setIsIPUrl(boolean isIPUrl) {
            this.isIPUrl = isIPUrl ? 1 : 0;
        }

        public void setOffset(long offset) {
            this.offset = offset;
        }

        public void setSpeed(float speed) {
            this.speed = speed;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "VideoInfo{" +
                    "connectTime=" + connectTime +
                    ", code=" + code +
                    ", offset=" + offset +
                    ", speed=" + speed +
                    ", timeDeltas=" + timeDeltas +
                    ", transBytes=" + transBytes +
                    ", throttling500KBTime=" + throttling500KBTime +
                    ", firstPacketTs=" + firstPacketTs +
                    ", connectTimestamp=" + connectTimestamp +
                    ", errorMsg='" + errorMsg + '\'' +
                    '}';
        }
    }

    /**
     * Stamps the first-frame delay, in wall-clock ms since startTimestamp, on the last entry,
     * creating one if the list is empty. It does nothing unless the current Jzvd has a non-empty
     * URL. Only the first stamp per entry counts, because a positive value is never overwritten.
     */
    public void recordFirstFrame(long startTimestamp) {

        if (videoInfos == null) {
            videoInfos = new ArrayList<>();
        }

        if (JzvdManager.getCurrentJzvd() != null &&
                !TextUtils.isEmpty((String) JzvdManager.getCurrentJzvd().getCurrentUrl())) {
            if (videoInfos.size() == 0) {
                videoInfos.add(new VideoInfo());
            }
            VideoInfo info = videoInfos.get(videoInfos.size() - 1);
            if (info.firstFrameTs <= 0) {
                info.firstFrameTs = (int) (System.currentTimeMillis() - startTimestamp);
            }
        }
    }
}
