/*
 * Paints a topic-style cover layer, filling the bounds with a background thumb first and then
 * drawing a badgeType badge on top. Types 1, 2 and 4 each draw one tinted icon at the bottom-right
 * corner. Type 3 draws a centred play button plus the play count, danmu count and duration from
 * the public fields, which callers set before drawing. Each icon is reloaded through loadDrawable
 * on every draw, and any other badgeType leaves only the background.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.galbelor.base.BaseApplication;

import util.ColorUtils;
import util.CountFormatter;
import util.DensityUtils;

import sg.selsavik.R;

public class TopicCoverBadgeDrawable extends Drawable {

    public static final int TEXT_SIZE = DensityUtils.dpToPx(12f);

    /**
     * Read only in the type 3 branch; the danmu count shows only when this is above zero.
     */
    public int playCount;
    public int danmuCount;
    /**
     * Read only by type 3; the type 4 branch here shows no duration.
     */
    public long duration;
    public int badgeType;

    public TopicCoverBadgeDrawable(int badgeType) {
        this.badgeType = badgeType;
    }

    /**
     * Uses the application context, so no view context is needed; the result may be null.
     */
    public final Drawable loadDrawable(int id) {
        return ContextCompat.getDrawable(BaseApplication.getAppContext(), id);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        int rectLeft = getBounds().left;
        int rectRight = getBounds().right;
        int rectTop = getBounds().top;
        int rectBottom = getBounds().bottom;

        // Drawn first so every badge lands on top of it; if this resolves to null, the badges are
        // still drawn.
        Drawable background = loadDrawable(R.drawable.cover_topic_content_thumb);
        if (background != null) {
            background.setBounds(rectLeft, rectTop, rectRight, rectBottom);
            background.draw(canvas);
        }

        Drawable drawable;
        switch (badgeType) {
            case 1:
                //多图、普通
                drawable = loadDrawable(R.mipmap.icon_image_piiic);
                int padding = DensityUtils.dpToPx(6f);
                int w = DensityUtils.dpToPx(26f);
                int h = DensityUtils.dpToPx(18f);
                if (drawable != null) {
                    // The SRC_ATOP tint keeps the icon's own alpha, so only its visible pixels
                    // change colour.
                    drawable.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model_icon), PorterDuff.Mode.SRC_ATOP);
                    // A 26x18 dp box inset 6 dp from the bottom-right corner.
                    drawable.setBounds(rectRight - w - padding, rectBottom - h - padding, rectRight - padding, rectBottom - padding);
                    drawable.draw(canvas);
                }
                break;

            case 2:
                //gif
                drawable = loadDrawable(R.mipmap.icon_image_gif_topic);
                if (drawable != null) {
                    drawable.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model_icon), PorterDuff.Mode.SRC_ATOP);
                    // Unlike type 1, this 30x22 dp icon sits flush in the corner with no inset.
                    drawable.setBounds(rectRight - DensityUtils.dpToPx(30f), rectBottom - DensityUtils.dpToPx(22f), rectRight, rectBottom);
                    drawable.draw(canvas);
                }
                break;

            case 3:
                //推荐视频
                drawable = loadDrawable(R.drawable.icon_jz_btn_play);
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();

                // Centres at intrinsic size: with bounds 200 high from 0 and a 48 px icon, top =
                // (200-48)/2 = 76 and bottom = (200+48)/2 = 124.
                int left = rectLeft + (rectRight - rectLeft - width) / 2;
                int top = rectTop + (rectBottom - rectTop - height) / 2;
                int right = rectLeft + (rectRight - rectLeft + width) / 2;
                int bottom = rectTop + (rectBottom - rectTop + height) / 2;
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(canvas);

                TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(TEXT_SIZE);
                // offset of the text's vertical centre from its baseline
                int textCenterOffset = (int) ((textPaint.descent() + textPaint.ascent()) / 2.0F);

                if (playCount > 0) {
                    Drawable playCountBackground = loadDrawable(R.drawable.recommend_video_cover);
                    // Backdrop for the count row across the full width and the bottom 50 dp.
                    playCountBackground.setBounds(new Rect(rectLeft, rectBottom - DensityUtils.dpToPx(50f), rectRight, rectBottom));
                    playCountBackground.draw(canvas);

                    int bottomMargin = DensityUtils.dpToPx(25f);
                    int playIocnLeftMargin = DensityUtils.dpToPx(17f);
                    int playIconSize = DensityUtils.dpToPx(12f);
                    int gapSz = DensityUtils.dpToPx(7f);

                    drawable = loadDrawable(R.mipmap.ic_play_count_flag);
                    int iconLeft = rectLeft + playIocnLeftMargin;
                    // The 12 dp icons start 25 dp above the bottom edge, so the row's centre line
                    // is 19 dp up.
                    int iconTop = rectBottom - bottomMargin;
                    drawable.setBounds(iconLeft, iconTop, iconLeft + playIconSize, iconTop + playIconSize);
                    drawable.draw(canvas);

                    int textLeft = iconLeft + playIconSize + gapSz;
                    int textTop = iconTop;

                    String playStr = CountFormatter.format(playCount);
                    Rect rect = new Rect();
                    textPaint.getTextBounds(playStr, 0, playStr.length(), rect);

                    // Subtracting the negative centre offset pushes the baseline down, so the
                    // text's middle lines up with the icon's middle at iconTop + 6 dp.
                    canvas.drawText(playStr, textLeft, textTop + playIconSize / 2 - textCenterOffset, textPaint);

                    if (danmuCount > 0) {
                        //画弹幕图标
                        int danmuIconLeft = textLeft + (rect.width() + DensityUtils.dpToPx(21f));

                        drawable = loadDrawable(R.mipmap.ic_danmu_count_flag);
                        drawable.setBounds(danmuIconLeft, iconTop, danmuIconLeft + playIconSize, iconTop + playIconSize);
                        drawable.draw(canvas);

                        String danmuStr = CountFormatter.format(danmuCount);
                        int danmuTextLeft = danmuIconLeft + playIconSize + gapSz;
                        canvas.drawText(danmuStr, danmuTextLeft, textTop + playIconSize / 2 - textCenterOffset, textPaint);
                    }
                }

                if (duration > 0) {
                    //画时长
                    String videoStr = DensityUtils.formatDuration(duration * 1000);
                    int playCountWidth = (int) textPaint.measureText(videoStr);
                    int iconLeft = rectRight - DensityUtils.dpToPx(15f) - playCountWidth;
                    // Same centre line as the count row, 19 dp above the bottom, with the text
                    // right-aligned 15 dp from the edge.
                    int iconTop = rectBottom - DensityUtils.dpToPx(25f) + DensityUtils.dpToPx(12f) / 2;
                    canvas.drawText(videoStr, iconLeft, iconTop - textCenterOffset, textPaint);
                }
                break;
            case 4:
                //会员视频
                drawable = loadDrawable(R.mipmap.icon_image_video_topic);
                int vipBadgeW = DensityUtils.dpToPx(30f);
                int vipBadgeH = DensityUtils.dpToPx(22f);
                if (drawable != null) {
                    drawable.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model_icon), PorterDuff.Mode.SRC_ATOP);
                    // A flush 30x22 dp box in the bottom-right corner, matching type 2.
                    drawable.setBounds(rectRight - vipBadgeW, rectBottom - vipBadgeH, rectRight, rectBottom);
                    drawable.draw(canvas);
                }
                break;
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT since parts of the bounds may stay see-through around the icons.
        return PixelFormat.TRANSLUCENT;
    }
}
