package app.text.model;

/**
 * The box drawn behind a text: its margins and, for a nine-patch image, how much of the box
 * the text takes.
 */
public interface Bubble {
    float getHorizontalOffset();

    float getVerticalOffset();

    float getTopMargin();

    float getLeftMargin();

    float getRightMargin();

    float getBottomMargin();

    float getVerticalScale();

    float getHorizontalScale();

    boolean isNinePatch();

    /**
     * A bubble of type 0 draws nothing.
     */
    boolean isEnabled();
}
