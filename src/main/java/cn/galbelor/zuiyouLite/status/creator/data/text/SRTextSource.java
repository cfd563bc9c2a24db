/*
 * A board text's style as Gson reads it: colours stay the raw JSON strings, align, bold and italic
 * are ints, and spacing, font size and box size are floats. SRBaseSource.Adapter reads this class
 * whenever the item's "type" is "text".
 */
package cn.galbelor.zuiyouLite.status.creator.data.text;

import com.google.gson.annotations.SerializedName;

import cn.galbelor.zuiyouLite.status.creator.data.base.SRBaseSource;

/**
 * A text of a status board, with its style; content is the text.
 */
public class SRTextSource extends SRBaseSource {
    @SerializedName("text_color")
    public String textColor;

    @SerializedName("border_color")
    public String borderColor;

    @SerializedName("back_color")
    public String backColor;

    @SerializedName("shadow_color")
    public String shadowColor;

    @SerializedName("align")
    public int aliType;

    @SerializedName("bold")
    public int blod;

    @SerializedName("italic")
    public int italic;

    @SerializedName("text_spacing")
    public float textSpacing;

    @SerializedName("font_size")
    public float fontSize;

    @SerializedName("width")
    public float width;

    @SerializedName("height")
    public float height;
}
