/*
 * Process-wide singleton holding one ExoLivePlayer with its layout, context, lifecycle owner and a
 * list of status observers. statusObserver logs each known status code, then forwards the value to
 * every listed observer under a class-level lock. release releases the player, removes the status
 * observers tied to the owner and clears every field.
 */
package app.player5;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import analytics.log.ErrorLogger;

public class LivePlayerManager {
    public Context context;
    public LifecycleOwner owner;
    public List<Observer<Integer>> observers = new ArrayList<>();
    public ExoLivePlayer player;
    public AspectRatioLayout view;

    public Observer<Integer> statusObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable final Integer status) {
            // Unboxing a null status in this switch throws NullPointerException before the try
            // below is reached.
            switch (status) {
                case 0:
                    ErrorLogger.e("LiveExoPlayerManager", "status:kStatusPrepare");
                    break;
                case 2:
                    ErrorLogger.e("LiveExoPlayerManager", "status:kStatusIOError");
                    break;
                case 1:
                    ErrorLogger.e("LiveExoPlayerManager", "status:kStatusRender");
                    break;
                case 3:
                    ErrorLogger.e("LiveExoPlayerManager", "status:kStatusFail");
                    break;
                case 4:
                    // Falls through to an empty default, so nothing else changes for 4.
                    ErrorLogger.e("LiveExoPlayerManager", "status:kStatusBuffing");
                default:
            }
            // A throwable from one observer ends the loop, so the observers after it miss that
            // value. The throwable is printed and not rethrown.
            synchronized (LivePlayerManager.class) {
                try {
                    for (Observer observer : observers) {
                        observer.onChanged(status);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    };


    public static LivePlayerManager getInstance() {
        // The holder class is initialised on first use, which creates the instance lazily.
        return LivePlayerManager.InstanceHolder.INSTANCE;
    }

    /**
     * 获取内部的状态
     */
    public MutableLiveData<Integer> getStatus() {
        // Returns null when there is no player.
        return player != null ? player.getStatus() : null;
    }

    /**
     * 释放内部的播放器
     */
    public void release() {
        if (player != null) {
            // If releasePlayer throws, none of the cleanup below runs.
            player.releasePlayer();
        }
        // The status is read before player is set to null, because it is reached through the
        // player.
        MutableLiveData<Integer> status = getStatus();
        if (status != null) {
            if (owner != null) {
                // Only observers registered with this owner are removed.
                status.removeObservers(owner);
            }
        }
        context = null;
        owner = null;
        observers.clear();
        player = null;
        view = null;

    }

    public static class InstanceHolder {
        public static LivePlayerManager INSTANCE = new LivePlayerManager();
    }

    public LivePlayerManager() {
    }
}
