/*
 * Shows one small gift banner: the sender's avatar and name, the gift icon and name, and a colored
 * digit count, animated through a fixed cycle. showGift binds a GiftAction and starts the
 * slide-in. Its end starts the count pop, whose end starts a one-second wait, whose end starts the
 * slide-out, whose end hides the view and reports to the finish listener. animStatus records the
 * running stage and is checked at each hand-off, so a repeat of the same GiftAction during
 * counting or waiting restarts the count pop instead of re-entering. The gift's price level picks
 * the digit images, background, flash and Lottie effects, and release stops the cycle for good.
 */
package cn.galbelor.live.ui.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galbelor.live.R;
import cn.galbelor.live.controller.long_connection.actions.GiftAction;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import util.DensityUtils;
import app.core.live.ui.anim.CubicBezierInterpolator;
import app.live.core.utils.ImageBinder;
import cn.galbelor.live.utils.LogUtils;
import android.animation.AnimatorListenerAdapter;
import lib.common.ui.util.TextViewUtils;

public class ViewLiveSmallGift extends FrameLayout implements View.OnClickListener {
    /**
     * Entry slide length in milliseconds; the exit slide and fade also use it.
     */
    private static final long kEnterAniDuration = 280;
    /**
     * The entry fade-in is shorter than the slide, so the banner is fully opaque while it is still
     * moving.
     */
    private static final long kEnterAlphaAniDuration = 120;
    /**
     * Digit image tables indexed by the digit value 0 to 9; setViewShowGiftCount picks one of the
     * four by price level (1 blue, 2 green, 3 pink, 4 purple).
     */
    public static final int[] kNumMap0_99 = {
            R.mipmap.live_pic_number_blue_0,
            R.mipmap.live_pic_number_blue_1,
            R.mipmap.live_pic_number_blue_2,
            R.mipmap.live_pic_number_blue_3,
            R.mipmap.live_pic_number_blue_4,
            R.mipmap.live_pic_number_blue_5,
            R.mipmap.live_pic_number_blue_6,
            R.mipmap.live_pic_number_blue_7,
            R.mipmap.live_pic_number_blue_8,
            R.mipmap.live_pic_number_blue_9
    };
    public static final int[] kNumMap100_499 = {
            R.mipmap.live_pic_number_green_0,
            R.mipmap.live_pic_number_green_1,
            R.mipmap.live_pic_number_green_2,
            R.mipmap.live_pic_number_green_3,
            R.mipmap.live_pic_number_green_4,
            R.mipmap.live_pic_number_green_5,
            R.mipmap.live_pic_number_green_6,
            R.mipmap.live_pic_number_green_7,
            R.mipmap.live_pic_number_green_8,
            R.mipmap.live_pic_number_green_9,
    };
    public static final int[] kNumMap500_999 = {
            R.mipmap.live_pic_number_pink_0,
            R.mipmap.live_pic_number_pink_1,
            R.mipmap.live_pic_number_pink_2,
            R.mipmap.live_pic_number_pink_3,
            R.mipmap.live_pic_number_pink_4,
            R.mipmap.live_pic_number_pink_5,
            R.mipmap.live_pic_number_pink_6,
            R.mipmap.live_pic_number_pink_7,
            R.mipmap.live_pic_number_pink_8,
            R.mipmap.live_pic_number_pink_9,
    };
    public static final int[] kNumMap1000 = {
            R.mipmap.live_pic_number_purple_0,
            R.mipmap.live_pic_number_purple_1,
            R.mipmap.live_pic_number_purple_2,
            R.mipmap.live_pic_number_purple_3,
            R.mipmap.live_pic_number_purple_4,
            R.mipmap.live_pic_number_purple_5,
            R.mipmap.live_pic_number_purple_6,
            R.mipmap.live_pic_number_purple_7,
            R.mipmap.live_pic_number_purple_8,
            R.mipmap.live_pic_number_purple_9,
    };

