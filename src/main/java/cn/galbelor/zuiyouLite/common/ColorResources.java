/*
 * Exposes the link and H1 colors, resolved from color resources through ColorUtils, and the
 * drawable id of the link icon.
 */
package cn.galbelor.zuiyouLite.common;

import sg.selsavik.R;

import util.ColorUtils;

public class ColorResources {
    public static int getLinkColor() {
        return ColorUtils.getColor(R.color.CO_LINK);
    }

    public static int getH1Color() {
        return ColorUtils.getColor(R.color.CO_H1);
    }

    public static int getLinkIcon() {
        return R.drawable.ic_card_link_green;
    }
}
