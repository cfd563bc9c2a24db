package app.network2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.net.operator.NetworkState;

import cn.jzvd.cache.SpeedCache;

import app.cdn.CdnPreheater;

import app.comment.CommentManager;

import app.lifecycle.ActivityTracker;

import app.geo.IpLocator;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * On a usable network this preheats the CDN and retries pending comments, and refreshes IP
     * location only while the app is in the foreground. Otherwise it clears SpeedCache. The network
     * type is refreshed in both cases.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                activeNetworkInfo.getType();
                CdnPreheater.startPreheat(null);
                CommentManager.getInstance().retrySending();
                if (!ActivityTracker.inForeground) {
                    IpLocator.getInstance().refresh();
                }
            } else {
                SpeedCache.getInstance().clear();
            }
            NetworkState.refreshNetworkType();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
