/*
 * Tracks one video's playback session and turns it into one playback-quality report. startRecord
 * opens a fresh Record and stamps its start time. While the video plays, recordFirstFrame,
 * recordLag and flushCarton add first-frame cost, lag timestamps and stall intervals to it.
 * reportAndReset, guarded by active, or doReport then copies network figures from the CDNRecord
 * singleton, builds and logs a JSON object, passes it to CdnDiagnostics and drops the record.
 * Stall data is shared with VideoMonitorCollection's carton-loading list, which flushCarton copies
 * and clears, and most record-filling methods do nothing until startRecord has created a record.
 */
package cn.galbelor.zuiyouLite.report;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;

import cn.jzvd.H265Support;
import cn.jzvd.JzvdBase;
import cn.jzvd.JzvdManager;
import cn.jzvd.cache.CDNRecord;
import cn.jzvd.cache.PlayerManager;
import cn.jzvd.iprequest.HostIPMapManger;
import cn.galbelor.zuiyouLite.common.VideoTimeoutConfig;

import app.collections.CollectionUtils;

import analytics.log.AnalyticsLog;
import analytics.log.ErrorLogger;

import com.solvevio.liveeventbus.liveevent.TaskExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.json.JsonHelper;

import abtest.CdnDiagnostics;

import org.json.JSONArray;
import org.json.JSONObject;

import util.NetworkUtils;

import com.google.gson.annotations.SerializedName;

public class VideoDetailMonitor {
    /**
     * Set by startRecord and cleared by reportAndReset, so one session is reported once until the
     * next startRecord.
     */
    public boolean active = false; // 状态变更为正在播放，可以写入日志
    /**
     * Gates only the lag counting in recordLag; stall timing runs whether or not this is set.
     */
    public boolean monitoring = false; // 开始监控数据
    public Record record;
    /**
     * Playback position read off-thread after each lag, stored as the position of each stall group
     * in flushCarton; 0 when the reader is unavailable or throws.
     */
    public long h265Time;
    /**
     * Taken only once per record in updateRangeEndTime and cleared by resetState.
     */
    public long rangeEndTime;
    /**
     * Wall-clock milliseconds from startRecord, used as the base for firstframe_ts.
     */
    public long startTime;
    public final long pid;
    public final long ownerId;
    public final long vid;
    public final String tag;
    public final int duration;
    public String originalUrl;
    /**
     * Starts as originalUrl, may be replaced by startRecord, and is reported as "url" after
     * IP-to-host mapping.
     */
    public String playUrl;
    public List<Integer> quicIndexes;
    public boolean isH265;
    public int lagCount = 0;
    /**
     * elapsedRealtime at the latest lag; 0 means no stall is waiting to be flushed.
     */
    public long cartonStartTime;

    /**
     * playUrl starts equal to originalUrl; resetState leaves record null, so nothing can be
     * reported before startRecord.
     */
    public VideoDetailMonitor(long pid, long ownerId, long vid, String tag, int duration, String originalUrl, List<Integer> quicIndexes, boolean isH265) {
        this.pid = pid;
        this.ownerId = ownerId;
        this.vid = vid;
        this.tag = tag;
        this.duration = duration;
        this.originalUrl = originalUrl;
        this.playUrl = originalUrl;
        this.quicIndexes = quicIndexes;
        this.isH265 = isH265;
        resetState();
    }

    /**
     * Runs on TaskExecutor from recordLag; any exception sets the position to 0 instead of
     * propagating.
     */
    public final void updateH265Time() {
        try {
            if (H265Support.isAvailable()) {
                h265Time = H265Support.getCurrentPosition();
            } else {
                h265Time = 0L;
            }
        } catch (Exception e) {
            e.printStackTrace();
            h265Time = 0L;
        }
    }

