/*
 * Rejects a video over a byte size or duration limit and returns a message stating the limits;
 * images and null items pass.
 */
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.internal.entity.Item;

import sg.selsavik.R;

/**
 * Refuses a video larger than maxSize bytes or longer than maxDuration milliseconds.
 */
public class VideoSizeFilter extends Filter {
    private final long maxSize;
    private final long maxDuration;

    public VideoSizeFilter(long maxSize, long maxDuration) {
        this.maxSize = maxSize;
        this.maxDuration = maxDuration;
    }

    @Override
    public String filter(Context context, Item item) {
        if (item == null || !item.isVideo()) {
            return null;
        }
        if (item.size > maxSize || item.duration > maxDuration) {
            // The limits are shown in whole megabytes and minutes, rounded down: 52428800 bytes
            // and 300000 ms show as 50 and 5.
            return context.getString(R.string.error_video_too_large, maxSize / (1024 * 1024), maxDuration / 60000);
        }
        return null;
    }
}
