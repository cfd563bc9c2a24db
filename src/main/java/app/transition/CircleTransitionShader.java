/*
 * Builds a transition in which a soft-edged circle centred on the image separates the outgoing
 * picture from black. createCircleProgram wraps the GLSL chosen by getCircleSource with the
 * fragment shader builder and pairs it with a pass-through vertex shader. Line type 1 opens the
 * circle as progress rises and 2 closes it; other values are logged and give null.
 */
package app.transition;

import transition.ShaderBuilder;

import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

import logging.Logger;

public class CircleTransitionShader {
    public static Effect createCircleProgram(int attrPosPosHandle, int lineType) {
        String vs = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        String source = getCircleSource(lineType);
        String fs = ShaderBuilder.buildFragmentShader(source);
        return new ShaderTransition(attrPosPosHandle, vs, fs);
    }

    public static String getCircleSource(int lineType) {
        switch (lineType) {
            case 1:
                // With x = progress, m is 1 (black) where sqrt(2)*distance is above x*1.3, and it
                // falls to 0 (image) 0.3 below that. At progress 0 every pixel is black. At 1 the
                // farthest corner, at distance 0.707, gives 1.0 - 1.3 = -0.3, so m is 0 and the
                // whole image shows.
                return  " vec4 transition (vec2 uv) {\n" +
                        "    float smoothness = 0.3;\n" +
                        "    vec2 center = vec2(0.5,0.5);\n" +
                        "    float SQRT_2 = 1.414213562373;\n" +
                        "    \n" +
                        "    float x = progress;\n" +
                        "    float m = smoothstep(-smoothness, 0.0, SQRT_2*distance(center, uv) - x*(1.+smoothness));\n" +
                        "    vec4 a = vec4(0.0);\n" +
                        "    vec4 b = getFromColor(uv);\n" +
                        "    return mix(a, b, 1.0-m);\n }";
            case 2:
                // The reverse of case 1: m is 0 everywhere at progress 0, so the full image
                // shrinks toward the centre into black.
                return "vec4 transition (vec2 uv) {\n" +
                        "    float smoothness = 0.3;\n" +
                        "    vec2 center = vec2(0.5,0.5);\n" +
                        "    float SQRT_2 = 1.414213562373;\n" +
                        "    \n" +
                        "    float x = 1.0 - progress;\n" +
                        "    float m = smoothstep(-smoothness, 0.0, SQRT_2*distance(center, uv) - x*(1.+smoothness));\n" +
                        "    vec4 a = vec4(0.0);\n" +
                        "    vec4 b = getFromColor(uv);\n" +
                        "    return mix(a, b, 1.0-m);\n }";
            // Falls through to the null return after logging.
            default:
                Logger
                        .log("AnimationLineNode of circle shader equals " + lineType + " is unknow");
        }
        return null;
    }
}
