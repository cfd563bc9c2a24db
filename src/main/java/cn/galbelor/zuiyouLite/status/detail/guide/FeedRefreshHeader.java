/*
 * A SmartRefreshLayout header that plays the same asset animation as the detail header and also
 * fades in a second view as the user pulls. Fresco supplies the Animatable asynchronously through
 * onFinalImageSet. Entering PullDownToRefresh resets the finished flag, shows the faded view and
 * starts the animation. onMoving then sets that view's alpha from the pull distance, and
 * onStartAnimator restarts the animation if it has stopped. onFinish stops the animation and sets
 * finished, so the retracting movement afterwards no longer changes the alpha.
 */
package cn.galbelor.zuiyouLite.status.detail.guide;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.imagepipeline.image.ImageInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.controller.BaseControllerListener;

import sg.selsavik.R;

public class FeedRefreshHeader extends SimpleComponent implements RefreshHeader {

    public FeedRefreshHeader(Context context) {
        this(context, null);
    }

    public FeedRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public Animatable animatable;
    /**
     * The view faded in by onMoving, and made visible again on each pull-down.
     */
    public View curView;
    /**
     * The latest state passed to onStateChanged; onMoving reads it to leave the alpha alone while
     * refreshing.
     */
    public RefreshState refreshState;
    /**
     * Set by onFinish and cleared on PullDownToRefresh; while it is set and the user is not
     * dragging, movement does not touch the alpha.
     */
    public boolean finished;

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_feed_status_refressh_header, this);
        SimpleDraweeView animView = findViewById(R.id.refresh_anim);
        curView = findViewById(R.id.refresh_cur);
        SimpleDraweeView headerImage = findViewById(R.id.refresh_anim);
        // The controller is attached to the refresh_anim view, and the callback keeps the
        // Animatable once decoding completes.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("asset:///loading_global_green.webp"))
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        if (animatable != null) {
                            FeedRefreshHeader.this.animatable = animatable;
                        }
                    }
                })
                .build();
        headerImage.setController(controller);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        // Passes false for this header in requestDefaultTranslationContentFor and skips the base
        // onInitialized.
        kernel.requestDefaultTranslationContentFor(this, false);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        if (animatable != null && !animatable.isRunning()) {
            animatable.start();
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (animatable != null && curView != null) {
            // The alpha is updated while the finger drags, or during programmatic movement before
            // a finish, but never in the Refreshing state.
            if (isDragging || (!animatable.isRunning() && !finished)) {
                if (refreshState != RefreshState.Refreshing) {
                    // Full opacity is reached at half the header height: with height 120 and
                    // offset 30 the alpha is 30 / 120 * 2 = 0.5, and from offset 60 on it stays at
                    // 1.
                    curView.setAlpha(Math.min(1F, offset * 1F / height * 2F));
                }
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        refreshState = newState;
        // Only PullDownToRefresh has an effect here; every other state is merely recorded in
        // refreshState.
        switch (newState) {
            case PullDownToRefresh:
                finished = false;
                if (curView != null) {
                    curView.setVisibility(VISIBLE);
                }
                if (animatable != null) {
                    animatable.start();
                }
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (animatable != null) {
            animatable.stop();
        }
        finished = true;
        // SmartRefreshLayout reads the return value as a delay in milliseconds before the header
        // closes, so 0 closes it at once.
        return 0;
    }

}
