/*
 * Renders a live PK battle between this room and an opposing room. It shows a score bar, up to
 * three top-gifter avatars per side, a countdown, a loading cover over the video, and the win,
 * lose, draw and punishment animations. setup() must run first: it stores the LivePkViewModel that
 * clicks, the countdown and reset rely on, and subscribes to the model's session, state and
 * stream-status LiveData. Session changes move curState and start or restart the countdown, which
 * ticks on TaskTimer and asks the view model to poll when time runs out. Score and gifter pushes
 * arrive through the public update methods, and this room's sid side is always passed first, as
 * the host side.
 */
package cn.galbelor.live.room.scene.pk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import cn.galbelor.live.R;
import cn.galbelor.live.controller.long_connection.LiveRoomLongConnection;
import cn.galbelor.live.net.data.FollowStatusModel;
import cn.galbelor.live.net.data.LiveRoomUserInfo;
import cn.galbelor.live.net.data.PKSession;
import cn.galbelor.live.net.data.PkValueChangedAction;
import cn.galbelor.live.net.data.TopGifter;
import cn.galbelor.live.room.scene.pk.view_model.LivePkViewModel;
import cn.galbelor.live.ui.views.CountDownView;

import com.facebook.drawee.view.SimpleDraweeView;

import util.DensityUtils;
import common.live.core.bridge.AppBridge;
import common.live.core.bridge.ApiClient;
import app.live.core.net.ResultCallback;
import app.core.live.stat.GiftBoardTracker;
import common.app.live.module.room.pk.LiveSizeConfig;
import common.app.live.module.room.pk.event.PkCountdownEvent;
import common.kit.live.event.room.RoomManageClickEvent;
import common.app.live.message.event.FollowChangedEvent;
import common.app.live.utils.TimeFormatUtils;
import sdk.base.live.util.TaskTimer;
import common.live.core.util.ImageLoader;
import cn.galbelor.live.utils.ViewUtils;
import cn.galbelor.live.utils.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;

public class PkContentContainer extends ConstraintLayout {
    private static final long PK_ONE_MIN = 60;
    private static final long PK_FIVE_MIN = 300;

    private static final String FIRE_ANI_URI = "asset:///pk_fire.webp";
    private static final String DRAW_ANI_URI = "asset:///pk_draw.webp";
    private static final String WIN_ANI_URI = "asset:///pk_win.webp";
    private static final String LOSE_ANI_URI = "asset:///pk_lose.webp";
    private static final String PUNISH_URI = "asset:///pk_punish.webp";

    private PkProgressBar pkProgressBar;

    private SimpleDraweeView thirdSupportHost;
    private SimpleDraweeView secondSupportHost;
    private SimpleDraweeView firstSupportHost;

    private SimpleDraweeView thirdSupportPlayer;
    private SimpleDraweeView secondSupportPlayer;
    private SimpleDraweeView firstSupportPlayer;

    private TextView tvCountdown;
    private SimpleDraweeView sdvFire;
    private SimpleDraweeView sdvResultHost;
    private SimpleDraweeView sdvResultPlayer;
    private SimpleDraweeView sdvPunish;
    private ConstraintLayout clPlayer;
    private TextView tvPlayerName;
    private ImageView ivFollow;

    private TextureView playerView;
    private CountDownView countDownView;

    private SimpleDraweeView sdvLoadingBg;
    private FrameLayout flLoading;

    private LivePkViewModel pkViewModel;

    /**
     * Start and end of the current countdown, in seconds on the server clock, because runImp
     * compares them with device seconds plus the server offset.
     */
    private long startTime;
    private long endTime;
    /**
     * True once a countdown has been started. It keeps a repeated state-2 session from restarting
     * the timer, and stopCountDown clears it.
     */
    private boolean countdownStarted;

    /**
     * Last pk_state seen. Both view-model observers write it and reset() sets it to 0. The
     * ten-second and minute events fire only while it is 2.
     */
    private int curState;

    private long lastTouchTime = 0L;

