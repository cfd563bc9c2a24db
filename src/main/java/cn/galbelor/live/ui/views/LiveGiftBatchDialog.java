/*
 * Shows a floating picker for sending a gift in batches: four combo bubbles and a close button,
 * drawn from one of six layouts picked by where on screen the picker must sit, plus an overlay
 * that plays jump effects for sent gifts. The static show() replaces the tracked dialog, lets
 * init() work out the layout, size and top-left position, and passes the dialog to showImp. Each
 * lifecycle step, and the end of the show animation, closes the dialog at once if the target view
 * is no longer visible or shouldDismiss is set. Bubble events go through an inner listener that
 * stops the other bubbles' click animations before forwarding to the caller's listener. dismiss()
 * only starts the exit animations, and the real dismiss runs in superDismiss() when the close
 * button's exit animation ends.
 */
package cn.galbelor.live.ui.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galbelor.live.R;
import cn.galbelor.live.controller.CoinType;
import cn.galbelor.live.gift.repository.GiftManager;
import cn.galbelor.live.gift.views.LiveGiftJumpView;
import cn.galbelor.live.net.data.Gift;
import cn.galbelor.live.ui.widgets.GiftHubbleBaseView;
import cn.galbelor.live.ui.widgets.GiftHubbleView1;
import cn.galbelor.live.ui.widgets.GiftHubbleView1000;
import cn.galbelor.live.ui.widgets.GiftHubbleView500;
import cn.galbelor.live.ui.widgets.GiftHubbleView99;
import cn.galbelor.live.ui.widgets.LiveGiftBaseDlg;

import util.DensityUtils;
import common.live.core.bridge.ApiClient;
import shared.live.core.queue.EffectQueue;
import app.core.live.ui.anim.CubicBezierInterpolator;
import lib.sdk.live.util.ClickDebounceUtils;
import cn.galbelor.live.utils.LogUtils;

/**
 * 这是礼物连刷控制类
 */

public class LiveGiftBatchDialog extends LiveGiftBaseDlg {

    /**
     * Values 100 to 105 name the six screen areas the picker can sit in. init() and
     * HubbleTransAnimator switch on them to choose a layout, an anchor and the fly-in offsets, and
     * any other value falls to their default branches.
     */
    @IntDef({PositionType.leftTop, PositionType.centerTop, PositionType.rightTop, PositionType.leftBottom, PositionType.centerBottom
            , PositionType.rightBottom})
    public @interface PositionType {
        //根据九上宫图的位置来
        int leftTop = 100;
        int centerTop = 101;
        int rightTop = 102;
        int leftBottom = 103;
        int centerBottom = 104;
        int rightBottom = 105;
    }

    /**
     * 1  99  500  1000
     */
    public static int[] sComboConfig = new int[]{1, 99, 500, 1000};

    /**
     * Only one dialog is tracked at a time. show() dismisses the previous one before replacing it,
     * and release() clears this field while it still holds the released dialog.
     */
    private static LiveGiftBatchDialog instance = null;
    /**
     * Gift whose price and coin type fill the bubbles in initGiftHubbleView; set in show() before
     * the fragment creates its views.
     */
    private Gift gift;
    /**
     * View whose visibility gates every stage: as soon as it is not VISIBLE, the lifecycle
     * callbacks close the dialog without animation.
     */
    private View targetView;

    //锚点：与起始位置点重合的资源坐标位置，基于坐标原点在资源的左上角
    private int anchorX;
    /**
     * Both anchor values come from dimension resources, truncated to whole pixels by the int cast
     * in init().
     */
    private int anchorY;

    //以屏幕左上角为坐标原点
    //起始位置，需要基于锚点位置 偏移最后得到
    private int posX;
    /**
     * Filled by init() and returned through getPosX/getPosY, which the base class reads to place
     * the content.
     */
    private int posY;

    //宽高
    private int contentViewWidth;
    /**
     * Pixel size from dp2px in init(); stays 0 when init() takes its default branch.
     */
    private int contentViewHeight;

    //布局Id, 不能为空，不然无法加载
    private int layoutId;

    //范围在 PositionType 间
    private int positionType;

    /**
     * x and y are the screen point the anchor must land on. If targetView is not visible, the
     * dialog is built and tracked but showImp is never called, so the caller still gets a dialog
     * that was not shown.
     */
    public static LiveGiftBatchDialog show(FragmentActivity activity, int type, int x, int y, GiftManager giftManager,
                                           OnViewListener onViewListener,
                                           GiftHubbleBaseView.ContinueActionListener externalContinueActionListener, Gift gift, View targetView) {

        // dismiss() here only starts the old dialog's exit animation, so it can still be fading
        // out while the new one is created.
        if (instance != null) instance.dismiss();

        instance = new LiveGiftBatchDialog();
        instance.activity = activity;
        instance.giftManager = giftManager;
        instance.onViewListener = onViewListener;
        instance.externalContinueActionListener = externalContinueActionListener;
        // activity must be set before init(), which reads resources and the status bar height from
        // it.
        instance.init(type, x, y);
        instance.gift = gift;
        instance.targetView = targetView;
        // targetView is dereferenced without a check, so callers must pass a non-null view.
        if (targetView.getVisibility() != View.VISIBLE) return instance;
        // The arguments 80, true, true are read only by showImp, outside this class.
        showImp(instance, 80, true, true);
        return instance;
    }

