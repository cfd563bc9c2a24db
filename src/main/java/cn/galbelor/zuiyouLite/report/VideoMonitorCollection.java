/*
 * Collects per-video playback telemetry from player events. onEvent queues each event onto the
 * executor, and handleEvent looks up the VideoDetailMonitor that addMonitor registered for that
 * vid. Events for unregistered vids are ignored. The shared fields hold the current source URL,
 * buffering state, timing marks, the list of source switches and the stall records; they describe
 * one playback at a time. finishMonitor hands the history to the monitor and then clears it
 * through reset when a playback completes or fails. A source switch adds a [previous, next] URL
 * pair to sourceHistory and may add a stall entry to cartonLoadings.
 */
package cn.galbelor.zuiyouLite.report;

import android.os.SystemClock;
import android.text.TextUtils;

import analytics.log.AnalyticsLog;

import app.collections.CollectionUtils;

import cn.jzvd.cache.CDNRecord;
import cn.jzvd.cache.PlayerManager;
import cn.jzvd.cache.ProgressCache;
import cn.jzvd.JZMediaManager;
import cn.jzvd.VideoEventListener;
import cn.jzvd.Jzvd;
import cn.jzvd.JZVideoPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Singleton that receives player events through VideoEventListener and turns them into per-video monitor state.
 * All events go through one single-thread executor, so handleEvent calls run one at a time in
 * arrival order.
 */
public class VideoMonitorCollection implements VideoEventListener {

    /**
     * Volatile, so the unsynchronized first check in getInstance sees either null or a fully
     * constructed instance.
     */
    public static volatile VideoMonitorCollection instance;
    /**
     * True once ON_END_BUFFER has been seen for the current playback; cleared by ON_STARTVIDEO and
     * by finishMonitor.
     */
    public boolean bufferEnded = false;
    /**
     * Set to 2 on buffer start, 1 on buffer end and 0 on error; starts at 2 and is read only by
     * the ON_COMPLETION result choice.
     */
    public int playState = 2;
    public String playUrl;
    /**
     * SystemClock.uptimeMillis at setup; zeroed by ON_STARTVIDEO and reset, and passed to
     * CDNRecord.buildVideoInfo when the source changes.
     */
    public long uptimeStart = 0;
    /**
     * Wall-clock time at setup, used to log how long after setup a source change happened.
     */
    public long setupTime;
    /**
     * Overwritten by every addMonitor call, so the last registration decides its value.
     */
    public boolean reportEnabled = true;
    /**
     * Created lazily by recordCarton and emptied at every buffer end.
     */
    public List<VideoDetailMonitor.Record.CartonLoading> cartonLoadings;
    /**
     * Keyed by vid; this class only adds entries, and addMonitor keeps the first monitor for a
     * vid.
     */
    public Map<Long, VideoDetailMonitor> monitors = new HashMap<>();
    public ExecutorService executor = Executors.newFixedThreadPool(1);

