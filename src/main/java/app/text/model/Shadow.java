/*
 * Contract for a text effect: lighting values, offsets, blur settings and border layers split by
 * the sign of their layer index.
 */
package app.text.model;

import java.util.List;

/**
 * 阴影
 */

public interface Shadow {
    float getAmbient();
    float getSpecular();
    float getDx();
    float getDy();
    float getDz();
    float getRadius();

    int getBlurType();
    List<TextBorderLayer> getNegativeLayers();
    List<TextBorderLayer> getPositiveLayers();
    boolean hasNegativeLayers();
    boolean hasPositiveLayers();
    int getType();
}
