/*
 * Inflates a footer layout for a refresh component, loads an animated image asset into its
 * SimpleDraweeView, and shows a loading label and a fixed info text. The animation handle arrives
 * asynchronously in the controller listener. onStateChanged then starts it for any state other
 * than None and stops it on None. setNoMoreData swaps what is visible: the loading container while
 * more data may come, or the info text once there is none.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resource.StringResources;

import com.facebook.imagepipeline.image.ImageInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import javax.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import sg.selsavik.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;

public class ZYClassicFooter extends SimpleComponent implements RefreshFooter {

    public SimpleDraweeView animView;
    public TextView loadingView;
    public TextView infoView;
    public LinearLayout container;
    public Animatable animation;

    /**
     * Resolved once, when the class is first initialized, and shared by every instance.
     */
    public static final String infoText = StringResources.getString(R.string.zyclassicfooter_1001);

    public ZYClassicFooter(Context context) {
        this(context, null);
    }

    public ZYClassicFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZYClassicFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_refresh_footer, this);
        animView = findViewById(R.id.refresh_footer_anim);
        infoView = findViewById(R.id.refresh_footer_info);
        loadingView = findViewById(R.id.refresh_loading_info);
        container = findViewById(R.id.refresh_footer_container);

        // Autoplay is not enabled, so the animation runs only when onStateChanged starts it.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("asset:///loading_global_green.webp"))
                .setControllerListener(new BaseControllerListener<ImageInfo>() {

                    @Override
                    public void onFinalImageSet(
                            String id,
                            @Nullable ImageInfo imageInfo,
                            @Nullable Animatable anim) {
                        // The Animatable is only known once the asset has loaded. Until then it is
                        // null, and onStateChanged() leaves playback alone.
                        if (anim != null) {
                            animation = anim;
                        }
                    }
                })
                .build();
        animView.setController(controller);
        loadingView.setText(R.string.loading);
        infoView.setText(infoText);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // The isRunning checks keep repeated states from restarting or re-stopping the animation.
        // While the asset is still loading, animation is null, so a state entered before the load
        // ends never starts it.
        if (RefreshState.None.equals(newState)) {
            if (animation != null && animation.isRunning()) {
                animation.stop();
            }
        } else {
            if (animation != null && !animation.isRunning()) {
                animation.start();
            }
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        super.onInitialized(kernel, height, maxDragHeight);
    }

    /**
     * Visibility is set on every call, even when unchanged, and true is always returned.
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (container != null) {
            container.setVisibility(noMoreData ? GONE : VISIBLE);
        }
        if (infoView != null) {
            infoView.setVisibility(noMoreData ? VISIBLE : GONE);
        }
        return true;
    }

}
