/*
 * Caches a download speed in KB/s per url, each stamped with SystemClock.elapsedRealtime(), in an
 * insertion-ordered map held by a lazily created shared instance. markStart, putSpeed and
 * updateSpeed write entries, and each write ends in trimCache, which caps the map at maxSize and
 * drops entries older than expireMillis. getSpeed reads a url's entry or, when that url is the one
 * VideoCacheListener reports as playing, derives a speed from its samples; getAverageSpeed
 * averages whatever is still fresh.
 */
package cn.jzvd.cache;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.jzvd.VideoCacheListener;
import cn.jzvd.data.NetInternetSpeed;
import record.SpeedRecord;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SpeedCache {

    public static volatile SpeedCache instance;

    public static SpeedCache getInstance() {
        if (instance == null) {
            synchronized (SpeedCache.class) {
                if (instance == null) {
                    instance = new SpeedCache();
                }
            }
        }
        return instance;
    }

    // 缓存10分钟
    public static long expireMillis = 10 * 60 * 1000;
    // 最大容量
    public static int maxSize = 10;

    // 存放速度
    // <key , <缓存时间戳 - 速度>>
    public Map<String, SpeedRecord> speedMap = new LinkedHashMap<>();

    /**
     * Sums bytes and milliseconds over all samples, so 512000 bytes over 2000 ms gives 512000 *
     * 1000 / 2000 / 1024 = 250, while a total span of 100 ms or less yields 0.
     */
    public long calculateSpeed(List<NetInternetSpeed> speedList) {
        long totalSpeed = 0;
        long totalTimeDelta = 0L;
        for (NetInternetSpeed netInternetSpeed : speedList) {
            totalSpeed += netInternetSpeed.bytesTransferred;
            totalTimeDelta += netInternetSpeed.timeDelta;
        }
        // 因为timeDelta是毫秒的 所以需要除以1000, 结果为 kb/s
        if (totalTimeDelta <= 100) {
            return 0;
        }
        return  (totalSpeed * 1000 / totalTimeDelta / 1024);
    }

    // 清空缓存
    public void clear() {
        if (speedMap != null && speedMap.size() > 0) {
            speedMap.clear();
        }
    }

    /**
     * Prunes expired entries while summing, then divides by the entries left using integer
     * division; entries placed by markStart count as speed 0 and pull the average down.
     */
    public long getAverageSpeed() {
        try {
            long totalSpeed = 0;
            if (speedMap != null && speedMap.size() > 0) {
                Iterator<Map.Entry<String, SpeedRecord>> iterator = speedMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, SpeedRecord> next = iterator.next();
                    SpeedRecord value = next.getValue();
                    // 清除过期的缓存
                    if ((SystemClock.elapsedRealtime() - value.recordTime) > expireMillis) {
                        iterator.remove();
                    } else {
                        totalSpeed += value.speed;
                    }
                }
                if (speedMap.size() > 0) {
                    return totalSpeed / speedMap.size();
                }
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    // 获得当前的速度
    // 0 失败， -1 地址改变， -2 没有采样且未卡顿
    public int getSpeed(String url, boolean order) {
        try {
            // An empty map gives 0 here before the listener's samples are consulted at all.
            if (speedMap != null && speedMap.size() > 0) {
                SpeedRecord speedRecord = speedMap.get(url);
                if (speedRecord != null) {
                    // A stored entry wins even when it is the 0 placed by markStart.
                    return (int) (speedRecord.speed);
                }
                String currPlayUrl = VideoCacheListener.getInstance().getPlayUrl();
                if (TextUtils.isEmpty(currPlayUrl) || !currPlayUrl.equals(url)) {
                    return -1;
                }

                List<NetInternetSpeed> samples = VideoCacheListener.getInstance().getSpeedSamples();
                if (samples != null && samples.size() > 0) {
                    // The long result is narrowed to int and cached, so the next call for this url
                    // returns it from the map.
                    int speed = (int) calculateSpeed(samples);
                    putSpeed(url, speed);
                    if (order) {
                        VideoCacheListener.getInstance().stopRecording();
                    }
                    return speed;
                }
                if (!VideoCacheListener.getInstance().isStalled()) {
                    return -2;
                }
                return 0;
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    // 为开始的记录速度设置开始的时间
    public void markStart(String url) {
        if (speedMap != null) {
            long recordTime = SystemClock.elapsedRealtime();
            // Re-putting an existing url keeps its place in the LinkedHashMap insertion order
            // while resetting its time and setting its speed to 0.
            speedMap.put(url, new SpeedRecord(recordTime, 0));
            trimCache();
        }
    }

    public void updateSpeed(String url, List<NetInternetSpeed> speedList) {
        try {
            // Two or fewer samples are skipped, and a non-positive result leaves any earlier entry
            // for the url untouched.
            if (speedMap == null || TextUtils.isEmpty(url) || speedList == null || speedList.size() <= 2) {
                return;
            }
            long speed = calculateSpeed(speedList);
            if (speed <= 0) {
                return;
            }
            putSpeed(url, speed);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void putSpeed(String url, long speed) {
        long recordTime = SystemClock.elapsedRealtime();
        SpeedRecord value = new SpeedRecord(recordTime, speed);
        speedMap.put(url, value);
        trimCache();
    }

    public final void trimCache() {
        try {
            // Walks from the oldest insertion, removing entries while the map is over maxSize and
            // after that only expired ones; with 11 fresh entries, only the first goes.
            if (speedMap.size() > maxSize) {
                Iterator<Map.Entry<String, SpeedRecord>> iterator = speedMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, SpeedRecord> next = iterator.next();
                    SpeedRecord value = next.getValue();
                    if (speedMap.size() > maxSize || SystemClock.elapsedRealtime() - value.recordTime > expireMillis) {
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
