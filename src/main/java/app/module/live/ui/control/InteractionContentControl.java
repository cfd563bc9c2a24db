package app.module.live.ui.control;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.live.controller.message.model.PkVoteData;
import app.module.live.player.FakeLivePlayControl;
import app.module.live.player.PlayerControl;
import app.module.live.stats.stream.PlayStreamTracker;
import app.shared.live.room.control.RoomControl;
import cn.galbelor.live.controller.long_connection.LiveRoomLongConnection;
import cn.galbelor.live.databinding.LayoutLiveRoomContentBinding;
import cn.galbelor.live.net.data.LiveRoomUserInfo;
import cn.galbelor.live.net.data.LiveSession;
import cn.galbelor.live.net.data.LiveSquareItem;
import cn.galbelor.live.net.data.LiveStreamResponse;
import cn.galbelor.live.net.data.PKSession;
import cn.galbelor.live.net.data.PkStartNofityAction;
import cn.galbelor.live.net.data.PkValueChangedAction;
import cn.galbelor.live.room.type.RoomType;
import cn.galbelor.live.room.type.livehouse.model.LiveHouseJumpInfo;
import cn.galbelor.live.room.widget.PlaySurfaceLayout;
import cn.galbelor.live.ui.bullets.viewmodel.LiveBulletsViewModel;
import cn.galbelor.live.ui.event.LiveAnchorCloseLivingEvent;
import cn.galbelor.live.ui.view_model.LivePlayRoomsViewModel;
import cn.galbelor.live.ui.view_model.UserRoomActionViewModel;
import cn.galbelor.live.ui.views.LiveDrawer;
import cn.galbelor.live.ui.views.LiveDrawerLayout;
import cn.galbelor.live.ui.views.LivePlayEndView;
import cn.galbelor.live.ui.views.LiveRoomContainer;
import cn.galbelor.live.ui.views.live_room.CommentInputFragment;
import cn.galbelor.live.utils.LogUtils;
import common.live.core.bridge.ApiClient;
import common.live.core.room.LiveRoom;
import common.live.core.room.event.LiveSyncEvent;
import lib.core.live.message.manager.MessageManager;
import lib.core.live.sticker.view.StickerView;
import lib.core.live.task.novice.NoviceTaskView;
import lib.core.live.widget.gesture.TouchGestureHandler;
import livebus.LiveDataBus;

/**
 * The room screen's hub: it owns the player surface, binds the room on screen to the room
 * content (anchor, chat, comment input), starts and switches streams, shows the end view, and
 * hears the room pager and the PK messages of the long connection.
 */
public class InteractionContentControl implements LiveRoomLongConnection.PkStateListener {

    private static final String TAG = "InteractionControl";

    private final FragmentActivity activity;
    private final LiveRoomContainer roomContainer;
    private final View contentView;
    private final PlayerControl playerControl;
    private final FakeLivePlayControl fakeLivePlayControl;
    private final LiveDrawer liveDrawer;
    private final LivePlayEndView livePlayEndView;
    private final LivePlayRoomsViewModel viewModel;
    private final PlaySurfaceLayout playSurfaceLayout;
    private final LayoutLiveRoomContentBinding content;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LiveBulletsViewModel bulletsViewModel;
    private UserRoomActionViewModel userRoomActionViewModel;
    private PlayStreamTracker playStreamTracker;
    private LiveRoom liveRoom;
    private int liveHouseState;
    private LiveHouseJumpInfo liveHouseInfo;
    private long lastSid;
    private String lastAvatar;
    private LiveRoomEffects roomEffects;
    private cn.galbelor.live.net.data.FirstRechargeModel firstRecharge;

    public final RoomControl roomControl;
    /** The viewer's fans calls of the room; the room screen sets it. */
    public cn.galbelor.live.room.scene.fans_call.control.LiveViewerFansCallViewControl fansCallControl;
    public StickerView stickerView;
    public final TouchGestureHandler touchGestureHandler = new TouchGestureHandler();
    public final MessageManager messageManager = new MessageManager();
    public NoviceTaskView noviceTaskView;

