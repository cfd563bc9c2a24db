/*
 * A banner that announces a big gift: it slides in from the right edge of the screen to the
 * horizontal centre, stays, then slides off to the left. show fills the avatar, name and gift
 * text, then startAni measures the view, runs enterAnimator and schedules startExitAction on
 * TaskTimer. That action calls startExitAni, which runs exitAnimator from the view's current x.
 * The two update listeners hold start and end positions that are written just before each animator
 * starts. After release the animators are null, and show and startExitAni return early.
 */
package cn.galbelor.live.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galbelor.live.R;
import cn.galbelor.live.controller.long_connection.actions.GiftAction;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import util.DensityUtils;
import app.core.live.ui.anim.CubicBezierInterpolator;
import util.StringUtils;
import sdk.base.live.util.TaskTimer;
import lib.core.live.util.ViewHelper;

public class ViewLiveBigGiftBullet extends FrameLayout {
    private SimpleDraweeView avatarImage;
    private View rootView;
    private TextView tvName;
    private TextView tvContent;

    private SimpleDraweeView sdvEffect;

    private ValueAnimator enterAnimator;
    private ValueAnimator exitAnimator;

    /**
     * These listeners are reused for every show; only their startX and endX fields change between
     * runs.
     */
    private EnterAnimatorUpdateListener enterAniUpdateListener = new EnterAnimatorUpdateListener();
    private ExitAnimatorUpdateListener exitAniUpdateListener = new ExitAnimatorUpdateListener();
    private TaskTimer.Action startExitAction = new TaskTimer.Action() {
        @Override
        public void runImp() {
            startExitAni();
        }
    };

    public ViewLiveBigGiftBullet(@NonNull Context context) {
        this(context, null);
    }

    public ViewLiveBigGiftBullet(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewLiveBigGiftBullet(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initAnimation() {
        enterAnimator = ValueAnimator.ofFloat(0f, 1f);
        enterAnimator.setDuration(400);
        // Both animators use the common ease-in-out cubic curve over 400 ms, so their animated
        // value is an eased fraction from 0 to 1.
        enterAnimator.setInterpolator(new CubicBezierInterpolator(0.42f, 0f, 0.58f, 1f));
        enterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view becomes visible only when the entry starts, and the effect animation is
                // reloaded on every entry.
                ViewLiveBigGiftBullet.this.setVisibility(VISIBLE);
                loadEffect();
            }
        });

