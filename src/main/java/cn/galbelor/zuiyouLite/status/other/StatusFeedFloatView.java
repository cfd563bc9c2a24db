/*
 * Shows a floating image in the status feed that slides in from the side, hides itself again, and
 * opens a status activity when tapped. Construction inflates the layout, reads a saved guide flag,
 * then builds a handler and a set of animators that all act on the one floatImage. A delayed
 * message 0 drives the auto-hide: showing or fading in schedules it for 3600 ms, and the handler
 * answers it by starting the slide-out. The slide listeners set isShown, and onFloatClick reads it
 * together with showGuide to choose between opening the activity, sliding back in, or ending the
 * first-run shake guide.
 */
package cn.galbelor.zuiyouLite.status.other;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sg.selsavik.R;
import app.push2.SafeHandler;
import app.task.scheduler.AppScheduler;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import util.DensityUtils;
import ui.widget.SingleClick;

import java.util.concurrent.TimeUnit;

public class StatusFeedFloatView extends FrameLayout {

    /**
     * Horizontal offset, 22dp turned into pixels, where the image rests when hidden and where
     * every slide and shake starts or ends.
     */
    public static final int SLIDE_DISTANCE = DensityUtils.dp2px(22.0F);

    public ImageView floatImage;
    public SafeHandler handler;

    public ObjectAnimator fadeOutAnimator;
    public ObjectAnimator shakeAnimator;
    public AnimatorSet slideInSet;
    public ObjectAnimator fadeInAnimator;

    public AnimatorSet slideOutSet;

    /**
     * True from findViews onward and again when a slide-in starts; cleared only when a slide-out
     * ends. Fading does not change it.
     */
    public boolean isShown;
    /**
     * Read from the status_feed_float_guide preference, defaulting to true; set to false and saved
     * on the first click while it is set.
     */
    public boolean showGuide;

    public StatusFeedFloatView(@NonNull Context context) {
        super(context);
        initView();
    }

    public StatusFeedFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void playGuideAnimation() {
        // In guide mode the shake plays unless it is already running. A null shakeAnimator makes
        // initAnimators rebuild every animator, not just the shake. Otherwise only an auto-hide is
        // scheduled for 3600 ms.
        if (showGuide) {
            if (shakeAnimator == null) {
                initAnimators();
            }
            if (shakeAnimator.isRunning()) return;
            shakeAnimator.start();
        } else {
            if (handler == null) {
                initHandler();
            }
            handler.sendEmptyMessageDelayed(0, 3600);
        }
    }

    public void playHideAnimation() {
        // Does nothing while hidden or mid-slide-out, so repeated calls cannot restart the 160 ms
        // slide.
        if (!isShown) return;
        if (slideOutSet == null) {
            initAnimators();
        }
        if (slideOutSet.isRunning()) return;
        slideOutSet.start();
    }


    /**
     * Replaces every animator field each time it runs. Slide-in and slide-out mirror each other
     * over 160 ms: translation from SLIDE_DISTANCE to 0 with alpha from 0.5 to 1, and the reverse.
     */
    public final void initAnimators() {
        ObjectAnimator translationAnimator2 = ObjectAnimator.ofFloat(floatImage, "translationX", SLIDE_DISTANCE, 0f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(floatImage, "alpha", 0.5f, 1f);
        slideInSet = new AnimatorSet();
        slideInSet.playTogether(alphaAnimator, translationAnimator2);
        slideInSet.setInterpolator(new LinearInterpolator());
        slideInSet.setDuration(160);
        slideInSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Snaps to the hidden pose first, so the slide starts from the same place even
                // after a fade or a shake moved the image.
                if (floatImage != null) {
                    floatImage.setTranslationX(SLIDE_DISTANCE);
                    floatImage.setAlpha(0.5f);
                }

                // Arms the 3600 ms auto-hide, but onAnimationEnd removes it once the 160 ms slide
                // finishes.
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(0, 3600);
                }
                isShown = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the slide-in finishes, the activity opens, the pending hide is removed and
                // the image fades out, the same steps as a tap on a shown image.
                openFloatActivity();
                if (handler != null) {
                    handler.removeMessages(0);
                }
                if (fadeOutAnimator != null) {
                    fadeOutAnimator.start();
                } else {
                    floatImage.setAlpha(0);
                }

            }


            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(floatImage, "translationX", 0f, SLIDE_DISTANCE);
        ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(floatImage, "alpha", 1f, 0.5f);

        slideOutSet = new AnimatorSet();
        slideOutSet.playTogether(translationAnimator, alphaAnimator2);
        slideOutSet.setInterpolator(new LinearInterpolator());
        slideOutSet.setDuration(160);
        slideOutSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Drops any pending auto-hide, so a slide-out started some other way is not
                // triggered again by the message.
                if (handler != null) {
                    handler.removeMessages(0);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores the hidden pose. AnimatorSet also calls onAnimationEnd after a cancel,
                // so a cancel from onFloatClick still clears isShown here.
                if (floatImage != null) {
                    floatImage.setTranslationX(SLIDE_DISTANCE);
                    floatImage.setAlpha(0.5f);
                }

                isShown = false;
            }


            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Both fades last 120 ms. The fade-out takes alpha to 0 but leaves translation and isShown
        // as they are.
        fadeInAnimator = ObjectAnimator.ofFloat(floatImage, "alpha", 0f, 1f);
        fadeInAnimator.setInterpolator(new LinearInterpolator());
        fadeInAnimator.setDuration(120);

