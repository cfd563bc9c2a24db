/*
 * Fills the frame with a SubsamplingScaleImageView and layers other views over it. setImageUri may
 * add a thumbnail view from the loader, then starts a load keyed by this view's hashCode. The
 * loader's callbacks add and remove the progress indicator, drop the thumbnail and give the cached
 * file to the image view, and detaching cancels the load under the same key. The scale type is
 * read when the thumbnail is made, and the indicator and optimizeDisplay are read when callbacks
 * fire, so set them before setImageUri.
 */
package cn.galbelor.zuiyouLite.widget.bigImage;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

import app.image2.BigImageCallback;

/**
 * Host of a big image: an ImageLoader puts the thumbnail it creates into this view while the full
 * image loads.
 */
public class BigImageView extends FrameLayout {

    /**
     * Each view makes its own loader from its context; load and cancel both go through it.
     */
    private final ImageLoader imageLoader = FrescoImageLoader.create(getContext());
    private final SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(getContext());
    private BigImageCallback progressIndicator;
    private View indicatorView;
    private View thumbnailView;
    private int initScaleType;
    private boolean optimizeDisplay;

    public BigImageView(Context context) {
        super(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** With optimizeDisplay the thumbnail stays until the full image is ready to draw. */
    public void setOptimizeDisplay(boolean optimizeDisplay) {
        this.optimizeDisplay = optimizeDisplay;
    }

    /** One of SubsamplingScaleImageView's SCALE_TYPE_ values; the thumbnail gets it too. */
    public void setInitScaleType(int initScaleType) {
        this.initScaleType = initScaleType;
        imageView.setMinimumScaleType(initScaleType);
    }

    public SubsamplingScaleImageView getImageView() {
        return imageView;
    }

    public void setProgressIndicator(BigImageCallback progressIndicator) {
        this.progressIndicator = progressIndicator;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        // The listener is set on the image view too, so taps on the full image reach it.
        imageView.setOnClickListener(listener);
    }

    /** Shows the thumbnail at once, then the full image once the loader has it in a file. */
    public void setImageUri(Uri source, Uri thumbnail) {
        if (thumbnail != null && !Uri.EMPTY.equals(thumbnail)) {
            // Removing the old thumbnail first keeps repeated calls from stacking thumbnails.
            removeView(thumbnailView);
            thumbnailView = imageLoader.createThumbnail(this, thumbnail, initScaleType);
            // Added after the image view, so it is drawn above it until removed.
            addView(thumbnailView);
        }
        // hashCode is the task id both here and in onDetachedFromWindow, so the cancel there
        // targets this load.
        imageLoader.load(hashCode(), source, new ImageLoader.Listener() {
            @Override
            public void onStart() {
                if (progressIndicator != null) {
                    progressIndicator.onStart();
                    indicatorView = progressIndicator.getIndicatorView(BigImageView.this);
                    if (indicatorView != null) {
                        // The indicator is added after the image and thumbnail, so it sits above
                        // them.
                        addView(indicatorView);
                    }
                }
            }

            @Override
            public void onProgress(int progress) {
                if (progressIndicator != null) {
                    progressIndicator.onProgress(progress);
                }
            }

            @Override
            public void onSuccess(File cacheFile) {
                // This listener replaces any earlier one on the image view, and the thumbnail's
                // removal waits for onReady instead of happening here.
                if (optimizeDisplay && thumbnailView != null) {
                    imageView.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                        @Override
                        public void onReady() {
                            removeView(thumbnailView);
                        }
                    });
                } else {
                    removeView(thumbnailView);
                }
                // The image view decodes from the cached file's URI.
                imageView.setImage(ImageSource.uri(Uri.fromFile(cacheFile)));
            }

            @Override
            public void onFinish() {
                // Removal sits in onFinish, not onSuccess, so the indicator goes whenever the
                // loader reports the end.
                removeView(indicatorView);
                if (progressIndicator != null) {
                    progressIndicator.onFinish();
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the load started under this view's hashCode.
        imageLoader.cancel(hashCode());
    }
}
