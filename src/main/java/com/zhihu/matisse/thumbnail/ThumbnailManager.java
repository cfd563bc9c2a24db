package com.zhihu.matisse.thumbnail;

import android.content.Context;

/**
 * Keeps the picker's thumbnail state for the app, made once with the application context.
 */
public final class ThumbnailManager {
    private static volatile ThumbnailManager instance;

    private final Context context;

    private ThumbnailManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ThumbnailManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ThumbnailManager.class) {
                if (instance == null) {
                    instance = new ThumbnailManager(context);
                }
            }
        }
        return instance;
    }
}
