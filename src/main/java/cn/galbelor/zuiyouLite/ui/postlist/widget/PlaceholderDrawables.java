/*
 * Supplies the drawable shown in place of an image while it is being fetched: a flat fill of the
 * image_placeholder colour.
 */
package cn.galbelor.zuiyouLite.ui.postlist.widget;

import android.graphics.drawable.Drawable;

import util.ColorUtils;

import sg.selsavik.R;

public class PlaceholderDrawables {
    //拉取图片时，默认占位图
    public static Drawable getPlaceholder() {
        return ColorUtils.getColorDrawable(R.color.image_placeholder);
    }
}
