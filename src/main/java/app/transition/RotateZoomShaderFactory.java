/*
 * Builds a transition Effect that samples the frame along a rotated and rescaled copy of each
 * pixel's offset from the centre. Wherever that sample falls outside the unit square the pixel is
 * painted black. create wraps getShaderSource's snippet with a pass-through vertex shader. The
 * type picks one of two scale curves; other values are logged and give null.
 */
package app.transition;

import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;
import logging.Logger;
import transition.ShaderBuilder;

public class RotateZoomShaderFactory {
    public static Effect create(final int key, final int roateZoomType) {
        return new ShaderTransition(key, "precision highp float;\n" +
                        "attribute vec2 position;\n" +
                        "varying vec2 _uv;\n" +
                        "void main(void) {\n" +
                        "  gl_Position = vec4(position, 0, 1);\n" +
                        "  vec2 uv = position * 0.5 + 0.5;\n" +
                        "  _uv = vec2(uv.x, uv.y);\n" +
                        "}\n",
                ShaderBuilder.buildFragmentShader(getShaderSource(roateZoomType)));
    }

    public static String getShaderSource(final int roateZoomType) {
        if (roateZoomType == 1) {
            // Type 1 turns the sample direction through one full turn as progress goes from 0 to
            // 1. It divides the distance by currentScale = mix(4, 1, 2 * |progress - 0.5|), which
            // is 1 at progress 0 and 1 and 4 at 0.5. The frame is therefore unscaled at both ends
            // and magnified four times at mid-turn: a pixel 0.4 from the centre samples at 0.1.
            return "float PI =3.1415926;" +
                    "vec4 transition (vec2 uv) {\n" +
                    "        float rotations = 1.0;\n" +
                    "\n" +
                    "        vec2 center = vec2(0.5, 0.5);\n" +
                    "        float scale = 4.0;\n" +
                    "        vec4 backColor = vec4(0.0);\n" +
                    "\n" +
                    "        vec2 difference = uv - center;\n" +
                    "        vec2 dir = normalize(difference);\n" +
                    "        float dist = length(difference);\n" +
                    "\n" +
                    "        float angle = 2.0 * PI * rotations * progress;\n" +
                    "\n" +
                    "        float c = cos(angle);\n" +
                    "        float s = sin(angle);\n" +
                    "\n" +
                    "        float currentScale = mix(scale, 1.0, 2.0 * abs(progress - 0.5));\n" +
                    "\n" +
                    "        vec2 rotatedDir = vec2(dir.x  * c - dir.y * s, dir.x * s + dir.y * c);\n" +
                    "        vec2 rotatedUv = center + rotatedDir * dist / currentScale;\n" +
                    "\n" +
                    "        if (rotatedUv.x < 0.0 || rotatedUv.x > 1.0 ||\n" +
                    "                rotatedUv.y < 0.0 || rotatedUv.y > 1.0)\n" +
                    "            return backColor;\n" +
                    "\n" +
                    "        vec4 a = getFromColor(rotatedUv);\n" +
                    "        return a;\n" +
                    "    }";
        } else if (roateZoomType == 2) {
            // Type 2 keeps the full turn but uses currentScale = cos(clamp(PI/4 * progress, 0,
            // PI/4)), which falls from 1 at progress 0 to about 0.707 at 1. Dividing by it pushes
            // samples outward, so at progress 1 a pixel 0.4 from the centre samples about 0.57
            // away, and more of the corners turn black.
            return "float PI =3.1415926;" +
                    "vec4 transition (vec2 uv) {\n" +
                    "    \n" +
                    "    float rotations = 1.0;\n" +
                    "    \n" +
                    "    vec2 center = vec2(0.5, 0.5);\n" +
                    "//    float scale = 4;\n" +
                    "    vec4 backColor = vec4(0.0);\n" +
                    "    \n" +
                    "    vec2 difference = uv - center;\n" +
                    "    vec2 dir = normalize(difference);\n" +
                    "    float dist = length(difference);\n" +
                    "    \n" +
                    "    float angle = 2.0 * PI * rotations * progress;\n" +
                    "    \n" +
                    "    float c = cos(angle);\n" +
                    "    float s = sin(angle);\n" +
                    "        \n" +
                    "    float currentScale = cos(clamp(PI/4.0*progress, 0.0, PI/4.0));\n" +
                    "    \n" +
                    "    vec2 rotatedDir = vec2(dir.x  * c - dir.y * s, dir.x * s + dir.y * c);\n" +
                    "    vec2 rotatedUv = center + rotatedDir * dist / currentScale;\n" +
                    "    \n" +
                    "    if (rotatedUv.x < 0.0 || rotatedUv.x > 1.0 ||\n" +
                    "        rotatedUv.y < 0.0 || rotatedUv.y > 1.0)\n" +
                    "      return backColor;\n" +
                    "      \n" +
                    "    vec4 a = getFromColor(rotatedUv);\n" +
                    "    return a;\n" +
                    "    return mix(a, vec4(0.0), progress);\n" +
                    " }";
        }
        // Any other type is logged and gives null, and create hands that on to buildFragmentShader
        // unchanged.
        Logger.log("openType of radiate shader equals " + roateZoomType + " is unknow");
        return null;
    }
}
