/*
 * Runs the viewer side of a live room. onCreate reads the session, anchor and entry extras, then
 * builds the drawer, the slide guide, both players, the view model and the
 * InteractionContentControl, and starts the view model, which loads the current room. Player
 * status codes are passed to LivePlayRoomsViewModel.playerUpdateStatus; its room-status LiveData
 * returns them to onRoomStatusChanged, which steps the screen through loading, detail bound,
 * prepare to play, playing and the error states. A room can change by a swipe inside
 * LiveRoomContainer (onRoomSwitched), by a new intent (onNewIntent), or by a live-house handover;
 * swipes and new intents end the shared PlayStreamTracker and begin it again for the new session.
 * EventBus events from the long connection close the room, show play-end views or dialogs, and
 * trigger those handovers; teardown runs once, through onExitActivity, guarded by
 * clearActivityData.
 */
package cn.galbelor.live.ui.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import cn.galbelor.live.R;
import cn.galbelor.live.controller.long_connection.LiveRoomLongConnection;
import cn.galbelor.live.controller.long_connection.actions.LiveBroadcastAction;
import cn.galbelor.live.message.LiveMessageManager;
import cn.galbelor.live.net.data.LiveSquareItem;
import cn.galbelor.live.net.data.LiveStreamResponse;
import cn.galbelor.live.net.data.PkDataModel;
import cn.galbelor.live.room.scene.fans_call.control.LiveViewerFansCallViewControl;
import cn.galbelor.live.room.type.RoomType;
import cn.galbelor.live.room.type.livehouse.action.LiveHouseNextAnchorAction;
import cn.galbelor.live.room.type.livehouse.action.LiveHouseNextAnchorInSucceedAction;
import cn.galbelor.live.room.type.livehouse.model.LiveHouseJumpInfo;
import cn.galbelor.live.room.widget.LiveStreamStateView;
import cn.galbelor.live.room.widget.PlaySurfaceLayout;
import cn.galbelor.live.ui.event.LiveAnchorCloseLivingEvent;
import cn.galbelor.live.ui.view_model.LivePlayRoomsViewModel;
import cn.galbelor.live.ui.views.CountDownView;
import cn.galbelor.live.ui.views.DrawerLayoutHelper;
import cn.galbelor.live.ui.views.LiveDrawer;
import cn.galbelor.live.ui.views.LiveDrawerLayout;
import cn.galbelor.live.ui.views.LivePlayEndView;
import cn.galbelor.live.ui.views.LiveRoomContainer;
import cn.galbelor.live.ui.views.panel.LiveCommonDialog;
import cn.galbelor.live.ui.views.panel.LiveH5Dialog;
import cn.galbelor.live.ui.views.panel.LivePlayFollowDialog;
import cn.galbelor.live.ui.views.panel.LivePlayGoSquareDialog;
import cn.galbelor.live.ui.views.panel.LiveUpgradeDialog;

import com.airbnb.lottie.LottieAnimationView;

