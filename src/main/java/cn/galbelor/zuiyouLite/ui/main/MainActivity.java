/*
 * Runs the app's main tabbed screen: a ViewPager2 of four pages switched only through a five-slot
 * bottom TabIndicator, where slot 2 opens publish options instead of a page. onCreate finds the
 * content root, builds the tabs, handles the launch intent and web app links, and starts
 * background work plus staggered delayed setup on a main-thread Handler and idle handlers.
 * EventBus subscribers switch tabs, show dialogs and manage the upload view, and several of them
 * act only while isResume is set between onResume and onPause. The static CUR_PAGE_INDEX, root and
 * uploadView are shared across these paths, and root must be set before the tab and login
 * callbacks can use it.
 */
package cn.galbelor.zuiyouLite.ui.main;


import livebus.LiveDataBus;
import sg.selsavik.R;

import status.cache.DownloadManagerHelper;

import app.notify.store.NotifyRecordStore;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.event.EventPlayError;
import cn.jzvd.event.EventRecordCronetLog;
import cn.melsania.push.pushdereplication.PullPushDataHelper;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.analytics.savedevice.DeviceReporter;
import cn.galbelor.zuiyouLite.analytics.storage.StorageReporter;
import cn.galbelor.zuiyouLite.api.ads.AdsConfigManager;
import cn.galbelor.zuiyouLite.app.AppController;
import cn.galbelor.zuiyouLite.app.OpenActivityUtils;
import cn.galbelor.zuiyouLite.common.AliveModuleBridgeImp;
import cn.galbelor.zuiyouLite.common.DownloadTipDialog;
import cn.galbelor.zuiyouLite.common.LocalLocationManager;
import cn.galbelor.zuiyouLite.common.PushHandler;
import cn.galbelor.zuiyouLite.common.VideoCacheDelegate;
import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.common.instance.BannerConfigManager;
import cn.galbelor.zuiyouLite.common.instance.CacheCleaner;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.common.instance.ForceUpdateManager;
import cn.galbelor.zuiyouLite.common.instance.MeTabItemsManager;
import cn.galbelor.zuiyouLite.common.instance.SelectGenderDlgManager;
import cn.galbelor.zuiyouLite.common.instance.SelectMoreInfoDlgManager;
import cn.galbelor.zuiyouLite.common.network.alnomex.cache.DohPerformanceCache;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.delegate.GoogleAdHelper;
import cn.galbelor.zuiyouLite.draft.UploadView;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountManager;
import cn.galbelor.zuiyouLite.feature.account.activity.AccountActivityManager;
import cn.galbelor.zuiyouLite.feature.account.activity.GuestPrivilegeManager;
import cn.galbelor.zuiyouLite.feature.history.HistoryManager;
import cn.galbelor.zuiyouLite.json.ExplainUrlModel;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.dialog.CommonDialog;
import cn.galbelor.zuiyouLite.ui.dialog.PublishOptionDialog;
import cn.galbelor.live.ui.activity.ActivityLivePublish;
import j.e.d.y.n.PublishEvent;
import common.live.core.bridge.ApiClient;
import cn.galbelor.zuiyouLite.ui.discovery.DiscoveryTabFragment;
import cn.galbelor.zuiyouLite.ui.home.HomeMarkerEvent;
import cn.galbelor.zuiyouLite.ui.home.HomeTabFragment;
import cn.galbelor.zuiyouLite.ui.home.ResumeEvent;
import cn.galbelor.zuiyouLite.ui.home.SwitchTabEvent;
import cn.galbelor.zuiyouLite.ui.home.SwitchToVideoEvent;
import cn.galbelor.zuiyouLite.ui.main.dialog.LikeLoginDialogFragment;
import cn.galbelor.zuiyouLite.ui.main.dialog.LoginDialogHelper;
import cn.galbelor.zuiyouLite.ui.main.dialog.ReplyFragmentDialog;
import cn.galbelor.zuiyouLite.ui.publish.edit.CutSingleFileManager;
import cn.galbelor.zuiyouLite.ui.recommend.videotab_fullscreen.VideoFullScreenHelper;
import cn.galbelor.zuiyouLite.ui.webview.WebActivity;
import cn.galbelor.zuiyouLite.widget.LikeHintView;
import cn.galbelor.zuiyouLite.widget.LongClickLikeHintPopup;
import cn.galbelor.zuiyouLite.widget.MmkvBoolStore;
import cn.galbelor.zuiyouLite.widget.TabIndicator;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;
import cn.galbelor.zuiyouLite.widget.dialog.ViolationHintDialog;
import cn.galbelor.zuiyouLite.widget.publisher.collectImage.CollectImagePresenter;
import cn.galbelor.zuiyouLite.widget.publisher.collectImage.CollectImageSession;

import androidx.viewpager2.widget.ViewPager2;
import com.google.android.exoplayer2.ext.okhttp.DataSourceCache;
import com.liulishuo.filedownloader.exception.FileDownloadNetworkPolicyException;
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException;