    /**
     * One countdown tick run by TaskTimer. Each tick refreshes the label and schedules the same
     * countDownAction field again until the end time has passed.
     */
    public class CountDownAction extends TaskTimer.Task {
        @Override
        public void runImp() {
            //当前时间（秒），加上服务器时间偏移
            long now = (System.currentTimeMillis() / 1000) + LiveRoomLongConnection.getInstance().getServerTimeOffset();
            // Seconds left. For example, endTime 1300 and a server-aligned now of 1290 give 10,
            // which starts the fire countdown below if the PK is in state 2.
            long duration = endTime - now;
            LogUtils.info("livepk", "endTime=" + endTime + " now=" + now + " leftTime" + duration);
            if (duration > 0) {
                LogUtils.info("livepk", "leftime format=" + TimeFormatUtils.format(duration));
                tvCountdown.setText(TimeFormatUtils.format(duration));
                // Requests the next tick with a 1000 ms delay. stopCountDown releases the task to
                // end this chain.
                TaskTimer.schedule(1*1000, countDownAction);
                //开启10秒倒数
                if (curState == 2) {
                    // Exact equality: only the tick with exactly 10 seconds left starts it, so a
                    // tick that jumps from 11 to 9 would not.
                    if (duration == 10) {
                        startLastTenCountdown();
                    }

                    if (duration == 60) {
                        //pk 剩下一分钟
                        EventBus.getDefault().post(new PkCountdownEvent(2));
                    }

                    // Elapsed seconds since the start. With startTime 1000, ticks at now 1060 and
                    // 1300 give 60 and 300, and each posts PkCountdownEvent(1).
                    long pktime = now - startTime;
                    if (pktime == 60 || pktime == 5*60) {//一分钟／5分钟
                        EventBus.getDefault().post(new PkCountdownEvent(1));
                    }
                }
            } else {
                LogUtils.info("livepk", "leftime format=" + TimeFormatUtils.format(duration));
                // Time is up. A negative remainder is clamped so the label shows 0, the tick chain
                // stops, and the view model is asked to poll for the next PK state, which can
                // start a new countdown through pkSessionObserver.
                tvCountdown.setText(TimeFormatUtils.format(duration < 0 ? 0 : duration));
                stopCountDown();
                pkViewModel.pollPkState();
            }
        }
    }

    /**
     * Single reused task. startCountdown resets and cancels it before each new schedule.
     */
    private CountDownAction countDownAction = new CountDownAction();

    /**
     * All three constructors only inflate and size the layout through initView. pkViewModel stays
     * null until setup().
     */
    public PkContentContainer(Context context) {
        super(context);
        initView(context);
    }

    public PkContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PkContentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Opens the room-management action for this room's anchor. A non-positive anchor mid is
     * treated as unknown, and the click is ignored.
     */
    private void onAnchorClick(View view) {
        if (pkViewModel.getAnchorMid() > 0) {
            RoomManageClickEvent roomManageClickEvent = new RoomManageClickEvent(pkViewModel.getAnchorMid(), "click_pk");
            EventBus.getDefault().post(roomManageClickEvent);
        }
    }

    /**
     * Same action for the opponent. Nothing happens until the view model has a PK user.
     */
    private void onPkTargetClick(View view) {
        LiveRoomUserInfo userInfo = pkViewModel.getPkUser();
        LogUtils.info("livepk", "pkUser=" + userInfo);
        if (userInfo != null) {
            RoomManageClickEvent roomManageClickEvent = new RoomManageClickEvent(userInfo.mid, "click_pk");
            EventBus.getDefault().post(roomManageClickEvent);
        }
    }

    /**
     * Follows the opponent. The cast requires this view to be hosted by a FragmentActivity. The
     * follow icon is updated and a FollowChangedEvent posted only when the callback reports
     * showToast. The tracking call and the login check run after followUser returns, whatever the
     * callback later reports.
     */
    private void doFollow() {
        LogUtils.info("pkcontainer", "dofollow");
        LiveRoomUserInfo userInfo = pkViewModel.getPkUser();
        if (userInfo == null) {
            return;
        }
        ApiClient.getInstance().followUser((FragmentActivity) getContext(), userInfo.mid, true, "live-room", new AppBridge.FollowActionListener() {
            @Override
            public void onUserFollowActionPerformed(boolean followed, boolean showToast) {
                if (!showToast) {
                    return;
                }
                setFollowStatus(followed);
                //刷新全局UI列表
                EventBus.getDefault().post(new FollowChangedEvent(userInfo.mid, followed));

            }
        });

        GiftBoardTracker.track("click_plusfollow", true);
        ApiClient.getInstance().checkLogin(getContext());
    }

