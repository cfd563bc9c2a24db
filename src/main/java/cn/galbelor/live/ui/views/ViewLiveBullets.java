package cn.galbelor.live.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.live.R;
import cn.galbelor.live.controller.long_connection.actions.BulletAction;
import cn.galbelor.live.controller.long_connection.actions.FirstRechargeAction;
import cn.galbelor.live.controller.long_connection.actions.FollowGuideAction;
import cn.galbelor.live.controller.long_connection.actions.GiftAction;
import cn.galbelor.live.controller.long_connection.actions.LiveBroadcastAction;
import cn.galbelor.live.controller.long_connection.actions.LuckyGiftAction;
import cn.galbelor.live.controller.long_connection.actions.OpBulletAction;
import cn.galbelor.live.controller.long_connection.actions.PkSupportAction;
import cn.galbelor.live.controller.long_connection.actions.SystemBroadcastAction;
import cn.galbelor.live.controller.long_connection.actions.UserAction;
import cn.galbelor.live.controller.long_connection.actions.UserEnterAction;
import cn.galbelor.live.controller.long_connection.actions.UserPraiseAction;
import cn.galbelor.live.net.data.FloatingContentModel;
import cn.galbelor.live.net.data.GeneralFloatingModel;
import cn.galbelor.live.net.data.LiveTextBubbleConfig;
import cn.galbelor.live.net.data.LiveUserSimpleInfo;
import cn.galbelor.live.net.data.Medal;
import cn.galbelor.live.ui.view_model.LiveBulletsViewModel;
import cn.galbelor.live.ui.widgets.MarqueeRichTextView;
import cn.galbelor.live.ui.widgets.MsgBulletTextView;
import cn.galbelor.live.ui.widgets.NestRecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import util.DensityUtils;
import util.StringUtils;
import app.shared.live.core.callback.LoadCallback;
import app.shared.live.feature.event.GuideEvent;
import app.shared.live.service.AppServices;
import app.shared.live.service.callback.FollowActionListener;
import app.shared.live.stats.StatsUtils;
import app.shared.live.ui.event.FollowStatusEvent;
import app.shared.live.ui.event.PkSupportEvent;
import app.shared.live.ui.event.RechargeGuideEvent;
import app.shared.live.ui.event.SchemeJumpEvent;
import app.shared.live.ui.span.LevelSpan;
import app.shared.live.ui.span.TextTrimUtils;
import util.ColorUtils;
import app.shared.live.util.JumpUtils;
import cn.galbelor.live.utils.LogUtils;
import cn.galbelor.live.utils.ResourceUtils;
import app.shared.live.util.UserUtils;
import app.shared.live.util.image.listener.BitmapLoadingListener;
import app.shared.live.util.image.listener.DrawableLoadingListener;
import common.live.core.util.ImageLoader;
import app.shared.live.util.image.option.ImageDisplayConfig;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click and long-click listener for every normal-type row, wired in
 * onCreateViewHolder; the row's view tag carries the bound LiveBroadcastAction, or null for
 * announcement rows.
 */
public class ViewLiveBullets extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {
    private NestRecyclerView recyclerView;

    private ViewLiveBubbles viewLiveBubbles;

    private static final String kTag = "live_bullets";

    private OnUserClickedListener onUserClickedListener;

    private BulletsAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Set by setup and used for follow requests, jumps and bitmap resources, so those paths need
     * setup to have run first.
     */
    private FragmentActivity activity;

    /**
     * Chooses the message text size when normal rows are created: the xl_16 dimension when true,
     * the l_14 one otherwise.
     */
    private boolean isAnchor = false;

    private int colorMainColor;
    private int colorOpTextColor;
    private int colorSysMsgTextColor;
    private int colorAnnouncementTextColor;
    private int colorCommentTextColor;
    private int colorGiftTextColor;
    private int colorSuperManTextColor;
    private int colorEnterColor;
    private int colorShareColor;
    private int colorUsernameColor;

    private int textPaddingLeft;
    private int textPaddingRight;
    private int textPaddingTopBottom;
    private int itemSpace;
    private int gradientHeight;

    private long anchorMid;
    private TextView newBtn;

    /**
     * True while the user keeps the list away from the newest rows; addAction and filterAction
     * skip auto-scrolling then. A drag sets it, and only an idle state near the bottom clears it.
     */
    private boolean inScroll = false;

    //only keep 200
    private int kKeepCount = 200;

    /**
     * Announcements take adapter positions 0 to announcementsCount - 1, ahead of every action.
     * announcementsCount mirrors the array length, or 0 for null, and is the offset that maps
     * adapter positions to indexes in actions.
     */
    private String[] announcements = null;
    private int announcementsCount = 0;

    /**
     * Displayed actions, oldest first; the action at index i is shown at adapter position
     * announcementsCount + i.
     */
    private LinkedList<LiveBroadcastAction> actions = new LinkedList<>();

    public ViewLiveBullets(Context context) {
        super(context);
        initView(context);
    }

