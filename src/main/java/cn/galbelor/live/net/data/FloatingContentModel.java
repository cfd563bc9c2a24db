/*
 * Gson fills the ud_ fields and sizes from a ufo_data entry. The overrides give RichTextImage its
 * type and text, and the size getters turn the dp sizes into pixels.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

import cn.galbelor.live.utils.ResourceUtils;
import shared.live.app.ui.bullet.richtext.span.model.RichTextImage;

/**
 * One piece of a floating line: text (ud_type 1) or an image (2) from a URL or a local resource,
 * sized in dp.
 */
public class FloatingContentModel extends RichTextImage {
    @SerializedName("ud_type")
    public int ud_type;
    @SerializedName("ud_content")
    public String ud_content;
    @SerializedName("icon_content")
    public String[] icon_content;
    @SerializedName("text_color")
    public String text_color;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    /**
     * imageRes is inherited from RichTextImage; the setter lets code point a piece at a local
     * resource.
     */
    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    @Override
    public int getRichTextType() {
        // Only ud_type 2 maps to 1. Every other value maps to 0, including 1 and the default 0 of
        // a missing key.
        return ud_type == 2 ? 1 : 0;
    }

    @Override
    public String getRichTextString() {
        return ud_content;
    }

    /**
     * Converted through ResourceUtils.dpToPx on every call; a missing width stays 0 dp.
     */
    public int getWidthPx() {
        return ResourceUtils.dpToPx(width);
    }

    public int getHeightPx() {
        return ResourceUtils.dpToPx(height);
    }
}
