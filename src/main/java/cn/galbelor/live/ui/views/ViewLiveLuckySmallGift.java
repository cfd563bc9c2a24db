/*
 * Shows one lucky-gift event as a card that slides in from the right, holds, then slides out to
 * the left, with a Lottie prize effect and prize text sized by luck level. showGift fills in the
 * sender name, avatar and gift icon from a LuckyGiftAction, starts the prize effect, and then
 * drives a chain of stages: the end of the enter AnimationSet starts the wait ValueAnimator, whose
 * end starts the exit AnimationSet, whose end hides the card and notifies the finish listener.
 * aniStatus tracks which stage is running. The released flag stops the enter, wait and exit stages
 * and the finish callback once release has been called. While the card is enabled, taps on it or
 * on the avatar go to an OnUserClickedListener.
 */
package cn.galbelor.live.ui.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.live.R;
import cn.galbelor.live.controller.long_connection.actions.LuckyGiftAction;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import util.DensityUtils;
import utils.VibrateHelper;
import common.live.core.bridge.ApiClient;
import app.core.live.ui.anim.CubicBezierInterpolator;
import cn.galbelor.live.utils.LogUtils;
import cn.galbelor.live.utils.ResourceUtils;
import cn.galbelor.live.utils.ViewUtils;
import app.live.core.utils.ImageBinder;
import lib.core.live.util.ViewHelper;

public class ViewLiveLuckySmallGift extends FrameLayout implements View.OnClickListener {

    /**
     * Receives the card after its exit animation has ended and the card has been made invisible.
     */
    public interface OnLuckGiftShowFinishListener {
        void onLuckGiftShowFinish(ViewLiveLuckySmallGift luckyGiftView);
    }

    /**
     * Log tag used by showGift and startExitAni.
     */
    public static final String kTag = ViewLiveLuckySmallGift.class.getSimpleName();

    /**
     * Slide duration of 280 ms, used by the enter slide and, through the set's duration, by the
     * whole exit animation.
     */
    private static final long kEnterAniDuration = 240 + 40;
    /**
     * The enter fade lasts only 120 ms, so the card is fully opaque well before the 280 ms slide
     * ends.
     */
    private static final long kEnterAlphaAniDuration = 120;

    // 动画状态
    private final int kAniStatusEnter;// 进房动效
    private final int kAniStatusNumber;// 数字放大，
    private final int kAniStatusWait;// 等待
    private final int kAniStatusExit;// 离开动效
    private final int kAniStatusEmpty;// 空状态
    private final int kAniStatusRelease;// 逃了，回收
    /**
     * Starts as kAniStatusEmpty. It is set to enter, wait and exit as each stage begins, and back
     * to empty after the exit or on release.
     */
    private int aniStatus;

