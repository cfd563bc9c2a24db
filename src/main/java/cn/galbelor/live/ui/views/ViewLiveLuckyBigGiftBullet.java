/*
 * Shows one broadcast banner at a time for a live room: a lucky-gift win, a level-up unbox, a
 * general banner or a floating banner. show() stores the anchor flag, the current room id and the
 * action, fills the views by action.type, and lengthens the stay time when the marquee text is
 * wider than the visible area. startAni() then slides the banner in and schedules startExitAction
 * through TaskTimer. That task slides the banner out; when the exit ends the view is hidden,
 * animating is cleared and a BroadcastAnimEndEvent is posted. Taps read the same stored action to
 * enter another room or open a jump URL. After release() both show() and startExitAni() return at
 * once.
 */
package cn.galbelor.live.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galbelor.live.R;
import cn.galbelor.live.controller.long_connection.actions.GiftAction;
import cn.galbelor.live.controller.long_connection.actions.LuckyGiftAction;
import cn.galbelor.live.net.data.FloatingContentModel;
import cn.galbelor.live.net.data.GeneralBannerActionModel;
import cn.galbelor.live.net.data.Gift;
import cn.galbelor.live.net.data.GeneralFloatingModel;
import cn.galbelor.live.net.data.UnboxActionModel;
import cn.galbelor.live.net.data.WholeBroadcastAction;
import cn.galbelor.live.ui.widgets.MarqueeRichTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import util.DensityUtils;
import util.ToastUtils;
import common.live.core.bridge.ApiClient;
import app.core.live.stat.GiftBoardTracker;
import app.core.live.ui.anim.CubicBezierInterpolator;
import lib.core.live.ui.event.BroadcastAnimEndEvent;
import lib.core.live.ui.event.EnterLiveRoomEvent;
import lib.core.live.ui.event.GiftShowEvent;
import lib.core.live.ui.event.OpenJumpUrlEvent;
import sdk.base.live.util.TaskTimer;
import cn.galbelor.live.utils.ViewUtils;
import cn.galbelor.live.utils.ResourceUtils;
import common.live.core.util.RouterUtils;
import cn.galbelor.live.utils.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 幸运礼物中奖公屏
 */
public class ViewLiveLuckyBigGiftBullet extends FrameLayout {

    /**
     * 进场动画
     */
    private ValueAnimator enterAnimator;
    /**
     * 退场动画
     */
    private ValueAnimator exitAnimator;

    /**
     * These listeners are built once and reused by every run; startAni() and startExitAni() write
     * their startX and endX just before each animator starts.
     */
    private final EnterAnimatorUpdateListener enterAniUpdateListener = new EnterAnimatorUpdateListener();
    private final ExitAnimatorUpdateListener exitAniUpdateListener = new ExitAnimatorUpdateListener();

    /**
     * 背景
     */
    private SimpleDraweeView sdvBg;

    /**
     * Recorded by show() so that a later tap can tell whether the viewer is the anchor and whether
     * the target room is the one already open.
     */
    private boolean isAnchor;
    private long curSid;
    private WholeBroadcastAction broadcastAction;

    private SimpleDraweeView avatarImage;
    private MarqueeRichTextView tvContent;
    /**
     * optional 图标
     */
    private SimpleDraweeView sdvIcon;

    private TextView tvLuckyPrize;

    /**
     * Set to true by each show* method and set back to false only when the exit animation ends;
     * callers read it through isAnimating().
     */
    private boolean animating;

    /**
     * Used when a banner gives no text_color or highlight color of its own.
     */
    private int defaultTextColor;
    private int defaultHightLightTextColor;

    private View rootView;

    public ViewLiveLuckyBigGiftBullet(@NonNull Context context) {
        this(context, null);
    }

