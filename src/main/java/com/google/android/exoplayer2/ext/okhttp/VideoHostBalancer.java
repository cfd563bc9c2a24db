package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.media4.VideoUrlInfo;

/**
 * Orders video URLs by host for the whole process. Each host starts at Integer.MAX_VALUE and loses
 * one point per updateScore, so hosts reported less often sort first. For example, a host reported
 * twice scores MAX_VALUE - 2 and sorts after a host never reported.
 */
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
            // Sorting happens under the lock because compare adds unseen hosts to the map.
            Collections.sort(list, (l1,l2)-> compare(l1,l2));
        }
    }

    private int compare(VideoUrlInfo  l1, VideoUrlInfo l2){

        int l1Score = 0;

        // Invalid entries and URLs without a host score 0, so they sort last.
        if (l1.isValid()){
            String host = Uri.parse(l1.getUrl()).getHost();

            if (host != null){
                if (!hostHolderMap.containsKey(host)){
                    hostHolderMap.put(host, Integer.MAX_VALUE);
                }
                l1Score = hostHolderMap.get(host);
            }

        }

        int l2Score = 0;

        if (l2.isValid()){

            String host = Uri.parse(l2.getUrl()).getHost();

            if (host != null){
                if (!hostHolderMap.containsKey(host)){
                    hostHolderMap.put(host, Integer.MAX_VALUE);
                }
                l2Score = hostHolderMap.get(host);
            }



        }


        return l2Score - l1Score;
    }

    public  void  updateScore(String url){
        synchronized (this) {
            if (!TextUtils.isEmpty(url)){
                String host = Uri.parse(url).getHost();

                if (host != null){
                    // Hosts that balance has never seen are ignored, so reports made before the
                    // first sort are not counted.
                    if (!hostHolderMap.containsKey(host)){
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
