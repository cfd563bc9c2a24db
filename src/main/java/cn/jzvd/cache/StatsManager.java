/*
 * Keeps a shared map from a normalized url to the PlaybackStats created for it, and init starts
 * NetSpeedMonitor once.
 */
package cn.jzvd.cache;

import android.net.Uri;

import monitor.NetSpeedMonitor;

import java.util.HashMap;

public class StatsManager {

    public boolean initialized = false;
    public static StatsManager instance = new StatsManager();
    public static volatile HashMap<String, PlaybackStats> statsMap = new HashMap<>();

    public static StatsManager getInstance(){
        return instance;
    }

    public final String normalizeUrl(String url){
        Uri parsedUrl = Uri.parse(url);
        // An empty url (a video with no playable url) has no host to split at.
        if (parsedUrl != null && parsedUrl.getHost() != null){
            String host = parsedUrl.getHost();
            String[] split = parsedUrl.toString().split(host);
            if (split.length > 1 && !split[1].startsWith(":")){
                url = parsedUrl.getPath();
            }
        }
        return url;
    }

    public void init(){
        if (initialized) {
            return;
        }
        initialized = true;
        NetSpeedMonitor.getInstance().start();
        NetSpeedMonitor.getInstance().setSpeedListener(new NetSpeedMonitor.SpeedListener() {

        });
    }
    public synchronized void putVideoStats(String url, long pid, long vid) {
        synchronized (statsMap) {
            if (url == null)
                return;
            // The stats keep the url as given while the map key is the normalized form, so two
            // portless urls that differ only in host share one key and the later put replaces the
            // earlier.
            PlaybackStats stats = new PlaybackStats(url);
            stats.putStat("pid", pid);
            stats.putStat("vid", vid);
            url = normalizeUrl(url);
            statsMap.put(url, stats);
        }
    }
}