    /**
     * Stages of the display cycle held in animStatus; each start method sets its stage and the
     * hand-offs read it to decide whether to go on.
     */
    public static final int ANIM_IDLE = 0;
    public static final int ANIM_ENTERING = 1;
    public static final int ANIM_COUNT_DISPLAYING = 2;//计数中
    public static final int ANIM_WAITING = 3;//两次送礼之间sleep
    public static final int ANIM_EXITING = 4;

    private String kTag = "ViewLiveSmallGift";

    private ImageView imageAvatar;
    private TextView labelUserName;
    private TextView labelGiftName;
    private SimpleDraweeView imageGiftIcon;
    private View viewBg;
    private SimpleDraweeView sdvCircleFlash;
    private SimpleDraweeView sdvFlash;
    private SimpleDraweeView sdvFlashThunder;
    private SimpleDraweeView sdvFlashSmog;
    private SimpleDraweeView sdvFlashFire;
    private LottieAnimationView starLottieView;

    /**
     * Count images: the X sign, then up to five digit slots, with giftCountView0 holding the most
     * significant digit shown.
     */
    private SimpleDraweeView giftCountViewX;
    private SimpleDraweeView giftCountView0;
    private SimpleDraweeView giftCountView1;
    private SimpleDraweeView giftCountView2;
    private SimpleDraweeView giftCountView3;
    private SimpleDraweeView giftCountView4;

    /**
     * Lottie view that plays the count burst chosen in startExplodeAni; vgGiftCount is the group
     * holding the X sign and digits and is the one scaled by the count pop.
     */
    private LottieAnimationView svgaImageView;
    private View vgGiftCount;

    /**
     * Sender id of the gift currently bound, -1 before any gift. showGift rebinds name and avatar
     * only when it changes, and avatar or name clicks are forwarded only while it is positive.
     */
    private long mid = -1;

    /**
     * Digit table chosen last; it is kept across calls, so a price level outside 1 to 4 reuses the
     * previous table.
     */
    private int[] numResMap = null;

    private int animStatus;

    private GiftAction giftAction;

    /**
     * Price level from the last updateGiftTotalPrice call. It starts at 0, so the first call
     * always counts as a change, and it is not reset between gifts.
     */
    private int totalPriceLevel;

    /**
     * Built lazily and reused: an 80 ms scale from 2.0 to 0.8 followed by a 120 ms settle to 1.0.
     */
    private AnimatorSet countDisplayingAnim;

    private ValueAnimator waitingAnimator;
    private AnimationSet enterAni;
    private AnimationSet exitAni;


    /**
     * On a normal end it makes sure the banner and count group are visible and hands off to the
     * waiting stage. Animator.cancel reports onAnimationCancel and then onAnimationEnd, so without
     * the flag a pop cancelled by updateGiftCount would still start the wait.
     */
    private final Animator.AnimatorListener countDisplayingAnimListener = new AnimatorListenerAdapter() {

        // set when the animation is cancelled so that its end does not move on to the waiting state
        private boolean canceled = false;

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            canceled = false;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (!canceled) {
                setVisibility(VISIBLE);
                vgGiftCount.setVisibility(VISIBLE);
                startWaitAni();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            canceled = true;
        }
    };

    /**
     * Ends the waiting stage by starting the exit. The flag stops a wait cancelled by
     * updateGiftCount, when another send arrives, from sliding the banner out; it is cleared on
     * each start so one cancel does not block later cycles.
     */
    private final Animator.AnimatorListener waitingAnimListener = new AnimatorListenerAdapter() {

        private boolean canceled = false;

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            canceled = false;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (!canceled) {
                startExitAni();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            canceled = true;
        }
    };

    /**
     * Set once by release; every stage-start method and onAniExit return early after that, so late
     * animation callbacks do nothing.
     */
    private boolean released = false;

    /**
     * Read once at construction. startX and endX are x offsets from the laid-out position: the
     * entry slide starts one screen width to the right and stops 10 dp right of the layout spot.
     */
    private final int screenWidth = DensityUtils.getScreenWidth();
    private final int startX = screenWidth;
    private final int endX = DensityUtils.dpToPx(10);


    private OnUserClickedListener onUserClickedListener;
    private OnGiftShowFinishListener onGiftShowFinishListener;

