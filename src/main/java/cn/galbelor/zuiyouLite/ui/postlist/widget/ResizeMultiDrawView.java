/*
 * Shows up to nine server images, either as one wide picture or as a square grid, drawing them
 * onto a single View's canvas through Fresco drawee holders, and turns taps and long presses on a
 * cell into listener calls. setImages picks the column count and spacing, caps the list, and gives
 * each cell a new image request, rounding and badge overlay before asking for layout. onMeasure
 * then derives the cell size and view height from the image count. onDraw and computeItemBounds
 * walk the cells row by row in the same way, invalidateDrawable repaints one cell through
 * computeItemBounds, and findItemIndex maps a touch back onto a cell. The holders are attached and
 * detached with the window and temporary-detach callbacks, and their drawables report redraws back
 * to this view.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget;

import com.facebook.drawee.view.MultiDraweeHolder;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.imagepipeline.image.ImageInfo;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import app.image3.ImageSources;

import sg.selsavik.R;

import util.ColorUtils;
import util.DensityUtils;

import com.facebook.drawee.drawable.ScalingUtils.ScaleType;

import com.facebook.imagepipeline.common.ResizeOptions;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;

public class ResizeMultiDrawView extends View {
    /**
     * Also the number of holders initView creates, one per possible cell; setImages caps the list
     * with a literal 9 of its own.
     */
    public static int MAX_DISPLAY_COUNT = 9;
    /**
     * Holder i draws images.get(i); index positions in both must stay in step.
     */
    public MultiDraweeHolder<GenericDraweeHierarchy> drawableHolders;

    /**
     * Called from onAttachedToWindow and onFinishTemporaryDetach so the holders' controllers can
     * load and show images again.
     */
    public void attachImages() {

        drawableHolders.onAttach();
    }

    /**
     * Called on window detach and on temporary detach, so the holders let go of their images while
     * the view is off screen.
     */
    public void detachImages() {

        drawableHolders.onDetach();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachImages();
    }

    /**
     * Mirrors the isFromImageSelect flag of the last setImages call.
     */
    public boolean isRounded;

    /**
     * 6dp corner radius, applied in setImages only when isFromImageSelect is true.
     */
    private RoundingParams getRoundingParams() {
        return RoundingParams.fromCornersRadius(DensityUtils.dpToPx(6f));
    }

    /**
     * Gap in pixels between cells, used both across and down. It starts at 4.4dp from initView,
     * and setImages sets it again to 4dp or 4.4dp.
     */
    public int spacing;

    /**
     * Uses the display density, e.g. 4.4dp at density 3 gives 13.2, which callers truncate to 13
     * with an int cast.
     */
    public float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public interface ItemClickListener {

        /**
         * itemBounds comes from computeItemBounds, in this view's coordinates; the long-click
         * callback carries no index.
         */
        void onItemClick(int index, Rect itemBounds);
        void onItemLongClick();
    }

    public ItemClickListener itemClickListener;

    /**
     * Returns whatever bounds onDraw last gave the cell's drawable, so it is only meaningful after
     * a draw. Android may return the drawable's own Rect, so a caller should copy it before
     * changing it.
     */
    public Rect getDrawableBounds(int index) {

        if (index < 0 || index >= images.size()) {
            return null;
        }

        Drawable drawable = drawableHolders.get(index).getTopLevelDrawable();

        return drawable.getBounds();
    }

    /**
     * Replays onDraw's walk without drawing. A negative index or a single image gives the whole
     * measured view. An index past the displayed cells leaves the Rect empty. Example with 3
     * columns, itemSize 100 and spacing 13: index 4 is at (113, 113, 213, 213).
     */
    public final Rect computeItemBounds(int index) {

        Rect bounds = new Rect();

        int displayCount = Math.min(images.size(), MAX_DISPLAY_COUNT);

        if (index >= 0) {
            int left = 0, top = 0;

            for (int i = 0; i < displayCount; i++) {
                int col = i % columns;
                if (col == 0) {
                    left = 0;
                }

                if (images.size() == 1) {
                    bounds.set(left, top, left + getMeasuredWidth(), top + getMeasuredHeight());
                    break;
                }

                if (i == index) {
                    bounds.set(left, top, left + itemSize, top + itemSize);
                    break;
                }

                left += itemSize + spacing;

                // last column of a row: continue on the next row
                if ((i % columns != 0) && (i % columns == (columns - 1))) {
                    // The i % columns != 0 test means a one-column layout would never move down a
                    // row; one column only occurs for a single image, which breaks out of the loop
                    // first.
                    top += itemSize + spacing;
                }
            }
        } else {
            bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }

        return bounds;
    }

    /**
     * Maps a touch to a cell index, or -1 when the touch is in no column or the row and column
     * land past the last image.
     */
    public final int findItemIndex(float mx, float my) {
        // A single image fills the view, so any touch counts as cell 0.
        int count = images.size();
        if (count == 1) {
            return 0;
        }

        int col = -1;
        // A touch in a horizontal gap or past the last column leaves col at -1.
        for (int i = 0; i < columns; i++) {
            int left = i * itemSize + i * spacing;
            if (mx >= left && mx < left + itemSize) {
                col = i;
            }
        }

        int row = 0;
        // The row bound uses a literal 3, not columns. For every count from 2 to 9 this still
        // equals the number of rows, e.g. four images in two columns gives ceil(4/3) = 2. A touch
        // in a vertical gap or below the grid runs row up to that bound, which pushes the index
        // past the list.
        for (int i = 0; i < Math.ceil(images.size() * 1.0f / 3); i++) {
            int top = row * itemSize + row * spacing;

            if (my >= top && my < top + itemSize) {
                break;
            }

            row++;
        }

        // Example with itemSize 100 and spacing 13: touching (150, 120) gives col 1 and row 1, so
        // index 4 when there are 3 columns.
        int index = row * columns + col;

        // col is checked on its own because -1 plus row * columns can still land on a valid index.
        if (col < 0 || index >= images.size()) {
            index = -1;
        }

        return index;
    }

    /**
     * Every holder's top-level drawable has this view as its callback. The owning holder is looked
     * up here so that only its cell is repainted. A drawable that belongs to no holder repaints
     * nothing.
     */
    @Override
    public void invalidateDrawable(@NonNull Drawable drawable) {
        int index = -1;
        for (int i = 0; i < drawableHolders.size(); i++) {
            if (drawable == drawableHolders.get(i).getTopLevelDrawable()) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            Rect bounds = computeItemBounds(index);
            // Empty bounds come from holders beyond the current image count or from a view that is
            // not measured yet; in those cases there is nothing on screen to repaint.
            if (bounds.height() == 0 || bounds.width() == 0) {
                return;
            }

            this.invalidate(bounds);
        }
    }

    /**
     * Builds all holders at once, each with center-crop, no fade and a color placeholder. Later
     * setImages calls only swap their controllers and hierarchy settings.
     */
    public final void initView(Context context) {
        spacing = (int) dpToPx(context, 4.4f);
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources())
                .setActualImageScaleType(ScaleType.CENTER_CROP)
                .setFadeDuration(0)
                .setPlaceholderImage(ColorUtils.getDrawable(R.color.image_placeholder));

        drawableHolders = new MultiDraweeHolder<>();
        for (int i = 0; i < MAX_DISPLAY_COUNT; i++) {
            DraweeHolder<GenericDraweeHierarchy> holder = DraweeHolder.create(builder.build(), context);
            // Load progress and animation frames reach invalidateDrawable and verifyDrawable only
            // through this callback.
            holder.getTopLevelDrawable().setCallback(this);
            drawableHolders.add(holder);
        }


        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning false for a touch that starts in a gap makes onTouchEvent reject the
                // gesture, so the view gets no further events from it and no tap or long press
                // fires.
                return findItemIndex(e.getX(), e.getY()) >= 0;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (itemClickListener != null) {
                    // With one image no hit test is needed; otherwise the press must land on a
                    // cell.
                    if (images.size() == 1) {
                        itemClickListener.onItemLongClick();
                        return;
                    }
                    float mx = e.getX();
                    float my = e.getY();
                    int index = findItemIndex(mx, my);
                    if(index>=0){
                        itemClickListener.onItemLongClick();
                    }

                }
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (itemClickListener != null) {

                    // A single image reports index 0 with whole-view bounds, then still returns
                    // super's result, not true.
                    if (images.size() == 1) {
                        itemClickListener.onItemClick(0, computeItemBounds(0));
                    } else {
                        float mx = e.getX();
                        float my = e.getY();
                        int index = findItemIndex(mx, my);
                        if (index >= 0) {
                            itemClickListener.onItemClick(index, computeItemBounds(index));
                            return true;
                        }
                    }
                }

                return super.onSingleTapConfirmed(e);
            }

        });



    }

    public ResizeMultiDrawView(Context context) {
        super(context);
        initView(context);
    }

    public ResizeMultiDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Created in initView and fed every touch event by onTouchEvent.
     */
    public GestureDetector gestureDetector;

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Profiling counters, reset by setImages. Each onDraw adds its wall-clock cost in whole
     * milliseconds, so very fast draws add 0.
     */
    public int drawCount;
    public int drawCostMillis;

    public void setImages(List<ServerImageBean> images, boolean isFromImageSelect) {
        isRounded = isFromImageSelect;
        if (isFromImageSelect) {
            spacing = DensityUtils.dpToPx(4f);
        } else {
            spacing = DensityUtils.dpToPx(4.4f);
        }
        int imgSize = images.size();
        // Columns come from the untruncated count: 0 to 3 images give that many columns, 4 give a
        // 2x2 grid, and anything else gives 3. For example, 5 images become 3 columns across two
        // rows.
        if (imgSize <= 3) {
            columns = imgSize;
        } else if (imgSize == 4) {
            columns = 2;
        } else {
            columns = 3;
        }
        drawCount = 0;
        drawCostMillis = 0;

        if (images.size() > 9) {
            // Keeps a subList view of the caller's first nine items rather than a copy.
            images = images.subList(0, 9);
        }

        this.images = images;

        if (!images.isEmpty()) {
            Context context = getContext();

            // Decodes each image down to about 100dp square, whatever its source size.
            ResizeOptions options = new ResizeOptions((int) dpToPx(context, 100), (int) dpToPx(context, 100));
            // Holders past the new count keep their old controllers; onDraw and computeItemBounds
            // never reach them.
            for (int i = 0; i < (images.size() < MAX_DISPLAY_COUNT ? images.size() : MAX_DISPLAY_COUNT); i++) {
                ImageRequest imageRequest = null;
                if (i < this.images.size()) {
                    ServerImageBean img = this.images.get(i);

                    imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(ImageSources.createImageSource(img.id, img, 0).getUrl()))
                            .setResizeOptions(options)
                            .setProgressiveRenderingEnabled(false)
                            .build();

                    // Zero radius is set first because holders are reused between calls; without
                    // it, a rounded setting from an earlier image-select call would stay.
                    RoundingParams roundingParams = RoundingParams.fromCornersRadius(0f);
                    GenericDraweeHierarchy hierarchy = drawableHolders.get(i).getHierarchy();
                    hierarchy.setPlaceholderImage(PlaceholderDrawables.getPlaceholder());
                    hierarchy.setActualImageColorFilter(new PorterDuffColorFilter(32 << 20, PorterDuff.Mode.DARKEN));
                    hierarchy.setRoundingParams(roundingParams);
                    if (isFromImageSelect) {
                        hierarchy.setRoundingParams(getRoundingParams());
                    }
                    // A width of 0 would make the float division produce Infinity or NaN, so it
                    // falls back to 1.0. Example: 300 wide by 900 high gives 3.0, which is above
                    // 2.5, so badge 1 wins even for a GIF or a video.
                    float ratio = img.width != 0 ? (float) img.height / img.width : 1.0f;
                    int badgeType = 0;
                    if (ratio > 2.5) {
                        badgeType = 1;
                    } else if (img.imageIsGif()) {
                        badgeType = 2;
                    } else if (img.imageIsVideo()) {
                        if (images.size() == 1) {
                            badgeType = 3;
                        } else {
                            badgeType = 4;
                        }
                    }
                    if (badgeType > 0) {
                        CoverBadgeDrawable badgeDrawable = new CoverBadgeDrawable(badgeType);
                        // Badge types 3 and 4 only come from video images, so only those get a
                        // duration; the single-image case also gets danmu and play counts.
                        if (badgeType >= 3 && img.videoBean != null) {
                            badgeDrawable.setDuration(img.videoBean.videoDur);
                            if (images.size() == 1) {
                                badgeDrawable.setDanmuCount(img.danmuCount);
                                badgeDrawable.setPlayCount(img.videoBean.playCount);
                            }
                        }
                        hierarchy.setOverlayImage(badgeDrawable);
                    } else {
                        // Clears any badge that a reused holder carried from an earlier image.
                        hierarchy.setOverlayImage(null);
                    }

                }


                BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {

                    @Override
                    public void onFinalImageSet(String id, ImageInfo info, Animatable anim) {
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // Failures are only logged; the cell keeps showing its placeholder.
                        throwable.printStackTrace();
                    }
                };

                // Passing the old controller lets Fresco reuse it where possible. Auto-play starts
                // animated images as soon as they are set.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                        .setControllerListener(controllerListener)
                        .setOldController(drawableHolders.get(i).getController())
                        .setAutoPlayAnimations(true)
                        .build();

                drawableHolders.get(i).setController(controller);
                // re-register this view as the drawable's callback
                drawableHolders.get(i).getTopLevelDrawable().setCallback(this);
            }
        }
        // A new count changes the height and itemSize that onMeasure computes. Until that measure
        // pass runs, hit testing and bounds use the old values.
        requestLayout();
    }

    /**
     * Side of each square cell in pixels, set by onMeasure only for two or more images.
     */
    public int itemSize;
    /**
     * Empty at first, so the first measure gives height 0 and nothing is drawn.
     */
    public List<ServerImageBean> images = new ArrayList();
    public int columns = 3;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachImages();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        detachImages();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        attachImages();
    }

    /**
     * Lets the holders' drawables pass View's check, so their invalidate and scheduling requests
     * are honored.
     */
    @Override
    public boolean verifyDrawable(Drawable who) {
        return drawableHolders.verifyDrawable(who) || super.verifyDrawable(who);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Skips drawing before measurement, when neither dimension has been set.
        if (getMeasuredWidth() == 0 && getMeasuredHeight() == 0)
            return;

        long millis = System.currentTimeMillis();
        super.onDraw(canvas);
        int displayCount = Math.min(this.images.size(), MAX_DISPLAY_COUNT);
        if (displayCount == 1) {
            Drawable drawable = drawableHolders.get(0).getTopLevelDrawable();
            if (drawable != null) {
                // The color filter is reapplied to the top-level drawable on every draw.
                drawable.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model), PorterDuff.Mode.SRC_OVER);
                drawable.setBounds(0, 0, this.getWidth(), this.getHeight());
                drawable.draw(canvas);
            }

        } else {
            int left = 0, top = 0;

            // Same walk as computeItemBounds: move right by itemSize plus spacing, and drop down a
            // row after the last column.
            for (int i = 0; i < displayCount; i++) {
                Drawable drawable = drawableHolders.get(i).getTopLevelDrawable();
                int col = i % columns;
                if (col == 0) {
                    left = 0;
                }

                if (drawable != null) {
                    drawable.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model), PorterDuff.Mode.SRC_OVER);
                    drawable.setBounds(left, top, left + itemSize, top + itemSize);
                    drawable.draw(canvas);
                }

                left += itemSize + spacing;

                // last column of a row: continue on the next row
                if ((i % columns != 0) && (i % columns == (columns - 1))) {
                    top += itemSize + spacing;
                }
            }
        }

        long end = System.currentTimeMillis();
        drawCount++;
        drawCostMillis += end - millis;
    }


    /**
     * Width-to-height ratio for a single image, e.g. width 1080 gives 1080 / 1.78 + 0.5 = 607.24,
     * so a height of 607.
     */
    public static float aspectRatio = 1.78f;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        long start = System.currentTimeMillis();
        // Only the width spec is read; the height is always derived from it.
        int mw = MeasureSpec.getSize(widthMeasureSpec);
        int mh;
        int count = images.size();

        if (count == 1) {
            mh = (int) ((1.0f * mw) / aspectRatio + 0.5f);
        } else if (count == 2) {
            itemSize = (mw - spacing) / 2;
            mh = itemSize;
        } else if (count == 3) {
            // Example with width 1080 and spacing 13: (1080 - 26) / 3 = 351.
            itemSize = (mw - spacing * 2) / 3;
            mh = itemSize;
        } else if (count == 4) {
            // Two cells per row in two rows: with width 1080, itemSize 533 and the rows take 533 *
            // 2 + 13 = 1079, inside the square height.
            itemSize = (mw - spacing) / 2;
            mh = mw;
        } else if (count > 6) {
            mh = mw;
            itemSize = (mw - spacing * 2) / 3;
        } else if (count > 4) {
            // Two rows of 3-column cells plus one gap, with integer division done before doubling:
            // 13 + 351 * 2 = 715 for width 1080.
            mh = spacing + (mw - spacing * 2) / 3 * 2;
            itemSize = (mw - spacing * 2) / 3;
        } else {
            // Only reached for an empty list, so the view takes no height.
            mh = 0;
        }
        setMeasuredDimension(mw, mh);
        long end = System.currentTimeMillis();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            // Returns the detector's verdict, which is false on a down touch outside every cell,
            // so the touch passes to other views.
            boolean result = gestureDetector.onTouchEvent(event);
            return result;
        }
        return super.onTouchEvent(event);
    }
}
