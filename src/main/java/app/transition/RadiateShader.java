/*
 * Builds a transition that opens or closes a vertical band from the frame centre. create joins a
 * fixed vertex shader with getSource's fragment code, chosen by openType 1 or 2; any other value
 * is logged and yields null.
 */
package app.transition;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;
import logging.Logger;

public class RadiateShader {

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
            // Only horizontal distance counts, because p shares the centre's y, so dis = 2|uv.x -
            // 0.5|. Past pro the pixel is black, and within det inside that edge it fades in.
            // Example: pro 0.5 and uv.x 0.7 give dis 0.4 and percent (0.5 - 0.4) / 0.2 = 0.5.
            // Above 0.8 the fade width shrinks to 0 at pro 1. That never divides by zero, because
            // the fade branch needs dis > pro, which the first test has already caught.
            source = "" +
                    "vec4 transition (vec2 uv) {\n" +
                    "    vec2 center = vec2(0.5, 0.5);\n" +
                    "    vec2 p = vec2(uv.x,0.5);\n" +
                    "    float det = 0.2;\n" +
                    "    float pro = progress;\n" +
                    "     if(pro > 0.8){\n" +
                    "         det= 0.2*(5.0-5.0*pro);\n" +
                    "     }\n" +
                    "    float dis = 2.0 * distance(center,p);\n" +
                    "    if(dis>pro){\n" +
                    "       return vec4(0.0);\n" +
                    "    }else if(dis+det>pro){\n" +
                    "        float percent = (pro-dis)/det;\n" +
                    "        vec4 oc = getFromColor(uv);\n" +
                    "        return oc*percent;\n" +
                    "    }\n" +
                    "    return getFromColor(uv);\n" +
                    " }";
        } else if (openType == 2) {
            // Uses 1 - progress, so the band starts at full width and closes toward the centre as
            // progress rises.
            source = "" +
                    "vec4 transition (vec2 uv) {\n" +
                    "    vec2 center = vec2(0.5, 0.5);\n" +
                    "    vec2 p = vec2(uv.x,0.5);\n" +
                    "    float det = 0.2;\n" +
                    "    float pro = 1.0 - progress;\n" +
                    "     if(pro > 0.8){\n" +
                    "         det= 0.2*(5.0-5.0*pro);\n" +
                    "     }\n" +
                    "    float dis = 2.0 * distance(center,p);\n" +
                    "    if(dis>pro){\n" +
                    "       return vec4(0.0);\n" +
                    "    }else if(dis+det>pro){\n" +
                    "        float percent = (pro-dis)/det;\n" +
                    "        vec4 oc = getFromColor(uv);\n" +
                    "        return oc*percent;\n" +
                    "    }\n" +
                    "    return getFromColor(uv);\n" +
                    " }";
        } else {
            Logger.log("openType of radiate shader equals " + openType + " is unknow");
        }
        return source;
    }
}
