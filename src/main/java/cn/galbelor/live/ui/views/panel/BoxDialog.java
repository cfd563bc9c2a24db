/*
 * Base for bottom dialogs that show a gift-box result. startAnim pops clContainer in by scaling it
 * from 0.1 to 1 over 80 ms while fading it in over 40 ms, on one AnimatorSet built on first use
 * and reused afterwards. playWinBoxAnim loads an animated image into sdvBoxWin through Fresco and
 * makes it visible. Both views are public fields that this class never assigns, so they must be
 * set before these methods run.
 */
package cn.galbelor.live.ui.views.panel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import app.core.live.ui.anim.CubicBezierInterpolator;

public abstract class BoxDialog extends LiveBottomEnterDlg {

    private static final String BOX_WIN_ANI_URI = "http://activity.liveapp.example/live/uploads/295a374c-64ef-6873-fe27-f6689bc2415e.webp";

    public ConstraintLayout clContainer;
    public SimpleDraweeView sdvBoxWin;

    private AnimatorSet animatorSet;
    private ValueAnimator.AnimatorUpdateListener sizeUpdaterListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // If clContainer was never set, the update is skipped instead of throwing.
            if (clContainer == null) return;
            clContainer.setScaleX((float) animation.getAnimatedValue());
            clContainer.setScaleY((float) animation.getAnimatedValue());
        }
    };
    private ValueAnimator.AnimatorUpdateListener alphaUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (clContainer == null) return;
            clContainer.setAlpha((float) animation.getAnimatedValue());
        }
    };

    /**
     * play beautiful anim when user win a gift box.
     */
    public void playWinBoxAnim() {
        // Reusing the view's current controller through setOldController lets Fresco recycle it;
        // autoplay starts the animation as soon as the image loads.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(sdvBoxWin.getController())
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse(BOX_WIN_ANI_URI))
                .build();
        sdvBoxWin.setController(controller);
        sdvBoxWin.setVisibility(View.VISIBLE);
    }

    public void startAnim() {
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            // Both animators share the ease-in-out curve. At 40 ms the fade is done but the scale
            // is only about halfway, roughly 0.1 + 0.9 × 0.5 = 0.55.
            ValueAnimator sizeAnimator = ValueAnimator.ofFloat(0.1f, 1f);
            sizeAnimator.setInterpolator(new CubicBezierInterpolator(0.42f, 0f, 0.58f, 1f));
            sizeAnimator.setDuration(80);
            sizeAnimator.addUpdateListener(sizeUpdaterListener);
            ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1f);
            alphaAnimator.setInterpolator(new CubicBezierInterpolator(0.42f, 0f, 0.58f, 1f));
            alphaAnimator.setDuration(40);
            alphaAnimator.addUpdateListener(alphaUpdateListener);
            animatorSet.playTogether(sizeAnimator, alphaAnimator);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        // A set that is still running is not restarted, so calls during the 80 ms pop-in are
        // ignored; after it ends, a new call replays it from scale 0.1.
        if (!animatorSet.isStarted()) {
            animatorSet.start();
        }
    }
}