        fadeOutAnimator = ObjectAnimator.ofFloat(floatImage, "alpha", 1f, 0f);
        fadeOutAnimator.setInterpolator(new LinearInterpolator());
        fadeOutAnimator.setDuration(120);

        // Five keyframes make four 280 ms legs within 1120 ms: in to 0, out, in, and back to
        // SLIDE_DISTANCE.
        shakeAnimator = ObjectAnimator.ofFloat(floatImage, "translationX", SLIDE_DISTANCE, 0f, SLIDE_DISTANCE, 0f, SLIDE_DISTANCE);
        shakeAnimator.setInterpolator(new LinearInterpolator());
        shakeAnimator.setDuration(1120);
        shakeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (floatImage != null) {
                    floatImage.setAlpha(0.5f);
                    floatImage.setTranslationX(SLIDE_DISTANCE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Waits 880 ms, so the fade-out starts 2000 ms after the shake began. This also
                // runs after a cancel, because the animator calls onAnimationEnd after
                // onAnimationCancel.
                AppScheduler.getScheduler().createWorker().schedule(() -> startFadeOutAnimator(), 880, TimeUnit.MILLISECONDS);
            }


            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled shake leaves the image invisible at translation 0.
                if (floatImage != null) {
                    floatImage.setAlpha(0);
                    floatImage.setTranslationX(0f);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            public final void startFadeOutAnimator() {
                if (fadeOutAnimator != null) {
                    fadeOutAnimator.start();
                }
            }
        });

    }

    public final void initHandler() {
        handler = new SafeHandler(msg -> handleHideMessage(msg));
    }

    // Message 0 slides the float image out after its delay
    public final boolean handleHideMessage(Message msg) {
        if (msg.what == 0) {
            if (slideOutSet != null) {
                // Starts the slide-out without the isShown and isRunning checks that
                // playHideAnimation makes.
                slideOutSet.start();
                return true;
            }
        }
        // Any other message code, or message 0 before the slide-out exists, returns false.
        return false;
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_status_feed_float_view, this);
        showGuide = AppStorage.getCommonPrefs().getBoolean("status_feed_float_guide", true);
        // Must run before the click listener and animator setup, since both use floatImage.
        findViews();
        initHandler();
        initClickListener();
        initAnimators();
    }

    public final void initClickListener() {
        floatImage.setOnClickListener(v -> StatusFeedFloatView.this.onFloatClick(v));
    }

    public final void findViews() {
        floatImage = findViewById(R.id.status_feed_float_image);
        isShown = true;
    }

    public final void onFloatClick(View v) {
        // The click is ignored whenever SingleClick.isSingleClick() reports true.
        if (SingleClick.isSingleClick()) {
            return;
        }
        if (showGuide) {
            // First click in guide mode opens the activity, saves that the guide was seen, stops
            // the shake for good and fades the image out.
            openFloatActivity();
            showGuide = false;
            AppStorage.getCommonPrefs().edit().putBoolean("status_feed_float_guide", false).apply();
            if (shakeAnimator != null) {
                shakeAnimator.cancel();
                // With the reference gone, the shake cannot restart unless initAnimators runs
                // again.
                shakeAnimator = null;
            }
            if (fadeOutAnimator != null) {
                fadeOutAnimator.start();
            } else {
                floatImage.setAlpha(0);
                floatImage.setTranslationX(0f);
            }


        } else {
            // On a shown image: open the activity, cancel the auto-hide and fade out, leaving
            // isShown true.
            if (isShown) {
                openFloatActivity();
                if (handler != null) {
                    handler.removeMessages(0);
                }
                if (fadeOutAnimator != null) {
                    fadeOutAnimator.start();
                } else {
                    floatImage.setAlpha(0);
                }
            } else {
                // On a hidden or hiding image: cancel a running slide-out, whose end listener
                // clears isShown, then slide back in unless a slide-in is already running.
                if (slideOutSet != null && slideOutSet.isRunning()) {
                    slideOutSet.cancel();
                }
                if (slideInSet != null && !slideInSet.isRunning()) {
                    slideInSet.start();
                }
            }
        }


    }

    public final void openFloatActivity() {
        // The config flag decides which of the two status activities opens.
        if (ConfigDataManager.getInstance().isStatusShowFb()) {
            ActivityStatusFloatFb.open(getContext());
        } else {
            ActivityStatusFloatWa.open(getContext());
        }
    }

    public void playFadeInAnimation() {
        // Fades in over 120 ms, or jumps to full alpha if the animator is missing, then schedules
        // the 3600 ms auto-hide. isShown is not changed.
        if (fadeInAnimator != null) {
            fadeInAnimator.start();
        } else if (floatImage != null) {
            floatImage.setAlpha(1);
        }

        if (handler != null) {
            handler.sendEmptyMessageDelayed(0, 3600);
        }
    }
}
