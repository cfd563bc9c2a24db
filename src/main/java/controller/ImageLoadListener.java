package controller;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;

/**
 * A Fresco controller listener that reports the final image and a failed load under the app's
 * names; the other callbacks do nothing.
 */
public abstract class ImageLoadListener<INFO> extends BaseControllerListener<INFO> {

    public void onImageSet(String id, INFO imageInfo, Animatable animatable) {
    }

    public void onLoadFailed(String id, Throwable throwable) {
    }

    @Override
    public void onFinalImageSet(String id, INFO imageInfo, Animatable animatable) {
        onImageSet(id, imageInfo, animatable);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        onLoadFailed(id, throwable);
    }
}
