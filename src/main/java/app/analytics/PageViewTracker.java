/*
 * Provides one shared tracker that collects image ResourceTimers and video PlaybackTimers and
 * reports them as "view" events through StatLogger. Unlike the stay trackers, adding a record does
 * not report it; records accumulate until flushAll, flushImages or flushVideos runs. pageKey is
 * sent as it stands, so it is null if setPageKey was never called.
 */
package app.analytics;

import android.text.TextUtils;

import cn.galbelor.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;

import analytics2.StatLogger;

public class PageViewTracker {

    /**
     * INSTANCE is created when this holder class is first initialised, which the JVM does once.
     * The public constructor still allows other instances that do not share these lists.
     */
    public static class SingletonHolder {
        public static final PageViewTracker INSTANCE = new PageViewTracker();

        public static PageViewTracker getInstance() {
            return INSTANCE;
        }
    }

    public static PageViewTracker getInstance() {
        return SingletonHolder.getInstance();
    }

    public PageViewTracker() {
        imageRecords = new ArrayList<>();
        videoRecords = new ArrayList<>();
    }

    /**
     * 存放所有的 image record
     */
    public ArrayList<ResourceTimer> imageRecords;

    /**
     * The record stays queued until flushImages runs.
     */
    public void addImageRecord(ResourceTimer record) {
        imageRecords.add(record);
    }


    /**
     * 存放所有的 video record
     */
    public ArrayList<PlaybackTimer> videoRecords;

    /**
     * The record stays queued until flushVideos runs.
     */
    public void addVideoRecord(PlaybackTimer record) {
        videoRecords.add(record);
    }

    /**
     * Images are reported before videos, and each list is cleared by its own flush.
     */
    public void flushAll() {
        // 先输出图片统计，再输出视频统计
        flushImages();

        flushVideos();
    }

    public String pageKey;

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    /**
     * 一个 resource 的 record 统计之后就输出
     */
    public final void flushImages() {
        // resourceId and duration must both be positive or the record is skipped. imgs_fmt is
        // always sent from source, even when it is null or zero.
        for (ResourceTimer record : imageRecords) {
            HashMap<String, Object> map = new HashMap<>();

            // 这部分的数据一定要写上
            if (record.resourceId > 0) {
                map.put("imageId", record.resourceId);
            } else {
                continue;
            }

            if (record.duration > 0) {
                map.put("remain_time_ms", record.duration);
            } else {
                continue;
            }


            if (!TextUtils.isEmpty(record.eventName))
                map.put("owner", record.eventName);

            map.put("st", record.startTime);
            map.put("et", record.endTime);
            map.put("imgs_fmt", record.source);
            if (record.totalBytes > 0)
                map.put("pid", record.totalBytes);
            if (record.retryCount > 0)
                map.put("rid", record.retryCount);
            if (record.lastProgress > 0)
                map.put("tid", record.lastProgress);
            StatLogger.statWithContext(BaseApplication.getAppContext(), "view", "image", pageKey, map);

        }

        imageRecords.clear();
    }

    /**
     * Three values are required: totalBytes, sent as video_id; expectedSize, sent as videodur_ms;
     * and elapsedMillis, sent as playdur_ms. For example, totalBytes 9, expectedSize 30000 and
     * elapsedMillis 0 means the record is skipped.
     */
    public final void flushVideos() {
        for (PlaybackTimer record : videoRecords) {
            HashMap<String, Object> map = new HashMap<>();

            // 这部分的数据一定要写上
            if (record.totalBytes > 0) {
                map.put("video_id", record.totalBytes);
            } else {
                continue;
            }

            // 视频的总时长
            if (record.expectedSize > 0) {
                map.put("videodur_ms", record.expectedSize);
            } else {
                continue;
            }

            // 当前视频播放的时长
            if (record.elapsedMillis > 0) {
                map.put("playdur_ms", record.elapsedMillis);
            } else {
                continue;
            }

            if (!TextUtils.isEmpty(record.key)) {
                map.put("owner", record.key);
            }

            // 统计播放的类型
            map.put("play_type", 0);
            map.put("page", "mediabrowse");

            map.put("st", record.createdAt);
            map.put("et", record.lastUpdate);

            if (record.bufferedMillis > 0)
                map.put("pid", record.bufferedMillis);

            if (record.seekCount > 0)
                map.put("rid", record.seekCount);

            if (record.bitrate > 0)
                map.put("tid", record.bitrate);
            StatLogger.statWithContext(BaseApplication.getAppContext(), "view", "video", pageKey, map);

        }

        // Skipped video records are also dropped here.
        videoRecords.clear();
    }
}
