/*
 * Pull-to-refresh header that inflates a layout holding an animated WebP, loads it from the app's
 * assets through Fresco, and runs that animation only while a refresh is under way. Fresco hands
 * over the Animatable asynchronously through the controller listener, so the field stays null
 * until the image is decoded. Until then, state changes have no effect. After that, onStateChanged
 * stops the animation when the layout returns to None and starts it for every other state.
 */
package cn.galbelor.zuiyouLite.ui.user.member.widget;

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

import com.facebook.drawee.controller.BaseControllerListener;

import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import sg.selsavik.R;

public class MemberDetailRefreshHeader extends SimpleComponent implements RefreshHeader {

    /**
     * Written only by the Fresco listener once the final image is set; null before that or if the
     * image does not animate.
     */
    public Animatable loadingAnimation;

    public MemberDetailRefreshHeader(Context context) {
        this(context, null);
    }

    public MemberDetailRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberDetailRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        LayoutInflater.from(getContext()).inflate(R.layout.layout_member_detail_refresh_header, this);

        SimpleDraweeView sdvLoadingAnim = findViewById(R.id.refresh_header_anim);
        // The controller listener is the only route by which the animation handle reaches this
        // view; without it, onStateChanged would have nothing to start or stop.
        sdvLoadingAnim.setController(Fresco.newDraweeControllerBuilder().setUri(Uri.parse("asset:///loading_global_white_s.webp")).setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                // A non-animated result comes back with a null Animatable, so the field is left as
                // it was.
                if (animatable != null) {
                    loadingAnimation = animatable;
                }
            }
        }).build());
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        super.onInitialized(kernel, height, maxDragHeight);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Tells the refresh layout that this header ignores horizontal drag offsets.
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // The isRunning checks make repeated state changes idempotent. For example, moving from
        // pulling to refreshing does not restart a running animation, and a second None does not
        // stop an animation twice.
        if (RefreshState.None.equals(newState)) {
            if (null != loadingAnimation && loadingAnimation.isRunning()) {
                loadingAnimation.stop();
            }
        } else {
            if (null != loadingAnimation && !loadingAnimation.isRunning()) {
                loadingAnimation.start();
            }
        }
    }

}
