/*
 * Builds a transition Effect that blurs the frame along lines running towards its centre, with the
 * blur length driven by progress. Both snippets share a scaleBlur helper that takes a weighted
 * average of samples between each fragment and the centre, offset by a per-fragment random value.
 * scaleType 1 weakens the blur as progress rises, and scaleType 2 strengthens it while fading the
 * frame to zero. Other values are logged and give null.
 */
package app.transition;

import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;
import logging.Logger;
import transition.ShaderBuilder;

public class ScaleBlurShaderFactory {
    public static Effect create(final int key, final int scaleType) {
        return new ShaderTransition(key, "precision highp float;\n" +
                        "attribute vec2 position;\n" +
                        "varying vec2 _uv;\n" +
                        "void main(void) {\n" +
                        "  gl_Position = vec4(position, 0, 1);\n" +
                        "  vec2 uv = position * 0.5 + 0.5;\n" +
                        "  _uv = vec2(uv.x, uv.y);\n" +
                        "}\n",
                ShaderBuilder.buildFragmentShader(getShaderSource(scaleType)));
    }

    /**
     * scaleType 1 sets blurStep to 1 - progress. At progress 0 the samples span about the whole
     * way from uv to the centre; at progress 1 they all land on uv and the frame is sharp.
     */
    public static String getShaderSource(final int scaleType) {
        if (scaleType == 1) {
            // scaleBlur takes 26 samples, t from 0 to 25 inclusive, at uv + toCenter * percent *
            // blurStep, where percent = (t + offset3 - 0.5) / 25. offset3 comes from random seeded
            // by gl_FragCoord, so it shifts all of one fragment's samples by the same fraction of
            // a step. weight = 4 * (percent - percent^2) peaks at 1 when percent is 0.5, as with t
            // 13 and offset3 0. Dividing by total gives a weighted mean, so with blurStep 0 every
            // sample hits uv and the result is that pixel's colour.
            return "float random(in vec3 scale, in float seed) {\n" +
                    "        /* use the fragment position for randomness */\n" +
                    "        return fract(sin(dot(gl_FragCoord.xyz + seed, scale)) * 43758.5453 + seed);\n" +
                    "    }\n" +
                    "\n" +
                    "    const int num = 25;\n" +
                    "\n" +
                    "    vec4 scaleBlur(vec2 uv, float blurStep) {\n" +
                    "        vec4 color = vec4(0.0);\n" +
                    "        float total = 0.0;\n" +
                    "        vec2 toCenter = vec2(0.5, 0.5) - uv;\n" +
                    "        float dissolve = 0.5;\n" +
                    "        /* randomize the lookup values to hide the fixed number of samples */\n" +
                    "        float offset3 = random(vec3(12.9898, 78.233, 151.7182), 0.0);\n" +
                    "        \n" +
                    "        for (int t = 0; t <= num; t++) {\n" +
                    "            float percent = (float(t) + offset3 - .5) / float(num);\n" +
                    "            float weight = 4.0 * (percent - percent * percent);\n" +
                    "            \n" +
                    "            \n" +
                    "            vec2 curUV = uv + toCenter * percent * blurStep;\n" +
                    "            // vec2 uvT = vec2(1.0 - abs(abs(curUV.x) - 1.0), 1.0 - abs(abs(curUV.y) - 1.0));\n" +
                    "\n" +
                    "            color += getFromColor(curUV) * weight;\n" +
                    "            // color += crossFade(uvT + toCenter * percent * blurStep, dissolve) * weight;\n" +
                    "            total += weight;\n" +
                    "        }\n" +
                    "        return color / total;\n" +
                    "    }\n" +
                    "   vec4 transition (vec2 uv) {\n" +
                    "        float blurStep = 1.0 - progress;\n" +
                    "        return scaleBlur(uv, blurStep);\n" +
                    "    }";
        } else if (scaleType == 2) {
            // scaleType 2 uses the same scaleBlur but sets blurStep to progress and multiplies by
            // min(1 - progress, 1.0), which equals 1 - progress for any progress of 0 or more. At
            // progress 0.25 the samples reach about a quarter of the way to the centre and the
            // colour is scaled by 0.75; at progress 1 the frame is vec4(0).
            return "float random(in vec3 scale, in float seed) {\n" +
                    "        /* use the fragment position for randomness */\n" +
                    "        return fract(sin(dot(gl_FragCoord.xyz + seed, scale)) * 43758.5453 + seed);\n" +
                    "    }\n" +
                    "\n" +
                    "    const int num = 25;\n" +
                    "\n" +
                    "    vec4 scaleBlur(vec2 uv, float blurStep) {\n" +
                    "        vec4 color = vec4(0.0);\n" +
                    "        float total = 0.0;\n" +
                    "        vec2 toCenter = vec2(0.5, 0.5) - uv;\n" +
                    "        float dissolve = 0.5;\n" +
                    "        /* randomize the lookup values to hide the fixed number of samples */\n" +
                    "        float offset3 = random(vec3(12.9898, 78.233, 151.7182), 0.0);\n" +
                    "        \n" +
                    "        for (int t = 0; t <= num; t++) {\n" +
                    "            float percent = (float(t) + offset3 - .5) / float(num);\n" +
                    "            float weight = 4.0 * (percent - percent * percent);\n" +
                    "            \n" +
                    "            \n" +
                    "            vec2 curUV = uv + toCenter * percent * blurStep;\n" +
                    "            // vec2 uvT = vec2(1.0 - abs(abs(curUV.x) - 1.0), 1.0 - abs(abs(curUV.y) - 1.0));\n" +
                    "\n" +
                    "            color += getFromColor(curUV) * weight;\n" +
                    "            // color += crossFade(uvT + toCenter * percent * blurStep, dissolve) * weight;\n" +
                    "            total += weight;\n" +
                    "        }\n" +
                    "        return color / total;\n" +
                    "    }\n" +
                    "  vec4 transition (vec2 uv) {\n" +
                    "        float blurStep =  progress;\n" +
                    "        vec4 color = scaleBlur(uv, blurStep);\n" +
                    "        color *= min(1.0 - progress, 1.0);\n" +
                    "        return color;\n" +
                    "}";
        }
        // Other scaleType values are logged and produce null, which create passes straight to
        // buildFragmentShader.
        Logger.log("AnimationLineNode of ScaleBlurShader equals " + scaleType + " is unknow");
        return null;
    }
}
