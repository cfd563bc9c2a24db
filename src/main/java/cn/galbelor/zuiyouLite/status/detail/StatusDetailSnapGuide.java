package cn.galbelor.zuiyouLite.status.detail;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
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

import he.d_2;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

import com.facebook.drawee.controller.BaseControllerListener;

import zd.c_2;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Overlay guide that plays an animation, reveals its back and info views, and then hides itself.
 */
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

    /**
     * This is final because both constructors call it; a subclass override would run before the
     * subclass's own fields are set.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_status_detail_snap_guide, this);

        View back = findViewById(R.id.status_detail_snap_guide_back);
        View info = findViewById(R.id.status_detail_snap_guide_info);

        SimpleDraweeView view = findViewById(R.id.status_detail_snap_guide_img);
        // animated guide bundled as an app resource
        Uri imgUri = Uri.parse("android.resource://" + getContext().getPackageName() + "/2131558400");
        ((c_2) view).setController(((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                .a(imgUri)
                .z(true))
                .B(new BaseControllerListener<ImageInfo>() {
                    // Only animations of type he.b_2 get the listener. Any other type plays
                    // without ever revealing back and info or hiding the guide.
                    @Override
                    public void d(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                        if (!(anim instanceof he.b_2)) {
                            return;
                        }
                        he.b_2 avd = (he.b_2) anim;
                        avd.e(new d_2() {
                            @Override
                            public void a(@NonNull Drawable drawable) {
                            }

                            @Override
                            public void b(@NonNull Drawable drawable) {
                                // back and info stay as the layout leaves them until this callback
                                // runs.
                                back.setVisibility(View.VISIBLE);
                                info.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void c(@NonNull Drawable drawable) {
                                // Hides the whole guide when c fires, without going through
                                // hide().
                                setVisibility(View.GONE);
                            }

                            @Override
                            public void d(@NonNull Drawable drawable, int i) {
                            }
                        });
                    }
                })
                .build());
    }

    /**
     * Always returns true.
     */
    public boolean show() {
        setVisibility(VISIBLE);
        return true;
    }
}