    /**
     * Returns the layout chosen in init(); the base class inflates it, so init() must run first.
     */
    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public int getPosX() {
        return posX;
    }

    @Override
    public int getPosY() {
        return posY;
    }

    @Override
    public int getContentViewWidth() {
        return contentViewWidth;
    }

    @Override
    public int getContentViewHeight() {
        return contentViewHeight;
    }

    /**
     * 根据位置的不同 进行位置的调整
     */
    private void init(@PositionType int type, int x, int y) {
        LogUtils.log("gift_batch", "item posType:" + type + " x:" + x + " y:" + y);
        Resources res = activity.getResources();
        int statusHeight = DensityUtils.getStatusBarHeight(activity);
        // Each case sets the layout, anchor and content size for one screen area. For example,
        // rightBottom gives a 160 x 170 dp box, which is 480 x 510 px at a density of 3.
        switch (type) {
            case PositionType.leftTop:
                layoutId = R.layout.view_gift_select_number_lt;
                positionType = PositionType.leftTop;
                anchorX = (int) res.getDimension(R.dimen.live_gift_batch_dialog_lt_anchor_x);
                anchorY = (int) res.getDimension(R.dimen.live_gift_batch_dialog_lt_anchor_y);
                contentViewWidth = DensityUtils.dp2px(182);
                contentViewHeight = DensityUtils.dp2px(175);
                break;
            case PositionType.centerTop:
                layoutId = R.layout.view_gift_select_number_ct;
                positionType = PositionType.centerTop;
                anchorX = (int) res.getDimension(R.dimen.live_gift_batch_dialog_ct_anchor_x);
                anchorY = (int) res.getDimension(R.dimen.live_gift_batch_dialog_ct_anchor_y);
                contentViewWidth = DensityUtils.dp2px(172.8f);
                contentViewHeight = DensityUtils.dp2px(168);
                break;
            case PositionType.rightTop:
                layoutId = R.layout.view_gift_select_number_rt;
                positionType = PositionType.rightTop;
                anchorX = (int) res.getDimension(R.dimen.live_gift_batch_dialog_rt_anchor_x);
                anchorY = (int) res.getDimension(R.dimen.live_gift_batch_dialog_rt_anchor_y);
                contentViewWidth = DensityUtils.dp2px(168);
                contentViewHeight = DensityUtils.dp2px(168);
                break;
            case PositionType.leftBottom:
                layoutId = R.layout.view_gift_select_number_lb;
                positionType = PositionType.leftBottom;
                anchorX = (int) res.getDimension(R.dimen.live_gift_batch_dialog_lb_anchor_x);
                anchorY = (int) res.getDimension(R.dimen.live_gift_batch_dialog_lb_anchor_y);
                contentViewWidth = DensityUtils.dp2px(165);
                contentViewHeight = DensityUtils.dp2px(166);
                break;
            case PositionType.centerBottom:
                layoutId = R.layout.view_gift_select_number_cb;
                positionType = PositionType.centerBottom;
                anchorX = (int) res.getDimension(R.dimen.live_gift_batch_dialog_cb_anchor_x);
                anchorY = (int) res.getDimension(R.dimen.live_gift_batch_dialog_cb_anchor_y);
                contentViewWidth = DensityUtils.dp2px(166);
                contentViewHeight = DensityUtils.dp2px(168);
                break;
            case PositionType.rightBottom:
                layoutId = R.layout.view_gift_select_number_rb;
                positionType = PositionType.rightBottom;
                anchorX = (int) res.getDimension(R.dimen.live_gift_batch_dialog_rb_anchor_x);
                anchorY = (int) res.getDimension(R.dimen.live_gift_batch_dialog_rb_anchor_y);
                contentViewWidth = DensityUtils.dp2px(160);
                contentViewHeight = DensityUtils.dp2px(170);
                break;
            // Only the layout changes here; positionType, anchors and sizes keep their 0 defaults,
            // so posX is x minus the 25 dp margin and every translation animation stays at 0.
            default:
                layoutId = R.layout.view_gift_select_number_ct;
                break;
        }

        // Moves the point so the anchor lands on it, less a 25 dp margin, and posY also subtracts
        // the status bar because the window is placed below it. Example at density 3: x = 500,
        // anchorX = 100 gives posX = 500 - 100 - 75 = 325; y = 1200, status 72, anchorY = 300
        // gives posY = 753.
        posX = x - anchorX - DensityUtils.dp2px(25);
        posY = y - statusHeight - anchorY - DensityUtils.dp2px(25);
    }

