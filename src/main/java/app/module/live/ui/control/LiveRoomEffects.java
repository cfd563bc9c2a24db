package app.module.live.ui.control;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.live.controller.message.manager.GiftComboManager;
import cn.galbelor.live.controller.long_connection.LiveRoomLongConnection;
import cn.galbelor.live.controller.long_connection.actions.GiftAction;
import cn.galbelor.live.controller.long_connection.actions.LuckyGiftAction;
import cn.galbelor.live.controller.long_connection.actions.UserEnterAction;
import cn.galbelor.live.databinding.LayoutLiveRoomContentBinding;
import cn.galbelor.live.net.data.AnchorTaskModel;
import cn.galbelor.live.net.data.GeneralBannerActionModel;
import cn.galbelor.live.net.data.GeneralFloatingModel;
import cn.galbelor.live.net.data.WholeBroadcastAction;
import cn.galbelor.live.ui.game.dailytask.DailyTaskTopEntranceBreathAction;
import cn.galbelor.live.ui.game.dailytask.DailyTaskTopEntranceChangedAction;
import cn.galbelor.live.ui.rankings.HourRankInfoBean;
import cn.galbelor.live.ui.view_model.LiveBigGiftViewModel;
import cn.galbelor.live.ui.view_model.LiveOpeningNobleViewModel;
import cn.galbelor.live.ui.view_model.UserEnterViewModel;
import common.live.core.bridge.ApiClient;
import common.live.core.room.LiveRoom;

/**
 * The effect views of the room content that both room controls show, each fed by the long
 * connection: big gifts (LiveBigGiftViewModel) on the big-gift bullet with their animation, the
 * combos GiftComboManager holds on the gift strips, lucky-gift wins and banners across the room,
 * the server's floating lines (114 across the room, 115 as a chat row), the hour's rank (824), the
 * anchor's task level (701), the daily-task entrance (1301/1302), the members' entrance effects
 * (UserEnterViewModel) and the noble entry effect (LiveOpeningNobleViewModel).
 */
public class LiveRoomEffects {

    /** How long a big gift shows, in seconds (ViewLiveBigGiftBullet's stay). */
    private static final int BIG_GIFT_SECONDS = 5;

    private final LayoutLiveRoomContentBinding content;
    private final boolean anchor;
    private final rx.functions.Func0<LiveRoom> room;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LiveBigGiftViewModel bigGifts;
    private final GiftComboManager combos = LiveRoomLongConnection.getInstance().getGiftComboManager();
    private final UserEnterViewModel enters;
    private boolean entering;

    public LiveRoomEffects(FragmentActivity activity, LayoutLiveRoomContentBinding content, boolean anchor, rx.functions.Func0<LiveRoom> room) {
        this.content = content;
        this.anchor = anchor;
        this.room = room;
        ViewModelProvider provider = new ViewModelProvider(activity);
        bigGifts = provider.get(LiveBigGiftViewModel.class);
        bigGifts.setup();
        bigGifts.getBigGiftAction().observe(activity, action -> showBigGift(action, content.apngPlayerBigGift, false));
        bigGifts.getFullScreenGiftAction().observe(activity, action -> showBigGift(action, content.apngPlayerFullscreen, true));
        content.viewLiveGiftSwitcher.addViews(2);
        content.viewLiveGiftSwitcher.setOnGiftShowFinishListener(view -> combos.remove(view.getGiftAction()));
        content.viewLiveLuckyGiftSwitcher.addViews(2);
        content.viewLiveLuckyGiftSwitcher.setOnLuckGiftShowFinishListener(view -> combos.remove(view.getGiftAction()));
        combos.setListener(action -> handler.post(() -> {
            if (action instanceof LuckyGiftAction) content.viewLiveLuckyGiftSwitcher.setData((LuckyGiftAction) action);
            else content.viewLiveGiftSwitcher.setData(action);
        }));
        LiveOpeningNobleViewModel nobles = provider.get(LiveOpeningNobleViewModel.class);
        nobles.getNewAction().observe(activity, model -> {
            if (model != null && model.getUser() != null) content.vOpeningNobleEffect.showEffect(model.getUser(), model);
        });
        content.vOpeningNobleEffect.setOnFinishListener(nobles::onEffectViewIdle);
        enters = provider.get(UserEnterViewModel.class);
        enters.getNewEnterActionNotify().observe(activity, v -> showNextEntrance());
        content.dailyTaskTopEntrance.setOnClickListener(v -> {
            Object url = v.getTag();
            if (url != null) ApiClient.getAppBridge().openUrl(activity, url.toString(), "live_room");
        });
        EventBus.getDefault().register(this);
    }

