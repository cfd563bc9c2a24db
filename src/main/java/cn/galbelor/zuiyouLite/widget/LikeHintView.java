/*
 * Runs an overlay that plays a looping like animation as a hint and hides itself when its
 * container is touched. initView inflates the layout, binds its views through ButterKnife,
 * configures the animation and installs the touch handler. startAnimation plays the animation and
 * posts ResumeEvent(2) on the event_resume channel, and a touch posts ResumeEvent(1) on the same
 * channel. A static flag caches whether the hint was shown, backed by stored preferences.
 */
package cn.galbelor.zuiyouLite.widget;


import livebus.LiveDataBus;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import app.messages.ResumeEvent;

import sg.selsavik.R;

public class LikeHintView extends LinearLayout {

    public static boolean hintShown;

    @BindView(R.id.double_like_animation)
    LottieAnimationExView mLikeAnimationView;

    @BindView(R.id.ll_like_hint_container)
    LinearLayout container;

    public LikeHintView(Context context) {
        this(context, null);
    }

    public LikeHintView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeHintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public static boolean isHintShown() {
        if (!hintShown) {
            // Loads the stored like_hint flag with a default of false. A failure leaves the flag
            // false, so the next call tries again.
            try {
                hintShown = MmkvBoolStore.INSTANCE.loadBooleanFromMMKV(AppStorage.getCommonPrefs(),"like_hint", false);
            } catch (Exception ignored) {

            }
        }
        return hintShown;
    }

    public int hintState = 0;

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_like_hint, this);
        ButterKnife.bind(this);
        mLikeAnimationView.setAnimation("like/hint/fullscreen_like.json");
        mLikeAnimationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Integer.MAX_VALUE repeats make the animation loop for as long as it plays.
        mLikeAnimationView.setRepeatCount(Integer.MAX_VALUE);
        setupTouchListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupTouchListener() {
        container.requestDisallowInterceptTouchEvent(true);
        container.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                setVisibility(GONE);
                sendResumeEvent();
            }
            // Returning true consumes every touch on the container, so the gesture never reaches
            // views beneath it. Only ACTION_DOWN hides the view.
            return true;
        });

    }

    public interface OnLikeHintShowListener {
    }

    public OnLikeHintShowListener getOnLikeHintShowListener() {
        return null;
    }


    public void sendResumeEvent() {
        LiveDataBus.getInstance().channel("event_resume").setValue(new ResumeEvent(1));
    }


    public LikeHintView startAnimation() {
        try {

            if (mLikeAnimationView != null) {

                mLikeAnimationView.playAnimation();
                LiveDataBus.getInstance().channel("event_resume").setValue(new ResumeEvent(2));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

}
