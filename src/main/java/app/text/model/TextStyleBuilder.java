/*
 * Gathers text style values with defaults of white text, line and letter spacing of 1.0 and
 * alignment 0, with everything else zero, false or a null typeface; build() copies them into a new
 * TextStyleImpl through its setters. copyOf instead reads every value, alpha and
 * clipBackgroundColor included, from any TextStyle. Setters return the builder for chaining.
 * typeface and shadowColor have no setter and are set through their public fields.
 */
package app.text.model;

import android.graphics.Color;
import android.graphics.Typeface;

public final class TextStyleBuilder {
    public Typeface typeface;
    public int textColor = Color.WHITE;
    public int strokeColor;
    public int shadowColor;
    public int backgroundColor;
    public int backgroundAlpha;
    public float strokeWidth;
    public boolean bold;
    public boolean italic;
    public float lineSpacing = 1.0f;
    public float letterSpacing = 1.0f;
    public int alignment = 0;
    public static TextStyleBuilder create() {
        return new TextStyleBuilder();
    }

    public TextStyleBuilder setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public TextStyleBuilder setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        return this;
    }

    /**
     * alpha and clipBackgroundColor are not set here, unlike in copyOf, so built styles keep
     * whatever TextStyleImpl starts with for those two.
     */
    public TextStyle build() {
        final TextStyleImpl textStyle = new TextStyleImpl();
        textStyle.setTypeface(this.typeface);
        textStyle.setTextColor(this.textColor);
        textStyle.setStrokeColor(this.strokeColor);
        textStyle.setShadowColor(this.shadowColor);
        textStyle.setBackgroundColor(this.backgroundColor);
        textStyle.setBackgroundAlpha(this.backgroundAlpha);
        textStyle.setStrokeWidth(this.strokeWidth);
        textStyle.setLineSpacing(this.lineSpacing);
        textStyle.setLetterSpacing(this.letterSpacing);
        textStyle.setAlignment(this.alignment);
        textStyle.setBold(this.bold);
        textStyle.setItalic(this.italic);
        return textStyle;
    }

    /**
     * Produces a TextStyleImpl independent of the argument, whatever implementation that is; the
     * argument must not be null, and the typeface is copied by reference.
     */
    public TextStyle copyOf(TextStyle textStyle) {
        final TextStyleImpl builtTextStyle = new TextStyleImpl();
        builtTextStyle.setTypeface(textStyle.getTypeface());
        builtTextStyle.setTextColor(textStyle.getTextColor());
        builtTextStyle.setStrokeColor(textStyle.getStrokeColor());
        builtTextStyle.setShadowColor(textStyle.getShadowColor());
        builtTextStyle.setBackgroundColor(textStyle.getBackgroundColor());
        builtTextStyle.setBackgroundAlpha(textStyle.getBackgroundAlpha());
        builtTextStyle.setStrokeWidth(textStyle.getStrokeWidth());
        builtTextStyle.setLineSpacing(textStyle.getLineSpacing());
        builtTextStyle.setLetterSpacing(textStyle.getLetterSpacing());
        builtTextStyle.setAlignment(textStyle.getAlignment());
        builtTextStyle.setBold(textStyle.isBold());
        builtTextStyle.setItalic(textStyle.isItalic());
        // TextStyleImpl has no setters for these two, so the fields are assigned directly.
        builtTextStyle.alpha = textStyle.getAlpha();
        builtTextStyle.clipBackgroundColor = textStyle.getClipBackgroundColor();
        return builtTextStyle;
    }

    public TextStyleBuilder setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public TextStyleBuilder setItalic(boolean italic) {
        this.italic = italic;
        return this;
    }

    public TextStyleBuilder setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public TextStyleBuilder setBackgroundAlpha(int backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
        return this;
    }

    public TextStyleBuilder setAlignment(int alignment) {
        this.alignment = alignment;
        return this;
    }

    public TextStyleBuilder setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public TextStyleBuilder setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }
}