    public OnUserClickedListener getOnUserClickedListener() {
        return onUserClickedListener;
    }

    public OnGiftShowFinishListener getOnGiftShowFinishListener() {
        return onGiftShowFinishListener;
    }


    public ViewLiveSmallGift(Context context) {
        this(context, null);
    }

    public ViewLiveSmallGift(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here; init inflates the layout into this view and leaves it hidden and
     * disabled until showGift runs.
     */
    public ViewLiveSmallGift(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Update callbacks for the two pop stages; both apply the animated float to the count group's
     * X and Y scale.
     */
    private void scaleGiftCountBounce(ValueAnimator animation) {
        float scale = (float) animation.getAnimatedValue();
        vgGiftCount.setScaleX(scale);
        vgGiftCount.setScaleY(scale);
    }

    private void scaleGiftCountSettle(ValueAnimator animation) {
        float scale = (float) animation.getAnimatedValue();
        vgGiftCount.setScaleX(scale);
        vgGiftCount.setScaleY(scale);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_live_small_gift_show, this, true);
        setOnClickListener(this);

        // The count pop scales the group up to 2.0, so children must be allowed to draw past their
        // parents' bounds.
        setClipChildren(false);

        labelUserName = findViewById(R.id.label_username);
        labelUserName.setOnClickListener(this);
        labelGiftName = findViewById(R.id.label_title);
        imageAvatar = findViewById(R.id.image_avatar);
        imageAvatar.setOnClickListener(this);
        imageGiftIcon = findViewById(R.id.image_icon);

        viewBg = findViewById(R.id.view_bg);

        sdvCircleFlash = findViewById(R.id.sdv_circle_flash);
        sdvFlash = findViewById(R.id.sdv_flash);
        sdvFlashThunder = findViewById(R.id.sdv_flash_thunder);
        sdvFlashSmog = findViewById(R.id.sdv_flash_smog);
        sdvFlashFire = findViewById(R.id.sdv_flash_fire);
        starLottieView = findViewById(R.id.live_gift_star_ani);

        giftCountViewX = findViewById(R.id.image_gift_count_icon_x);
        giftCountView0 = findViewById(R.id.image_gift_count_icon_0);
        giftCountView1 = findViewById(R.id.image_gift_count_icon_1);
        giftCountView2 = findViewById(R.id.image_gift_count_icon_2);
        giftCountView3 = findViewById(R.id.image_gift_count_icon_3);
        giftCountView4 = findViewById(R.id.image_gift_count_icon_4);

        svgaImageView = findViewById(R.id.live_svga_gift_count_ani);
        vgGiftCount = findViewById(R.id.vg_small_gift_count_ani);

        // Starts hidden and disabled; startEnterAni enables it and onAniExit disables it again.
        setEnabled(false);
        setVisibility(INVISIBLE);
    }

    /**
     * Last step of the cycle, run when the exit set ends: it hides the banner and count, returns
     * to idle and passes this view to the finish listener so its owner knows which banner has
     * finished.
     */
    private void onAniExit() {

        if (released) {
            return;
        }

        animStatus = ANIM_IDLE;


        setEnabled(false);
        setVisibility(INVISIBLE);
        vgGiftCount.setVisibility(INVISIBLE);
        animStatus = ANIM_IDLE;
        if (onGiftShowFinishListener != null) {
            onGiftShowFinishListener.onGiftShowFinish(this);
        }

    }

    /**
     * Level-4 effect: loads and auto-plays three animated images over the banner. A layer already
     * visible is left alone, so repeated level-4 counts do not reload it; updateGiftTotalPrice
     * hides the layers for lower levels, which lets the next level-4 count load them again.
     */
    private void play1000Flash() {
        if (sdvFlashThunder.getVisibility() != VISIBLE) {
            // setOldController lets Fresco reuse the view's existing controller instead of setting
            // up a new one.
            PipelineDraweeControllerBuilder imageRequestBuilder = Fresco.newDraweeControllerBuilder()
                    .setOldController(sdvFlashThunder.getController())
                    .setAutoPlayAnimations(true);
            imageRequestBuilder.setUri(Uri.parse("http://activity.media.example/live/uploads/fdafc788-d8f1-0f7f-0c78-61b925552563.webp"));
            sdvFlashThunder.setController(imageRequestBuilder.build());
            sdvFlashThunder.setVisibility(VISIBLE);
        }

        if (sdvFlashSmog.getVisibility() != VISIBLE) {
            PipelineDraweeControllerBuilder imageRequestBuilder = Fresco.newDraweeControllerBuilder()
                    .setOldController(sdvFlashSmog.getController())
                    .setAutoPlayAnimations(true);
            imageRequestBuilder.setUri(Uri.parse("http://activity.media.example/live/uploads/d8cdd431-c3a9-e72b-ddbd-c93b6aecd7e1.webp"));
            sdvFlashSmog.setController(imageRequestBuilder.build());
            sdvFlashSmog.setVisibility(VISIBLE);
        }

        if (sdvFlashFire.getVisibility() != VISIBLE) {
            PipelineDraweeControllerBuilder imageRequestBuilder = Fresco.newDraweeControllerBuilder()
                    .setOldController(sdvFlashFire.getController())
                    .setAutoPlayAnimations(true);
            imageRequestBuilder.setUri(Uri.parse("http://activity.media.example/live/uploads/fc47da3e-d4ec-317d-55d7-bd0abf6c63e4.webp"));
            sdvFlashFire.setController(imageRequestBuilder.build());
            sdvFlashFire.setVisibility(VISIBLE);
        }

    }

    /**
     * Level-3 effect, with the same visible-means-already-playing check as play1000Flash.
     */
    private void playCircleFlash() {
        if (sdvCircleFlash.getVisibility() != VISIBLE) {
            PipelineDraweeControllerBuilder imageRequestBuilder = Fresco.newDraweeControllerBuilder()
                    .setOldController(sdvCircleFlash.getController())
                    .setAutoPlayAnimations(true);
            imageRequestBuilder.setUri(Uri.parse("http://activity.media.example/live/uploads/becd9c18-21e0-fa1d-bac7-49cfd6563218.webp"));
            sdvCircleFlash.setController(imageRequestBuilder.build());
            sdvCircleFlash.setVisibility(VISIBLE);
        }
    }

    /**
     * Flash played when the price level changes; updateGiftTotalPrice hides it first so this check
     * passes and the image is loaded again.
     */
    private void playFlash() {
        if (sdvFlash.getVisibility() != VISIBLE) {
            PipelineDraweeControllerBuilder imageRequestBuilder = Fresco.newDraweeControllerBuilder()
                    .setOldController(sdvFlash.getController())
                    .setAutoPlayAnimations(true);
            imageRequestBuilder.setUri(Uri.parse("http://activity.media.example/live/uploads/c98b113f-b350-90f5-5634-f8a61d2eb934.webp"));
            sdvFlash.setController(imageRequestBuilder.build());
            sdvFlash.setVisibility(VISIBLE);
        }
    }

    /**
     * Lays out the count digits, most significant first in giftCountView0, and hides unused slots.
     * For 1234 the 1000 branch sets view0 = 1234/1000%10 = 1, view1 = 2, view2 = 3, view3 = 4 and
     * hides view4. From 10000 up all five slots are used, so only the lowest five digits show:
     * 123456 shows 2, 3, 4, 5, 6.
     */
    private void setViewShowGiftCount(int giftShowCount){
        // Only levels 1 to 4 choose a table; any other level keeps numResMap as it was.
        int numResMapIndex = giftAction.getGiftPriceLevel();
        switch (numResMapIndex){
            case 3:
                numResMap = kNumMap500_999;
                break;
            case 2:
                numResMap = kNumMap100_499;
                break;
            case 1:
                numResMap = kNumMap0_99;
                break;
            case 4:
                numResMap = kNumMap1000;
                break;
        }
        if (giftShowCount >= 10000) {
            giftCountView4.setVisibility(VISIBLE);
            giftCountView3.setVisibility(VISIBLE);
            giftCountView2.setVisibility(VISIBLE);
            giftCountView1.setVisibility(VISIBLE);

            giftCountView0.setActualImageResource(numResMap[giftShowCount / 10000 % 10]);
            giftCountView1.setActualImageResource(numResMap[giftShowCount / 1000 % 10]);
            giftCountView2.setActualImageResource(numResMap[giftShowCount / 100 % 10]);
            giftCountView3.setActualImageResource(numResMap[giftShowCount / 10 % 10]);
            giftCountView4.setActualImageResource(numResMap[giftShowCount % 10]);
        } else if (giftShowCount >= 1000) {
            giftCountView4.setVisibility(GONE);
            giftCountView3.setVisibility(VISIBLE);
            giftCountView2.setVisibility(VISIBLE);
            giftCountView1.setVisibility(VISIBLE);

            giftCountView0.setActualImageResource(numResMap[giftShowCount / 1000 % 10]);
            giftCountView1.setActualImageResource(numResMap[giftShowCount / 100 % 10]);
            giftCountView2.setActualImageResource(numResMap[giftShowCount / 10 % 10]);
            giftCountView3.setActualImageResource(numResMap[giftShowCount % 10]);
        } else if (giftShowCount >= 100) {
            giftCountView4.setVisibility(GONE);
            giftCountView3.setVisibility(GONE);
            giftCountView2.setVisibility(VISIBLE);
            giftCountView1.setVisibility(VISIBLE);

            giftCountView0.setActualImageResource(numResMap[giftShowCount / 100 % 10]);
            giftCountView1.setActualImageResource(numResMap[giftShowCount / 10 % 10]);
            giftCountView2.setActualImageResource(numResMap[giftShowCount % 10]);
        } else if (giftShowCount >= 10) {
            giftCountView4.setVisibility(GONE);
            giftCountView3.setVisibility(GONE);
            giftCountView2.setVisibility(GONE);
            giftCountView1.setVisibility(VISIBLE);

            giftCountView0.setActualImageResource(numResMap[giftShowCount / 10 % 10]);
            giftCountView1.setActualImageResource(numResMap[giftShowCount % 10]);
        } else {
            giftCountView4.setVisibility(GONE);
            giftCountView3.setVisibility(GONE);
            giftCountView2.setVisibility(GONE);
            giftCountView1.setVisibility(GONE);

            giftCountView0.setActualImageResource(numResMap[giftShowCount % 10]);
        }

        // measure the count group right away so its size matches the new digits
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.UNSPECIFIED);
        vgGiftCount.measure(widthMeasureSpec, heightMeasureSpec);

        // The burst effect starts with each new count, alongside the scale pop.
        startExplodeAni();
    }
    /**
     * Counting stage: shows the count of the bound GiftAction, refreshes the price-level styling
     * and runs the pop. A nonzero continueCount is shown in place of count.
     */
    private void startCountDisplayingAnim() {

        if (released) {
            return;
        }

        animStatus = ANIM_COUNT_DISPLAYING;
        setVisibility(VISIBLE);
        vgGiftCount.setVisibility(VISIBLE);
        if (giftAction.continueCount == 0) {
            setViewShowGiftCount(giftAction.count);
        } else {
            setViewShowGiftCount(giftAction.continueCount);
        }
        updateGiftTotalPrice(giftAction);

        if (countDisplayingAnim == null) {

            countDisplayingAnim = new AnimatorSet();

            // Starting at double size makes each new count shrink visibly into place.
            ValueAnimator bounceAnimator = ValueAnimator.ofFloat(2.0f, 0.8f);
            bounceAnimator.setDuration(80);
            bounceAnimator.setInterpolator(new CubicBezierInterpolator(0.42f, 0.0f, 0.58f, 1.0f));
            bounceAnimator.addUpdateListener(animation -> scaleGiftCountBounce(animation));

            ValueAnimator settleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
            settleAnimator.setDuration(120);
            settleAnimator.setInterpolator(new CubicBezierInterpolator(0.42f, 0.0f, 0.58f, 1.0f));
            settleAnimator.addUpdateListener(animation -> scaleGiftCountSettle(animation));

            // Settle runs after bounce, 200 ms in all, and the set's listener fires once for the
            // whole sequence.
            countDisplayingAnim.play(settleAnimator).after(bounceAnimator);
            countDisplayingAnim.addListener(countDisplayingAnimListener);

        }

        if (animStatus == ANIM_COUNT_DISPLAYING)
            countDisplayingAnim.start();

    }

