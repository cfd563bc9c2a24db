/*
 * Builds a transition Effect that splits the frame at its vertical centre line. Inside a strip
 * around x 0.5 each fragment shows its own colour; outside it, the colour of the strip's nearer
 * edge column is stretched out to the frame side. create wraps getShaderSource's snippet with a
 * pass-through vertex shader, and openType sets whether the strip widens or narrows with progress.
 */
package app.transition;

import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;
import logging.Logger;
import transition.ShaderBuilder;

public class CenterSplitShaderFactory {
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
            // For openType 1 the strip's half-width is progress * 0.5. At progress 0 every column
            // copies the centre column at x 0.5; at progress 1 the strip covers 0 to 1 and the
            // whole frame shows.
            return "vec4 transition (vec2 uv0) {\n" +
                    "    lowp vec4 curColor = getFromColor(uv0);\n" +
                    "\n" +
                    "    float cur_progress = progress*0.5;\n" +
                    "    lowp vec4 resultColor = curColor;\n" +
                    "    if(uv0.x<0.5-cur_progress)\n" +
                    "    {\n" +
                    "        lowp vec4 edgeColor = getFromColor(vec2(0.5-cur_progress,uv0.y));\n" +
                    "        resultColor = edgeColor;\n" +
                    "    }\n" +
                    "    else if(uv0.x>0.5+cur_progress)\n" +
                    "    {\n" +
                    "        lowp vec4 edgeColor = getFromColor(vec2(0.5+cur_progress,uv0.y));\n" +
                    "        resultColor = edgeColor;\n" +
                    "    }\n" +
                    "    return resultColor;\n" +
                    "\n" +
                    "}";
        } else if (openType == 2) {
            // openType 2 runs the strip the other way, with half-width 0.5 - progress * 0.5, and
            // scales the colour by 1 - progress. At progress 0.5 that gives a half-width of 0.25
            // and a factor of 0.5. Above 0.999 the result is set to vec4(0) before scaling.
            return "vec4 transition (vec2 uv0) {\n" +
                    "    lowp vec4 curColor = getFromColor(uv0);\n" +
                    "    float cur_progress = 0.5-progress*0.5;\n" +
                    "    lowp vec4 resultColor = curColor;\n" +
                    "    if(uv0.x<0.5-cur_progress)\n" +
                    "    {\n" +
                    "        lowp vec4 edgeColor = getFromColor(vec2(0.5-cur_progress,uv0.y));\n" +
                    "        resultColor = edgeColor;\n" +
                    "    }\n" +
                    "    else if(uv0.x>0.5+cur_progress)\n" +
                    "    {\n" +
                    "        lowp vec4 edgeColor = getFromColor(vec2(0.5+cur_progress,uv0.y));\n" +
                    "        resultColor = edgeColor;\n" +
                    "    }\n" +
                    "    if(progress>0.999)\n" +
                    "        resultColor = vec4(0.0);\n" +
                    "\n" +
                    "    resultColor *= 1.0- progress;\n" +
                    "\n" +
                    "    return resultColor;\n" +
                    "\n" +
                    "}\n";
        }
        // Any other openType is logged and yields null, which create passes to buildFragmentShader
        // as is.
        Logger.log("AnimationLineNode of tPrinterWriter equals " + openType + " is unknow");
        return null;
    }
}