    /**
     * Shows the fire overlay and runs the 10-second countdown view. Its end callback hides both
     * again.
     */
    private void startLastTenCountdown() {
        loadFireAnim();
        countDownView.start(10, false, false, () -> {
            onLastTenCountdownEnd();
        });
    }

    private void onLastTenCountdownEnd() {
        //隐藏最后10秒倒数
        sdvFire.setVisibility(GONE);
        countDownView.stop();
    }

    /**
     * Asks the server whether this user follows the opponent. The request runs on an IO thread and
     * the result arrives on the main thread. A nonzero follow_status hides the follow icon, and
     * errors only go to ResultCallback's default handling. Skipped while the PK user is unknown.
     */
    private void getFollowStatus() {
        LiveRoomUserInfo userInfo = pkViewModel.getPkUser();
        if (userInfo == null) {
            return;
        }

        ApiClient.getLiveRoomApi().getFollowState(userInfo.mid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<FollowStatusModel>() {
                    @Override
                    public void onResult(FollowStatusModel followStatusModel) {
                        setFollowStatus(followStatusModel.follow_status != 0);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Inflates into this view and gives the video surface, loading cover and both click
     * placeholders the LiveSizeConfig size, so the overlays line up with the video area.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_pk_container, this, true);

        //控件默认宽高
        View v_root = view.findViewById(R.id.v_root);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) v_root.getLayoutParams();
        // Root height is DensityUtils.dp(37) above and DensityUtils.dp(75) below the video height.
        // For example, at density 2 with a 600 px video that is 74 + 600 + 150 = 824 px.
        params.height = DensityUtils.dp(37) + LiveSizeConfig.height + DensityUtils.dp(75);
        v_root.setLayoutParams(params);

        playerView = view.findViewById(R.id.pk_player_view);
        playerView.setDrawingCacheEnabled(false);
        setupViewOutputSize(playerView);

        flLoading = view.findViewById(R.id.fl_loading);
        setupViewOutputSize(flLoading);

        View placeHolder = view.findViewById(R.id.v_anchor_place_holder);
        setupViewOutputSize(placeHolder);
        //主播占位控件
        ViewUtils.setClickListener(placeHolder, this::onAnchorClick);

        View pkTarget = view.findViewById(R.id.v_pk_target_place_holder);
        // Transparent area over the opponent's half of the video, sized like the video, that opens
        // the opponent's room action.
        setupViewOutputSize(pkTarget);
        //主播占位控件
        ViewUtils.setClickListener(pkTarget, this::onPkTargetClick);

        sdvLoadingBg = view.findViewById(R.id.sdv_loading_bg);

        // All six gifter avatars share onClickTopGifter, which reads the TopGifter that
        // updateTopGifters stores in each view's tag. An empty slot has a null tag and ignores
        // clicks.
        thirdSupportHost = view.findViewById(R.id.sdv_third_host);
        thirdSupportHost.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTopGifter(v);
            }
        });

        secondSupportHost = view.findViewById(R.id.sdv_second_host);
        secondSupportHost.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTopGifter(v);
            }
        });

        firstSupportHost = view.findViewById(R.id.sdv_first_host);
        firstSupportHost.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTopGifter(v);
            }
        });

        thirdSupportPlayer = view.findViewById(R.id.sdv_third_player);
        thirdSupportPlayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTopGifter(v);
            }
        });

        secondSupportPlayer = view.findViewById(R.id.sdv_second_player);
        secondSupportPlayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTopGifter(v);
            }
        });

        firstSupportPlayer = view.findViewById(R.id.sdv_first_player);
        firstSupportPlayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTopGifter(v);
            }
        });

        tvCountdown = view.findViewById(R.id.tv_countdown);
        sdvResultHost = view.findViewById(R.id.sdv_result_host);
        sdvResultPlayer = view.findViewById(R.id.sdv_result_player);
        sdvPunish = view.findViewById(R.id.sdv_punish);

        clPlayer = view.findViewById(R.id.cl_player);
        // Tapping the opponent's name row does the same as the opponent placeholder.
        clPlayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveRoomUserInfo userInfo = pkViewModel.getPkUser();
                LogUtils.info("livepk", "pkUser=" + userInfo);
                if (userInfo != null) {
                    RoomManageClickEvent roomManageClickEvent = new RoomManageClickEvent(userInfo.mid, "click_pk");
                    EventBus.getDefault().post(roomManageClickEvent);
                }
            }
        });
        tvPlayerName = view.findViewById(R.id.tv_player_name);
        ivFollow = view.findViewById(R.id.iv_follow);
        ivFollow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doFollow();
            }
        });
        pkProgressBar = view.findViewById(R.id.pk_progressbar);

        //10秒倒计时
        sdvFire = view.findViewById(R.id.sdv_fire_countdown);
        // The fire overlay takes the video height so the last-ten-seconds animation covers the
        // stream area.
        params = (ConstraintLayout.LayoutParams) sdvFire.getLayoutParams();
        params.height = LiveSizeConfig.height;
        sdvFire.setLayoutParams(params);
        countDownView = view.findViewById(R.id.ten_countdown);
    }

    /**
     * Loads the animated fire asset into sdvFire, passing the old controller to the builder, and
     * shows it. onLastTenCountdownEnd hides it again.
     */
    private void loadFireAnim() {
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(sdvFire.getController())
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse(FIRE_ANI_URI))
                .build();
        sdvFire.setController(controller);
        sdvFire.setVisibility(VISIBLE);
    }

    private void loadingHideWithAnimation(final View target, int duration) {
        if (target == null) {
            return;
        }
        target.animate()
                .alpha(0.0f)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        target.setVisibility(GONE);
                    }
                });
    }

    /**
     * The tag is null for slots that updateTopGifters cleared or never filled. Otherwise it holds
     * the TopGifter whose id is posted with an empty source string.
     */
    private void onClickTopGifter(View view) {
        if (view.getTag() == null) {
            return;
        }
        TopGifter gifter = (TopGifter)view.getTag();
        if (gifter != null) {
            RoomManageClickEvent roomManageClickEvent = new RoomManageClickEvent(gifter.id, "");
            EventBus.getDefault().post(roomManageClickEvent);
        }
    }

    private void onPkDraw() {
        setResultAnim(DRAW_ANI_URI, DRAW_ANI_URI);
    }

    /**
     * Result -1 means the session's from side lost. If this room is the from side (fromSelf), the
     * host slot gets the lose animation and the opponent slot gets win. Otherwise the opponent was
     * the from side, so the host slot shows win and the opponent shows lose.
     */
    private void onPkHostLose(boolean fromSelf) {
        String host = WIN_ANI_URI;
        String player = LOSE_ANI_URI;
        if (fromSelf) {
            host = LOSE_ANI_URI;
            player = WIN_ANI_URI;
        }
        setResultAnim(host, player);
    }

    /**
     * Mirror of onPkHostLose for result 1, where the from side won. With fromSelf the host slot
     * shows win and the opponent lose; otherwise the host slot shows lose.
     */
    private void onPkHostWin(boolean fromSelf) {
        String player = WIN_ANI_URI;
        String host = LOSE_ANI_URI;
        if (fromSelf) {
            host = WIN_ANI_URI;
            player = LOSE_ANI_URI;
        }
        setResultAnim(host, player);
    }

    /**
     * Plays the punishment animation. pkSessionObserver calls it on entering state 3, while
     * showPkPunish only toggles visibility.
     */
    private void onPkPunish() {
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(sdvPunish.getController())
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse(PUNISH_URI))
                .build();
        sdvPunish.setController(controller);
        sdvPunish.setVisibility(VISIBLE);
    }

    /**
     * A followed opponent hides the follow icon. clPlayer is laid out again because hiding or
     * showing the icon changes its content.
     */
    private void setFollowStatus(boolean followed) {
        ivFollow.setVisibility(followed ? GONE : VISIBLE);
        clPlayer.requestLayout();
    }

    /**
     * Shows the opponent's name. Follow status is fetched only when the view model reports that
     * this room started the PK.
     */
    private void setPlayerInfo() {
        LiveRoomUserInfo userInfo = pkViewModel.getPkUser();
        if (userInfo != null) {
            tvPlayerName.setText(userInfo.name);
        }

        if (pkViewModel.isPkStarter()) {
            getFollowStatus();
        }
    }

    /**
     * Sets and shows both result animations, host slot first. Each is built with its view's old
     * controller, so a repeated result replaces the previous image.
     */
    private void setResultAnim(String host, String player) {
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(sdvResultHost.getController())
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse(host))
                .build();
        sdvResultHost.setController(controller);
        sdvResultHost.setVisibility(VISIBLE);

        controller = Fresco.newDraweeControllerBuilder()
                .setOldController(sdvResultPlayer.getController())
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse(player))
                .build();
        sdvResultPlayer.setController(controller);
        sdvResultPlayer.setVisibility(VISIBLE);
    }

    /**
     * Applies LiveSizeConfig width and height. The cast requires the view's layout params to be
     * ConstraintLayout params.
     */
    private void setupViewOutputSize(View view) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) (view.getLayoutParams());
        layoutParams.width = LiveSizeConfig.width;
        layoutParams.height = LiveSizeConfig.height;
        view.setLayoutParams(layoutParams);

        if (view instanceof TextureView) {
            // Logs only for the video surface. The other views get the same size silently.
            LogUtils.info("live_float_window_tag", "pk content container setupViewOutputSize " + LiveSizeConfig.width + " x " + LiveSizeConfig.height + ", playerView = " + playerView);
        }
    }

    /**
     * Fills up to three ranked avatars per side, using the pk_avatar_pink overlays for the host
     * side and the blue ones for the opponent. A null list leaves that side untouched, and an
     * empty list clears all three slots. One or two entries fill those slots and clear the rest;
     * three or more show only the first three. Clearing sets an empty URI, removes the overlay and
     * nulls the tag.
     */
    private void updateTopGifters(final List<TopGifter> hostGifters, final List<TopGifter> playerGifters) {
        if (hostGifters != null) {
            switch (hostGifters.size()) {
                case 0:
                    firstSupportHost.setImageURI("");
                    firstSupportHost.getHierarchy().setOverlayImage(null);
                    firstSupportHost.setTag(null);
                    secondSupportHost.setImageURI("");
                    secondSupportHost.getHierarchy().setOverlayImage(null);
                    secondSupportHost.setTag(null);
                    thirdSupportHost.setImageURI("");
                    thirdSupportHost.getHierarchy().setOverlayImage(null);
                    thirdSupportHost.setTag(null);
                    break;
                case 1:
                    firstSupportHost.setImageURI(hostGifters.get(0).avatarUrls.getAvatarUrl());
                    firstSupportHost.getHierarchy().setOverlayImage(getResources().getDrawable(R.mipmap.pic_live_pk_avatar_pink1));
                    firstSupportHost.setTag(hostGifters.get(0));
                    secondSupportHost.setImageURI("");
                    secondSupportHost.getHierarchy().setOverlayImage(null);
                    secondSupportHost.setTag(null);
                    thirdSupportHost.setImageURI("");
                    thirdSupportHost.getHierarchy().setOverlayImage(null);
                    thirdSupportHost.setTag(null);
                    break;
                case 2:
                    firstSupportHost.setImageURI(hostGifters.get(0).avatarUrls.getAvatarUrl());
                    firstSupportHost.getHierarchy().setOverlayImage(getResources().getDrawable(R.mipmap.pic_live_pk_avatar_pink1));
                    firstSupportHost.setTag(hostGifters.get(0));

                    secondSupportHost.setImageURI(hostGifters.get(1).avatarUrls.getAvatarUrl());
                    secondSupportHost.getHierarchy().setOverlayImage(getResources().getDrawable(R.mipmap.pic_live_pk_avatar_pink2));
                    secondSupportHost.setTag(hostGifters.get(1));

                    thirdSupportHost.setImageURI("");
                    thirdSupportHost.getHierarchy().setOverlayImage(null);
                    thirdSupportHost.setTag(null);
                    break;
                default:
                    firstSupportHost.setImageURI(hostGifters.get(0).avatarUrls.getAvatarUrl());
                    firstSupportHost.getHierarchy().setOverlayImage(getResources().getDrawable(R.mipmap.pic_live_pk_avatar_pink1));
                    firstSupportHost.setTag(hostGifters.get(0));

                    secondSupportHost.setImageURI(hostGifters.get(1).avatarUrls.getAvatarUrl());
                    secondSupportHost.getHierarchy().setOverlayImage(getResources().getDrawable(R.mipmap.pic_live_pk_avatar_pink2));
                    secondSupportHost.setTag(hostGifters.get(1));

                    thirdSupportHost.setImageURI(hostGifters.get(2).avatarUrls.getAvatarUrl());
                    thirdSupportHost.getHierarchy().setOverlayImage(getResources().getDrawable(R.mipmap.pic_live_pk_avatar_pink3));
                    thirdSupportHost.setTag(hostGifters.get(2));
                    break;
            }
        }

        if (playerGifters != null) {
            switch (playerGifters.size()) {
                case 0:
                    firstSupportPlayer.setImageURI("");
                    firstSupportPlayer.getHierarchy().setOverlayImage(null);
                    firstSupportPlayer.setTag(null);
                    secondSupportPlayer.setImageURI("");
                    secondSupportPlayer.getHierarchy().setOverlayImage(null);
                    secondSupportPlayer.setTag(null);
                    thirdSupportPlayer.setImageURI("");
                    thirdSupportPlayer.getHierarchy().setOverlayImage(null);
                    thirdSupportPlayer.setTag(null);
                    break;
                case 1:
                    firstSupportPlayer.setImageURI(playerGifters.get(0).avatarUrls.getAvatarUrl());
                    firstSupportPlayer.getHierarchy().setOverlayImage(getResources().getDrawable(R.mipmap.pic_live_pk_avatar_blue1));
                    firstSupportPlayer.setTag(playerGifters.get(0));

                    secondSupportPlayer.setImageURI("");
                    secondSupportPlayer.getHierarchy().setOverlayImage(null);
                    secondSupportPlayer.setTag(null);
                    thirdSupportPlayer.setImageURI("");
                    thirdSupportPlayer.getHierarchy().setOverlayImage(null);
                    thirdSupportPlayer.setTag(null);
                    break;
                case 2:
                    firstSupportPlayer.setImageURI(playerGifters.get(0).avatarUrls.getAvatarUrl());
                    firstSupportPlayer.getHierarchy().setOverlayImage(getResources().getDrawable(R.mipmap.pic_live_pk_avatar_blue1));
                    firstSupportPlayer.setTag(playerGifters.get(0));

                    secondSupportPlayer.setImageURI(playerGifters.get(1).avatarUrls.getAvatarUrl());
                    secondSupportPlayer.getHierarchy().setOverlayImage(getResources().getDrawable(R.mipmap.pic_live_pk_avatar_blue2));
                    secondSupportPlayer.setTag(playerGifters.get(1));

                    thirdSupportPlayer.setImageURI("");
                    thirdSupportPlayer.getHierarchy().setOverlayImage(null);
                    thirdSupportPlayer.setTag(null);
                    break;
                default:
                    firstSupportPlayer.setImageURI(playerGifters.get(0).avatarUrls.getAvatarUrl());
                    firstSupportPlayer.getHierarchy().setOverlayImage(getResources().getDrawable(R.mipmap.pic_live_pk_avatar_blue1));
                    firstSupportPlayer.setTag(playerGifters.get(0));

                    secondSupportPlayer.setImageURI(playerGifters.get(1).avatarUrls.getAvatarUrl());
                    secondSupportPlayer.getHierarchy().setOverlayImage(getResources().getDrawable(R.mipmap.pic_live_pk_avatar_blue2));
                    secondSupportPlayer.setTag(playerGifters.get(1));

                    thirdSupportPlayer.setImageURI(playerGifters.get(2).avatarUrls.getAvatarUrl());
                    thirdSupportPlayer.getHierarchy().setOverlayImage(getResources().getDrawable(R.mipmap.pic_live_pk_avatar_blue3));
                    thirdSupportPlayer.setTag(playerGifters.get(2));
                    break;
            }
        }
    }

    /**
     * Sets the bar's starting values and shows it; a null action starts both sides at 0. This
     * room's side goes first: with own sid 7, an action from sid 7 with values 120 and 80 gives
     * enterProgress(120, 80), and one from sid 9 gives enterProgress(80, 120). A missing info
     * counts as sid 0 and value 0.
     */
    public void enterWithValue(PkValueChangedAction action) {
        if (action == null) {
            pkProgressBar.enterProgress(0, 0);
            pkProgressBar.setVisibility(VISIBLE);
            return;
        }

        PkValueChangedAction.PkValueInfo fromInfo = action.from_info;
        PkValueChangedAction.PkValueInfo toInfo = action.target_info;
        long fromSid = fromInfo != null ? fromInfo.sid : 0;
        //如果是邀请方，左边是邀请方，右边是被邀请方
        if (fromSid == pkViewModel.getSid()) {
            pkProgressBar.enterProgress(fromInfo != null ? fromInfo.value : 0,
                    toInfo != null ? toInfo.value : 0);
        } else {
            pkProgressBar.enterProgress(toInfo != null ? toInfo.value : 0,
                    fromInfo != null ? fromInfo.value : 0);

        }

        pkProgressBar.setVisibility(VISIBLE);
    }

    public TextureView getPlayerView() {
        return playerView;
    }

    /**
     * 隐藏直播流
     */
    public void hidePlayView() {
        playerView.setVisibility(GONE);
    }

    /**
     * Lets follow changes made elsewhere update the follow icon the same way the callback in
     * doFollow does.
     */
    public void onFollowStatusChanged(boolean followed) {
        LogUtils.info("pkcon", "followed: " + followed);
        setFollowStatus(followed);
    }

    public void pkProgressEnter() {
        if (pkProgressBar != null) {
            pkProgressBar.enterProgress(0, 0);
        }
    }

    /**
     * Clears the view for the next PK. curState returns to 0 so the next session state is handled
     * again. The bar is pushed to 0 and 0 and reset, avatar images are emptied, the result and
     * punish views are hidden, and the label shows 00:00.
     */
    public void reset() {
        curState = 0;
        pkProgressBar.animatePush(0,0, true, pkViewModel.getPkId());
        pkProgressBar.reset();
        firstSupportHost.setImageURI("");
        secondSupportHost.setImageURI("");
        thirdSupportHost.setImageURI("");
        firstSupportPlayer.setImageURI("");
        secondSupportPlayer.setImageURI("");
        thirdSupportPlayer.setImageURI("");
        sdvResultHost.setVisibility(GONE);
        sdvResultPlayer.setVisibility(GONE);
        sdvPunish.setVisibility(GONE);
        tvCountdown.setText("00:00");
    }

    /**
     * Must be called before any method that uses pkViewModel, and the observers follow the
     * activity's lifecycle. The PKState observer only records the state in curState.
     * pkSessionObserver reads the same field, so a state recorded here first makes the session
     * observer return early for that state.
     */
    public void setup(FragmentActivity activity, LivePkViewModel pkViewModel) {
        this.pkViewModel = pkViewModel;
        pkViewModel.getPkSession().observe(activity, pkSessionObserver);

        pkViewModel.getPKState().observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                if (state != null && state != curState) {
                    curState = state;
                }
            }
        });

        pkViewModel.getPlayStreamStatus().observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                LogUtils.info("livepk", "stream status: " + status);
                if (status == null) {
                    return;
                }

                switch (status) {
                    case 2:
                        //出现加载动画
                        LogUtils.debug("live_float_window_tag", "StreamStatus.STATUS_BUFFERING");
                        // The loading cover shows the opponent's avatar once their info has come
                        // (without it until then). Status 2 shows the cover, 1 hides it, and other
                        // values leave it unchanged.
                        LiveRoomUserInfo userInfo = pkViewModel.getPkUser();
                        if (userInfo != null) {
                            ImageLoader.load(userInfo.getAvatar(), sdvLoadingBg);
                        }
                        flLoading.setVisibility(VISIBLE);
                        break;
                    case 1:
                        flLoading.setVisibility(GONE);
                        LogUtils.debug("live_float_window_tag", "StreamStatus.STATUS_PLAYING");
                        //直播流开始播放，隐藏占位图，显示视频
                        break;
                }
            }
        });
    }

    /**
     * Visibility only: states 3 and -2 show the punish view and every other state hides it. The
     * animation itself is loaded by onPkPunish.
     */
    public void showPkPunish(PKSession session) {
        switch (session.pk_state) {
            case 3:
            case -2:
                sdvPunish.setVisibility(VISIBLE);
                break;
            default:
                sdvPunish.setVisibility(GONE);
                break;
        }
    }

    /**
     * States 3 and -2 show a result. resFromSelf is true when this room is the session's from
     * side, and result -1, 0 or 1 picks lose, draw or win for that side. Any other result leaves
     * the result views as they were, and every other state hides both.
     */
    public void showPkResult(PKSession session) {
        switch (session.pk_state) {
            case -2:
            case 3:
                //set pk result
                int result = session.result;
                boolean resFromSelf = session.from_sid == pkViewModel.getSid() ? true : false;
                switch (result) {
                    case -1:
                        onPkHostLose(resFromSelf);
                        break;
                    case 0:
                        onPkDraw();
                        break;
                    case 1:
                        onPkHostWin(resFromSelf);
                        break;
                }
                break;
            default:
                sdvResultHost.setVisibility(GONE);
                sdvResultPlayer.setVisibility(GONE);
                break;
        }
    }

    /**
     * Arguments are server-clock seconds. The task is reset and any pending run cancelled before
     * the first tick is scheduled a second later, so calling this again moves the end time.
     */
    public void startCountdown(long startTime, long endTime) {
        LogUtils.info("livepk", "startCountdown, endTime=" + endTime);
        countdownStarted = true;
        this.startTime = startTime;
        this.endTime = endTime;
        countDownAction.reset();
        TaskTimer.cancel(countDownAction);
        TaskTimer.schedule(1*1000, countDownAction);
    }


    /**
     * Reacts only to a changed pk_state. State 2 shows the opponent and starts the PK countdown
     * once; for example, start_time 1000 with pk_duration 300 ends at 1300. State 3 shows the
     * result, plays the punishment and always restarts the countdown to cover the punishment too;
     * with 120 more seconds it ends at 1420. State -2 shows the result only, and other states just
     * update curState.
     */
    private Observer<PKSession> pkSessionObserver = new Observer<PKSession>() {
        @Override
        public void onChanged(PKSession session) {
            LogUtils.info("livepk", "onchanged");
            if (session == null) {
                return;
            }
            if (session.pk_state == curState) {
                return;
            }
            LogUtils.info("livepk", "PKContentContainer onChanged: state="+session.pk_state
                    +" curState=" + curState);
            curState = session.pk_state;
            switch (curState) {
                case 2:
                    setPlayerInfo();
                    if (!countdownStarted) {
                        startCountdown(session.start_time, session.start_time + session.pk_duration);
                    }

                    break;
                case 3:
                    showPkResult(session);
                    onPkPunish();
                    long totalDuration = session.pk_duration + session.pk_punishment_duration;
                    startCountdown(session.start_time, session.start_time + totalDuration);
                   break;
                case -2:
                    showPkResult(session);
                    break;
            }
        }
    };

    /**
     * Clears countdownStarted so a later state-2 session may start a new countdown, and releases
     * the task to end its tick chain.
     */
    public void stopCountDown(){
        LogUtils.info("livepk", "stopCountdown");
        countdownStarted = false;
        if (countDownAction != null) {
            countDownAction.release();
        }
    }

    /**
     * Unlike setPlayerInfo, this fetches follow status whether or not this room started the PK.
     * The fetch uses the view model's PK user, not the argument.
     */
    public void updatePkPlayer(LiveRoomUserInfo userInfo) {
        if (userInfo != null) {
            tvPlayerName.setText(userInfo.name);
        }
        getFollowStatus();
    }

    /**
     * Animated counterpart of enterWithValue, except that a null action is ignored here instead of
     * zeroing the bar. The side matching this room's sid goes first for both the bar values and
     * the gifter lists, and the PK id goes with every push.
     */
    public void updatePkValueAndTopGifter(PkValueChangedAction pkValueChangedAction) {
        if (pkValueChangedAction == null) {
            return;
        }

        PkValueChangedAction.PkValueInfo fromInfo = pkValueChangedAction.from_info;
        PkValueChangedAction.PkValueInfo toInfo = pkValueChangedAction.target_info;
        long fromSid = fromInfo != null ? fromInfo.sid : 0;
        //from sid是主播，to是对手。自己是主播，左边是自己
        if (fromSid == pkViewModel.getSid()) {
            pkProgressBar.animatePush(fromInfo != null ? fromInfo.value : 0,
                    toInfo != null ? toInfo.value : 0, true, pkViewModel.getPkId());
            updateTopGifters(fromInfo != null ? fromInfo.top_gifters : null,
                    toInfo != null ? toInfo.top_gifters : null);
        } else {
            pkProgressBar.animatePush(toInfo != null ? toInfo.value : 0,
                    fromInfo != null ? fromInfo.value : 0, true, pkViewModel.getPkId());
            updateTopGifters(toInfo != null ? toInfo.top_gifters : null,
                    fromInfo != null ? fromInfo.top_gifters : null);
        }
    }

}
