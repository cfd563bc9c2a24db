package lib.core.live.room.control;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.live.controller.message.model.PkVoteData;
import app.module.live.ui.control.InteractionContentControl;
import cn.galbelor.live.controller.long_connection.LiveRoomLongConnection;
import cn.galbelor.live.controller.long_connection.actions.LiveBadgeCountAction;
import cn.galbelor.live.controller.long_connection.actions.LiveBroadcastAction;
import cn.galbelor.live.controller.long_connection.actions.PKSystemInvitationAction;
import cn.galbelor.live.controller.long_connection.actions.PKSystemMatchFailedAction;
import cn.galbelor.live.controller.long_connection.actions.PKSystemMatchedAction;
import cn.galbelor.live.controller.long_connection.actions.PkActionForAnchor;
import cn.galbelor.live.databinding.LayoutLiveRoomContentBinding;
import cn.galbelor.live.net.data.LiveRoomUserInfo;
import cn.galbelor.live.net.data.PkStartNofityAction;
import cn.galbelor.live.net.data.PkValueChangedAction;
import cn.galbelor.live.room.scene.fans_call.control.LiveHostFansCallViewControl;
import cn.galbelor.live.room.scene.fans_call.model.QuickInviteFansEvent;
import cn.galbelor.live.room.scene.pk.dialog.PKStartDialog;
import cn.galbelor.live.room.scene.pk.view.PKSystemInvitationView;
import cn.galbelor.live.room.scene.pk.view.PkContentContainer;
import cn.galbelor.live.room.scene.pk.view_model.LivePkViewModel;
import cn.galbelor.live.room.type.livehouse.model.LiveHouseProgramDetailModel;
import cn.galbelor.live.room.widget.PlaySurfaceLayout;
import cn.galbelor.live.ui.bullets.viewmodel.LiveBulletsViewModel;
import cn.galbelor.live.ui.views.panel.PKInvitedDialog;
import cn.galbelor.live.ui.view_model.UserRoomActionViewModel;
import cn.galbelor.live.ui.views.PublishLiveRoomContainer;
import cn.galbelor.live.ui.views.live_room.CommentInputFragment;
import cn.galbelor.live.utils.LogUtils;
import common.live.core.room.LiveRoom;
import lib.common.live.ui.event.PkCancelEvent;
import lib.core.live.message.manager.MessageManager;
import lib.core.live.publish.PublishControl;
import lib.core.live.sticker.view.StickerView;
import lib.core.live.task.novice.NoviceTaskView;
import lib.core.live.widget.gesture.TouchGestureHandler;
import util.ToastUtils;

/**
 * The anchor's room hub while going live: it binds the room content above the camera preview
 * (anchor, chat, comment input, close), the fans-call entry, and hears the PK messages of the long
 * connection. The viewer's counterpart is InteractionContentControl.
 */