    /**
     * Overrides the normal dismiss so every caller, including the close button, back key and
     * bubble timeout, gets the exit animation first. Any exception from building or starting the
     * animators is printed and swallowed, so in that case the dialog is not closed here.
     */
    @Override
    public void dismiss() {
        try {
            startDismissAni();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 真正调用到父类的dismiss 处,此方法需要在动画结束后回调
     */
    public void superDismiss() {
        // The base dismiss runs before onDismiss, so the listener sees a closed dialog. Because
        // this runs from several guards and animation ends, it can be reached more than once for
        // one dialog, and exceptions are printed and swallowed.
        try {
            super.dismiss();
            if (onViewListener != null) onViewListener.onDismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Visibility can change between show() and this call, so it is checked again; the early return
     * skips both the show animation and onShow.
     */
    @Override
    public void willShow() {
        super.willShow();
        if (targetView.getVisibility() != View.VISIBLE) {
            superDismiss();
            return;
        }
        startShowAni();
        if (onViewListener != null) onViewListener.onShow();
    }

    /**
     * 取消绑定
     * 移除监听等
     */
    @Override
    public void release() {
        // Cancelling stops any pending callbacks on the bubbles and close button. A dismiss
        // animation cancelled while running still reports its end to its listener, which for the
        // close button calls superDismiss.
        super.release();

        // HubbleAnimatorSet.cancel only acts when isRunning reports true; null checks cover sets
        // that were never built because the matching animation never started.
        if (showAnimatorSetClose != null) showAnimatorSetClose.cancel();
        if (showAnimatorSet1 != null) showAnimatorSet1.cancel();
        if (showAnimatorSet99 != null) showAnimatorSet99.cancel();
        if (showAnimatorSet500 != null) showAnimatorSet500.cancel();
        if (showAnimatorSet1000 != null) showAnimatorSet1000.cancel();

        if (dismissAnimatorSetClose != null) dismissAnimatorSetClose.cancel();
        if (dismissAnimatorSet1 != null) dismissAnimatorSet1.cancel();
        if (dismissAnimatorSet99 != null) dismissAnimatorSet99.cancel();
        if (dismissAnimatorSet500 != null) dismissAnimatorSet500.cancel();
        if (dismissAnimatorSet1000 != null) dismissAnimatorSet1000.cancel();
        // The queue exists only after onViewCreated got past its guard.
        if (jumpEffectQueue != null) jumpEffectQueue.release();
        // The identity check keeps a later dialog from being untracked when an older one, replaced
        // in show(), is released afterwards.
        if (instance == this) instance = null;
    }

    /**
     * Bound by ButterKnife with no id listed; only the close button is handled.
     */
    @OnClick
    public void onClick(View v) {
        int id = v.getId();
        // Click debouncing is keyed by view id, so a quick second tap on the close button is
        // ignored.
        if (!ClickDebounceUtils.isValidClick(id)) return;
        if (id == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * Assumes the base class returns a FrameLayout, or the cast throws ClassCastException.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // jumpView is created here, before onViewCreated builds jumpEffectQueue on it, so this
        // order has to stay.
        FrameLayout contentView = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);
        jumpView = new LiveGiftJumpView(getContext());//添加连刷
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index -1 appends the view as the last child, so the full-size jump overlay draws above
        // the bubbles.
        contentView.addView(jumpView, -1, lp);
        return contentView;
    }

    /**
     * Bubbles are released after the base class destroy; each check covers a layout that did not
     * bind that view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (giftHubbleView1 != null) giftHubbleView1.release();
        if (giftHubbleView99 != null) giftHubbleView99.release();
        if (giftHubbleView500 != null) giftHubbleView500.release();
        if (giftHubbleView1000 != null) giftHubbleView1000.release();
    }

    /**
     * Acts only on ACTION_UP of BACK, so one press starts one exit animation.
     */
    private boolean onBackKeyDismiss(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dismiss();
        }
        // Returning false leaves the key event unconsumed, so the dialog's default key handling
        // still runs.
        return false;
    }

    /**
     * Fills the bubbles once the layout views are bound; the guard stops that setup when the
     * dialog should already be gone.
     */
    @Override
    public void initContentView() {

        // superDismiss is used rather than dismiss because no views are prepared yet for an exit
        // animation.
        if (targetView.getVisibility() != View.VISIBLE || shouldDismiss) {
            superDismiss();
            return;
        }

        // Replaces the shared static config with the server value for every dialog. It needs at
        // least four entries, in the order used below, or indexing throws
        // ArrayIndexOutOfBoundsException.
        sComboConfig = ApiClient.comboConfig;
        initGiftHubbleView(giftHubbleView1, sComboConfig[0]);
        initGiftHubbleView(giftHubbleView99, sComboConfig[1]);
        initGiftHubbleView(giftHubbleView500, sComboConfig[2]);
        initGiftHubbleView(giftHubbleView1000, sComboConfig[3]);

        initAnimations();
    }

    /**
     * Same guard as initContentView, repeated because the dialog may have started after the target
     * was hidden or shouldDismiss was set.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (targetView.getVisibility() != View.VISIBLE || shouldDismiss) {
            superDismiss();
        }
    }

    /**
     * Guarding on resume too catches a target hidden while the dialog was paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (targetView.getVisibility() != View.VISIBLE || shouldDismiss) {
            superDismiss();
        }
    }

    /**
     * Stops the click animation on every bubble except the one that fired. v is compared with
     * equals, so all four bubble fields must be bound or this throws NullPointerException.
     */
    private void clearAllHubbleClickAni(Object v) {
        if (!v.equals(giftHubbleView1)) giftHubbleView1.stopClickAnimation();
        if (!v.equals(giftHubbleView99)) giftHubbleView99.stopClickAnimation();
        if (!v.equals(giftHubbleView500)) giftHubbleView500.stopClickAnimation();
        if (!v.equals(giftHubbleView1000)) giftHubbleView1000.stopClickAnimation();
    }

    /**
     * Every bubble shares this listener; each event is forwarded to the caller's listener when one
     * is set.
     */
    private GiftHubbleBaseView.ContinueActionListener continueActionListener = new GiftHubbleBaseView.ContinueActionListener() {

        @Override
        public void onLongTouchFire(Object v) {
            clearAllHubbleClickAni(v);
            if (externalContinueActionListener != null) {
                externalContinueActionListener.onLongTouchFire(v);
            }
        }

        // Releasing a long press only forwards the event; other bubbles' animations are left as
        // they are.
        @Override
        public void onLongTouchFree(Object v) {
            if (externalContinueActionListener != null) {
                externalContinueActionListener.onLongTouchFree(v);
            }
        }

        // Stops the other bubbles first so only the tapped one keeps animating, then forwards.
        @Override
        public void onOneFire(Object v) {
            clearAllHubbleClickAni(v);
            if (v.equals(giftHubbleView1)) {
            } else if (v.equals(giftHubbleView99)) {
            } else if (v.equals(giftHubbleView500)) {
            } else if (v.equals(giftHubbleView1000)) {
            }
            if (externalContinueActionListener != null) {
                externalContinueActionListener.onOneFire(v);
            }
        }

        // After the timeout is forwarded, the picker closes itself with the exit animation.
        @Override
        public void onTimeOut(Object v) {
            clearAllHubbleClickAni(v);
            if (externalContinueActionListener != null) {
                externalContinueActionListener.onTimeOut(v);
            }
            dismiss();
        }
    };

    /**
     * Built in onViewCreated and left null when that method returns early, which makes both jump
     * methods do nothing.
     */
    private EffectQueue<LiveGiftJumpView.JumpInfo> jumpEffectQueue;

    /**
     * Full-size overlay added in onCreateView that the jump queue draws into.
     */
    private LiveGiftJumpView jumpView;

    /**
     * 把礼物加到连刷动画队列
     */
    public void enqueueGiftJumpAnimation(Gift gift, Point pos, int jumpCount) {
        // Copies the gift icon URL, the jump count and the screen position into a new JumpInfo;
        // pos is stored as passed.
        LiveGiftJumpView.JumpInfo info = new LiveGiftJumpView.JumpInfo();
        String giftId = gift.id;
        info.giftUrl = gift.getIconUrl();
        info.count = jumpCount;
        info.position = pos;
        // Differs from startGiftJumpAnimation only in the false passed to enqueue.
        if (jumpEffectQueue != null) jumpEffectQueue.enqueue(info, false);
    }

    /**
     * 播放连刷动画
     */
    public void startGiftJumpAnimation(Gift gift, Point pos, int jumpCount) {
        // Builds the same JumpInfo as enqueueGiftJumpAnimation.
        LiveGiftJumpView.JumpInfo info = new LiveGiftJumpView.JumpInfo();
        String giftId = gift.id;
        info.giftUrl = gift.getIconUrl();
        info.count = jumpCount;
        info.position = pos;
        // Passes true to enqueue, the only difference from enqueueGiftJumpAnimation.
        if (jumpEffectQueue != null) jumpEffectQueue.enqueue(info, true);
    }

    /**
     * Needs jumpView from onCreateView; the guard returns before the queue and key listener are
     * set up.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (targetView.getVisibility() != View.VISIBLE || shouldDismiss) {
            superDismiss();
            return;
        }
        // The queue is bound to jumpView, so jump effects appear over this dialog only.
        jumpEffectQueue = new EffectQueue<>(jumpView);
        // getDialog can be null, and then the back key listener is not set.
        if (getDialog() != null)
            getDialog().setOnKeyListener((dialog, keyCode, event) -> onBackKeyDismiss(dialog, keyCode, event));
    }

    //=========================== dialog 相关结束 =============================================================================================================================================================================
    //=========================== 控件点 和 动画相关=============================================================================================================================================================================

    @BindView(R.id.giftHubbleView1)
    public GiftHubbleView1 giftHubbleView1;
    /**
     * The bubbles and close button come from whichever layout init() chose, so all six layouts
     * must use these ids or the field stays null.
     */
    @BindView(R.id.giftHubbleView99)
    public GiftHubbleView99 giftHubbleView99;
    @BindView(R.id.giftHubbleView500)
    public GiftHubbleView500 giftHubbleView500;
    @BindView(R.id.giftHubbleView1000)
    public GiftHubbleView1000 giftHubbleView1000;

    @BindView(R.id.iv_close)
    public ImageView closeIv;

    /**
     * Bubbles start GONE; the show animation makes each one visible when it starts, which keeps
     * them hidden during their start delays.
     */
    private void initGiftHubbleView(GiftHubbleBaseView giftHubbleView, int comboCount) {
        giftHubbleView.setVisibility(View.GONE);
        // Each bubble gets its combo count and the gift's unit price in coin.
        giftHubbleView.setComboData(comboCount, gift.coin);
        giftHubbleView.setContinueActionListener(continueActionListener);
        ImageView coinTypeImage = giftHubbleView.findViewById(R.id.iv_coin_type);
        // Only layouts that contain iv_coin_type get an icon; coin types other than the three
        // checked keep the layout's own image.
        if (coinTypeImage != null) {
            if (gift.getCoinTypeEnum() == CoinType.SILVER_COIN) {
                coinTypeImage.setImageResource(R.mipmap.icon_game_silver_14);
            } else if (gift.getCoinTypeEnum() == CoinType.DIAMOND) {
                coinTypeImage.setImageResource(R.mipmap.live_ic_diamond_12);
            } else if (gift.getCoinTypeEnum() == CoinType.CRYSTAL) {
                coinTypeImage.setImageResource(R.mipmap.icon_live_gift_crystal);
            }
        }
    }

    /**
     * Caller's listener set in show(); it may be null, and each forward checks that.
     */
    private GiftHubbleBaseView.ContinueActionListener externalContinueActionListener;

    //===================================动画相关======================================================
    //基本动画集合，避免反复生成
    public HubbleAnimatorSet showAnimatorSetClose;
    /**
     * Show and exit sets are built lazily on first use and reused, so each later show or exit
     * restarts the same animators.
     */
    public HubbleAnimatorSet showAnimatorSet1;
    public HubbleAnimatorSet showAnimatorSet99;
    public HubbleAnimatorSet showAnimatorSet500;
    public HubbleAnimatorSet showAnimatorSet1000;
    /**
     * The listener on this exit set ends the dialog through superDismiss.
     */
    public HubbleAnimatorSet dismissAnimatorSetClose;
    public HubbleAnimatorSet dismissAnimatorSet1;
    public HubbleAnimatorSet dismissAnimatorSet99;
    public HubbleAnimatorSet dismissAnimatorSet500;
    public HubbleAnimatorSet dismissAnimatorSet1000;
    //是否需要关闭
    public boolean shouldDismiss;

    private void initAnimations() {
    }

    /**
     * Start delays are 0 ms for the 1 bubble, 320 ms for the close button and 99, 360 ms for 500
     * and 400 ms for 1000, so items appear one after another and the 1000 bubble finishes last.
     */
    private void startShowAni() {

        // Sets are created on first call only, so positionType must be final by then; init() sets
        // it before showing.
        if (showAnimatorSetClose == null) {
            showAnimatorSetClose = new HubbleAnimatorSet(closeIv, 320, positionType, true);
        }
        if (showAnimatorSet1 == null) {
            showAnimatorSet1 = new HubbleAnimatorSet(giftHubbleView1, 0, positionType, true);
        }
        if (showAnimatorSet99 == null) {
            showAnimatorSet99 = new HubbleAnimatorSet(giftHubbleView99, 320, positionType, true);
        }
        if (showAnimatorSet500 == null) {
            showAnimatorSet500 = new HubbleAnimatorSet(giftHubbleView500, 360, positionType, true);
        }
        if (showAnimatorSet1000 == null) {
            showAnimatorSet1000 = new HubbleAnimatorSet(giftHubbleView1000, 400, positionType, true);
            // Only the last set to finish has an end listener; it checks again whether the dialog
            // should close before giving the 1 bubble its click animation.
            showAnimatorSet1000.setListener(new AnimatorListenerExt() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (targetView.getVisibility() != View.VISIBLE || shouldDismiss) {
                        superDismiss();
                        return;
                    }
                    // Runs only when the target is still visible and shouldDismiss is false.
                    giftHubbleView1.startClickAnimation();
                }
            });
        }
        // start() cancels a running set first, so a second call replays from the beginning.
        showAnimatorSetClose.start();
        showAnimatorSet1.start();
        showAnimatorSet99.start();
        showAnimatorSet500.start();
        showAnimatorSet1000.start();
    }

    /**
     * Exit delays run in reverse of the show order: 1000 at 0 ms, 500 at 320, 99 at 360, and the 1
     * bubble and close button at 400. With the 320 ms scale duration, the close set ends last,
     * around 720 ms, so its end listener closes the dialog after every item is gone.
     */
    private void startDismissAni() {

        if (dismissAnimatorSetClose == null) {
            dismissAnimatorSetClose = new HubbleAnimatorSet(closeIv, 400, positionType, false);
            // This listener is the only path from dismiss() to the real dismiss. Restarting the
            // set while it runs cancels it, and the cancelled run's end callback calls
            // superDismiss at once.
            dismissAnimatorSetClose.setListener(new AnimatorListenerExt() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    superDismiss();
                }
            });
        }
        if (dismissAnimatorSet1 == null) {
            dismissAnimatorSet1 = new HubbleAnimatorSet(giftHubbleView1, 400, positionType, false);
        }
        if (dismissAnimatorSet99 == null) {
            dismissAnimatorSet99 = new HubbleAnimatorSet(giftHubbleView99, 360, positionType, false);
        }
        if (dismissAnimatorSet500 == null) {
            dismissAnimatorSet500 = new HubbleAnimatorSet(giftHubbleView500, 320, positionType, false);
        }
        if (dismissAnimatorSet1000 == null) {
            dismissAnimatorSet1000 = new HubbleAnimatorSet(giftHubbleView1000, 0, positionType, false);
        }
        // The close set starts first, but its 400 ms delay still makes it end last.
        dismissAnimatorSetClose.start();
        dismissAnimatorSet1.start();
        dismissAnimatorSet99.start();
        dismissAnimatorSet500.start();
        dismissAnimatorSet1000.start();
    }

    //===========================连刷回调监听器相关====================================================

    private OnViewListener onViewListener;

    /**
     * onShow is called from willShow after the show animation starts; onDismiss comes from
     * superDismiss after the base dismiss.
     */
    public interface OnViewListener {
        void onShow();

        void onDismiss();
    }


    //===========================动画及工具类相关======================================================

    //水滴动画集合
    public static class HubbleAnimatorSet {
        /**
         * One show or exit effect for one view: scale, alpha and two translations played together,
         * plus an optional outside listener.
         */
        public View targetView;
        public AnimatorSet animatorSet;
        public AnimatorListenerExt listener;
        public boolean isShow;

        /**
         * isShow picks the direction: show goes from scale 0 through 1.2 to 1 and alpha 0 to 1;
         * exit goes from 1 through 1.2 to 0 and alpha 1 to 0. positionType picks the translation
         * offsets.
         */
        public HubbleAnimatorSet(View targetView, int startDelay, int positionType, boolean isShow) {
            this.targetView = targetView;
            this.isShow = isShow;
            animatorSet = new AnimatorSet();
            // The delay applies to the whole set, so all four animators share it.
            animatorSet.setStartDelay(startDelay);
            HubbleScaleAnimator hubbleScaleAnimator;
            HubbleAlphaAnimator hubbleAlphaAnimator;
            HubbleTransAnimator hubbleTransAnimator;
            if (isShow) {
                // Values go 0, 1.2 and 1, which gives an overshoot past full size before settling.
                hubbleScaleAnimator = new HubbleScaleAnimator(this.targetView, 0, 1.2f, 1);
                hubbleAlphaAnimator = new HubbleAlphaAnimator(this.targetView, 0, 160, 0, 1);
                hubbleTransAnimator = new HubbleTransAnimator(this.targetView, positionType, isShow);
            } else {
                hubbleScaleAnimator = new HubbleScaleAnimator(this.targetView, 1, 1.2f, 0);
                hubbleAlphaAnimator = new HubbleAlphaAnimator(this.targetView, 0, 160, 1, 0);
                hubbleTransAnimator = new HubbleTransAnimator(this.targetView, positionType, isShow);
            }


            // The scale animator runs 320 ms and the rest 160 ms, so a set lasts its start delay
            // plus 320 ms.
            animatorSet.playTogether(hubbleScaleAnimator, hubbleAlphaAnimator.objectAnimator, hubbleTransAnimator.objectAnimatorX,
                    hubbleTransAnimator.objectAnimatorY);
            // This inner listener adds the show and exit side effects, then forwards each callback
            // to the outside listener if one is set.
            animatorSet.addListener(new AnimatorListenerExt() {

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (HubbleAnimatorSet.this.listener != null)
                        HubbleAnimatorSet.this.listener.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Exit sets set the view to GONE at the end, so it takes no space or taps
                    // until a show set makes it visible again.
                    if (!HubbleAnimatorSet.this.isShow) {
                        int[] location = new int[2];
                        if (HubbleAnimatorSet.this.targetView != null) {
                            HubbleAnimatorSet.this.targetView.getLocationOnScreen(location);
                            HubbleAnimatorSet.this.targetView.setVisibility(View.GONE);
                        }
                    }
                    if (HubbleAnimatorSet.this.listener != null)
                        HubbleAnimatorSet.this.listener.onAnimationEnd(animation);
                }


                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (HubbleAnimatorSet.this.listener != null)
                        HubbleAnimatorSet.this.listener.onAnimationRepeat(animation);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    // For show sets, scaleX is set to 0 before the view is made visible, so it
                    // does not appear at full width before the scale animator's first update.
                    if (HubbleAnimatorSet.this.isShow) {
                        HubbleAnimatorSet.this.targetView.setScaleX(0);
                        HubbleAnimatorSet.this.targetView.setVisibility(View.VISIBLE);
                    }
                    if (HubbleAnimatorSet.this.listener != null)
                        HubbleAnimatorSet.this.listener.onAnimationStart(animation);
                }
            });
        }

        /**
         * Only acts while isRunning is true; a cancel on a running set also reports its end to the
         * listener.
         */
        public void cancel() {
            if (animatorSet.isRunning()) animatorSet.cancel();
        }

        public void setListener(AnimatorListenerExt listener) {
            this.listener = listener;
        }

        /**
         * Cancelling first fires that run's end callbacks, including any outside listener, before
         * it starts again.
         */
        public void start() {
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            animatorSet.start();
        }
    }


    //缩放动画
    public static class HubbleScaleAnimator extends ValueAnimator {
        /**
         * Value animator that writes the same animated value to scaleX and scaleY.
         */
        public View targetView;
        /**
         * Half the scale run: the animator lasts twice this, 320 ms.
         */
        private final static int DURATION = 160;//缩放动画时长

        /**
         * values are the keyframes; the update listener casts them to float, so they must be
         * floats.
         */
        public HubbleScaleAnimator(View targetView, float... values) {
            this.targetView = targetView;
            this.setFloatValues(values);
            // 2 × 160 = 320 ms, so scale runs twice as long as alpha and translation.
            this.setDuration(DURATION * 2);
            this.setInterpolator(new CubicBezierInterpolator(0.42f, 0, 0.58f, 1));
            // The null check skips updates if no view was given.
            this.addUpdateListener(new AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (HubbleScaleAnimator.this.targetView != null) {
                        HubbleScaleAnimator.this.targetView.setScaleX((float) animation.getAnimatedValue());
                        HubbleScaleAnimator.this.targetView.setScaleY((float) animation.getAnimatedValue());
                    }

                }
            });
        }
    }

    //透明度
    public static class HubbleAlphaAnimator {
        /**
         * Wraps an ObjectAnimator on the view's alpha property, so the view's own alpha is changed
         * at each frame.
         */
        public View targetView;
        public ObjectAnimator objectAnimator;

        /**
         * startDelay delays only this animator inside the set; both sets pass 0 and a 160 ms
         * duration.
         */
        public HubbleAlphaAnimator(View targetView, long startDelay, int duration, float... values) {
            this.targetView = targetView;
            // values run from the first to the last, such as 0 to 1 for show and 1 to 0 for exit.
            this.objectAnimator = ObjectAnimator.ofFloat(targetView, "alpha", values);
            this.objectAnimator.setStartDelay(startDelay);
            this.objectAnimator.setDuration(duration);
            this.objectAnimator.setInterpolator(new CubicBezierInterpolator(0.42f, 0, 0.58f, 01));
        }
    }

    //位移动画
    public static class HubbleTransAnimator {
        /**
         * Holds the X and Y translation animators for one view; the switch in the constructor
         * replaces the 0 to 0 defaults.
         */
        public View targetView;
        public ObjectAnimator objectAnimatorX;
        public ObjectAnimator objectAnimatorY;
        /**
         * 动画时长，单位毫秒
         */
        private final static int DURATION = 160;

        /**
         * A positionType outside the six cases keeps the 0 to 0 animators, so the view only scales
         * and fades.
         */
        public HubbleTransAnimator(View targetView, int positionType, boolean isShow) {
            this.targetView = targetView;
            // Placeholders so both fields are non-null even when no case matches.
            objectAnimatorX = ObjectAnimator.ofFloat(targetView, "translationX", 0, 0);
            objectAnimatorY = ObjectAnimator.ofFloat(targetView, "translationY", 0, 0);
            // Each helper assigns new X and Y animators with offsets chosen by the view's type and
            // the direction.
            switch (positionType) {
                case PositionType.leftTop:
                    initShowTransAnimatorLT(targetView, isShow);
                    break;
                case PositionType.centerTop:
                    initShowTransAnimatorCT(targetView, isShow);
                    break;
                case PositionType.rightTop:
                    initShowTransAnimatorRT(targetView, isShow);
                    break;
                case PositionType.leftBottom:
                    initShowTransAnimatorLB(targetView, isShow);
                    break;
                case PositionType.centerBottom:
                    initShowTransAnimatorCB(targetView, isShow);
                    break;
                case PositionType.rightBottom:
                    initShowTransAnimatorRB(targetView, isShow);
                    break;
            }
            // Duration and easing are set after the switch because the helpers replace both
            // animators; set earlier, they would be lost.
            objectAnimatorX.setDuration(DURATION);
            objectAnimatorX.setInterpolator(new CubicBezierInterpolator(0.42f, 0, 0.58f, 1));
            objectAnimatorY.setDuration(DURATION);
            objectAnimatorY.setInterpolator(new CubicBezierInterpolator(0.42f, 0, 0.58f, 1));
        }

        /**
         * Center-bottom offsets. For show, the view starts at the offset and moves to 0; for exit,
         * it moves from 0 to the offset. Example: a 99 bubble shown at density 3 starts at
         * translationX 126 px and translationY 39 px. A view of any type not checked here keeps 0
         * on both axes.
         */
        private void initShowTransAnimatorCB(View targetView, boolean isShow) {
            float[] xArray = new float[]{0, 0};
            float[] yArray = new float[]{0, 0};

            // The close button is matched as an ImageView; the order of checks decides which
            // offsets a view gets.
            if (targetView instanceof ImageView) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(-34);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(-34);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(-34);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(-34);
                    yArray[0] = 0;
                }
            } else if (targetView instanceof GiftHubbleView99) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(42);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(13);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(42);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(13);
                    yArray[0] = 0;
                }
            } else if (targetView instanceof GiftHubbleView500) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(37);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(82);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(37);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(82);
                    yArray[0] = 0;
                }
            } else if (targetView instanceof GiftHubbleView1000) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(64.8f);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(-4.5f);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(64.8f);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(-4.5f);
                    yArray[0] = 0;
                }
            }
            // New animators replace the fields set in the constructor; both use the arrays filled
            // above.
            objectAnimatorX = ObjectAnimator.ofFloat(targetView, "translationX", xArray);
            objectAnimatorY = ObjectAnimator.ofFloat(targetView, "translationY", yArray);
        }

        /**
         * Center-top offsets with the same rule: show moves from the offset to 0, exit from 0 to
         * the offset, and a view of an unchecked type does not move.
         */
        private void initShowTransAnimatorCT(View targetView, boolean isShow) {
            float[] xArray = new float[]{0, 0};
            float[] yArray = new float[]{0, 0};
            if (targetView instanceof ImageView) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(29.8f);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(35);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(29.8f);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(35);
                    yArray[0] = 0;
                }
            } else if (targetView instanceof GiftHubbleView99) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(-47);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(-7);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(-47);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(-7);
                    yArray[0] = 0;
                }
            } else if (targetView instanceof GiftHubbleView500) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(-48);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(-64);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(-48);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(-64);
                    yArray[0] = 0;
                }
            } else if (targetView instanceof GiftHubbleView1000) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(-22.8f);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(-60);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(-22.8f);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(-60);
                    yArray[0] = 0;
                }
            }
            objectAnimatorX = ObjectAnimator.ofFloat(targetView, "translationX", xArray);
            objectAnimatorY = ObjectAnimator.ofFloat(targetView, "translationY", yArray);
        }

        /**
         * Left-bottom offsets; the close button starts 30 dp right and 35 dp up from its place.
         */
        private void initShowTransAnimatorLB(View targetView, boolean isShow) {
            float[] xArray = new float[]{0, 0};
            float[] yArray = new float[]{0, 0};

            if (targetView instanceof ImageView) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(30);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(-35);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(30);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(-35);
                    yArray[0] = 0;
                }
            } else if (targetView instanceof GiftHubbleView99) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(4);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(48);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(4);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(48);
                    yArray[0] = 0;
                }
            } else if (targetView instanceof GiftHubbleView500) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(-52);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(67);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(-52);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(67);
                    yArray[0] = 0;
                }
            } else if (targetView instanceof GiftHubbleView1000) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(-65);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(-4);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(-65);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(-4);
                    yArray[0] = 0;
                }
            }
            objectAnimatorX = ObjectAnimator.ofFloat(targetView, "translationX", xArray);
            objectAnimatorY = ObjectAnimator.ofFloat(targetView, "translationY", yArray);
        }

        /**
         * Left-top offsets; for exit, the two values swap so the view moves back out to the same
         * offset.
         */
        private void initShowTransAnimatorLT(View targetView, boolean isShow) {
            float[] xArray = new float[]{0, 0};
            float[] yArray = new float[]{0, 0};

            if (targetView instanceof ImageView) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(30);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(35);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(30);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(35);
                    yArray[0] = 0;
                }
            } else if (targetView instanceof GiftHubbleView99) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(-46);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(8);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(-46);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(8);
                    yArray[0] = 0;
                }
            } else if (targetView instanceof GiftHubbleView500) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(-85);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(-38);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(-85);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(-38);
                    yArray[0] = 0;
                }
            } else if (targetView instanceof GiftHubbleView1000) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(-15);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(-63);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(-15);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(-63);
                    yArray[0] = 0;
                }
            }
            objectAnimatorX = ObjectAnimator.ofFloat(targetView, "translationX", xArray);
            objectAnimatorY = ObjectAnimator.ofFloat(targetView, "translationY", yArray);
        }

        /**
         * Right-bottom offsets; the 1000 bubble uses the same 64.8 and -4.5 dp as in
         * center-bottom.
         */
        private void initShowTransAnimatorRB(View targetView, boolean isShow) {
            float[] xArray = new float[]{0, 0};
            float[] yArray = new float[]{0, 0};

            if (targetView instanceof ImageView) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(-29);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(-35);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(-29);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(-35);
                    yArray[0] = 0;
                }
            } else if (targetView instanceof GiftHubbleView99) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(-4);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(48);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(-4);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(48);
                    yArray[0] = 0;
                }
            } else if (targetView instanceof GiftHubbleView500) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(51);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(67f);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(51);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(67f);
                    yArray[0] = 0;
                }
            } else if (targetView instanceof GiftHubbleView1000) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(64.8f);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(-4.5f);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(64.8f);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(-4.5f);
                    yArray[0] = 0;
                }
            }
            objectAnimatorX = ObjectAnimator.ofFloat(targetView, "translationX", xArray);
            objectAnimatorY = ObjectAnimator.ofFloat(targetView, "translationY", yArray);
        }

        /**
         * Right-top offsets; the 500 bubble travels 86 dp on X, the longest move in this layout.
         */
        private void initShowTransAnimatorRT(View targetView, boolean isShow) {
            float[] xArray = new float[]{0, 0};
            float[] yArray = new float[]{0, 0};
            if (targetView instanceof ImageView) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(-23);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(35);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(-23);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(35);
                    yArray[0] = 0;
                }
            } else if (targetView instanceof GiftHubbleView99) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(47);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(7);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(47);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(7);
                    yArray[0] = 0;
                }
            } else if (targetView instanceof GiftHubbleView500) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(86);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(-38);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(86);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(-38);
                    yArray[0] = 0;
                }
            } else if (targetView instanceof GiftHubbleView1000) {
                if (isShow) {
                    xArray[0] = DensityUtils.dp2px(15);
                    xArray[1] = 0;
                    yArray[0] = DensityUtils.dp2px(-62);
                    yArray[1] = 0;
                } else {
                    xArray[1] = DensityUtils.dp2px(15);
                    xArray[0] = 0;
                    yArray[1] = DensityUtils.dp2px(-62);
                    yArray[0] = 0;
                }
            }
            objectAnimatorX = ObjectAnimator.ofFloat(targetView, "translationX", xArray);
            objectAnimatorY = ObjectAnimator.ofFloat(targetView, "translationY", yArray);
        }
    }

    //监听器，方便取舍
    public abstract static class AnimatorListenerExt implements Animator.AnimatorListener {

        /**
         * A private constructor means only classes inside this file can subclass, as the anonymous
         * listeners here do.
         */
        private AnimatorListenerExt() {
        }

        /**
         * All four callbacks do nothing by default, so subclasses override only the ones they
         * need.
         */
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override //取消
        public void onAnimationCancel(Animator animation) {
        }

        @Override //重复
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
