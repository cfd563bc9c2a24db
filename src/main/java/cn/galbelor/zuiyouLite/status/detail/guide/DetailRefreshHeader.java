/*
 * A SmartRefreshLayout header that plays an animated WebP from the app assets through Fresco while
 * a refresh gesture is under way. The Animatable arrives asynchronously in the controller's
 * onFinalImageSet callback, and until it does, state changes have no visible effect.
 * onStateChanged is the only driver: any state other than None starts the animation and None stops
 * it. Release and move callbacks do nothing, and horizontal drag is disabled.
 */
package cn.galbelor.zuiyouLite.status.detail.guide;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;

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

public class DetailRefreshHeader extends SimpleComponent implements RefreshHeader {

    public DetailRefreshHeader(Context context) {
        // Both shorter constructors chain to the three-argument one, so initView runs exactly once
        // per instance.
        this(context, null);
    }

    public DetailRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public SimpleDraweeView animView;
    /**
     * Null until Fresco has decoded the animated image, and it is never reset afterwards.
     */
    public Animatable animatable;

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_refresh_header, this);
        animView = findViewById(R.id.refresh_anim);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("asset:///loading_global_green.webp"))
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        // A non-animated result delivers null here, and the previously stored
                        // Animatable is then kept.
                        if (animatable != null) {
                            DetailRefreshHeader.this.animatable = animatable;
                        }
                    }
                })
                .build();
        animView.setController(controller);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        // Only delegates, so the base component's default setup with the kernel applies.
        super.onInitialized(kernel, height, maxDragHeight);
    }

    /**
     * Release causes no extra work; the animation is started and stopped only from onStateChanged.
     */
    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // The isRunning checks keep repeated state changes, such as PullDownToRefresh followed by
        // Refreshing, from restarting an animation that is already playing.
        if (RefreshState.None.equals(newState)) {
            if (animatable != null && animatable.isRunning()) {
                animatable.stop();
            }
        } else {
            if (animatable != null && !animatable.isRunning()) {
                animatable.start();
            }
        }
    }

}
