/*
 * Overlay view that plays an animated guide image with Fresco and hides itself when the animation
 * ends. Both constructors run initView, which inflates the layout and attaches a controller. When
 * Fresco delivers an animated drawable, its start reveals the back and info views and its stop
 * sets the whole view to GONE. show and hide only switch visibility, and show always returns true.
 */
package cn.galbelor.zuiyouLite.status.detail;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sg.selsavik.R;

import com.facebook.imagepipeline.image.ImageInfo;

import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;


import com.facebook.drawee.controller.BaseControllerListener;

import com.facebook.drawee.backends.pipeline.Fresco;

public class StatusDetailSnapGuide extends FrameLayout {

    public StatusDetailSnapGuide(@NonNull Context context) {
        super(context);
        initView();
    }

    public StatusDetailSnapGuide(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public final void initView() {
        // Inflating with this view as the root attaches the layout's children directly under the
        // FrameLayout, which the findViewById calls below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_status_detail_snap_guide, this);

        // back and info are captured by the animation listener, so they are made visible only when
        // the animation starts, not here.
        View back = findViewById(R.id.status_detail_snap_guide_back);
        View info = findViewById(R.id.status_detail_snap_guide_info);

        SimpleDraweeView view = findViewById(R.id.status_detail_snap_guide_img);
        // animated guide bundled as an app resource
        Uri imgUri = Uri.parse("android.resource://" + getContext().getPackageName() + "/2131558400");
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(imgUri)
                .setAutoPlayAnimations(true)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    // Only animated drawables get the listener. Any other type plays
                    // without ever revealing back and info or hiding the guide.
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                        if (!(anim instanceof AnimatedDrawable2)) {
                            return;
                        }
                        AnimatedDrawable2 avd = (AnimatedDrawable2) anim;
                        avd.setAnimationListener(new BaseAnimationListener() {
                            @Override
                            public void onAnimationStart(AnimatedDrawable2 drawable) {
                                back.setVisibility(View.VISIBLE);
                                info.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationStop(AnimatedDrawable2 drawable) {
                                // Hides the whole guide when the animation stops, without going through
                                // hide().
                                setVisibility(View.GONE);
                            }
                        });
                    }
                })
                .build());
    }

    public boolean show() {
        setVisibility(VISIBLE);
        // The result is true in every case, so a caller checking it always sees success.
        return true;
    }
}
