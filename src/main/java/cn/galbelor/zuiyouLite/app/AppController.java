/*
 * Application class that sets up the app's modules at process start. onCreate runs shared setup in
 * every process and further setup only in the main process, including a background executor task,
 * foreground and background listeners, and an activity-created hook. Request-driven configuration
 * runs either at once on the first launch after install or from the first activity creation while
 * the cold-start flag is set. In the main process initConfigByRequest clears that flag, so later
 * creations skip it. The instance is published through a static field and also serves a cached
 * device ID and package channel.
 */
package cn.galbelor.zuiyouLite.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import abtest.ABTestManager;

import analytics.log.XlogLogger;

import app.dns.HttpDnsResolver;
import app.lifecycle2.AppStateManager;
import app.network3.ApiHostConfig;
import app.noop.NoopHelper;
import app.notification.ChatManager;
import app.player3.VideoPlayer;
import app.player4.VideoPlayerDelegate;
import app.push2.PushManager;
import app.push.work.PullPushScheduler;
import app.sdk.AdSdkInitializer;
import app.video.config.VideoPlayConstants;
import app.net.operator.DeviceUtils;
import app.lifecycle.ActivityTracker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import background.BackgroundTaskManager;

import channel.ChannelReader;

import cn.jzvd.JZVideoPlayerManager;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.AliveModuleBridgeImp;
import cn.galbelor.zuiyouLite.common.ChatDispatcherHolder;
import cn.galbelor.zuiyouLite.common.CalendarTaskStore;
import cn.galbelor.zuiyouLite.common.FeatureFlagProvider;
import cn.galbelor.zuiyouLite.common.LaunchManager;
import cn.galbelor.zuiyouLite.common.MixFeedTabManager;
import cn.galbelor.zuiyouLite.common.NoOpCallbackImpl;
import cn.galbelor.zuiyouLite.common.PushHandler;
import cn.galbelor.zuiyouLite.common.VideoCacheDelegate;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.common.instance.ChatSessionManager;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.common.instance.GooglePlayServiceIdManager;
import cn.galbelor.zuiyouLite.common.instance.SplashConfigManager;
import cn.galbelor.zuiyouLite.common.manager.ActivationReportManager;
import cn.galbelor.zuiyouLite.common.network.alnomex.cache.DohIPCache;
import cn.galbelor.zuiyouLite.crash.CrashDelegate;
import cn.galbelor.zuiyouLite.delegate.AnalyticsDelegate;
import cn.galbelor.zuiyouLite.delegate.AppInitDelegate;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.delegate.EarlyInitDelegate;
import cn.galbelor.zuiyouLite.delegate.PushDelegate;
import cn.galbelor.zuiyouLite.delegate.ShareDelegate;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountManager;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;
import cn.galbelor.zuiyouLite.ui.recommend.ScrollObserver;
import cn.galbelor.zuiyouLite.widget.publisher.emoji.CocoEmojiProvider;

import com.bytedance.boost_multidex.BoostMultiDex;
import com.selsavik.calendar.CalendarManager;
import com.facebook.common.memory.MemoryTrimType;
import com.solvevio.basedatawrapper.chat.manager.ChatInterfaceManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vanniktech.emoji.EmojiManager;

import contextconfig.ContextConfigHelper;

import imageloader.ImageLoaderInit;
import imageloader.MemoryTrimRegistry;

import java.nio.charset.Charset;

import logging.AppLogger;

import memcache.MemoryCacheHolder;

import netkit.Internal;
import netkit.RequestCache;

import net.syrovel.NetworkMonitor;

import notification.LocalPushScheduler;

import featureflags.FeatureFlags;

