/*
 * Builds a zoom transition about the frame centre. create joins a fixed vertex shader with
 * getSource's fragment code: openType 1 grows the picture to full size, and openType 2 shrinks it
 * away. Any other value is logged and gives null.
 */
package app.transition;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;
import logging.Logger;

public class ZoomShader {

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
            // amount is a smoothstep from 0 to 0.8 over progress, since nQuick stays 0.8 after the
            // clamp. The offset from the centre is divided by amount. At progress 0.4, amount is
            // 0.5, offsets double, and the picture shows at half size. From progress 0.8 on,
            // amount is 1 and the frame is unchanged.
            source = "" +
                    "vec2 zoomIn(vec2 uv, float amount) {\n" +
                    "   return 0.5 + ((uv - 0.5) / (amount));\n" +
                    " }\n" +
                    "vec4 transition (vec2 uv) {\n" +
                    "    float zoom_quickness = 0.8;\n" +
                    "    float nQuick = clamp(zoom_quickness,0.2,1.0);\n" +
                    "    vec2 z = zoomIn(uv, smoothstep(0.0, nQuick, progress));\n" +
                    "    vec4 a = getFromColor(z);\n" +
                    "    return a;\n" +
                    " }";

        } else if (openType == 2) {

            // Divides by 1 - amount instead, so progress 0 leaves the frame as it is and progress
            // 0.4 shows it at half size.
            source = "" +
                    "vec2 zoomOut(vec2 uv, float amount) {\n" +
                    "    return 0.5 + ((uv - 0.5) / (1.-amount));\n" +
                    " }\n" +
                    "vec4 transition (vec2 uv) {\n" +
                    "    float zoom_quickness = 0.8;\n" +
                    "    float nQuick = clamp(zoom_quickness,0.2,1.0);\n" +
                    "    vec2 z = zoomOut(uv, smoothstep(0.0, nQuick, progress));\n" +
                    "    vec4 a = getFromColor(z);\n" +
                    "    return a;\n" +
                    " }";
        } else {
            Logger.log("AnimationLineNode of scaleShader equals " + openType + " is unknow");
        }

        return source;
    }
}
