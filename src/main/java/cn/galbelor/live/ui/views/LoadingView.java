/*
 * Shows a 90 dp square animated WebP loading indicator from the app's assets, played automatically
 * by a Fresco controller. The constructor only runs initView; initAnimator builds a continuous
 * one-second rotation of the stored child and must run after initView, because the animator
 * targets the loadingView field.
 */
package cn.galbelor.live.ui.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import util.DensityUtils;

public class LoadingView extends FrameLayout {

    private View loadingView;
    private AnimatorSet animatorSet;

    public LoadingView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }


    private void initAnimator(){
        // Rotates from 0 to 360 degrees and restarts without end; the set's 1000 ms duration and
        // linear interpolator give one turn per second at constant speed.
        ObjectAnimator animator = ObjectAnimator.ofFloat(loadingView, "rotation", 0f, 360f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(animator);


    }

    private void initView(){
        SimpleDraweeView loadingView = new SimpleDraweeView(getContext());
        final Uri uri = Uri.parse("asset:///anim_loading.webp");

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();

        loadingView.setController(controller);
        // A fixed width and height are passed as layout params; with no gravity set, the child
        // sits at the frame's top-left.
        addView(loadingView, DensityUtils.dpToPx(90), DensityUtils.dpToPx(90));

        // Reads the drawee back through getChildAt(0), which matches only while it is the frame's
        // first child.
        this.loadingView = getChildAt(0);
    }
}
