/*
 * Runs the host side of a live broadcast: a preview screen for setting title, cover, beauty and
 * camera, then a live room that publishes the camera stream, with live-house anchor hand-offs and
 * PK battles on top. onCreate calls initView, whose initLiveRoom builds publishControl and
 * pkControl, and then initData, which wires the view models, the interaction control and every
 * LiveData observer. A positive sid from the intent starts the countdown at once as a live-house
 * session; otherwise the host taps start, createRoom runs, and onUpdateRoomResult leads through an
 * optional share into startCountDown and handleStartCountDown, which starts streaming, logs into
 * the Zego room and enters the long-connection room. EventBus events arrive on the main thread and
 * can end the session, swap anchors, change video settings or show notices. The static sStartLive
 * flag keeps a second instance from opening between startActivity and onDestroy.
 */
package cn.galbelor.live.ui.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.galbelor.live.R;
import cn.galbelor.live.controller.long_connection.LiveRoomLongConnection;
import cn.galbelor.live.controller.long_connection.actions.LiveBroadcastAction;
import cn.galbelor.live.message.LiveMessageManager;
import cn.galbelor.zuiyouLite.data.post.live.CoverUrls;
import cn.galbelor.live.net.data.LiveSession;
import cn.galbelor.live.net.data.LiveUserSimpleInfo;
import cn.galbelor.live.net.data.PKSession;
import cn.galbelor.live.net.data.PkDataModel;
import cn.galbelor.live.net.data.RoomInfo;
import cn.galbelor.live.net.data.RoomSessionBean;
import cn.galbelor.live.net.data.RoomSessionInfo;
import cn.galbelor.live.net.data.ValidCheckModel;
import cn.galbelor.live.net.data.VideoParameterModel;
import cn.galbelor.live.room.scene.fans_call.control.LiveHostFansCallViewControl;
import cn.galbelor.live.room.scene.pk.view.PkContentContainer;
import cn.galbelor.live.room.scene.pk.view_model.LivePkViewModel;
import cn.galbelor.live.room.type.RoomType;
import cn.galbelor.live.room.type.livehouse.action.LiveHouseNextAnchorAction;
import cn.galbelor.live.room.type.livehouse.action.LiveHouseStopAction;
import cn.galbelor.live.room.widget.LiveStreamStateView;
import cn.galbelor.live.room.widget.PlaySurfaceLayout;
import cn.galbelor.live.ui.view_model.LivePlayRoomsViewModel;
import cn.galbelor.live.ui.view_model.LivePublishRoomViewModel;
import cn.galbelor.live.ui.views.CountDownView;
import cn.galbelor.live.ui.views.PublishLiveRoomContainer;
import cn.galbelor.live.ui.views.ViewLivePreview;
import cn.galbelor.live.ui.views.panel.LiveCommonDialog;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zego.common.ZGManager;

import util.ToastUtils;
import util.DensityUtils;
import lib.core.base.utils.PhotoUtils;
import common.live.core.bridge.AppBridge;
import common.live.core.bridge.ApiClient;
import common.live.core.room.LiveRoom;
import lib.core.live.message.manager.MessageManager;
import lib.core.live.env.LiveAppEnv;
import lib.core.live.pk.stream.control.PkStreamControl;
import lib.core.live.publish.PublishControl;
import lib.core.live.publish.PublishControlImpl;
import lib.core.live.sticker.view.StickerView;
import lib.core.live.task.novice.NoviceTaskView;
import app.module.live.ui.event.LiveConnectionEvent;
import app.core.live.room.event.ConnectFailedEvent;
import lib.core.live.room.event.ShowBeautyEvent;
import app.module.live.ui.event.ForeStopSessionEvent;
import lib.core.live.room.control.PublishInteractionContentControl;
import app.module.live.util.TraceUtils;
import cn.galbelor.live.utils.ResourceUtils;
import cn.galbelor.live.utils.LogUtils;
import lib.core.live.widget.gesture.TouchGestureHandler;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sensetime.senseme.com.effects.BeautySettingDialog;
import sensetime.senseme.com.effects.utils.Accelerometer;

import app.ui.keyboard.StatusBarUtils;

/**
 * Description:直播推流界面
 */
public class ActivityLivePublish extends AppCompatActivity {

    /**
     * Reused for the opening countdown, the PK countdown and the live-house countdowns, and also
     * serves as the handler for several delayed posts.
     */
    private CountDownView countDownView;
    private View loadingView;
    private ViewLivePreview viewLivePreview;
    private PublishLiveRoomContainer roomContainer;
    private FrameLayout previewContainer;
    /**
     * Created in initData with the same publishControl and PK container as the activity; it owns
     * the message manager, sticker view, touch gesture handler and novice task view that other
     * methods reach through it.
     */
    private PublishInteractionContentControl interactionContentControl;
    private PlaySurfaceLayout playSurfaceLayout;

    /**
     * Session id; 0 means no session yet. It is read from the intent in initData, replaced by the
     * loaded session id in onRoomSessionLoaded, and a non-zero value switches on the heartbeat and
     * room requests in onResume and onPause.
     */
    public long sid;
    /**
     * Cover image id sent to createRoom; it is overwritten by an upload result, by loaded room
     * info and by the live room detail, whichever arrives last.
     */
    private long coverImgId;
    private RoomInfo.RoomBean roomInfo = new RoomInfo.RoomBean();
    private LivePublishRoomViewModel publishViewModel;
    private LivePlayRoomsViewModel livePlayRoomsViewModel;

    /**
     * Set in startActivity and cleared only in onDestroy, so any further startActivity call while
     * this screen exists returns without launching.
     */
    private static boolean sStartLive = false;
    /**
     * Size limit handed to PhotoUtils.saveSelectedPhoto when a gallery photo is copied into
     * outputFile.
     */
    private static final int KEY_PHOTO_MAX_SAVE_LENGTH = 800;
    /**
     * Target file of the crop or compress step; it is the file uploaded when request code 69 or 70
     * comes back.
     */
    private File tempFile;
    private File outputFile;
    /**
     * Set just before the share sheet opens; whichever comes first, onResume or the share
     * callback, clears it and starts the countdown, so the countdown starts once.
     */
    private boolean pauseToShare = false;
    public static final String kSid = "sid";
    private Accelerometer mAccelerometer = null;
    public LiveUserSimpleInfo currentUser;
    /**
     * True once a session is live, either from an intent sid or from the non-live-house start
     * path; it makes back press run the duration check and makes onPause show the warning.
     */
    private boolean roomStarted;
    public PublishControl publishControl;
    public PkStreamControl pkControl;
    private PkContentContainer pkContentContainer;
    private LivePkViewModel livePkViewModel;