    public static VideoMonitorCollection getInstance() {
        if (instance == null) {
            // The second null check under the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (VideoDetailMonitor.class) {
                if (instance == null) {
                    instance = new VideoMonitorCollection();
                }
            }
        }
        return instance;
    }

    @Override
    public void onEvent(final int event, final long vid, final Object... args) {
        // Exceptions are caught inside the task and printed, so one failing event does not prevent
        // later queued events from running.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    handleEvent(event, vid, args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Empties the list but keeps the same instance; a null or empty list is left as it is.
     */
    public void clearCartonLoadings() {
        if (CollectionUtils.isNotEmpty(cartonLoadings)) {
            cartonLoadings.clear();
        }
    }

    //重要，缓存loading打点的源地址
    public final void onChangeSource(String nextUrl, VideoDetailMonitor monitor) {
        // Any exception, for example one raised while reading the current player's URL, is
        // printed, and the rest of the switch bookkeeping in this method is skipped.
        try {
            if (sourceHistory == null) {
                sourceHistory = new ArrayList<>();
            }
            List<String> s = new ArrayList<>();
            // When the old URL was never captured, it is read from the current player. Example:
            // with playUrl "a", switching to "b" adds ["a","b"]. Because handleEvent then sets
            // playUrl to "b", the next switch to "c" adds ["b","c"].
            if (TextUtils.isEmpty(playUrl)) {
                playUrl = (String) JZVideoPlayerManager.getCurrentJzvd().getCurrentUrl();
            }
            s.add(playUrl);
            s.add(nextUrl);
            sourceHistory.add(s);
            CDNRecord.VideoInfo videoInfo = CDNRecord.getInstance().buildVideoInfo(playUrl, uptimeStart, false);
            if (videoInfo != null && monitor != null && monitor.getRecord() != null) {
                videoInfo.setFirstFrameTs(monitor.getRecord().getFirstframe());
            }
            // The stall is attributed to the URL being left, because handleEvent replaces playUrl
            // only after this method returns.
            recordCarton(playUrl, monitor);
            AnalyticsLog.logWithUaTag("VideoEvent", "VideoMonitorCollection-ON_CHANGE_SOURCE   " + "currentPlayUrl:" + playUrl + "   nextUrl:" + nextUrl + "  current change source time:" + (System.currentTimeMillis() - setupTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //换源缓存列表，例如[videoUrl1, videoUrl2], [videoUrl2, videoUrl3].....
    public volatile List<List<String>> sourceHistory = new ArrayList<>();

    public String getPlayUrl() {
        return playUrl;
    }

    public List<VideoDetailMonitor.Record.CartonLoading> getCartonLoadings() {
        return cartonLoadings;
    }

    /**
     * @param event 相关事件
     * @param vid   相关视频id
     * @param args  携带参数
     */
    public final void handleEvent(int event, long vid, Object... args) {
        // Every event, including setup, is dropped unless addMonitor has registered this vid
        // beforehand.
        VideoDetailMonitor monitor = monitors.get(vid);
        if (monitor == null)
            return;
        switch (event) {
            case 2: // ON_SETUP_ORIGINURL
                // The setup marks both clocks: the uptime mark feeds CDN info on a source switch,
                // and the wall-clock mark is used for logging.
                uptimeStart = SystemClock.uptimeMillis();
                setupTime = System.currentTimeMillis();
                if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                    playUrl = (String) JZVideoPlayerManager.getCurrentJzvd().getCurrentUrl();
                }
                // The raw args go to PlayerManager; completion and error clear them again through
                // clearUrl.
                PlayerManager.getInstance().setUrl(args);
                AnalyticsLog.logWithUaTag("VideoEvent", "VideoMonitorCollection-ON_SETUP_ORIGINURL  " + (args != null && args.length > 0 ? args[0] : (JZVideoPlayerManager.getCurrentJzvd() != null ? JZVideoPlayerManager.getCurrentJzvd().getCurrentUrl() : "")));
                break;
            case 1: // ON_PREPARED
                monitor.startMonitoring();
                AnalyticsLog.logWithUaTag("VideoEvent", "VideoMonitorCollection-ON_PREPARED " + (args != null && args.length > 0 ? args[0] : (JZVideoPlayerManager.getCurrentJzvd() != null ? JZVideoPlayerManager.getCurrentJzvd().getCurrentUrl() : "")));
                break;
            case 0: // ON_STARTVIDEO
                CDNRecord.getInstance().setRangeEnd(SystemClock.uptimeMillis());
                CDNRecord.getInstance().setRangeStart(System.currentTimeMillis());
                // Clearing the setup mark and bufferEnded here makes buffering results count only
                // from the start of this playback.
                uptimeStart = 0;
                bufferEnded = false;
                monitor.recordLag();
                monitor.updateH265Time();
                // true marks the first record of a playback, whereas a source switch starts a
                // record with false.
                monitor.startRecord(args[0], true);
                AnalyticsLog.logWithUaTag("VideoEvent", "VideoMonitorCollection-ON_STARTVIDEO   " + (args.length > 0 ? args[0] : (JZVideoPlayerManager.getCurrentJzvd() != null ? JZVideoPlayerManager.getCurrentJzvd().getCurrentUrl() : "")) + "   vid：" + vid);
                break;
            case 7: // 切换视频源
                // A switch event without a URL is ignored entirely, with no record and no log.
                if (args.length == 0)
                    return;
                onChangeSource((String) args[0], monitor);
                // playUrl is updated only after onChangeSource, so the pair and the stall entry
                // both refer to the old URL.
                playUrl = (String) args[0];
                monitor.setActive(true);
                monitor.startRecord(args[0], false);
                break;
            case 5: // ON_AUTOCOMPLETION
                // Natural completion always reports result 1 and ends the monitor.
                monitor.finishRecord(1, true, false);
                finishMonitor(monitor);
                AnalyticsLog.logWithUaTag("VideoEvent", "VideoMonitorCollection-ON_AUTOCOMPLETION" + (args != null && args.length > 0 ? args[0] : (JZVideoPlayerManager.getCurrentJzvd() != null ? JZVideoPlayerManager.getCurrentJzvd().getCurrentUrl() : "")) + "    change play_result:1");
                break;
            case 6: // ON_COMPLETION
                // Example: args [1200L] gives result 1, while [0L], a non-Long value or no args
                // gives 0.
                boolean hasProgress = args.length != 0 && args[0] instanceof Long && (long) args[0] != 0;
                monitor.setPlayResult(hasProgress ? 1 : 0);
                int ret;
                // Example: playState 2 with bufferEnded true gives 3, meaning buffering restarted
                // after an earlier end. playState 1 with bufferEnded true gives 1, and bufferEnded
                // false gives 2. finishRecord's first argument depends only on bufferEnded, and
                // the last one is true only for 3.
                if(playState == 2 && bufferEnded){
                    ret = 3;
                }else{
                    ret = bufferEnded ? 1 : 2;
                }
                // Only the log line depends on the monitor being active; finishing and cleanup
                // always run.
                if (monitor.isActive())
                    AnalyticsLog.logWithUaTag("VideoEvent", "VideoMonitorCollection-ON_COMPLETION   " + (args.length > 0 ? args[0] : "") + "   curUrl:" + (JZVideoPlayerManager.getCurrentJzvd() != null ? JZVideoPlayerManager.getCurrentJzvd().getCurrentUrl() : "") + "    change play_result:" + ret);
                monitor.finishRecord(bufferEnded ? 1 : 2, false, ret == 3);
                finishMonitor(monitor);
                PlayerManager.getInstance().clearUrl();
                break;
            case 9: // ON_ERROR
                playState = 0;
                monitor.setPlayResult(0);
                monitor.finishRecord(0, false, false);
                // Runs before finishMonitor because reset clears sourceHistory, which this check
                // compares against the source count.
                checkAllSourcesTimeout();
                finishMonitor(monitor);
                PlayerManager.getInstance().clearUrl();
                AnalyticsLog.logWithUaTag("VideoEvent", "VideoMonitorCollection-ON_ERROR    " + (args != null && args.length > 0 ? args[0] : (JZVideoPlayerManager.getCurrentJzvd() != null ? JZVideoPlayerManager.getCurrentJzvd().getCurrentUrl() : "")) + "    change play_result:0");
                break;
            case 3: // ON_START_BUFFER
                playState = 2;
                monitor.recordLag();
                AnalyticsLog.logWithUaTag("VideoEvent", "VideoMonitorCollection-ON_START_BUFFER " + (args != null && args.length > 0 ? args[0] : (JZVideoPlayerManager.getCurrentJzvd() != null ? JZVideoPlayerManager.getCurrentJzvd().getCurrentUrl() : "")) + "   vid：" + vid);
                break;
            case 4: // ON_END_BUFFER
                playState = 1;
                bufferEnded = true;
                monitor.updateRangeEndTime();
                Object url = args != null && args.length > 0 ? args[0] : (JZVideoPlayerManager.getCurrentJzvd() != null ? JZVideoPlayerManager.getCurrentJzvd().getCurrentUrl() : "");
                if (url != null) {
                    if (url instanceof String) {
                        // Caches the current video dimensions under the URL, but only when the URL
                        // is a String.
                        ProgressCache.getInstance().putProgress((String) url, JZMediaManager.instance().currentVideoWidth, JZMediaManager.instance().currentVideoHeight);
                    }
                    AnalyticsLog.logWithUaTag("VideoEvent", "VideoMonitorCollection-ON_END_BUFFER   " + url);
                }
                // A completed buffer discards the stall entries collected so far.
                clearCartonLoadings();
                break;
            case 10: // ON_NOT_PREPARED
                monitor.stopMonitoring();
                AnalyticsLog.logWithUaTag("VideoEvent", "VideoMonitorCollection-ON_NOT_PREPARED " + (args != null && args.length > 0 ? args[0] : (JZVideoPlayerManager.getCurrentJzvd() != null ? JZVideoPlayerManager.getCurrentJzvd().getCurrentUrl() : "")));
                break;
            case 8: // ON_RENDER_START
                //第一帧解析成功
                monitor.recordFirstFrame();
                CDNRecord.getInstance().recordFirstFrame(monitor.getStartTime());
                AnalyticsLog.logWithUaTag("VideoEvent", "VideoMonitorCollection-ON_RENDER_START " + (args != null && args.length > 0 ? args[0] : (JZVideoPlayerManager.getCurrentJzvd() != null ? JZVideoPlayerManager.getCurrentJzvd().getCurrentUrl() : "")));
                break;

        }
    }

    /**
     * Registering a vid that already has a monitor keeps the old monitor, but still overwrites
     * reportEnabled.
     */
    public void addMonitor(long themeId, long tab_id, long vid, String refer_from, int position, String cdnType, List<Integer> p2pConfig, boolean isAB, boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
        if (monitors == null) {
            monitors = new HashMap<>();
        }
        if (!monitors.containsKey(vid))
            monitors.put(vid, new VideoDetailMonitor(themeId, tab_id, vid, refer_from, position, cdnType, p2pConfig, isAB));
    }

    /**
     * Adds an entry only when monitor.cartonStartTime is non-zero and at least 1000 ms have passed
     * on the elapsedRealtime clock. Example: start 5000 and now 6500 records 1500 and restarts the
     * timer at now; now 5800 records nothing. A null monitor or empty source is ignored.
     */
    public final void recordCarton(String source, VideoDetailMonitor monitor) {
        if (!TextUtils.isEmpty(source) && monitor != null) {
            long now = SystemClock.elapsedRealtime();
            long interval = now - monitor.cartonStartTime;
            if (monitor.cartonStartTime != 0 && interval >= 1000) {
                if (cartonLoadings == null)
                    cartonLoadings = new ArrayList<>();
                VideoDetailMonitor.Record.CartonLoading cartonLoading = new VideoDetailMonitor.Record.CartonLoading();
                cartonLoading.source = source;
                cartonLoading.interval = interval;
                cartonLoadings.add(cartonLoading);
                monitor.cartonStartTime = SystemClock.elapsedRealtime();
            }
        }
    }

    public final void finishMonitor(VideoDetailMonitor monitor) {
        // The report runs before reset because reset clears the same sourceHistory list that is
        // handed to the monitor.
        monitor.reportAndReset(sourceHistory);
        reset();
        bufferEnded = false;
    }

    /**
     * Clears the per-playback URL, history and CDN state. playState and cartonLoadings are left
     * untouched.
     */
    public final void reset() {
        if (sourceHistory != null)
            sourceHistory.clear();
        playUrl = null;
        CDNRecord.getInstance().setOffset(0L);
        CDNRecord.getInstance().clearVideoInfos();
        uptimeStart = 0;
    }

    /**
     * Expects the player's first data source to be a LinkedHashMap of URLs. If switches plus one
     * equals the number of URLs, every source has been tried, and the timeout text is prefixed to
     * the CDN error message. Example: 3 URLs and 2 recorded switches gives 3 == 3. Failures are
     * printed and otherwise ignored.
     */
    public final void checkAllSourcesTimeout() {
        try {
            Jzvd jzvd = (Jzvd) JZVideoPlayerManager.getCurrentJzvdObject();
            if (jzvd != null) {
                Object[] sources = jzvd.getDataSourceObjects();
                if (sources != null && sources.length > 0) {
                    Object object = sources[0];
                    if (object instanceof LinkedHashMap) {
                        @SuppressWarnings("unchecked")
                        Map<String, String> sourceMap = (LinkedHashMap<String, String>) object;
                        if (sourceHistory != null && sourceHistory.size() + 1 == sourceMap.size()) {
                            CDNRecord.getInstance().setErrorMsg2("VideoConnectionTimeOutException:connection all source time out, " + CDNRecord.getInstance().getErrorMsg());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