import process.ProcessMonitor;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import status.cache.WifiDownloadSetting;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class AppController extends BaseApplication implements Account.TokenChangedListener {
    /**
     * Preference read with a default of true and set to false by isFirstInstallStartApp, so only
     * the first launch after install sees true.
     */
    private static final String KEY_IS_FIRST_LOAD_APP = "is_first_load_app";
    /**
     * Stored device ID that deviceID prefers. deviceIDUpdated checks only whether it holds a
     * non-empty value.
     */
    private static final String KEY_UPDATED_DEVICE_ID = "updated_device_id_v2";

    public static final Charset kDataCacheCharsetUTF8 = Charset.forName("UTF-8");

    /**
     * Assigned in onCreate after super.onCreate, so instance() returns null before that point.
     */
    private static AppController sInstance;

    /**
     * Set after the first preloadBeforeEnterApp call, even if doInitAccount threw, so later calls
     * skip the account refresh.
     */
    private static volatile boolean _preloaded = false;

    /**
     * Cached device ID, filled lazily by deviceID or set directly by updateCurrentDid.
     */
    private String mDeviceID;

    /**
     * Main-looper handler, used to delay background cleanup by 100 ms and pull-push scheduling by
     * 10 seconds.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Uptime at construction, which is taken before attachBaseContext and onCreate run.
     */
    public long constructTime = SystemClock.uptimeMillis();
    /**
     * Stays true until initConfigByRequest runs in the main process. In other processes nothing
     * shown clears it.
     */
    boolean isColdStart = true;

    private String _packageChannel;

    public AppController() {
    }

    private void enableBoostMultiDex(Context base) {
        BoostMultiDex.install(base);
    }

    @Override
    public void attachBaseContext(Context base) {
        // The base context is wrapped before being attached, and onConfigurationChanged later
        // refreshes it through ContextConfigHelper.update.
        super.attachBaseContext(ContextConfigHelper.wrap(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Read once here and captured by the activity-created hook below.
        boolean isMainProcess = BaseApplication.isMainProcess();

        sInstance = this;

        Application application = BaseApplication.__getApplication();
        EarlyInitDelegate.init(application, isMainProcess);

        if(isMainProcess){
            // Warms the device ID cache on the io executor so later deviceID calls can take the
            // fast path.
            preloadDeviceID();
            ABTestManager.initAsync();
            AppStorage.getLocalInstance().loadFromDiskCacheInBackground();
            NoopHelper.noop();
            ActivityTracker.getInstance().register(this, MainActivity.class);
        }

        // Runs in every process, unlike the main-process blocks around it.
        AppStorage.scheduleDownloadDirInit();

        CrashReportDelegate.initCrashlytics(application, isMainProcess);

        FeatureFlags.init(BaseApplication.getAppContext());

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        AdSdkInitializer.init(this);

        ShareDelegate.initShare(application, isMainProcess);

        AnalyticsDelegate.initAdjust(application, isMainProcess);

        NetworkSetup.initNetwork(application, isMainProcess);

        cn.jzvd.cache.PlayerManager.getInstance().setPlayer(VideoPlayerDelegate.getInstance());

        Internal.getInstance().setNoopLogImpl(new NoOpCallbackImpl());
        PushManager.setHandler(new PushHandler());
        // The hook acts only while isColdStart is true. Outside the main process the flag is never
        // cleared, so there it runs on every activity creation, and initConfigForController does
        // nothing there.
        ActivityCreateListener listener = ActivityCreateListener.INSTANCE;
        listener.init(application);
        listener.addActivityCreatedLiatener(new ActivityCreateListener.ActivityCreatedListener() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (isAppColdStart()) {
                    initConfigForController(AppController.this, isMainProcess);
                    CrashDelegate.INSTANCE.init(AppController.this);
                }
            }
        });
        if (isMainProcess) {
            RequestCache.init(new cn.jzvd.cache.PendingRequests());
            VideoCacheDelegate.initCache(true);

            ImageLoaderInit.init(this);

            LaunchManager.INSTANCE.init(this);

            cn.galbelor.zuiyouLite.live.LiveAppBridge.install(this);

            ProcessMonitor.getInstance().addListener(new ProcessMonitor.ForegroundListener() {
                @Override
                public void onBackground(long activityCount, long serviceCount, long otherCount) {
                    XlogLogger.logError("AppController", "-VideoPlayW-onBackground----------");
                    ScrollObserver.setsEnterBackground(true);

                    // Cleanup waits 100 ms after the background event. The catch swallows any
                    // Throwable, so one failing step silently skips every step after it.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JZVideoPlayerManager.completeAll();

                                XlogLogger.logInfo("AppController" + VideoPlayConstants.TAG, "enter background stopPlay call JZVideoPlayerManager.completeAll()");

                                // The shared player is paused before it is released.
                                VideoPlayer.getController().pause();
                                VideoPlayer.getController().release();
                                PageRecordQueue.instance.clearPages();


                                BackgroundTaskManager.getInstance().onEnterBackground();
                                ApiHostConfig.INSTANCE.refreshHosts();

                                XlogLogger.flush();
                            } catch (Throwable ignore) {

                            }
                        }
                    }, 100);
                }

                @Override
                public void onForeground(long activityCount, long serviceCount, long otherCount) {
                    XlogLogger.logError("AppController", "-VideoPlayW-onForeground----------");

                    GooglePlayServiceIdManager.INSTANCE.updateGooglePlayServiceId(AppController.this);
                    ScrollObserver.setsEnterBackground(false);

                    DohIPCache.INSTANCE.resetOnForeground();
                }
            });

            // Lets onTokenChanged forward account token changes to ChatManager.
            Account.INSTANCE.registerOnTokenChangedListener(this);
            // Writes both first-load flags as true on every main-process start, not only after
            // install.
            firstStartLoad();
            SoReloadHelper.instance.init();
            initBackground();

            //isFirstInstallStartApp 方法会修改首次安装app状态，改成false
            if (isFirstInstallStartApp()) {
                // On the first launch after install, configuration is requested here rather than
                // from the activity hook. Because this clears isColdStart, the hook then skips its
                // own call.
                initConfigForController(this, isMainProcess);
            }

            firstAccountStartLoad();
            CalendarManager.INSTANCE.setCalendarTaskStore(new CalendarTaskStore());
            PushDelegate.initPushInBackground(application, isMainProcess);
            moduleInjectInit();

            EmojiManager.install(new CocoEmojiProvider());

            AppInitDelegate.initDeferred(this, isMainProcess);
        }
    }

    /**
     * Static entry used by both the activity hook and onCreate; it simply delegates to
     * initConfigByRequest.
     */
    public static void initConfigForController(AppController appController, boolean isMainProcess) {
        appController.initConfigByRequest(isMainProcess);
    }

    @Deprecated
    private void firstStartLoad() {
        AppStorage.getCommonPrefs().edit()
                .putBoolean("key_app_is_first_load", true)
                .putBoolean("key_app_is_first_load_splash", true)
                .apply();
    }

    /**
     * All steps run in order on the io executor. An exception stops the remaining steps and is
     * printed and logged instead of propagating.
     */
    private void initBackground() {
        AppStorage.getExecutor().ioExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpDnsResolver.getInstance().init(getApplicationContext());

                    Account.INSTANCE.reloadUserData();
                    MixFeedTabManager.instance.loadHintShown();

                    //注册网络监控服务
                    NetworkMonitor.register(AppController.this);
                    WebViewCacheInterceptor.Builder builder = new WebViewCacheInterceptor.
                            Builder(BaseApplication.getAppContext());
                    WebViewCacheInterceptorInst.getInstance().init(builder);

                    NetworkMonitor.addListener(new NetworkMonitor.NetworkChangeListener() {
                        @Override
                        public void onNetWorkStateChanged(int state) {
                            cn.jzvd.JZMediaManager.onNetworkChanged();

                            DohIPCache.INSTANCE.resetOnNetChange();
                        }
                    });

                    NetworkMonitor.addListener(WifiDownloadSetting.getInstance());

                    // Every SmartRefreshLayout created afterwards gets its layout tagged with this
                    // default initializer.
                    SmartRefreshLayout.setDefaultRefreshInitializer((@NonNull Context context, @NonNull RefreshLayout layout) -> {
                        layout.getLayout().setTag("close egg");
                    });

                    // Posted from the io thread onto the main handler. After 10 seconds it
                    // schedules or cancels periodic pull-push work according to the config flag at
                    // that moment.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!ConfigDataManager.getInstance().isPullPushDisabled()){
                                PullPushScheduler.INSTANCE.schedulePeriodicWork();
                            } else {
                                PullPushScheduler.INSTANCE.cancelPeriodicWork();
                            }
                        }
                    }, 10_000);

                } catch (Exception e) {
                    e.printStackTrace();
                    XlogLogger.logError("initBackground Exception : ", e.toString());
                }


            }
        });
    }

    /**
     * Does nothing outside the main process. Clearing the cold-start flag first stops the activity
     * hook from triggering this method again.
     */
    private void initConfigByRequest(boolean isMainProcess) {
        if (isMainProcess) {
            XlogLogger.logError("AppController", "initConfigByRequest : excute");
            setAppColdStart();

            preloadBeforeEnterApp();
            ABTestManager.requestConfig(null);
            PushDelegate.initPush(this, isMainProcess);
            ActivationReportManager.INSTANCE.mayReport();

            AppStorage.getLocalInstance().checkUpdate();
            SplashConfigManager.getInstance().fetchConfig();
            ChatSessionManager.getInstance().refreshSessionMembers();
            LocalPushScheduler.schedule(0, this);
            AppStateManager.getInstance().setListener(new FeatureFlagProvider());
        }
    }

    public static AppController instance() {
        return sInstance;
    }

    /**
     * The fast path returns the cached ID without locking. Otherwise the stored preference is
     * used, unless it is empty or equals DeviceUtils.DEFAULT_DEVICE_ID, in which case a generated
     * ID is cached in the field only. Example: with nothing stored, the first call generates an
     * ID, and later calls return it from the cache.
     */
    public String deviceID() {
        if (!TextUtils.isEmpty(mDeviceID)) {
            return mDeviceID;
        }

        synchronized (this) {
            mDeviceID = AppStorage.getCommonPrefs().getString(KEY_UPDATED_DEVICE_ID, null);
            if (TextUtils.isEmpty(mDeviceID) || mDeviceID.equalsIgnoreCase(DeviceUtils.DEFAULT_DEVICE_ID)) {
                mDeviceID = DeviceUtils.generateDeviceId(this);
                return mDeviceID;
            }

            return mDeviceID;
        }
    }

    /**
     * Generated or cached IDs don't count; only a non-empty stored preference makes this true.
     */
    public boolean deviceIDUpdated() {
        return !TextUtils.isEmpty(AppStorage.getCommonPrefs().getString(KEY_UPDATED_DEVICE_ID, null));
    }

    /**
     * The ChannelReader result is used when non-empty, and otherwise "google" is used; reader
     * exceptions are swallowed. Since the field is non-empty after the first call, the reader is
     * consulted only on that first call.
     */
    public String packageChannel() {
        if (!TextUtils.isEmpty(_packageChannel)) {
            return _packageChannel;
        }
        //添加walle渠道
        try {
            _packageChannel = ChannelReader.getChannel(BaseApplication.getAppContext());
            XlogLogger.logDebug("packageChannel", "WalleChannelReader read is : " + _packageChannel);
        } catch (Exception e) {
        }

        if (TextUtils.isEmpty(_packageChannel)) {
            _packageChannel = "google";
        }
        return _packageChannel;
    }

    public void preloadDeviceID() {
        AppStorage.getExecutor().ioExecutor().execute(() -> {
            deviceID();
        });
    }

    /**
     * Refreshes the account token through doInitAccount only while _preloaded is false.
     */
    public void preloadBeforeEnterApp() {
        try {
            if (!_preloaded) {
                doInitAccount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        _preloaded = true;
    }

    private void doInitAccount() {
        AppLogger.INSTANCE.log("doInitAccount", "AccountManager.INSTANCE.refreshToken() ");
        AccountManager.INSTANCE.refreshToken(AccountManager.INSTANCE.TAG_FROM_APP_INIT);
    }

    public boolean isAppColdStart() {
        return isColdStart;
    }

    /**
     * Despite the name, this clears the cold-start flag, so isAppColdStart returns false from then
     * on.
     */
    public void setAppColdStart() {
        isColdStart = false;
    }

    /**
     * Read-and-clear: the first call after install returns true and stores false, and every later
     * call, including after restarts, returns false.
     */
    public boolean isFirstInstallStartApp() {
        boolean isFirstInstall = AppStorage.getCommonPrefs().getBoolean(KEY_IS_FIRST_LOAD_APP, true);
        if (isFirstInstall) {
            AppStorage.getCommonPrefs().edit().putBoolean(KEY_IS_FIRST_LOAD_APP, false).apply();
        }
        return isFirstInstall;
    }

    /**
     * Main process only. The memory cache is cleared on the io executor, while the trim and
     * InputMethodLeakFixer calls run right away on the calling thread.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (BaseApplication.isMainProcess()) {
            try {
                AppStorage.getExecutor().ioExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (MemoryCacheHolder.getCache() != null && MemoryCacheHolder.isEnabled()) {
                                MemoryCacheHolder.getCache().clear();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                MemoryTrimRegistry.getInstance().trim(MemoryTrimType.OnAppBackgrounded);
                InputMethodLeakFixer.fixLeak(BaseApplication.getAppContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void moduleInjectInit() {
        ChatInterfaceManager.INSTANCE.setListener(new ChatDispatcherHolder());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ContextConfigHelper.update(this.getApplicationContext());
    }

    @Override
    public void onTokenChanged() {
        ChatManager.getInstance().onTokenChanged();
    }

    private void firstAccountStartLoad() {
        AliveModuleBridgeImp.markAccountStart();
    }

    /**
     * A non-empty did replaces the cached ID. A null or empty did falls back to deviceID, which
     * keeps any already cached value unchanged.
     */
    public void updateCurrentDid(String did){
        if(!TextUtils.isEmpty(did)){
            mDeviceID = did;
        } else {
            deviceID();
        }
    }
}