    /**
     * Set to 1 in handleToggleToLiveHouse; onStopRoomStatus restarts only while it is 1, and
     * onUpdateRoomResult skips the countdown for that restart and sets it back to 0.
     */
    private int liveHouseToggleState = 0; // 0:未知 1:下个主播即将切入LiveHouse
    private SimpleDraweeView pkEnterAni;
    private LiveHostFansCallViewControl fansCallViewControl;

    /**
     * Refuses devices below API 18 with a toast; sid is put into the intent only when positive, so
     * initData reads the 0 default otherwise.
     */
    public static void startActivity(Context context, long sid) {
        if (Build.VERSION_CODES.JELLY_BEAN_MR2 > Build.VERSION.SDK_INT) {
            ToastUtils.showLong(ResourceUtils.getString(R.string.live_publish_with_unsupported_device));
            return;
        }
        // Drops repeat launches until onDestroy resets the flag.
        if (sStartLive) return;
        sStartLive = true;
        Intent intent = new Intent(context, ActivityLivePublish.class);
        LogUtils.info("live_house_stream", "publish start sid = " + sid);
        if (sid > 0) {
            intent.putExtra(kSid, sid);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        TraceUtils.INSTANCE.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Keeps the display awake for the whole broadcast.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_live_publish);
        // Registered before the observers are wired so events arrive for the whole life of the
        // screen; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // initView must come first: its initLiveRoom creates publishControl and pkControl, which
        // initData hands to the view models and the interaction control.
        initView();
        initData();
    }

    /**
     * 页面即将获取焦点是调用
     */
    @Override
    public void onResume() {
        super.onResume();
        // Room state and heartbeat are only touched once a session id exists.
        if (sid != 0) {
            LiveRoomLongConnection.getInstance().requestRoomState(sid);
            publishViewModel.resumeHeartbeat();
        }
        if (publishControl != null) {
            publishControl.resume();
        }

        if (null != fansCallViewControl) {
            fansCallViewControl.onActivityResume();
        }
        // Return path from the share sheet opened in onUpdateRoomResult; the countdown starts here
        // if the share callback has not already done so.
        if (pauseToShare) {
            pauseToShare = false;
            LivePublishRoomViewModel model = publishViewModel;
            if (null != model) {
                startCountDown(model.getRoomId(), sid, false, false);
            }
        }
        // mAccelerometer is created in initLiveRoom during onCreate, so it is non-null by the time
        // onResume runs.
        mAccelerometer.c();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (null != publishControl) {
            publishControl.pause();
        }

        if (null != fansCallViewControl) {
            fansCallViewControl.onActivityPause();
        }
        // Mirrors onResume: asks for room info and pauses the heartbeat while the screen is not in
        // front.
        if (sid != 0) {
            LiveRoomLongConnection.getInstance().requestRoomInfo(sid);
            publishViewModel.pauseHeartbeat();
        }
        // Leaving the screen mid-broadcast shows a notice that publishing stops; the dialog is
        // shown during onPause, before the activity is stopped.
        if (roomStarted && sid != 0) {
            showWarnDialog();
        }
    }

    /**
     * A non-cancelable notice whose single button only dismisses it.
     */
    private void showWarnDialog() {
        DialogFragment alertDialog = new LiveCommonDialog.Builder().message(getString(R.string.live_warn_stop_pushing))
                .negativeText(getString(R.string.live_sure))
                .setBackgroundTransparent(false)
                .negativeClickListener(v -> { // 主播确定
                    // 暂时不需要任何动作
                })
                .create();
        alertDialog.setCancelable(false);
        alertDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onStart() {
        super.onStart();
        LiveAppEnv.getInstance().onActivityStart(this);
    }

    @Override
    public void onDestroy() {
        // Releases the countdown, view model, interaction control and publisher, then clears
        // sStartLive so a new launch can happen, then leaves the long-connection room after a
        // delay and resets its state.
        if (null != countDownView) {
            countDownView.stop();
        }
        if (null != publishViewModel) {
            publishViewModel.release();
        }
        if (null != interactionContentControl) {
            interactionContentControl.release();
        }
        if (null != publishControl) {
            publishControl.release();
        }
        EventBus.getDefault().unregister(this);

        sStartLive = false;
        LiveRoomLongConnection.getInstance().leaveRoomWithDelay();
        LiveRoomLongConnection.getInstance().resetState();

        super.onDestroy();
    }

    private void initData() {
        // Scoped to this activity, so all observers below see the same view model instance.
        publishViewModel = new ViewModelProvider(this).get(LivePublishRoomViewModel.class);
        roomContainer.setup(this, publishViewModel);

        // The view model drives the same publisher the activity created in initLiveRoom.
        publishViewModel.setPublishControl(publishControl);
        publishViewModel.getStreamingStatus().observe(this, this::onStreamingStatusChanged);
        publishViewModel.getValidCheckResult().observe(this, this::onValidCheckResult);

        livePkViewModel = new ViewModelProvider(this).get(LivePkViewModel.class);
        // The PK stream control gets its view model before the container is set up with the same
        // one.
        pkControl.setViewModel(livePkViewModel);
        pkContentContainer.setup(this, livePkViewModel);

        livePkViewModel.getPkSession().observe(this, this::onPkSessionChanged);
        livePkViewModel.getPKState().observe(this, this::handlePkState);

        // Built through AndroidViewModelFactory with the application, unlike the other two view
        // models.
        livePlayRoomsViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication()))
                .get(LivePlayRoomsViewModel.class);

