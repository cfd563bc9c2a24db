// Stand-in for the keep-alive SDK (com.garnenix.keeplive, not served by any registry): the foreground
// notification's settings, here only its click listener.
package com.garnenix.keeplive.config;

import alivecore.ForegroundNotificationClickListener;

public class ForegroundNotification {
    private final ForegroundNotificationClickListener clickListener;

    public ForegroundNotification(ForegroundNotificationClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
