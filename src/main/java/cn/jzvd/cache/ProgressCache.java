/*
 * Keeps a saved playback position per url in a lazily created shared instance: putProgress records
 * a current/total pair and takeProgress hands it back once, deleting it.
 */
package cn.jzvd.cache;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ProgressCache {
    public static ProgressCache instance;

    public static ProgressCache getInstance() {
        if (instance == null) {
            synchronized (ProgressCache.class) {
                if (instance == null) {
                    instance = new ProgressCache();
                }
            }
        }
        return instance;
    }


    // key url
    // value 进度
    public Map<String, ProgressInfo> progressMap = new HashMap<>();

    public ProgressInfo takeProgress(String url){
        ProgressInfo progressInfo  = null;
        if (progressMap !=null && !progressMap.isEmpty() && !TextUtils.isEmpty(url)){
            progressInfo = progressMap.get(url);
            // Removal makes each saved position single-use, so a second take for the same url
            // returns null.
            progressMap.remove(url);
        }
        return progressInfo;
    }

    public void putProgress(String url,int current ,int total){
        // Zero or negative values, e.g. current 0, are not stored, and a later valid put for the
        // same url replaces the old pair.
        if (progressMap !=null && !TextUtils.isEmpty(url) && current>0 && total>0){
            ProgressInfo progressInfo = new ProgressInfo();
            progressInfo.current=current;
            progressInfo.total=total;
            progressMap.put(url,progressInfo);
        }
    }

    public class ProgressInfo{
        public int current;
        public int total;
    }
}