        // The interaction control shares the room container's views, the preview container, the PK
        // container and the publisher; it must exist before initMessage, the PK listeners and the
        // fans-call control are wired.
        interactionContentControl = new PublishInteractionContentControl(this,
                roomContainer, roomContainer.getLivePlayContentView(),
                roomContainer.getContentView(), null,
                previewContainer, pkContentContainer, publishControl, 0);
        interactionContentControl.setPublishControl(publishControl);
        interactionContentControl.setPlaySurfaceLayout(playSurfaceLayout);
        // Binds the control to this lifecycle, then initMessage starts its message manager if one
        // exists.
        initLifecycleObservers();
        // 初始化消息模块
        initMessage();

        // 对战
        LiveRoomLongConnection.getInstance().setPkMatchListener(interactionContentControl);
        LiveRoomLongConnection.getInstance().setPkStateListener(interactionContentControl);
        publishControl.setInteractionControl(interactionContentControl);

        // Missing extra gives 0, the value that means no running session.
        sid = getIntent().getLongExtra(kSid, 0L);
        LogUtils.info("live_house_stream", "initData sid = " + sid);
        // The third argument is true only for a positive sid, so a session handed in through the
        // intent is treated as a live-house session; the room id comes from the view model as it
        // stands now.
        extraForLiveHouse(publishViewModel.getRoomId(), sid, 0 < sid);

        // Observers registered in onCreate only receive values once the activity is started, so
        // this control exists before onRoomStatusChanged can use it.
        fansCallViewControl = new LiveHostFansCallViewControl(this,
                roomContainer, viewLivePreview, findViewById(R.id.cl_room_scene_container));
        interactionContentControl.setFansCallViewControl(fansCallViewControl);

