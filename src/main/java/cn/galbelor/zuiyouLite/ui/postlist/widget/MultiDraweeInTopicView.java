/*
 * Draws up to nine images as a grid of square cells, three columns with spacing between them,
 * using Fresco DraweeHolders instead of child views. init creates a fixed set of holders whose
 * drawables call back into this view. setImageUris or setImageValues load requests into the
 * leading holders and ask for a new layout. onMeasure derives the cell size from the width and the
 * height from the row count, and onDraw places each drawable in its cell. A tap goes through a
 * GestureDetector, which maps the point to a cell index with getIndexAtPoint and reports that
 * cell's rectangle from getItemRect.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget;

import com.facebook.drawee.view.MultiDraweeHolder;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import app.image3.ImageSources;

import util.ColorUtils;
import util.DensityUtils;

import sg.selsavik.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils.ScaleType;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.common.ResizeOptions;

public class MultiDraweeInTopicView extends View {
    /**
     * Read only in init, so changing it affects only views created afterwards; it sets how many
     * holders exist.
     */
    public static int maxImageCount = 9;
    /**
     * Sum of onDraw durations in milliseconds since the last setImageUris or setImageValues;
     * drawCount counts those draws.
     */
    public int drawTimeTotal;
    public int drawCount;
    public MultiDraweeHolder<GenericDraweeHierarchy> drawees;
    public int spacing;
    /**
     * Cell side in pixels, set in onMeasure; it is zero until the first measure.
     */
    public int itemSize;
    public int columns = 3;
    /**
     * Its size decides how many cells are measured, drawn and hit-tested.
     */
    public List<String> imageUris = new ArrayList<>();
    public GestureDetector gestureDetector;
    public OnItemClickListener onItemClickListener;

    public MultiDraweeInTopicView(Context context) {
        super(context);
        init(context);
    }

    public MultiDraweeInTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setOnEmptyClickListener(OnEmptyClickListener emptyClickListener) {

    }

    /**
     * Returns a new instance on each call, with a 4dp radius on every corner.
     */
    private RoundingParams getRoundingParams() {
        RoundingParams roundingParams = RoundingParams.fromCornersRadii(DensityUtils.dp2px(4), DensityUtils.dp2px(4), DensityUtils.dp2px(4), DensityUtils.dp2px(4));
        roundingParams.setBorder(0, 0.3f);
        return roundingParams;
    }

    /**
     * Fresco holders only load and show images while attached, so every attach must be matched by
     * a detach to release them.
     */
    public void attachDrawees() {
        drawees.onAttach();
    }

    public void detachDrawees() {
        drawees.onDetach();
    }

    /**
     * Converts density-independent pixels to pixels; for example, 100dp at density 2.0 gives
     * 200px.
     */
    public float dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return px;
    }

    /**
     * Walks the cells in order, stepping exactly as onDraw does, and stops at hitIndex. With
     * itemSize 100 and spacing 10, index 4 passes through left 0, 110, 220, wraps to a second row
     * at top 110, and lands at (110,110,210,210). A negative index or a single image gives the
     * whole measured area; an index at or past the list size leaves the rect empty.
     */
    public final Rect getItemRect(int hitIndex) {
        Rect rect = new Rect();
        if (hitIndex >= 0) {
            int left = 0;
            int top = 0;

            for (int i = 0; i < imageUris.size(); i++) {
                if (i % columns == 0) {
                    left = 0;
                }
                if (imageUris.size() == 1) {
                    rect.set(left, top, left + getMeasuredWidth(), top + getMeasuredHeight());
                    break;
                }
                if (i == hitIndex) {
                    rect.set(left, top, left + itemSize, top + itemSize);
                    break;
                }
                left = left + itemSize + spacing;
                if (i % columns != 0 && i % columns == columns - 1) {
                    top = top + itemSize + spacing;
                }

            }
        } else {
            rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());

        }
        return rect;
    }

    /**
     * With several images it finds the column from x and the row from y, then combines them as
     * row*columns+column. With itemSize 100 and spacing 10, the point (150,120) hits column 1 and
     * row 1, giving index 4; with only four images, that index is rejected and -1 is returned. A
     * point in a gap between columns also gives -1.
     */
    public final int getIndexAtPoint(float x, float y) {
        int hitIndex = -1;

        if (imageUris.size() == 1) {
            // With one image any y is accepted, and only x is checked.
            if (x > itemSize) {
                //超出单图宽度
                return -1;
            }
            return 0;
        }

        int columnHit = -1;
        for (int i = 0; i < columns; i++) {
            int left = i * itemSize + spacing * i;
            int right = left + itemSize;
            if (x >= left && x < right) {
                columnHit = i;
            }
        }

        // When y falls in no row, rowHit ends past the last row and the index is rejected below
        int rowHit = 0;
        for (int i = 0; i < Math.ceil(imageUris.size() * 1.0f / 3); i++) {
            int top = rowHit * itemSize + spacing * rowHit;
            int bottom = top + itemSize;
            if (y >= top && y < bottom) {
                break;
            }
            rowHit++;
        }

        hitIndex = rowHit * columns + columnHit;

        if (columnHit < 0 || hitIndex >= imageUris.size()) {
            hitIndex = -1;
        }

        return hitIndex;
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        // Lets the holders' drawables, whose callback is this view, schedule redraws and
        // animations.
        return drawees.verifyDrawable(who) || super.verifyDrawable(who);
    }

    /**
     * Redraws only the cell of the drawable that changed. Drawables from outside the holders are
     * ignored, and a zero-size rect, such as one before measuring, is skipped.
     */
    @Override
    public void invalidateDrawable(@NonNull Drawable drawable) {
        int hitIndex = -1;
        for (int i = 0; i < drawees.size(); i++) {
            if (drawable == drawees.get(i).getTopLevelDrawable()) {
                hitIndex = i;
                break;
            }
        }

        if (hitIndex != -1) {
            Rect rect = getItemRect(hitIndex);
            if (rect.height() != 0 && rect.width() != 0) {
                invalidate(rect);
            }
        }
    }

    public final void init(Context context) {
        // Six dp of spacing, both between columns and between rows.
        spacing = DensityUtils.dp2px(3 * 2);
        // A fade duration of 0 shows each loaded image at once; builder.build() is called once per
        // holder, so each holder gets its own hierarchy.
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources()).setPlaceholderImage(ColorUtils.getColorDrawable(R.color.image_placeholder))
                .setActualImageScaleType(ScaleType.CENTER_CROP)
                .setFadeDuration(0);
        drawees = new MultiDraweeHolder<>();
        for (int i = 0; i < maxImageCount; i++) {
            DraweeHolder<GenericDraweeHierarchy> holder = DraweeHolder.create(builder.build(), context);
            // Sends drawable invalidations to invalidateDrawable, which turns them into redraws of
            // one cell.
            holder.getTopLevelDrawable().setCallback(this);
            drawees.add(holder);
        }

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // With a listener set, a tap is consumed even when it hits no cell.
                if (onItemClickListener != null) {
                    float x = e.getX();
                    float y = e.getY();
                    int hitIndex = getIndexAtPoint(x, y);
                    if (hitIndex >= 0) {
                        onItemClickListener.onItemClick(hitIndex, getItemRect(hitIndex));
                    }
                    return true;
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongPress();
                }
            }

            // Returning true claims the gesture at touch-down, so the detector receives the rest
            // of it and can confirm taps and long presses.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });

    }

    public interface OnEmptyClickListener {

    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        detachDrawees();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        attachDrawees();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachDrawees();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachDrawees();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        long startTimeStamp = System.currentTimeMillis();

        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Items are square, sized from the width only
        itemSize = (MeasureSpec.getSize(widthMeasureSpec) - spacing * (columns - 1)) / columns;
        int rows = imageUris.size() / columns + ((imageUris.size() % columns) == 0 ? 0 : 1);
        setMeasuredDimension(measureWidth, rows == 0 ? 0 : itemSize * rows + spacing * (rows - 1));

        long endTimeStamp = System.currentTimeMillis();
    }

    @Override
    public void onDraw(Canvas canvas) {
        long start = System.currentTimeMillis();
        // Nothing is drawn until the view has a size.
        if (getMeasuredWidth() == 0 && getMeasuredHeight() == 0) {
            return;
        }

        super.onDraw(canvas);
        int left = 0;
        int top = 0;


        // Draws at most as many images as there are holders, even if the list is longer.
        for (int i = 0; i < imageUris.size() && i < drawees.size(); i++) {
            Drawable drawable = drawees.get(i).getTopLevelDrawable();
            if (i % columns == 0) {
                left = 0;
            }

            if (drawable != null) {
                // The color filter is applied again on every draw, blending a cover color over
                // each image with SRC_OVER.
                drawable.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model), PorterDuff.Mode.SRC_OVER);
                drawable.setBounds(left, top, left + itemSize, top + itemSize);
                drawable.draw(canvas);
            }

            left = left + itemSize + spacing;
            // Moves down one row after the last column of each row, matching getItemRect.
            if (i % columns != 0 && i % columns == columns - 1) {
                top = top + itemSize + spacing;
            }
        }
        long end = System.currentTimeMillis();
        drawCount++;
        drawTimeTotal += (end - start);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            // Every touch goes to the detector, which returns true from onDown, so the view claims
            // each gesture.
            return gestureDetector.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Keeps the list that is passed in, without copying it; null is replaced by an empty list.
     * Only the first min(size, holder count) holders get new controllers, and holders past the
     * list are never drawn because onDraw stops at its size.
     */
    public void setImageUris(List<String> imageUris) {
        drawCount = 0;
        drawTimeTotal = 0;
        this.imageUris = imageUris != null ? imageUris : new ArrayList<String>();
        if (imageUris != null && imageUris.size() > 0) {
            ImageRequest request;
            AbstractDraweeController controller;
            // Images are decoded at about 100dp square, whatever the cell size.
            ResizeOptions resizeOptions = new ResizeOptions((int) dpToPx(getContext(), 100), (int) dpToPx(getContext(), 100));
            for (int i = 0; i < imageUris.size() && i < drawees.size(); i++) {
                if (i < imageUris.size()) {
                    request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUris.get(i))).setResizeOptions(resizeOptions).setProgressiveRenderingEnabled(false).build();
                    drawees.get(i).getHierarchy().setPlaceholderImage(ColorUtils.getColorDrawable(R.color.image_placeholder));
                    drawees.get(i).getHierarchy().setRoundingParams(getRoundingParams());
                } else {
                    request = null;
                }

                // Passing the old controller lets Fresco reuse it instead of building a new one
                // from scratch.
                controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(drawees.get(i).getController()).build();
                drawees.get(i).setController(controller);
                drawees.get(i).getTopLevelDrawable().setCallback(this);
            }
        }
        // The row count may have changed, so measuring must run again before the next draw.
        requestLayout();
    }

    /**
     * The click receives the cell index and that cell's rectangle in this view's coordinates.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, Rect clickRect);

        void onItemLongPress();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }


    /**
     * The list must not be null, since its size is read first. Each bean becomes a URL through
     * ImageSources, and the beans are also checked to pick a badge overlay for each cell.
     */
    public void setImageValues(List<ServerImageBean> imageUris) {
        drawCount = 0;
        drawTimeTotal = 0;
        List<String> urls = new ArrayList<>(imageUris.size());
        for (ServerImageBean image : imageUris) {
            urls.add(ImageSources.createImageSource(image.id, image, 0).getUrl());
        }
        this.imageUris = urls;

        if (urls.size() > 0) {
            ImageRequest request;
            AbstractDraweeController controller;
            ResizeOptions resizeOptions = new ResizeOptions((int) dpToPx(getContext(), 100), (int) dpToPx(getContext(), 100));
            for (int i = 0; i < urls.size() && i < 9; i++) {
                if (i < urls.size()) {
                    request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(urls.get(i))).setResizeOptions(resizeOptions).setProgressiveRenderingEnabled(false).build();
                    drawees.get(i).getHierarchy().setPlaceholderImage(ColorUtils.getColorDrawable(R.color.image_placeholder));
                    drawees.get(i).getHierarchy().setRoundingParams(getRoundingParams());
                    // Badge overlay: 2 gif, 1 long image, 4 video, 0 plain image
                    if (imageUris.get(i).imageIsGif() || imageUris.get(i).imageIsGifMp4()) {
                        drawees.get(i).getHierarchy().setOverlayImage(new TopicCoverBadgeDrawable(2));
                    } else if (imageUris.get(i).imageIsLongPic()) {
                        drawees.get(i).getHierarchy().setOverlayImage(new TopicCoverBadgeDrawable(1));
                    } else if (imageUris.get(i).imageIsVideo()) {
                        drawees.get(i).getHierarchy().setOverlayImage(new TopicCoverBadgeDrawable(4));
                    } else {
                        drawees.get(i).getHierarchy().setOverlayImage(new TopicCoverBadgeDrawable(0));
                    }
                } else {
                    request = null;
                }


                // Load failures only print a stack trace; the placeholder stays in the cell.
                BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        throwable.printStackTrace();
                    }
                };
                controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(drawees.get(i).getController()).setControllerListener(listener).build();
                drawees.get(i).setController(controller);
                drawees.get(i).getTopLevelDrawable().setCallback(this);
            }
        }
        // Re-measures because the image count sets the height.
        requestLayout();
    }
}