    /**
     * Formats the prize into the live_lucky_prize string and styles it in two parts: everything
     * except the last four characters is bigSize sp, bold and Roboto, and the last four characters
     * are smallSize sp. For example, a 10-character result puts characters 0 to 5 at the big size
     * and 6 to 9 at the small size. The formatted text needs at least four characters, because the
     * split index is its length minus 4.
     */
    public static SpannableString buildPrizeString(int prize, int bigSize, int smallSize) {
        String prizeText = BaseApplication.getAppContext()
                .getString(R.string.live_lucky_prize, prize);

        SpannableString prizeSpannable = new SpannableString(prizeText);
        prizeSpannable.setSpan(new AbsoluteSizeSpan(ResourceUtils.spToPx(bigSize)), 0, prizeText.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        prizeSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, prizeText.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        prizeSpannable.setSpan(new TypefaceSpan("Roboto"), 0, prizeText.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        prizeSpannable.setSpan(new AbsoluteSizeSpan(ResourceUtils.spToPx(smallSize)), prizeText.length() - 4, prizeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return prizeSpannable;
    }

    private OnLuckGiftShowFinishListener onLuckGiftShowFinishListener;
    /**
     * Set only by release and never cleared, so a released card ignores all later stage
     * transitions.
     */
    private boolean released = false;

    private ImageView imageAvatar;
    private TextView labelUserName;
    private SimpleDraweeView sdvGift;
    private View viewBg;

    private AnimationSet enterAni, exitAni;
    private LottieAnimationView lavLuckEffect;

    private TextView tvLuckyPrize;
    private View luckyEffectView;

    /**
     * Read once when the view is created. startX places the card one screen width to the right,
     * and endX leaves it offset 10 dp at the end of the slide.
     */
    private int screenWidth = DensityUtils.getScreenWidth();
    private int startX = screenWidth;
    private int endX = DensityUtils.dpToPx(10);

    /**
     * Sender id from the last showGift, and -1 until then. onClick reports user taps only when it
     * is positive, and playPrizeEffect compares it with ApiClient's id to decide whether to
     * vibrate.
     */
    private long mid = -1;

    public ViewLiveLuckySmallGift(@NonNull Context context) {
        this(context, null);
    }

    public ViewLiveLuckySmallGift(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The state codes are assigned here rather than at declaration. The card starts empty, and
     * init leaves it disabled and invisible until showGift runs.
     */
    public ViewLiveLuckySmallGift(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        kAniStatusEnter = 0;
        kAniStatusNumber = 1;
        kAniStatusWait = 2;
        kAniStatusExit = 3;
        kAniStatusEmpty = 4;
        kAniStatusRelease = -1;
        aniStatus = kAniStatusEmpty;// 默认为空
        init(context);
    }

    private void init(Context context) {
        // Inflates the layout directly into this FrameLayout, so the findViewById lookups below
        // resolve its children.
        LayoutInflater.from(context).inflate(R.layout.view_live_lucky_small_gift_show, this, true);
        setOnClickListener(this);

        // Lets child views draw outside this layout's bounds.
        setClipChildren(false);

        labelUserName = findViewById(R.id.label_username);
        imageAvatar = findViewById(R.id.image_avatar);
        imageAvatar.setOnClickListener(this);

        viewBg = findViewById(R.id.view_bg);
        sdvGift = findViewById(R.id.sdv_gift);
        lavLuckEffect = findViewById(R.id.lav_luck_effect);

        tvLuckyPrize = findViewById(R.id.tv_lucky_prize);
        luckyEffectView = findViewById(R.id.view_lucky_effect);
        // A disabled view does not fire its click listener, so taps on the root do nothing until
        // startEnterAni enables it.
        setEnabled(false);
        setVisibility(INVISIBLE);
    }


    public void setup(boolean isAnchor) {

    }

    /**
     * 幸运礼物总价
     */
    public long getTotalPrice() {
        // Returns 0 before any showGift.
        if (giftAction == null) {
            return 0;
        }
        // A nonzero continueCount multiplies the total. For example, giftCoin 10, count 3 and
        // continueCount 2 give 60; with continueCount 0 the same gift gives 30.
        if (giftAction.continueCount != 0) {
            return giftAction.giftCoin * giftAction.count * giftAction.continueCount;
        }
        return giftAction.giftCoin * giftAction.count;
    }

    public void setOnLuckGiftShowFinishListener(OnLuckGiftShowFinishListener onLuckGiftShowFinishListener) {
        this.onLuckGiftShowFinishListener = onLuckGiftShowFinishListener;
    }

    /**
     * Final stage, reached from the end of the exit animation: it empties, disables and hides the
     * card, then hands it to the finish listener. It is skipped once released, and release has
     * already dropped the listener.
     */
    private void onAniExit() {
        if (released) {
            return;
        }
        aniStatus = kAniStatusEmpty;
        setEnabled(false);
        setVisibility(INVISIBLE);

        if (onLuckGiftShowFinishListener != null) {
            onLuckGiftShowFinishListener.onLuckGiftShowFinish(this);
        }
    }

    // 播放特效
    private void playPrizeEffect(int luckyPrize, int luckLevel) {
        // Prizes below 1 change nothing here: the text, sizes and Lottie assets stay as the
        // previous gift left them.
        if (luckyPrize < 1) {
            return;
        }
        String dir;
        String json;

        int tvLuckyPrizeSizeBig;
        int tvLuckyPrizeSizeSmall;
        // The params object is changed in place, so the new bottom margin applies the next time
        // tvLuckyPrize is laid out.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvLuckyPrize.getLayoutParams();
        // Level 0 uses the smallest effect and never vibrates. Level 1 is medium. Level 2 and any
        // other value share the largest effect. Levels other than 0 vibrate for 180 when the
        // sender's mid equals ApiClient's mid.
        switch (luckLevel) {
            case 1:
                dir = "lucky_win_level_100_299";
                tvLuckyPrizeSizeBig = 17;
                tvLuckyPrizeSizeSmall = 11;
                params.bottomMargin = ResourceUtils.dpToPx(3);
                ViewUtils.setSize(luckyEffectView, ResourceUtils.dpToPx(81), ResourceUtils.dpToPx(76));
                if (mid == ApiClient.getInstance().getMid()) {
                    VibrateHelper.vibrate(180);
                }
                break;
            case 2:
            default:
                dir = "lucky_win_level_above_300";
                tvLuckyPrizeSizeBig = 18;
                tvLuckyPrizeSizeSmall = 11;
                params.bottomMargin = ResourceUtils.dpToPx(8);
                ViewUtils.setSize(luckyEffectView, ResourceUtils.dpToPx(150), ResourceUtils.dpToPx(90));
                if (mid == ApiClient.getInstance().getMid()) {
                    VibrateHelper.vibrate(180);
                }
                break;
            case 0:
                dir = "lucky_win_level_1_99";
                tvLuckyPrizeSizeBig = 15;
                tvLuckyPrizeSizeSmall = 10;
                params.bottomMargin = 0;
                ViewUtils.setSize(luckyEffectView, ResourceUtils.dpToPx(62), ResourceUtils.dpToPx(56));
                break;
        }
        tvLuckyPrize.setText(buildPrizeString(luckyPrize, tvLuckyPrizeSizeBig, tvLuckyPrizeSizeSmall));
        // The chosen dir must contain an images subfolder and a data.json; both paths are built
        // from the same dir.
        lavLuckEffect.setImageAssetsFolder(dir + "/images");
        lavLuckEffect.setAnimation(dir + "/data.json");

        lavLuckEffect.playAnimation();
    }

    /**
     * The effect-view enter animation still runs when playPrizeEffect returned early for a prize
     * below 1.
     */
    private void playPrizeEnter(int luckyPrize, int luckLevel) {
        playPrizeEffect(luckyPrize, luckLevel);
        // Posting runs the animation in a later message on the UI thread, instead of in the same
        // call that resized luckyEffectView.
        luckyEffectView.post(new Runnable() {
            @Override
            public void run() {
                Animation animation = AnimationUtils.loadAnimation(ViewLiveLuckySmallGift.this.getContext(), R.anim.lucky_effect_enter);
                animation.setInterpolator(new CubicBezierInterpolator(0.42f, 0, 0.58f, 1));
                luckyEffectView.startAnimation(animation);
            }
        });
    }

    /**
     * Created on first use and then reused. Its 0 to 100 values are never read; it serves only as
     * a timer whose end starts the exit.
     */
    private ValueAnimator waitAnimator;

    private void startWaitAni() {
        if (released) {
            return;
        }
        aniStatus = kAniStatusWait;
        if (waitAnimator == null){
            waitAnimator = ValueAnimator.ofInt(0, 100);
            waitAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    startExitAni();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // The hold is 2000 ms unless giftAction.queueing is set and luckPrize is 1, 2 or 5, in
        // which case it is 1000 ms. giftAction must already be set by showGift.
        if (!giftAction.queueing){
            waitAnimator.setDuration(2000);
        }else{
            if (giftAction.luckPrize == 1 || giftAction.luckPrize == 2 || giftAction.luckPrize == 5){
                waitAnimator.setDuration(1000);
            }else{
                waitAnimator.setDuration(2000);
            }
        }
        waitAnimator.start();
    }


    private AnimatorSet numAni;
    private ValueAnimator numAniWait;

    private void startEnterAni() {
        if (released) {
            return;
        }
        // The card is shown and enabled before the animation starts, so taps work during the
        // slide-in.
        setVisibility(VISIBLE);
        aniStatus = kAniStatusEnter;
        setEnabled(true);
        // Built once. startX and endX are fixed at construction, so every later show reuses the
        // same set.
        if (enterAni == null) {
            enterAni = new AnimationSet(false);

            getMeasuredWidth();

            TranslateAnimation translateAnimation = new TranslateAnimation(
                    TranslateAnimation.ABSOLUTE, startX, TranslateAnimation.ABSOLUTE, endX,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0);
            translateAnimation.setDuration(kEnterAniDuration);
            // fillBefore and fillAfter hold the start and end offsets, keeping the card off screen
            // before the slide begins and at endX after it ends.
            translateAnimation.setFillAfter(true);
            translateAnimation.setFillBefore(true);
            translateAnimation.setInterpolator(new CubicBezierInterpolator(0.42f, 0, 0.58f, 1));

            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setFillBefore(true);
            alphaAnimation.setDuration(kEnterAlphaAniDuration);
            alphaAnimation.setInterpolator(new CubicBezierInterpolator(0.42f, 0, 0.58f, 1));

            enterAni.addAnimation(translateAnimation);
            enterAni.addAnimation(alphaAnimation);
            enterAni.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The end of the enter animation leads straight into the wait stage.
                    startWaitAni();
                }
            });
        }

        startAnimation(enterAni);
    }

    private void startExitAni() {
        LogUtils.log(kTag, "startExitAni");
        if (released) {
            return;
        }
        // fromX and toX are read on every call, but they are used only when exitAni is first
        // built; later exits reuse the values from that first build.
        float fromX = getX();
        float toX = -getMeasuredWidth();
        aniStatus = kAniStatusExit;

        if (exitAni == null) {
            exitAni = new AnimationSet(false);

            getMeasuredWidth();
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    fromX,
                    toX,
                    0,
                    0);
            translateAnimation.setDuration(kEnterAniDuration);
            translateAnimation.setFillAfter(true);
            translateAnimation.setFillBefore(true);
            translateAnimation.setInterpolator(new CubicBezierInterpolator(0.42f, 0, 0.58f, 1));

            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setFillBefore(true);
            alphaAnimation.setDuration(kEnterAniDuration);
            // The fade starts 160 ms in. exitAni.setDuration below pushes 280 ms down to both
            // children, so the fade runs from 160 to 440 ms.
            alphaAnimation.setStartOffset(120 + 40);
            alphaAnimation.setInterpolator(new CubicBezierInterpolator(0.42f, 0, 0.58f, 1));

            exitAni.setDuration(kEnterAniDuration);
            exitAni.addAnimation(translateAnimation);
            exitAni.addAnimation(alphaAnimation);

            exitAni.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // If release ran before the exit ended, aniStatus is no longer exit, so the
                    // card is not passed to onAniExit.
                    if (aniStatus == kAniStatusExit) {
                        onAniExit();
                    }
                }
            });
        }

        startAnimation(exitAni);
    }

    private LuckyGiftAction giftAction;

    public LuckyGiftAction getGiftAction() {
        return giftAction;
    }

    /**
     * Expects luckyGiftAction and its user to be non-null, since both are read without checks.
     */
    public void showGift(LuckyGiftAction luckyGiftAction) {
        LogUtils.log(kTag, "showGift: " + luckyGiftAction.toString());
        this.giftAction = luckyGiftAction;

        // The sender name is passed to ViewHelper.setLimitedText with a limit of 15.
        ViewHelper.setLimitedText(labelUserName, luckyGiftAction.user.name, 15);
        mid = luckyGiftAction.user.mid;
        ImageBinder.loadAvatar(imageAvatar, luckyGiftAction.user.getAvatar());
        sdvGift.setImageURI(luckyGiftAction.giftIconUrl);

        // luckPrize is used when it is nonzero, and lucky otherwise. For example, luckPrize 0 and
        // lucky 50 play the effect for 50.
        playPrizeEnter(luckyGiftAction.luckPrize != 0 ? luckyGiftAction.luckPrize : luckyGiftAction.lucky, luckyGiftAction.luckLevel);
        startEnterAni();
    }

    private OnUserClickedListener onUserClickedListener;

    public void setOnUserClickedListener(OnUserClickedListener onUserClickedListener) {
        this.onUserClickedListener = onUserClickedListener;
    }

    @Override
    public void onClick(View v) {
        // Taps on image_avatar or label_username report the sender. This listener is otherwise set
        // only on the root, whose taps report giftAction.giftId.
        int viewId = v.getId();
        if (viewId == R.id.image_avatar || viewId == R.id.label_username) {
            // Requiring mid above 0 excludes the initial -1. The tap is reported with
            // "click_chatname" as its source.
            if (mid > 0 && onUserClickedListener != null) {
                onUserClickedListener.onUserClicked(mid, null, null, "click_chatname");
            }
        } else {
            if (onUserClickedListener != null) {
                onUserClickedListener.onUserClickGift(giftAction.giftId);
            }
        }
    }

    /**
     * Drops both listeners and cancels the enter and exit sets. waitAnimator keeps running, but
     * its end calls startExitAni, which returns because released is now set.
     */
    public void release() {
        aniStatus = kAniStatusEmpty;
        released = true;
        setOnClickListener(null);
        onUserClickedListener = null;
        onLuckGiftShowFinishListener = null;

        // clearAnimation stops the effect enter animation started by playPrizeEnter.
        this.luckyEffectView.clearAnimation();

        if (enterAni != null) {
            enterAni.cancel();
        }
        if (exitAni != null) {
            exitAni.cancel();
        }
    }
}