        initStickerView();
    }

    /**
     * Builds the video side: preview container, GL play surface with a stream state view, PK
     * container position and the publish and PK stream controls.
     */
    private void initLiveRoom() {
        mAccelerometer = new Accelerometer(getApplicationContext());

        previewContainer = findViewById(R.id.vg_publish_preview);
        playSurfaceLayout = findViewById(R.id.id_gl_sv);

        playSurfaceLayout.setPlayViewMode(0);
        LiveStreamStateView streamStateView = new LiveStreamStateView(this);
        playSurfaceLayout.setStreamStateView(streamStateView);

        pkContentContainer = findViewById(R.id.pk_container);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pkContentContainer.getLayoutParams();
        // Pushes the PK container below the top bar by 73 dp plus the status bar height.
        int topMargin = DensityUtils.dp2px(73) + DensityUtils.getStatusBarHeight(this);
        layoutParams.topMargin = topMargin;

        // 初始化采集模块
        publishControl = new PublishControlImpl();
        pkControl = new PkStreamControl();
        publishControl.setPkControl(pkControl);
        publishControl.setPreviewView((GLSurfaceView) playSurfaceLayout.getPlayView());
    }

    /**
     * Starts the interaction control's message manager when both the control and its manager
     * exist.
     */
    private void initMessage() {
        if (interactionContentControl != null) {
            MessageManager messageManager = interactionContentControl.messageManager;
            if (messageManager != null) {
                messageManager.init();
            }
        }
    }

    /**
     * Lets the sticker view bind to this activity when the control provides one.
     */
    private void initStickerView() {
        if (interactionContentControl != null && interactionContentControl.stickerView != null) {
            interactionContentControl.stickerView.bindActivity(this);
        }
    }

    /**
     * On each ACTION_DOWN anywhere on screen, the sticker view and gesture handler are told first;
     * the event is still passed to super so child views receive it as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (interactionContentControl != null) {
                StickerView stickerView = interactionContentControl.stickerView;
                if (stickerView != null) {
                    stickerView.onTouchDown();
                }

                TouchGestureHandler touchGestureHandler = interactionContentControl.touchGestureHandler;
                if (touchGestureHandler != null) {
                    touchGestureHandler.onTouchDown();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs after setContentView, so the view lookups succeed; it ends by calling initLiveRoom.
     */
    private void initView() {
        loadingView = findViewById(R.id.rl_loading);
        countDownView = findViewById(R.id.countDownView);
        viewLivePreview = findViewById(R.id.viewLivePreview);
        roomContainer = findViewById(R.id.viewLiveRoom);

        // A single listener on the preview picks the action by the clicked view's id: close,
        // beauty settings, start, camera switch or blank-area tap.
        viewLivePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_close) {
                    finish();
                } else if (id == R.id.tv_beauty) {
                    BeautySettingDialog.show(ActivityLivePublish.this, ZGManager.sharedInstance().getBeautySetting());
                } else if (id == R.id.startLive) {
                    startLive();
                } else if (id == R.id.tv_camera) {
                    publishControl.switchCamera();
                } else if (id == R.id.root_view) {
                    viewLivePreview.onBlankAreaClicked();
                }
            }
        });
        pkEnterAni = findViewById(R.id.sdv_pk_enter);
        // 沉浸式
        StatusBarUtils.apply(this);
        // 初始化视频模块
        initLiveRoom();
    }

    /**
     * Ignored while a room is being created, so a double tap does not create two rooms. With no
     * game selected the model id is -1, and the beauty flag is sent as 1 or 0.
     */
    private void startLive() {
        if (publishViewModel.isCreating()) {
            LogUtils.warn("live_house", "startLive ignore.");
            return;
        }

        String roomTitle = viewLivePreview.getRoomTitle();
        long modelId = viewLivePreview.getSelectedGame() == null ? -1 : viewLivePreview.getSelectedGame().getId();
        publishViewModel.createRoom(roomTitle, coverImgId,
                BeautySettingDialog.beautyAdjust ? 1 : 0,
                viewLivePreview.getRoomType().getType(),
                modelId);
    }

    /**
     * Stores an uploaded cover id and marks the room's cover as not the default one.
     */
    private void updateCover(Long cover) {
        coverImgId = cover;
        roomInfo.cover = coverImgId;
        roomInfo.default_cover = false;
    }

    private void queryDetail(RoomSessionInfo roomSessionInfo) {
        livePlayRoomsViewModel.loadLiveRoomDetailByIdForPublish(roomSessionInfo);
    }

    private void initLifecycleObservers() {
        if (null != interactionContentControl) {
            interactionContentControl.bindLifecycle(this);
        }
    }

    /**
     * With notifyServer true the room is stopped on the server with argument 0 first; then the end
     * page opens with the cover url and session id, and this screen finishes.
     */
    public void showLivingEndPage(final boolean notifyServer) {
        if (notifyServer) {
            publishViewModel.stopRoom(0);
        }
        LogUtils.info("live_house", "showLivingEndPage sid = " + sid + ", notifyServer = " + notifyServer);
        ActivityLivingEnd.startActivity(ActivityLivePublish.this, coverUrls.getUrl(), sid);
        finish();
    }

    //region EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ForeStopSessionEvent event) {
        // A forced stop ends the screen without telling the server, since the stop came from
        // there.
        LogUtils.info("live_house_server", "onEvent receive ForeStopSessionEvent in publish " + event.id + ", sid = " + sid);
        showLiveEnd(event.reason);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectFailedEvent event) {
        if (event != null) {
            // Any connection failure ends the broadcast screen, whether or not the event carries a
            // message.
            LogUtils.info("live_house_server", "onEvent receive ConnectFailedEvent event in publish " + event.message + ", sid = " + sid);
        }

        showLiveEnd(getString(R.string.live_stop_connect_failed));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveBroadcastAction.TitleHolder event) {
        // Shows the broadcast text in a non-cancelable dialog whose button only dismisses it.
        DialogFragment builder = new LiveCommonDialog.Builder()
                .message(event.text)
                .negativeText(getString(R.string.live_sure))
                .setBackgroundTransparent(false)
                .negativeClickListener(v -> { // 主播确定
                    // 暂时不需要任何动作
                })
                .create();
        builder.setCancelable(false);
        builder.show(getSupportFragmentManager(), "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowBeautyEvent event) {
        if (event != null) {
            LogUtils.info("live_house", "ShowBeautyEvent");
        }
        // Opens the same beauty dialog as the preview's beauty button.
        BeautySettingDialog.show(ActivityLivePublish.this, ZGManager.sharedInstance().getBeautySetting());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveConnectionEvent liveConnectionEvent) {
        // Forwards the event's data through the long connection.
        LiveRoomLongConnection.getInstance().sendAtUser(liveConnectionEvent.data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoParameterModel event) {
        // 更新直播设置
        if (null != publishControl) {
            // Applies new video settings to the publisher when it exists; onRoomInfoChanged feeds
            // the same call from room info.
            publishControl.setVideoParameter(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveHouseNextAnchorAction event) {
        if (null == event) {
            return;
        }
        if (null == countDownView) {
            return;
        }
        LogUtils.info("live_house_server", "onEvent receive LiveHouseNextAnchorAction in publish action  = " + event +
                ", local mid = " + ApiClient.getInstance().getMid()
                + ", sid = " + sid);

        // The next anchor's mid matches this user, so this host goes live again rather than
        // leaving.
        if (event.next_anchor == ApiClient.getInstance().getMid()) {
            // 重新开播
            restartForLiveHouse(event);
            return;
        }

        String title;
        // action_type 1 uses a fixed title; any other type formats time_left into the title, for
        // example time_left 10 gives the string with 10 in it, and its countdown ends with no
        // further action.
        if (1 == event.action_type) {
            title = ResourceUtils.getString(R.string.live_house_action_7);
        } else {
            title = String.format(ResourceUtils.getString(R.string.live_house_action_0), event.time_left);
        }
        // 倒计时结束
        countDownView.start(event.duration, false, false, title, 1 == event.action_type,
                () -> onLiveHouseSwitchCountDown(event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveHouseStopAction event) {
        if (null == event) {
            return;
        }
        LogUtils.info("live_house_server", "onEvent receive LiveHouseStopAction msg = " + event.msg);
        if (null != publishControl) {
            publishControl.stopPublish();
        }
        showLivingEndPage(true);
    }
    //endregion

    private void showReloadDetailDlg() {
    }

    public void loginLiveRoom(long roomId, long sid) {
        // The session id string is the Zego room id; roomId is only logged. Publishing starts and
        // the view model is told the room started whatever errorCode the login returns.
        publishControl.loginRoom(String.valueOf(sid), "", (errorCode, zegoStreamInfos) -> {
            LogUtils.info("live_house_zego", "zego loginLiveRoom roomId = " + roomId + ", sessionId = " + sid + ", callback = " + errorCode);
            if (null != zegoStreamInfos) {
                for (int i = 0; i < zegoStreamInfos.length; i++) {
                    LogUtils.info("live_house_zego", "zego loginLiveRoom roomId = " + roomId + ", sessionId = " + sid + ", k = " + i + " streamID = " + zegoStreamInfos[i].streamID);
                }
            } else {
                LogUtils.info("live_house_zego", "zego loginLiveRoom roomId = " + roomId + ", sessionId = " + sid + ", callback = " + errorCode + ", stream is null");
            }
            // The session id string doubles as the stream id.
            publishControl.startPublish(String.valueOf(sid), "", 0);
            publishViewModel.startRoom();
        });
    }

    private void showLiveEnd(String tip) {
        LogUtils.info("live_house", "showLiveEnd tip = " + tip);
    }

    private void showInvalidLiveDialog(String desc) {
        // The confirm button ends the broadcast and notifies the server; the not-now button has no
        // listener and just closes the dialog.
        DialogFragment alertDialog = new LiveCommonDialog.Builder().message(desc)
                .setBackgroundTransparent(false)
                .negativeText(getString(R.string.live_sure))
                .negativeClickListener(v -> onLivingEndConfirm(v))
                .positiveText(getString(R.string.live_not_now))

                .create();
        alertDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Copies the chosen gallery photo into outputFile within the size limit and, if that succeeds,
     * sends it to cropping.
     */
    private void onSelectFromSystem(Intent data) {
        // 来自系统图库
        ApiClient.log(getClass().getSimpleName(), "select photo data back");
        if (null == data) {
            return;
        }

        final ContentResolver resolver = getContentResolver();
        if (PhotoUtils.saveSelectedPhoto(data, resolver, KEY_PHOTO_MAX_SAVE_LENGTH, outputFile)) {
            ApiClient.log(getClass().getSimpleName(), "startPhotoZoom to clip photo");
            startPhotoZoom(outputFile);
        }
    }

    /**
     * Share callback path; does nothing unless a share is pending, so it cannot start a second
     * countdown after onResume already did.
     */
    private void onShareResult() {
        if (!pauseToShare)
            return;
        pauseToShare = false;

        if (null != publishViewModel) {
            startCountDown(publishViewModel.getRoomId(), sid, false, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ApiClient sees every result, including cancelled ones, before this method filters on
        // RESULT_OK.
        ApiClient.getInstance().onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }
        // outputFile is refreshed from ApiClient on each OK result before any branch uses it.
        File destFile = outputFile = ApiClient.getInstance().getOutputFile();
        switch (requestCode) {
            // 100 comes back with a gallery pick, 101 crops the output file directly, and 69 or 70
            // upload the cropped tempFile.
            case 100:
                onSelectFromSystem(data);
                break;
            case 101:
                startPhotoZoom(destFile);
                break;
            case 69:
            case 70:
                ApiClient.getInstance().uploadCover(this, tempFile, uploadCallback);
                break;
            default:
                break;
        }
        // Only OK results reach the message manager, because of the early return above.
        LiveMessageManager.INSTANCE.onChatDetailChildFragmentActivityResult(requestCode, resultCode, data);
    }

    private void closeLivingRoom() {
        // Asks the host to confirm; confirming stops the room on the server and opens the end
        // page.
        new LiveCommonDialog.Builder()
                .message(getString(R.string.live_end_tip))
                .setBackgroundTransparent(false)
                .negativeText(getString(R.string.live_sure))
                .negativeClickListener(v -> { // 主播确定
                    showLivingEndPage(true);
                })
                .positiveText(getString(R.string.live_not_now))

                .create()
                .show(getSupportFragmentManager(), "");
    }

    /**
     * Deletes any earlier temp file, then names a new one after the source plus a timestamp, for
     * example cover.jpg.123456. Cropping is tried first; if it throws, compression writes to the
     * same temp file, and if that also throws the source file itself becomes tempFile for upload.
     */
    private void startPhotoZoom(File destFile) {
        if (null != tempFile) {
            LogUtils.info("live_house", "startPhotoZoom retVal = " + tempFile.delete());
        }
        tempFile = new File(destFile.getPath() + "." + System.currentTimeMillis());
        Uri destUrl = Uri.fromFile(tempFile);
        Uri srcUri = Uri.fromFile(destFile);
        LogUtils.info("live_house", "dest=" + tempFile.getAbsolutePath() + " src=" + destFile.getAbsolutePath());
        try {
            // Uri.fromFile gives a file-scheme URI, which is absolute, so the crop call is reached
            // for any file; the method returns right after it.
            if (null != srcUri && srcUri.isAbsolute()) {
                ApiClient.getInstance().cropPhoto(this, srcUri, destUrl, getString(R.string.live_editinfoactivity_1009));
            }
            return;
        } catch (Exception e) {
            // 裁剪失败时改为压缩
        }
        try {
            ApiClient.getInstance().compressPhoto(this, srcUri, destUrl, 70);
        } catch (Exception ex) {
            tempFile = destFile;
        }
    }

    /**
     * On success the first id of the second list becomes the cover: it is shown in the preview and
     * posted to uploadCoverImgResult, whose observer calls updateCover.
     */
    public AppBridge.UploadCallback uploadCallback = new AppBridge.UploadCallback() {
        @Override
        public void onUploadSuccess(List<Long> value, List<Long> valueMei) {
            long index = valueMei.get(0);
            viewLivePreview.setCoverId(index);
            publishViewModel.getUploadCoverImgResult().postValue(index);
        }

        @Override
        public void onError(Throwable ex) {
            // 图片上传失败
            // 目前没有处理
        }
    };

    /**
     * A null status is logged and ignored; status 3 asks the host to leave, and any other value
     * does nothing here.
     */
    private void onStreamingStatusChanged(Integer status) {
        if (null == status) {
            LogUtils.error("live_house", "onChanged crash in Publish");
            return;
        }
        if (3 == status) {
            showConfirmExitDialog();
        }
    }

    /**
     * 推流已经失败，用户同意退出直播界面
     */
    private void onNetworkErrorConfirm(View v) {
        // Stops the room on the server and finishes without opening the end page.
        publishViewModel.stopRoom(0);
        showLiveEnd(getString(R.string.live_play_end_for_network_error));
        finish();
    }

    /**
     * Non-cancelable, so the host has to confirm the exit.
     */
    private void showConfirmExitDialog() {
        DialogFragment dialog = new LiveCommonDialog.Builder()
                .message(getString(R.string.live_play_end_for_network_error))
                .negativeText(getString(R.string.live_sure))
                .setBackgroundTransparent(false)
                .negativeClickListener(this::onNetworkErrorConfirm)
                .create();
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onBackPressed() {
        // Open fragments are popped first, one per back press.
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return;
        }

        // While live, back does not close the screen; the view model checks the live duration and
        // the answer comes to onValidCheckResult.
        if (roomStarted) {
            // 检测直播时长是否合规
            publishViewModel.checkLiveDuration();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A null result means the duration check passed and the normal end confirmation appears;
     * otherwise its desc is shown in a dialog whose confirm also ends the broadcast.
     */
    private void onValidCheckResult(ValidCheckModel check) {
        if (null == check) {
            closeLivingRoom();
        } else {
            showInvalidLiveDialog(check.desc);
        }
    }

    @SuppressLint("SetTextI18n")
    private void extraForLiveHouse(long roomId, long sid, boolean isLiveHouse) {
        // Reads the field, which equals the sid argument at the one call site. A session id means
        // the room is already live, so the countdown starts; otherwise the preview loads the room
        // cover.
        if (0 < this.sid) {
            roomStarted = true;
            startCountDown(roomId, sid, isLiveHouse, false);
        } else {
            publishViewModel.getRoomCover();
        }

        LiveData<Integer> roomStatusLiveData = livePlayRoomsViewModel.getRoomStatus();
        // The captured sid is the value read in initData, and onRoomStatusChanged uses it only for
        // logging.
        roomStatusLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                onRoomStatusChanged(sid, status);
            }
        });

        // isLiveHouse is captured here, so every later room update uses the value decided in
        // initData.
        publishViewModel.updateRoomResult.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long roomId) {
                onUpdateRoomResult(isLiveHouse, roomId);
            }
        });

        publishViewModel.startRoomResult.observe(this, new Observer<RoomSessionInfo>() {
            @Override
            public void onChanged(RoomSessionInfo roomSessionInfo) {
                onStartRoomResult(roomSessionInfo);
            }
        });

        publishViewModel.roomInfo.observe(this, new Observer<RoomInfo>() {
            @Override
            public void onChanged(RoomInfo roomInfo) {
                onRoomInfoChanged(roomInfo);
            }
        });

        publishViewModel.uploadCoverImgResult.observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long id) {
                updateCover(id);
            }
        });

        publishViewModel.roomSession.observe(this, new Observer<RoomSessionInfo>() {
            @Override
            public void onChanged(RoomSessionInfo roomSessionInfo) {
                onRoomSessionLoaded(roomSessionInfo);
            }
        });

        publishViewModel.loadingState.observe(this, this::setLoadingVisible);
        // Empty permission messages are not shown.
        publishViewModel.permissionState.observe(this, message -> {
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.show(message);
            }
        });

        // A false value ends the screen without a server stop.
        publishViewModel.isLiveOn.observe(this, roomStatus -> onLiveOnChanged(roomStatus));
        publishViewModel.stopRoomStatus.observe(this, this::onStopRoomStatus);
    }

    private void setLoadingVisible(Boolean visible) {
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the current user's info from ApiClient.
     */
    private LiveUserSimpleInfo getLiveMyInfo() {
        LiveUserSimpleInfo myInfo = ApiClient.getInstance().getMyInfo();
        LiveRoom myLiveRoom = new LiveRoom(sid, myInfo.mid);
        myLiveRoom.myInfo = myInfo;
        return myInfo;
    }

    /**
     * Hides the preview and shows the live room views; called at the start of each countdown.
     */
    private void switchLivingRoomLayout() {
        LiveUserSimpleInfo userInfo = getLiveMyInfo();

        viewLivePreview.setVisibility(View.GONE);
        roomContainer.setVisibility(View.VISIBLE);
    }
    /**
     * Three-step countdown, then the PK entrance animation.
     */
    private void startPkCountDown() {
        if (null == countDownView) {
            return;
        }
        countDownView.start(3, false, true, () -> playPkEnterAnimation());
    }

    /**
     * Switches the interaction control into or out of PK mode and rebuilds its top and bottom
     * layouts.
     */
    private void switchPKLayout(boolean pk) {
        if (interactionContentControl != null) {
            interactionContentControl.setPkMode(pk);
            interactionContentControl.updatePkTopLayout(pk);
            interactionContentControl.updatePkBottomLayout(pk);
        }
    }

    /**
     * Plays the bundled PK entrance animation in the drawee view, reusing its old controller;
     * after 1440 ms onPkEnterAnimationEnd hides the view and starts the PK.
     */
    private void playPkEnterAnimation() {
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setOldController(pkEnterAni.getController());
        builder.setAutoPlayAnimations(true);
        DraweeController controller =
                ((PipelineDraweeControllerBuilder) builder).setUri(Uri.parse("asset:///pk_enter.webp")).build();
        pkEnterAni.setController(controller);
        pkEnterAni.setVisibility(View.VISIBLE);
        countDownView.postDelayed(() -> onPkEnterAnimationEnd(), 1440);
    }

    /**
     * Runs when a non-next-anchor countdown ends; only action_type 1 ends the broadcast, and only
     * when both the publisher and view model exist.
     */
    private void onLiveHouseSwitchCountDown(LiveHouseNextAnchorAction event) {
        // 切换为liveHouse
        if (1 == event.action_type) {
            if (null == publishControl || null == publishViewModel) {
                LogUtils.error("live_house_server", "onEvent receive LiveHouseNextAnchorAction 状态异常");
                return;
            }
            LogUtils.info("live_house_server", "onEvent receive LiveHouseNextAnchorAction 即将切出LiveHouse ");
            showLivingEndPage(true);
        }
    }

    /**
     * Runs when this host's own restart countdown ends; only action_type 1 stops the current room
     * so a new one can start.
     */
    private void onLiveHouseSwitchTimeout(LiveHouseNextAnchorAction event) {
        if (1 == event.action_type) {
            // 切换为liveHouse
            handleToggleToLiveHouse();
        }
    }

    /**
     * States -5, -2 and -1 end the PK. onPKFinish then sets the state to 0, which calls this
     * method again but matches no case, so it does not loop.
     */
    private void handlePkState(Integer pkState) {
        if (null == pkState) {
            return;
        }

        if (pkState == -5
                || pkState == -2
                || pkState == -1) {
            onPKFinish();
        }
    }

    /**
     * Confirm button of the invalid-live dialog; stops the room on the server and opens the end
     * page.
     */
    private void onLivingEndConfirm(View v) {
        showLivingEndPage(true);
    }

    /**
     * Shows a three-step countdown and then starts streaming through handleStartCountDown.
     */
    private void startStreamAfterCountDown(long roomId, long sid, boolean isLiveHouse) {
        if (null == countDownView) {
            return;
        }
        countDownView.start(3, true, true, () -> {
            onStartCountDownFinished(roomId, sid, isLiveHouse);
        });
    }

    /**
     * This host is the next live-house anchor: the countdown title carries time_left, and
     * onLiveHouseSwitchTimeout runs when it ends.
     */
    private void restartForLiveHouse(@Nullable LiveHouseNextAnchorAction event) {
        if (null == event) {
            return;
        }
        if (null == countDownView) {
            return;
        }
        LogUtils.info("live_house_server", event.time_left + "秒后切换至live house restartForLiveHouse action_type = " + event.action_type);
        String title = String.format(ResourceUtils.getString(R.string.live_house_action_2), event.time_left);
        countDownView.start(event.duration, false, false, title, 1 == event.action_type, () -> { // 倒计时结束
            // 重新开播
            onLiveHouseSwitchTimeout(event);
        });
    }

    private void onStartCountDownFinished(long roomId, long sid, boolean isLiveHouse) {
        handleStartCountDown(roomId, sid, isLiveHouse);
    }

    /**
     * Only status 3 is handled: the loaded live room supplies the cover id and owner, is handed to
     * the interaction and fans-call controls, and its id is used to enter the long-connection
     * room. currentUser set here is required later by handleStartCountDown.
     */
    private void onRoomStatusChanged(long sid, Integer status) {
        switch (status) {
            case 3:
                LiveRoom liveRoom = livePlayRoomsViewModel.getCurrentLiveRoom().getValue();
                if (liveRoom == null) {
                    break;
                }
                this.coverImgId = liveRoom.coverId;
                interactionContentControl.setLiveRoom(liveRoom, true);
                fansCallViewControl.setLiveRoom(liveRoom);

                currentUser = liveRoom.owner;
                LogUtils.info("live_house_server", "in publish observe sid =  "
                        + sid + ", liveRoom.getId() = " + liveRoom.getId());
                LiveRoomLongConnection.getInstance().enterRoom(liveRoom.getId(), 1,
                        "publish", currentUser);
                break;
        }
    }

    /**
     * shareType -1 means no share: the countdown starts, skipped once and state reset to 0 when a
     * live-house restart is pending. Any other type opens the share sheet with pauseToShare set,
     * and the countdown starts on return.
     */
    private void onUpdateRoomResult(boolean isLiveHouse, Long roomId) {
        int shareType = viewLivePreview.getShareType();
        if (null != publishViewModel) {
            LogUtils.info("live_house", "updateRoomResult roomId = " + publishViewModel.getRoomId());
        } else {
            LogUtils.error("live_house", "updateRoomResult crash publish model is null.");
            return;
        }
        if (shareType == -1) {
            if (1 == liveHouseToggleState) {
                startCountDown(publishViewModel.getRoomId(), sid, isLiveHouse, true);
                liveHouseToggleState = 0;
            } else {
                startCountDown(publishViewModel.getRoomId(), sid, isLiveHouse, false);
            }
        } else {
            loadingView.setVisibility(View.VISIBLE);
            publishViewModel.loadingState.setValue(false);
            // Set before sharing so that onResume or onShareResult, whichever comes first, starts
            // the countdown.
            pauseToShare = true;
            ApiClient.getInstance().share(this, publishViewModel.getShareContent(), shareType, new AppBridge.ShareCallback() {
                @Override
                public void onResponse() {
                    onShareResult();
                }
            }, "start");
        }
    }

    /**
     * Restores an ongoing PK from the start-room response; it returns early when there is no PK
     * data.
     */
    private void onStartRoomResult(RoomSessionInfo roomSessionInfo) {
        if (null == roomSessionInfo) {
            return;
        }
        PkDataModel pkDataModel = roomSessionInfo.pk_data;
        if (null == pkDataModel) {
            return;
        }
        PKSession pkSession = pkDataModel.session_pk;
        LiveSession otherSession = pkDataModel.otra_session;
        if (null != pkSession) {
            livePkViewModel.setPkId(pkSession.pk_id);
            livePkViewModel.setSid(roomSessionInfo.session.id);
        }
        if (null != otherSession) {
            // The opponent session sets the PK pair and loads the opponent's player into the
            // container.
            livePkViewModel.setPkUser(roomSessionInfo.room.mid, otherSession.member);
            pkContentContainer.updatePkPlayer(otherSession.member);
        }
        // The session is set before the state so that onPkSessionChanged compares against the old
        // state: if the old state was not 2 and the session's state is 2, the PK view starts.
        livePkViewModel.getPkSession().setValue(pkSession);
        if (null != pkSession) {
            livePkViewModel.getPKState().setValue(pkSession.pk_state);
        }

        // 初始化角色之后 立即刷新view
        pkContentContainer.enterWithValue(pkDataModel.pk_info);
        // 确保pkviewmodel初始化后 再更新
        pkContentContainer.postDelayed(() -> refreshPkInfo(pkDataModel), 500);

        // Rendered from pk_info at once, refreshed again after 500 ms, then state polling begins.
        livePkViewModel.startPollState(true);
    }

    /**
     * Second pass with the same pk_info, updating the PK value and top gifter.
     */
    private void refreshPkInfo(PkDataModel pkDataModel) {
        pkContentContainer.updatePkValueAndTopGifter(pkDataModel.pk_info);
    }

    /**
     * Keeps the room bean, cover id and cover urls, shows the info in the preview, and copies the
     * video config into a VideoParameterModel for the publisher.
     */
    private void onRoomInfoChanged(RoomInfo roomInfo) {
        if (null == roomInfo) {
            return;
        }
        RoomInfo.RoomBean roomBean = roomInfo.room;
        if (null != roomBean) {
            this.roomInfo = roomBean;
            coverImgId = roomBean.cover;
            coverUrls = roomBean.cover_urls;
        }
        viewLivePreview.setRoomInfo(roomInfo);

        // 更新直播设置
        if (roomInfo.videoConfig != null) {
            VideoParameterModel parameterModel = new VideoParameterModel();
            parameterModel.bitrate = roomInfo.videoConfig.getBitrate();
            parameterModel.fps = roomInfo.videoConfig.getFps();
            parameterModel.width = roomInfo.videoConfig.getWidth();
            parameterModel.height = roomInfo.videoConfig.getHeight();
            parameterModel.beauty_enable = roomInfo.beautyEnable;
            publishControl.setVideoParameter(parameterModel);
        }
    }

    /**
     * Cover urls for the end page; filled from room info or from the loaded session.
     */
    private CoverUrls coverUrls;

    /**
     * Requests the room detail, whose status observer later runs onRoomStatusChanged, then adopts
     * the session id and cover urls and passes the novice task and room type to the interaction
     * control.
     */
    private void onRoomSessionLoaded(RoomSessionInfo roomSessionInfo) {
        if (null == roomSessionInfo) {
            return;
        }
        queryDetail(roomSessionInfo);
        if (null != roomSessionInfo.session) {
            sid = roomSessionInfo.session.id;
            coverUrls = roomSessionInfo.session.cover_urls;
        }

        if (null != interactionContentControl) {
            NoviceTaskView noviceTaskView = interactionContentControl.noviceTaskView;
            if (null != noviceTaskView) {
                noviceTaskView.setNoviceTask(roomSessionInfo.noviceTask); // 新手任务
            }
        }
        if (null == interactionContentControl) {
            return;
        }

        RoomSessionBean session = roomSessionInfo.session;
        if (null == session) {
            return;
        }

        // Live-house rooms are set as type 1 with their detail; any other room type is set as 0
        // with no detail.
        if (RoomType.LIVE_HOUSE == session.roomType) { // liveHouse房间
            interactionContentControl.updateRoomType(1, roomSessionInfo.liveHouseInfoDetail);
        } else {
            interactionContentControl.updateRoomType(0, null);
        }
    }

    /**
     * A live flag of false ends the screen without notifying the server.
     */
    private void onLiveOnChanged(Boolean isOn) {
        if (!isOn) {
            showLivingEndPage(false);
        }
    }

    /**
     * Live-house path streams on the current session with this user's mid and does no Zego login
     * or room entry here. The normal path marks the room live, stores the new ids, starts
     * streaming, logs into Zego and enters the long-connection room when currentUser is known.
     * Both paths then call onLiveStart.
     */
    private void handleStartCountDown(long roomId, long sid, boolean isLiveHouse) {
        if (null == publishViewModel) {
            return;
        }
        if (isLiveHouse) {
            publishViewModel.startStreaming(this.sid, ApiClient.getInstance().getMid());
        } else { // 开始直播流程
            roomStarted = true;
            publishViewModel.setNewSid(sid);
            publishViewModel.setNewRoomId(roomId);
            // 推流
            publishViewModel.startStreaming();
            loginLiveRoom(roomId, sid);
            if (null != currentUser) {
                LogUtils.info("live_house_server", "handleStartCountDown enterRoom sessionId = " + sid);
                LiveRoomLongConnection.getInstance().enterRoom(sid, 1,
                        "publish", currentUser);
            } else {
                LogUtils.error("live_house_server", "handleStartCountDown failed, currentUser is null sessionId = " + sid);
            }
        }
        interactionContentControl.onLiveStart();
    }

    private void handleToggleToLiveHouse() {
        if (null != publishControl && null != publishViewModel) {
            // The state is set before stopRoom so that onStopRoomStatus sees 1 when the stop
            // result arrives.
            liveHouseToggleState = 1;
            LogUtils.info("live_house_server", "onEvent receive LiveHouseNextAnchorAction in publish stop");
            publishControl.stopPublish();
            publishViewModel.stopRoom(liveHouseToggleState);
        } else {
            LogUtils.error("live_house_server", "onEvent receive LiveHouseNextAnchorAction in publish ignore.");
        }
    }

    /**
     * 旧房间停止后重新开播
     */
    private void onStopRoomStatus(Integer status) {
        // Only status 1 during a live house toggle restarts the broadcast. Any other status leaves
        // the room stopped.
        if (1 == status && 1 == liveHouseToggleState) {
            LogUtils.info("live_house_server", "onEvent receive LiveHouseNextAnchorAction in publish clear older state");
            publishViewModel.clearCreateState();
            // The create state is cleared first because startLive returns early while isCreating
            // reports true. The new room's update result then reaches onUpdateRoomResult with
            // state 1, which skips the countdown and resets the state.
            startLive();
            LogUtils.info("live_house_server", "onEvent receive LiveHouseNextAnchorAction in publish startLive");
        }
    }

    /**
     * 后台主动停止直播间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveBroadcastAction.IdNameHolder event) {
        // Ignored unless the event's id matches this session.
        LogUtils.info("live_house_server", "onEvent receive LiveBroadcastAction event.sid = " + event.id + ", sid = " + sid);
        if (event.id != sid) {
            return;
        }
        showLiveEnd(event.name);
        finish();
    }

    /**
     * 开播倒计时
     */
    private void startCountDown(long roomId, long sid, boolean isLiveHouse, boolean skipCountDown) {
        switchLivingRoomLayout();
        if (!skipCountDown) {
            countDownView.postDelayed(() -> startStreamAfterCountDown(roomId, sid, isLiveHouse), 500);
        } else {
            handleStartCountDown(roomId, sid, isLiveHouse);
        }
    }

    /**
     * Stream id puts this side's session first: with own sid 11, from 11, target 22 it is 11_22;
     * with own sid 22 it is 22_11. The opponent's sid is played the same way: 22 for own 11, 11
     * for own 22.
     */
    private void onPKing(PKSession pkSession) {
        switchPKLayout(true);
        startPkCountDown();
        pkContentContainer.setVisibility(View.VISIBLE);
        pkContentContainer.enterWithValue(null);

        if (pkSession.from_sid == livePkViewModel.getSid()) {
            pkControl.setPkStreamId(pkSession.from_sid + "_" + pkSession.target_sid);
        } else {
            pkControl.setPkStreamId(pkSession.target_sid + "_" + pkSession.from_sid);
        }
        long pkSid = pkSession.target_sid;
        long pkOtherSid = livePkViewModel.getSid() != pkSession.from_sid ? pkSession.from_sid : pkSid;
        pkControl.startPkPlay(String.valueOf(pkOtherSid), pkContentContainer.getPlayerView(), this.sid);
    }

    /**
     * Resets the PK state to 0, stops playing the target session's stream, hides and resets the
     * container, and leaves PK layout.
     */
    private void onPKFinish() {
        livePkViewModel.getPKState().setValue(0);
        pkControl.stopPkPlay(String.valueOf(livePkViewModel.getTargetSid()));

        pkContentContainer.setVisibility(View.GONE);
        pkContentContainer.stopCountDown();
        pkContentContainer.reset();
        switchPKLayout(false);
    }

    /**
     * Runs after the entrance animation; hides it and tells the view model the PK has started.
     */
    private void onPkEnterAnimationEnd() {
        pkEnterAni.setVisibility(View.GONE);
        livePkViewModel.pkStart();
    }

    /**
     * Only a move into state 2 from any other known state starts the PK view; a repeated state 2
     * or an unknown earlier state does nothing.
     */
    private void onPkSessionChanged(PKSession pkSession) {
        if (null == pkSession) {
            return;
        }
        Integer state = livePkViewModel.getPKState().getValue();
        if (null != state && 2 != state && 2 == pkSession.pk_state) {
            onPKing(pkSession);
        }
    }


}
