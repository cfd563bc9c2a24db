/*
 * Configures a Fresco image load through chained setters, then into() applies it to a plain
 * ImageView. into() finds or creates a DraweeHolder, which is kept in the view's tag so that later
 * builders for the same view reuse it. It gives the holder a new hierarchy and controller built
 * from the fields, then sets the holder's top-level drawable on the view. The builder that first
 * creates the holder registers itself as the view's attach listener and forwards attach and detach
 * to that holder.
 */
package app.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.facebook.drawee.interfaces.DraweeController;


import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import com.facebook.drawee.view.DraweeHolder;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.common.ResizeOptions;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * Fluent one-shot load config; into() keeps a DraweeHolder in the view's tag, and the first
 * builder bound to a view becomes its attach listener.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class ImageLoadBuilder implements View.OnAttachStateChangeListener {
    public Context context;
    public Uri lowResUri;
    public Uri imageUri;
    public Drawable placeholder;
    public ScalingUtils.ScaleType placeholderScaleType;
    public Drawable failureImage;
    public ScalingUtils.ScaleType failureScaleType;
    public Drawable retryImage;
    public ScalingUtils.ScaleType retryScaleType;
    public ResizeOptions resizeOptions;
    /**
     * Starts as a BaseRequestListener, whose callbacks do nothing; no setter changes it, so the
     * public field must be assigned to observe the request.
     */
    public RequestListener listeners;
    /**
     * The DraweeHolder used by into(), not a DraweeController; it stays null until into() passes
     * its guards.
     */
    public DraweeHolder<GenericDraweeHierarchy> controller;
    public float aspectRatio;
    public Drawable backgroundDrawable;
    public RoundingParams roundingParams;
    public int fadeDurationMs;
    public boolean tapToRetry;
    public ScalingUtils.ScaleType actualScaleType;
    public PointF focusPoint;
    public boolean progressiveRendering;

    public ImageLoadBuilder(Context context) {
        // Only the application context is kept, so an Activity passed in is not retained; into()
        // takes its resources and context from the view instead.
        this.context = context.getApplicationContext();
        this.placeholder = null;
        this.placeholderScaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;
        this.failureImage = null;
        this.failureScaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;
        this.retryImage = null;
        this.retryScaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE;
        this.actualScaleType = GenericDraweeHierarchyBuilder.DEFAULT_ACTUAL_IMAGE_SCALE_TYPE;
        this.focusPoint = null;
        this.resizeOptions = null;
        this.listeners = new BaseRequestListener();
        this.aspectRatio = 0;
        this.backgroundDrawable = null;
        this.roundingParams = null;
        // No setter covers the fade, so 300 ms applies unless the public field is changed.
        this.fadeDurationMs = 300;
        this.tapToRetry = false;
        this.progressiveRendering = true;
        this.controller = null;
    }

    public static ImageLoadBuilder with(Context context) {
        return new ImageLoadBuilder(context);
    }

    /**
     * Same as with().
     */
    public static ImageLoadBuilder create(Context context) {
        return with(context);
    }

    // 设置 actual image 的伸缩类型
    public ImageLoadBuilder setActualScaleType(ScalingUtils.ScaleType scaleType) {
        this.actualScaleType = scaleType;
        return this;
    }

    // 设置是否 tap to retry
    public ImageLoadBuilder setTapToRetry(boolean tapToRetry) {
        this.tapToRetry = tapToRetry;
        return this;
    }

    // 设置背景 Drawable
    public ImageLoadBuilder setBackground(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
        return this;
    }

    // 设置圆角
    public ImageLoadBuilder setCornerRadius(int radius) {
        // RoundingParams is created lazily and shared with setBorder(), so a radius and a border
        // combine whichever is called first.
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        roundingParams.setCornersRadius(radius);
        return this;
    }

    // 设置宽高比
    public ImageLoadBuilder setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    // 直接加载到控件
    public void into(ImageView draweeView) {
        // With no view or no image URI nothing is loaded, and the view keeps whatever it shows.
        if (draweeView == null) {
            return;
        }

        if (imageUri == null) {
            return;
        }

        // A holder left in the tag by an earlier into() on this view is reused, for example when a
        // list row is rebound, so one view keeps one holder and one attach listener.
        if (controller == null) {
            Object tag = draweeView.getTag();
            if (tag instanceof DraweeHolder) {
                controller = (DraweeHolder<GenericDraweeHierarchy>) tag;
            }
        }

        if (controller == null) {
            // Created without a hierarchy; the hierarchy is set just below, before anything reads
            // it.
            controller = DraweeHolder.create(null, draweeView.getContext());
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(draweeView.getResources())
                    .setFadeDuration(fadeDurationMs)
                    .setPlaceholderImage(placeholder, placeholderScaleType)
                    .setFailureImage(failureImage, failureScaleType)
                    .setRetryImage(retryImage, retryScaleType)
                    .setActualImageScaleType(actualScaleType)
                    .setActualImageFocusPoint(focusPoint)
                    .setBackground(backgroundDrawable)
                    .setDesiredAspectRatio(aspectRatio)
                    .setRoundingParams(roundingParams)
                    .build();
            controller.setHierarchy(hierarchy);

            // Both branches build the same request; every load runs at HIGH priority and uses the
            // shared request listener.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                    .setResizeOptions(resizeOptions)
                    .setProgressiveRenderingEnabled(progressiveRendering)
                    .setRequestPriority(Priority.HIGH)
                    .setRequestListener(listeners)
                    .build();

            // On a new holder getController() is null, so there is no previous controller to
            // recycle; animations never autoplay.
            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setOldController(controller.getController())
                    .setImageRequest(request)
                    .setTapToRetryEnabled(tapToRetry)
                    .setAutoPlayAnimations(false)
                    .setLowResImageRequest(ImageRequest.fromUri(lowResUri))
                    .build();
            controller.setController(draweeController);

            // A view that is already in a window will not report an attach to a listener added
            // now, so the holder is attached here. Otherwise the listener attaches it later.
            if (isViewAttached(draweeView)) {
                controller.onAttach();
            }

            draweeView.addOnAttachStateChangeListener(this);
            // This replaces any other tag on the view; the next into() on this view finds the
            // holder here.
            draweeView.setTag(controller);
        } else {
            // For a reused holder only the hierarchy and controller are replaced. The attach
            // listener and the tag from the first builder stay, and they point to this same holder
            // object.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(draweeView.getResources())
                    .setFadeDuration(fadeDurationMs)
                    .setPlaceholderImage(placeholder, placeholderScaleType)
                    .setFailureImage(failureImage, failureScaleType)
                    .setRetryImage(retryImage, retryScaleType)
                    .setActualImageScaleType(actualScaleType)
                    .setActualImageFocusPoint(focusPoint)
                    .setBackground(backgroundDrawable)
                    .setDesiredAspectRatio(aspectRatio)
                    .setRoundingParams(roundingParams)
                    .build();
            controller.setHierarchy(hierarchy);

            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                    .setResizeOptions(resizeOptions)
                    .setProgressiveRenderingEnabled(progressiveRendering)
                    .setRequestPriority(Priority.HIGH)
                    .setRequestListener(listeners)
                    .build();

            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setOldController(controller.getController())
                    .setImageRequest(request)
                    .setTapToRetryEnabled(tapToRetry)
                    .setLowResImageRequest(ImageRequest.fromUri(lowResUri))
                    .setAutoPlayAnimations(false)
                    .build();
            controller.setController(draweeController);
        }

        // The ImageView draws the holder's top-level drawable, which shows the hierarchy's
        // placeholder, image, failure or retry layer as loading goes on.
        draweeView.setImageDrawable(controller.getTopLevelDrawable());
    }

    public static boolean isViewAttached(View view) {
        return view.isAttachedToWindow();
    }

    // 设置是否开启渐进式加载
    public ImageLoadBuilder setProgressiveRendering(boolean progressiveRendering) {
        this.progressiveRendering = progressiveRendering;
        return this;
    }

    // 设置占位图 Scale Type
    public ImageLoadBuilder setPlaceholderScaleType(ScalingUtils.ScaleType scaleType) {
        this.placeholderScaleType = scaleType;
        return this;
    }

    // 设置占位图
    public ImageLoadBuilder setPlaceholder(Drawable drawable) {
        this.placeholder = drawable;
        return this;
    }

    // 设置重采样尺寸
    public ImageLoadBuilder setResizeDimensions(int width, int height) {
        // Example: setResizeDimensions(200, 200) asks the pipeline to decode the image downsampled
        // toward 200x200; a later setResizeOptions call replaces it.
        this.resizeOptions = new ResizeOptions(width, height);
        return this;
    }

    // 设置重采样选项
    public ImageLoadBuilder setResizeOptions(ResizeOptions options) {
        this.resizeOptions = options;
        return this;
    }

    // 设置边框
    public ImageLoadBuilder setBorder(@ColorInt int color, int width) {
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        roundingParams.setBorder(color, width);
        // Shrinks the image inside the border so the border does not cover its edges.
        roundingParams.setScaleDownInsideBorders(true);
        return this;
    }

    // 设置图片 URI
    public ImageLoadBuilder setImageUri(Uri uri) {
        this.imageUri = uri;
        return this;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // controller is assigned before this builder registers as a listener, so it is non-null
        // here.
        controller.onAttach();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        controller.onDetach();
    }
}
