package app.text.model;

import android.graphics.Typeface;

/**
 * Style of the text. setLetterSpacing is the only mutator on this interface.
 */
public interface TextStyle {

    int getStrokeColor();

    int getShadowColor();

    boolean isBold();

    boolean isItalic();

    Typeface getTypeface();

    int getTextColor();
    int getAlignment();

    float getStrokeWidth();

    float getLineSpacing();
    float getLetterSpacing();

    int getBackgroundColor();

    int getBackgroundAlpha();

    void setLetterSpacing(float newLetterSpacing);

    /**
     * The text's opacity, 0 to 1.
     */
    float getAlpha();

    /**
     * The colour filled inside the text's clip, 0 for none.
     */
    int getClipBackgroundColor();
}