    /** A big gift shows on the bullet, its animation over the room; the next one follows when it ends. */
    private void showBigGift(GiftAction action, ImageView player, boolean fullScreen) {
        if (action == null) {
            player.setVisibility(View.GONE);
            return;
        }
        content.bigGiftBulletView.show(action, BIG_GIFT_SECONDS);
        if (action.apngPath != null) {
            player.setImageDrawable(Drawable.createFromPath(action.apngPath));
            player.setVisibility(View.VISIBLE);
        } else {
            player.setImageDrawable(null);
            player.setVisibility(View.GONE);
        }
        handler.postDelayed(() -> {
            if (fullScreen) bigGifts.onFullScreenGiftActionShowFinished();
            else bigGifts.onNormalGiftActionShowFinished();
        }, (BIG_GIFT_SECONDS - 1) * 1000L);
    }

    /** The entrances with an effect, one after another. */
    private void showNextEntrance() {
        if (entering) return;
        UserEnterAction action;
        while ((action = enters.pullOneDynamicAction()) != null) {
            if (action.isLeave() || !action.hasDynamicEffect() || action.user == null) continue;
            entering = true;
            content.userEnterEffect.setOnExitListener(() -> {
                entering = false;
                showNextEntrance();
            });
            content.userEnterEffect.updateWithEffectData(action.user, action.effectOfActivity, content.userDynamicEnterEffect);
            return;
        }
    }

    /** The room's place in the hour's ranking of gifts received. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HourRankInfoBean rank) {
        content.liveAnchorRankingsEntryView.setData(rank);
    }

    /** The anchor's task level and its way to the next. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnchorTaskModel task) {
        if (task.level == null) return;
        content.anchorTaskLevel.setVisibility(View.VISIBLE);
        content.anchorTaskLevel.update(task.level);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DailyTaskTopEntranceChangedAction task) {
        content.dailyTaskTopEntrance.setVisibility(View.VISIBLE);
        content.dailyTaskTopEntrance.titleView.setText(task.getTitle());
        content.dailyTaskTopEntrance.iconView.setImageURI(task.getIcon());
        content.dailyTaskTopEntrance.setTag(task.getUrl());
    }

    /** The entrance pulses with its title for the time the message gives. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DailyTaskTopEntranceBreathAction breath) {
        content.dailyTaskTopEntrance.setVisibility(View.VISIBLE);
        if (breath.getTitle() != null) content.dailyTaskTopEntrance.titleView.setText(breath.getTitle());
        content.dailyTaskTopEntrance.animate().alpha(0.3f).setDuration(breath.getDuration() * 1000 / 2)
                .withEndAction(() -> content.dailyTaskTopEntrance.animate().alpha(1f).setDuration(breath.getDuration() * 1000 / 2));
    }

    /** A lucky gift's win (107) shows across the room. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LuckyGiftAction win) {
        WholeBroadcastAction action = new WholeBroadcastAction();
        action.type = WholeBroadcastAction.TYPE_LUCKY_GIFT;
        action.giftAction = win;
        showAcross(action);
    }

    /** A banner (113) shows across the room; tapped, it leads to its room. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GeneralBannerActionModel banner) {
        WholeBroadcastAction action = new WholeBroadcastAction();
        action.type = WholeBroadcastAction.TYPE_GENERAL;
        action.generalAction = banner;
        showAcross(action);
    }

    /** A server's floating line: the top one (114) shows across the room, the bottom one (115) as a chat row, whose tap leads where it says. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GeneralFloatingModel floating) {
        LiveRoom current = room.call();
        if (current != null) floating.curSid = current.getSid();
        if (floating.type == 1) {
            content.viewLiveBullets.addAction(floating);
            return;
        }
        WholeBroadcastAction action = new WholeBroadcastAction();
        action.type = WholeBroadcastAction.TYPE_FLOATING;
        action.floatingAction = floating;
        showAcross(action);
    }

    private void showAcross(WholeBroadcastAction action) {
        LiveRoom current = room.call();
        if (current != null) content.luckBigGift.show(anchor, current.getSid(), action, BIG_GIFT_SECONDS * 1000);
    }

    public void release() {
        EventBus.getDefault().unregister(this);
        combos.setListener(null);
        handler.removeCallbacksAndMessages(null);
        content.viewLiveGiftSwitcher.release();
        content.viewLiveLuckyGiftSwitcher.release();
        content.bigGiftBulletView.release();
    }
}