import abtest.ApiHostConfig;
import abtest.OkHttpPlayConfig;

import app.account2.AccountDetail;
import app.analytics.click.ClickTracker;
import app.comment.CommentManager;
import app.decoder2.DecoderSelectHelper;
import app.hometab.HomeTabTracker;
import events.DiscoveryShownEvent;
import app.messages.ShowLikeHintEvent;
import app.messages.ShowUpdateAlertEvent;
import events.JumpToDiscoveryEvent;
import app.messages.DownloadErrorEvent;
import events.ResetUnreadMsgEvent;
import app.messages.NotifyReplyClickEvent;
import app.messages.UnregisterEvent;
import app.messages.PermissionGrantedEvent;
import app.network2.NetworkChangeReceiver;
import app.notification.PushClickIntentHelper;
import app.player3.VideoPlayer;
import app.galronex.GalroNexHelper;
import app.push.OfficialChatManager;
import app.push.work.PullPushScheduler;
import app.superlike.SuperlikeOverlay;
import app.web.params.WebRequest;
import app.collections.ClipboardHelper;
import app.collections.CollectionUtils;
import analytics.log.XlogLogger;
import account.api.AccountApi;
import media.CommentMediaResultHandler;
import net.syrovel.NetworkMonitor;
import scheme.SchemeUtil;
import util.ColorUtils;
import util.DensityUtils;
import util.LaunchState;
import util.NetworkUtils;
import util.ToastUtils;
import app.resource.StringResources;
import statusbar.WindowFrameUtils;
import tabevent.MsgTabClickEvent;
import tabevent.SwitchMeTabEvent;
import tabevent.SwitchMsgTabEvent;
import api.ExplainUrlApi;
import image.ImageCacheHelper;
import session.SessionStore;
import cache.CacheCleanTask;
import cacheinfo.CacheCleanNotifier;
import cronet.CronetLogRecorder;
import back.BackPressInterceptor;

import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import rx.Observer;
import org.greenrobot.eventbus.EventBus;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;

public class MainActivity extends BaseActivity implements AccountManager.LoginStateListener {

    /**
     * Intent extra read by switchTabType; its value is an indicator slot (0 to 4), and an absent
     * or negative value leaves the tab unchanged.
     */
    public static final String KEY_SWITCH_TYPE = "key_switch_type";

    /**
     * Created in initTab; onSwitchTab asks it for page 0 to reach the home fragment.
     */
    TabFragmentAdapter mAdapter;
    @BindView(R.id.pager)
    ViewPager2 mPager;
    @BindView(R.id.tab_indicator)
    TabIndicator mTabIndicator;

    /**
     * Pager page index, not indicator slot, written by the tab handlers: 0 home, 1 discovery, 2
     * messages, 3 me. Being static, it outlives this instance and is shared with any later one.
     */
    public static int CUR_PAGE_INDEX;

    /**
     * Stays null until the publish dialog's callback runs and the main thread next goes idle;
     * onUnregisterUpload ignores events while it is null.
     */
    UploadView uploadView;
    /**
     * The android.R.id.content frame found in setFullScreenShow; login changes recolor it and the
     * upload view is added to it.
     */
    ViewGroup root;

    /**
     * Time of the last back press that showed the quit toast; 0 means none yet, so the first press
     * can never finish the activity.
     */
    private long lastBackPress = 0;
    /**
     * Set in onResume and cleared in onPause; dialog-showing subscribers check it so nothing opens
     * over a backgrounded screen.
     */
    private boolean isResume = false;
    /**
     * Set when the class loads and set again in each onCreate, so it holds the latest creation
     * time.
     */
    public static long mainCreateTime = System.currentTimeMillis();

    public static final String ACTION_INSERT_TOP_POST  = "sg.selsavik.post_insert";
    @BindView(R.id.like_hint)
    ViewStub likeHint;

    /**
     * Bound to the main looper so the delayed setup tasks run on the UI thread; onDestroy removes
     * every posted runnable that has not run yet.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Registered only by the 2-second delayed task, so it stays null if the activity is destroyed
     * earlier; onDestroy unregisters it only when set.
     */
    private NetworkChangeReceiver netStateReceiver;

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordCronetLog(EventRecordCronetLog message){
        CronetLogRecorder.INSTANCE.record();
    }

