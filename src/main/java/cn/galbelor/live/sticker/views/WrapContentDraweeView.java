/*
 * Makes a Fresco drawee size itself to the image it loads. setImageURI attaches imageListener to
 * each new controller, and whenever an intermediate or final image arrives, resizeToImage sets the
 * view's width to the image's pixel width and sets an aspect ratio, so the view derives its height
 * from that ratio.
 */
package cn.galbelor.live.sticker.views;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class WrapContentDraweeView extends SimpleDraweeView {

    public WrapContentDraweeView(Context context) {
        super(context);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final ControllerListener<ImageInfo> imageListener =
            new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                    resizeToImage(imageInfo);
                }

                @Override
                public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                    resizeToImage(imageInfo);
                }
            };

    /**
     * Passing the current controller as the old controller lets Fresco reuse it instead of
     * allocating a new one on every URI change.
     */
    @Override
    public void setImageURI(Uri uri, @Nullable Object callerContext) {
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(imageListener)
                .setCallerContext(callerContext)
                .setUri(uri)
                .setOldController(getController())
                .build();
        setController(controller);
    }

    /**
     * The view must already have layout params, because they are modified in place. For example, a
     * 300×150 image gives a width of 300 and a ratio of 2.0, so the height works out to 150. A
     * null ImageInfo leaves the size unchanged.
     */
    public void resizeToImage(@Nullable ImageInfo imageInfo) {
        if (imageInfo != null) {
            getLayoutParams().width = imageInfo.getWidth();
            getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
        }
    }

}
