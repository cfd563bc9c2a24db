/*
 * Extends Fresco's SimpleDraweeView so every way of setting an image ends in setImageURI with a
 * URI string. A file path gets a file scheme, a resource id gets a res scheme, and an ImageSource
 * gives its URL or its resource URI. The static loadImage skips the view entirely: it fetches a
 * decoded bitmap from the image pipeline and reports either the bitmap or a failure message to an
 * ImageLoadCallback.
 */
package cn.galbelor.zuiyouLite.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import app.image3.ImageSource;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.facebook.imagepipeline.common.ResizeOptions;

/**
 * The app's network image view: a Fresco drawee that shows an ImageSource, a file path or a
 * bundled resource.
 */
public class WebImageView extends SimpleDraweeView {
    public WebImageView(Context context) {
        this(context, (AttributeSet)null);
    }

    /**
     * Does nothing without a callback. A null or empty URL fails at once with a fixed message.
     * Otherwise the pipeline is asked to decode the image resized to 256 by 256 pixels.
     */
    public static void loadImage(final Context context, final String url, final ImageLoadCallback imageLoadCallback) {
        if(imageLoadCallback != null) {
            if(url != null && url.length() != 0) {
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(new ResizeOptions(256, 256)).build();
                // The UI-thread immediate executor runs both results on the main thread, so the
                // callback can touch views directly.
                Fresco.getImagePipeline().fetchDecodedImage(request, context).subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        // This default is kept when the failure has no cause, or when the cause's
                        // message is empty.
                        String msg = "onFailureDownload";
                        Throwable exception = dataSource.getFailureCause();
                        if(exception != null && !TextUtils.isEmpty(exception.getMessage())) {
                            msg = exception.getMessage();
                        }

                        imageLoadCallback.onFailure(msg);
                    }

                    @Override
                    public void onNewResultImpl(@Nullable Bitmap bitmap) {
                        // Fresco's bitmap subscriber may pass a null bitmap. The bitmap it passes
                        // stays valid only during this call, so a callback that keeps it should
                        // copy it.
                        imageLoadCallback.onSuccess(bitmap);
                    }
                }, UiThreadImmediateExecutorService.getInstance());
            } else {
                imageLoadCallback.onFailure("url == null || url.length()==0");
            }
        }

    }

    public WebImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }

    public void setImagePath(String filePath) {
        this.setImageURI("file://" + filePath);
    }

    @Override
    public void setImageResource(int resId) {
        // Routes resources through Fresco as res URIs, so they load like any other image instead
        // of through ImageView.
        this.setImageURI("res:///" + resId);
    }

    @Override
    public void setImageURI(String uri) {
        super.setImageURI(uri);
    }

    /** Shows the source's URL, or its bundled resource when it has no URL; null clears the view. */
    public void setWebImage(ImageSource webImage) {
        String uri = null;
        if (webImage != null) {
            // A null or empty URL falls back to the source's resource URI.
            uri = TextUtils.isEmpty(webImage.getUrl()) ? webImage.buildResUri() : webImage.getUrl();
        }
        this.setImageURI(uri);
    }

    public interface ImageLoadCallback {
        void onFailure(String message);

        void onSuccess(Bitmap bitmap);
    }
}