    public ViewLiveBullets(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewLiveBullets(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(21)
    public ViewLiveBullets(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public void release() {
    }

    /**
     * Reads colors and sizes once, then builds the two children: the list filling the frame and
     * the new-messages button at bottom left. The button is added after the list so the
     * FrameLayout draws it above the rows.
     */
    private void initView(Context context) {
        Resources resources = getResources();
        colorMainColor = resources.getColor(R.color.live_bullet_main_text_color);
        colorGiftTextColor = resources.getColor(R.color.live_bullet_gift_text_color);
        colorOpTextColor = resources.getColor(R.color.live_bullet_op_text_color);
        colorAnnouncementTextColor = resources.getColor(R.color.live_bullet_announcement_text_color);
        colorSysMsgTextColor = resources.getColor(R.color.live_bullet_sys_msg_text_color);
        colorCommentTextColor = resources.getColor(R.color.live_bullet_comment_text_color);
        colorSuperManTextColor = resources.getColor(R.color.live_bullet_superman_comment_text_color);
        colorEnterColor = resources.getColor(R.color.live_enter_text_color);
        colorShareColor = resources.getColor(R.color.live_share_text_color);
        colorUsernameColor = resources.getColor(R.color.live_username_text_color);

        textPaddingLeft = resources.getDimensionPixelSize(R.dimen.live_item_bullet_content_padding_left);
        textPaddingRight = resources.getDimensionPixelSize(R.dimen.live_item_bullet_content_padding_right);
        textPaddingTopBottom = resources.getDimensionPixelSize(R.dimen.live_item_bullet_content_padding_top_bottom);
        itemSpace = resources.getDimensionPixelSize(R.dimen.live_item_bullet_space);
        gradientHeight = resources.getDimensionPixelSize(R.dimen.live_item_bullet_gradient_height);

        recyclerView = new NestRecyclerView(context);
        // With no item animator, the frequent inserts and head removals from addAction apply at
        // once instead of animating.
        recyclerView.setItemAnimator(null);
        recyclerView.setNestAble(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new ItemDecoration(itemSpace, gradientHeight));

        linearLayoutManager = new MyLinearLayoutManager(context);
        // Stacking from the end pins a short list to the bottom of the frame, next to the button.
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(recyclerView, params);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // At rest the list counts as at the bottom when the last visible position
                        // is one of the final two rows. Example: 2 announcements and 10 actions
                        // give 12 rows, so a last visible position of 10 or 11 clears inScroll and
                        // hides the button, while anything lower keeps auto-scroll off.
                        if (linearLayoutManager.findLastVisibleItemPosition() >= announcementsCount + actions.size() - 2) {
                            inScroll = false;
                            newBtn.setVisibility(GONE);
                        } else {
                            inScroll = true;
                        }
                        break;
                    // A drag suspends auto-scroll straight away, before the list comes to rest.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        inScroll = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // do nothing
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        newBtn = new TextView(getContext());
        newBtn.setText(ResourceUtils.getString(R.string.live_new_bullets));
        newBtn.setTextColor(Color.parseColor("#00da7e"));
        newBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_live_watch_new, 0);
        newBtn.setBackgroundResource(R.drawable.live_bullets_new_btn_bg);
        newBtn.setPadding(DensityUtils.dpToPx(8), DensityUtils.dpToPx(3), DensityUtils.dpToPx(6), DensityUtils.dpToPx(4));
        newBtn.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams paramsButton = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(26));
        paramsButton.gravity = Gravity.BOTTOM | Gravity.LEFT;
        newBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls to the last row and hides the button; inScroll is reset by the idle
                // callback once the scroll settles near the bottom.
                recyclerView.smoothScrollToPosition(announcementsCount + actions.size() - 1);
                newBtn.setVisibility(GONE);
            }
        });
        // Hidden until addAction finds new rows below the visible range.
        newBtn.setVisibility(GONE);
        addView(newBtn, paramsButton);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling both pending display runs and clearing their ids makes isRunning false, so
        // onAttachedToWindow restarts the countdowns for whatever is still queued.
        displayGiftComboAction.stop();
        displayLuckyComboAction.stop();
        displayGiftComboAction.setContinuousId("");
        displayLuckyComboAction.setContinuousId("");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Times again any gifts left in the queues while detached.
        if (!displayGiftComboAction.isRunning()) {
            displayGiftComboAction.restartCountDown();
        }
        if (!displayLuckyComboAction.isRunning()) {
            displayLuckyComboAction.restartCountDown();
        }
    }

    @Override
    public void onClick(View v) {
        if (onUserClickedListener == null) {
            return;
        }
        // The tag is the action set by BulletViewHolder.setAction; announcement rows carry null
        // and are ignored.
        LiveBroadcastAction baseObj = (LiveBroadcastAction) v.getTag();
        if (baseObj == null) {
            return;
        }
        if (baseObj instanceof UserAction) {
            UserAction action = (UserAction) baseObj;
            // Rows whose user mid fails UserUtils.isValidMid get no callback.
            if (!UserUtils.isValidMid(action.user.mid)) {
                return;
            }
            onUserClickedListener.onUserClicked(action.user.mid, null, action.id, "click_chatname");
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (onUserClickedListener == null) {
            return false;
        }
        LiveBroadcastAction baseObj = (LiveBroadcastAction) v.getTag();
        if (baseObj == null) {
            return false;
        }
        if (baseObj instanceof UserAction) {
            UserAction action = (UserAction) baseObj;
            if (!UserUtils.isValidMid(action.user.mid)) {
                return false;
            }
            onUserClickedListener.onUserLongClicked(action.user.name);
        }
        // Returns false in every branch, so the long press is not reported as consumed even after
        // the listener received the user's name.
        return false;
    }

    public void setAnchorMid(long anchorMid) {
        this.anchorMid = anchorMid;
    }

    /**
     * Replaces the leading announcement rows and rebinds everything, because every action's
     * adapter position shifts with the count. The adapter is created in setup, so setup must run
     * first.
     */
    public void setAnnouncements(String[] announcements) {
        this.announcements = announcements;
        if (announcements != null) {
            announcementsCount = announcements.length;
        } else {
            announcementsCount = 0;
        }

        adapter.notifyDataSetChanged();
    }

    public void setOnUserClickedListener(OnUserClickedListener onUserClickedListener) {
        this.onUserClickedListener = onUserClickedListener;
    }

    public void setViewLiveBubbles(ViewLiveBubbles viewLiveBubbles) {
        this.viewLiveBubbles = viewLiveBubbles;
    }

    /**
     * Creates the adapter and starts observing new actions for the activity's lifecycle, so it has
     * to run before setAnnouncements and before any action arrives. isAnchor set here decides the
     * text size of rows created afterwards.
     */
    public void setup(@NonNull FragmentActivity activity, final LiveBulletsViewModel model, boolean isAnchor) {
        this.isAnchor = isAnchor;
        this.activity = activity;
        // Each new action goes through the handlers in a fixed order and the first that returns
        // true consumes it. Lucky gifts are tested before plain gifts, which matters because
        // DisplayComboAction's type bound shows LuckyGiftAction is a GiftAction.
        model.getNewAction().observe(activity, new Observer<LiveBroadcastAction>() {
            @Override
            public void onChanged(@Nullable LiveBroadcastAction action) {
                // A null value resets the feed: all actions are dropped while the announcement
                // rows stay.
                if (action == null) {
                    actions.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }

                if (dealWithLuckyGiftAction(action)) {
                    return;
                }

                if (dealWithGiftAction(action)) {
                    return;
                }

                if (dealPraiseAction(action)) {
                    return;
                }

                if (filterAction(action)) {
                    return;
                }

                // User actions reach the list only with a user that has a non-empty name.
                if (action instanceof UserAction) {
                    LiveUserSimpleInfo user = ((UserAction) action).user;
                    if (user == null || TextUtils.isEmpty(user.name)) {
                        return;
                    }
                }
                addAction(action);
            }
        });
        adapter = new BulletsAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Finds every follow-guide row for the given mid and rebinds it at position announcementsCount
     * + i so its button shows the new state. A guide action with a null user is compared as mid 0.
     */
    public void updateFollowStatus(long mid, boolean status) {
        //查找message  action 更新follow 状态
        if (actions != null && !actions.isEmpty()) {
            for (int i = 0; i < actions.size(); i++) {
                LiveBroadcastAction action = actions.get(i);
                if (action instanceof FollowGuideAction) {
                    FollowGuideAction followGuideAction = (FollowGuideAction) action;
                    long actionMid = followGuideAction.user != null ? followGuideAction.user.mid : 0;
                    if (actionMid == mid) {
                        followGuideAction.followed = true;
                        if (adapter != null) {
                            //记得刷新 状态
                            followGuideAction.followed = status;
                            // When the adapter exists the flag ends up as status, replacing the
                            // true set just above.
                            adapter.notifyItemChanged(announcementsCount + i);
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends one action at the tail and notifies the adapter, keeping announcements plus actions
     * at most kKeepCount by dropping the oldest action.
     */
    private void addAction(LiveBroadcastAction action) {
        actions.add(action);

        int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
        // Shows the new-messages button when the last visible position is more than two below the
        // newest index in actions. Example: with 20 actions, a last visible position under 18
        // shows it.
        if (lastVisible < actions.size() - 2) { //filter action last 2.
            newBtn.setVisibility(VISIBLE);
        } else {
            newBtn.setVisibility(GONE);
        }

        // Trim example: 2 announcements and 198 actions become 199 actions after the add, 201 rows
        // in all, over the cap of 200. The head action is removed at position 2 and the new row is
        // announced at position 199, the last of the 200 rows.
        if (announcementsCount + actions.size() > kKeepCount) {
            LiveBroadcastAction front = actions.pollFirst();
            adapter.notifyItemRemoved(announcementsCount);
            adapter.notifyItemInserted(kKeepCount - 1);
        } else {
            adapter.notifyItemInserted(announcementsCount + actions.size() - 1);
        }

        // Follows the newest row only while the user has not scrolled away.
        if (!inScroll) {
            recyclerView.smoothScrollToPosition(announcementsCount + actions.size() - 1);
        }
    }

    /**
     * Consumes every UserPraiseAction. The tens digit of the action's index picks a bubble image;
     * each praise adds a bubble, and only indexes ending in 0 also become a chat row, once their
     * image has loaded.
     */
    private boolean dealPraiseAction(LiveBroadcastAction action) {
        if (!(action instanceof UserPraiseAction)) {
            return false;
        }
        long cellIndex = ((UserPraiseAction) action).getIndex();
        // Example: index 230 gives unit 0 and image 3, so image 3 is loaded and the row appears on
        // success; index 47 gives unit 7 and image 4, adding only a bubble.
        long unit = cellIndex % 10;
        long ten = cellIndex / 10;
        int index = (int) (ten % 10);
        if (unit == 0) {
            viewLiveBubbles.loadImg(index, new LoadCallback<Bitmap>() {
                @Override
                public void onSuccess(Bitmap data) {
                    ((UserPraiseAction) action).setBitmap(data);
                    // Runs after the loaded bitmap has been stored on the action, which
                    // appendUserActionSuffix later draws inline; a failed load shows no row.
                    addAction(action);
                }

                @Override
                public void onFailure(Throwable error) {
                }
            });
        }
        if (viewLiveBubbles != null) {
            viewLiveBubbles.addBubble(index);
        }
        return true;
    }

    /**
     * Returns true only when it has placed the action itself next to a tail action with code 801.
     * It handles only UserAction instances with a user, and lets a UserEnterAction whose user has
     * isFcMember set take the normal path.
     */
    private boolean filterAction(LiveBroadcastAction action) {
        LiveBroadcastAction peekLast = actions.peekLast();
        if (peekLast == null) {
            return false;
        }
        if (peekLast.action != 801) {
            return false;
        }
        if (action instanceof UserAction && ((UserAction) action).user == null) {
            return false;
        }
        if (action instanceof UserEnterAction && ((UserEnterAction) action).user.isFcMember) {
            return false;
        }
        if (!(action instanceof UserAction)) {
            return false;
        }
        //连进和分享 合并, 如果 是分享, 则合入到 连进的消息中.
        if (action.ts - peekLast.ts < 10 * 1000) {
            // Within a ts gap under 10 * 1000, an action with another code is slotted just before
            // the tail 801 row so that row stays last, while another 801 replaces the tail in
            // place. Larger gaps fall through to addAction.
            if (action.action != 801) {
                // Example: actions [A, E], with E the 801 row and no announcements; a new S gives
                // [A, S, E], notified as inserted at position 1 while E moves to 2.
                actions.add(actions.size() - 1, action);
                // When this pushes the total over kKeepCount, the head goes and the insert lands
                // at kKeepCount - 2, the slot just before the last row.
                if (announcementsCount + actions.size() > kKeepCount) {
                    LiveBroadcastAction front = actions.pollFirst();
                    adapter.notifyItemRemoved(announcementsCount);
                    adapter.notifyItemInserted(kKeepCount - 2);
                } else {
                    adapter.notifyItemInserted(announcementsCount + actions.size() - 2);
                }
                if (!inScroll) {
                    recyclerView.smoothScrollToPosition(announcementsCount + actions.size() - 1);
                }
            } else {
                // Replacing keeps the row count, so only the last position needs rebinding.
                actions.pollLast();
                actions.addLast(action);
                adapter.notifyItemChanged(actions.size() + announcementsCount - 1);
            }
            return true;
        }
        return false;
    }

    /**
     * Consumes every LuckyGiftAction. With a continueId the action waits in luckyActionList,
     * replacing any earlier entry with that id and adding its prize, and displayLuckyComboAction
     * shows it ten seconds after its latest receive time, in queue order; without one it becomes a
     * row at once.
     */
    private boolean dealWithLuckyGiftAction(LiveBroadcastAction action) {
        if (!(action instanceof LuckyGiftAction)) {
            return false;
        }
        final LuckyGiftAction luckyGiftAction = (LuckyGiftAction) action;
        LogUtils.log("ViewLiveBullets", "dealWithLuckyGiftAction action:" + luckyGiftAction.continueId);
        // The result of copy(), not the incoming object, is stamped with the receive time and then
        // stored or shown.
        final LuckyGiftAction copyLuckyGiftAction = luckyGiftAction.copy();
        copyLuckyGiftAction.revTimeStamp = System.currentTimeMillis();
        // 将连丢延时 action 标记的gift 记录起来
        if (!TextUtils.isEmpty(copyLuckyGiftAction.continueId)) {
            boolean find = false;
            // Searches from the newest entry. At most one entry per continueId exists, since a
            // match is removed before the new one is added.
            for (int i = luckyActionList.size() - 1; i >= 0; i--) {
                LuckyGiftAction recordedGiftAction = luckyActionList.get(i);
                if (copyLuckyGiftAction.continueId.equals(recordedGiftAction.continueId)) {
                    luckyActionList.remove(recordedGiftAction);
                    // Example: a recorded prize of 50 and an incoming 30 leave one entry of 80 at
                    // the tail, carrying the new timestamp.
                    copyLuckyGiftAction.luckPrize += recordedGiftAction.luckPrize;
                    luckyActionList.add(copyLuckyGiftAction);
                    find = true;
                    // If this id's display run is pending, that run is cancelled and the countdown
                    // restarted for whatever is now the head, since the entry just moved to the
                    // tail with a later time.
                    if (copyLuckyGiftAction.continueId.equals(displayLuckyComboAction.continuousId)) {
                        displayLuckyComboAction.stop();
                        displayLuckyComboAction.restartCountDown();
                    }
                    // Starts a countdown when none is pending.
                    if (!displayLuckyComboAction.isRunning()) {
                        displayLuckyComboAction.restartCountDown();
                    }
                    break;
                }
            }
            // A new id joins the tail and starts the countdown if the combo display is idle.
            if (!find) {
                luckyActionList.add(copyLuckyGiftAction);
                if (!displayLuckyComboAction.isRunning()) {
                    displayLuckyComboAction.restartCountDown();
                }
            }
        } else {
            this.addAction(copyLuckyGiftAction);
        }
        return true;
    }

    /**
     * Queue of lucky gifts awaiting display, shared with displayLuckyComboAction, which reads and
     * removes its head.
     */
    private final LinkedList<LuckyGiftAction> luckyActionList = new LinkedList<>();
    private final DisplayComboAction<LuckyGiftAction> displayLuckyComboAction = new DisplayComboAction<>(this, luckyActionList);

    /**
     * Consumes every GiftAction. Gifts with a continueId are queued like lucky gifts, except that
     * the newer action simply replaces the older with no summing; a gift with an empty continueId
     * is consumed without being shown.
     */
    private boolean dealWithGiftAction(LiveBroadcastAction action) {
        if (!(action instanceof GiftAction)) {
            return false;
        }
        final GiftAction giftAction = (GiftAction) action;
        LogUtils.log("ViewLiveBullets", "dealWithGiftAction action:" + giftAction.continueId);
        // The receive time goes on the incoming object itself; DisplayComboAction waits until ten
        // seconds after it.
        giftAction.revTimeStamp = System.currentTimeMillis();
        // 将连丢延时 action 标记的gift 记录起来
        if (!TextUtils.isEmpty(giftAction.continueId)) {
            boolean find = false;
            for (int i = giftActionList.size() - 1; i >= 0; i--) {
                GiftAction recordedGiftAction = giftActionList.get(i);
                if (giftAction.continueId.equals(recordedGiftAction.continueId)) {
                    giftActionList.remove(recordedGiftAction);
                    giftActionList.add(giftAction);
                    find = true;
                    if (giftAction.continueId.equals(displayGiftComboAction.continuousId)) {
                        displayGiftComboAction.stop();
                        displayGiftComboAction.restartCountDown();
                    }
                    if (!displayGiftComboAction.isRunning()) {
                        displayGiftComboAction.restartCountDown();
                    }
                    break;
                }
            }
            if (!find) {
                giftActionList.add(giftAction);
                if (!displayGiftComboAction.isRunning()) {
                    displayGiftComboAction.restartCountDown();
                }
            }
        }
        return true;
    }

    /**
     * Same queue role as luckyActionList, for plain gifts.
     */
    private final LinkedList<GiftAction> giftActionList = new LinkedList<>();
    private final DisplayComboAction<GiftAction> displayGiftComboAction = new DisplayComboAction<>(this, giftActionList);

    /**
     * Maps adapter positions to rows: positions below announcementsCount are announcements in
     * normal holders, the rest index into actions with that offset, and each action's class picks
     * its view type.
     */
    public class BulletsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int ITEM_VIEW_TYPE_NORMAL = 0;
        private static final int ITEM_VIEW_TYPE_FOLLOW_GUIDE = 1;
        private static final int ITEM_VIEW_TYPE_PK_SUPPORT = 2;
        private static final int ITEM_VIEW_TYPE_RECHARGE_GUIDE = 3;
        private static final int ITEM_VIEW_TYPE_GENERAL_GUIDE = 4;

        private BulletsAdapter() {
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case ITEM_VIEW_TYPE_NORMAL: {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_room_text_msg, parent, false);
                    viewHolder = new BulletViewHolder(itemView);
                    BulletViewHolder tmpHolder = (BulletViewHolder) viewHolder;
                    MsgBulletTextView textView = tmpHolder.textView;
                    textView.setTextColor(Color.WHITE);
                    // Text size follows isAnchor at the moment the holder is created.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(isAnchor ? R.dimen.live_text_size_xl_16 : R.dimen.live_text_size_l_14));
                    textView.setPadding(textPaddingLeft, textPaddingTopBottom,
                            textPaddingRight, textPaddingTopBottom);
                    // Only normal rows send clicks to the outer view's handlers; guide holders
                    // install their own.
                    viewHolder.itemView.setOnClickListener(ViewLiveBullets.this);
                    viewHolder.itemView.setOnLongClickListener(ViewLiveBullets.this);
                    break;
                }
                case ITEM_VIEW_TYPE_FOLLOW_GUIDE: {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bullet_follow_guide, parent, false);
                    viewHolder = new FollowGuideViewHolder(itemView);
                    break;
                }
                case ITEM_VIEW_TYPE_PK_SUPPORT: {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bullet_pk_support, parent, false);
                    viewHolder = new PkSupportViewHolder(itemView);
                    break;
                }
                case ITEM_VIEW_TYPE_RECHARGE_GUIDE: {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bullet_first_recharge, parent, false);
                    viewHolder = new RechargeGuideViewHolder(itemView);
                    break;
                }
                case ITEM_VIEW_TYPE_GENERAL_GUIDE: {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bullet_general_guide, parent, false);
                    viewHolder = new GeneralGuideViewHolder(itemView);
                    break;
                }
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case ITEM_VIEW_TYPE_NORMAL: {
                    BulletViewHolder bulletHolder = (BulletViewHolder) holder;
                    // Announcement rows hide the right icon and bind through setAnnouncement,
                    // which also clears the tag so clicks on them do nothing.
                    if (position < announcementsCount) {
                        bulletHolder.icon.setVisibility(View.GONE);
                        bulletHolder.setAnnouncement(announcements[position]);
                        return;
                    }
                    MsgBulletTextView textView = bulletHolder.textView;
                    // Background and shadow are reset on each bind because holders are recycled
                    // between announcement, bubble-styled and plain rows.
                    textView.setBackgroundResource(R.drawable.live_bg_common_shadow_6);
                    textView.setShadowLayer(0, 0, 0, Color.parseColor("#4d000000"));
                    LiveBroadcastAction action = actions.get(position - announcementsCount);
                    bulletHolder.setAction(action);
                    if (action instanceof BulletAction) {
                        // A bubble config replaces the default background only when both border
                        // and background colors are present, as a rounded drawable with 5 dp
                        // corners and a 1 dp stroke. The right icon shows only when the config has
                        // a URL; every other case hides it so a recycled holder does not keep an
                        // earlier icon.
                        LiveTextBubbleConfig config = ((BulletAction) action).user.chatTextBubbleConfig;
                        if (config != null) {
                            if (!StringUtils.isEmpty(config.getBorderColor()) && !StringUtils.isEmpty(config.getBgColor())) {
                                GradientDrawable bg = new GradientDrawable();
                                bg.setCornerRadius(DensityUtils.dpToPx(5));
                                bg.setColor(Color
                                        .parseColor(config.getBgColor()));
                                bg.setStroke(DensityUtils.dpToPx(1), Color.parseColor(config.getBorderColor()));
                                textView.setBackground(bg);
                            }
                            if (!StringUtils.isEmpty(config.getRightIcon())) {
                                bulletHolder.icon.setVisibility(View.VISIBLE);
                                bulletHolder.icon.setImageURI(config.getRightIcon());
                            } else {
                                bulletHolder.icon.setVisibility(View.GONE);
                            }
                        } else {
                            bulletHolder.icon.setVisibility(View.GONE);
                        }
                    } else {
                        bulletHolder.icon.setVisibility(View.GONE);
                    }
                    break;
                }
                case ITEM_VIEW_TYPE_FOLLOW_GUIDE: {
                    FollowGuideViewHolder followGuideHolder = (FollowGuideViewHolder) holder;
                    LiveBroadcastAction action = actions.get(position - announcementsCount);
                    followGuideHolder.setData((FollowGuideAction) action);
                    break;
                }
                case ITEM_VIEW_TYPE_PK_SUPPORT: {
                    PkSupportViewHolder pkSupportHolder = (PkSupportViewHolder) holder;
                    LiveBroadcastAction action = actions.get(position - announcementsCount);
                    pkSupportHolder.setData((PkSupportAction) action);
                    break;
                }
                case ITEM_VIEW_TYPE_RECHARGE_GUIDE: {
                    RechargeGuideViewHolder rechargeGuideHolder = (RechargeGuideViewHolder) holder;
                    LiveBroadcastAction action = actions.get(position - announcementsCount);
                    rechargeGuideHolder.setData((FirstRechargeAction) action);
                    break;
                }
                case ITEM_VIEW_TYPE_GENERAL_GUIDE: {
                    GeneralGuideViewHolder generalGuideHolder = (GeneralGuideViewHolder) holder;
                    LiveBroadcastAction action = actions.get(position - announcementsCount);
                    generalGuideHolder.setData((GeneralFloatingModel) action);
                    break;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            LogUtils.log("ViewLiveBullets", "pos=" + position + " acitons size=" + actions.size() + " count=" + announcementsCount);
            // announcement rows have no action behind them
            if (position >= announcementsCount) {
                LiveBroadcastAction action = actions.get(position - announcementsCount);
                if (action instanceof FollowGuideAction) {
                    return ITEM_VIEW_TYPE_FOLLOW_GUIDE;
                } else if (action instanceof PkSupportAction) {
                    return ITEM_VIEW_TYPE_PK_SUPPORT;
                } else if (action instanceof FirstRechargeAction) {
                    return ITEM_VIEW_TYPE_RECHARGE_GUIDE;
                } else if (action instanceof GeneralFloatingModel) {
                    return ITEM_VIEW_TYPE_GENERAL_GUIDE;
                }
                return ITEM_VIEW_TYPE_NORMAL;
            }
            // Announcement positions fall to the base class, which returns 0, the same value as
            // ITEM_VIEW_TYPE_NORMAL.
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // Rows are announcements plus actions; the scroll listener, addAction and the button
            // all take this count minus 1 as the last position.
            return announcementsCount + actions.size();
        }
    }

    /**
     * Shows a GeneralFloatingModel as one rich line of highlighted text runs and inline images,
     * with a nav arrow when the model has jump data.
     */
    public class GeneralGuideViewHolder extends RecyclerView.ViewHolder {

        private GeneralFloatingModel model;
        private int defaultHightLightTextColor;
        private MarqueeRichTextView tvContent;
        private ImageView ivNav;

        public GeneralGuideViewHolder(@NonNull View itemView) {
            super(itemView);
            defaultHightLightTextColor = itemView.getResources().getColor(R.color.general_horizontal_banner_text_highlight_color);
            tvContent = itemView.findViewById(R.id.tv_content);
            ivNav = itemView.findViewById(R.id.iv_nav);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps route by jump_data: scheme jumps and guide jumps are posted as events,
                    // anything else goes to JumpUtils.jump with the host activity. With no model
                    // or empty jump_data, the tap does nothing and is not reported.
                    if (model == null || TextUtils.isEmpty(model.jump_data)) {
                        return;
                    }
                    if (JumpUtils.isSchemeJump(model.jump_data)) {
                        EventBus.getDefault().post(new SchemeJumpEvent(model.jump_data));
                    } else if (JumpUtils.isGuideJump(model.jump_data)) {
                        EventBus.getDefault().post(new GuideEvent());
                    } else {
                        JumpUtils.jump(activity, model.jump_data, "");
                    }
                    // The report carries curSid, the member id (0 without a member) and
                    // push_filter.
                    StatsUtils.reportFloatingClick(model.curSid, model.member != null ? model.member.id : 0L, model.push_filter);
                }
            });
        }

        public void setData(GeneralFloatingModel model) {
            if (model == null) {
                return;
            }
            this.model = model;
            // content is used when present; ufo_data only when content is null.
            List<FloatingContentModel> content = model.content;
            if (content == null) {
                content = model.ufo_data;
            }
            if (content == null || content.isEmpty()) {
                return;
            }
            SpannableStringBuilder sb = new SpannableStringBuilder("");
            for (FloatingContentModel item : content) {
                // contentStart marks where this item's text begins, so the color span covers only
                // it.
                int contentStart = sb.length();
                // ud_type 1 is highlighted text, anything else is an image
                if (item.ud_type == 1) {
                    // ud_type 1 items append their text colored with text_color, after
                    // normalizing, or with the default highlight color when text_color is empty.
                    sb.append(item.ud_content);
                    int textColor = defaultHightLightTextColor;
                    if (!TextUtils.isEmpty(item.text_color)) {
                        textColor = Color.parseColor(ColorUtils.normalizeColor(item.text_color));
                    }
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
                    try {
                        sb.setSpan(colorSpan, contentStart, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                // Other items with empty ud_content use the first icon_content entry as the image
                // URL; with neither, the item adds nothing.
                if (TextUtils.isEmpty(item.ud_content)) {
                    if (item.icon_content != null && item.icon_content.length > 0) {
                        // Each image takes a two-character placeholder, '0' plus a space; the
                        // image span covers only the '0' (length - 2 to length - 1) and the space
                        // separates it from the next item.
                        sb.append("0 ");
                        try {
                            sb.setSpan(tvContent.getUrlImageSpan(item.icon_content[0], item.getWidthPx(), item.getHeightPx()),
                                    sb.length() - 2, sb.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    continue;
                }
                // Otherwise ud_content itself is the image URL.
                sb.append("0 ");
                try {
                    sb.setSpan(tvContent.getUrlImageSpan(item.ud_content, item.getWidthPx(), item.getHeightPx()),
                            sb.length() - 2, sb.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tvContent.setText(sb);
            // The nav arrow shows only when the row has somewhere to jump.
            if (TextUtils.isEmpty(model.jump_data)) {
                ivNav.setVisibility(View.GONE);
            } else {
                ivNav.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row inviting the viewer to follow a user. Its state lives on the bound FollowGuideAction, so
     * a rebind shows what a tap already changed.
     */
    public class FollowGuideViewHolder extends RecyclerView.ViewHolder {

        private TextView tvFollow;
        private SimpleDraweeView sdvAvatar;
        private long anchorId;
        private FollowGuideAction action;

        public FollowGuideViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFollow = itemView.findViewById(R.id.tv_follow);
            sdvAvatar = itemView.findViewById(R.id.sdv_avatar);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on an already followed row are ignored.
                    if (action.followed) {
                        return;
                    }
                    followAnchor();
                }
            });
        }

        /**
         * Requests the follow through AppServices; only a successful result updates this row and
         * posts FollowStatusEvent with the reported isFollow. The stats event and onFollowClicked
         * are sent on every tap that gets here, whatever the outcome.
         */
        private void followAnchor() {
            AppServices.get().followUser(activity, anchorId, true, "live-room", new FollowActionListener() {
                @Override
                public void onUserFollowActionPerformed(boolean isFollow, boolean succeeded) {
                    if (!succeeded) {
                        return;
                    }
                    onAnchorFollowed();
                    EventBus.getDefault().post(new FollowStatusEvent(anchorId, isFollow));
                }
            });
            // 监控逻辑 关注
            StatsUtils.reportEvent("click_cardfollow", true);
            AppServices.get().onFollowClicked(getContext());
        }

        /**
         * Applies the same look as setData's followed branch and records followed on the action,
         * so the row stays followed when recycled and bound again.
         */
        private void onAnchorFollowed() {
            action.followed = true;
            tvFollow.setText(ResourceUtils.getString(R.string.live_follow_guide_following));
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_live_bullet_followed, 0, 0, 0);
            itemView.setBackgroundResource(R.drawable.live_follow_guide_bullet_followed_bg);
        }

        /**
         * Stores the action for the click handler and chooses the followed or follow text, icon
         * and background. Needs a non-null user for the avatar and mid.
         */
        public void setData(FollowGuideAction action) {
            this.action = action;
            LiveUserSimpleInfo user = action.user;
            sdvAvatar.setImageURI(user.getAvatar());
            anchorId = action.user.mid;
            if (action.followed) {
                tvFollow.setText(ResourceUtils.getString(R.string.live_follow_guide_following));
                tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_live_bullet_followed, 0, 0, 0);
                itemView.setBackgroundResource(R.drawable.live_follow_guide_bullet_followed_bg);
            } else {
                tvFollow.setText(ResourceUtils.getString(R.string.live_follow_guide_follow));
                tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_live_bullet_follow, 0, 0, 0);
                itemView.setBackgroundResource(R.drawable.live_follow_guide_bullet_follow_bg);
            }
        }
    }

    /**
     * Row whose tap posts a PkSupportEvent with an empty string; binding only loads the user's
     * avatar and keeps the mid.
     */
    public class PkSupportViewHolder extends RecyclerView.ViewHolder {

        private TextView tvSupport;
        private SimpleDraweeView sdvAvatar;
        private long anchorId;
        private boolean followed;

        public PkSupportViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSupport = itemView.findViewById(R.id.tv_support);
            sdvAvatar = itemView.findViewById(R.id.sdv_avatar);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new PkSupportEvent(""));
                }
            });
        }

        public void setData(PkSupportAction action) {
            LiveUserSimpleInfo user = action.user;
            sdvAvatar.setImageURI(user.getAvatar());
            anchorId = action.user.mid;
        }
    }

    /**
     * Static because it needs no outer state; every tap posts RechargeGuideEvent with "bullet".
     */
    public static class RechargeGuideViewHolder extends RecyclerView.ViewHolder {

        public RechargeGuideViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new RechargeGuideEvent("bullet"));
                }
            });
        }

        public void setData(FirstRechargeAction action) {
        }
    }

    /**
     * Normal row that builds its message text with one of the set*Action methods. Text is
     * assembled by chains that may finish after later binds, so boundAction records which action
     * the holder currently shows.
     */
    public class BulletViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by setAction and cleared by setAnnouncement; suffix steps compare against it and
         * stop when the holder has moved on, so a late image load cannot write into a recycled
         * row.
         */
        private LiveBroadcastAction boundAction;
        public MsgBulletTextView textView;
        public SimpleDraweeView icon;

        public BulletViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_chat_room_text_msg);
            icon = itemView.findViewById(R.id.iv_chat_msg_right_icon);
        }

        /**
         * Index one past the gift's '0' placeholder, computed in appendGiftActionSuffix and passed
         * to setTextGiftSuffix.
         */
        private int imageIndex;


        /**
         * Runs two chains over separate builders: a text-only one without medals or level icon,
         * and a full one that waits on image loads. Each ends by setting the text, so whichever
         * suffix step runs last decides what the row shows.
         */
        public void setGiftAction(final GiftAction action) {
            LogUtils.log("dealWithGiftAction: ", "setGiftAction: actionId=" + action.actionId + " continueCount=" + action.continueCount + " count="
                    + action.count + " continueId=" + action.continueId);
            if (action.user == null) {
                return;
            }
            new GiftTextActionChain(action).proceed();
            new GiftActionChain(action).proceed();
        }


        private void appendGiftActionSuffix(GiftAction action, SpannableStringBuilder sb) {
            // 赠送小礼物， 送礼物的数量， 礼物名字
            int contentStart = sb.length();
            // 赠送小礼物
            sb.append(" ").append(ResourceUtils.getString(R.string.live_give_small_gift));

            // 送礼物的数量
            int tempCount = 1;
            // A count of 1 appends the 'one' string between spaces, any other count its digits and
            // a space. Either way the shown multiplier is continueCount when positive, else 1.
            if (action.count == 1) {
                sb.append(" ").append(ResourceUtils.getString(R.string.live_give_one)).append(" ");
                tempCount = action.continueCount > 0 ? action.continueCount : tempCount;
            } else {
                sb.append(String.valueOf(action.count)).append(" ");
                tempCount = action.continueCount > 0 ? action.continueCount : tempCount;
            }
            // 礼物的名字

            sb.append(action.giftName);
            // 连送
            String comboSuffix = "";
            // giftType 0 adds the combo string before the multiplier.
            if (action.giftType == 0) {
                comboSuffix = " " + ResourceUtils.getString(R.string.live_give_small_gift_combo);
            }

            String countStr = " x" + tempCount;
            LogUtils.log("dealWithGiftAction", "countStr= x" + tempCount);
            sb.append('0').append(comboSuffix)
                    .append(countStr);
            // Example: giftName ending at length 40, the '0' at index 40, no combo string and "
            // x3" give length 44, so imageIndex = 44 - 0 - 3 = 41, one past the placeholder.
            imageIndex = sb.length() - comboSuffix.length() - countStr.length();

            try {
                // Two gift-colored spans: one from contentStart up to the last three characters,
                // one over those three, which are the multiplier when its number has one digit.
                sb.setSpan(new ForegroundColorSpan(colorGiftTextColor), contentStart, sb.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                sb.setSpan(new ForegroundColorSpan(colorGiftTextColor), sb.length() - 3, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setTextGiftSuffix(sb, action.giftIconUrl, imageIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Like setGiftAction, runs a text-only chain and a full chain with medal and level images;
         * both end in appendUserActionSuffix.
         */
        public void setUserAction(final UserAction action) {
            if (action != null && action.user != null) {
                UserTextActionChain userTextActionChain = new UserTextActionChain(action, false, false, true, null);
                userTextActionChain.proceed();
                UserActionChain userActionChain = new UserActionChain(action, false, false, true, null);
                userActionChain.proceed();
            }
        }

        /**
         * Code 600 renders through a callback rather than a chain: the op user's name, filled with
         * isAdmin true, comes first, then the mute suffix and the target user's name, all in the
         * op color. Code 601 uses OpActionChain on the target user. Other codes leave the text
         * empty, as setAction cleared it.
         */
        public void setOpAction(final OpBulletAction action) {
            final SpannableStringBuilder sb = new SpannableStringBuilder();
            LiveUserSimpleInfo user = action.user;
            LiveUserSimpleInfo opUser = action.opUser;
            // One-element array so the anonymous callback can update the start index.
            final int[] contentStart = new int[]{
                    sb.length()
            };
            switch (action.action) {
                case 600: {
                    if (opUser == null) {
                        return;
                    }
                    Function1<Boolean, Boolean> callback = new Function1<Boolean, Boolean>() {
                        @Override
                        public Boolean invoke(Boolean success) {
                            contentStart[0] = sb.length();
                            sb.append(ResourceUtils.getString(R.string.live_mute_suffix));
                            sb.append(" ");
                            sb.append(user.name);
                            appendOpActionSuffix(sb, contentStart[0]);
                            return null;
                        }
                    };
                    this.fillUsername(opUser, sb, false, true, callback);
                    break;
                }
                case 601: {
                    if (action.user == null) {
                        return;
                    }
                    OpActionChain chain = new OpActionChain(action, false, false, false, null);
                    chain.proceed();
                    break;
                }
            }
        }

        /**
         * Called once per medal, whether it loaded, failed or had no url, with the round's count.
         * finish runs when the count reaches zero. An empty list starts at 0 and drops to -1,
         * which still calls finish once.
         */
        private void checkMedalComplete(int[] remaining, Function1<Boolean, Boolean> callback) {
            remaining[0]--;
            if (remaining[0] <= 0) {
                callback.invoke(true);
            }
        }

        /**
         * Colors everything from contentStart to the end with the op color and shows the builder;
         * a span failure is printed and the text left as it was.
         */
        private void appendOpActionSuffix(SpannableStringBuilder sb, int contentStart) {
            try {
                sb.setSpan(new ForegroundColorSpan(colorOpTextColor), contentStart, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(sb, TextView.BufferType.SPANNABLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Text-only chain first, then the one with medal and level images; both finish in
         * BulletActionSuffixSpan.
         */
        public void setBulletAction(final BulletAction action) {
            if (action != null && action.user != null) {
                BulletTextActionChain textActionChain = new BulletTextActionChain(action);
                textActionChain.proceed();
                BulletActionChain actionChain = new BulletActionChain(action);
                actionChain.proceed();
            }
        }

        /**
         * Appends a suffix chosen by action code and shows the text. Code 801 expects a
         * UserEnterAction and 822 a UserPraiseAction; unlisted codes append nothing, but the name
         * prefix is still shown.
         */
        private void appendUserActionSuffix(UserAction action, SpannableStringBuilder sb) {
            final int startIndex = sb.length();
            switch (action.action) {
                case 801: {
                    // Both branches append the same string; it is colored only when from is
                    // non-empty.
                    if (TextUtils.isEmpty(((UserEnterAction) action).from)) {
                        sb.append(ResourceUtils.getString(R.string.live_audience_enter_suffix));
                    } else {
                        sb.append(ResourceUtils.getString(R.string.live_audience_enter_suffix));
                        sb.setSpan(
                                new ForegroundColorSpan(colorEnterColor),
                                startIndex,
                                sb.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    break;
                }
                case 803: {
                    sb.append(ResourceUtils.getString(R.string.live_share_suffix));
                    sb.setSpan(new ForegroundColorSpan(colorShareColor), startIndex, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                }
                case 805: {
                    sb.append(ResourceUtils.getString(R.string.live_follow_suffix));
                    sb.setSpan(new ForegroundColorSpan(colorShareColor), startIndex, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                }
                // Appends the praise string and, when the action carries a bitmap that is not
                // recycled, an 18 dp inline image spanning the last two characters of the appended
                // placeholder.
                case 822: {
                    sb.append(ResourceUtils.getString(R.string.live_praise_host));
                    Bitmap bitmap = ((UserPraiseAction) action).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        sb.append(" 占位");
                        Drawable tmpDrawable = new BitmapDrawable(activity.getResources(), bitmap);
                        tmpDrawable.setBounds(0, 0, ResourceUtils.dpToPx(18.0F), ResourceUtils.dpToPx(18.0F));
                        sb.setSpan(new ImageSpan(tmpDrawable, ImageSpan.ALIGN_BOTTOM), sb.length() - 2, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    break;
                }
            }

            LogUtils.log("setUserAction", sb.toString());
            textView.setText(sb, TextView.BufferType.SPANNABLE);
        }

        /**
         * Whole string in the announcement color; exceptions while building it are printed and
         * leave the text unchanged.
         */
        public void setAnnouncementAction(String announcement) {
            try {
                SpannableString sb = new SpannableString(announcement);
                sb.setSpan(new ForegroundColorSpan(colorAnnouncementTextColor), 0, announcement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(sb, TextView.BufferType.SPANNABLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Whole string in the system-message color; also used for the lucky-win line formatted in
         * setAction.
         */
        public void setSystemBroadcastAction(String content) {
            try {
                SpannableString sb = new SpannableString(content);
                sb.setSpan(new ForegroundColorSpan(colorSysMsgTextColor), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(sb, TextView.BufferType.SPANNABLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Defaults appendSuffix to true and suffix to null.
         */
        public void fillUsername(LiveUserSimpleInfo user, SpannableStringBuilder sb, boolean appendColon, boolean isAdmin, Function1<Boolean, Boolean> finish) {
            fillUsername(user, sb, appendColon, isAdmin, true, null, finish);
        }


        public void fillUsername(LiveUserSimpleInfo user, SpannableStringBuilder sb, boolean appendColon, boolean isAdmin, boolean appendSuffix, Function1<Boolean, Boolean> finish) {
            fillUsername(user, sb, appendColon, isAdmin, appendSuffix, null, finish);
        }

        /**
         * Appends a leading space, the shown name and trailing punctuation, colors that whole
         * stretch and calls finish synchronously. Example: role 0, name Ann, appendColon true
         * gives " Ann："; with appendColon false, isAdmin false and suffix null it gives " Ann ".
         */
        public void fillUsername(LiveUserSimpleInfo user, SpannableStringBuilder sb, boolean appendColon, boolean isAdmin, boolean appendSuffix, String suffix, Function1<Boolean, Boolean> finish) {
            final int beforeName = sb.length();
            // next string will add a blank.
            sb.append(" ");

            String name = user.name;

            // Role 1 with isAdmin shows the live_admin string instead of the name; otherwise the
            // name passes through TextTrimUtils.ellipsize with 14 and, if appendSuffix, gets
            // live_admin in parentheses. Role 2 with isAdmin shows live_manage_super; every other
            // case shows the raw name.
            if (user.role == 1) {
                if (isAdmin) {
                    sb.append(ResourceUtils.getString(R.string.live_admin));
                } else {
                    sb.append(TextTrimUtils.ellipsize(name, 14, true));
                    if (appendSuffix) {
                        sb.append("(");
                        sb.append(ResourceUtils.getString(R.string.live_admin));
                        sb.append(")");
                    }
                }
            } else {
                if (user.role == 2 && isAdmin) {
                    sb.append(ResourceUtils.getString(R.string.live_manage_super));
                } else {
                    sb.append(name);
                }
            }

            // A non-null suffix, even an empty one, drops the trailing space; fillGiftUsername
            // uses this because the gift suffix starts with its own space.
            if (suffix != null) {
                sb.append(suffix);
            }
            if (appendColon) {
                sb.append('：');
            } else {
                if (isAdmin) {
                    sb.append(' ');
                }
                if (suffix == null) {
                    sb.append(" ");
                }
            }

            try {
                sb.setSpan(new ForegroundColorSpan(colorUsernameColor), beforeName, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                finish.invoke(true);
            } catch (Exception e) {
                e.printStackTrace();
                finish.invoke(false);
            }
        }

        /**
         * Passes suffix "" so the name ends without a trailing space.
         */
        public void fillGiftUsername(GiftAction action, SpannableStringBuilder sb, Function1<Boolean, Boolean> finish) {
            fillUsername(action.user, sb, false, false, true, "", finish);
        }

        /**
         * Role 2 users get the live_manage_super string, with a LevelSpan built from the role over
         * all but its last character; other users add nothing. finish runs synchronously.
         */
        public void fillNPCMedalText(LiveUserSimpleInfo user, SpannableStringBuilder sb, Function1<Boolean, Boolean> finish) {
            int beforeStart = sb.length();
            if (user.role == 2) {
                sb.append(ResourceUtils.getString(R.string.live_manage_super));
                try {

                    sb.setSpan(new LevelSpan(String.valueOf(user.role), getResources()),
                            beforeStart, sb.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    finish.invoke(true);
                } catch (Exception e) {
                    finish.invoke(false);
                    e.printStackTrace();
                }
            } else {
                finish.invoke(true);
            }
        }


        /**
         * Adds the level icon as an image span on a '0' placeholder once it loads, with a 5 s
         * timeout. A null user, level 0 or a level without an icon calls finish(false) at once and
         * adds nothing; a failed or cancelled load does the same later. Chain steps ignore the
         * flag, so rendering continues either way.
         */
        public void fillUserLevel(final LiveUserSimpleInfo userInfo, final SpannableStringBuilder sb, final Function1<Boolean, Boolean> finish) {
            if (userInfo == null || userInfo.userLevel == 0) {
                finish.invoke(false);
                return;
            }
            if (!AppServices.hasLevelIcon(userInfo.userLevel)) {
                finish.invoke(false);
                return;
            }
            // The icon map is keyed by the level as a string.
            final String imageUrl = (String) AppServices.getLevelIconMap().get("" + userInfo.userLevel);
            ImageLoader.loadDrawable(imageUrl, new ImageDisplayConfig(RequestOptions.timeoutOf(5 * 1000)), new DrawableLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Drawable res) {
                    try {
                        sb.append("0 ");
                        try {
                            sb.setSpan(textView.getLevelSpan(res),
                                    sb.length() - 2, sb.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            finish.invoke(true);
                        } catch (Exception e) {
                            finish.invoke(false);
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        finish.invoke(false);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadingCancelled(@Nullable String imageUri, @Nullable View view) {
                    super.onLoadingCancelled(imageUri, view);
                    finish.invoke(false);
                }

                @Override
                public void onLoadingFailed(@Nullable String imageUri, @Nullable View view) {
                    super.onLoadingFailed(imageUri, view);
                    finish.invoke(false);
                }
            });
        }

        public void fillUserMedal(final LiveUserSimpleInfo user, final SpannableStringBuilder sb, final Function1<Boolean, Boolean> finish) {
            if (user == null || user.live_epaulet_list == null || user.live_epaulet_list.isEmpty()) {
                checkMedalComplete(new int[]{0}, finish);
                return;
            }
            List<Medal> palList = user.live_epaulet_list;
            // The counter is local to this medal round, so rounds from earlier binds do not touch
            // it. Medals are appended in the order their images finish, not in list order.
            final int[] remaining = new int[]{palList.size()};
            for (Medal medal : palList) {
                // Medals with an empty URL count down without adding anything, so the round still
                // finishes.
                if (TextUtils.isEmpty(medal.url)) {
                    checkMedalComplete(remaining, finish);
                    continue;
                }
                ImageLoader.loadBitmap(medal.url, new ImageDisplayConfig(RequestOptions.timeoutOf(5 * 1000)), new BitmapLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        try {
                            // Each loaded medal adds a '0 ' placeholder whose '0' carries the
                            // medal span.
                            sb.append("0 ");
                            sb.setSpan(textView.getMedalSpan(new BitmapDrawable(BaseApplication.getAppContext().getResources(), bitmap)),
                                    sb.length() - 2, sb.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            checkMedalComplete(remaining, finish);
                        } catch (Exception e) {
                            checkMedalComplete(remaining, finish);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadingCancelled(@Nullable String imageUri, @Nullable View view) {
                        super.onLoadingCancelled(imageUri, view);
                        checkMedalComplete(remaining, finish);
                    }

                    @Override
                    public void onLoadingFailed(@Nullable String imageUri, @Nullable View view) {
                        super.onLoadingFailed(imageUri, view);
                        checkMedalComplete(remaining, finish);
                    }
                });
            }
        }

        /**
         * Appends the user's rank as text and covers it with a LevelSpan for that rank.
         */
        public void fillLvString(UserAction action, SpannableStringBuilder sb) {
            int textStart = sb.length();
            sb.append(String.valueOf(((LiveUserSimpleInfo) action.user).rank));
            try {
                sb.setSpan(new LevelSpan(((LiveUserSimpleInfo) action.user).rank, getResources()),
                        textStart, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Announcement rows use a shadow radius of 3, unlike action rows, and clear the tag and
         * boundAction so clicks and any chains pending from an earlier bind do nothing.
         */
        public void setAnnouncement(String announcement) {
            textView.setVisibility(View.VISIBLE);
            textView.setBackgroundResource(R.drawable.live_bg_common_shadow_6);
            textView.setShadowLayer(3, 0, 0, Color.parseColor("#4d000000"));
            setAnnouncementAction(announcement);
            itemView.setTag(null);
            boundAction = null;
        }

        /**
         * Clears the text, then dispatches on the action's class; LuckyGiftAction is tested before
         * GiftAction because it is a subtype. A null action disables and hides the row. Exceptions
         * are reported through AppServices instead of escaping the bind.
         */
        public void setAction(LiveBroadcastAction action) {
            boundAction = action;
            try {
                if (action == null) {
                    itemView.setEnabled(false);
                    textView.setText("");
                    textView.setVisibility(View.INVISIBLE);
                } else {
                    itemView.setEnabled(true);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("");
                    if (action instanceof BulletAction) {
                        setBulletAction((BulletAction) action);
                    } else if (action instanceof LuckyGiftAction) {
                        LuckyGiftAction luckyGiftAction = (LuckyGiftAction) action;
                        setSystemBroadcastAction(String.format(ResourceUtils.getString(R.string.msg_lucky_win_content), luckyGiftAction.user.name, luckyGiftAction.luckPrize));
                    } else if (action instanceof GiftAction) {
                        setGiftAction((GiftAction) action);
                    } else if (action instanceof SystemBroadcastAction) {
                        setSystemBroadcastAction(((SystemBroadcastAction) action).content);
                    } else if (action instanceof OpBulletAction) {
                        setOpAction((OpBulletAction) action);
                    } else if (action instanceof UserAction) {
                        setUserAction((UserAction) action);
                    }
                    // The tag is what onClick and onLongClick read back.
                    itemView.setTag(action);
                }
            } catch (Exception e) {
                AppServices.get().reportException(e);
            }
        }

        /**
         * Chain step that appends the username, then continues the chain from fillUsername's
         * callback.
         */
        public class UsernameSpan implements Span {
            private final LiveUserSimpleInfo user;
            private final SpannableStringBuilder sb;
            private final boolean appendColon;
            private final boolean isAdmin;
            private final boolean appendSuffix;
            private final String suffix;


            public UsernameSpan(LiveUserSimpleInfo user, SpannableStringBuilder sb, boolean appendColon, boolean isAdmin, boolean appendSuffix, String suffix) {
                this.user = user;
                this.sb = sb;
                this.appendColon = appendColon;
                this.isAdmin = isAdmin;
                this.appendSuffix = appendSuffix;
                this.suffix = suffix;
            }

            @Override
            public void handle(final SpanChain chain) {
                fillUsername(user, sb, appendColon, isAdmin, appendSuffix, suffix, new Function1<Boolean, Boolean>() {
                    @Override
                    public Boolean invoke(Boolean success) {
                        chain.proceed();
                        return null;
                    }
                });
            }
        }

        /**
         * Steps run one at a time in queue order over one shared builder: NPC medal text,
         * username, suffix. Each step calls proceed when done, and the suffix step ends the chain
         * by setting the text.
         */
        public class UserTextActionChain implements SpanChain {
            private final Deque<Span> spans = new LinkedList<>();

            public UserTextActionChain(UserAction action, boolean appendColon, boolean isAdmin, boolean appendSuffix, String suffix) {

                final SpannableStringBuilder sb = new SpannableStringBuilder();
                spans.offer(new NpcMedalTextSpan(action.user, sb));
                spans.offer(new UsernameSpan(action.user, sb, appendColon, isAdmin, appendSuffix, suffix));
                spans.offer(new UserActionSuffixSpan(action, sb));
            }

            @Override
            public void proceed() {
                // Takes the next step; an empty queue ends the chain, as does a step that never
                // calls proceed.
                Span span = spans.poll();
                if (span != null) {
                    span.handle(this);
                }
            }
        }


        /**
         * Text-only gift chain: NPC medal text, gift username, gift suffix, with no image loads.
         */
        public class GiftTextActionChain implements SpanChain {
            private final Deque<Span> spans = new LinkedList<>();

            public GiftTextActionChain(GiftAction action) {

                final SpannableStringBuilder sb = new SpannableStringBuilder();

                spans.offer(new NpcMedalTextSpan(action.user, sb));
                spans.offer(new GiftUsernameSpan(action, sb));
                spans.offer(new GiftActionSuffixAction(action, sb));
            }

            @Override
            public void proceed() {
                Span span = spans.poll();
                if (span != null) {
                    span.handle(this);
                }
            }
        }

        /**
         * Text-only bullet chain: username with a colon, then the message.
         */
        public class BulletTextActionChain implements SpanChain {
            private final Deque<Span> spans = new LinkedList<>();

            public BulletTextActionChain(BulletAction action) {

                final SpannableStringBuilder sb = new SpannableStringBuilder();

                spans.offer(new UsernameSpan(action.user, sb, true, false, true, null));
                spans.offer(new BulletActionSuffixSpan(action, sb));
            }

            @Override
            public void proceed() {
                Span span = spans.poll();
                if (span != null) {
                    span.handle(this);
                }
            }
        }

        /**
         * Full bullet chain: medals and the level icon come before the name, so their image loads
         * delay the final text.
         */
        public class BulletActionChain implements SpanChain {
            private final Deque<Span> spans = new LinkedList<>();

            public BulletActionChain(BulletAction action) {

                final SpannableStringBuilder sb = new SpannableStringBuilder();

                spans.offer(new UserMedalSpan(action.user, sb));
                spans.offer(new UserLevelSpan(action.user, sb));
                spans.offer(new UsernameSpan(action.user, sb, true, false, true, null));
                spans.offer(new BulletActionSuffixSpan(action, sb));
            }

            @Override
            public void proceed() {
                Span span = spans.poll();
                if (span != null) {
                    span.handle(this);
                }
            }
        }

        /**
         * Full user chain: NPC medal text, medals, level icon, username, then the per-code suffix.
         */
        public class UserActionChain implements SpanChain {
            private final Deque<Span> spans = new LinkedList<>();

            public UserActionChain(UserAction action, boolean appendColon, boolean isAdmin, boolean appendSuffix, String suffix) {

                final SpannableStringBuilder sb = new SpannableStringBuilder();

                spans.offer(new NpcMedalTextSpan(action.user, sb));
                spans.offer(new UserMedalSpan(action.user, sb));
                spans.offer(new UserLevelSpan(action.user, sb));
                spans.offer(new UsernameSpan(action.user, sb, appendColon, isAdmin, appendSuffix, suffix));
                spans.offer(new UserActionSuffixSpan(action, sb));
            }

            @Override
            public void proceed() {
                Span span = spans.poll();
                if (span != null) {
                    span.handle(this);
                }
            }
        }

        /**
         * Same order as UserActionChain but ends with the op suffix; built on the action's target
         * user.
         */
        public class OpActionChain implements SpanChain {
            private final Deque<Span> spans = new LinkedList<>();

            public OpActionChain(OpBulletAction action, boolean appendColon, boolean isAdmin, boolean appendSuffix, String suffix) {

                final SpannableStringBuilder sb = new SpannableStringBuilder();

                spans.offer(new NpcMedalTextSpan(action.user, sb));
                spans.offer(new UserMedalSpan(action.user, sb));
                spans.offer(new UserLevelSpan(action.user, sb));
                spans.offer(new UsernameSpan(action.user, sb, appendColon, isAdmin, appendSuffix, suffix));
                spans.offer(new OpActionSuffixSpan(action, sb));
            }

            @Override
            public void proceed() {
                Span span = spans.poll();
                if (span != null) {
                    span.handle(this);
                }
            }
        }

        /**
         * Wraps fillNPCMedalText and continues the chain from its finish callback, ignoring the
         * success flag.
         */
        public class NpcMedalTextSpan implements Span {
            private final LiveUserSimpleInfo user;
            private final SpannableStringBuilder sb;


            public NpcMedalTextSpan(LiveUserSimpleInfo user, SpannableStringBuilder sb) {
                this.user = user;
                this.sb = sb;
            }

            @Override
            public void handle(final SpanChain chain) {
                fillNPCMedalText(user, sb, new Function1<Boolean, Boolean>() {
                    @Override
                    public Boolean invoke(Boolean success) {
                        chain.proceed();
                        return null;
                    }
                });
            }
        }

        /**
         * Wraps fillUserLevel; the chain continues whether or not the icon loaded.
         */
        public class UserLevelSpan implements Span {
            private final LiveUserSimpleInfo user;
            private final SpannableStringBuilder sb;


            public UserLevelSpan(LiveUserSimpleInfo user, SpannableStringBuilder sb) {
                this.user = user;
                this.sb = sb;
            }

            @Override
            public void handle(final SpanChain chain) {
                fillUserLevel(user, sb, new Function1<Boolean, Boolean>() {
                    @Override
                    public Boolean invoke(Boolean success) {
                        chain.proceed();
                        return null;
                    }
                });
            }
        }


        /**
         * Wraps fillGiftUsername and continues the chain from its callback.
         */
        public class GiftUsernameSpan implements Span {
            private final GiftAction action;
            private final SpannableStringBuilder sb;


            public GiftUsernameSpan(GiftAction action, SpannableStringBuilder sb) {
                this.action = action;
                this.sb = sb;
            }

            @Override
            public void handle(final SpanChain chain) {
                fillGiftUsername(action, sb, new Function1<Boolean, Boolean>() {
                    @Override
                    public Boolean invoke(Boolean success) {
                        chain.proceed();
                        return null;
                    }
                });
            }
        }

        /**
         * Wraps fillUserMedal; the chain continues once every medal in the round has reported.
         */
        public class UserMedalSpan implements Span {
            private final LiveUserSimpleInfo user;
            private final SpannableStringBuilder sb;


            public UserMedalSpan(LiveUserSimpleInfo user, SpannableStringBuilder sb) {
                this.user = user;
                this.sb = sb;
            }

            @Override
            public void handle(final SpanChain chain) {
                fillUserMedal(user, sb, new Function1<Boolean, Boolean>() {
                    @Override
                    public Boolean invoke(Boolean success) {
                        chain.proceed();
                        return null;
                    }
                });
            }
        }

        /**
         * Final step for chat messages; it never calls proceed.
         */
        public class BulletActionSuffixSpan implements Span {
            private final BulletAction action;
            private final SpannableStringBuilder sb;


            public BulletActionSuffixSpan(BulletAction action, SpannableStringBuilder sb) {
                this.action = action;
                this.sb = sb;
            }

            @Override
            public void handle(SpanChain chain) {
                // Stops when the holder now shows another action, so a late chain leaves the
                // recycled row alone.
                if (action != boundAction) {
                    return;
                }
                sb.append(action.content);

                try {
                    // Role 2 colors the message with the superman color and role 3 with white;
                    // other roles add no span and keep the white text color set when the holder
                    // was created.
                    if (action.user.role == 2) {
                        sb.setSpan(new ForegroundColorSpan(colorSuperManTextColor),
                                sb.length() - action.content.length(), sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else if (action.user.role == 3) {
                        sb.setSpan(new ForegroundColorSpan(Color.WHITE),
                                sb.length() - action.content.length(), sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                textView.setText(sb, TextView.BufferType.SPANNABLE);
            }
        }

        /**
         * Final user step, guarded by boundAction; appendUserActionSuffix also sets the text.
         */
        public class UserActionSuffixSpan implements Span {
            private final UserAction action;
            private final SpannableStringBuilder sb;


            public UserActionSuffixSpan(UserAction action, SpannableStringBuilder sb) {
                this.action = action;
                this.sb = sb;
            }

            @Override
            public void handle(SpanChain chain) {
                if (action != boundAction) {
                    return;
                }
                appendUserActionSuffix(action, sb);
            }
        }

        /**
         * Final op step for code 601: appends the live_housing_management string and colors it in
         * the op color.
         */
        public class OpActionSuffixSpan implements Span {
            private final OpBulletAction action;
            private final SpannableStringBuilder sb;


            public OpActionSuffixSpan(OpBulletAction action, SpannableStringBuilder sb) {
                this.action = action;
                this.sb = sb;
            }

            @Override
            public void handle(SpanChain chain) {
                if (action != boundAction) {
                    return;
                }
                int startIndex = sb.length();

                sb.append(ResourceUtils.getString(R.string.live_housing_management));
                appendOpActionSuffix(sb, startIndex);
            }
        }

        /**
         * Final gift step, guarded by boundAction like the other suffix steps.
         */
        public class GiftActionSuffixAction implements Span {
            private final GiftAction action;
            private final SpannableStringBuilder sb;


            public GiftActionSuffixAction(GiftAction action, SpannableStringBuilder sb) {
                this.action = action;
                this.sb = sb;
            }

            @Override
            public void handle(SpanChain chain) {
                if (action != boundAction) {
                    return;
                }
                appendGiftActionSuffix(action, sb);
            }
        }

        /**
         * Full gift chain with medal and level images before the gift username and suffix.
         */
        public class GiftActionChain implements SpanChain {
            private final Deque<Span> spans = new LinkedList<>();

            public GiftActionChain(GiftAction action) {

                final SpannableStringBuilder sb = new SpannableStringBuilder();

                spans.offer(new NpcMedalTextSpan(action.user, sb));
                spans.offer(new UserMedalSpan(action.user, sb));
                spans.offer(new UserLevelSpan(action.user, sb));
                spans.offer(new GiftUsernameSpan(action, sb));
                spans.offer(new GiftActionSuffixAction(action, sb));
            }

            @Override
            public void proceed() {
                Span span = spans.poll();
                if (span != null) {
                    span.handle(this);
                }
            }
        }

    }

    /**
     * One step in a SpanChain. handle continues the chain by calling chain.proceed(), possibly
     * from an image-load callback; not calling it ends the chain.
     */
    public interface Span {
        void handle(SpanChain chain);
    }

    /**
     * Runs the next queued step, if any.
     */
    public interface SpanChain {
        void proceed();
    }

    /**
     * Shows queued gifts one at a time: it posts itself on the view to run ten seconds after the
     * head's receive time, adds the head to the feed, then schedules the next head.
     */
    public static class DisplayComboAction<T extends GiftAction> implements Runnable {
        private final ViewLiveBullets viewLiveBullets;
        private final List<T> actions;
        /**
         * Id of the head whose run is pending; empty means idle.
         */
        private String continuousId = "";

        public DisplayComboAction(ViewLiveBullets viewLiveBullets, List<T> actions) {
            this.viewLiveBullets = viewLiveBullets;
            this.actions = actions;
        }

        /**
         * Running means a run is scheduled for continuousId, not that run() is executing.
         */
        public boolean isRunning() {
            return !TextUtils.isEmpty(continuousId);
        }

        /**
         * Does nothing on an empty list, leaving continuousId as it was; otherwise records the
         * head's id and schedules this runnable for it.
         */
        public void restartCountDown() {
            if (actions.isEmpty()) {
                return;
            }
            GiftAction displayAction = actions.get(0);
            continuousId = displayAction.continueId;
            // Example: a head received at clock 1,000 ms with the clock now at 4,000 ms gives a
            // 7,000 ms delay; a head older than ten seconds gives a negative delay, which the
            // handler treats as due at once.
            long diff = displayAction.revTimeStamp + 10000 - System.currentTimeMillis();
            viewLiveBullets.postDelayed(this, diff);
        }

        /**
         * Removes and shows the head, clears the id, then schedules the next head, so the queue
         * drains one entry per countdown.
         */
        @Override
        public void run() {
            if (!actions.isEmpty()) {
                GiftAction action = actions.remove(0);
                viewLiveBullets.addAction(action);
                LogUtils.log("DisplayComboAction", "run action:" + action.continueId);
                continuousId = "";
            }
            restartCountDown();
        }

        public void setContinuousId(String continuousId) {
            this.continuousId = continuousId;
        }

        /**
         * Cancels the pending run without touching continuousId; callers that need isRunning false
         * reset the id as well.
         */
        public void stop() {
            viewLiveBullets.removeCallbacks(this);
        }
    }

    public static class MySmoothScroller extends LinearSmoothScroller {

        public MySmoothScroller(Context context) {
            super(context);
        }

        /**
         * Reuses the linear scroll time for the final deceleration, making the end of each smooth
         * scroll quicker than LinearSmoothScroller's default.
         */
        @Override
        public int calculateTimeForDeceleration(int dx) {
            return calculateTimeForScrolling(dx);
        }
    }

    public static class MyLinearLayoutManager extends LinearLayoutManager {

        public MyLinearLayoutManager(Context context) {
            super(context);
        }

        public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public MyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * Every smoothScrollToPosition on the list, from addAction, filterAction and the button,
         * goes through MySmoothScroller.
         */
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                           int position) {
            RecyclerView.SmoothScroller smoothScroller = new MySmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }

    /**
     * Spaces rows and fades the top edge of the list: onDraw opens an offscreen layer before the
     * rows are drawn and onDrawOver masks and closes it, so the two must stay paired.
     */
    public static class ItemDecoration extends RecyclerView.ItemDecoration {

        private int itemSpace;
        private int topGradientHeight;
        private Paint mPaint = new Paint();
        private int layerId;
        /**
         * DST_IN keeps what is already drawn in the layer, scaled by the alpha of what is drawn
         * over it.
         */
        public final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

        private LinearGradient linearGradient;

        private boolean recycleViewFirstDraw = true;

        public ItemDecoration(int itemSpace, int topGradientHeight) {
            this.itemSpace = itemSpace;
            this.topGradientHeight = topGradientHeight;

            mPaint.setXfermode(xfermode);

            // Vertical gradient from fully transparent at y 0 to opaque black at
            // topGradientHeight; CLAMP keeps it opaque below, though only the top strip is drawn.
            linearGradient = new LinearGradient(0, 0, 0, topGradientHeight, new int[]{0x00000000, 0xff000000}, null, Shader.TileMode.CLAMP);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Each row except adapter position 0 gets itemSpace above it.
            int pos = parent.getChildAdapterPosition(view);
            if (pos != 0) { //first item no push.
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = itemSpace;
                outRect.bottom = 0;
            }
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            //top gradient. in one draw circle can't make complete in recycleview first draw.
            RectF layerRectF = new RectF(0, 0, parent.getWidth(), parent.getHeight());
            // The layer paint must have no transfer mode so the layer composites normally when
            // restored; onDrawOver also leaves it null for that reason.
            mPaint.setXfermode(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                layerId = c.saveLayer(layerRectF, mPaint);
            } else {
                layerId = c.saveLayer(layerRectF, mPaint, Canvas.ALL_SAVE_FLAG);
            }
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            mPaint.setXfermode(xfermode);
            mPaint.setShader(linearGradient);
            // Masks the top strip: rows there go from alpha 0 at the very top to full alpha at
            // topGradientHeight.
            c.drawRect(0, 0, parent.getRight(), topGradientHeight, mPaint);
            mPaint.setXfermode(null);
            // Composites the masked layer onto the canvas; layerId comes from this frame's onDraw.
            c.restoreToCount(layerId);
            if (recycleViewFirstDraw) {
                recycleViewFirstDraw = false;
                parent.postInvalidate();
            }
        }
    }
}
