/*
 * Inflates its layout into itself and points the layout's drawee at a bundled animated asset
 * through Fresco. The controller listener stores the Animatable once the final image is set. The
 * refresh layout then reports each state change, and onStateChanged starts the stored animation
 * for any state other than None and stops it on None. Until the image has loaded, the field is
 * null and state changes are ignored, so a pull made before then shows no motion.
 */
package cn.galbelor.zuiyouLite.widget.animators;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import cn.galbelor.zuiyouLite.databinding.LayoutCommonRefreshHeaderBinding;

/**
 * The pull-to-refresh header of the lists: a looping loading animation that runs while the list
 * is pulled or refreshing and stops when it settles.
 */
public class CommonRefreshHeader extends SimpleComponent implements RefreshHeader {
    public LayoutCommonRefreshHeaderBinding binding;
    public Animatable animatable;

    public CommonRefreshHeader(Context context) {
        this(context, null);
    }

    public CommonRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true attaches the inflated root to this header, so it becomes the header's
        // child.
        binding = LayoutCommonRefreshHeaderBinding.inflate(LayoutInflater.from(context), this, true);
        binding.refreshHeaderAnim.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("asset:///loading_global_green.webp"))
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                        // anim is null when the loaded image is not animated. In that case every
                        // later state change returns early.
                        animatable = anim;
                    }
                })
                .build());
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (animatable == null) {
            return;
        }
        if (RefreshState.None.equals(newState)) {
            animatable.stop();
        } else if (!animatable.isRunning()) {
            animatable.start();
        }
    }
}
