/*
 * Measures playing time in milliseconds of Clock.DEFAULT's elapsed realtime, adding each
 * start-to-pause span to watchTime; ballback ends a span without adding it, and resetTimer clears
 * the sum.
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.util.Clock;

public class StopWatch {

    private final Clock clock;

    private int watchTime =0;
    private Long startTime =  Long.valueOf(-1);
    private boolean working = false;


    public StopWatch() {
        clock = Clock.DEFAULT;
    }


    /**
     * 启动计时器
     */
    public void startTimer() {
        // A second start while running is ignored, so the span keeps its first start time.
        if (!working) {
            working = true;
            startTime = clock.elapsedRealtime();
        }
    }

    /**
     * 暂停计时器
     */
    public void pauseTimer() {
        if (working) {
            // Example: started at 1000 and paused at 1600 adds 600.
            watchTime += clock.elapsedRealtime() - startTime;
            working = false;
        }
    }

    //回调后停止计时，不累计本次时长
    public void ballback(){
        if(working){
            working = false;
        }
    }

    /**
     * 重置计时器
     */
    public void resetTimer() {
        working = false;
        watchTime = 0;
    }

    public int getWatchTime() {
        return watchTime;
    }

    /**
     * 返回自上次启动以来的时间，用int类型返回
     * @return  运行的时间
     */
    public int periodTime(){
        // Counts from the last start even after a pause or reset, because neither clears
        // startTime.
        return (int) (clock.elapsedRealtime() - startTime);
    }
    public boolean isWork(){
        return working;
    }
}
