/*
 * Builds a GPU transition that blurs the outgoing image along a fixed diagonal as progress runs.
 * createBlurProgram pairs a fixed pass-through vertex shader with a fragment shader. That fragment
 * shader is built from the GLSL that getBlurSource picks for a line number. Both go, with the
 * position attribute handle, to ShaderTransition. Line numbers 1 and 2 give the same source; any
 * other is logged and gives null.
 */
package app.transition;

import transition.ShaderBuilder;

import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

import logging.Logger;

public class BlurTransitionShader {
    public static Effect createBlurProgram(int attrPosPosHandle, int lineNumber) {
        // Maps the clip-space position to texture coordinates in the range 0..1. A corner at
        // (-1,-1) gives uv (0,0) and one at (1,1) gives (1,1); the fragment source receives the
        // value through the _uv varying.
        String vert = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        // The returned GLSL uses progress, from, u_OutputWidth and u_OutputHeight without
        // declaring them. It therefore compiles only if the text that buildFragmentShader builds
        // around it declares them.
        String source = getBlurSource(lineNumber);
        String frag = ShaderBuilder.buildFragmentShader(source);
        return new ShaderTransition(attrPosPosHandle, vert, frag);
    }

    public static String getBlurSource(int lineNumber) {
        switch (lineNumber) {
            case 1:
                // Averages 51 samples of from, taken at i = -25..25 steps along the normalised
                // (0.5,0.5) direction. Each step is one pixel times 1 - progress per axis, scaled
                // by 0.707. For a 1000x500 output at progress 0.5 the step is about (0.00035,
                // 0.00071) in uv, so samples reach roughly 9 pixels each way. At progress 1 every
                // sample lands on uv and the image is sharp. The max with .000001 stops a zero
                // direction from dividing by zero.
                return "const vec2 blurDirection = vec2(0.5,0.5);\n" +
                        "\n" +
                        "    vec4 directionBlur(sampler2D tex, vec2 resolution, vec2 uv, vec2 directionOfBlur, float intensity)\n" +
                        "    {\n" +
                        "        vec2 pixelStep = 1.0/resolution * intensity;\n" +
                        "        float dircLength = max(length(directionOfBlur), .000001);\n" +
                        "        pixelStep.x = directionOfBlur.x * 1.0 / dircLength * pixelStep.x;\n" +
                        "        pixelStep.y = directionOfBlur.y * 1.0 / dircLength * pixelStep.y;\n" +
                        "\n" +
                        "        vec4 color = vec4(0);\n" +
                        "        int num = 25;\n" +
                        "        for(int i = -num; i <= num; i++)\n" +
                        "        {\n" +
                        "            vec2 blurCoord = uv + pixelStep * float(i);\n" +
                        "            // vec2 uvT = vec2(1.0 - abs(abs(blurCoord.x) - 1.0), 1.0 - abs(abs(blurCoord.y) - 1.0));\n" +
                        "            color += texture2D(tex, blurCoord);\n" +
                        "        }\n" +
                        "        color /= float(2 * num + 1);\n" +
                        "        return color;\n" +
                        "    }\n" +
                        "    vec4 transition (vec2 uv) {\n" +
                        "        vec4 color = vec4(0);\n" +
                        "        float blurStep = 1.0 - progress;\n" +
                        "        color = directionBlur(from, vec2(u_OutputWidth, u_OutputHeight), uv, blurDirection, blurStep);\n" +
                        "        return color;\n" +
                        "    }";
            // Returns the same shader text as case 1, so both line numbers render the same.
            case 2:
                return "const vec2 blurDirection = vec2(0.5,0.5);\n" +
                        "\n" +
                        "    vec4 directionBlur(sampler2D tex, vec2 resolution, vec2 uv, vec2 directionOfBlur, float intensity)\n" +
                        "    {\n" +
                        "        vec2 pixelStep = 1.0/resolution * intensity;\n" +
                        "        float dircLength = max(length(directionOfBlur), .000001);\n" +
                        "        pixelStep.x = directionOfBlur.x * 1.0 / dircLength * pixelStep.x;\n" +
                        "        pixelStep.y = directionOfBlur.y * 1.0 / dircLength * pixelStep.y;\n" +
                        "\n" +
                        "        vec4 color = vec4(0);\n" +
                        "        int num = 25;\n" +
                        "        for(int i = -num; i <= num; i++)\n" +
                        "        {\n" +
                        "            vec2 blurCoord = uv + pixelStep * float(i);\n" +
                        "            // vec2 uvT = vec2(1.0 - abs(abs(blurCoord.x) - 1.0), 1.0 - abs(abs(blurCoord.y) - 1.0));\n" +
                        "            color += texture2D(tex, blurCoord);\n" +
                        "        }\n" +
                        "        color /= float(2 * num + 1);\n" +
                        "        return color;\n" +
                        "    }\n" +
                        "    vec4 transition (vec2 uv) {\n" +
                        "        vec4 color = vec4(0);\n" +
                        "        float blurStep = 1.0 - progress;\n" +
                        "        color = directionBlur(from, vec2(u_OutputWidth, u_OutputHeight), uv, blurDirection, blurStep);\n" +
                        "        return color;\n" +
                        "    }";
            // Unknown line numbers leave the switch after logging, so the method returns null.
            default:
                Logger
                        .log("AnimationLineNode of BlurShader equals " + lineNumber + " is unknow");
        }
        return null;
    }
}