    public ViewLiveLuckyBigGiftBullet(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewLiveLuckyBigGiftBullet(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as the root attaches the layout and returns this FrameLayout, so the
     * click listener covers the whole banner, while the rootView field holds the inner
     * R.id.root_view whose background each show* method sets.
     */
    private void initView(Context context) {
        Resources resources = context.getResources();
        defaultTextColor = resources.getColor(R.color.general_horizontal_banner_text_color);
        defaultHightLightTextColor = resources.getColor(R.color.general_horizontal_banner_text_highlight_color);

        View rootView = LayoutInflater.from(context).inflate(R.layout.view_live_lucky_big_gift_bullet, this);
        this.rootView = rootView.findViewById(R.id.root_view);
        rootView.setOnClickListener(v -> {
            handleClick(context, v);
        });
        sdvBg = this.rootView.findViewById(R.id.sdv_bg);
        avatarImage = this.rootView.findViewById(R.id.avatar_image);
        tvContent = this.rootView.findViewById(R.id.tv_content);
        tvContent.setMarqueeEnable(true);
        sdvIcon = this.rootView.findViewById(R.id.sdv_icon);
        tvLuckyPrize = this.rootView.findViewById(R.id.tv_big_lucky_prize);

        // The view starts hidden; the enter animator's start listener makes it visible.
        setVisibility(View.GONE);
        initAnimation();
    }

    /**
     * An anchor only gets a toast. Types 1 to 3 post an EnterLiveRoomEvent unless the target is
     * the current room or the banner's member is the logged-in user. Type 4 routes through its
     * jump_data.
     */
    private void handleClick(Context context, View v) {
        if (isAnchor) {
            ToastUtils.show(ResourceUtils.getString(R.string.live_anchor_can_not_jump_live));
            return;
        }
        WholeBroadcastAction action = broadcastAction;
        if (action == null) {
            return;
        }
        switch (action.type) {
            case 1:
                LuckyGiftAction giftAction = action.giftAction;
                if (giftAction == null) {
                    return;
                }
                if (giftAction.user == null) {
                    return;
                }
                // For type 1 the check compares sid with the current room, but the event carries
                // luckSid.
                if (curSid == giftAction.sid) {
                    return;
                }
                if (giftAction.user.mid == ApiClient.getInstance().getMemberId()) {
                    return;
                }
                EventBus.getDefault().post(new EnterLiveRoomEvent(giftAction.luckSid));
                break;
            case 2:
                UnboxActionModel unboxAction = action.unboxAction;
                if (unboxAction == null) {
                    return;
                }
                if (unboxAction.member == null) {
                    return;
                }
                if (curSid == unboxAction.sid) {
                    return;
                }
                if (unboxAction.member.id == ApiClient.getInstance().getMemberId()) {
                    return;
                }
                EventBus.getDefault().post(new EnterLiveRoomEvent(unboxAction.sid));
                break;
            case 3:
                GeneralBannerActionModel generalAction = action.generalAction;
                if (generalAction == null) {

                    return;
                }
                if (generalAction.member == null) {
                    return;
                }
                // A zero target_sid means the general banner has no room to enter.
                if (generalAction.target_sid == 0) {
                    return;
                }
                if (curSid == generalAction.target_sid) {

                    return;
                }
                if (generalAction.member.id == ApiClient.getInstance().getMemberId()) {

                    return;
                }
                EventBus.getDefault().post(new EnterLiveRoomEvent(generalAction.target_sid));
                break;
            case 4:
                GeneralFloatingModel floatingAction = action.floatingAction;
                if (floatingAction == null) {
                    return;
                }
                if (TextUtils.isEmpty(floatingAction.jump_data)) {
                    return;
                }
                String jumpData = floatingAction.jump_data;
                // Live-room URLs are handled inside the app via events; any other URL is passed to
                // RouterUtils.open with an empty third argument.
                if (RouterUtils.isLiveRoomUrl(jumpData)) {
                    Uri uri = Uri.parse(jumpData);
                    String sidStr = uri.getQueryParameter("sid");
                    if (TextUtils.isEmpty(sidStr)) {
                        return;
                    }
                    // The room id comes from the sid query parameter, so a URL with no sid does
                    // nothing.
                    long sid = Long.parseLong(sidStr);
                    // The click is reported before the same-room check, so it is counted even when
                    // no jump follows.
                    GiftBoardTracker.reportFloatingClick(curSid,
                            floatingAction.member != null ? floatingAction.member.id : 0,
                            floatingAction.push_filter
                    );
                    GiftAction gift = floatingAction.gift_data.createGiftAction(sid, floatingAction);
                    // When the banner points at the room already open, the user gets a toast only
                    // if a gift is attached; either way nothing is opened.
                    if (curSid == sid) {
                        if (gift != null) {
                            ToastUtils.show(ResourceUtils.getString(R.string.live_already_in_target_live));
                        }

                        return;
                    }
                    // When a gift is attached and the model says not to show it at once, a
                    // GiftShowEvent with a Gift built from the gift's id, name and icon is posted
                    // before the room URL is opened.
                    if (gift != null && !floatingAction.giftShowNow()) {
                        Gift shown = new Gift();
                        shown.id = gift.giftId;
                        shown.name = gift.giftName;
                        shown.iconUrl = gift.giftIconUrl;
                        EventBus.getDefault().post(new GiftShowEvent(shown, true));
                    }
                    EventBus.getDefault().post(new OpenJumpUrlEvent(jumpData));
                } else {
                    RouterUtils.open(context, jumpData, "");
                }
                break;
        }
    }

    /**
     * Both animators run a 0 to 1 value over 1000 ms with a symmetric ease-in-out curve; the
     * update listeners turn that value into X position and alpha.
     */
    private void initAnimation() {
        enterAnimator = ValueAnimator.ofFloat(0f, 1f);
        enterAnimator.setDuration(1000L);
        enterAnimator.setInterpolator(new CubicBezierInterpolator(0.42f, 0f, 0.58f, 1f));
        enterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                ViewLiveLuckyBigGiftBullet.this.setVisibility(VISIBLE);
            }
        });
        exitAnimator = ValueAnimator.ofFloat(0f, 1f);
        exitAnimator.setDuration(1000L);
        exitAnimator.setInterpolator(new CubicBezierInterpolator(0.42f, 0f, 0.58f, 1f));
        // Hiding the view at the end of the exit animation keeps the off-screen banner from taking
        // taps.
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewLiveLuckyBigGiftBullet.this.setVisibility(View.GONE);
            }
        });

        enterAnimator.addUpdateListener(enterAniUpdateListener);
        exitAnimator.addUpdateListener(exitAniUpdateListener);
        // A second listener on the exit animator ends the busy state and tells observers the slot
        // is free. Under the Android Animator contract, cancel() on a running animator also calls
        // onAnimationEnd, so a cancelled exit runs both end listeners.
        exitAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                EventBus.getDefault().post(new BroadcastAnimEndEvent());
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }

    /**
     * The exit animator is cancelled first so that its end listener cannot hide the view after the
     * new enter animation has made it visible.
     */
    private void startAni(long durationSec) {
        if (exitAnimator != null) {
            exitAnimator.cancel();
        }
        // The view is measured by hand because it may still be GONE with no layout. This gives the
        // width used to center it: a 1080 px screen and a 900 px banner give an end X of 90.
        ViewUtils.measureView(this);
        int screenWidth = DensityUtils.getScreenWidth();
        int startX = (screenWidth - getMeasuredWidth()) / 2;
        enterAniUpdateListener.startX = screenWidth;
        enterAniUpdateListener.endX = startX;
        enterAnimator.start();
        LogUtils.log("live_broadcast_marquee", "view live luck big gift effect durationSec = " + durationSec);
        // The exit is started by startExitAction after the computed stay time rather than when the
        // enter animation ends.
        TaskTimer.postDelayed(durationSec, startExitAction);
    }

    /**
     * The enterAnimator null check stops a pending timer task from animating after release().
     */
    private void startExitAni() {
        if (enterAnimator == null) {
            return;
        }
        // The exit starts from wherever the view is now, so an unfinished enter still slides out
        // smoothly, and it ends one full width past the left edge.
        exitAniUpdateListener.startX = getX();
        exitAniUpdateListener.endX = -getMeasuredWidth();
        exitAnimator.start();
    }

    /**
     * 计算显示的时长
     */
    private int calcStayDuration(View content, int stayDuration) {
        // The text is measured against a 255 dp window. Extra width is converted to time at 30 dp
        // per second: at density 3, 1000 px of text against 765 px leaves 235 px, which at 0.09 px
        // per ms adds 2611 ms to stayDuration.
        if (content == null) {
            return stayDuration;
        }
        ViewUtils.measureView(content);
        int maxWidth = ResourceUtils.dpToPx(255.0F);
        int measuredWidth = content.getMeasuredWidth();
        if (measuredWidth <= maxWidth) {
            return stayDuration;
        }
        int movedWidth = measuredWidth - maxWidth;
        float pixelsPerMs = (getContext().getResources().getDisplayMetrics().density * 30F) / 1000;
        int needStayMs = (int) (movedWidth / pixelsPerMs);

        LogUtils.log("live_broadcast_marquee",
                "content width = " + measuredWidth + ", needScrollWidth = " + movedWidth
                        + ", stayDuration = " + needStayMs + ", defaultStayDuration = " + stayDuration
                        + ", mPixelsPerMs = " + pixelsPerMs);

        if (needStayMs <= 0) {
            return stayDuration;
        }
        return stayDuration + needStayMs;
    }

    /**
     * The level-up banner shows the member's avatar on the unbox background, with the name and the
     * level number highlighted.
     */
    private void showUnbox(UnboxActionModel action) {
        animating = true;
        if (action == null) {
            return;
        }
        if (action.member == null) {
            return;
        }
        avatarImage.setVisibility(VISIBLE);
        avatarImage.setImageURI(action.member.avatar_urls.getAvatarUrl());
        tvLuckyPrize.setVisibility(View.GONE);
        sdvBg.setVisibility(View.GONE);

        rootView.setVisibility(VISIBLE);
        rootView.setBackgroundResource(R.mipmap.live_pic_enter_unbox);
        sdvIcon.setVisibility(View.GONE);

        String name = action.member.name;
        String levelUpText = getResources().getString(R.string.anchor_task_level_up);
        String level = String.valueOf(action.level);
        String congratsText = getResources().getString(R.string.anchor_task_level_up_congrats);

        SpannableStringBuilder ssb = new SpannableStringBuilder(name).append(" ").append(levelUpText).append(" ").append(level).append(", ").append(congratsText);
        // Two separators are counted here: the space after the name and the space after levelUpText. A
        // 3-char name and a 5-char levelUpText put the level at index 10.
        int levelIndex = name.length() + levelUpText.length() + 2;
        // The name and the level get the same fixed yellow; the rest uses the default text color
        // set below.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff66")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff66")), levelIndex, levelIndex + level.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setTextColor(defaultTextColor);
        tvContent.setText(ssb);
    }

    /**
     * The lucky-gift banner shows the sender's avatar, a separate prize label and a sentence in
     * which the name, gift name and prize amount are highlighted.
     */
    private void showLuckGift(LuckyGiftAction action) {
        animating = true;
        if (action == null) {
            return;
        }
        if (action.user == null) {
            return;
        }
        sdvBg.setVisibility(View.GONE);

        rootView.setVisibility(VISIBLE);
        avatarImage.setVisibility(VISIBLE);
        avatarImage.setImageURI(action.user.getAvatar());
        sdvIcon.setVisibility(View.GONE);

        rootView.setBackgroundResource(R.mipmap.pic_enter_luck_prize);
        String userName = action.user.name;
        String sendOut = getResources().getString(R.string.live_luck_gift_send_out);
        String giftName = action.giftName;
        String get = getResources().getString(R.string.live_luck_gift_get);
        String prizeVal = action.luckPrize + "";
        String diamond = getResources().getString(R.string.live_luck_gift_diamond);
        tvLuckyPrize.setVisibility(View.VISIBLE);
        // The prize label is built by ViewLiveLuckySmallGift.buildPrizeString from the raw prize
        // with the arguments 8 and 6.
        tvLuckyPrize.setText(ViewLiveLuckySmallGift.buildPrizeString(action.luckPrize, 8, 6));

        SpannableStringBuilder ssb = new SpannableStringBuilder(action.user.name);
        ssb.append(" ").append(sendOut).append(" ").append(giftName).append(" ").append(get).append(" ")
                .append(prizeVal).append(" ").append(diamond);
        // Each offset counts the single spaces placed before that part: two before the gift name
        // and four before the prize. With a 4-char name, a 4-char sendOut, a 5-char gift name and
        // a 3-char get, the prize starts at index 20.
        int giftNameIndex = userName.length() + sendOut.length() + 2;
        int prizeIndex = userName.length() + sendOut.length() + giftName.length() + get.length() + 4;
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff66")), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff66")), giftNameIndex, giftNameIndex + giftName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff66")), prizeIndex, prizeIndex + prizeVal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(ssb);
        tvContent.setTextColor(defaultTextColor);
    }

    /**
     * The general banner uses a server image as a dynamic background. Its avatar shows only for a
     * member with a positive id, and its text and highlight colors come from the action when it
     * has them.
     */
    private void showGeneral(GeneralBannerActionModel action) {
        animating = true;
        if (action == null) {
            return;
        }
        if (action.member != null && action.member.id > 0) {
            avatarImage.setVisibility(VISIBLE);
            avatarImage.setImageURI(action.member.avatar_urls.getAvatarUrl());
        } else {
            avatarImage.setVisibility(View.GONE);
        }
        rootView.setBackgroundResource(R.mipmap.live_pic_enter_unbox);
        sdvIcon.setVisibility(View.GONE);
        tvLuckyPrize.setVisibility(View.GONE);
        sdvBg.setVisibility(View.VISIBLE);

        //动态背景
        sdvBg.setImageURI(action.bg);

        String content = action.content;
        if (TextUtils.isEmpty(action.text_color)) {
            tvContent.setTextColor(defaultTextColor);
        } else {
            // Server color strings are normalized by ColorFormatter before Color.parseColor reads
            // them.
            int color = Color.parseColor(base.live.core.util.ColorFormatter.normalize(action.text_color));
            tvContent.setTextColor(color);
        }
        int defaultHightLightTextColor = this.defaultHightLightTextColor;
        if (!TextUtils.isEmpty(action.high_color)) {
            defaultHightLightTextColor = Color.parseColor(base.live.core.util.ColorFormatter.normalize(action.high_color));
        }
        // Empty content is set as is and no highlight spans are built.
        if (TextUtils.isEmpty(content)) {
            tvContent.setText(content);
            return;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        if (action.highlight != null && !action.highlight.isEmpty()) {
            for (String value : action.highlight) {
                // Only the first match of each highlight string is colored, and strings absent
                // from the content are skipped.
                int start = content.indexOf(value);
                if (start == -1) {
                    continue;
                }
                ssb.setSpan(new ForegroundColorSpan(defaultHightLightTextColor), start, start + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tvContent.setText(ssb);
    }

    /**
     * Hides the banner at once and stops both animations; a cancelled running exit still runs its
     * end listeners.
     */
    public void clear() {
        setVisibility(View.GONE);
        if (enterAnimator != null) {
            enterAnimator.cancel();
        }
        if (exitAnimator != null) {
            exitAnimator.cancel();
        }
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * After release() the animators and the exit task are null, so show() and a pending
     * startExitAni() both return early; the view cannot be shown again.
     */
    public void release() {
        if (enterAnimator != null) {
            enterAnimator.cancel();
            enterAnimator.removeAllListeners();
            enterAnimator = null;
        }
        if (exitAnimator != null) {
            exitAnimator.cancel();
            exitAnimator.removeAllListeners();
            exitAnimator = null;
        }
        if (startExitAction != null) {
            startExitAction.release();
            startExitAction = null;
        }
    }

    /**
     * 按广播类型展示内容并开始动画
     */
    public void show(boolean isAnchor, long curSid, WholeBroadcastAction broadcastAction, int duration) {
        // The log line is written before the null checks, so it records the request even when
        // nothing is shown.
        if (broadcastAction != null) {
            LogUtils.log("live_broadcast_marquee", "luck big gift show isAnchor = " + isAnchor + ", action = " + broadcastAction.type + ", duration = " + duration + ", curSid = " + curSid);
        }
        if (enterAnimator == null || broadcastAction == null) {
            return;
        }
        this.isAnchor = isAnchor;
        this.curSid = curSid;
        this.broadcastAction = broadcastAction;
        // A type other than 1 to 4 fills no views, but the banner still animates with whatever
        // content is left from before.
        switch (broadcastAction.type) {
            case 1:
                showLuckGift(broadcastAction.giftAction);
                break;
            case 2:
                showUnbox(broadcastAction.unboxAction);
                break;
            case 3:
                showGeneral(broadcastAction.generalAction);
                break;
            case 4:
                showGeneralFloating(broadcastAction.floatingAction);
                break;
        }
        // The stay time is worked out after the text has been set, since the marquee width depends
        // on the new content.
        duration = calcStayDuration(tvContent, duration);
        startAni(duration);

    }

    /**
     * The floating banner builds its text from a list of segments: colored text pieces and inline
     * images. It also reports a show event once there is content.
     */
    private void showGeneralFloating(GeneralFloatingModel action) {
        animating = true;
        if (action == null) {
            return;
        }
        if (action.member != null && action.member.id > 0) {
            avatarImage.setVisibility(VISIBLE);
            avatarImage.setImageURI(action.member.getAvatarUrl());
        } else {
            avatarImage.setVisibility(View.GONE);
        }
        // avatar_urls, when present, overrides the member avatar chosen just above.
        if (action.avatar_urls != null) {
            avatarImage.setVisibility(VISIBLE);
            avatarImage.setImageURI(action.avatar_urls.getAvatarUrl());
        }
        rootView.setBackgroundResource(R.mipmap.live_pic_enter_unbox);
        tvLuckyPrize.setVisibility(View.GONE);
        sdvBg.setVisibility(View.VISIBLE);

        //动态背景
        sdvBg.setImageURI(action.bg_url);

        sdvIcon.setVisibility(View.VISIBLE);
        sdvIcon.setImageURI(action.icon_url != null ? action.icon_url.getIconUrl() : "");

        // The segment list falls back to ufo_data when content is null.
        List<FloatingContentModel> infoList = action.content;
        if (infoList == null) {
            infoList = action.ufo_data;
        }
        if (infoList != null && !infoList.isEmpty()) {
            SpannableStringBuilder ssb = new SpannableStringBuilder("");
            for (FloatingContentModel model : infoList) {
                int start = ssb.length();
                // Segments of ud_type 1 are text, colored with their own text_color or the default
                // highlight color; any other type is taken as an image.
                if (model.ud_type == 1) {
                    ssb.append(model.ud_content);
                    int defaultHightLightTextColor = this.defaultHightLightTextColor;
                    if (!TextUtils.isEmpty(model.text_color)) {
                        defaultHightLightTextColor = Color.parseColor(base.live.core.util.ColorFormatter.normalize(model.text_color));
                    }
                    ssb.setSpan(new ForegroundColorSpan(defaultHightLightTextColor),
                            start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    if (model.icon_content != null && model.icon_content.length > 0) {
                        // 占位字符，由图片 span 替换显示
                        ssb.append("0 ");
                        ssb.setSpan(tvContent.getUrlImageSpan(model.icon_content[0], model.getWidthPx(), model.getHeightPx()),
                                ssb.length() - 2, ssb.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            tvContent.setText(ssb);

            GiftBoardTracker.reportFloatingShow(curSid,
                    action.member != null ? action.member.id : 0,
                    action.push_filter
            );

        }

    }

    /**
     * Scheduled by startAni() and released in release().
     */
    private TaskTimer.Task startExitAction = new TaskTimer.Task() {
        @Override
        public void runImp() {
            startExitAni();
        }
    };

    /**
     * Moves the banner from the right edge to its centered X while fading it in.
     */
    public class EnterAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private float startX;
        private float endX;

        private EnterAnimatorUpdateListener() {
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float ratio = (float) animation.getAnimatedValue();

            float conX = startX + (endX - startX) * ratio;
            setX(conX);
            // Alpha reaches 1 at about 60 percent of the run (1 / 1.66) and is clamped after that,
            // so the banner is fully opaque before it stops moving.
            float alpha = ratio * 1.66f;
            if (alpha > 1f) {
                alpha = 1f;
            }
            setAlpha(alpha);
        }
    }

    /**
     * Slides the banner from its current X to fully off the left edge.
     */
    public class ExitAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private float startX;
        private float endX;

        private ExitAnimatorUpdateListener() {
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float ratio = (float) animation.getAnimatedValue();

            float conX = startX + (endX - startX) * ratio;
            setX(conX);
            // Unlike the enter fade, opacity falls linearly with the animated value and reaches 0
            // just as the banner leaves the screen.
            setAlpha(1f - ratio);
        }
    }
}
