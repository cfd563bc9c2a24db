/*
 * Keeps one tracker per non-empty page key in a shared static map, and reports each PageTimer
 * added to it as a "stay"/"video" event through StatLogger, tagged with that key. addRecord
 * appends and then flushes immediately, so the list normally holds only the record being reported,
 * and flush empties it whether or not the record was sent.
 */
package app.analytics;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.galbelor.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import analytics2.StatLogger;

public class VideoStayTracker {

    /**
     * 存放实例
     */
    public static ConcurrentHashMap<String, VideoStayTracker> instances = new ConcurrentHashMap<>();
    /**
     * 存放所有的 record
     */
    public ArrayList<PageTimer> records;
    public String pageKey;

    public VideoStayTracker() {
        records = new ArrayList<>();
    }

    /**
     * 按 key 获取对应的实例，不存在时创建；key 为空时返回 null
     */
    public static VideoStayTracker getInstance(@NonNull String key) {

        // Null or empty keys return null despite @NonNull, so callers must check the result.
        if (TextUtils.isEmpty(key))
            return null;

        if (null != instances.get(key))
            return instances.get(key);

        VideoStayTracker tracker = new VideoStayTracker();
        tracker.setPageKey(key);

        instances.put(key, tracker);

        // Returns the instance stored in the map rather than the local variable.
        return instances.get(key);
    }

    public void addRecord(PageTimer record) {
        records.add(record);

        flush();
    }

    public final void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    /**
     * 一个 resource 的 record 统计之后就输出
     */
    public final void flush() {
        // Only duration is required: a record with duration 0 is skipped. pid, rid and tid are
        // added only when positive, and st and et are always sent.
        for (PageTimer record : records) {

            HashMap<String, Object> map = new HashMap<>();

            // 这部分的数据一定要写上
            if (record.duration > 0) {
                map.put("remain_time_ms", record.duration);
            } else {
                continue;
            }

            if (!TextUtils.isEmpty(record.key))
                map.put("owner", record.key);

            map.put("st", record.startTime);
            map.put("et", record.endTime);

            if (record.bufferedBytes > 0)
                map.put("pid", record.bufferedBytes);

            if (record.stallCount > 0)
                map.put("rid", record.stallCount);

            if (record.retryCount > 0)
                map.put("tid", record.retryCount);
            StatLogger.statWithContext(BaseApplication.getAppContext(), "stay", "video", pageKey, map);

        }

        // Skipped records are cleared as well, so they are not retried.
        records.clear();
    }
}
