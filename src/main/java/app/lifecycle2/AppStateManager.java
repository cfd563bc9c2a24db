/*
 * Singleton that tracks whether the app is in the background and records the uptime when it leaves
 * the background. It also filters JSON events down to the background and foreground actions.
 * setBackground updates the shared state, and isReady combines that state with the feature flag
 * passed to setListener.
 */
package app.lifecycle2;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import feature.FeatureFlag;

/**
 * 判断应用的前后台的服务
 */
public class AppStateManager {

    public static volatile AppStateManager instance;
    public FeatureFlag listener;
    /**
     * app是否处于后台
     */
    public boolean inBackground;
    public long backgroundTime;
    /**
     * 允许处理的事件类型
     */
    public List<String> actions;

    public AppStateManager() {
        actions = new ArrayList<>();
        actions.add("background");
        actions.add("foreground");
    }

    /**
     * Double-checked locking on the volatile field means only one instance is created when threads
     * race on first access.
     */
    public static AppStateManager getInstance() {
        if (instance == null) {
            synchronized (AppStateManager.class) {
                if (instance == null) {
                    instance = new AppStateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 允许处理事件
     *
     * @param jsonObject {"action": "background"}
     */
    public boolean isActionAllowed(JSONObject jsonObject) {
        if (null != jsonObject) {
            try {
                if (null != actions && actions.size() > 0) {
                    String action = jsonObject.getString("action");
                    if (!TextUtils.isEmpty(action)) {
                        return actions.contains(action);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void setListener(FeatureFlag listener) {
        this.listener = listener;
    }

    /**
     * True only while in the background with a listener set whose isEnabled returns true.
     */
    public boolean isReady() {
        if (!inBackground) {
            return false;
        }
        boolean available = null != listener && listener.isEnabled();
        return available && inBackground;
    }

    /**
     * backgroundTime is zero while in the background and holds the uptime in milliseconds of the
     * moment the app left it.
     */
    public void setBackground(boolean background) {
        inBackground = background;
        if (background) {
            backgroundTime = 0;
        } else {
            backgroundTime = SystemClock.uptimeMillis();
        }
    }
}