    /**
     * Copies the current CDNRecord values into the record. connect_state is 0 for a status below
     * 400 and 1 otherwise, e.g. 200 gives 0 and 404 gives 1. The int casts on speed and bytes keep
     * only the low 32 bits of larger values.
     */
    public final void fillRecord(List<List<String>> switchNodes) {
        if (this.record != null) {
            this.record.connect_state = CDNRecord.getInstance().getStatusCode() < 400 ? 0 : 1;
            this.record.connect_ts = CDNRecord.getInstance().getConnectTime();
            this.record.download_speed = (int) CDNRecord.getInstance().getSpeed();
            this.record.downloaded_bytes = (int) CDNRecord.getInstance().getTransBytes();
            this.record.firstpacket_ts = CDNRecord.getInstance().getFirstPacketTs();
            this.record.error_reason = CDNRecord.getInstance().getErrorMsg();
            this.record.isHevc = CDNRecord.getInstance().isHevc();
            this.record.offset = CDNRecord.getInstance().getOffset();
            this.record.http_code = CDNRecord.getInstance().getStatusCode();
            this.record.videoInfos = CDNRecord.getInstance().getVideoInfos();

            // A null or empty list leaves switchNodes and switched as they were, which is null and
            // 0 on a fresh record.
            if (switchNodes != null && switchNodes.size() > 0) {
                this.record.switchNodes = switchNodes;
                this.record.switched = switchNodes.size();
            }
        }
    }

    public long getStartTime() {
        return startTime;
    }

