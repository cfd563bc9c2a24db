/*
 * A two-sided PK score bar: the left segment holds our coins and the right holds the opponent's,
 * split at a divider whose x is set by each side's share of coins. enterProgress must run first.
 * It lays the bar out, slides both segments in with a 300 ms fade, and sets pkActive when done;
 * animatePush does nothing until then. Each later push grows or shrinks the left segment toward
 * the new divider while an animated sprite follows the boundary, then plays a one-shot flash on
 * the side that gained. reset cancels the animators and clears the shared coin and state fields so
 * enterProgress can run again.
 */
package cn.galbelor.live.room.scene.pk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

import app.core.live.ui.anim.CubicBezierInterpolator;
import cn.galbelor.live.utils.LogUtils;
import util.DensityUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.drawee.controller.AbstractDraweeController;

public class PkProgressBar extends FrameLayout {
    public int width;
    public int rightPadding;
    public int sidePadding;
    /**
     * Smallest width in pixels each side keeps, even at zero coins, so the divider never reaches a
     * screen edge.
     */
    public int minSegment;

    public SimpleDraweeView animBar;
    public boolean animating;
    /**
     * Pixels the divider travels in the current push, and the left width it starts from. Both are
     * captured per push and read by the animator listeners.
     */
    public int pushDistance;
    public int coinDelta;
    public int startLeftWidth;
    public ValueAnimator pushAnimator;
    public TextView leftCoinView;
    public TextView rightCoinView;
    /**
     * Last scores shown. They are used to skip repeated updates and to find which side gained.
     */
    public int lastMyCoin;
    public int lastOtherCoin;
    public View leftLayout;
    public View rightLayout;
    public View tempDivider;
    public ValueAnimator enterAnimator;
    public boolean entering;
    public SimpleDraweeView leftFlashView;
    public SimpleDraweeView rightFlashView;
    public boolean pkActive;
    public int requestIndex;
    public boolean pending;
    /**
     * Applied to the flash animations only. For an animated WebP it wraps the backend so it
     * reports one loop, making each flash play once instead of repeating.
     */
    public BaseControllerListener<ImageInfo> imageListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            if (animatable instanceof com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
                com.facebook.fresco.animation.drawable.AnimatedDrawable2 webp = (com.facebook.fresco.animation.drawable.AnimatedDrawable2) animatable;
                webp.setAnimationBackend(new RepeatCountPostprocessor(webp.getAnimationBackend(), 1));
            }
        }
    };

    public PkProgressBar(@NonNull Context context) {
        this(context, null);
    }

    public PkProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All positions are computed against the full screen width, not the view's measured width.
        width = DensityUtils.getScreenWidth();
        sidePadding = DensityUtils.dp2px(0);
        rightPadding = DensityUtils.dp2px(0);
        minSegment = DensityUtils.dp2px(56);
        DensityUtils.dp2px(56);
        DensityUtils.dp2px(56);
        animating = false;
        initViews(context);
    }

    public final void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_live_pk_progress_bar, this, true);
        animBar = view.findViewById(R.id.anim_bar);
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setOldController(animBar.getController());
        builder.setAutoPlayAnimations(true);
        // The boundary sprite is an auto-playing WebP from the app assets. Its existing controller
        // is passed as the old controller so it can be reused.
        AbstractDraweeController controller = builder.setUri(Uri.parse("asset:///pk_bar.webp")).build();
        animBar.setController(controller);
        animBar.setVisibility(VISIBLE);

        leftCoinView = view.findViewById(R.id.left_coin);
        rightCoinView = view.findViewById(R.id.right_coin);
        leftLayout = view.findViewById(R.id.left_layout);
        rightLayout = view.findViewById(R.id.right_layout);

        leftFlashView = view.findViewById(R.id.sdv_left_flash);
        rightFlashView = view.findViewById(R.id.sdv_right_flash);
        tempDivider = view.findViewById(R.id.temp_divider);

    }

    /**
     * Returns the divider x in pixels and also moves tempDivider there. Example with width 1080,
     * sidePadding 0 and minSegment 168: 300 vs 100 gives 1080*300/400 = 810. 1 vs 999 gives 1,
     * which is clamped up to 168. 0 vs 0 gives 540.
     */
    public final int layoutDivider(float leftCount, float rightCount) {
        int centerX;
        int centerWidth = width - (sidePadding * 2);
        // A side with zero coins puts the divider at that side's minimum. The proportional formula
        // would otherwise give 0 or the full width.
        if (leftCount == 0 && rightCount == 0) {
            centerX = width / 2;
        } else if (leftCount == 0) {
            centerX = minSegment;
        } else if (rightCount == 0) {
            centerX = width - minSegment;
        } else {
            centerX = (int) (centerWidth * leftCount / (leftCount + rightCount) + sidePadding);
            if (centerX < minSegment) {
                centerX = minSegment;
            }
            if (centerX > width - minSegment) {
                centerX = width - minSegment;
            }
        }
        tempDivider.setX(centerX);
        return centerX;
    }

    /**
     * isSelfPush is not read; the flash side comes from coinDelta instead. index is only compared
     * with requestIndex while pending is set.
     */
    public void animatePush(int mycoin, int otherCoin, boolean isSelfPush, int index) {
        LogUtils.log("progressbar", "mycoin=" + mycoin + " otherCoin=" + otherCoin);
        // Pushes before the entrance ends, or while it runs, are dropped. Because lastMyCoin and
        // lastOtherCoin are not updated then, the next push starts from the entrance scores.
        if (!pkActive) {
            return;
        }
        if (entering){
            return;
        }
        if (mycoin == lastMyCoin && otherCoin == lastOtherCoin) {
            return;
        }
        if (pending && requestIndex == index){
            return;
        }
        // One animator is made lazily and reused for every push. Its listeners are replaced each
        // time, so every closure sees only the current push's values.
        if (pushAnimator == null) {
            pushAnimator = ValueAnimator.ofFloat(0, 1).setDuration(300);
            pushAnimator.setInterpolator(new CubicBezierInterpolator(0.93f, 0, 1, 1));
        }
        // end() runs the previous push's end listener at once, putting its final width into the
        // layout params before startLeftWidth is read below.
        if (animating) {
            pushAnimator.end();
        }

        leftCoinView.setText(String.valueOf(mycoin));
        rightCoinView.setText(String.valueOf(otherCoin));


        // Only our own coin change decides the flash side. 100→150 gives 50 and flashes left. If
        // only the opponent's coins rise, the result is 0 and the right side flashes.
        coinDelta = mycoin - lastMyCoin;

        int dividerX = layoutDivider(mycoin, otherCoin);


        ViewGroup.LayoutParams params = leftLayout.getLayoutParams();
        startLeftWidth = params.width;
        // Example: left width 540 and new divider 810 give 270, so the width grows by 270*value
        // each frame. A negative value shrinks the left segment.
        pushDistance = dividerX - startLeftWidth - sidePadding;
        pushAnimator.removeAllUpdateListeners();
        pushAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (entering){
                    return;
                }
                if (pushDistance == 0) {
                    return;
                }
                if (leftLayout==null){
                    return;
                }
                float value = (float) animation.getAnimatedValue();
                // params is the layout's own LayoutParams object, changed in place and set again
                // so the change is laid out.
                params.width = startLeftWidth + (int) (pushDistance * value);
                leftLayout.setLayoutParams(params);


                // The sprite is kept 50 dp left of the moving boundary. The end listener instead
                // centres it using half its measured width.
                animBar.setX(startLeftWidth + sidePadding+value*pushDistance - DensityUtils.dp2px(50));
            }
        });
        pushAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears this animator's listeners, including this one, so they do not pile up on
                // the shared animator across pushes.
                animation.removeAllListeners();
                animating = false;

                // Snaps to the exact target, since the last frame's int cast may fall short.
                params.width = startLeftWidth + pushDistance;
                leftLayout.setLayoutParams(params);

                leftLayout.setX(sidePadding);
                rightLayout.setRight(width - rightPadding);
                animBar.setX(params.width + sidePadding - animBar.getWidth() / 2);

                // Passes the divider captured by this push, so the flash lines up with the new
                // boundary.
                applyPushing(dividerX, coinDelta > 0 ? true : false);
            }
        });
        pushAnimator.start();
        // Saved right after start(), not in the end listener, so a repeated call with the same
        // scores is skipped while the animation is still running.
        lastMyCoin = mycoin;
        lastOtherCoin = otherCoin;
    }

    /**
     * enterAnimator is cancelled before the flags are cleared. Its end listener, which runs on
     * cancel, sets pkActive to true, and the assignment below overrides that.
     */
    public void reset() {
        if (enterAnimator != null) {
            enterAnimator.cancel();
        }
        pkActive = false;
        pending = false;
        entering = false;
        lastMyCoin = 0;
        lastOtherCoin = 0;
        requestIndex = 0;
        if (pushAnimator != null) {
            pushAnimator.cancel();
        }
    }

    /**
     * Ignored once the bar is active, so reset() must be called before a new entrance.
     */
    public void enterProgress(int mycoin, int otherCoin) {
        if (pkActive) {
            return;
        }
        LogUtils.log("progressbar", "enter: from=" + mycoin + " target=" + otherCoin);
        requestIndex = 0;
        pending = false;

        entering = true;
        setVisibility(VISIBLE);
        leftCoinView.setText(String.valueOf(mycoin));
        rightCoinView.setText(String.valueOf(otherCoin));

        int dividerX = layoutDivider(mycoin, otherCoin);

        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) leftLayout.getLayoutParams();
        // The left segment gets its final width at once; the animation below only slides it into
        // place.
        params.width = dividerX - sidePadding;
        leftLayout.setLayoutParams(params);

        if (enterAnimator == null) {
            enterAnimator = ValueAnimator.ofFloat(0, 1).setDuration(300);
            enterAnimator.setInterpolator(new CubicBezierInterpolator(0.8f, 0, 1, 1));
        }
        enterAnimator.removeAllUpdateListeners();
        enterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (leftLayout==null){
                    return;
                }
                float scale = (float) animation.getAnimatedValue();
                // At scale 0 the left segment sits a full width off the left edge and the right
                // segment starts at the screen's right edge. At scale 1 they meet at dividerX,
                // while the whole bar fades in.
                leftLayout.setX(dividerX * scale - params.width);
                rightLayout.setX(width - (width - dividerX) * scale);

                PkProgressBar.this.setAlpha(scale);
            }
        });
        enterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeAllListeners();
                entering = false;
                // pkActive is set only here, so pushes can begin only after the entrance finishes.
                pkActive = true;
                if (animBar==null){
                    return;
                }
                animBar.setX(dividerX-DensityUtils.dp2px(50));
                //展示
                animBar.setVisibility(VISIBLE);
                leftLayout.setX(sidePadding);
                rightLayout.setX(dividerX);
            }
        });
        enterAnimator.start();

        lastMyCoin = mycoin;
        lastOtherCoin = otherCoin;
    }

    /**
     * Each call builds a new controller, so the flash WebP starts again from its first frame.
     * imageListener limits it to one loop.
     */
    public final void applyPushing(float dividerX, boolean isSelfPush) {
        if (isSelfPush) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) leftFlashView.getLayoutParams();
            // The left flash's right edge is placed on the divider; the right flash's left edge is
            // placed on it below.
            layoutParams.leftMargin = (int) dividerX - layoutParams.width;
            leftFlashView.setLayoutParams(layoutParams);

            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setAutoPlayAnimations(true);
            builder.setControllerListener(imageListener);
            AbstractDraweeController controller = builder.setUri(Uri.parse("asset:///pk_pushing_left.webp")).build();
            leftFlashView.setController(controller);
            leftFlashView.setVisibility(VISIBLE);
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rightFlashView.getLayoutParams();
            layoutParams.leftMargin = (int) dividerX;
            rightFlashView.setLayoutParams(layoutParams);

            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setAutoPlayAnimations(true);
            builder.setControllerListener(imageListener);
            AbstractDraweeController controller = builder.setUri(Uri.parse("asset:///pk_pushing_right.webp")).build();
            rightFlashView.setController(controller);
            rightFlashView.setVisibility(VISIBLE);
        }
    }

    // Wraps an animation backend and reports a fixed loop count.
    public class RepeatCountPostprocessor extends com.facebook.fresco.animation.backend.AnimationBackendDelegate<com.facebook.fresco.animation.backend.AnimationBackend> {
        public int repeatCount;

        public RepeatCountPostprocessor(@Nullable com.facebook.fresco.animation.backend.AnimationBackend backend, int repeatCount) {
            super(backend);
            this.repeatCount = repeatCount;
        }

        @Override
        public int getLoopCount() {
            // Replaces the wrapped backend's own loop count with the fixed value given at
            // construction.
            return repeatCount;
        }

    }
}
