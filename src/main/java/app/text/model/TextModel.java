/*
 * Setters through which a text model receives its text, style, size configuration, animation code,
 * and shader and canvas animations.
 */
package app.text.model;

import java.util.ArrayList;

import animation.AnimSet;
import animation.ShaderAnimInfo;

public interface TextModel {

    void setShaderAnims(ArrayList<ShaderAnimInfo> shaderAnimIds);

    void setCanvasAnimInfo(AnimSet canvasAnimInfo);

    void setTextStyle(TextStyle textStyle);

    void setTextAnimation(int textAnimation);

    void setText(String text);

    void setTextConfig(TextConfig textConfig);
}
