/*
 * Keeps one tracker per non-empty page key in a shared static map, and turns each ResourceTimer
 * added to it into a "stay"/"image" event sent through StatLogger, tagged with that key. addRecord
 * appends and then flushes at once, so the list normally holds only the record being reported.
 */
package app.analytics;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.galbelor.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import analytics2.StatLogger;

public class ImageStayTracker {

    /**
     * 存放实例
     */
    public static ConcurrentHashMap<String, ImageStayTracker> instances = new ConcurrentHashMap<>();

    /**
     * 存放所有的 record
     */
    public ArrayList<ResourceTimer> records;

    public String pageKey;

    public ImageStayTracker() {
        records = new ArrayList<>();
    }

    /**
     * 按 key 获取对应的实例，不存在时创建；key 为空时返回 null
     */
    public static ImageStayTracker getInstance(@NonNull String key) {

        // Null or empty keys return null despite @NonNull, so callers must check the result.
        if (TextUtils.isEmpty(key))
            return null;

        if (null != instances.get(key))
            return instances.get(key);

        ImageStayTracker tracker = new ImageStayTracker();
        tracker.setPageKey(key);

        instances.put(key, tracker);


        // Returns the instance stored in the map rather than the local variable.
        return instances.get(key);
    }

    public void addRecord(ResourceTimer record) {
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
        // A record is sent only if lastEventTime and duration are both positive: lastEventTime 3
        // with duration 0 is skipped. st and et are always sent, while pid, rid and tid are sent
        // only when positive.
        for (ResourceTimer record : records) {

            HashMap<String, Object> map = new HashMap<>();

            // 这部分的数据一定要写上
            if (record.lastEventTime > 0) {
                map.put("img_cnt", record.lastEventTime);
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
            if (record.totalBytes > 0)
                map.put("pid", record.totalBytes);
            if (record.retryCount > 0)
                map.put("rid", record.retryCount);
            if (record.lastProgress > 0)
                map.put("tid", record.lastProgress);
            StatLogger.statWithContext(BaseApplication.getAppContext(), "stay", "image", pageKey, map);
        }

        // Skipped records are cleared along with the sent ones, so they are never reported later.
        records.clear();
    }
}