        exitAnimator = ValueAnimator.ofFloat(0f, 1f);
        exitAnimator.setDuration(400);
        exitAnimator.setInterpolator(new CubicBezierInterpolator(0.42f, 0f, 0.58f, 1f));
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd when an animator is cancelled, so cancelling
                // the exit hides the view too. startAni cancels the exit before starting the
                // entry, whose start listener then shows the view again.
                ViewLiveBigGiftBullet.this.setVisibility(GONE);
            }
        });

        enterAnimator.addUpdateListener(enterAniUpdateListener);
        exitAnimator.addUpdateListener(exitAniUpdateListener);
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_live_big_gift_bullet, this).findViewById(R.id.root_view);
        avatarImage = rootView.findViewById(R.id.avatar_image);
        tvName = rootView.findViewById(R.id.tv_name);
        tvContent = rootView.findViewById(R.id.tv_content);
        sdvEffect = rootView.findViewById(R.id.sdv_effect);

        // The banner stays hidden until the first show.
        this.setVisibility(GONE);
        initAnimation();
    }

    private void startAni(long delay) {
        // A running exit is stopped first so two update listeners do not both move the view.
        if (exitAnimator != null)
            exitAnimator.cancel();
        // The view is measured here because getMeasuredWidth must be valid before layout for the
        // centring below.
        ViewHelper.measureView(this);
        int screenWidth = DensityUtils.getScreenWidth();

        int startX = screenWidth;
        // With a 1080 px screen and a 600 px banner, entry runs from x 1080, just off the right
        // edge, to x 240, which centres it.
        int endX = (screenWidth - this.getMeasuredWidth()) / 2;

        enterAniUpdateListener.startX = startX;
        enterAniUpdateListener.endX = endX;
        enterAnimator.start();

        // delay is in seconds. For delay 5, the exit is posted after (5 - 1) * 1000 - 200 = 3800
        // ms, and the 400 ms exit ends at 4200 ms.
        TaskTimer.postDelayed((delay - 1) * 1000 - 200, startExitAction);
    }

    private void startExitAni() {
        if (enterAnimator == null) return;
        // The exit starts from getX(), so a banner cut off mid-entry slides out from wherever it
        // stopped.
        enterAnimator.cancel();
        float startX = this.getX();
        // An x of minus the width puts the banner's right edge on the parent's left edge.
        float endX = -this.getMeasuredWidth();

        exitAniUpdateListener.startX = startX;
        exitAniUpdateListener.endX = endX;
        exitAnimator.start();
    }

    public void clear() {
        this.setVisibility(GONE);
        if (enterAnimator != null) enterAnimator.cancel();
        if (exitAnimator != null) exitAnimator.cancel();
    }

    public void loadEffect() {
        String url = "http://activity.media.example/live/uploads/1757ddfa-b6d8-1131-4d14-f81bd71bc273.webp";
        // Passing the old controller lets Fresco reuse it. Autoplay makes the animated image start
        // as soon as it is decoded.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setOldController(sdvEffect.getController());
        builder.setAutoPlayAnimations(true);
        DraweeController controller = builder.setUri(Uri.parse(url)).build();
        sdvEffect.setController(controller);
    }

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
        // The scheduled exit action is released and dropped with the animators.
        if (startExitAction != null) {
            startExitAction.release();
            startExitAction = null;
        }
    }

    public void show(GiftAction giftAction, int delay) {
        if (enterAnimator == null) return;
        // With no gift or no user, the previous text and avatar stay, but the animation still
        // runs.
        if (giftAction != null && giftAction.user != null) {
            avatarImage.setVisibility(VISIBLE);
            avatarImage.setImageURI(giftAction.user.getAvatar());

            String name = giftAction.user.name;
            // A name longer than 22 in StringUtils display length is cut to 20 and given an
            // ellipsis; a 25-unit name shows its first 20 units and then "...".
            if (StringUtils.displayLength(name) > 22) {
                name = StringUtils.cut(name, 20) + "...";
            }
            tvName.setText(name);


            tvContent.setText(String.format(getResources().getString(R.string.live_give_a_big_gift), giftAction.giftName));
        }

        startAni(delay);
    }

    public class EnterAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private float startX;
        private float endX;

        private EnterAnimatorUpdateListener() {
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float fraction = (float) animation.getAnimatedValue();
            // The x position is interpolated linearly between the stored endpoints using the eased
            // fraction.
            float currentValue = startX + fraction * (endX - startX);
            ViewLiveBigGiftBullet.this.setX(currentValue);

            // Opacity climbs 1.66 times faster than the movement and is capped at 1. Fraction 0.3
            // gives alpha 0.498, and the banner is fully opaque from about fraction 0.6.
            float alpha = fraction * 1.66f;
            alpha = alpha > 1f ? 1f : alpha;
            ViewLiveBigGiftBullet.this.setAlpha(alpha);
        }
    }

    public class ExitAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private float startX;
        private float endX;

        private ExitAnimatorUpdateListener() {
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float fraction = (float) animation.getAnimatedValue();
            float currentValue = startX + fraction * (endX - startX);
            ViewLiveBigGiftBullet.this.setX(currentValue);
            // Opacity falls linearly as the banner moves left, so at fraction 0.5 it is half
            // transparent.
            ViewLiveBigGiftBullet.this.setAlpha(1 - fraction);
        }
    }
}
