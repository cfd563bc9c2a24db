package cn.galbelor.live.sticker.views;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import k.i.b0.a.a.e;
import k.i.b0.c.b;
import k.i.b0.c.c;
import k.i.e0.k.g_2;

public class WrapContentDraweeView extends SimpleDraweeView {

    public WrapContentDraweeView(Context context) {
        super(context);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resizes on intermediate images as well as the final one, so the view follows each stage of a
     * progressive load.
     */
    public final c<g_2> imageListener =
            new b<g_2>() {
                @Override
                public void onFinalImageSet(String id, @Nullable g_2 imageInfo, @Nullable Animatable anim) {
                    resizeToImage(imageInfo);
                }

                @Override
                public void onIntermediateImageSet(String id, @Nullable g_2 imageInfo) {
                    resizeToImage(imageInfo);
                }
            };

    @Override
    public void l(@NonNull Uri uri, @Nullable Object callerContext) {
        AbstractDraweeControllerBuilder controllerBuilder = (e) getControllerBuilder();
        controllerBuilder.A(imageListener);
        controllerBuilder.z(callerContext);
        AbstractDraweeControllerBuilder uriBuilder = ((e) controllerBuilder).a(uri);
        uriBuilder.D(getController());
        setController(((e) uriBuilder).build());
    }

    /**
     * Width becomes the image's pixel width and height follows from the aspect ratio. For example,
     * 300x150 gives a ratio of 2.0 and a view 300 wide. Null info leaves the size unchanged.
     */
    public void resizeToImage(@Nullable g_2 imageInfo) {
        if (imageInfo != null) {
            getLayoutParams().width = imageInfo.getWidth();
            getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
        }
    }

}
