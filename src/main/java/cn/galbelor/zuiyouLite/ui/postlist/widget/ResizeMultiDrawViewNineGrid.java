/*
 * Lays out up to nine images as square cells inside one View, drawing each from a Fresco
 * DraweeHolder rather than from child views. setImages (server images) or setMediaList (local
 * files) picks the column count and spacing, points each reused holder at a new request, and asks
 * for layout. onMeasure then derives cellSize from the width, and onDraw walks the cells in row
 * order, setting each drawable's bounds. getCellRect and findIndexAt repeat the same walk to turn
 * an index into a rectangle and a touch into an index; the gesture detector and invalidateDrawable
 * rely on them. The holders are attached and detached together with the view.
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

import cn.galbelor.zuiyouLite.data.media.LocalMedia;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import util.ColorUtils;

import util.DensityUtils;

import sg.selsavik.R;

import app.image3.ImageSources;

import com.facebook.drawee.drawable.ScalingUtils.ScaleType;

import com.facebook.imagepipeline.common.ResizeOptions;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;

public class ResizeMultiDrawViewNineGrid extends View {
    /**
     * One holder per grid slot, created once in init and reused by every setter call; slots past
     * the current image count keep their last controller but are not drawn.
     */
    public MultiDraweeHolder<GenericDraweeHierarchy> drawees;
    /**
     * Caps the cells that are drawn and hit-tested. init builds this many holders, so raising it
     * after construction would let the setter loops index past the holder list.
     */
    public static int maxImages = 9;
    /**
     * onDraw increments these on every draw: the number of draws and their summed milliseconds.
     * setImages resets both.
     */
    public int drawCount;
    public int totalDrawTime;
    /**
     * Gap in pixels between cells, across and down. init sets 4.4dp, and each setter replaces it,
     * using 4dp when compact.
     */
    public int spacing;
    public boolean compact;
    public boolean fromFeed = false;

    /**
     * Side of each square cell in pixels. It is zero until onMeasure runs, and drawing, hit
     * testing and getCellRect all read it.
     */
    public int cellSize;
    public GestureDetector gestureDetector;

    // 每行显示的图片数目
    public int columnCount = 3;

    public interface ItemClickListener {

        void onItemClick(int index, Rect bounds);

        void onItemLongClick();
    }

    /**
     * Receives taps, with the index and cell rectangle, and long presses. While it is null, taps
     * and long presses report nothing.
     */
    public ItemClickListener itemClickListener;

    public List<ServerImageBean> images = new ArrayList<>();
    public List<LocalMedia> localMedias = new ArrayList<>();

    public ResizeMultiDrawViewNineGrid(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public ResizeMultiDrawViewNineGrid(Context context) {
        super(context);
        init(context);
    }

    public void setColumnCount(int count){
        this.columnCount = count;
    }

    public void setFromFeed(boolean fromFeed) {
        this.fromFeed = fromFeed;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * Each setter empties the other list, so the larger size is the count of the list in use. A
     * null list counts as empty.
     */
    private int getImageSize() {
        int size = images != null ? images.size() : 0;
        if (localMedias != null) {
            size = Math.max(size, localMedias.size());
        }
        return size;
    }

    public void attachDrawees() {
        drawees.onAttach();
    }

    public void detachDrawees() {
        drawees.onDetach();
    }

    public float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Same 6dp radius the non-compact path uses, so compact mode changes only the spacing.
     */
    private RoundingParams getRoundingParams() {
        return RoundingParams.fromCornersRadius(DensityUtils.dp2px(6.0f));
    }

    public final void init(final Context context) {
        spacing = (int) dpToPx(context, 4.4f);

        // One builder serves every slot. Each build() call below yields a separate hierarchy, so
        // placeholder, rounding and overlay changes stay per slot.
        GenericDraweeHierarchyBuilder builder =
                new GenericDraweeHierarchyBuilder(getResources()).setActualImageScaleType(ScaleType.CENTER_CROP)
                        .setFadeDuration(0).setPlaceholderImage(ColorUtils.getDrawable(R.color.image_placeholder));

        drawees = new MultiDraweeHolder<>();
        for (int i = 0; i < maxImages; i++) {
            DraweeHolder<GenericDraweeHierarchy> holder = DraweeHolder.create(builder.build(), context);
            // Registering the view as callback routes each drawable's redraw requests to
            // invalidateDrawable and verifyDrawable below; without it, loaded or animated images
            // would not repaint.
            holder.getTopLevelDrawable().setCallback(this);
            drawees.add(holder);
        }

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down only when it lands on a cell makes onTouchEvent return false
                // for touches in gaps or empty space, so the view gets no further events of that
                // gesture.
                int index = findIndexAt(e.getX(), e.getY());
                return index >= 0;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (itemClickListener != null) {
                    // With one image, a long press is reported without a hit test; with more, only
                    // a press on a cell is reported.
                    if (images.size() == 1) {
                        itemClickListener.onItemLongClick();
                    } else {
                        float x = e.getX();
                        float y = e.getY();
                        int idx = findIndexAt(x, y);
                        if (idx >= 0) {
                            itemClickListener.onItemLongClick();
                        }
                    }
                }
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (itemClickListener != null) {
                    float x = e.getX();
                    float y = e.getY();
                    int idx = findIndexAt(x, y);
                    if (idx >= 0) {
                        // The rectangle comes from getCellRect's layout walk, not from the
                        // drawable's current bounds.
                        itemClickListener.onItemClick(idx, getCellRect(idx));
                        return true;
                    }
                }
                return super.onSingleTapConfirmed(e);
            }
        });
    }

    /**
     * Maps a touch point to an image index, or -1 when the point is in no column or the computed
     * index is past the last image.
     * With a single image only a point in its square, the first cell onDraw draws, maps to 0.
     * Example with 3 columns: a point in the third column of the second row gives 1 * 3 + 2 = 5.
     */
    public final int findIndexAt(float x, float y) {
        if (getImageSize() == 1) {//单图时，特殊处理
            return x >= 0 && x < cellSize && y >= 0 && y < cellSize ? 0 : -1;
        }
        // column stays -1 when x falls in a gap or past the last column.
        int column = -1;
        int index = 0;
        for (int i = 0; i < columnCount; i++) {
            int startX = i * cellSize + i * spacing;
            if (x >= startX && x < startX + cellSize) {
                column = i;
            }
        }
        // index counts the rows that end above y; if y is in a gap or below the grid, it ends
        // equal to the row count. With the column counts the setters choose, rows times
        // columnCount is at least the image count, so that case returns -1.
        for (int i = 0; i < Math.ceil(getImageSize() * 1f / 3); i++) {
            int startY = i * cellSize + i * spacing;
            if (y >= startY && y < startY + cellSize) {
                break;
            }
            index++;
        }
        index = index * columnCount + column;
        return column < 0 || index >= getImageSize() ? -1 : index;
    }

    /**
     * Returns the bounds the most recent onDraw gave that slot's drawable. Returns null for an
     * index outside the images.
     */
    public Rect getImageBounds(int index) {
        if (index < 0 || index >= getImageSize()) {
            return null;
        }
        return drawees.get(index).getTopLevelDrawable().getBounds();
    }

    /**
     * Repeats onDraw's cell walk, so the two must change together. A negative index gives the
     * whole view, and an index at or past the drawn count leaves the rectangle empty. Example with
     * 3 columns, cell c and gap s: index 4 comes after one row step, giving left c+s, top c+s,
     * right 2c+s, bottom 2c+s.
     */
    public final Rect getCellRect(int index) {
        Rect rect = new Rect();
        int total = Math.min(getImageSize(), maxImages);
        if (index < 0) {
            rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
            return rect;
        }
        int startX = 0;
        int startY = 0;
        for (int i = 0; i < total; i++) {
            if (i % columnCount == 0) {
                startX = 0;
            }
            // A single image is drawn as one cellSize square at the top left, like the first cell.
            if (getImageSize() == 1) {//单图时，特殊处理
                rect.set(startX, startY, startX + cellSize, startY + cellSize);
                return rect;
            }
            if (i == index) {
                rect.set(startX, startY, startX + cellSize, startY + cellSize);
                return rect;
            }
            startX += cellSize + spacing;
            // Steps down after the last cell of each row. When columnCount is 1 the first test is
            // always false, so startY never advances.
            if (i % columnCount != 0 && i % columnCount == columnCount - 1) {
                startY += cellSize + spacing;
            }
        }
        return rect;
    }

    /**
     * Replaces the grid with server images: it clears local media, picks spacing and columns, then
     * points each used holder at its image. A null list throws on size(). Up to 3 images use that
     * many columns, 4 use 2 by 2, and 5 or more use rows of 3.
     */
    public void setImages(List<ServerImageBean> list, boolean compact) {
        this.compact = compact;
        // Emptying the local list makes getImageSize count only these images.
        localMedias = new ArrayList<>();
        if (compact) {
            this.spacing = DensityUtils.dp2px(4.0f);
        } else {
            this.spacing = DensityUtils.dp2px(4.4f);
        }

        int size = list.size();
        if (size <= 3) {
            columnCount = size;
        } else if (size == 4) {
            columnCount = 2;
        } else {
            columnCount = 3;
        }

        drawCount = 0;
        totalDrawTime = 0;
        // Only the first nine are kept; subList is a view backed by the caller's list, not a copy.
        images = list.size() > 9 ? list.subList(0, 9): list;

        if (!images.isEmpty()) {
            // Every image is requested resized to 100dp square in pixels, whatever the measured
            // cellSize.
            ResizeOptions resizeOptions = new ResizeOptions((int) dpToPx(getContext(), 100), (int) dpToPx(getContext(), 100));

            RoundingParams roundingParams;
            for (int i = 0, size0 = images.size() < maxImages ? images.size() : maxImages; i < size0; i++) {
                ImageRequest request = null;
                if (i < images.size()) {
                    final ServerImageBean bean = images.get(i);
                    request = ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(ImageSources.createImageSource(bean.id, bean, 0).getUrl()))
                            .setResizeOptions(resizeOptions)
                            .setProgressiveRenderingEnabled(false)
                            .build();

                    roundingParams = RoundingParams.fromCornersRadius(DensityUtils.dp2px(6.0f));

                    int type = 0;
                    // The hierarchy belongs to a reused holder and still carries the previous
                    // image's settings, so placeholder, filter, rounding and overlay are all
                    // reapplied.
                    GenericDraweeHierarchy hierarchy = drawees.get(i).getHierarchy();
                    hierarchy.setPlaceholderImage(PlaceholderDrawables.getPlaceholder());
                    hierarchy.setActualImageColorFilter(new PorterDuffColorFilter(0x02000000, PorterDuff.Mode.DARKEN));
                    hierarchy.setRoundingParams(roundingParams);

                    if (compact) {
                        hierarchy.setRoundingParams(getRoundingParams());
                    }

                    // Height-to-width ratio, or 1 when width is 0. Badge type is checked in order:
                    // a ratio above 2.5 first, then GIF, then video. A 1080×3000 GIF (ratio about
                    // 2.78) therefore gets type 1, not 2.
                    float scale = bean.width != 0 ? (float) bean.height / bean.width : 1;
                    if (scale > 2.5) {
                        type = 1;
                    } else if (bean.imageIsGif()) {
                        type = 2;
                    } else if (bean.imageIsVideo()) {
                        // A video gets type 3 when it is the only image and type 4 inside a
                        // multi-image grid.
                        if (images.size() == 1) {
                            type = 3;
                        } else {
                            type = 4;
                        }
                    }

                    if (type > 0) {
                        CoverBadgeDrawable badge = new CoverBadgeDrawable(type);
                        // Duration needs the video data; play and danmu counts are added only for
                        // a lone video.
                        if (type >= 3 && bean.videoBean != null) {
                            badge.setDuration(bean.videoBean.videoDur);
                            if (images.size() == 1) {
                                badge.setDanmuCount(bean.danmuCount);
                                badge.setPlayCount(bean.videoBean.playCount);
                            }
                        }
                        hierarchy.setOverlayImage(badge);

                    } else {
                        hierarchy.setOverlayImage(null);//清除标签
                    }
                }

                BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {

                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // Load failures are only logged.
                        throwable.printStackTrace();
                    }
                };

                // Passing the holder's current controller lets Fresco reuse it where it can.
                // Autoplay starts animated images once they load.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
                        .setControllerListener(controllerListener)
                        .setOldController(drawees.get(i).getController())
                        .setAutoPlayAnimations(true).build();
                drawees.get(i).setController(controller);
                drawees.get(i).getTopLevelDrawable().setCallback(this);
            }
        }

        // Image count and columns may have changed, so the height from onMeasure must be
        // recomputed.
        requestLayout();
    }

    /**
     * Shows the local files of a comment that is still being sent, in the same grid.
     */
    public void setMediaList(List<LocalMedia> list, boolean compact) {
        this.compact = compact;
        this.spacing = DensityUtils.dp2px(compact ? 4.0f : 4.4f);
        images = new ArrayList<>();
        // A null list is treated as empty, and a non-null list is kept by reference. Clearing
        // images makes getImageSize count these files.
        localMedias = list == null ? new ArrayList<>() : list;
        int size = Math.min(localMedias.size(), maxImages);
        // Same column rule as setImages, but never below 1, so an empty list gets one column.
        columnCount = size <= 3 ? Math.max(size, 1) : (size == 4 ? 2 : 3);
        ResizeOptions resizeOptions = new ResizeOptions((int) dpToPx(getContext(), 100), (int) dpToPx(getContext(), 100));
        for (int i = 0; i < size; i++) {
            LocalMedia media = localMedias.get(i);
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(media.isRefPost && media.thumbPath != null ? media.thumbPath : "file://" + media.path))
                    .setResizeOptions(resizeOptions)
                    .build();
            GenericDraweeHierarchy hierarchy = drawees.get(i).getHierarchy();
            hierarchy.setPlaceholderImage(PlaceholderDrawables.getPlaceholder());
            hierarchy.setRoundingParams(compact ? getRoundingParams() : RoundingParams.fromCornersRadius(DensityUtils.dp2px(6.0f)));
            // Local files never get a badge, so any overlay left from a server image is removed.
            hierarchy.setOverlayImage(null);
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
                    .setOldController(drawees.get(i).getController())
                    .build();
            drawees.get(i).setController(controller);
            drawees.get(i).getTopLevelDrawable().setCallback(this);
        }
        requestLayout();
    }

    /**
     * Fresco holders must be told when their host attaches and detaches. This callback and the
     * three after it, including temporary detach, keep the holders in step with the view.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachDrawees();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachDrawees();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Skips drawing until the view has been measured.
        if (getMeasuredWidth() == 0 && getMeasuredHeight() == 0) {
            return;
        }
        long start = System.currentTimeMillis();
        super.onDraw(canvas);
        int startX = 0;
        int startY = 0;
        int total = Math.min(getImageSize(), maxImages);
        for (int i = 0; i < total; i++) {
            Drawable drawable = drawees.get(i).getTopLevelDrawable();
            if (i % columnCount == 0) {
                startX = 0;
            }
            if (drawable != null) {
                drawable.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model), PorterDuff.Mode.SRC_OVER);
                // Bounds are assigned here on every draw. getImageBounds reads them back, and they
                // must match getCellRect so a single-cell invalidation covers the image.
                drawable.setBounds(startX, startY, startX + cellSize, startY + cellSize);
                drawable.draw(canvas);
            }
            startX += cellSize + spacing;
            if (i % columnCount != 0 && i % columnCount == columnCount - 1) {
                startY += cellSize + spacing;
            }
        }
        long end = System.currentTimeMillis();
        // The elapsed time counts only this method.
        drawCount++;
        totalDrawTime += (end - start);
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        // Marking the holders' drawables as this view's own lets it accept their invalidate and
        // scheduling calls.
        return drawees.verifyDrawable(who) || super.verifyDrawable(who);
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable drawable) {
        // Finds the slot the drawable belongs to; a drawable of no slot invalidates nothing.
        int index = -1;
        for (int i = 0, size = drawees.size(); i < size; i++) {
            if (drawable == drawees.get(i).getTopLevelDrawable()) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            Rect rect = getCellRect(index);
            // An empty rectangle arises before measure, when cellSize is 0, or for a slot past the
            // image count; no invalidate is issued for it.
            if (rect.height() == 0 || rect.width() == 0) {
                return;
            }
            invalidate(rect);
        }
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        attachDrawees();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        detachDrawees();
    }

    /**
     * Width comes from the spec whatever its mode. cellSize is always a third of it after two
     * gaps, even with one or two columns. Height covers one row (also with no images), two rows,
     * or is square for seven or more. For width 1080 and gap 13: cell = (1080 - 26) / 3 = 351, and
     * five images give 13 + 2 × 351 = 715.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        long start = System.currentTimeMillis();
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int mesuredHeight = 0;
        int imageSize = getImageSize();
        if (imageSize <= 3) {
            mesuredHeight = cellSize = (size - spacing * 2) / 3;
        } else if (imageSize <= 6) {
            mesuredHeight = spacing + ((size - spacing * 2) / 3) * 2;
            cellSize = (size - spacing * 2) / 3;
        } else if (imageSize >= 7) {
            mesuredHeight = size;
            cellSize = (size - spacing * 2) / 3;
        }
        setMeasuredDimension(size, mesuredHeight);
        long end = System.currentTimeMillis();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // init always creates the detector, so touches go to it, and the down's return value is
        // onDown's hit test.
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(motionEvent);
        }
        return super.onTouchEvent(motionEvent);
    }
}
