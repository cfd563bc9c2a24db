/*
 * Subclass of TextViewWithMedal that can show one Fresco-loaded gift image inside its text.
 * setTextGiftSuffix points the single DraweeHolder at a url, places a GiftSpan over one character
 * and sets the text; the span then draws the holder's current drawable as a fixed square, centered
 * on the text. The holder follows the view's attach and detach callbacks, and verifyDrawable
 * claims its drawable so finished loads redraw the view. Exceptions thrown in draw and onDraw are
 * swallowed.
 */
package cn.galbelor.live.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.DensityUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;

public class MsgBulletTextView extends TextViewWithMedal {

    private DraweeHolder giftDraweeHolder;
    /**
     * 14 dp converted to pixels; used as both the span width and the image side.
     */
    private int kGiftImageSize = DensityUtils.dp2px(14.0f);

    private void initView(Context context) {
        // The holder is made once, in the constructor, and never replaced, so every GiftSpan shows
        // the same image.
        if (giftDraweeHolder==null) {
            giftDraweeHolder = DraweeHolder.create(new GenericDraweeHierarchyBuilder(getResources()).build(), context);
            Drawable drawable = giftDraweeHolder.getTopLevelDrawable();
            drawable.setCallback(this);
        }
    }

    public MsgBulletTextView(Context context) {
        super(context);
        initView(context);
    }

    public MsgBulletTextView(Context context, AttributeSet set) {
        super(context, set);
        initView(context);
    }

    public MsgBulletTextView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        initView(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        giftDraweeHolder.onAttach();

    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        giftDraweeHolder.onAttach();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        giftDraweeHolder.onDetach();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        giftDraweeHolder.onDetach();
    }

    @Override
    public void onDraw(Canvas canvas) {
        //忽略绘制过程中的异常
        try {
            super.onDraw(canvas);
        } catch (Exception ex) {

        }
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        if (who == giftDraweeHolder.getTopLevelDrawable()) {
            return true;
        }
        return super.verifyDrawable(who);
    }

    @Override
    public void draw(Canvas canvas) {
        //忽略绘制过程中的异常
        try {
            super.draw(canvas);
        } catch (Exception ex) {

        }
    }

    /**
     * Inner rather than static so it can read this view's holder and size; all GiftSpans in the
     * text show the latest url.
     */
    public class GiftSpan extends ReplacementSpan {

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = giftDraweeHolder.getTopLevelDrawable();
            if (drawable == null) {
                return;
            }
            canvas.save();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            drawable.setBounds(0, 0, kGiftImageSize, kGiftImageSize);
            // 图片垂直居中于文字
            canvas.translate(x, (y + fm.descent + y + fm.ascent) / 2 - kGiftImageSize / 2);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            // Reserves only horizontal space; fm is not touched, so the line height stays that of
            // the text.
            return kGiftImageSize;
        }
    }

    /**
     * The span covers index - 1 to index, so index must run from 1 to the builder's length; the
     * character at index - 1 is drawn as the image, and index 0 makes setSpan throw.
     */
    public void setTextGiftSuffix(SpannableStringBuilder spannableString, String url, int index) {
        // A null url keeps whatever image the holder already has.
        if (url != null) {
            PipelineDraweeControllerBuilder ctrlBuilder =
                    Fresco.newDraweeControllerBuilder()
                            .setUri(url);
            ctrlBuilder.setOldController(giftDraweeHolder.getController());
            DraweeController ctrl = ctrlBuilder.build();
            giftDraweeHolder.setController(ctrl);
        }
        spannableString.setSpan(new GiftSpan(), index - 1, index, Spanned.SPAN_COMPOSING);
        setText(spannableString, BufferType.SPANNABLE);
    }
}
