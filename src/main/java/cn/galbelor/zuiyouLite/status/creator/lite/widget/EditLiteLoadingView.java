/*
 * Plays an animated loading image that Fresco loads from an asset, and keeps the animation running
 * only while the view is visible. The Animatable arrives asynchronously through the controller
 * listener. show and hide therefore start or stop it only if it already exists, and the listener
 * starts it itself when the view was shown before loading finished.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.facebook.imagepipeline.image.ImageInfo;

import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.facebook.drawee.controller.BaseControllerListener;

import sg.selsavik.R;

public class EditLiteLoadingView extends LinearLayout {

    /**
     * Null until Fresco delivers an animated final image, which is why show and hide check it
     * before use.
     */
    public Animatable animatable;

    public EditLiteLoadingView(Context context) {
        super(context);
        initView();
    }

    public EditLiteLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_lite_loading_view, this);
        final SimpleDraweeView animView = findViewById(R.id.edit_loading_anim);

        animView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("asset:///loading_global_green.webp"))
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                        // A non-animated result carries no Animatable, so there is nothing to keep
                        // for show and hide.
                        if (anim == null) {
                            return;
                        }
                        animatable = anim;
                        // Covers show() having run before the image loaded, while animatable was
                        // still null and could not be started.
                        if (getVisibility() == VISIBLE) {
                            animatable.start();
                        }
                    }
                })
                .build()
        );
    }

    public void show() {
        setVisibility(VISIBLE);
        if (animatable != null) {
            animatable.start();
        }
    }

    public void hide() {
        setVisibility(GONE);
        if (animatable != null) {
            animatable.stop();
        }
    }
}
