/*
 * Process-wide singleton that reorders candidate video URLs by a per-host score held in
 * hostHolderMap. A host enters the map at Integer.MAX_VALUE the first time compare sees it, and
 * each updateScore call for a known host lowers its score by one. balance sorts highest score
 * first, and both public methods lock the instance, so the map is only touched under that lock.
 */
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.media4.VideoUrlInfo;

public class VideoHostBalancer {

    private static final VideoHostBalancer ourInstance = new VideoHostBalancer();

    private Map<String, Integer> hostHolderMap  = new HashMap<>();

    public static VideoHostBalancer getInstance() {
        return ourInstance;
    }

    private VideoHostBalancer() {

    }

    public void balance(List<VideoUrlInfo>  list){
        synchronized (this) {
            Collections.sort(list, (first,second)-> compare(first,second));
        }
    }

    /**
     * Entries that are invalid or whose URL has no host score 0, so they sort after any host whose
     * score is still positive. For example, a host lowered twice (MAX_VALUE - 2) sorts after a new
     * host at MAX_VALUE.
     */
    private int compare(VideoUrlInfo  first, VideoUrlInfo second){

        int firstScore = 0;

        if (first.isValid()){
            String host = Uri.parse(first.getUrl()).getHost();

            if (host != null){
                if (!hostHolderMap.containsKey(host)){
                    hostHolderMap.put(host, Integer.MAX_VALUE);
                }
                firstScore = hostHolderMap.get(host);
            }

        }

        int secondScore = 0;

        if (second.isValid()){

            String host = Uri.parse(second.getUrl()).getHost();

            if (host != null){
                if (!hostHolderMap.containsKey(host)){
                    hostHolderMap.put(host, Integer.MAX_VALUE);
                }
                secondScore = hostHolderMap.get(host);
            }



        }


        return secondScore - firstScore;
    }

    public  void  updateScore(String url){
        synchronized (this) {
            if (!TextUtils.isEmpty(url)){
                String host = Uri.parse(url).getHost();

                if (host != null){
                    if (!hostHolderMap.containsKey(host)){
                        // Hosts never seen by compare are ignored, so scores exist only for hosts
                        // that have already been sorted.
                        return;
                    }

                    int score = hostHolderMap.get(host);
                    score = score - 1;

                    hostHolderMap.put(host, score);

                }
            }
        }
    }

}
