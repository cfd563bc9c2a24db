/*
 * Sets up the Adjust SDK for an Android application and passes attribution, ad id and deeplink
 * results on to app code. initialize fills a channel-to-tracker map, builds the config, starts the
 * SDK, and registers lifecycle callbacks that report resume and pause. An attribution result and
 * the Google ad id, which is read asynchronously, meet in sendPendingAttribution. Each callback
 * stores its value and then flushes, so the attribution listener fires only once both are present,
 * whichever arrives last. mainActivityClass and the deeplinkListener field are read only inside
 * initialize, so they must be set before it runs.
 */
package app.analytics2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.adjust.sdk.OnDeviceIdsRead;
import com.solvevio.analytics.adjsut.R;

import analytics2.AnalyticsBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Adjust
 */
public class AdjustTracker extends AnalyticsBase {
    public AdjustConfig adjustConfig;
    public OnAttributionChangedListener attributionListener;
    public Class<?> mainActivityClass;
    public DeeplinkListener deeplinkListener;

    public static Map<String, String> trackerTokens = new HashMap<>();
    public static String newInstallEventKey = "adjust_report_coco_new_install";
    public static String playDurationEventKey = "adjust_report_coco_play_dur_all";
    public static String play10MinEventKey = "adjust_report_coco_play_10_mins";
    public static String play20MinEventKey = "adjust_report_coco_play_20_mins";
    public static String play30MinEventKey = "adjust_report_coco_play_30_mins";

    /**
     * Reports resume and pause to Adjust for each activity whose exact runtime class differs from
     * activityClass; a subclass of it still counts as different. A null activityClass means every
     * activity is reported.
     */
    public static final class ActivityPauseTracker implements Application.ActivityLifecycleCallbacks {
        public Class<?> activityClass;

        public ActivityPauseTracker(Class<?> activityClass) {
            this.activityClass = activityClass;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity.getClass() != activityClass) {
                Adjust.onResume();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity.getClass() != activityClass) {
                Adjust.onPause();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    public void initialize(Application application, String channel) {
        registerTrackerTokens();
        final String appToken = application.getString(R.string.adjust_dev_key);
        final String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        adjustConfig = new AdjustConfig(application, appToken, environment);
        adjustConfig.setLogLevel(LogLevel.VERBOSE);
        // A channel found in the map, such as "vivo", sets its token as the default tracker. An
        // empty or unknown channel leaves the SDK default untouched.
        if (!TextUtils.isEmpty(channel) && trackerTokens.size() > 0) {
            String token = trackerTokens.get(channel);
            if (!TextUtils.isEmpty(token)) {
                adjustConfig.setDefaultTracker(token);
            }
        }
        adjustConfig.setOnAttributionChangedListener(new OnAttributionChangedListener(){
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                // The attribution is parked here and goes out now only if the ad id is already
                // known; otherwise the ad id callback delivers it later.
                if(attribution != null){
                    setPendingAttribution(AdjustTracker.this, attribution);
                    flushAttribution(AdjustTracker.this);
                }
            }
        });
        Adjust.onCreate(adjustConfig);
        // The listener is captured once here, so assigning the field after initialize does not
        // change this wiring.
        final DeeplinkListener listener = deeplinkListener;
        if (listener != null) {
            adjustConfig.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
                @Override
                public boolean launchReceivedDeeplink(Uri deeplink) {
                    return listener.launchReceivedDeeplink(deeplink);
                }
            });
        }
        // Storing the ad id and then flushing lets an attribution that is already parked go out as
        // soon as both values exist.
        Adjust.getGoogleAdId(application, new OnDeviceIdsRead(){
            @Override
            public void onGoogleAdIdRead(String googleAdId) {
                setGoogleAdId(googleAdId);
                flushAttribution(AdjustTracker.this);
            }
        });
        application.registerActivityLifecycleCallbacks(new ActivityPauseTracker(mainActivityClass));
        // The map is emptied after use, so outside initialize it is empty until
        // registerTrackerTokens refills it.
        trackerTokens.clear();
    }

    /**
     * Clears the map first, so repeated calls leave no stale entries.
     */
    public void registerTrackerTokens() {
        trackerTokens.clear();
        trackerTokens.put("axismobi", "b3gfuq7");
        trackerTokens.put("wap", "6vw5wq3");

        trackerTokens.put("occuad", "2zpmyy9");
        trackerTokens.put("vivo", "tst7ohg");
        trackerTokens.put("occuad_apk_install", "5t9ic8w");

        trackerTokens.put("coin_invitation_install", "f4zxyya");

        trackerTokens.put("filex_dsp_install", "cy37btu");
        trackerTokens.put("filex_install_apk", "n8y8i2i");
    }

    public AdjustAttribution pendingAttribution = null;
    /**
     * Shared by all instances, while pendingAttribution belongs to one instance; while it is
     * empty, delivery is held back.
     */
    public static String googleAdId = "";
    /**
     * Skips the call when the token is empty or the context is null.
     */
    public static void setPushToken(String token, Context context){
        if(!TextUtils.isEmpty(token) && context != null){
            Adjust.setPushToken(token, context);
        }
    }

    /**
     * Delivers the parked attribution once and clears it, so a second flush does nothing. It
     * returns early while the attribution, the listener or the ad id is missing.
     */
    public final void sendPendingAttribution() {
        if(pendingAttribution == null || attributionListener == null || TextUtils.isEmpty(googleAdId)){
            return;
        }
        attributionListener.onAttributionChanged(this.pendingAttribution);
        this.pendingAttribution = null;
    }

    public void setMainActivityClass(Class<? extends android.app.Activity> clazz) {
        mainActivityClass = clazz;
    }

    public void setAttributionListener(OnAttributionChangedListener listener) {
        attributionListener = listener;
    }

    /**
     * Reads adjustConfig directly, so calling it before initialize throws NullPointerException.
     */
    public void setDeeplinkListener(final DeeplinkListener listener) {
        adjustConfig.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
            @Override
            public boolean launchReceivedDeeplink(Uri deeplink) {
                return listener.launchReceivedDeeplink(deeplink);
            }
        });
    }

    public interface DeeplinkListener {
        boolean launchReceivedDeeplink(Uri deeplink);
    }

    public static String setGoogleAdId(String adid){
        googleAdId = adid;
        return googleAdId;
    }

    public static String getGoogleAdId(){
        return googleAdId;
    }

    public static AdjustAttribution setPendingAttribution(AdjustTracker adc, AdjustAttribution attribution){
        adc.pendingAttribution = attribution;
        return adc.pendingAttribution;
    }

    public static void flushAttribution(AdjustTracker adc){
        adc.sendPendingAttribution();
    }

    /**
     * Only 10, 20 and 30 map to events; any other minute, such as 15, sends nothing. It calls
     * Adjust directly, so EventTracker.trackingEnabled does not gate it.
     */
    public static void trackPlayMilestone(int minute) {
        AdjustEvent milestoneEvent = null;
        if (minute == 10) {
            milestoneEvent = new AdjustEvent("3uu0lf");
        } else if (minute == 20) {
            milestoneEvent = new AdjustEvent("hfmwhn");
        } else if (minute == 30) {
            milestoneEvent = new AdjustEvent("g0z73c");
        }
        if (milestoneEvent != null) {
            Adjust.trackEvent(milestoneEvent);
        }
    }
}