    /**
     * Entry stage: enables clicks, hides the count group so the digits appear only with the pop,
     * then slides and fades the banner in. The set is built once and reused, and its end listener
     * hands off to startCountDisplayingAnim.
     */
    private void startEnterAni() {

        if (released) {
            return;
        }

        setVisibility(VISIBLE);
        animStatus = ANIM_ENTERING;
        setEnabled(true);

        if (enterAni == null) {
            // With false, each child keeps its own interpolator and duration, so the 120 ms fade
            // finishes well before the 280 ms slide.
            enterAni = new AnimationSet(false);
            // ABSOLUTE x values are pixel offsets from the view's laid-out left. On a 1080 px wide
            // screen the banner starts 1080 px to the right and ends 10 dp right of its layout
            // position; fillAfter keeps it there after the set ends.
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, startX, Animation.ABSOLUTE, endX, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            translateAnimation.setDuration(kEnterAniDuration);
            translateAnimation.setFillAfter(true);
            translateAnimation.setFillBefore(true);
            translateAnimation.setInterpolator(new CubicBezierInterpolator(0.42f, 0.0f, 0.58f, 1.0f));

            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setFillBefore(true);
            alphaAnimation.setDuration(kEnterAlphaAniDuration);
            alphaAnimation.setInterpolator(new CubicBezierInterpolator(0.42f, 0.0f, 0.58f, 1.0f));

            enterAni.addAnimation(translateAnimation);
            enterAni.addAnimation(alphaAnimation);

            enterAni.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    startCountDisplayingAnim();

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        vgGiftCount.setVisibility(INVISIBLE);
        startAnimation(enterAni);
    }

    /**
     * Exit stage, allowed only from waiting; from any other stage it returns without changing
     * anything. The slide runs from the current x to minus the measured width with a fade delayed
     * by 160 ms, and its end runs onAniExit.
     */
    private void startExitAni() {

        if (released) {
            return;
        }
        // Read on every call but used only when the set is first built, so later exits reuse the
        // distances taken the first time.
        float startX = getX();
        float stopX = -getMeasuredWidth();
        if (animStatus != ANIM_WAITING) {
            return;
        }
        animStatus = ANIM_EXITING;
        if (exitAni == null) {
            exitAni = new AnimationSet(false);
            TranslateAnimation translateAnimation = new TranslateAnimation(startX, stopX, 0, 0);
            translateAnimation.setDuration(kEnterAniDuration);
            translateAnimation.setFillAfter(true);
            translateAnimation.setFillBefore(true);

            translateAnimation.setInterpolator(new CubicBezierInterpolator(0.42f, 0.0f, 0.58f, 1.0f));

            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setFillBefore(true);
            alphaAnimation.setDuration(kEnterAniDuration);
            alphaAnimation.setStartOffset(160);
            alphaAnimation.setInterpolator(new CubicBezierInterpolator(0.42f, 0.0f, 0.58f, 1.0f));

            // A duration set on the AnimationSet is pushed down to its children as well.
            exitAni.setDuration(kEnterAniDuration);
            exitAni.addAnimation(translateAnimation);
            exitAni.addAnimation(alphaAnimation);

            exitAni.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    onAniExit();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
        startAnimation(exitAni);
    }

    /**
     * Picks the Lottie burst for the price level. Level 4 plays the largest burst plus the star
     * animation, levels 3 and 2 play their own bursts without stars, and level 1 hides the burst;
     * other levels leave both views as they were.
     */
    private void startExplodeAni() {
        int priceLevel = giftAction.getGiftPriceLevel();
        switch (priceLevel) {
            case 4:
                svgaImageView.setAnimation("live_small_gift_1000.json");
                svgaImageView.setVisibility(VISIBLE);
                svgaImageView.playAnimation();
                starLottieView.setVisibility(VISIBLE);
                starLottieView.playAnimation();
                break;
            case 3:
                svgaImageView.setAnimation("live_small_gift_500.json");
                svgaImageView.setVisibility(VISIBLE);
                svgaImageView.playAnimation();
                starLottieView.setVisibility(GONE);
                break;
            case 2:
                svgaImageView.setAnimation("live_small_gift_99.json");
                svgaImageView.setVisibility(VISIBLE);
                svgaImageView.playAnimation();
                starLottieView.setVisibility(GONE);
                break;
            case 1:
                svgaImageView.setVisibility(INVISIBLE);
                starLottieView.setVisibility(GONE);
                break;
        }
    }

    /**
     * Waiting stage: a one-second ValueAnimator used only as a timer, whose end listener starts
     * the exit. Returning when already waiting keeps a second call from restarting the timer.
     */
    private void startWaitAni() {

        if (released) {
            return;
        }
        if (animStatus == ANIM_WAITING) {
            return;
        }

        animStatus = ANIM_WAITING;

        if (waitingAnimator == null) {
            waitingAnimator = ValueAnimator.ofInt(0, 100);
            waitingAnimator.setDuration(1000);
            waitingAnimator.addListener(waitingAnimListener);
        }

        waitingAnimator.start();
    }

    public GiftAction getGiftAction() {
        return giftAction;
    }

    /**
     * Coin value of the bound gift, 0 when none is bound. With giftCoin 10, count 2 and
     * continueCount 3 it returns 10 * 2 * 3 = 60; with continueCount 0 it returns 10 * 2 = 20.
     */
    public long getTotalPrice() {

        if (giftAction == null) {
            return 0;
        }

        if (giftAction.continueCount != 0) {
            return giftAction.giftCoin * giftAction.count * giftAction.continueCount;
        } else {

            return giftAction.giftCoin * giftAction.count;
        }
    }

    /**
     * Avatar and name clicks report the sender; a click on the banner itself, which also has this
     * listener, reports the gift id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_avatar || id == R.id.label_username) {
            if (mid > 0) {
                if (onUserClickedListener != null)
                    onUserClickedListener.onUserClicked(mid, null, null, "click_chatname");
            }
        } else {
            if (onUserClickedListener != null) {
                onUserClickedListener.onUserClickGift(giftAction.giftId);
            }
        }
    }

    /**
     * Stops the view for good: listeners are removed before each cancel so cancelling fires no
     * hand-off, and released makes every later stage start return early.
     */
    public void release() {

        animStatus = ANIM_IDLE;

        released = true;

        setOnClickListener(null);
        onUserClickedListener = null;
        onGiftShowFinishListener = null;

        if (enterAni != null) {
            enterAni.setAnimationListener(null);
            enterAni.cancel();
        }

        if (exitAni != null) {
            exitAni.setAnimationListener(null);
            exitAni.cancel();
        }

        if (countDisplayingAnim != null) {
            countDisplayingAnim.removeAllListeners();
            countDisplayingAnim.cancel();
        }
    }

    public void setOnGiftShowFinishListener(OnGiftShowFinishListener onGiftShowFinishListener) {
        this.onGiftShowFinishListener = onGiftShowFinishListener;
    }

    public void setOnUserClickedListener(OnUserClickedListener onUserClickedListener) {
        this.onUserClickedListener = onUserClickedListener;
    }

    public void setup() {

    }

    /**
     * Entry point for each gift event. The same GiftAction object during counting or waiting only
     * restarts the count pop; any other case binds the gift and starts the entry unless an entry
     * is already running.
     */
    public void showGift(GiftAction _giftAction) {
        LogUtils.log(kTag, "showGift: " + _giftAction.toString());

        // Compared by reference, so an equal but distinct GiftAction is treated as a new gift.
        if (_giftAction == giftAction
                && animStatus != ANIM_EXITING
                && animStatus != ANIM_ENTERING
                && animStatus != ANIM_IDLE) {
            updateGiftCount();
            return;
        }

        this.giftAction = _giftAction;

        // Name and avatar are rebound only when the sender changes, so back-to-back gifts from one
        // user keep the avatar already loaded.
        if (mid != giftAction.user.mid) {
            TextViewUtils.setLimitedText(labelUserName, _giftAction.user.name, 15);
            ImageBinder.bindAvatar(imageAvatar, _giftAction.user.getAvatar());
            mid = _giftAction.user.mid;
        }

        labelGiftName.setText(_giftAction.giftName);

        imageGiftIcon.setImageURI(_giftAction.giftIconUrl);

        // An entry already running keeps going; when it ends, startCountDisplayingAnim reads the
        // field and shows the count of the newly bound gift.
        if (animStatus != ANIM_ENTERING) {
            startEnterAni();
        }

    }


    /**
     * Restarts counting mid-cycle. Cancelling the pop sets its listener's flag so it does not
     * start a wait, and cancelling the wait keeps the exit from starting; startCountDisplayingAnim
     * then shows the new count and pops again. Outside counting or waiting it does nothing.
     */
    public void updateGiftCount() {

        if (animStatus == ANIM_COUNT_DISPLAYING || animStatus == ANIM_WAITING) {

            if (countDisplayingAnim != null && countDisplayingAnim.isStarted()) {
                countDisplayingAnim.cancel();
            }

            if (waitingAnimator != null && waitingAnimator.isStarted()) {
                waitingAnimator.cancel();
                animStatus = ANIM_COUNT_DISPLAYING;
            }

            startCountDisplayingAnim();
        }
    }


    /**
     * Called from onAniExit with the banner that has just finished.
     */
    public interface OnGiftShowFinishListener {
        void onGiftShowFinish(ViewLiveSmallGift viewLiveSmallGift);
    }


    /**
     * Styles the banner for the price level: X sign and background in the level's color plus that
     * level's flash layers. Level 4 shows the three-layer flash, level 3 shows the circle flash
     * only when the level differs from the previous call, and levels 1 and 2 hide all of these.
     */
    public void updateGiftTotalPrice(GiftAction giftAction) {
        int priceLevel = giftAction.getGiftPriceLevel();
        switch (priceLevel) {
            case 4:
                giftCountViewX.setActualImageResource(R.mipmap.live_pic_number_purple_x);
                viewBg.setBackgroundResource(R.mipmap.pic_live_gift_purple);
                sdvCircleFlash.setVisibility(GONE);
                play1000Flash();
                break;
            case 3:
                giftCountViewX.setActualImageResource(R.mipmap.live_pic_number_pink_x);
                viewBg.setBackgroundResource(R.mipmap.pic_live_gift_pink);
                sdvFlashThunder.setVisibility(GONE);
                sdvFlashSmog.setVisibility(GONE);
                sdvFlashFire.setVisibility(GONE);
                if (totalPriceLevel != priceLevel) {
                    playCircleFlash();
                }
                break;
            case 2:
                giftCountViewX.setActualImageResource(R.mipmap.live_pic_number_green_x);
                viewBg.setBackgroundResource(R.mipmap.pic_live_gift_green);
                sdvCircleFlash.setVisibility(GONE);
                sdvFlashThunder.setVisibility(GONE);
                sdvFlashSmog.setVisibility(GONE);
                sdvFlashFire.setVisibility(GONE);
                break;
            case 1:
                giftCountViewX.setActualImageResource(R.mipmap.live_pic_number_blue_x);
                viewBg.setBackgroundResource(R.mipmap.pic_live_gift_blue);
                sdvCircleFlash.setVisibility(GONE);
                sdvFlashThunder.setVisibility(GONE);
                sdvFlashSmog.setVisibility(GONE);
                sdvFlashFire.setVisibility(GONE);
                break;
        }

        // A level change, including the first call after construction when totalPriceLevel is 0,
        // replays the general flash; hiding it first is what lets playFlash load it again.
        if (totalPriceLevel != priceLevel) {
            sdvFlash.setVisibility(GONE);
            playFlash();
        }

        totalPriceLevel = priceLevel;
    }
}
