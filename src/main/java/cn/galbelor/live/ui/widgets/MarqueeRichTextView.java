/*
 * TextView that runs a marquee on demand and draws inline images from spans. The marquee is driven
 * by reporting focus as isMarqueeEnable instead of real focus, because TextView scrolls a marquee
 * only while it sees itself focused or selected. DrawableSpan paints a given Drawable;
 * UrlImageSpan paints the drawable of a Fresco DraweeHolder made by getUrlImageSpan. The holders
 * follow the view's attach state, their drawables are claimed in verifyDrawable so loaded images
 * redraw the view, and setText prunes them to those whose spans are still in the text.
 */
package cn.galbelor.live.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.live.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;

public class MarqueeRichTextView extends AppCompatTextView {

    /**
     * One holder per getUrlImageSpan call; holders whose span is no longer in the text are
     * dropped when the text is set.
     */
    private List<DraweeHolder> holders = new ArrayList<>();
    private boolean isMarqueeEnable = false;
    private Context mContext;

    private void initView(Context context) {
        this.mContext = context;
    }

    public MarqueeRichTextView(Context context) {
        super(context);
        initView(context);
    }

    public MarqueeRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MarqueeRichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Real window focus is ignored; TextView is told the window is focused exactly when the
        // marquee is on.
        super.onWindowFocusChanged(isMarqueeEnable);
    }

    @Override
    public boolean isFocused() {
        return isMarqueeEnable;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Focus changes are passed on with the marquee flag in place of the real state, so
        // TextView's idea of focus stays tied to the flag.
        super.onFocusChanged(isMarqueeEnable, direction, previouslyFocusedRect);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fresco holders need attach and detach calls to show and release images; these pair with
        // onDetachedFromWindow and the temporary detach callbacks.
        onDraweeAttach();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        onDraweeDetach();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        onDraweeAttach();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDraweeDetach();
    }

    private void onDraweeAttach() {
        try {
            for (DraweeHolder holder : holders) {
                if (holder != null) {
                    holder.onAttach();
                }
            }
        } catch (Exception ex) {
        }
    }

    private void onDraweeDetach() {
        try {
            for (DraweeHolder holder : holders) {
                if (holder != null) {
                    holder.onDetach();
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Claiming the url images' drawables lets their invalidations redraw this view.
     */
    @Override
    public boolean verifyDrawable(@NonNull Drawable who) {
        // holders is null while the superclass constructor is still running, because field
        // initializers run only after super returns.
        if (holders != null) {
            for (DraweeHolder holder : holders) {
                if (holder != null && who == holder.getTopLevelDrawable()) {
                    return true;
                }
            }
        }
        return super.verifyDrawable(who);
    }

    public void setMarqueeEnable(boolean enable) {
        if (isMarqueeEnable == enable) {
            return;
        }
        isMarqueeEnable = enable;
        // MARQUEE scrolls overflowing text; END cuts it with an ellipsis when the marquee is off.
        if (isMarqueeEnable) {
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            setEllipsize(TextUtils.TruncateAt.END);
        }
        // Sending the window-focus callback again with the new flag makes TextView start or stop
        // the marquee right away.
        onWindowFocusChanged(isMarqueeEnable);
    }

    public boolean isMarqueeEnable() {
        return isMarqueeEnable;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        releaseUnusedHolders(text);
    }

    private void releaseUnusedHolders(CharSequence text) {
        // holders is still null when setText is called from the TextView constructor, before this
        // class's field initializer has run.
        if (holders == null) {
            return;
        }
        // Example: holders A, B and C exist and the new text holds spans for A and C, so B is
        // detached and removed. Plain text that is not Spanned removes every holder, so a
        // UrlImageSpan must reach setText before any other setText call, or its holder is dropped.
        List<DraweeHolder> used = new ArrayList<>();
        if (text instanceof Spanned) {
            for (UrlImageSpan span : ((Spanned) text).getSpans(0, text.length(), UrlImageSpan.class)) {
                used.add(span.holder);
            }
        }
        for (Iterator<DraweeHolder> it = holders.iterator(); it.hasNext(); ) {
            DraweeHolder holder = it.next();
            if (!used.contains(holder)) {
                holder.onDetach();
                it.remove();
            }
        }
    }


    /**
     * The drawable is used as given; its bounds are overwritten on every draw.
     */
    public ReplacementSpan getDrawableSpan(Drawable drawable,int drawableWidth,int drawableHeight){
        return new DrawableSpan(drawableWidth, drawableHeight, drawable);
    }

    /**
     * Each call adds a new holder whose drawable calls back into this view, and verifyDrawable
     * accepts that drawable, so image loads trigger redraws.
     */
    public ReplacementSpan getUrlImageSpan(String urlImage, int drawableWidth, int drawableHeight) {
        Drawable.Callback callback = this;

        DraweeHolder holder = DraweeHolder.create(
                new GenericDraweeHierarchyBuilder(getResources()).build(),
                mContext);
        holder.getTopLevelDrawable().setCallback(callback);
        holders.add(holder);
        PipelineDraweeControllerBuilder ctrlBuilder =
                Fresco.newDraweeControllerBuilder().setUri(urlImage);
        // Passing the holder's current controller lets Fresco reuse it; a fresh holder has none.
        ctrlBuilder.setOldController(holder.getController());
        holder.setController(ctrlBuilder.build());
        return new UrlImageSpan(drawableWidth, drawableHeight, holder);
    }

    public static class DrawableSpan extends ReplacementSpan {
        public final int width;
        public final int height;
        public final Drawable drawable;

        public DrawableSpan(int width, int height,Drawable drawable) {
            this.width = width;
            this.height = height;
            this.drawable = drawable;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            if(drawable==null){
                return;
            }
            canvas.save();
            // Centers the image in the line: top 0, bottom 40 and height 20 give transY 10. The y
            // offset goes into the bounds; only x goes through translate.
            int transY = top + (bottom - top - height) / 2;
            LogUtils.a("medalspan", "x=" + x + " drawable=" + drawable);
            drawable.setBounds(0, transY, width, transY + height);
            canvas.translate(x, 0);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            // Only the width is reported and fm is left as is, so a tall image does not raise the
            // line height.
            return width;
        }
    }

    public static class UrlImageSpan extends ReplacementSpan {
        public final int width;
        public final int height;
        public final DraweeHolder holder;

        public UrlImageSpan(int width, int height, DraweeHolder holder) {
            this.width = width;
            this.height = height;
            this.holder = holder;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = holder.getTopLevelDrawable();
            if (drawable == null) {
                return;
            }
            canvas.save();
            // Same centering as DrawableSpan, applied to the holder's current top-level drawable,
            // which changes as the image loads.
            int transY = top + (bottom - top - height) / 2;
            LogUtils.a("medalspan", "x=" + x + " drawable=" + drawable);
            drawable.setBounds(0, transY, width, transY + height);
            canvas.translate(x, 0);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            return width;
        }
    }
}