public class PublishInteractionContentControl implements LiveRoomLongConnection.PkStateListener,
        LiveRoomLongConnection.PkMatchListener {

    private static final String TAG = "PublishInteraction";

    private final FragmentActivity activity;
    private final PublishLiveRoomContainer roomContainer;
    private final FrameLayout previewContainer;
    private final PkContentContainer pkContentContainer;
    private final LayoutLiveRoomContentBinding content;
    private PublishControl publishControl;
    private PlaySurfaceLayout playSurfaceLayout;
    private LiveHostFansCallViewControl fansCallViewControl;
    private LiveBulletsViewModel bulletsViewModel;
    private UserRoomActionViewModel userRoomActionViewModel;
    private LivePkViewModel pkViewModel;
    private LiveRoom liveRoom;
    private int liveHouseState;
    private int roomType;
    private boolean pkMode;
    private app.module.live.ui.control.LiveRoomEffects roomEffects;

    public final MessageManager messageManager = new MessageManager();
    public final TouchGestureHandler touchGestureHandler = new TouchGestureHandler();
    public StickerView stickerView;
    public NoviceTaskView noviceTaskView;

    public PublishInteractionContentControl(FragmentActivity activity,
                                            PublishLiveRoomContainer roomContainer,
                                            View livePlayContentView,
                                            View contentView,
                                            View anchorContentView,
                                            FrameLayout previewContainer,
                                            PkContentContainer pkContentContainer,
                                            PublishControl publishControl,
                                            int liveHouseState) {
        this.activity = activity;
        this.roomContainer = roomContainer;
        this.previewContainer = previewContainer;
        this.pkContentContainer = pkContentContainer;
        this.publishControl = publishControl;
        this.liveHouseState = liveHouseState;
        content = contentView == null ? null : LayoutLiveRoomContentBinding.bind(contentView);
        if (content != null) setupContent();
        EventBus.getDefault().register(this);
    }

    private void setupContent() {
        ViewModelProvider provider = new ViewModelProvider(activity);
        bulletsViewModel = provider.get(LiveBulletsViewModel.class);
        userRoomActionViewModel = provider.get(UserRoomActionViewModel.class);
        pkViewModel = provider.get(LivePkViewModel.class);
        // Shows itself on a PK-system invitation the view model is told of, and leaves on the answer;
        // added last to the room's content, it is drawn over the chat.
        new PKSystemInvitationView(activity, pkViewModel, content.containerRoomContent);
        content.viewLiveBullets.bind(activity, bulletsViewModel, true);
        content.viewBroadcaster.setup(null);
        // The anchor sends no gifts: the gift entry is the viewer's.
        content.bnToGift.setVisibility(View.GONE);
        content.bnToComment.setOnClickListener(v -> openCommentInput());
        // A member tapped in the chat or on the viewers strip: their card, with the anchor's manage entry.
        content.viewLiveBullets.setOnUserClickedListener((mid, name, actionId, from) -> openProfileCard(mid, from));
        content.viewLiveRoomViewers.setOnUserClickedListener((mid, name, actionId, from) -> openProfileCard(mid, from), null, () -> {
            if (liveRoom != null) cn.galbelor.live.roommanage.fragment.LiveRoomMangeDialog.show(activity, liveRoom);
        });
        InteractionContentControl.refreshViewersOnJoin(activity, content.viewLiveRoomViewers, () -> liveRoom);
        // Closing goes through the screen's back handling: the duration check, then the end page.
        content.bnClose.setOnClickListener(v -> activity.onBackPressed());
        content.tvFansCall.setOnClickListener(v -> {
            if (fansCallViewControl != null) fansCallViewControl.showHostFansCallDialog();
        });
        content.ivMore.setOnClickListener(v -> new app.core.live.control.menu.LiveBottomMenuControl(activity, true).show());
        // The play panel and the wish banner open the anchor's own wishes, which the anchor edits.
        content.ivLiveRoomBottomPlay.setOnClickListener(v -> {
            if (liveRoom != null) cn.galbelor.live.ui.views.panel.LiveBottomPlayDialog.show(activity, liveRoom,
                    provider.get(cn.galbelor.live.ui.view_model.LiveUserWalletViewModel.class), userRoomActionViewModel, "room", true);
        });
        InteractionContentControl.openWishesOnBannerClick(activity, content.bannerLiveRoomWishGift, touchGestureHandler, () -> liveRoom, userRoomActionViewModel, true);
        // The anchor's PK panel: invite another anchor or join the PK matching system.
        content.ivPk.setVisibility(View.VISIBLE);
        content.ivPk.setOnClickListener(v -> new PKStartDialog().show(activity.getSupportFragmentManager(), "PKStartDialog"));
        stickerView = new StickerView(content.stickerContainerLivePlay);
        noviceTaskView = new NoviceTaskView(content.ivTaskIcon);
        // the live module's settings (the fans-call help, the level icons), unless the square loaded them
        common.live.core.bridge.ApiClient.loadLiveConfig(() -> { });
        roomEffects = new app.module.live.ui.control.LiveRoomEffects(activity, content, true, () -> liveRoom);
    }

    private final CommentInputFragment.InputCache inputCache = new app.module.live.ui.control.InteractionContentControl.RoomInputCache();

    /** Opens the comment input; a chat line goes to the room, a bullet or speaker line takes the bag's prop while it has one. */
    private void openCommentInput() {
        if (liveRoom == null || userRoomActionViewModel == null) return;
        CommentInputFragment[] input = new CommentInputFragment[1];
        input[0] = CommentInputFragment.showCommentInput(activity, false, null, (selectedType, text, hasCount) -> {
            // As TextInputFragment counts a send: an empty line is nothing sent.
            if (liveRoom == null || android.text.TextUtils.isEmpty(text)) return;
            userRoomActionViewModel.tryPublishComment(liveRoom.getSid(), selectedType, text, 0,
                    inputCache.getPropsId(selectedType), hasCount, (errorMsg, coin) -> {
                        if (errorMsg != null) ToastUtils.showToast(errorMsg);
                    });
            input[0].clearEdit();
            input[0].dismissAllowingStateLoss();
        }, null, inputCache);
    }

    private void openProfileCard(long mid, String from) {
        if (liveRoom == null || mid <= 0) return;
        cn.galbelor.live.ui.views.panel.LiveUserInfoDetailView.show(activity, true, liveRoom.getSid(), mid, liveRoom.getMid(),
                common.live.core.bridge.ApiClient.getAppBridge().getCurrentUser(), null, null, userRoomActionViewModel, from);
    }

    /** Wishes heard on the long connection show on the anchor's banner too. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(cn.galbelor.live.wish.model.response.LiveWishGiftLongConnectionAction event) {
        if (content != null) InteractionContentControl.showWishUpdate(activity, content.bannerLiveRoomWishGift, liveRoom, event);
    }

    /** The room's heat heard on the long connection (811; the pair's mid carries the heat) shows on the anchor's card. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveBroadcastAction.SidMidPair heat) {
        if (content != null && liveRoom != null && heat.sid == liveRoom.getSid()) content.viewBroadcaster.setHeat(heat.mid);
    }

    /** A member's profile card asked to invite them to a fans call. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuickInviteFansEvent event) {
        if (fansCallViewControl != null) fansCallViewControl.quickInviteFans(event.getProfile());
    }

    /** A member tapped in a list or panel of the room (room manage, wish ranks, fans call, PK): their card. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(common.kit.live.event.room.RoomManageClickEvent event) {
        openProfileCard(event.mid, event.from);
    }

    /** The chat's guide rows in the anchor's room: say hi opens the comment input, share the room's share. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(base.live.core.ui.event.GeneralJumpEvent event) {
        if (liveRoom == null) return;
        if (common.live.core.util.RouterUtils.getSayHiGuideUrl().equals(event.jumpData)) openCommentInput();
        else if (common.live.core.util.RouterUtils.getShareGuideUrl().equals(event.jumpData)) InteractionContentControl.shareRoom(activity, liveRoom.getSid());
    }

    public void setPublishControl(PublishControl publishControl) {
        this.publishControl = publishControl;
    }

    public void setPlaySurfaceLayout(PlaySurfaceLayout playSurfaceLayout) {
        this.playSurfaceLayout = playSurfaceLayout;
    }

    public void setFansCallViewControl(LiveHostFansCallViewControl fansCallViewControl) {
        this.fansCallViewControl = fansCallViewControl;
    }

    public void bindLifecycle(LifecycleOwner owner) {
    }

    /** Shows the anchor's own room once its detail is known. */
    public void setLiveRoom(LiveRoom room, boolean detailLoaded) {
        this.liveRoom = room;
        if (room == null) return;
        if (pkViewModel != null) {
            pkViewModel.setLiveRoom(room);
            pkViewModel.setSid(room.getSid());
        }
        if (playSurfaceLayout != null) playSurfaceLayout.setStreamCover(room.coverUrl);
        if (stickerView != null) stickerView.bindRoom(activity, room);
        if (content == null || !detailLoaded) return;
        if (room.owner != null) {
            content.viewBroadcaster.setUserInfo(room.owner, room.heat, View.VISIBLE);
            // The anchor's own card: no button to follow themselves.
            content.viewBroadcaster.setFollowStatus(true);
        }
        messageManager.setRoomInfo(room.owner);
        InteractionContentControl.refreshViewers(content.viewLiveRoomViewers, room);
        InteractionContentControl.refreshWishes(activity, content.bannerLiveRoomWishGift, room);
    }

    /** 0 an ordinary room, 1 a live house room with its program. */
    public void updateRoomType(int roomType, LiveHouseProgramDetailModel detail) {
        this.roomType = roomType;
        LogUtils.info(TAG, "updateRoomType " + roomType);
    }

    /**
     * Streaming has started. The chat's timed guide rows (say hi to the anchor, share, the quick
     * comments' end) are the viewer's: the anchor's room starts none.
     */
    public void onLiveStart() {
    }

    public void setPkMode(boolean pk) {
        this.pkMode = pk;
    }

    /** In a PK the PK area takes the top of the screen, under the anchor's bar. */
    public void updatePkTopLayout(boolean pk) {
        if (content != null) content.flPk.setVisibility(pk ? View.VISIBLE : View.GONE);
    }

    /** In a PK the fans-call entry steps aside: the screen is shared with the other anchor. */
    public void updatePkBottomLayout(boolean pk) {
        if (content != null) content.tvFansCall.setVisibility(pk ? View.GONE : View.VISIBLE);
    }

    public void release() {
        EventBus.getDefault().unregister(this);
        if (roomEffects != null) roomEffects.release();
        LiveRoomLongConnection.getInstance().setPkMatchListener(null);
        LiveRoomLongConnection.getInstance().setPkStateListener(null);
    }

    // ---- PK messages of the long connection

    /** The scores when the PK time is up: the PK bar and the top gifters show the final standing. */
    @Override
    public void onPkVoteSummary(PkVoteData action) {
        showStanding(action);
    }

    /** A gift moved the PK: the bar and each side's top gifters show the new standing. */
    @Override
    public void onPkVoteRank(PkVoteData action) {
        showStanding(action);
    }

    private void showStanding(PkVoteData action) {
        if (pkContentContainer == null || action == null || action.data == null) return;
        pkContentContainer.updatePkValueAndTopGifter(new com.google.gson.Gson().fromJson(action.data.toString(), PkValueChangedAction.class));
    }

    @Override
    public void onPkStart(PkStartNofityAction action) {
        if (pkContentContainer != null) pkContentContainer.setVisibility(View.VISIBLE);
    }

    /** The PK is over: its state is asked at once, and the ended state closes the PK area. */
    @Override
    public void onPkEnd() {
        if (pkViewModel != null) pkViewModel.pollPkState();
    }

    @Override
    public void onPkValueChanged(PkValueChangedAction action) {
        if (pkContentContainer != null && action != null) pkContentContainer.enterWithValue(action);
    }

    @Override
    public void onPkInvitation(PKSystemInvitationAction action) {
        if (pkViewModel != null) pkViewModel.handlePKSystemInvitation(action);
    }

    @Override
    public void onPkMatched(PKSystemMatchedAction action) {
        if (pkViewModel != null) pkViewModel.handlePKSystemMatched(action);
    }

    @Override
    public void onPkMatchFailed(PKSystemMatchFailedAction action) {
        if (pkViewModel != null) pkViewModel.handlePKSystemMatchFailed(action);
    }

    /**
     * Another anchor's PK invitation (1000) shows, to be accepted or refused before its countdown
     * runs out; the inviter taking it back (1006) closes it; the inviter hears a refusal (1002),
     * which closes its waiting dialog (PK state -4) and ends its wait.
     */
    @Override
    public void onPkAnchorAction(PkActionForAnchor action) {
        if (pkViewModel == null || liveRoom == null || action == null) return;
        switch (action.action) {
            case 1000:
                if (pkViewModel.getPkStateValue() > 0) return;
                LiveRoomUserInfo inviter = new LiveRoomUserInfo();
                inviter.mid = action.user.mid;
                inviter.name = action.user.name;
                inviter.avatar = action.user.avatar;
                inviter.setSid(action.fromSid);
                pkViewModel.setPkId(action.pkId);
                pkViewModel.setPkUser(inviter);
                pkViewModel.setTargetSid(action.fromSid);
                long now = LiveRoomLongConnection.getInstance().getServerTime();
                pkViewModel.startCountdown(LivePkViewModel.PK_APPLY_TIMEOUT, now + LivePkViewModel.PK_APPLY_TIMEOUT);
                PKInvitedDialog.show(activity, liveRoom.getSid(), action.fromSid, action.user, pkViewModel);
                break;
            case 1006:
                EventBus.getDefault().post(new PkCancelEvent());
                if (pkViewModel.getPkStateValue() < 2) pkViewModel.reset();
                break;
            case 1002:
                ToastUtils.show(activity.getString(cn.galbelor.live.R.string.live_pk_apply_reject));
                if (pkViewModel.getPkStateValue() >= 2) break;
                pkViewModel.stopCountDown();
                pkViewModel.getPKState().setValue(-4);
                pkViewModel.reset();
                break;
        }
    }

    /** The anchor's new-task count: the novice task entry shows while there are tasks. */
    @Override
    public void onBadgeCount(LiveBadgeCountAction action) {
        if (noviceTaskView != null && action != null) noviceTaskView.setNoviceTask(action.getNoviceTask());
    }
}