    @Override
    public void onStart() {
        super.onStart();
        LocalLocationManager.getInstance().attach(this).locate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowVerUpdateAlert(ShowUpdateAlertEvent event) {
        if (event != null) {
            if (!isFinishing() && isResume) {
                LoginDialogHelper.checkLogin(this);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void cacheFileError(EventPlayError event) {
        Log.d("PlayErrorClear", "cacheFileError: " + event.mType);
        VideoCacheDelegate.clearCacheNoLimit(MainActivity.this, event.mType);
    }
    /**
     * Static, so only the first PermissionGrantedEvent in the process reloads user data, even
     * across new MainActivity instances.
     */
    private static boolean externalPerGrantedConsumed = false;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PermissionGrantedEvent event) {
        if (!externalPerGrantedConsumed) {
            Account.INSTANCE.reloadUserData();
            externalPerGrantedConsumed = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnregisterUpload(UnregisterEvent event) {
        if (event == null || uploadView == null) {
            return;
        }
        if (event.isUnregister()) {
            getLifecycle().removeObserver(uploadView);
            uploadView.hide();
            uploadView.setUnregister(true);
        } else {
            getLifecycle().addObserver(uploadView);
            uploadView.setUnregister(false);
            uploadView.tryOpenUploadView();
        }
    }

    private void initTab() {

        mAdapter = new TabFragmentAdapter(this);
        mPager.setAdapter(mAdapter);
        mPager.setUserInputEnabled(false);
        // The first child of ViewPager2 is its internal RecyclerView; caching 3 item views keeps
        // the views of pages left behind instead of rebinding them when the user returns.
        if(mPager.getChildAt(0) instanceof RecyclerView){
            ((RecyclerView) mPager.getChildAt(0)).setItemViewCacheSize(3);
        }

        mTabIndicator.setOnTabSelectedCallback(new TabIndicator.OnTabSelectedCallback() {
            @Override
            public void onTabSelected(int tabIndex) {

                // 埋点
                HomeTabTracker.reportBottomTabClick(tabIndex);
                // A guest on any slot but 4 gets the guest look on the me tab; otherwise the user
                // look is applied with its flag set only for slot 2. Example: a guest tapping slot
                // 4 falls into the else branch and gets setMeTabUserUI(0f, false).
                boolean guest =  Account.INSTANCE.isGuest();
                if (guest && 4 != tabIndex) {
                    mTabIndicator.setMeTabGuestUI();
                } else {
                    if (2 == tabIndex) {
                        mTabIndicator.setMeTabUserUI(0f, true);
                    } else {
                        mTabIndicator.setMeTabUserUI(0f, false);
                    }
                }

                // The full-screen style is applied with the slot index before the page switch
                // below.
                VideoFullScreenHelper.INSTANCE.applyTabStyle(tabIndex, MainActivity.this, root, mTabIndicator);
                // Indicator index and pager page differ: indicator 0 and 1 show pages 0 and 1,
                // indicator 3 shows page 2, indicator 4 shows page 3, and indicator 2 opens the
                // publish options without changing the page.
                switch (tabIndex) {
                    case 2:
                        tabPublishOnClick();
                        break;
                    case 3:
                        tabMessage();
                        // Guests still land on the messages page, and the login dialog is shown
                        // over it; its callbacks do nothing.
                        if(Account.INSTANCE.isGuest()) {
                            LikeLoginDialogFragment fragment = LikeLoginDialogFragment.newInstance();
                            fragment.show(getSupportFragmentManager(), new LikeLoginDialogFragment.LikeLoginListener() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void onLoginSucceeded() {

                                }
                            });
                        }
                        break;
                    case 4:
                        tabMeOnClick();
                        break;
                    case 0:
                        MainActivity.CUR_PAGE_INDEX = 0;
                        mPager.setCurrentItem(0, false);
                        break;

                    case 1:
                        MainActivity.CUR_PAGE_INDEX = 1;
                        mPager.setCurrentItem(1, false);
                        // Entering discovery resets its shown state so the fragment treats the
                        // visit as new.
                        DiscoveryTabFragment.resetShowState();
                        break;

                }
                // Runs after every tab selection, including the publish slot, to retry comments
                // that failed to send.
                CommentManager.getInstance().retrySending();
            }

            @Override
            public void onTabReselected(int tabIndex) {
                switch (tabIndex) {
                    case 0:
                        XlogLogger.logDebug("RefreshCheckAuto", "tab the hometab now refresh to get data");
                        LiveDataBus.getInstance().with("event_refresh").setValue(new HomeMarkerEvent());
                        break;
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: setFullScreenShow fills root before initTab, the login listener and
        // the other callbacks that touch it can run.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        XlogLogger.logInfo("MainActivity", "setFullScreenShow");

        setFullScreenShow();
        XlogLogger.logInfo("MainActivity", "preloadBeforeEnterApp");

        if (AppController.instance() != null) {
            AppController.instance().preloadBeforeEnterApp();
        }

        XlogLogger.logInfo("MainActivity", "over");

        SelectGenderDlgManager.getInstance().updateShouldShow();
        //重置弹窗状态
        LoginDialogHelper.resetState();
        VideoFullScreenHelper.INSTANCE.restoreState();
        // 初始化tab
        initTab();
        // 处理intent
        if (savedInstanceState == null) {
            dispatchIntent(getIntent());
        }

        ForceUpdateManager.getInstance().checkVersionUpdate();
        SelectMoreInfoDlgManager.instance.mayShowDlg(this);

        // Marks the launch phase as finished for code that reads LaunchState.
        LaunchState.launching = false;

        mainCreateTime = System.currentTimeMillis();
        performInitOtherDelayFiveSecond();
        initBackground();

        cn.jzvd.JZMediaManager.setMuted(false);
        // Removed again in onDestroy so the account manager does not keep calling a destroyed
        // activity.
        AccountManager.INSTANCE.addOnUserLoginStateChangedListener(this);
        handleAppIsOrNotFirstLoad();

        // A user id of 0 means no signed-in user, so the profile and banners are fetched only for
        // a signed-in account; fetch errors are ignored.
        if (Account.INSTANCE.getUserId() != 0) {
            AccountApi.fetchMyProfile().subscribe(new Observer<AccountDetail>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(AccountDetail detail) {
                    if (detail != null) {
                        if (detail.memberInfo != null) {
                            // Member info is stored only when the response's id matches the
                            // current user id, so a response for an account that is no longer
                            // current is dropped.
                            if (detail.memberInfo.id == Account.INSTANCE.getUserId())
                            Account.INSTANCE.setMemberInfo(detail.memberInfo, true);
                        }
                        // Live is allowed only when the entrance object exists and its enable
                        // field is 1; a missing entrance or enable 0 turns it off.
                        ApiClient.liveAllowed = detail.liveEntrance != null && detail.liveEntrance.enable == 1;
                        AppConfigHolder.getInstance().updateMoversRedPoint(detail.moversRedPoint);
                    }
                }
            });

            BannerConfigManager.getInstance().fetchBanners();
        }
        handleAppLink(getIntent());
        GalroNexHelper.showGalroNexIfNeeded(this);
    }

    /**
     * Consumes the first-load flag: when it is true it is cleared and need_refresh is set true;
     * otherwise need_refresh is set false. Example: flag true on this start gives need_refresh
     * true, and the next MainActivity creation finds the flag false and resets need_refresh to
     * false.
     */
    private void handleAppIsOrNotFirstLoad() {
        if (AppStorage.getCommonPrefs().getBoolean("key_app_is_first_load",false)) {
            AppStorage.getCommonPrefs().edit().putBoolean("key_app_is_first_load",false).putBoolean("key_app_is_first_load_need_refresh",true).apply();
        } else {
            AppStorage.getCommonPrefs().edit().putBoolean("key_app_is_first_load_need_refresh",false).apply();
        }
        AliveModuleBridgeImp.clearAccountStart();
        AliveModuleBridgeImp.forceReportAlive();
    }

    /**
     * Handles http or https links for one host only; a matching link sets open source 6, and any
     * exception while parsing is swallowed.
     */
    private void handleAppLink(Intent intent) {
        if (intent == null) return;
        Uri data = intent.getData();
        if (data == null) return;
        try {
            String scheme = data.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                if ("www.videoapp.example".equalsIgnoreCase(data.getHost())) {
                    Log.d("applink","uri: " + data.toString());
                    AppConfigHolder.getInstance().setOpenSource(6);

                    String path = data.getPath();
                    if (TextUtils.isEmpty(path)) return;
                    // The "live" check comes first, so a path containing both "live" and "short"
                    // never reaches the short-link branch.
                    if (path.contains("live")) {
                        TextUtils.isEmpty(data.getQueryParameter("sid"));
                    } else if (path.contains("short")) {
                        // The last path segment is the short code sent for resolution; for a path
                        // of /short/abc it is "abc".
                        List<String> param = data.getPathSegments();
                        if (CollectionUtils.isNotEmpty(param)) {
                            String s = param.get(param.size() - 1);
                            explainUrlAndJump(s);
                        }
                    } else {
                        // Any other path of this host opens the full link in the in-app web page.
                        WebActivity.open(this, WebRequest.createRequest("", data.toString()));
                    }
                }
            }
        } catch (Throwable e) {}
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dispatchIntent(intent);
        handleAppLink(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEdit(NotifyReplyClickEvent event) {

        if (event != null && !isFinishing() && isResume) {
            ReplyFragmentDialog.Companion.show(MainActivity.this, 0, event.commentId, event.replyName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLikeHint(ShowLikeHintEvent event){
        if(mPager != null && mPager.getCurrentItem() == 0){
            this.showLikeHintView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEdit(ResetUnreadMsgEvent msgArrivedEvent){
        if(mTabIndicator != null){
            mTabIndicator.resetUnreadMsgTab();
        }
    }

    @Override
    public void onBackPressed() {

        if (BackPressInterceptor.intercept(this)) {     //拦截返回事件
            return;
        }

        if (cn.jzvd.Jzvd.backPress()) {
            return;
        }

        if (mTabIndicator.setCurrentTab(0)) {
            return;
        }

        long current = System.currentTimeMillis();
        // Two presses within 3000 ms exit. Example: a toast press at 10000 ms then a press at
        // 12500 ms gives 2500 and finishes; a press at 13500 ms instead gives 3500 and only shows
        // the toast again.
        if (current - lastBackPress < 3000) {
            super.onBackPressed();
        } else {
            lastBackPress = current;
            Toast.makeText(this, getString(R.string.click_twice_quit), Toast.LENGTH_SHORT).show();
        }
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void open(Context context, int switchType) {
        Intent intent = new Intent(context, MainActivity.class);
        // The value is an indicator slot, applied by switchTabType during dispatchIntent.
        intent.putExtra(KEY_SWITCH_TYPE, switchType);
        context.startActivity(intent);
    }

    /**
     * 打开app
     * @param context
     * @param url 用于打开指定界面
     */
    public static void open(Context context, String url) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TOP removes activities
        // above an existing instance; the url extra is read by dispatchIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("key_url_string", url);
        context.startActivity(intent);
        // Open source 5 is recorded after the start request; a matching app link sets 6 instead
        // when handleAppLink runs.
        AppConfigHolder.getInstance().setOpenSource(5);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SelectGenderDlgManager.getInstance().release();
        AppStorage.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                NotifyRecordStore.save(Account.INSTANCE.getUserId());
                SessionStore.flush();
            }
        });

        // Receiver and location cleanup share one try, so a failure is only printed and the
        // cleanup after it still runs.
        try {
            if(netStateReceiver != null) {
                unregisterReceiver(netStateReceiver);
            }
            LocalLocationManager.getInstance().detach();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HistoryManager.INSTANCE.quitThread();
        AccountManager.INSTANCE.removeUserLoginStateChangedListener(this);
        AppConfigHolder.getInstance().release();

        // Drops delayed setup runnables that have not fired, so they do not run against a
        // destroyed activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        VideoPlayer.getController().release();
        VideoFullScreenHelper.INSTANCE.reset();
    }

    @Override
    public void onResume() {
        super.onResume();
        int dontKeepActivities = Settings.Global.getInt(getContentResolver(),
                Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
        XlogLogger.logDebug("MainActivity", "onResume: Dont keep event: " + (dontKeepActivities == 1));
        // The video data source cache is initialized here if it is not yet, so playback has a
        // cache after resuming.
        if(!DataSourceCache.issIsInitialized()) {
            VideoCacheDelegate.initCache(false);
        }
        NetworkMonitor.refreshState();
        AppConfigHolder.getInstance().refresh();
        mTabIndicator.applyNightModeUI();
        isResume = true;
        // When OkHttp playback is enabled, Cronet is turned off for the data source on every
        // resume.
        if(OkHttpPlayConfig.Companion.isEnabled()) {
            XlogLogger.logDebug("MainActivity", "play video by okhttp !");
            DataSourceCache.getInstance().enableCronet(false);
        }
    }

    @Override
    public void onPause() {
        if (cn.jzvd.JZVideoPlayerManager.getSecondFloor() != null) {
            cn.jzvd.Jzvd.backPress();
        }
        super.onPause();
        isResume = false;
    }

    /**
     * Returns the indicator slot (0 to 4), not the pager page, and 0 while the indicator is not
     * bound.
     */
    public int getCurPageIndex() {
        if (mTabIndicator == null) {
            return 0;
        } else {
            return mTabIndicator.getCurrentTab();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoSwitchMeTabEvent(SwitchMeTabEvent switchTabEvent){
        if (!isFinishing()) {
            if(mTabIndicator != null)
                mTabIndicator.setCurrentTab(4);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoNotifySwitchMsgTabEvent(SwitchMsgTabEvent notifySwitchEvent){
        if(!isFinishing() && mTabIndicator != null){
            mTabIndicator.setCurrentTab(3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpToDiscovery(JumpToDiscoveryEvent jumpEvent){
        if (likeHint != null && likeHint.isShown())
            return;

        if(mPager != null){
            if(mPager.getCurrentItem() != 1){
                mPager.setCurrentItem(1, false);
                if(mTabIndicator != null){
                    mTabIndicator.setCurrentTab(1);
                }
                DiscoveryTabFragment.resetShowState();
            }
            EventBus.getDefault().post(new DiscoveryShownEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadError(DownloadErrorEvent result) {
        if (result == null || isFinishing() || result.error == null || !isResume) return;

        Throwable error = result.error;
        if (error instanceof FileDownloadNetworkPolicyException) {
            // The network policy tip is shown only when the network is available and the result's
            // showTip is set.
            if (!NetworkUtils.isAvailable(BaseApplication.getAppContext()) || !result.showTip) return;
            DownloadTipDialog.instance.showDownloadTip(this, result.post, new DownloadTipDialog.DownloadTipListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            });
        }
        if (error instanceof FileDownloadOutOfSpaceException) {
            // While LoginDialogHelper.blocked is set, the out-of-space dialog is not shown.
            if (LoginDialogHelper.blocked) return;
            new CommonDialog.Builder(this)
                    .setView(R.layout.dialog_verify)
                    .putText(R.id.dialog_title, StringResources.getString(R.string.common_str_1002))
                    .putText(R.id.dialog_msg, StringResources.getString(R.string.download_no_space))
                    .putText(R.id.dialog_confirm, StringResources.getString(R.string.common_str_1065))
                    .putText(R.id.dialog_cancel, StringResources.getString(R.string.common_str_1089))
                    .addDismissId(R.id.dialog_cancel)
                    .setClickListener(R.id.dialog_confirm, v -> {

                        // Confirming shows a progress hub, cleans the cache directories on the
                        // thread pool, and on finish dismisses the hub, toasts and broadcasts that
                        // the cache was cleaned.
                        SdProgressHub.showDefault(this);
                        CacheCleanTask task = new CacheCleanTask(CacheCleaner.getCacheDirPaths(), 0, true);
                        task.setOnFinishListener(() -> {
                            SdProgressHub.dismissHub(MainActivity.this);
                            ToastUtils.show(StringResources.getString(R.string.settingactivity_1004));
                            CacheCleanNotifier.notifyCleaned(BaseApplication.getAppContext());
                        });
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    })
                    .setClickListener(R.id.dialog_cancel, v -> {

                    })
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .create().show();
        }
    }

    public void tabMeOnClick() {
        // Slot 4 maps to pager page 3.
        CUR_PAGE_INDEX = 3;
        mPager.setCurrentItem(3, false);
    }

    public void tabMessage() {
        CUR_PAGE_INDEX = 2;
        // MsgTabClickEvent goes out only for signed-in users and before the page switch; page 2 is
        // shown either way.
        if (!Account.INSTANCE.isGuest()) {
            EventBus.getDefault().post(new MsgTabClickEvent());
        }
        mPager.setCurrentItem(2, false);
    }

    public void tabPublishOnClick() {
        //首先检查用户是否被屏蔽
        MemberInfoBean memberInfo = Account.INSTANCE.getMemberInfo();
        // A member with forbidden info sees the violation dialog and cannot reach the publish
        // options.
        if (memberInfo != null && memberInfo.forBiddenInfo != null) {
            new ViolationHintDialog.ViolationHintBuilder(this, memberInfo.forBiddenInfo.desc)
                    .setConfirm(StringResources.getString(R.string.violation_hint_know), view -> {})
                    .show();
            return;
        }

        // The tracked interval covers showing the publish options; a post or a status made from
        // them schedules the upload view.
        ClickTracker.markStart();
        PublishOptionDialog.show(this, this::addUploadViewToRootView);
        ClickTracker.markEnd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoLive(PublishEvent event) {
        ActivityLivePublish.startActivity(this, 0);
    }

    private void addUploadViewToRootView() {
        Looper.getMainLooper();
        // An idle handler that returns false runs once and is removed, so the view is created when
        // the main thread first goes idle after a publish.
        Looper.myQueue().addIdleHandler(() -> {
            // Created at most once; later calls find it set and change nothing.
            if (uploadView == null) {
                uploadView = new UploadView(this);
                // The view overlays the whole content area.
                root.addView(uploadView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                getLifecycle().addObserver(uploadView);
                // Fold margins of 10 dp and 60 dp are converted to pixels for the current density.
                uploadView.setUploadFoldMargin(DensityUtils.dp2px(10), DensityUtils.dp2px(60));
            }
            return false;
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHomeSwitchToVideo(SwitchToVideoEvent event) {
        VideoFullScreenHelper.INSTANCE.applyTabStyle(0, MainActivity.this, root, mTabIndicator);
    }

    @Override
    public void onLoginStateChange(boolean isLogin) {
        if (isLogin) {
            root.setBackgroundColor(ColorUtils.getColor(R.color.CO_B));
            mTabIndicator.setMeTabUserUI(mTabIndicator.getCurrentTab() == 4 ? 1 : 0, false);
            GuestPrivilegeManager.instance.updateWhenUserChanged();
            AccountActivityManager.refreshActivityInfo();
            CollectImageSession.getInstance().clear();
        } else {
            if (mTabIndicator.getCurrentTab() == 4) {
                root.setBackgroundResource(R.drawable.half_top_yellow_bg);
                mTabIndicator.setMeTabUserUI(1, false);
            } else {
                mTabIndicator.setMeTabGuestUI();
            }
        }

        MeTabItemsManager.instance.refreshMeTabItemData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 21 with RESULT_OK reloads the official member; every result is also passed
        // to the comment media handler.
        if (requestCode == 21 && resultCode == RESULT_OK) {
            OfficialChatManager.getInstance().loadOfficialMember(this);
        }
        CommentMediaResultHandler.INSTANCE.onActivityResult(requestCode,resultCode,data, null, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTabCrumb(ResumeEvent event) {
        if (mTabIndicator != null)
            mTabIndicator.refreshBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchTab(SwitchTabEvent event) {
        if (mTabIndicator == null) {
            return;
        }
        // The style is applied before the tab switch; event indexes other than 0 to 3 change no
        // tab.
        VideoFullScreenHelper.INSTANCE.applyTabStyle(event.tabIndex, this, root, mTabIndicator);
        // 事件中的tab序号与底部栏序号不同：发布按钮不计入
        switch (event.tabIndex) {
            case 0:
                mTabIndicator.setCurrentTab(0);
                // Index 0 also switches the home fragment's inner tab, when page 0 holds a
                // HomeTabFragment.
                Fragment fragment = mAdapter.getFragment(0);
                if (fragment instanceof HomeTabFragment) {
                    ((HomeTabFragment) fragment).switchTab(event.homeTab);
                }
                break;
            case 1:
                mTabIndicator.setCurrentTab(1);
                break;
            case 2:
                mTabIndicator.setCurrentTab(3);
                break;
            case 3:
                mTabIndicator.setCurrentTab(4);
                break;
        }
    }

    /**
     * 设置全屏
     */
    private void setFullScreenShow() {

        try {
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            root = ((ViewGroup) decorView.getRootView().findViewById(android.R.id.content));

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                WindowFrameUtils.setColor(this, ColorUtils.getColor(R.color.CO_B1));
            } else {
                WindowFrameUtils.setColor(this, ColorUtils.getColor(R.color.transparent));
            }

        } catch (Exception e) {
            XlogLogger.logInfo("MainActivity", "setFullScreenShow" + e.getMessage());
        }

    }

    private void initBackground(){
        // observeOn moves the doOnNext work onto an io thread, so these initializers run once off
        // the main thread when the single item is emitted at subscribe.
        Observable.just(true)
                .observeOn(Schedulers.io())
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        cn.jzvd.cache.StatsManager.getInstance().init();
                        PushHandler.saveMonitorState();
                        AppConfigHolder.getInstance().refresh();
                        ConfigDataManager.getInstance().checkUpdate();
                        HistoryManager.INSTANCE.initialize();
                        GuestPrivilegeManager.instance.updateWhenUserChanged();
                        DeviceReporter.instance.startDetect(MainActivity.this);
                        PullPushDataHelper.instance.recordEnterForeground();
                    }
                })
                .subscribe();
    }

    /**
     * Steps run in order and the early returns stop the rest: push click handling, the tab switch
     * from the extra, OpenActivityUtils, then the url extra.
     */
    private void dispatchIntent(Intent intent) {

        if (intent == null) {
            return;
        }

        PushClickIntentHelper.INSTANCE.handleClickIntent(intent);

        switchTabType(intent);

        //处理Activity跳转
        if (OpenActivityUtils.handleIntent(intent)) {
            return;
        }

        String urlString = intent.getStringExtra("key_url_string");
        if (!TextUtils.isEmpty(urlString)) {
            // The url extra is removed before use so a later dispatch of the same intent does not
            // open it again.
            intent.removeExtra("key_url_string");
            Uri uri = Uri.parse(urlString);
            if (uri != null) {
                // A link the scheme filter accepts from the "push" source ends dispatch; otherwise
                // it is opened as a deep link, with the json extra when present, which is also
                // removed before use.
                if (SchemeUtil.dispatchFiltered(this, urlString, "push", true)) {
                    return;
                }
            }

            String jsonParams = intent.getStringExtra("key_json_string");
            if (TextUtils.isEmpty(jsonParams)) {
                OpenActivityUtils.handleDeepLink(this, uri);
            } else {
                intent.removeExtra("key_json_string");
                OpenActivityUtils.handleSelsavikLink(this, uri, jsonParams);
            }

        }
    }

    /**
     * Resolves a short code on an io thread and dispatches the resulting url with the "web" source
     * on the main thread; a null model or an error opens nothing.
     */
    private void explainUrlAndJump(String text) {
        new ExplainUrlApi()
                .explainUrl(text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExplainUrlModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ExplainUrlModel explainUrlModel) {
                        if (explainUrlModel != null) {
                            SchemeUtil.dispatchFrom(MainActivity.this, explainUrlModel.url, "web");
                        }
                    }
                });
    }

    private void switchTabType(Intent intent) {
        if (intent == null) {
            return;
        }

        // -1 is the default for a missing extra, so only values of 0 or more move the indicator.
        int switchType = intent.getIntExtra(KEY_SWITCH_TYPE, -1);
        if (switchType >= 0) {
            if (mTabIndicator != null) {
                mTabIndicator.setCurrentTab(switchType);
            }
        }
    }

    /**
     * Schedules the deferred setup: network, clipboard and DoH checks at 2 s; disk, image,
     * download, storage, push and host refresh plus ad setup at 5 s; cut-image cleanup at 10 s.
     * Each idle handler returns false and so runs once.
     */
    private void performInitOtherDelayFiveSecond() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                VideoCacheDelegate.checkFreeDiskSpace();
                //更新图片缓存
                ImageCacheHelper.update();
                //继续所有下载
                DownloadManagerHelper.resumeDownloads();
                //上报缓存信息
                StorageReporter.instance.collectAndReport();
                MeTabItemsManager.instance.refreshMeTabItemData();

                // Cache trimming, the collected image load and push scheduling run on the io
                // executor, off the main thread.
                AppStorage.getExecutor().ioExecutor().execute(() -> {
                    //文件清理
                    CacheCleaner.startTrimAsync();
                    // The collected images' first page is loaded into the session and cache only for
                    // signed-in users.
                    if (!Account.INSTANCE.isGuest()) {
                        new CollectImagePresenter().loadImageList(null, 0, true);
                    }
                    // With pull push disabled the periodic work is cancelled; otherwise it
                    // restarts once the startup interval has passed and is only scheduled before
                    // that.
                    if(!ConfigDataManager.getInstance().isPullPushDisabled()){
                        if(PullPushDataHelper.instance.isStartUpIntervalPassed()){
                            PullPushScheduler.INSTANCE.restart();
                        }else{
                            PullPushScheduler.INSTANCE.schedulePeriodicWork();
                        }
                    }else{
                        PullPushScheduler.INSTANCE.cancelPeriodicWork();
                    }
                });

                // Runs on the main thread right after the io work is queued, without waiting for
                // it.
                app.network3.ApiHostConfig.INSTANCE.refreshHosts();
            }
        }, 5 * 1000);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                //检测剪贴板
                Looper.getMainLooper();
                // Waiting for an idle main thread keeps the clipboard check from delaying pending
                // UI work.
                Looper.myQueue().addIdleHandler(() -> {
                    ClipboardHelper.getInstance().checkClipboard();
                    return false;
                });
                //网络类型监听
                Looper.getMainLooper();
                Looper.myQueue().addIdleHandler(() -> {
                    registerNetworkReceiver(MainActivity.this);
                    return false;
                });

                Looper.getMainLooper();
                Looper.myQueue().addIdleHandler(() -> {
                    // The DoH cache is loaded only when the alternate API host is in use or the
                    // decoder reports a network error reset.
                    if(ApiHostConfig.Companion.isUseYdApiHost() || DecoderSelectHelper.getInstance().isNetErrorReset()){
                        DohPerformanceCache.INSTANCE.loadCache();
                    }
                    return false;
                });
            }
        }, 2 * 1000);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Looper.getMainLooper();
                Looper.myQueue().addIdleHandler(() -> {
                    //初始化谷歌广告
                    AdsConfigManager.Companion.getInstance().updateConfig(isSuccess -> {
                        if (isSuccess) {
                            GoogleAdHelper.instance.initAdMobAds(BaseApplication.getAppContext());
                        }
                        return null;
                    });
                    return false;
                });

            }
        }, 5 * 1000);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Looper.getMainLooper();
                Looper.myQueue().addIdleHandler(() -> {
                    //尝试移除图片剪切文件
                    CutSingleFileManager.instance.tryToDeletePostCutImage();
                    return false;
                });
            }
        }, 10 * 1000);

    }

    private void showLikeHintView() {
        try{
            // The hint is skipped while the long-click hint is visible, a superlike animation is
            // running, or the home fragment shows "status_feed" or "live".
            if(LongClickLikeHintPopup.likeHintVisible || SuperlikeOverlay.getInstance().isRunning()){
                return;
            }

            if ("status_feed".equals(HomeTabFragment.currentEnameOfFragment))
                return;

            if ("live".equals(HomeTabFragment.currentEnameOfFragment))
                return;

            // Shown only in the RESUMED state and only while the "like_hint" flag is false; the
            // flag is then set, so the hint appears once, and the show time is saved. Any
            // exception is printed and ignored.
            if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                if (!MmkvBoolStore.INSTANCE.loadBooleanFromMMKV(AppStorage.getCommonPrefs(),"like_hint",false)) {
                    ((LikeHintView)likeHint.inflate()).startAnimation();
                    AppStorage.getCommonPrefs().edit().putLong("like_hint_show_last_time", System.currentTimeMillis()).apply();
                    MmkvBoolStore.INSTANCE.saveBooleanAsync(AppStorage.getCommonPrefs(),"like_hint",true);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Static entry used by the delayed idle task to register the connectivity receiver on the
     * given activity.
     */
    public static void registerNetworkReceiver(MainActivity mainActivity){
        mainActivity.initNetworkReceiver();
    }

    /**
     * Listens for the connectivity change broadcast through a receiver registered at runtime;
     * onDestroy unregisters it.
     */
    private void initNetworkReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        netStateReceiver = new NetworkChangeReceiver();
        registerReceiver(netStateReceiver, filter);
    }
}