    public Record getRecord() {
        return record;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Keeps only the first positive range end per record, e.g. uptime 50000 and rangeEnd 48000
     * give 2000; a pending stall is then closed by flushCarton either way.
     */
    public void updateRangeEndTime() {
        long time = CDNRecord.getInstance().getRangeEnd();
        if (time > 0) {
            if (rangeEndTime <= 0) {
                rangeEndTime = SystemClock.uptimeMillis() - time;
            }
        }

        flushCarton();
    }

    public void stopMonitoring() {
        monitoring = false;
    }

    public void startMonitoring() {
        monitoring = true;
    }

    // 开始一条新的播放记录
    public void startRecord(Object playSource, boolean clearPreviousRecord) {
        if (!active) {
            active = true;
        }

        this.record = new Record(vid, pid);

        if (clearPreviousRecord && playSource instanceof String) {
            this.playUrl = String.valueOf(playSource);
        }

        startTime = System.currentTimeMillis();
    }

    public void setPlayResult(int playResult) {
        if (this.record != null) {
            this.record.play_result = playResult;
        }
    }

    /**
     * recordFirstframeCost is not read here. A pending stall is flushed only for results 0 or 2 or
     * when a new record follows; other results leave cartonStartTime set.
     */
    public void finishRecord(int playResult, boolean recordFirstframeCost, boolean createNewRecord) {
        try {
            if (this.record != null) {
                this.record.play_result = playResult;
            }

            if (playResult == 0 || playResult == 2 || createNewRecord) {
                flushCarton();
            }

            // 清除卡顿相关标识
            VideoMonitorCollection.getInstance().clearCartonLoadings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lag timestamps are kept only while monitoring and a record exists, capped at 20 entries, but
     * the stall start time is set on every call.
     */
    public void recordLag() {
        if (monitoring) {
            lagCount ++;
            if (this.record != null) {
                if (this.record.lagevent_list == null) {
                    this.record.lagevent_list = new ArrayList<>();
                }

                if (this.record.lagevent_list.size() < 20) {
                    this.record.lagevent_list.add(System.currentTimeMillis());
                }
            }

        }
        cartonStartTime = SystemClock.elapsedRealtime();
        // The position is read asynchronously, so a flushCarton that runs before this task
        // finishes uses the previous h265Time.
        TaskExecutor.getInstance().execute(this::updateH265Time);
    }

    /**
     * Set only while firstframe_ts is still 0, so the first frame wins, e.g. startTime 1000 and
     * now 1350 give 350.
     */
    public void recordFirstFrame() {
        if (this.record != null) {
            // 首帧加载时间
            if (this.record.firstframe_ts <= 0) {
                this.record.firstframe_ts = (int) (System.currentTimeMillis() - startTime);
            }
        }
    }

    // 填充记录并上报，然后重置
    public final void doReport(List<List<String>> switchedNodes) {
        try {
            fillRecord(switchedNodes);

            if (JzvdManager.getCurrentJzvd() != null) {
                // Prefers the URL held by VideoMonitorCollection and falls back to the current
                // player's URL when that is empty.
                String currentPlayUrl = VideoMonitorCollection.getInstance().getPlayUrl();
                if (TextUtils.isEmpty(currentPlayUrl)) {
                    currentPlayUrl = (String) JzvdManager.getCurrentJzvd().getCurrentUrl();
                }
                CDNRecord.getInstance().buildVideoInfo(currentPlayUrl, VideoMonitorCollection.getInstance().uptimeStart, true);
            }

            sendVideoReport();

            resetState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * active is cleared before reporting, so a repeated call only logs a message and returns until
     * startRecord sets active again.
     */
    public void reportAndReset(List<List<String>> switchedNodes) {
        if (!active) {
            ErrorLogger.logMessage("reportAndReset terminal");
            return;
        }
        active = false;

        doReport(switchedNodes);
    }

    /**
     * Turns the pending stall plus any shared carton loadings into one CartonInfo entry on the
     * record. With no record nothing is recorded and cartonStartTime is kept.
     */
    public final void flushCarton() {
        try {
            List<Record.CartonLoading> loadings = null;
            if (this.record != null && cartonStartTime > 0) {
                long stallInterval = SystemClock.elapsedRealtime() - cartonStartTime;
                // A stall under 1000 ms with no shared loadings returns early without resetting
                // cartonStartTime, so it stays pending and can grow past the threshold later.
                if (stallInterval < 1000 && CollectionUtils.isEmpty(VideoMonitorCollection.getInstance().getCartonLoadings()) ) {
                    return;
                }

                if (this.record.loadingInfos == null) {
                    this.record.loadingInfos = new ArrayList<>();
                }

                String currentUrl = null;
                JzvdBase currentJzvd = JzvdManager.getCurrentJzvd();
                if (null != currentJzvd) {
                    currentUrl = (String) currentJzvd.getCurrentUrl();
                }
                loadings = VideoMonitorCollection.getInstance().getCartonLoadings();
                if (loadings == null) {
                    loadings = new ArrayList<>();
                }

                // E.g. a lag at 5000 flushed at 6500 is 1500 ms, so a CartonLoading of about 1500
                // ms with the player's URL is added; the clock is read again, so the value can
                // differ slightly.
                if (stallInterval >= 1000) {
                    Record.CartonLoading cartonLoading = new Record.CartonLoading();
                    cartonLoading.interval = SystemClock.elapsedRealtime() - cartonStartTime;
                    cartonLoading.source = currentUrl;
                    loadings.add(cartonLoading);
                }

                // A copy is stored because the list obtained from the collection is cleared
                // further down.
                this.record.loadingInfos.add(new Record.CartonInfo(h265Time, new ArrayList<>(loadings)));
            }
            // 有记录时重置卡顿开始时间
            if (this.record != null) {
                cartonStartTime = 0;
            }
            if (loadings != null && loadings.size() > 0) {
                loadings.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes each VideoInfo in place: the URL is rewritten from IP to host form, while the IP
     * flag is taken from the URL as it was. Nothing is written to the JSON when the list is null
     * or empty, and null is returned.
     */
    public final ArrayList<CDNRecord.VideoInfo> fillVideoInfos(VideoDetailMonitor.Record record, JSONObject jsonObject, long consume_duration) {
        ArrayList<CDNRecord.VideoInfo> listVideoInfos = null;
        try {
            if (record.videoInfos != null && record.videoInfos.size() > 0) {
                listVideoInfos = new ArrayList<CDNRecord.VideoInfo>();
                Iterator<CDNRecord.VideoInfo> iterator = record.videoInfos.iterator();
                while (iterator.hasNext()) {
                    CDNRecord.VideoInfo videoInfo = iterator.next();
                    String ipReplaceUrl = videoInfo.getUrl();
                    videoInfo.setUrl(HostIPMapManger.INSTANCE.replaceIPUrlToHostUrl(ipReplaceUrl));
                    videoInfo.setIsIPUrl(HostIPMapManger.INSTANCE.isIPUrl(ipReplaceUrl));
                    ErrorLogger.logWithTag("dnsCode", ipReplaceUrl + " code:" + videoInfo.dnsCode);
                    listVideoInfos.add(videoInfo);

                    // Only the last entry gets the cancellation message, and only when play_result
                    // is 2.
                    if (!iterator.hasNext() && record.play_result == 2) {
                        videoInfo.setErrorMsg("UserCancelException:User active cancellation, Because it is buffering");
                    }
                    // consume_duration is attached only when there is exactly one entry and the
                    // duration is positive.
                    if (record.videoInfos.size() == 1 && consume_duration > 0) {
                        videoInfo.setConsumeDuration(consume_duration);
                    }
                }

                jsonObject.put("video_info", JsonHelper.toJsonString(listVideoInfos));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listVideoInfos;
    }

    public void onStop() {
    }

    /**
     * The Record constructors always set vid, so unboxing here does not fail for records made in
     * this class.
     */
    public final void sendVideoReport() {
        // vid 为 0 的记录不上报
        if (this.record != null && this.record.vid > 0) {
            CdnDiagnostics.getInstance().record("video", buildReportJson(this.record));
        }
    }

    /**
     * The URL comes from the monitor's playUrl, not from record.url. An exception midway leaves a
     * partly filled object, which is still returned and passed on by sendVideoReport.
     */
    public JSONObject buildReportJson(VideoDetailMonitor.Record record) {
        if (record == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vid", String.valueOf(record.vid));
            jsonObject.put("pid", record.pid);
            jsonObject.put("url", HostIPMapManger.INSTANCE.replaceIPUrlToHostUrl(playUrl));
            jsonObject.put("switched", record.switched);
            jsonObject.put("play_result", record.play_result);
            jsonObject.put("offset", record.offset);
            jsonObject.put("lagevent_list", record.lagevent_list);
            jsonObject.put("http_code", record.http_code);
            jsonObject.put("firstpacket_ts", record.firstpacket_ts);
            jsonObject.put("firstframe_ts", record.firstframe_ts);
            jsonObject.put("error_reason", record.error_reason);
            jsonObject.put("download_speed", record.download_speed);
            jsonObject.put("downloaded_bytes", record.downloaded_bytes);
            jsonObject.put("ct", record.ct);
            jsonObject.put("connect_ts", record.connect_ts);
            jsonObject.put("connect_state", record.connect_state);
            jsonObject.put("video_type", record.isHevc ? "h265" : "h264");
            jsonObject.put("video_time_out", PlayerManager.getInstance().getBufferSize());
            jsonObject.put("video_load_type", PlayerManager.getInstance().getPlayerState());
            jsonObject.put("video_hijack_switch_type", PlayerManager.getInstance().getPlayerFlag());
            jsonObject.put("video_duration", duration);
            jsonObject.put("is_buffering", VideoMonitorCollection.getInstance().playState == 2);

            if (CollectionUtils.isNotEmpty(quicIndexes)) {
                jsonObject.put("quic_index", quicIndexes);
            }

            long consume_duration = 0L;
            // Uptime minus the range end, floored at 0, e.g. 60000 minus 58500 gives 1500; passed
            // on to fillVideoInfos as well.
            if (CDNRecord.getInstance().getRangeEnd() > 0) {
                consume_duration = SystemClock.uptimeMillis() - CDNRecord.getInstance().getRangeEnd();
                if (consume_duration <= 0)
                    consume_duration = 0;
                jsonObject.put("consume_duration", consume_duration);
            }

            if (H265Support.getInstance() != null && H265Support.getInstance().videoWidth > 0 && H265Support.getInstance().videoHeight > 0) {
                jsonObject.put("video_width", H265Support.getInstance().videoWidth);
                jsonObject.put("video_height", H265Support.getInstance().videoHeight);
            }
            fillVideoInfos(record,jsonObject,consume_duration);
            jsonObject.put("report_ver", 1);
            if (record.switchNodes != null && record.switchNodes.size() > 0) {
                JSONArray switchJsonArr = new JSONArray();
                for (List<String> switchNode : record.switchNodes) {
                    switchJsonArr.put(switchNode);
                }
                jsonObject.put("switch_nodes", switchJsonArr);
            }
            // The start time comes from CDNRecord, while the end time is the current wall-clock
            // time when the JSON is built.
            if (CDNRecord.getInstance().getRangeStart() > 0) {
                jsonObject.put("video_start_time", CDNRecord.getInstance().getRangeStart());
                jsonObject.put("video_end_time", System.currentTimeMillis());
            }
            if (CollectionUtils.isNotEmpty(record.loadingInfos)) {
                jsonObject.put("video_loading_info", JsonHelper.toJsonString(record.loadingInfos));
            }
            jsonObject.put("is_proxy", NetworkUtils.isProxyEnabled());
            jsonObject.put("is_h265", isH265);
            jsonObject.put("cache_type", PlayerManager.getInstance().getRetryCount());
            jsonObject.put("connect_timeout", VideoTimeoutConfig.INSTANCE.getVideoConnectTimeout());
            jsonObject.put("read_timeout", VideoTimeoutConfig.INSTANCE.getVideoReadTimeout());
            jsonObject.put("video_cache_size", 200);

            // Logged on every build, in addition to whatever the caller does with the returned
            // object.
            AnalyticsLog.logWithUaTag("VideoPlayResult", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * active, cartonStartTime, lagCount and h265Time are not cleared here.
     */
    public final void resetState() {
        record = null;
        startTime = 0;
        rangeEndTime = 0;
    }

    @Keep
    public static class Record {
        // 视频
        public List<CartonInfo> loadingInfos = new ArrayList<>();
        /**
         * Set by fillRecord from CDNRecord and read by fillVideoInfos in the outer class.
         */
        private List<CDNRecord.VideoInfo> videoInfos = new ArrayList<>();
        public Long vid, ct, offset;
        public String error_reason;
        public int switched, http_code, download_speed;
        public int downloaded_bytes, play_result, firstpacket_ts, firstframe_ts, connect_state;
        public Long connect_ts, pid;
        public String url;
        public List<List<String>> switchNodes;
        public List<Long> lagevent_list;

        public boolean isHevc;

        /**
         * ct is the wall-clock creation time and is reported as "ct".
         */
        public Record(Long vid) {
            this.vid = vid;
            this.ct = System.currentTimeMillis();
        }

        public int getFirstframe() {
            return firstframe_ts;
        }

        public Record(Long vid, Long pid) {
            this(vid);
            this.pid = pid;
        }

        /**
         * position holds h265Time at flush time; loadings is the copied list of stalls for that
         * flush.
         */
        @Keep
        public static class CartonInfo {
            @SerializedName("position")
            public long position;
            @SerializedName("loadings")
            public List<CartonLoading> loadings;

            public CartonInfo(long position, List<CartonLoading> loadings) {
                this.position = position;
                this.loadings = loadings;
            }
        }

        @Keep
        public static class CartonLoading {
            @SerializedName("interval")
            public long interval;
            @SerializedName("url")
            public String source;
        }
    }
}
