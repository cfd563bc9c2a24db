/*
 * A pull-up load-more footer for a SmartRefreshLayout list. While more items load it shows an
 * animated image and a loading label, and once no more data remains it swaps that block for an
 * end-of-content label. Construction inflates the layout and starts a Fresco load of an animated
 * WebP asset. The Animatable handed back when that image is set is stored, and refresh state
 * changes then start or stop it. Until the load finishes, state changes leave the animation
 * untouched.
 */
package cn.galbelor.zuiyouLite.status.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.imagepipeline.image.ImageInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import javax.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.controller.BaseControllerListener;

import sg.selsavik.R;

public class StatusFeedFooter extends SimpleComponent implements RefreshFooter {
    public SimpleDraweeView animView;
    public TextView footerInfo;
    public TextView loadingInfo;
    public LinearLayout footerContainer;
    /**
     * Stays null until Fresco delivers the decoded animated image, so every use checks for null
     * first.
     */
    public Animatable animatable;

    public StatusFeedFooter(Context context) {
        this(context, null);
    }

    public StatusFeedFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so each footer inflates its views and begins the image load once.
     */
    public StatusFeedFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public boolean setNoMoreData(boolean isContentEnd) {
        if (footerContainer != null) {
            footerContainer.setVisibility(isContentEnd ? GONE : VISIBLE);
        }
        if (footerInfo != null) {
            footerInfo.setVisibility(isContentEnd ? VISIBLE : GONE);
        }
        return true;
    }

    public String getWebpImageInAsset() {
        return "asset:///loading_global_green.webp";
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int width, int extendHeight) {
        super.onInitialized(kernel, width, extendHeight);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Any state other than None keeps the animation running; the isRunning checks keep it from
        // being started or stopped a second time.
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

    public void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_refresh_footer, this);
    }

    public void initViews() {
        // Inflation must come first, because the findViewById calls below search the views it
        // attaches to this component.
        inflateLayout();
        animView = findViewById(R.id.refresh_footer_anim);
        footerInfo = findViewById(R.id.refresh_footer_info);
        loadingInfo = findViewById(R.id.refresh_loading_info);
        footerContainer = findViewById(R.id.refresh_footer_container);
        DraweeController animDraweeController = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(getWebpImageInAsset()))
                .setControllerListener(new BaseControllerListener<ImageInfo>() {

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        if (animatable != null) {
                            // Only a non-null Animatable is kept; a still image leaves the
                            // previous value in place.
                            StatusFeedFooter.this.animatable = animatable;
                        }
                    }
                }).build();
        animView.setController(animDraweeController);
        loadingInfo.setText(R.string.loading);
        footerInfo.setText("- Konten habis -");
    }
}