import util.ToastUtils;
import common.live.core.bridge.ApiClient;
import app.module.live.bridge.EventLoginStatusChanged;
import common.live.core.room.LiveRoom;
import common.live.core.model.LiveSquare;
import lib.core.live.env.LiveAppEnv;
import app.module.live.player.FakeLivePlayControl;
import app.module.live.player.PlayerControl;
import app.module.live.player.PlayerControlImpl;
import app.module.live.stats.stream.PlayStreamTracker;
import app.module.live.monitor.tracker.PerfTracker;
import lib.shared.core.player.state.StreamStateView;
import app.core.live.room.event.ConnectFailedEvent;
import app.module.live.ui.event.EventLivePlayMute;
import common.live.core.ui.event.EventPlayEndClose;
import app.module.live.ui.event.EventRoomReady;
import app.module.live.ui.event.EventUpgrade;
import app.module.live.ui.event.ForeStopSessionEvent;
import app.module.live.ui.event.LiveConnectionEvent;
import lib.live.core.event.room.LiveErrorEvent;
import app.module.live.ui.control.InteractionContentControl;
import app.module.live.ui.widget.scroll.ScrollOverCallback;
import app.module.live.util.LiveTimer;
import cn.galbelor.live.utils.LogUtils;
import cn.galbelor.live.utils.ResourceUtils;
import app.module.live.util.TextResources;
import app.live.common.utils.TimeUtils;
import app.module.live.util.TraceUtils;
import app.module.live.util.screenshot.ScreenShotListener;
import web.bridge.h5.login.H5LoginCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class ActivityLivePlay extends AppCompatActivity {
    public static final String TAG = "PlayRoom";
    /**
     * Intent extra keys written by open() and read in onCreate and onNewIntent; missing long and
     * int extras read as -1, missing strings as null and kNeedList as false.
     */
    public static final String kSessionId = "id";
    public static final String kMid = "mid";
    public static final String kFrom = "from";
    public static final String kPushExt = "pushExt";
    public static final String kLocation = "location";
    public static final String kNeedList = "needList";
    public static final String kPreSid = "preSid";
    public static final String kPreAvatarUrl = "preAvatar";
    /**
     * sid and mid start from the intent and are overwritten by loadLiveRoomById; sid also follows
     * every non-null current room from the view model, so event handlers compare incoming ids
     * against the room now on screen.
     */
    private long sid;
    private long mid;
    private String from;
    private String pushExt;
    private int location;
    /**
     * Snapshot of the view model's current room, re-read in handleRoomDetailInfo, onPause,
     * onResume and onRoomSwitched, so it can lag the view model between those points; it stays
     * null until one of them reads a non-null room.
     */
    private LiveRoom liveRoom;
    private PlayerControl playerControl;
    public LiveRoomContainer roomContainer;
    private InteractionContentControl interactionContentControl;
    private ScreenShotListener screenShotListener;
    private LiveDrawer liveDrawer;
    private LiveDrawerLayout drawerLayout;

    /**
     * Kept in a field because it is registered with observeForever, which is not bound to this
     * activity's lifecycle.
     */
    public Observer<Integer> roomStatusObserver;

    private LiveTimer liveTimer;
    private LiveViewerFansCallViewControl fansCallViewControl;
    private FakeLivePlayControl fakeLivePlayControl;
    private Subscription prepareTask;

    /**
     * Points at the most recently created instance; onCreate exits any earlier holder, and
     * onDestroy clears the slot only if it still points at itself, so a late destroy of an old
     * instance leaves the new instance's reference alone.
     */
    private static ActivityLivePlay sActivityLivePlay;
    /**
     * One tracker per activity, reused across rooms: each swipe or new intent calls end() and then
     * begin() with the new session id, passing 1 as the first argument on entry and new intents
     * and 2 on swipes.
     */
    private final PlayStreamTracker playStreamTracker = new PlayStreamTracker();
    private CountDownView countDownView;
    /**
     * Last live-house state, set by the view model observer and by swipes; in
     * onEvent(LiveHouseNextAnchorAction) 0 selects the text built from the time left, and any
     * other value selects the next-anchor text.
     */
    private int liveHouseState = 0;
    private int roomListSize = 0;


    // 上一场直播
    private long lastSid;
    private String lastAvatar;

    private ConstraintLayout clSlideGuide;
    /**
     * Once true, the drawer listener skips hiding the guide; the same flag is persisted under
     * DRAWER_SLIDE_GUIDE_SHOWN, so it also survives later launches.
     */
    private boolean drawerSlideGuideShown;

    private LivePlayRoomsViewModel livePlayRoomsViewModel;

    // 进入直播页的时间戳
    private long enterTime;

    /**
     * Static hand-off from open() to the next onCreate: open stores the square or null, and
     * prepare() hands it to setupRoomList and then clears it, so no later launch picks up an old
     * list.
     */
    private static LiveSquare sEnterSquare;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TraceUtils.tracer.trace(savedInstanceState);
        super.onCreate(savedInstanceState);
        // An earlier viewer page may still be alive; it is exited (leave report, teardown, finish)
        // before this instance takes the static slot. A throw there is logged and reported as a
        // crash, and creation of this instance continues.
        if (sActivityLivePlay != null) {
            try {
                LogUtils.warn(TAG, "onCreate sActivityLivePlay != null");
                sActivityLivePlay.exitActivity();
            } catch (Throwable throwable) {
                LogUtils.warn(TAG, "onCreate exception");
                throwable.printStackTrace();
                ApiClient.getAppBridge().reportCrash(throwable);
            }
        }

        sActivityLivePlay = this;
        Intent data = getIntent();
        sid = data.getLongExtra(kSessionId, -1);
        mid = data.getLongExtra(kMid, -1);
        from = data.getStringExtra(kFrom);
        pushExt = data.getStringExtra(kPushExt);
        location = data.getIntExtra(kLocation, -1);
        needLoadSlide = data.getBooleanExtra(kNeedList, false);
        lastSid = data.getLongExtra(kPreSid, -1);
        lastAvatar = data.getStringExtra(kPreAvatarUrl);
        // Stream timing begins here, before the layout is inflated; start() is called later, at
        // the end of onCreateImp.
        playStreamTracker.begin(1, sid);

        // 设置屏幕全亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Each detected screenshot runs onScreenShotCaptured; the listener is unregistered in
        // onDestroy.
        screenShotListener = new ScreenShotListener();
        screenShotListener.register(this);
        screenShotListener.setOnScreenShotListener(() -> onScreenShotCaptured());
        setContentView(R.layout.activity_live_play);
        drawerLayout = findViewById(R.id.drawer);
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // The view model is null once onExitActivity has run, so opening the drawer after
                // teardown does nothing.
                if (livePlayRoomsViewModel == null) {
                    LogUtils.warn(TAG, "onDrawerOpened failed, mode is null.");
                    return;
                }

                // 打开抽屉时请求最新数据
                livePlayRoomsViewModel.refreshRoomDrawerList();

                // 已展示过滑动引导则不需要处理
                if (drawerSlideGuideShown) {
                    LogUtils.warn(TAG, "onDrawerOpened ignore.");
                    return;
                }

                if (clSlideGuide != null) {
                    clSlideGuide.setVisibility(View.GONE);
                }

                drawerSlideGuideShown = true;
                // Writes the same key that checkAndShowDrawerSlideGuide reads, so later launches
                // skip the guide.
                ApiClient.getAppBridge().getPreferences().edit().putBoolean("DRAWER_SLIDE_GUIDE_SHOWN", true).apply();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        liveDrawer = findViewById(R.id.live_drawer);
        // Content inside the drawer closes the right-hand panel through closeRightDrawer.
        liveDrawer.setDrawerListener(this::closeRightDrawer);
        countDownView = findViewById(R.id.countDownView);
        clSlideGuide = findViewById(R.id.cl_slide_guide_container);
        clSlideGuide.setOnTouchListener(this::onSlideGuideTouch);
        LottieAnimationView lavDrawerSlideGuide = findViewById(R.id.lav_drawer_slide_guide);
        // Hides the guide overlay when its animation ends, even if the viewer never touches it.
        lavDrawerSlideGuide.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                clSlideGuide.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        // Must run after setContentView and the lookups above, because getViews passes
        // drawerLayout and liveDrawer into the interaction control.
        onCreateImp();

        // Registered after onCreateImp, so handlers that use interactionContentControl or the view
        // model find them already built.
        EventBus.getDefault().register(this);

        // Needs clSlideGuide from above and the from extra read earlier; entries from
        // feed_live_post skip the guide.
        checkAndShowDrawerSlideGuide();
    }

    /**
     * DrawerLayout.closeDrawer throws IllegalArgumentException when no drawer with END gravity
     * exists; that case is logged and ignored.
     */
    private void closeRightDrawer() {
        if (drawerLayout != null) {
            try {
                drawerLayout.closeDrawer(Gravity.END);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any touch on the guide hides it and opens the right drawer; returning false leaves the event
     * unconsumed, so the guide view's own touch handling still runs.
     */
    private boolean onSlideGuideTouch(View view, MotionEvent motionEvent) {
        if (clSlideGuide != null) {
            clSlideGuide.setVisibility(View.GONE);
        }

        try {
            if (drawerLayout != null) {
                drawerLayout.openDrawer(Gravity.END);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Order matters: setupPlayer creates both players, prepare creates the view model, and
     * initViews hands all three to InteractionContentControl. The view model is started only after
     * observeViewModel has registered its observers, so the results of loadCurrent reach
     * onCurrentRoomChanged and onRoomStatusChanged.
     */
    private void onCreateImp() {
        LogUtils.info(TAG, "onCreateImp sid = " + sid + ", mid = " + mid);

        if (fullActivityLoadingView != null) {
            ViewGroup parent = (ViewGroup) fullActivityLoadingView.getParent();
            parent.removeView(fullActivityLoadingView);
            fullActivityLoadingView = null;
        }
        setupPlayer();
        prepare();
        // 初始化控件
        initViews();
        // 添加监听
        observeViewModel();
        // 初始化生命周期监听
        initLifecycleObservers();

        playStreamTracker.start();
        // The tracker started above is the same instance the interaction control reports into.
        interactionContentControl.setPlayStreamTracker(playStreamTracker);

        // 模型启动 加载初始数据
        livePlayRoomsViewModel.start();
        // The player is given to the view model before loadCurrent, so the first load can already
        // drive it.
        livePlayRoomsViewModel.setPlayerControl(playerControl);
        livePlayRoomsViewModel.loadCurrent();

        // lastSid and lastAvatar come from kPreSid and kPreAvatarUrl; they are -1 and null when
        // open() was called without a previous room.
        interactionContentControl.setLastRoomInfo(lastSid, lastAvatar);

        // Base time for the two-minute rule in checkAndShowFollow; onNewIntent resets it, swipes
        // do not.
        enterTime = System.currentTimeMillis();
    }

    /**
     * Teardown shared by exitActivity and onDestroy. Setting clearActivityData first stops
     * onDestroy from running it again after exitActivity. The fields nulled here make the
     * null-checking handlers and observers return early afterwards.
     */
    private void onExitActivity() {
        clearActivityData = true;

        if (roomContainer != null) {
            roomContainer.release();
        }


        if (playerControl != null) {
            // This activity's observers are removed before release, so statuses emitted during
            // release no longer reach onPlayerStatusChanged.
            if (playerControl.getPlayStatus() != null) {
                playerControl.getPlayStatus().removeObservers(this);
            }
            playerControl.release();
            playerControl = null;
        }
        if (fakeLivePlayControl != null) {
            fakeLivePlayControl.release();
        }
        if (livePlayRoomsViewModel != null) {
            // Reports the viewing duration while the view model is still referenced; the field is
            // nulled right after.
            livePlayRoomsViewModel.tryReportLivePlayDt();
            livePlayRoomsViewModel = null;
        }
        if (interactionContentControl != null) {
            // The play view is reset before the control that owns it is released.
            interactionContentControl.getPlaySurfaceLayout().resetPlayView();
            interactionContentControl.release();
            interactionContentControl = null;
        }
        if (countDownView != null) {
            countDownView.stop();
            countDownView = null;
        }
        // The delayed leave is requested before the connection state is reset.
        LiveRoomLongConnection.getInstance().leaveRoomWithDelay();
        LiveRoomLongConnection.getInstance().resetState();
    }

    /**
     * Delegates with no previous room and house state 0.
     */
    public static void open(Context context, long mid, long sessionId, LiveSquare square, String from, String pushExt, int location) {
        open(context, mid, sessionId, square, from, pushExt, location, null, 0);
    }

    public static void open(Context context, long mid, long sessionId, LiveSquare square, String from, String pushExt, int location, int houseState) {
        open(context, mid, sessionId, square, from, pushExt, location, null, houseState);
    }

    /**
     * Does nothing for a null context. sEnterSquare is replaced before the sessionId check, so a
     * call with sessionId 0 still updates the static hand-off but starts no activity.
     */
    public static void open(Context context, long mid, long sessionId, LiveSquare square, String from, String pushExt, int location, LiveRoom lastLiveRoom, int houseState) {

        if (context == null) {
            return;
        }

        boolean needList = true;
        if (square != null) {
            sEnterSquare = square.copy();
            List<LiveSquareItem> rooms = sEnterSquare.getRoomList();
            needList = rooms.size() < 2;
        } else {
            sEnterSquare = null;
        }
        LogUtils.warn("live_house_slide", "needList = " + needList);
        if (sessionId == 0) {
            LogUtils.warn(TAG, "play failed sessionId = 0");
            return;
        }

        final Intent intent = new Intent(context, ActivityLivePlay.class);

        intent.putExtra(kSessionId, sessionId);
        intent.putExtra(kMid, mid);
        intent.putExtra(kFrom, from);
        intent.putExtra(kPushExt, pushExt);
        intent.putExtra(kLocation, location);
        intent.putExtra(kNeedList, true);

        if (lastLiveRoom != null) {
            intent.putExtra(kPreSid, lastLiveRoom.getSid());
            // Without anchor info the previous-avatar extra is an empty string rather than
            // missing.
            intent.putExtra(kPreAvatarUrl, lastLiveRoom.getAnchorInfo() != null ? lastLiveRoom.getAnchorInfo().getAvatar() : "");
        }

        context.startActivity(intent);
    }

    /**
     * ViewModelProvider scoped to this activity returns the same LivePlayRoomsViewModel for this
     * activity's ViewModelStore. setupRoomList receives the entry square, which may be null, and
     * the ids and entry data read in onCreate.
     */
    private void prepare() {

        livePlayRoomsViewModel = new ViewModelProvider(this).get(LivePlayRoomsViewModel.class);

        livePlayRoomsViewModel.setupRoomList(this, sEnterSquare, sid, mid, from, pushExt, location);

        livePlayRoomsViewModel.liveHouseState.observe(this, this::onLiveHouseStateChanged);

        // Cleared after use so the static square never outlives one launch.
        sEnterSquare = null;
    }

    /**
     * Stores the state for the countdown texts and forwards it with the current room's
     * liveHouseInfo, or null before any snapshot exists. The drawer edge size is set to 1.0f on
     * every change, whatever the new state.
     */
    private void onLiveHouseStateChanged(Integer state) {
        liveHouseState = state;

        LogUtils.warn("live_house", "prepare this.liveHouseState = " + liveHouseState);
        if (interactionContentControl != null) {
            interactionContentControl.setLiveHouseState(liveHouseState, liveRoom != null ? liveRoom.liveHouseInfo : null);
        }
        LogUtils.warn("live_house", "prepare scroll show right drawer open");
        DrawerLayoutHelper.setDrawerLeftEdgeSize(drawerLayout, 1.0f);
    }


    @SuppressLint("SetTextI18n")
    private void observeViewModel() {

        // observe is bound to the activity lifecycle; room status uses observeForever, so status
        // changes are delivered even while the activity is stopped.
        livePlayRoomsViewModel.getCurrentLiveRoom().observe(this, this::onCurrentRoomChanged);

        roomStatusObserver = this::onRoomStatusChanged;
        livePlayRoomsViewModel.getRoomStatus().observeForever(roomStatusObserver);

        livePlayRoomsViewModel.refreshRoomDrawerList.observe(this, this::onDrawerRoomsChanged);
    }

    /**
     * Binds with false as soon as the room object changes; handleRoomDetailInfo binds again with
     * true once detail has loaded. A null room is still forwarded to bindLiveRoom but leaves sid
     * unchanged.
     */
    private void onCurrentRoomChanged(LiveRoom room) {
        if (interactionContentControl != null) {
            if (room != null) {
                LogUtils.info(TAG, "getCurrentLiveRoom room sid = " + room.getSid() + ", mid = " + room.getMid());
            }
            interactionContentControl.bindLiveRoom(room, false);
        }
        if (room != null) {
            sid = room.getSid();
        }
    }

    /**
     * The Boolean is not read; the drawer list is rebuilt only when a room snapshot exists, using
     * its mid.
     */
    private void onDrawerRoomsChanged(Boolean refresh) {
        if (liveRoom != null && livePlayRoomsViewModel != null) {
            liveDrawer.setData(livePlayRoomsViewModel.getRoomList(), liveRoom.getMid());
        }
    }

    /**
     * Receives the room-status codes from the view model, including the player statuses fed in
     * through playerUpdateStatus. It returns early once playerControl is null, that is after
     * teardown, and codes without a case only produce the log line.
     */
    private void onRoomStatusChanged(Integer roomStatus) {
        if (playerControl == null) {
            return;
        }

        if (roomStatus == null) {
            LogUtils.warn(TAG, "getRoomStatus() observe onChanged arg = null");
            return;
        }

        LogUtils.info(TAG, "roomStatus:" + roomStatus);

        switch (roomStatus) {
            case -1: {// 房间信息加载失败
                LogUtils.info(TAG, "kLivePlayLoadFail");
                // The same failure shows the temporary-leave text to anchors and the load-failed
                // text to viewers.
                if (ApiClient.getAppBridge().getUserInfo().isAnchor()) {
                    interactionContentControl.getPlaySurfaceLayout().showStreamState(TextResources.getString(R.string.live_anchor_temp_leave));
                } else {
                    interactionContentControl.getPlaySurfaceLayout().showStreamState(TextResources.getString(R.string.live_load_room_info_failed));
                }
                break;
            }
            case 1: {
                LogUtils.info(TAG, "kLiveStatusLoadingRoomInfo");
                // Both players are stopped, because the next room may use either one; a throw is
                // logged, so the stream-state reset below still runs.
                try {
                    playerControl.stop();
                    fakeLivePlayControl.stop();
                } catch (Throwable e) {
                    e.printStackTrace();
                    LogUtils.warn(TAG, "crash in stop");
                }

                StreamStateView streamStateView = interactionContentControl.getPlaySurfaceLayout().getStreamStateView();
                if (streamStateView instanceof LiveStreamStateView) {
                    ((LiveStreamStateView) streamStateView).setStreamRendered(false);
                }
                // While room info loads, the stream is marked as not rendered and the state view
                // is shown with no text.
                interactionContentControl.getPlaySurfaceLayout().showStreamState(null);
                break;
            }
            case 2: {
                // Detail loaded: the room is bound and the long-connection room is entered before
                // the perf stage is recorded.
                handleRoomDetailInfo();
                PerfTracker.recordRoomDetail(this);
                break;
            }
            case 3: {
                // handleRoomStatusToPlay returns true when it did not start playback; the early
                // return and the break both end this call.
                if (handleRoomStatusToPlay())
                    return;
                break;
            }
            case 4: {// 播放中
                LogUtils.info(TAG, "kLiveStatusPlaying");

                if (playStreamTracker != null) {
                    playStreamTracker.onPlaying();
                }

                // The stream is marked as rendered before the state overlay is dismissed.
                StreamStateView streamStateView = interactionContentControl.getPlaySurfaceLayout().getStreamStateView();
                if (streamStateView instanceof LiveStreamStateView) {
                    ((LiveStreamStateView) streamStateView).setStreamRendered(true);
                }

                interactionContentControl.getPlaySurfaceLayout().dismissStreamState();
                break;
            }
            case 5: {// 缓冲中
                // Anchors see the state view with no text while buffering; viewers see the
                // buffering message.
                if (ApiClient.getAppBridge().getUserInfo().isAnchor()) {
                    interactionContentControl.getPlaySurfaceLayout().showStreamState(null);
                } else {
                    interactionContentControl.getPlaySurfaceLayout().showStreamState(TextResources.getString(R.string.live_play_buffering_me));
                }
                break;
            }
            case 6: {// 主播临时离开
                LogUtils.info(TAG, "kLiveAnchorTmpLeave");
                interactionContentControl.getPlaySurfaceLayout().showStreamState(TextResources.getString(R.string.live_anchor_temp_leave));
                break;
            }
            case 7: {// 网络错误
                LogUtils.info(TAG, "kLiveNetError");
                // A network error offers only exit: the dialog cannot be cancelled and its button
                // calls exitActivity.
                showConfirmExitDialog();
                break;
            }

            case 9: {// 首帧成功
                if (livePlayRoomsViewModel != null) {
                    LogUtils.info(TAG, "requestRoomDetail, first frame render complete start request");
                    // 首帧渲染后实际请求房间信息
                    livePlayRoomsViewModel.tryRequestRoomDetail();

                }
                // Runs whether or not the view model still exists.
                interactionContentControl.onFirstFrameRendered();
                break;
            }
            // Set by onRoomSwitched before the old room is torn down, so the interaction control
            // can react to the switch first.
            case 11: {
                if (interactionContentControl != null) {
                    interactionContentControl.onRoomSwitching();
                }
                break;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private boolean handleRoomStatusToPlay() {
        if (interactionContentControl == null || livePlayRoomsViewModel == null) {
            return true;
        }
        LiveStreamResponse roomInfo = livePlayRoomsViewModel.getCurrentLiveStreamResponse();
        if (roomInfo == null || roomInfo.getSession() == null) {
            return true;
        }
        if (fansCallViewControl != null) {
            fansCallViewControl.setStreamResponse(livePlayRoomsViewModel.getCurrentLiveStreamResponse());
        }
        LogUtils.info(TAG, "kLiveStatusPrepareToPlay roomId = " + roomInfo.getSession().getId() + ", mid = " + roomInfo.getSession().getMid());

        interactionContentControl.getPlaySurfaceLayout().showStreamState(null);
        interactionContentControl.onPrepareToPlay();

        // 直播已结束
        if (roomInfo.getSession().getLiveOn() != null) {
            if (roomInfo.getSession().getLiveOn() == 2) {
                // A Handler built with no arguments uses this thread's looper, so onLiveRoomOver
                // runs on a later pass of the main looper, after this status callback has
                // returned.
                new Handler().post(this::onLiveRoomOver);
                return true;
            } else if (roomInfo.getSession().getLiveOn() != 1) {
                ToastUtils.showToast(TextResources.getString(R.string.live_not_start_yet));
                // finish() without onExitActivity: onDestroy runs the teardown because
                // clearActivityData is still false.
                finish();
                return true;
            }
        }

        // 统计上报-流内容
        if (roomInfo.getSession().getId() != null) {
            playStreamTracker.setStreamId(roomInfo.getSession().getId());
        }
        // 统计上报-房间类型
        if (roomInfo.getRoomType() != null) {
            playStreamTracker.setRoomType(roomInfo.getRoomType().getType());
        }
        interactionContentControl.startPlay();
        return false;
    }

    /**
     * Passes the snapshot's roomStatus, or 0 without a snapshot, and null as the second argument.
     */
    private void onLiveRoomOver() {
        if (interactionContentControl != null) {
            LogUtils.warn("live_house", "onLiveRoomClose in status over .");
            interactionContentControl.onLiveRoomClose(liveRoom != null ? liveRoom.roomStatus : 0, null);
        }
    }

    /**
     * The leave is reported only when a room snapshot exists and the container is not stopped;
     * teardown and finish follow. Any throw is logged so that event handlers and dialog buttons
     * calling this are not interrupted.
     */
    public void exitActivity() {
        try {
            if (interactionContentControl != null && liveRoom != null && roomContainer != null && !roomContainer.isStopped()) {
                interactionContentControl.reportLeaveRoom(liveRoom.getSid(), liveRoom.getMid());
            }
            onExitActivity();
            finish();
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.warn(TAG, "crash in exitActivity");
        }
    }

    /**
     * Only acts when a room is known and its anchor is not the signed-in user; in that case
     * sendSetManager is sent with the anchor's mid, and otherwise only a warning is logged.
     */
    private void onScreenShotCaptured() {
        if (liveRoom != null && liveRoom.getMid() != ApiClient.getAppBridge().getSelfMid()) {
            LiveRoomLongConnection.getInstance().sendSetManager(liveRoom.getMid());
        } else {
            if (liveRoom != null) {
                LogUtils.warn(TAG, "screen shot failed mid = " + liveRoom.getMid());
            } else {
                LogUtils.warn(TAG, "screen shot failed liveRoom is null");
            }
        }
    }

    /**
     * Runs on status 2. Because this is on the main thread and the subscriber uses
     * ThreadMode.MAIN, posting EventRoomReady calls onEvent(EventRoomReady) right away, before the
     * sticker, message and PK setup below. The room is entered on the long connection with from
     * and the room's userInfo before the full bind.
     */
    public void handleRoomDetailInfo() {
        if (interactionContentControl != null && livePlayRoomsViewModel != null) {
            liveRoom = livePlayRoomsViewModel.getCurrentLiveRoom().getValue();
            if (liveRoom == null) return;
            // The tracker takes the session id from the loaded room, which may differ from the id
            // the stream began with.
            playStreamTracker.setSessionId(liveRoom.getSid());

            interactionContentControl.onRoomDetailLoaded();
            // 进入直播间
            LiveRoomLongConnection.getInstance().enterRoom(liveRoom.getSid(), 0, from, liveRoom.userInfo);

            interactionContentControl.bindLiveRoom(liveRoom, true);
            if (fansCallViewControl != null) {
                fansCallViewControl.setLiveRoom(liveRoom);
            }
            if (livePlayRoomsViewModel != null && liveRoom != null) {
                livePlayRoomsViewModel.setupForLiveHouse(liveRoom.liveHouseState);
            }
            // 进房间
            EventBus.getDefault().post(new EventRoomReady());

            initStickerView(liveRoom);
            // 初始化消息
            initMessage(liveRoom);

            // PK fields are passed through unchanged and the PK view is shown only when the room
            // carries PK data.
            PkDataModel pkData = liveRoom.pkData;
            if (pkData != null) {
                interactionContentControl.setPkData(pkData.session_pk, pkData.otra_session, pkData.pk_info, pkData.otra_follow_status);
                interactionContentControl.showPkView();
            }
        }
    }

    /**
     * Hands this activity's lifecycle to the interaction control; skipped if getViews did not
     * create it.
     */
    private void initLifecycleObservers() {
        if (interactionContentControl != null) {
            interactionContentControl.bindLifecycle(this);
        }
    }

    /**
     * 初始化Message
     */
    private void initMessage(LiveRoom liveRoom) {
        // Gives the message manager the anchor info of the room just loaded.
        if (interactionContentControl != null && interactionContentControl.messageManager != null)
            interactionContentControl.messageManager.setRoomInfo(liveRoom.getAnchorInfo());
    }

    private void initStickerView(LiveRoom liveRoom) {
        if (interactionContentControl != null && interactionContentControl.stickerView != null)
            interactionContentControl.stickerView.bindRoom(this, liveRoom);
    }

    /**
     * Exits only when the text is aimed at the signed-in user in the room now shown; the text is
     * toasted before leaving.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveBroadcastAction.UserRoomText event) {
        if (event.userId != ApiClient.getAppBridge().getSelfMid()) {
            LogUtils.error(TAG, "onEvent(LiveBroadcastAction.EventUserKickedOut) ignore = " + event.userId);
            return;
        }
        // sid follows onCreate, loadLiveRoomById and the current room, so a swipe moves it too.
        if (event.roomId != sid) {
            LogUtils.error(TAG, "onEvent(LiveBroadcastAction.EventUserKickedOut) ignore sid = " + sid);
            return;
        }
        ToastUtils.showToastShort(event.content);
        exitActivity();
    }

    /**
     * event.id is compared with the current sid, and on a match event.name becomes the host name
     * shown in the play-end view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveBroadcastAction.IdNameHolder event) {
        if (event.id != sid) {
            LogUtils.error("live_house_server", "onEvent(LiveBroadcastAction.EventAnchorClosed) ignore sid = " + sid);
            return;
        }
        LogUtils.info("live_house_server", "onEvent(LiveBroadcastAction.EventAnchorClosed event)");

        showPlayEndView(event.name, event.id, liveRoom != null ? liveRoom.getMid() : 0);
    }

    /**
     * Not filtered by room: the event's own sid and message go to the play-end view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ForeStopSessionEvent event) {
        LogUtils.info(TAG, "onEvent(ForeStopSessionEvent event)");
        showPlayEndView(event.message, event.sid, liveRoom != null ? liveRoom.getMid() : 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveErrorEvent event) {
        LogUtils.info(TAG, "onEvent(LoadRoomFailEvent event)");
        showPlayEndView(event.message, event.sid, liveRoom != null ? liveRoom.getMid() : 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectFailedEvent event) {
        if (event != null) {
            LogUtils.info(TAG, "onEvent(ConnectFailedEvent event) sid = " + event.sid);
        }
        showPlayEndView(getString(R.string.live_stop_connect_failed), sid, liveRoom != null ? liveRoom.getMid() : 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveBroadcastAction.TextHolder holder) {

        LiveCommonDialog dialog = new LiveCommonDialog.Builder()
                .message(holder.text)
                .negativeText(getString(R.string.live_sure))
                .setBackgroundTransparent(false)
                .negativeClickListener(view -> {
                })
                .create();
        dialog.setCancelable(false);
        dialog.showAllowingStateLoss(getSupportFragmentManager(), "");
    }

    /**
     * Does nothing after teardown; the last argument is always null here.
     */
    private void showPlayEndView(String hostName, long sessionId, long hostMid) {
        if (interactionContentControl != null) {
            interactionContentControl.showPlayEndView(hostName, sessionId, hostMid, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventUpgrade event) {
        LiveUpgradeDialog.show(this, event.level, event.message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveConnectionEvent event) {
        LiveRoomLongConnection.getInstance().sendMessage(event.data);
    }

    /**
     * Set only by onExitActivity; onDestroy runs the teardown while this is still false.
     */
    private boolean clearActivityData = false;

    /**
     * 60000L is one minute per tick. Each onResume creates a fresh timer, and onPause and
     * onDestroy stop the current one.
     */
    private void startTimer() {
        liveTimer = new LiveTimer(60000L, () -> onTimerTick());
        liveTimer.start();
    }

    private void stopTimer() {
        if (liveTimer != null) {
            liveTimer.stop();
        }
    }

    /**
     * Each minute the room control re-attaches the view model, if all three parts still exist.
     */
    private void onTimerTick() {
        if (interactionContentControl != null && interactionContentControl.roomControl != null && livePlayRoomsViewModel != null) {
            interactionContentControl.roomControl.attachViewModel(livePlayRoomsViewModel);
        }
    }

    /**
     * DialogFragment.show commits a fragment transaction, which throws IllegalStateException once
     * state is saved; that case is caught and no dialog appears.
     */
    private void showConfirmExitDialog() {
        DialogFragment dialogFragment = new LiveCommonDialog.Builder()
                .message(getString(R.string.live_play_end_for_network_error))
                .negativeText(getString(R.string.live_sure))
                .setBackgroundTransparent(false)
                .negativeClickListener(view -> onCloseClicked(view))
                .create();
        dialogFragment.setCancelable(false);
        try {
            dialogFragment.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCloseClicked(View v) {
        exitActivity();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 274) {
            if (resultCode == Activity.RESULT_OK) {
                if (mLoginCallback != null) {
                    mLoginCallback.onResult("{\"ret\":1}");
                }
            } else {
                mLoginCallback = null;
            }
        } else {
            ApiClient.getAppBridge().handleActivityResult(requestCode, resultCode, data);
        }
        LiveMessageManager.INSTANCE.onChatDetailChildFragmentActivityResult(requestCode, resultCode, data);

    }

    /**
     * Order of checks: the top back-stack entry first (the H5 dialog is dismissed by its tag, any
     * other entry is popped); with an empty stack, fans-call state 2 asks for confirmation; then
     * feed_live_post entries get the go-square flow, followed anchors exit at once, and the rest
     * get the follow guide.
     */
    @Override
    public void onBackPressed() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        /**
         * 处理H5页面的时候，需要优先去掉H5的那个框框
         */
        if (fragmentManager.getBackStackEntryCount() > 0) {
            String name = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
            if (LiveH5Dialog.class.getSimpleName().equals(name)) {
                LiveH5Dialog h5Fragment = (LiveH5Dialog) fragmentManager.findFragmentByTag(LiveH5Dialog.class.getSimpleName());
                if (h5Fragment != null) {
                    h5Fragment.dismiss();
                }
            } else {
                fragmentManager.popBackStack();
            }
        } else {
            // Both getValue calls read the same LiveData; the first guards the unboxing in the
            // comparison.
            if (fansCallViewControl != null
                    && fansCallViewControl.getFansCallViewModel().getFansCallState().getValue() != null
                    && fansCallViewControl.getFansCallViewModel().getFansCallState().getValue() == 2) {
                LiveViewerFansCallViewControl.showFansCallConfirmCloseDialog(this, this::exitActivity);
                return;
            }
            if ("feed_live_post".equals(from)) {
                checkAndShowGoSquare();
            } else {
                if (liveRoom != null && liveRoom.isFollowed()) {
                    exitActivity();
                } else {
                    checkAndShowFollow();
                }
            }
        }
    }

    /**
     * Exits directly when the viewer entered less than 2 * 60 * 1000 = 120000 ms ago, when the
     * guide was already shown today, when the room's detail (its anchor) has not come yet, or when
     * the anchor is followed. For example, backing out 90 s after entering exits without the
     * dialog. The timestamp is saved when the dialog is shown, before the viewer answers.
     */
    private void checkAndShowFollow() {
        // Keeps direct calls from showing the follow guide for feed_live_post entries, which
        // onBackPressed already routes to checkAndShowGoSquare.
        if ("feed_live_post".equals(from)) {
            return;
        }

        // 在观看直播两分钟内不弹窗
        if (System.currentTimeMillis() - enterTime < 2 * 60 * 1000) {
            exitActivity();
            return;
        }

        // 是否当天已弹窗
        long lastTime = ApiClient.getAppBridge().getPreferences().getLong("LAST_PLAY_FOLLOW_GUIDE_TIME", 0);
        if (TimeUtils.isSameDay(System.currentTimeMillis(), lastTime)) {
            exitActivity();
            return;
        }

        // 是否被关注
        if (liveRoom == null || liveRoom.host == null || liveRoom.isFollowed()) {
            exitActivity();
            return;
        }

        // 弹窗
        LivePlayFollowDialog.show(this, liveRoom.host.getAvatar(), new LivePlayFollowDialog.IPlayFollowGuideListener() {
            @Override
            public void onFollowAgree() {
                // 关注
                ApiClient.getAppBridge().followUser(ActivityLivePlay.this, liveRoom.getMid(), true, "", null);
                exitActivity();
            }

            @Override
            public void onFollowDisagree() {
                exitActivity();
            }
        });
        // 记录时间戳
        ApiClient.getAppBridge().getPreferences().edit().putLong("LAST_PLAY_FOLLOW_GUIDE_TIME", System.currentTimeMillis()).apply();
    }

    private boolean needLoadSlide;

    /**
     * At most once per day by TimeUtils.isSameDay; otherwise back exits directly. The right drawer
     * opens behind the dialog. If openDrawer throws IllegalArgumentException, neither the dialog
     * nor the timestamp follows and the activity stays open.
     */
    private void checkAndShowGoSquare() {
        // 获取时间戳
        long lastTime = ApiClient.getAppBridge().getPreferences().getLong("LAST_PLAY_GUIDE_GO_SQUARE", 0);

        // 是不是同一天
        if (TimeUtils.isSameDay(System.currentTimeMillis(), lastTime)) {
            exitActivity();
            return;
        }

        // 弹窗
        try {
            drawerLayout.openDrawer(Gravity.END);
            LivePlayGoSquareDialog.show(this, new LivePlayGoSquareDialog.IGoSquareListener() {
                @Override
                public void onExit() {
                    exitActivity();
                }

                @Override
                public void onGoSquare() {
                    ApiClient.getAppBridge().goToSquare();
                    exitActivity();
                }
            });
            // 记录时间戳
            ApiClient.getAppBridge().getPreferences().edit().putLong("LAST_PLAY_GUIDE_GO_SQUARE", System.currentTimeMillis()).apply();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (livePlayRoomsViewModel == null || livePlayRoomsViewModel.getCurrentLiveRoom() == null) {
            return;
        }

        liveRoom = livePlayRoomsViewModel.getCurrentLiveRoom().getValue();
        if (liveRoom == null) return;

        // 暂停伪直播
        if (liveRoom.roomType == RoomType.ROBOT_GAME) {
            if (fakeLivePlayControl != null) {
                fakeLivePlayControl.pause();
            }
        } else {
            if (playerControl != null) {
                playerControl.stop();
            }
        }

        stopTimer();
    }

    @Override
    public void onResume() {
        LogUtils.info(TAG, "onResume");
        super.onResume();
        if (livePlayRoomsViewModel == null || livePlayRoomsViewModel.getCurrentLiveRoom() == null) {
            return;
        }

        liveRoom = livePlayRoomsViewModel.getCurrentLiveRoom().getValue();
        if (liveRoom == null) return;
        // Resume伪直播
        if (liveRoom.roomType == RoomType.ROBOT_GAME) {
            if (fakeLivePlayControl != null) {
                View playView = interactionContentControl.getPlayView();
                fakeLivePlayControl.resume(playView);
            }
        } else {
            if (playerControl != null) {
                View playView = interactionContentControl.getPlayView();
                if (liveRoom != null && playView != null) {
                    if (liveRoom.isPk()) {
                        LogUtils.info(TAG, "resume is pk");
                    }
                    playerControl.resume(playView);
                }
            }
        }
        ApiClient.getAppBridge().logEvent("9mzxn4");
        startTimer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaches this activity to the environment on every start, not only the first.
        LiveAppEnv.getInstance().attachActivity(this);
    }

    @Override
    public void onDestroy() {
        if (sActivityLivePlay == this) {
            sActivityLivePlay = null;
        }

        if (prepareTask != null && !prepareTask.isUnsubscribed()) {
            prepareTask.unsubscribe();
            prepareTask = null;
        }

        if (!clearActivityData) {
            onExitActivity();
        }

        if (screenShotListener != null) {
            screenShotListener.unregister(this);
            screenShotListener = null;
        }
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        stopTimer();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null || livePlayRoomsViewModel == null) {
            return;
        }
        long newMid = intent.getLongExtra(kMid, -1);
        long newSid = intent.getLongExtra(kSessionId, -1);
        if (newSid == (liveRoom != null ? liveRoom.getSid() : 0)) {
            LogUtils.warn(TAG, "onNewIntent ignore, newSid = " + newSid);
            return;
        }

        if (fansCallViewControl != null) {
            // 退出当前房间时 停固定来电
            fansCallViewControl.stopAllFansCall();
        }

        // Locals shadow the fields; loadLiveRoomById copies them into the fields.
        String from = intent.getStringExtra(kFrom);
        String pushExt = intent.getStringExtra(kPushExt);
        int location = intent.getIntExtra(kLocation, -1);
        needLoadSlide = intent.getBooleanExtra(kNeedList, false);
        lastSid = intent.getLongExtra(kPreSid, -1);
        lastAvatar = intent.getStringExtra(kPreAvatarUrl);

        // 先清理掉当前流、时长统计和画面
        playerControl.stop();
        fakeLivePlayControl.stop();
        playStreamTracker.end();

        // 更新playStreamTracker sid
        playStreamTracker.begin(1, newSid);

        LogUtils.info("live_house", "ActivityLivePlayer onNewIntent. newSid = " + newSid + ", newMid = " + newMid);
        // 切换到新的房间
        loadLiveRoomById(newSid, newMid, from, pushExt, location);
        // Restarts the two-minute window of checkAndShowFollow for the new room.
        enterTime = System.currentTimeMillis();
    }

    /**
     * Switching by index inside the same activity. Status 11 is set first, so onRoomStatusChanged
     * calls onRoomSwitching before the old room is torn down. liveRoom still holds the previous
     * room until setCurrentRoomByIndex, so the stop, reset and leave report below apply to the
     * room being left. sid follows the new room through onCurrentRoomChanged.
     */
    private void onRoomSwitched(int currentIndex, int lastIndex, int houseState) {
        LogUtils.info("LiveRoomControl", String.format("setRoomSwitchListener current index:%s,pre index:%s", currentIndex, lastIndex));
        if (livePlayRoomsViewModel != null) {
            // LiveData.setValue must run on the main thread; the observeForever observer receives
            // 11 synchronously here, before any teardown below.
            livePlayRoomsViewModel.getRoomStatus().setValue(11);
        }

        PerfTracker.recordStage(1);
        if (interactionContentControl == null) return;
        // 退出当前房间停固定来电
        if (fansCallViewControl != null) {
            fansCallViewControl.stopAllFansCall();
        }

        PlaySurfaceLayout playSurfaceLayout = interactionContentControl.getPlaySurfaceLayout();
        if (playSurfaceLayout != null) {
            playSurfaceLayout.resetPlayView();
            StreamStateView streamStateView = playSurfaceLayout.getStreamStateView();
            if (streamStateView instanceof LiveStreamStateView) {
                ((LiveStreamStateView) streamStateView).setStreamRendered(false);
            }
        }

        if (livePlayRoomsViewModel == null) {
            return;
        }

        liveRoom = livePlayRoomsViewModel.getCurrentLiveRoom().getValue();
        if (liveRoom != null) {
            // Runs only when a room snapshot exists, so the leave report and stops apply to the
            // room being left.
            if (playSurfaceLayout != null) {
                interactionContentControl.getPlaySurfaceLayout().resetPlayView();
            }
            fakeLivePlayControl.stop();
            playerControl.stop();
            playerControl.reset();
            interactionContentControl.resetRoomViews();
            interactionContentControl.reportLeaveRoom(liveRoom.getSid(), liveRoom.getMid());
            interactionContentControl.setLastRoomInfo(0, "");
        }
        playStreamTracker.end();
        // The tracker restarts with 2 and the target room's id only when currentIndex is inside
        // the list; for example, index 3 in a list of 3 leaves it ended.
        if (livePlayRoomsViewModel.getRoomList() != null && livePlayRoomsViewModel.getRoomList().size() > currentIndex) {
            playStreamTracker.begin(2, livePlayRoomsViewModel.getRoomList().get(currentIndex).id);
        }
        // Changing the current room triggers onCurrentRoomChanged, which moves sid to the new
        // room.
        livePlayRoomsViewModel.setCurrentRoomByIndex(currentIndex, lastIndex);
        if (interactionContentControl != null && interactionContentControl.roomControl != null) {
            interactionContentControl.roomControl.onRoomSelected(currentIndex, livePlayRoomsViewModel);
        }
        // The swipe's house state overwrites the observed one before the view model is set up for
        // it.
        liveHouseState = houseState;
        if (livePlayRoomsViewModel != null) {
            livePlayRoomsViewModel.setupForLiveHouse(houseState);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveHouseNextAnchorInSucceedAction action) {
        LogUtils.info("live_house_server", "LiveHouseNextAnchorInSucceedAction action = " + action);
        if (null == action) return;

        String text = ResourceUtils.getString(R.string.live_house_action_3);
        countDownView.start(1, false, false, text, false, () -> {
            switchToNextAnchor(action);
        });
    }

    /**
     * Builds room_id-sid-mid for switchToOtherStream, for example room 7, session 42 and anchor 9
     * give "7-42-9". Any throw during the switch is logged and swallowed.
     */
    private void switchToNextAnchor(LiveHouseNextAnchorInSucceedAction action) {
        if (interactionContentControl == null) {
            return;
        }

        try {
            String roomIdWithSessionId = action.room_id + "-" + action.sid + "-" + action.mid;
            LogUtils.info("live_house_server", "switchToOtherStream 2 roomIdWithSessionId = " + roomIdWithSessionId);
            interactionContentControl.switchToOtherStream(roomIdWithSessionId);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPlayEndClose event) {
        LogUtils.info("live_house_server", "onEvent(EventPlayEndClose event)");
        exitActivity();
        if (event == null) {
            return;
        }
        if (event.jumpInfo != null) {
            LiveHouseJumpInfo data = event.jumpInfo;
            LogUtils.info("live_house_server", "onEvent receive EventPlayEndClose live house mid = " + data.mid + ", sid = " + data.sid);
            open(this, data.mid, data.sid, null, "", "", -1, 1);
        } else {
            LogUtils.info("live_house_server", "onEvent(EventPlayEndClose event) live house info is null.");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveHouseNextAnchorAction event) {
        if (event == null) {
            LogUtils.warn("live_house_server", "onEvent(LiveHouseNextAnchorAction event) ignore action is null");
            return;
        }
        if (liveRoom == null) {
            LogUtils.warn("live_house_server", "onEvent(LiveHouseNextAnchorAction event) ignore liveRoom is null");
            return;
        }
        if (liveRoom.host == null) {
            LogUtils.warn("live_house_server", "onEvent(LiveHouseNextAnchorAction event) ignore liveRoom.host is null");
            return;
        }
        LogUtils.info("live_house_server", "onEvent receive LiveHouseNextAnchorAction in viewer action in play = " + event.toString() + ", liveRoom.host.mid =" + liveRoom.host.mid);
        String text = "";
        if (liveHouseState == 0) {
            text = String.format(ResourceUtils.getString(R.string.live_house_action_2), event.time_left);
        } else {
            if (event.next_anchor <= 0) {
                text = ResourceUtils.getString(R.string.live_house_action_6);
            } else {
                text = String.format(ResourceUtils.getString(R.string.live_house_action_1), event.next_anchor_name);
            }
        }
        countDownView.start(event.duration, false, false, text, event.action_type == 1, () -> {
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLivePlayMute event) {
        if (playerControl != null) {
            playerControl.setMute(event.mute);
        } else {
            LogUtils.warn(TAG, "onEvent(EventLivePlayMute event) setMute failed.");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLoginStatusChanged event) {
        if (event != null) {
            LogUtils.info(TAG, "onEvent(EventLoginStatusChanged event) login = " + event.login);
        }
        livePlayRoomsViewModel.loadCurrent();
        ApiClient.needRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomReady event) {
        if (event != null) {
            LogUtils.info(TAG, "onEvent(EventRoomReady event)");
        }
        if (!TextUtils.isEmpty(ApiClient.pendingJumpUrl)) {
            interactionContentControl.openPendingJumpUrl();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveAnchorCloseLivingEvent event) {
        if (interactionContentControl != null && interactionContentControl.roomControl != null) {
            interactionContentControl.roomControl.onAnchorCloseLiving(event, livePlayRoomsViewModel);
        }
    }

    /**
     * roomContainer.setup needs the view model from prepare. Lifecycle-bound LiveData observers
     * are not called before onStart, so liveHouseState still holds 0 when passed here; later
     * values reach the control through setLiveHouseState.
     */
    private void getViews() {
        // 初始化整体布局的View
        roomContainer = findViewById(R.id.root_view);
        roomContainer.setup(this, livePlayRoomsViewModel);
        drawerLayout.setContainerView(roomContainer);
        View contentView = roomContainer.getLivePlayContentView();
        View anchorContentView = contentView.findViewById(R.id.vg_pure_mode_content);
        LivePlayEndView livePlayEndView = contentView.findViewById(R.id.live_play_end_view);
        interactionContentControl = new InteractionContentControl(ActivityLivePlay.this,
                roomContainer,
                roomContainer.getLivePlayContentView(),
                roomContainer.getContentView(),
                anchorContentView,
                roomContainer.getMiddleVg(),
                playerControl,
                fakeLivePlayControl,
                drawerLayout,
                liveDrawer,
                livePlayEndView,
                liveHouseState,
                livePlayRoomsViewModel);
        // The fans-call control exists only when the container has a content view; otherwise it
        // stays null, and its users check for null.
        if (roomContainer.getContentView() != null) {
            fansCallViewControl = new LiveViewerFansCallViewControl(this, roomContainer, playerControl, roomContainer.getContentView().findViewById(R.id.cl_room_scene_container));
            interactionContentControl.fansCallControl = fansCallViewControl;
        }
        // The long connection sends its room actions to this interaction control.
        LiveRoomLongConnection.getInstance().bindInteractionControl(interactionContentControl);
        liveDrawer.setFansCallViewControl(fansCallViewControl);
        // Swipes between rooms in the container run onRoomSwitched with both indexes and the new
        // house state.
        roomContainer.setRoomSwitchListener((current_index, last_index, houseState) -> {
            onRoomSwitched(current_index, last_index, houseState);
        });
        roomContainer.setScrollOverCallback(new ScrollOverCallback() {
            @Override
            public void onScrollOverTop() {

            }

            @Override
            public void onScrollOverBottom() {

            }
        });
        // The container and the interaction control share one room control.
        roomContainer.setRoomControl(interactionContentControl.roomControl);
    }

    /**
     * 初始化View
     */
    @SuppressLint("SetTextI18n")
    private void initViews() {
        getViews();
        roomContainer.setOnGestureListener(new LiveRoomContainer.OnGestureListener() {
            @Override
            public void onTap() {

            }

            @Override
            public void didShowContentView() {
                if (interactionContentControl != null) {
                    LogUtils.info(TAG, "didShowContentView");
                    interactionContentControl.onContentViewShown();
                }
            }

            @Override
            public void didDismissContentView() {
                if (interactionContentControl != null) {
                    LogUtils.info(TAG, "didDismissContentView");
                    interactionContentControl.onContentViewDismissed();
                }
            }
        });
    }

    /**
     * Both players report into the same view-model path, which turns their statuses into room
     * statuses; only the fake player's video size resizes the surface.
     */
    private void setupPlayer() {
        playerControl = new PlayerControlImpl();

        playerControl.getPlayStatus().observe(ActivityLivePlay.this, status -> onPlayerStatusChanged(status));

        fakeLivePlayControl = new FakeLivePlayControl();
        fakeLivePlayControl.getPlayStatus().observe(this, status -> onFakePlayerStatusChanged(status));
        fakeLivePlayControl.getVideoSize().observe(this, vidSize -> applyPlaySize(vidSize));
    }

    /**
     * A null status, or a status arriving after teardown, is only logged.
     */
    private void onPlayerStatusChanged(Integer status) {
        if (status == null || livePlayRoomsViewModel == null) {
            LogUtils.warn(TAG, "observe PlayControl ignore status = " + status);
            return;
        }

        LogUtils.info(TAG, "observe PlayControl status = " + status);
        livePlayRoomsViewModel.playerUpdateStatus(status);
    }
    /**
     * Same handling as the real player, so the view model cannot tell which player sent a status.
     */
    private void onFakePlayerStatusChanged(Integer status) {
        if (status == null || livePlayRoomsViewModel == null) {
            LogUtils.warn(TAG, "observe PlayControl ignore status = " + status);
            return;
        }

        LogUtils.info(TAG, "observe PlayControl status = " + status);
        livePlayRoomsViewModel.playerUpdateStatus(status);
    }
    /**
     * Expects a two-element array, passed in order to setVideoSize.
     */
    private void applyPlaySize(Integer[] size) {
        if (interactionContentControl != null) {
            interactionContentControl.getPlaySurfaceLayout().setVideoSize(size[0], size[1]);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (interactionContentControl != null && interactionContentControl.touchGestureHandler != null) {
                    interactionContentControl.touchGestureHandler.onTouchDown();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private View fullActivityLoadingView;

    /**
     * Returns only when both ids are -1; for example, session 42 with mid -1 still loads. The
     * fields are updated, the view model jumps and reloads, and the last-room info refreshed by
     * onNewIntent is reapplied.
     */
    public void loadLiveRoomById(long sessionId, long mid, String from, String pushExt, int location) {
        if (mid == -1 && sessionId == -1) {
            return;
        }
        this.mid = mid;
        this.sid = sessionId;
        this.from = from;
        this.pushExt = pushExt;
        this.location = location;
        livePlayRoomsViewModel.jumpTo(sessionId, mid, from, pushExt);
        livePlayRoomsViewModel.loadCurrent();

        interactionContentControl.setLastRoomInfo(lastSid, lastAvatar);
    }

    /**
     * On a launch with the key unset the guide is shown and the key is stored at once, so it
     * appears on that launch only, whether or not the viewer reaches the drawer.
     */
    private void checkAndShowDrawerSlideGuide() {
        if ("feed_live_post".equals(from)) {
            return;
        }
        drawerSlideGuideShown = ApiClient.getAppBridge().getPreferences().getBoolean("DRAWER_SLIDE_GUIDE_SHOWN", false);
        if (!drawerSlideGuideShown) {
            clSlideGuide.setVisibility(View.VISIBLE);
            drawerSlideGuideShown = true;
            ApiClient.getAppBridge().getPreferences().edit().putBoolean("DRAWER_SLIDE_GUIDE_SHOWN", true).apply();
        } else {
            clSlideGuide.setVisibility(View.GONE);
        }
    }

    /**
     * Set by H5 pages through setH5LoginCallback and answered in onActivityResult.
     */
    private H5LoginCallback mLoginCallback;

    public void setH5LoginCallback(H5LoginCallback callback) {
        mLoginCallback = callback;
    }
}