    public InteractionContentControl(FragmentActivity activity,
                                     LiveRoomContainer roomContainer,
                                     View livePlayContentView,
                                     View contentView,
                                     View anchorContentView,
                                     FrameLayout middleVg,
                                     PlayerControl playerControl,
                                     FakeLivePlayControl fakeLivePlayControl,
                                     LiveDrawerLayout drawerLayout,
                                     LiveDrawer liveDrawer,
                                     LivePlayEndView livePlayEndView,
                                     int liveHouseState,
                                     LivePlayRoomsViewModel viewModel) {
        this.activity = activity;
        this.roomContainer = roomContainer;
        this.contentView = contentView;
        this.playerControl = playerControl;
        this.fakeLivePlayControl = fakeLivePlayControl;
        this.liveDrawer = liveDrawer;
        this.livePlayEndView = livePlayEndView;
        this.liveHouseState = liveHouseState;
        this.viewModel = viewModel;

        playSurfaceLayout = new PlaySurfaceLayout(activity);
        roomContainer.addPlaySurfaceLayout(playSurfaceLayout,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        content = contentView == null ? null : LayoutLiveRoomContentBinding.bind(contentView);
        roomControl = new PagerRoomControl();
        if (content != null) setupContent();
        EventBus.getDefault().register(this);
    }

    /** The fans-call entry of a profile card opens the viewer's fans-call panel. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(cn.galbelor.live.room.scene.fans_call.model.ShowFansCallEvent event) {
        if (fansCallControl != null) fansCallControl.showApplyCallDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(cn.galbelor.live.wish.model.response.LiveWishGiftLongConnectionAction event) {
        if (content != null) showWishUpdate(activity, content.bannerLiveRoomWishGift, liveRoom, event);
    }

    /** The room's heat heard on the long connection (811; the pair's mid carries the heat) shows on the anchor's card. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(cn.galbelor.live.controller.long_connection.actions.LiveBroadcastAction.SidMidPair heat) {
        if (content != null && liveRoom != null && heat.sid == liveRoom.getSid()) content.viewBroadcaster.setHeat(heat.mid);
    }

    /** A member tapped in a list or panel of the room (audiences, wish ranks, fans call, PK): their card. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(common.kit.live.event.room.RoomManageClickEvent event) {
        openProfileCard(event.mid, event.from);
    }

    /** A recharge asked for in the room (gift panel, web page, red bag): the coin packs open. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(base.common.live.panel.event.RechargeClickEvent event) {
        if (liveRoom == null) return;
        cn.galbelor.live.ui.views.panel.LiveRechargeDialog.show(activity, liveRoom, null, event.from, event.action);
    }

    /**
     * The free-coin tasks' Follow (naming no member) follows the anchor; a follow of the anchor made
     * elsewhere shows on the anchor's card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(lib.base.live.ui.event.FollowEvent event) {
        if (content == null || liveRoom == null) return;
        long anchor = liveRoom.getMid();
        if (event.mid == anchor) content.viewBroadcaster.setFollowStatus(event.followed);
        if (event.mid != 0) return;
        ApiClient.getInstance().followUser(activity, anchor, true, "live_task", (followed, ok) -> {
            if (ok) EventBus.getDefault().post(new lib.base.live.ui.event.FollowEvent(anchor, followed));
        });
    }

    /** The free-coin tasks' Send a gift opens the gift panel. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(lib.base.live.ui.event.SendGiftEvent event) {
        openGiftPanel(false);
    }

    /** The free-coin tasks' Comment (and a bullet used from the bag) opens the comment input. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(lib.base.live.ui.event.GiftBagEvent event) {
        openCommentInput();
    }

    private void setupContent() {
        ViewModelProvider provider = new ViewModelProvider(activity);
        bulletsViewModel = provider.get(LiveBulletsViewModel.class);
        userRoomActionViewModel = provider.get(UserRoomActionViewModel.class);
        content.viewLiveBullets.bind(activity, bulletsViewModel, false);
        content.viewBroadcaster.setup(null);
        content.bnToComment.setOnClickListener(v -> openCommentInput());
        content.bnClose.setOnClickListener(v -> activity.onBackPressed());
        content.bnToGift.setOnClickListener(v -> openGiftPanel(false));
        content.ivMore.setOnClickListener(v -> new app.core.live.control.menu.LiveBottomMenuControl(activity, false).show());
        content.viewLiveBullets.setOnUserClickedListener((mid, name, actionId, from) -> openProfileCard(mid, from));
        content.viewLiveRoomViewers.setOnUserClickedListener((mid, name, actionId, from) -> openProfileCard(mid, from), null, () -> {
            if (liveRoom != null) cn.galbelor.live.ui.views.panel.LiveAudiencesDialog.show(activity, liveRoom.getSid(), liveRoom.getMid(), false);
        });
        refreshViewersOnJoin(activity, content.viewLiveRoomViewers, () -> liveRoom);
        content.viewBroadcaster.findViewById(cn.galbelor.live.R.id.image_avatar).setOnClickListener(v -> {
            if (liveRoom != null) openProfileCard(liveRoom.getMid(), "click_anchor_avatar");
        });
        content.ivComment.setOnClickListener(v -> openCommentInput());
        content.tvFansCall.setOnClickListener(v -> {
            if (fansCallControl != null) fansCallControl.showApplyCallDialog();
        });
        content.ivLiveRoomBottomPlay.setOnClickListener(v -> {
            if (liveRoom != null) cn.galbelor.live.ui.views.panel.LiveBottomPlayDialog.show(activity, liveRoom, wallet(), userRoomActionViewModel, "room", false);
        });
        content.ivGame.setOnClickListener(v -> {
            if (liveRoom != null) cn.galbelor.live.ui.views.panel.LiveGamesDialog.show(activity, liveRoom, false);
        });
        // The wish banner opens the room's wish list, as the play panel's wish entry does.
        openWishesOnBannerClick(activity, content.bannerLiveRoomWishGift, touchGestureHandler, () -> liveRoom, userRoomActionViewModel, false);
        cn.galbelor.live.sticker.LiveStickerManager.INSTANCE.addListener(stickerListener);
        stickerView = new StickerView(content.stickerContainerLivePlay);
        noviceTaskView = new NoviceTaskView(content.ivTaskIcon);
        // a room opened from a link has no settings of the square's yet: the task icon shows once they say so
        ApiClient.loadLiveConfig(() -> content.ivTaskIcon.setVisibility(ApiClient.isTaskIconEnabled() ? View.VISIBLE : View.GONE));
        roomEffects = new LiveRoomEffects(activity, content, false, () -> liveRoom);
        // A quick comment tapped is said in the room, as a line of the comment input is.
        content.viewQuickComments.setOnItemClickListener(text -> {
            if (liveRoom != null && text != null && ApiClient.getInstance().checkLogin(activity, 0)) {
                userRoomActionViewModel.tryPublishComment(liveRoom.getSid(), 0, text, 0, 0, 0, (errorMsg, coin) -> {
                    if (errorMsg != null) util.ToastUtils.showToast(errorMsg);
                });
            }
            return kotlin.Unit.INSTANCE;
        });
        content.lavFirstRecharge.setOnClickListener(v -> {
            if (liveRoom == null || firstRecharge == null) return;
            firstRecharge.sid = liveRoom.getSid();
            cn.galbelor.live.ui.views.panel.LiveFirstRechargeDialog.show(activity, firstRecharge, false, true, "room", null);
        });
    }

    /** The quick comments for the anchor, from the live module's settings (asked for here when the square hasn't). */
    private void showQuickComments(LiveRoom room) {
        ApiClient.loadLiveConfig(() -> {
            if (room == liveRoom) bulletsViewModel.refreshQuickCommentView(content.viewQuickComments, room);
        });
    }

    /** The first-recharge entry shows while the member is offered the first recharge's packs. */
    private void refreshFirstRecharge() {
        ApiClient.getLiveRoomApi().getFirstRechargeInfo()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new app.live.core.net.ResultCallback<cn.galbelor.live.net.data.FirstRechargeModel>() {
                    @Override
                    public void onResult(cn.galbelor.live.net.data.FirstRechargeModel offer) {
                        firstRecharge = offer;
                        boolean offered = offer != null && offer.products != null && offer.products.size() > 1;
                        content.lavFirstRecharge.setVisibility(offered ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(app.live.core.events.bullets.comment.HideQuickCommentEvent event) {
        if (content != null) cn.galbelor.live.utils.ViewUtils.hide(content.viewQuickComments);
    }

    /** Once the first recharge is paid, its entry leaves the room. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(lib.core.live.room.event.FirstRechargeUpdateEvent event) {
        if (content != null && Boolean.TRUE.equals(event.recharged)) content.lavFirstRecharge.setVisibility(View.GONE);
    }

    private final cn.galbelor.live.sticker.LiveStickerManager.Listener stickerListener = this::showStickers;

    /** Shows the stickers the anchor placed on the room on screen. */
    private void showStickers(long sid, common.core.live.sticker.model.StickerInfo info) {
        if (liveRoom == null || sid != liveRoom.getSid() || info.getItems() == null) return;
        for (common.core.live.sticker.model.StickerInfo.Item item : info.getItems()) {
            content.stickerContainerLivePlay.showSticker(item, false);
        }
    }

    private cn.galbelor.live.ui.view_model.LiveUserWalletViewModel wallet() {
        return new ViewModelProvider(activity).get(cn.galbelor.live.ui.view_model.LiveUserWalletViewModel.class);
    }

    /** Opens the gift panel of the room on screen; sending costs coins of the member's balance. */
    private void openGiftPanel(boolean bagMode) {
        if (liveRoom == null || !ApiClient.getInstance().checkLogin(activity, 0)) return;
        cn.galbelor.live.gift.views.LiveGiftPanelDialog.show(activity, liveRoom, wallet(), userRoomActionViewModel, "room", bagMode, false);
    }

    /** The room's viewers on the top bar's strip (/room/get_audience_list_v4); the anchor's room shows them too. */
    public static void refreshViewers(cn.galbelor.live.ui.views.ViewLiveRoomViewers viewers, LiveRoom room) {
        ApiClient.getLiveRoomApi().getAudienceList(room.getSid(), room.getMid(), false, false)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new app.live.core.net.ResultCallback<com.alibaba.fastjson.JSONObject>() {
                    @Override
                    public void onResult(com.alibaba.fastjson.JSONObject members) {
                        // the members' names are Gson's (@SerializedName), as LiveUserSimpleInfo.fromJson reads them
                        if (members != null) viewers.refresh(new com.google.gson.Gson().fromJson(members.toJSONString(), cn.galbelor.live.net.data.LiveRoomMembers.class));
                    }
                });
    }

    /** A member's join heard on the long connection reloads the viewers strip; the strip drops who leaves itself. */
    public static void refreshViewersOnJoin(FragmentActivity activity, cn.galbelor.live.ui.views.ViewLiveRoomViewers viewers, rx.functions.Func0<LiveRoom> room) {
        new ViewModelProvider(activity).get(cn.galbelor.live.ui.view_model.UserEnterViewModel.class).getNewAction().observe(activity, action -> {
            if (action != null && !action.isLeave() && room.call() != null) refreshViewers(viewers, room.call());
        });
    }

    /** The room's wishes on the wish banner, which shows only while there are some; the anchor's room shows them too. */
    public static void refreshWishes(FragmentActivity activity, cn.galbelor.live.wish.views.LiveWishGiftBanner banner, LiveRoom room) {
        new ViewModelProvider(activity).get(cn.galbelor.live.wish.viewmodel.LiveWishGiftViewModel.class)
                .getSelectedWishGifts(room.getSid()).observe(activity, wishes -> {
                    if (wishes instanceof cn.galbelor.live.wish.model.response.LiveWishGiftResponse) {
                        banner.refreshList(activity, (cn.galbelor.live.wish.model.response.LiveWishGiftResponse) wishes, false);
                    }
                });
    }

    /** Wishes heard on the long connection: a new list (1311) reloads the banner, a wish's new count (1310) moves its progress. */
    public static void showWishUpdate(FragmentActivity activity, cn.galbelor.live.wish.views.LiveWishGiftBanner banner, LiveRoom room,
                                      cn.galbelor.live.wish.model.response.LiveWishGiftLongConnectionAction event) {
        if (room == null) return;
        if (Long.valueOf(cn.galbelor.live.wish.model.response.LiveWishGiftLongConnectionAction.TYPE_LONG_CONNECTION_UPDATE_LIST).equals(event.getType())) {
            refreshWishes(activity, banner, room);
        } else {
            banner.refreshSingleGift(event.getData());
        }
    }

    /** Tapping the wish banner opens the room's wish panel: the anchor's may be edited, a viewer's only read. */
    public static void openWishesOnBannerClick(FragmentActivity activity, cn.galbelor.live.wish.views.LiveWishGiftBanner banner, TouchGestureHandler handler,
                                               rx.functions.Func0<LiveRoom> room, UserRoomActionViewModel userRoomActionViewModel, boolean anchor) {
        banner.setData(handler);
        handler.wishGiftBannerClickListener = () -> {
            cn.galbelor.live.ui.view_model.LiveBottomPlayViewModel play = new ViewModelProvider(activity).get(cn.galbelor.live.ui.view_model.LiveBottomPlayViewModel.class);
            play.setLiveRoom(room.call());
            play.setLiveUserWalletViewModel(new ViewModelProvider(activity).get(cn.galbelor.live.ui.view_model.LiveUserWalletViewModel.class));
            play.setUserRoomActionViewModel(userRoomActionViewModel);
            play.setFrom("room");
            play.setAnchor(anchor);
            cn.galbelor.live.wish.fragment.LiveWishGiftPanelDialog.show(activity, play);
        };
    }

    /** The viewers strip and the wishes on the wish banner. */
    private void refreshRoomExtras(LiveRoom room) {
        refreshViewers(content.viewLiveRoomViewers, room);
        refreshWishes(activity, content.bannerLiveRoomWishGift, room);
    }

    /** Opens the profile card of a member tapped in the room. */
    private void openProfileCard(long mid, String from) {
        if (liveRoom == null || mid <= 0) return;
        cn.galbelor.live.ui.views.panel.LiveUserInfoDetailView.show(activity, false, liveRoom.getSid(), mid, liveRoom.getMid(),
                ApiClient.getAppBridge().getCurrentUser(), null, null, userRoomActionViewModel, from);
    }

    /** A jump of the chat's guide rows: the gift panel, say hi (the comment input, to the anchor) or the room's share. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(base.live.core.ui.event.GeneralJumpEvent event) {
        if (liveRoom == null) return;
        if (common.live.core.util.RouterUtils.isGiftJump(event.jumpData)) {
            openGiftPanel(false);
        } else if (common.live.core.util.RouterUtils.getSayHiGuideUrl().equals(event.jumpData)) {
            openCommentInput(liveRoom.getAnchor() != null ? liveRoom.getAnchor().name : null);
        } else if (common.live.core.util.RouterUtils.getShareGuideUrl().equals(event.jumpData)) {
            shareRoom(activity, liveRoom.getSid());
        }
    }

    /** The chat's recharge guide: the coin packs open. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(base.live.core.recharge.event.GeneralGuideEvent event) {
        if (liveRoom != null) cn.galbelor.live.ui.views.panel.LiveRechargeDialog.show(activity, liveRoom, null, "room", "chat_guide");
    }

    /** Shares the room as going live does: its share content (/room/share_content) through the app's share. */
    public static void shareRoom(FragmentActivity activity, long sid) {
        ApiClient.getLiveRoomApi().fetchShareContent(sid, "living")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new app.live.core.net.ResultCallback<cn.galbelor.live.net.data.LiveShareContent>() {
                    @Override
                    public void onResult(cn.galbelor.live.net.data.LiveShareContent content) {
                        ApiClient.getInstance().share(activity, content, 0, null, "chat_guide");
                    }
                });
    }

    private final CommentInputFragment.InputCache inputCache = new RoomInputCache();

    /** The comment input's draft, mode and the bag prop of the bullet or speaker mode, kept between its openings. */
    public static class RoomInputCache implements CommentInputFragment.InputCache {
        private String draft;
        private int type;
        private int propsId;

        @Override
        public void saveInput(String text) {
            draft = text;
        }

        @Override
        public void saveCommentType(int type) {
            this.type = type;
        }

        @Override
        public void savePropsId(int propsId) {
            this.propsId = propsId;
        }

        @Override
        public String getInputCache() {
            return draft;
        }

        @Override
        public int getCommentType() {
            return type;
        }

        @Override
        public int getPropsId(int type) {
            // the input saves the prop of the bullet or speaker mode it is on; a chat line has none
            return type == 0 ? 0 : propsId;
        }
    }

    /** Opens the comment input; what is sent goes to the room. */
    private void openCommentInput() {
        openCommentInput(null);
    }

    /**
     * Opens the comment input (to a member, when named); a chat line goes to the room, a bullet
     * or speaker line takes the bag's prop while it has one (hasCount), else it is paid in coins.
     */
    private void openCommentInput(String to) {
        if (liveRoom == null || userRoomActionViewModel == null) return;
        if (!ApiClient.getInstance().checkLogin(activity, 0)) return;
        CommentInputFragment[] input = new CommentInputFragment[1];
        input[0] = CommentInputFragment.showCommentInput(activity, false, to, (selectedType, text, hasCount) -> {
            // As TextInputFragment counts a send: an empty line is nothing sent.
            if (liveRoom == null || android.text.TextUtils.isEmpty(text)) return;
            userRoomActionViewModel.tryPublishComment(liveRoom.getSid(), selectedType, text, 0,
                    inputCache.getPropsId(selectedType), hasCount, (errorMsg, coin) -> {
                        if (errorMsg != null) util.ToastUtils.showToast(errorMsg);
                    });
            input[0].clearEdit();
            input[0].dismissAllowingStateLoss();
        }, null, inputCache);
    }

    public PlaySurfaceLayout getPlaySurfaceLayout() {
        return playSurfaceLayout;
    }

    /** The view the stream is drawn on, shown again if a room switch had hidden it. */
    public View getPlayView() {
        View playView = playSurfaceLayout.getPlayView();
        if (playView != null) playView.setVisibility(View.VISIBLE);
        return playView;
    }

    public void setPlayStreamTracker(PlayStreamTracker tracker) {
        this.playStreamTracker = tracker;
    }

    /** The room the member came from, for the way back. */
    public void setLastRoomInfo(long lastSid, String lastAvatar) {
        this.lastSid = lastSid;
        this.lastAvatar = lastAvatar;
    }

    public void bindLifecycle(LifecycleOwner owner) {
    }

    public void setLiveHouseState(int state, LiveHouseJumpInfo info) {
        this.liveHouseState = state;
        this.liveHouseInfo = info;
    }

    /** Shows the room: its anchor once its detail is loaded, its cover before. */
    public void bindLiveRoom(LiveRoom room, boolean detailLoaded) {
        this.liveRoom = room;
        if (room == null) return;
        playSurfaceLayout.setStreamCover(room.coverUrl);
        if (content == null || !detailLoaded) return;
        if (room.userInfo != null) {
            content.viewBroadcaster.setUserInfo(room.userInfo, room.heat, View.VISIBLE);
            content.viewBroadcaster.setFollowStatus(room.isFollowed);
        }
        messageManager.setRoomInfo(room.getAnchorInfo());
        refreshRoomExtras(room);
        showQuickComments(room);
        refreshFirstRecharge();
        if (bulletsViewModel != null) {
            bulletsViewModel.postDelayedBulletsActions(handler, room, System.currentTimeMillis());
        }
    }

    public void onRoomDetailLoaded() {
        LogUtils.info(TAG, "room detail loaded");
    }

    public void onPrepareToPlay() {
        playSurfaceLayout.showLoading(null);
    }

    /** Plays the stream the view model got for the room on screen. */
    public void startPlay() {
        LiveStreamResponse response = viewModel.getCurrentLiveStreamResponse();
        if (response == null || response.getSession() == null) return;
        if (response.getRoomType() == RoomType.ROBOT_GAME && response.getRobotMediaInfo() != null
                && response.getRobotMediaInfo().getVideos() != null && !response.getRobotMediaInfo().getVideos().isEmpty()) {
            fakeLivePlayControl.play(response.getRobotMediaInfo().getVideos().get(0).getUrl(), getPlayView());
            return;
        }
        Long id = response.getSession().getId();
        if (playStreamTracker != null) playStreamTracker.setStreamId(id);
        playerControl.play(id == null ? null : String.valueOf(id), getPlayView(), response.getNormalCdnUrlOrEmpty());
    }

    /** Moves the player to another stream of the same house room. */
    public void switchToOtherStream(String streamId) {
        playerControl.stop();
        playerControl.play(streamId, getPlayView(), null);
    }

    public void onFirstFrameRendered() {
        playSurfaceLayout.dismissStreamState();
    }

    public void onRoomSwitching() {
        playSurfaceLayout.showLoading(null);
    }

    public void onContentViewShown() {
    }

    public void onContentViewDismissed() {
    }

    /** Clears what the last room left on screen. */
    public void resetRoomViews() {
        if (content != null) content.viewBroadcaster.resetViews();
        if (livePlayEndView != null) livePlayEndView.setVisibility(View.GONE);
    }

    public void showPlayEndView(String title, long sessionId, long hostMid, LiveHouseJumpInfo jumpInfo) {
        if (livePlayEndView == null) return;
        playerControl.stop();
        fakeLivePlayControl.stop();
        livePlayEndView.setVisibility(View.VISIBLE);
        livePlayEndView.setData(liveRoom, title, jumpInfo != null ? jumpInfo : liveHouseInfo);
    }

    public void onLiveRoomClose(int roomStatus, LiveHouseJumpInfo jumpInfo) {
        showPlayEndView(null, liveRoom != null ? liveRoom.getSid() : 0, liveRoom != null ? liveRoom.getMid() : 0, jumpInfo);
    }

    public void reportLeaveRoom(long sid, long mid) {
        LiveRoomLongConnection.getInstance().leaveRoomWithDelay();
    }

    /** The room's PK as the viewer enters: its state and time, the other anchor, the standing, and whether they are followed. */
    public void setPkData(PKSession sessionPk, LiveSession otherSession, PkValueChangedAction pkInfo, int otherFollowStatus) {
        if (pkArea() == null) return;
        if (sessionPk != null) pkViewModel.setPkId(sessionPk.pk_id);
        if (otherSession != null) showPkUser(otherSession.member);
        pkViewModel.getPkSession().setValue(sessionPk);
        pkArea().enterWithValue(pkInfo);
        pkArea().onFollowStatusChanged(otherFollowStatus != 0);
        pkViewModel.startPollState(false);
    }

    public void showPkView() {
        if (content != null) content.viewerPkContainer.setVisibility(View.VISIBLE);
    }

    public void openPendingJumpUrl() {
        String url = ApiClient.pendingJumpUrl;
        ApiClient.pendingJumpUrl = null;
        if (url != null && !url.isEmpty()) ApiClient.getAppBridge().openUrl(activity, url, "live_room");
    }

    public void release() {
        EventBus.getDefault().unregister(this);
        if (roomEffects != null) roomEffects.release();
        cn.galbelor.live.sticker.LiveStickerManager.INSTANCE.removeListener(stickerListener);
        handler.removeCallbacksAndMessages(null);
        playerControl.stop();
        fakeLivePlayControl.stop();
    }

    // ---- PK messages of the long connection

    /** The room's PK area, tied to the room's PK view model once a PK is heard. */
    private cn.galbelor.live.room.scene.pk.view.PkContentContainer pkArea() {
        if (content == null || liveRoom == null) return null;
        if (pkViewModel == null) {
            pkViewModel = new ViewModelProvider(activity).get(cn.galbelor.live.room.scene.pk.view_model.LivePkViewModel.class);
            content.viewerPkContainer.setup(activity, pkViewModel);
        }
        pkViewModel.setSid(liveRoom.getSid());
        return content.viewerPkContainer;
    }

    private cn.galbelor.live.room.scene.pk.view_model.LivePkViewModel pkViewModel;

    /** The scores when the PK time is up: the PK bar and the top gifters show the final standing. */
    @Override
    public void onPkVoteSummary(PkVoteData action) {
        onPkVoteRank(action);
    }

    /** A gift moved the PK: the bar and each side's top gifters show the new standing. */
    @Override
    public void onPkVoteRank(PkVoteData action) {
        if (pkArea() != null && action != null && action.data != null) {
            pkArea().updatePkValueAndTopGifter(new com.google.gson.Gson().fromJson(action.data.toString(), PkValueChangedAction.class));
        }
    }

    @Override
    public void onPkStart(PkStartNofityAction action) {
        if (pkArea() != null && action != null) {
            pkViewModel.setPkId((int) action.pk_id);
            pkViewModel.pollPkState();
            pkViewModel.startPollState(false);
        }
        showPkView();
    }

    @Override
    public void onPkEnd() {
        if (content == null) return;
        content.viewerPkContainer.setVisibility(View.GONE);
        if (pkViewModel == null) return;
        content.viewerPkContainer.stopCountDown();
        content.viewerPkContainer.reset();
    }

    /** The PK's standing as the room enters it, and the other side's anchor. */
    @Override
    public void onPkValueChanged(PkValueChangedAction action) {
        if (pkArea() == null || action == null) return;
        PkValueChangedAction.PkValueInfo other = action.from_info != null && action.from_info.sid == liveRoom.getSid() ? action.target_info : action.from_info;
        if (other != null) {
            LiveRoomUserInfo user = new LiveRoomUserInfo();
            user.mid = other.mid;
            user.name = other.name;
            user.setSid(other.sid);
            showPkUser(user);
        }
        pkArea().enterWithValue(action);
    }

    /** The other side's anchor, for the PK's view model and under their stream. */
    private void showPkUser(LiveRoomUserInfo user) {
        pkViewModel.setPkUser(liveRoom.getMid(), user);
        pkArea().updatePkPlayer(user);
    }

    /** Keeps the drawer, the square and the pager in step with the room list. */
    private final class PagerRoomControl implements RoomControl {

        @Override
        public void attachViewModel(LivePlayRoomsViewModel model) {
        }

        @Override
        public void syncRooms(LivePlayRoomsViewModel model, List<LiveSquareItem> rooms) {
            if (model.mLiveSquare == null) return;
            Long mid = liveRoom != null ? liveRoom.getMid() : null;
            LiveDataBus.get().with("event_live_sync_rooms_change", LiveSyncEvent.class)
                    .setValue(new LiveSyncEvent(model.firstEnterFrom, model.mLiveSquare, mid));
        }

        @Override
        public void onRoomListUpdated(LivePlayRoomsViewModel model) {
            if (liveDrawer != null && model.getRoomList() != null) {
                liveDrawer.setData(model.getRoomList(), liveRoom != null ? liveRoom.getMid() : 0);
            }
        }

        @Override
        public void switchToIndex(int index, LivePlayRoomsViewModel model) {
            Integer current = model.roomIndex.getValue();
            if (current == null || current != index) model.setCurrentRoomByIndex(index, current == null ? -1 : current);
        }

        @Override
        public void onRoomSelected(int index, LivePlayRoomsViewModel model) {
            onRoomListUpdated(model);
        }

        @Override
        public void onAnchorCloseLiving(LiveAnchorCloseLivingEvent event, LivePlayRoomsViewModel model) {
            if (event.getCloseRoomId() != null) model.removeRoomBySid.setValue(event.getCloseRoomId());
        }
    }
}
