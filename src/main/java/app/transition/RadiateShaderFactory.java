/*
 * Builds a transition Effect that blends the frame towards black across an edge that turns with
 * progress around the centre. create wraps getShaderSource's snippet with a pass-through vertex
 * shader. openType 1 and 2 run the sweep in opposite directions; other values are logged and give
 * null.
 */
package app.transition;

import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;
import logging.Logger;
import transition.ShaderBuilder;

public class RadiateShaderFactory {
    public static Effect create(final int key, final int openType) {
        return new ShaderTransition(key, "precision highp float;\n" +
                        "attribute vec2 position;\n" +
                        "varying vec2 _uv;\n" +
                        "void main(void) {\n" +
                        "  gl_Position = vec4(position, 0, 1);\n" +
                        "  vec2 uv = position * 0.5 + 0.5;\n" +
                        "  _uv = vec2(uv.x, uv.y);\n" +
                        "}\n",
                ShaderBuilder.buildFragmentShader(getShaderSource(openType)));
    }

    public static String getShaderSource(final int openType) {
        if (openType == 1) {
            // rp puts the centre at (0, 0), and atan(rp.x / rp.y) lies in [-PI/2, PI/2]. The
            // offset (progress - 0.5) * PI * 2.5 runs from about -3.93 to 3.93. At progress 0 the
            // smoothstep argument is at least about 2.36, so s is 1 and the result is black; at
            // progress 1 the argument is negative, s is 0 and the frame shows.
            return "float PI =3.1415926;" +
                    "vec4 transition (vec2 uv) {\n" +
                    "    float smoothness = 1.0;\n" +
                    "    vec2 rp = uv*2. - 1.;\n" +
                    "    vec4 a = getFromColor(uv);\n" +
                    "    vec4 b = vec4(0.0);\n" +
                    "    float s = smoothstep(0.0 , smoothness, atan(rp.x/rp.y) - (progress - .5) * PI * 2.5);\n" +
                    "    return mix(a, b, s);\n" +
                    " }";
        } else if (openType == 2) {
            // Same sweep with 1 - progress in place of progress, so it starts with the frame
            // showing and ends black.
            return "float PI =3.1415926;" +
                    "vec4 transition (vec2 uv) {\n" +
                    "    float smoothness = 1.0;\n" +
                    "    \n" +
                    "    vec2 rp = uv*2. - 1.;\n" +
                    "    vec4 a = getFromColor(uv);\n" +
                    "    vec4 b = vec4(0.0);\n" +
                    "    float s = smoothstep(0.0 , smoothness, atan(rp.x/rp.y) - (1.0 -progress - .5) * PI * 2.5);\n" +
                    "    return mix(a, b, s);\n" +
                    " }";
        }
        Logger.log("openType of radiate shader equals " + openType + " is unknow");
        return null;
    }
}
