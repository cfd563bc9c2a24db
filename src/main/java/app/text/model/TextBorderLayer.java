/*
 * Read-only view of one text border layer: offset, colours, width, stacking index, and cap and
 * join codes.
 */
package app.text.model;

public interface TextBorderLayer {
    float getDx();
    float getDy();
    int getTextColor();

    int getTextBorderColor();

    float getBorderWidth();
    int getLayerIndex();
    int getBorderCapType();
    int getBorderJoinType();
    int getCapType();
    int getJoinType();
}
