/*
 * Builds a transition that scales the frame about its centre. create joins a fixed vertex shader
 * with getSource's fragment code. openType 1 enlarges the picture and openType 2 shrinks it; any
 * other value is logged and gives null.
 */
package app.transition;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;
import logging.Logger;

public class ScaleShader {

    public static Effect create(int transId, int openType) {
        final String vertex = "" +
                "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";

        return new ShaderTransition(transId, vertex, ShaderBuilder.buildFragmentShader(getSource(openType)));
    }

    public static String getSource(int openType) {
        String source = null;
        if (openType == 1) {
            // dir times dist equals the offset from the centre, so the sample point is centre +
            // difference / currentScale. Here currentScale = 1 + 0.2·sin(progress). At progress 0
            // it is 1 and the frame is unchanged. At progress 1 it is about 1.168, so samples move
            // toward the centre and the picture grows.
            source = "" +
                    "vec4 transition (vec2 uv) {\n" +
                    "    vec2 center = vec2(0.5, 0.5);\n" +
                    "    float scale = 1.2;\n" +
                    "    \n" +
                    "    vec2 difference = uv - center;\n" +
                    "    vec2 dir = normalize(difference);\n" +
                    "    float dist = length(difference);\n" +
                    "//    float currentScale = mix(scale, 1.0, 2.0 * abs(intensity - 0.5));\n" +
                    "    float currentScale = sin(progress) * (scale - 1.0) + 1.0;\n" +
                    "   \n" +
                    "    vec2 rotatedDir = vec2(dir.x, dir.y);\n" +
                    "    vec2 rotatedUv = center + rotatedDir * dist / currentScale;\n" +
                    "\n" +
                    "    vec4 a = getFromColor(rotatedUv);\n" +
                    "    return a;\n" +
                    " }";
        } else if (openType == 2) {
            // With scale 0.8, the factor falls to about 0.832 at progress 1. Samples then move
            // outward, going past 0..1 near the edges, and the picture shrinks.
            source = "" +
                    "vec4 transition (vec2 uv) {\n" +
                    "    vec2 center = vec2(0.5, 0.5);\n" +
                    "    float scale = 0.8;\n" +
                    "    \n" +
                    "    vec2 difference = uv - center;\n" +
                    "    vec2 dir = normalize(difference);\n" +
                    "    float dist = length(difference);\n" +
                    "//    float currentScale = mix(scale, 1.0, 2.0 * abs(intensity - 0.5));\n" +
                    "    float currentScale = sin(progress) * (scale - 1.0) + 1.0;\n" +
                    "   \n" +
                    "    vec2 rotatedDir = vec2(dir.x, dir.y);\n" +
                    "    vec2 rotatedUv = center + rotatedDir * dist / currentScale;\n" +
                    "\n" +
                    "    vec4 a = getFromColor(rotatedUv);\n" +
                    "    return a;\n" +
                    " }";
        } else {
            Logger.log("AnimationLineNode of scaleShader equals " + openType + " is unknow");
        }
        return source;
    }
}
