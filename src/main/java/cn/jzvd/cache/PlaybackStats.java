/*
 * Holds one playback's metrics as a key-to-value map. The constructor seeds it with a wall-clock
 * start time and zeroed counters and timestamps, and putStat then adds or overwrites entries under
 * a lock on that map.
 */
package cn.jzvd.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlaybackStats {
    public HashMap<String, Object> stats = new HashMap<>();
    public List<String> extraKeys = new ArrayList<>();
    public String videoUrl;

    public PlaybackStats(String videoUrl){
        stats.clear();
        stats.put("v_start_timestamp", System.currentTimeMillis());
        stats.put("v_firstframe_timestamp", 0L);
        stats.put("v_total_buffer_count", 0);
        stats.put("v_total_buffer_time", 0L);
        stats.put("v_change_source_count", 0);
        stats.put("v_exit_timestamp", 0L);
        // A null url keeps the seeded entries but sets neither videoUrl nor the video_url entry.
        if (videoUrl == null){
            return;
        }
        this.videoUrl = videoUrl;

        stats.put("video_url", videoUrl);
    }

    public void putStat(String key, Object value){
        if (key == null || value == null)
            return;
        synchronized (stats){
            stats.put(key, value);
        }
    }
}
