/*
 * Paints a badge layer over a post cover image inside its bounds, and badgeType picks the layout.
 * Types 1 and 2 draw a tinted image icon near the bottom-right corner. Type 3 draws a centred play
 * button plus a bottom row with the play count, danmu count and duration. Type 4 draws a larger
 * centred play button with the duration only. Callers set the public counts and duration before
 * drawing. On every pass, draw reads those fields and reloads each icon through loadDrawable, and
 * any other badgeType draws nothing.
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

public class CoverBadgeDrawable extends Drawable {

    /**
     * Pixel sizes converted from dp once, when the class loads; draw computes its own dp values
     * inline rather than reading these.
     */
    public static final int ICON_GAP_SMALL = DensityUtils.dpToPx(7f);
    public static final int ICON_GAP_MEDIUM = DensityUtils.dpToPx(8f);
    public static final int ICON_SIZE_LARGE = DensityUtils.dpToPx(32f);
    public static final int ICON_SIZE_MEDIUM = DensityUtils.dpToPx(18f);
    public static final int ICON_SIZE_SMALL = DensityUtils.dpToPx(10f);
    public static final int ICON_PADDING = DensityUtils.dpToPx(5f);
    public static final int TEXT_SIZE = DensityUtils.dpToPx(12f);
    /**
     * Read only by the type 3 branch; zero or below hides the whole count row, danmu count
     * included.
     */
    public int playCount;
    /**
     * Shown only when playCount is also above zero.
     */
    public int danmuCount;
    /**
     * Read by types 3 and 4; zero or below hides the duration text.
     */
    public long duration;
    /**
     * Chooses the branch in draw; values other than 1 to 4 draw nothing.
     */
    public int badgeType;

    public CoverBadgeDrawable(int badgeType) {
        this.badgeType = badgeType;
    }

    /**
     * Resolves the resource through the application context, so no view context is needed;
     * ContextCompat may return null for it.
     */
    public final Drawable loadDrawable(int id) {
        return ContextCompat.getDrawable(BaseApplication.getAppContext(), id);
    }

    public void setDanmuCount(int danmuCount) {
        this.danmuCount = danmuCount;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPlayCount(int count) {
        this.playCount = count;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Drawable drawable;
        // Every position below is an offset from these edges, so the badge follows wherever
        // setBounds placed the drawable.
        int rectLeft = getBounds().left;
        int rectRight = getBounds().right;
        int rectTop = getBounds().top;
        int rectBottom = getBounds().bottom;

        switch (badgeType) {
            case 1:
                //多图、普通
                drawable = loadDrawable(R.mipmap.icon_image_piiic);
                int w = DensityUtils.dpToPx(26f);
                int h = DensityUtils.dpToPx(18f);
                if (drawable != null) {
                    // SRC_ATOP paints the colour only where the icon already has pixels, so its
                    // shape and transparency are kept.
                    drawable.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model_icon), PorterDuff.Mode.SRC_ATOP);
                }
                int padding = DensityUtils.dpToPx(6f);
                // A 26x18 dp box whose right and bottom edges sit 6 dp inside the bottom-right
                // corner of the bounds.
                drawable.setBounds(rectRight - w - padding, rectBottom - h - padding, rectRight - padding, rectBottom - padding);
                drawable.draw(canvas);
                break;

            case 2:
                //gif
                drawable = loadDrawable(R.mipmap.icon_image_gif);
                if (drawable != null) {
                    drawable.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model_icon), PorterDuff.Mode.SRC_ATOP);
                }
                // Same 26x18 dp box, 6 dp in from the corner, as type 1.
                drawable.setBounds(rectRight - DensityUtils.dpToPx(26f) - DensityUtils.dpToPx(6f)
                        , rectBottom - DensityUtils.dpToPx(18f) - DensityUtils.dpToPx(6f)
                        , rectRight - DensityUtils.dpToPx(6f), rectBottom - DensityUtils.dpToPx(6f));
                drawable.draw(canvas);
                break;

            case 3:
                //推荐视频
                drawable = loadDrawable(R.drawable.icon_jz_btn_play);
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();

                // Centres the icon at its intrinsic size: for bounds 0 to 300 wide and a 60 px
                // icon, left = (300-60)/2 = 120 and right = (300+60)/2 = 180.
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
                    Drawable background = loadDrawable(R.drawable.recommend_video_cover);
                    // Backdrop for the count row, spanning the full width and the bottom 50 dp of
                    // the bounds.
                    background.setBounds(new Rect(rectLeft, rectBottom - DensityUtils.dpToPx(50f), rectRight, rectBottom));
                    background.draw(canvas);

                    int bottomMargin = DensityUtils.dpToPx(25f);
                    int playIocnLeftMargin = DensityUtils.dpToPx(17f);
                    int playIconSize = DensityUtils.dpToPx(12f);
                    int gapSz = DensityUtils.dpToPx(7f);

                    drawable = loadDrawable(R.mipmap.ic_play_count_flag);
                    int iconLeft = rectLeft + playIocnLeftMargin;
                    // The 12 dp icons start 25 dp above the bottom edge, so the row's centre line
                    // is 19 dp above it.
                    int iconTop = rectBottom - bottomMargin;
                    drawable.setBounds(iconLeft, iconTop, iconLeft + playIconSize, iconTop + playIconSize);
                    drawable.draw(canvas);

                    int textLeft = iconLeft + playIconSize + gapSz;
                    int textTop = iconTop;

                    String playStr = CountFormatter.format(playCount);
                    Rect rect = new Rect();
                    // Measures the play-count text so the danmu icon can be placed after its end.
                    textPaint.getTextBounds(playStr, 0, playStr.length(), rect);

                    // Baseline centres the text on the icons' middle: with ascent -11 and descent
                    // 3 the offset is -4, so the baseline lands 4 px below iconTop + 6 dp.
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
                    // Right-aligns the text 15 dp from the right edge using its measured advance
                    // width.
                    int iconLeft = rectRight - DensityUtils.dpToPx(15f) - playCountWidth;
                    // Uses the count row's centre line: 25 dp minus half of 12 dp, or 19 dp above
                    // the bottom.
                    int iconTop = rectBottom - DensityUtils.dpToPx(25f) + DensityUtils.dpToPx(12f) / 2;
                    canvas.drawText(videoStr, iconLeft, iconTop - textCenterOffset, textPaint);
                }
                break;
            case 4:
                //会员视频不显示视频帖的播放量和弹幕量
                drawable = loadDrawable(R.drawable.icon_jz_btn_play);
                // Unlike type 3, the play button is forced to a 35 dp square instead of its
                // intrinsic size, and is centred the same way.
                int vipPlayIconSize = DensityUtils.dpToPx(35f);

                int vipPlayIconLeft = (rectRight - rectLeft - vipPlayIconSize) / 2 + rectLeft;
                int vipPlayIconTop = (rectBottom - rectTop - vipPlayIconSize) / 2 + rectTop;
                int vipPlayIconRight = rectLeft + (rectRight - rectLeft + vipPlayIconSize) / 2;
                int vipPlayIconBottom = rectTop + (rectBottom - rectTop + vipPlayIconSize) / 2;
                drawable.setBounds(vipPlayIconLeft, vipPlayIconTop, vipPlayIconRight, vipPlayIconBottom);
                drawable.draw(canvas);

                if (duration > 0) {
                    TextPaint vipTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    vipTextPaint.setColor(Color.WHITE);
                    vipTextPaint.setTextSize(TEXT_SIZE);
                    vipTextPaint.descent();
                    vipTextPaint.ascent();

                    String videoStr = DensityUtils.formatDuration(duration * 1000);
                    Rect rect = new Rect();
                    // The tight glyph width from getTextBounds places the text so it ends 10 dp
                    // from the right edge.
                    vipTextPaint.getTextBounds(videoStr, 0, videoStr.length(), rect);
                    int vipContentWidth = rect.width();

                    int payPlayLeftMargin = DensityUtils.dpToPx(10f);
                    int bottomMargin = DensityUtils.dpToPx(20f);
                    int payPlayIconSize = DensityUtils.dpToPx(12f);

                    int vipPlayCountLeft = rectRight - payPlayLeftMargin - vipContentWidth;
                    // The baseline sits 20 dp minus 6 dp, or 14 dp, above the bottom, and no
                    // centring offset is applied here.
                    int vipPlayCountTop = rectBottom - bottomMargin + payPlayIconSize / 2;

                    canvas.drawText(videoStr, vipPlayCountLeft, vipPlayCountTop, vipTextPaint);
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
        // TRANSLUCENT because the badge covers only parts of its bounds and leaves the rest
        // see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
