/*
 * Holds a text's style as public fields, built by fromJson and written back by toJson under the
 * same keys, and exposed through TextStyle getters, with setters for most fields. Typeface is
 * never read from or written to json, so a json round trip drops it even though equals and
 * hashCode compare it. Alpha starts at 1 both as a field and when the json lacks it; every other
 * missing key reads as 0 or false.
 */
package app.text.model;

import android.graphics.Typeface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A text's colours, strokes, spacing and alignment, read from and written to the text's json.
 */
public class TextStyleImpl implements TextStyle {
    /**
     * Only set through setTypeface or the field itself; fromJson leaves it null.
     */
    public Typeface typeface;
    public int textColor;
    public int strokeColor;
    public int shadowColor;
    public int backgroundColor;
    public int backgroundAlpha;
    public float strokeWidth;
    public float lineSpacing;
    public float letterSpacing;
    public int alignment;
    public boolean bold;
    public boolean italic;
    /**
     * Starts at 1, unlike the other numeric fields that start at 0; fromJson keeps 1 when the key
     * is missing.
     */
    public float alpha = 1f;
    public int clipBackgroundColor;

    public static TextStyleImpl fromJson(JSONObject json) {
        TextStyleImpl style = new TextStyleImpl();
        // A null json gives a default style rather than throwing: colours 0, flags false, alpha 1,
        // typeface null.
        if (json == null) return style;
        // optInt gives 0 for a missing key or one that cannot be read as a number, so an absent
        // colour reads as 0.
        style.textColor = json.optInt("textColor");
        style.strokeColor = json.optInt("strokeColor");
        style.shadowColor = json.optInt("shadowColor");
        style.backgroundColor = json.optInt("backgroundColor");
        style.backgroundAlpha = json.optInt("backgroundAlpha");
        // optDouble returns a double, narrowed to float here; a missing key gives the fallback 0.
        style.strokeWidth = (float) json.optDouble("strokeWidth", 0);
        style.lineSpacing = (float) json.optDouble("lineSpacing", 0);
        style.letterSpacing = (float) json.optDouble("letterSpacing", 0);
        style.alignment = json.optInt("alignment");
        style.bold = json.optBoolean("bold");
        style.italic = json.optBoolean("italic");
        // Fallback 1 matches the field's starting value, so json without alpha leaves alpha where
        // a new style starts.
        style.alpha = (float) json.optDouble("alpha", 1);
        style.clipBackgroundColor = json.optInt("clipBackgroundColor");
        return style;
    }

    /**
     * Writes thirteen keys, every field but typeface, under the names fromJson reads.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // put throws JSONException only for NaN or infinite doubles; then the remaining keys are
        // skipped and a partial object is returned.
        try {
            json.put("textColor", textColor);
            json.put("strokeColor", strokeColor);
            json.put("shadowColor", shadowColor);
            json.put("backgroundColor", backgroundColor);
            json.put("backgroundAlpha", backgroundAlpha);
            // Floats widen to double here, so 0.1f is written as 0.10000000149011612, and fromJson
            // narrows that back to the same float.
            json.put("strokeWidth", strokeWidth);
            json.put("lineSpacing", lineSpacing);
            json.put("letterSpacing", letterSpacing);
            json.put("alignment", alignment);
            json.put("bold", bold);
            json.put("italic", italic);
            json.put("alpha", alpha);
            json.put("clipBackgroundColor", clipBackgroundColor);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    @Override
    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    @Override
    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    @Override
    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    @Override
    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    @Override
    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    @Override
    public float getLetterSpacing() {
        return letterSpacing;
    }

    /**
     * Unlike most setters here, this one is declared by TextStyle, so code holding only the
     * interface can change letter spacing.
     */
    @Override
    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    @Override
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public int getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public void setBackgroundAlpha(int backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
    }

    /**
     * There is no setter; alpha changes only through the field or fromJson.
     */
    @Override
    public float getAlpha() {
        return alpha;
    }

    @Override
    public int getClipBackgroundColor() {
        return clipBackgroundColor;
    }

    @Override
    public boolean equals(Object o) {
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals in step with the boxed Float hashing in hashCode.
        if (this == o) return true;
        // instanceof lets a subclass instance equal a TextStyleImpl when all compared fields
        // match.
        if (!(o instanceof TextStyleImpl)) return false;
        TextStyleImpl that = (TextStyleImpl) o;
        return textColor == that.textColor && strokeColor == that.strokeColor
                && shadowColor == that.shadowColor && backgroundColor == that.backgroundColor
                && backgroundAlpha == that.backgroundAlpha && Float.compare(strokeWidth, that.strokeWidth) == 0
                && Float.compare(lineSpacing, that.lineSpacing) == 0
                && Float.compare(letterSpacing, that.letterSpacing) == 0 && alignment == that.alignment
                && bold == that.bold && italic == that.italic && Float.compare(alpha, that.alpha) == 0
                && clipBackgroundColor == that.clipBackgroundColor
                && java.util.Objects.equals(typeface, that.typeface);
    }

    @Override
    public int hashCode() {
        // Hashes the same fourteen fields that equals compares, typeface included, so equal styles
        // give equal hashes.
        return java.util.Objects.hash(textColor, strokeColor, shadowColor, backgroundColor, backgroundAlpha,
                strokeWidth, lineSpacing, letterSpacing, alignment, bold, italic, alpha, clipBackgroundColor, typeface);
    }
}
