/*
 * Builds a shader Effect that zooms the frame slightly and moves its sample point around a circle.
 * It adds fading afterimages from earlier points on that circle, weighted mostly toward red, in
 * each repeat cycle.
 */
package transition2;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

/**
 * 幻觉效果
 */
public class IllusionTransition {
    /**
     * Each afterimage is a getMask sample at a fixed loop time f, stepped by 0.2 while below 0.6.
     * maskAlphaProgress wraps the time elapsed since f into [0, 0.6) and caps it at 0.9. The red
     * weight is therefore 0.5 - 0.5 * elapsed / 0.9, and green and blue use 0.05 the same way. For
     * example, at time 0.3 the afterimage from f = 0 has elapsed 0.3 and a red weight of about
     * 0.33. The weighted afterimages are added on top of the full-strength main sample, alpha
     * included.
     */
    public static Effect create(int repeatCount) {
        // Same full-screen quad mapping, from clip-space position to _uv in [0,1].
        String vertexShader = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        // getMask samples at textureCoords plus padding times (sin, cos) of time * 2π / duration,
        // which traces a circle of radius padding. A scale of 1.2 gives padding 0.5 * (1 - 1/1.2)
        // ≈ 0.083 and zoomed coordinates in [0.083, 0.917], so the circling sample stays within
        // [0,1]. time equals _progress * 0.6, so the main sample goes around the circle once per
        // cycle.
        String fragment = "float PI =3.1415926;"+
                "vec4 getMask(float time, vec2 textureCoords, float padding, float duration) {\n" +
                "     vec2 translation = vec2(sin(time * (PI * 2.0 / duration)),\n" +
                "                             cos(time * (PI * 2.0 / duration)));\n" +
                "     \n" +
                "     vec2 translationTextureCoords = textureCoords + padding * translation;\n" +
                "     vec4 mask = getFromColor(translationTextureCoords);\n" +
                "     \n" +
                "     return mask;\n" +
                " }\n" +
                "\n" +
                " float maskAlphaProgress(float currentTime, float hideTime, float startTime, float duration) {\n" +
                "     float time = mod(duration + currentTime - startTime, duration);\n" +
                "     return min(time, hideTime);\n" +
                " }\n" +
                "\n" +
                " // 幻觉效果\n" +
                " vec4 transition (vec2 p) {\n" +
                "    float _progress = mod(progress, 1.0 / repeatCount) *repeatCount;\n" +
                "    \n" +
                "    float duration = 0.6;\n" +
                "\n" +
                "    float time = mod(_progress * duration, duration);\n" +
                "    float scale = 1.2;\n" +
                "    float padding = 0.5 * (1.0 - 1.0 / scale);\n" +
                "    vec2 textureCoords = vec2(0.5, 0.5) + (p - vec2(0.5, 0.5)) / scale;\n" +
                "\n" +
                "    float hideTime = 0.9;\n" +
                "    float timeGap = 0.2;\n" +
                "\n" +
                "    float maxAlphaR = 0.5; // max R\n" +
                "    float maxAlphaG = 0.05; // max G\n" +
                "    float maxAlphaB = 0.05; // max B\n" +
                "\n" +
                "    vec4 mask = getMask(time, textureCoords, padding, duration);\n" +
                "    float alphaR = 1.0; // R\n" +
                "    float alphaG = 1.0; // G\n" +
                "    float alphaB = 1.0; // B\n" +
                "\n" +
                "    vec4 resultMask = vec4(0, 0, 0, 0);\n" +
                "\n" +
                "    for (float f = 0.0; f < duration; f += timeGap) {\n" +
                "        float tmpTime = f;\n" +
                "        vec4 tmpMask = getMask(tmpTime, textureCoords, padding, duration);\n" +
                "\n" +
                "        //\n" +
                "        float tmpAlphaR = maxAlphaR - maxAlphaR * maskAlphaProgress(time, hideTime, tmpTime, duration) / hideTime;\n" +
                "        float tmpAlphaG = maxAlphaG - maxAlphaG * maskAlphaProgress(time, hideTime, tmpTime, duration) / hideTime;\n" +
                "        float tmpAlphaB = maxAlphaB - maxAlphaB * maskAlphaProgress(time, hideTime, tmpTime, duration) / hideTime;\n" +
                "\n" +
                "        resultMask += vec4(tmpMask.r * tmpAlphaR,\n" +
                "                           tmpMask.g * tmpAlphaG,\n" +
                "                           tmpMask.b * tmpAlphaB,\n" +
                "                           tmpMask.a);\n" +
                "//        alphaR -= tmpAlphaR;\n" +
                "//        alphaG -= tmpAlphaG;\n" +
                "//        alphaB -= tmpAlphaB;\n" +
                "    }\n" +
                "    resultMask += vec4(mask.r * alphaR, mask.g * alphaG, mask.b * alphaB, mask.a);\n" +
                "    return resultMask;\n" +
                " }";
        // The fragment uses progress, repeatCount and getFromColor without declaring them, so the
        // source returned by buildFragmentShader has to provide them.
        String fragmentShader = ShaderBuilder.buildFragmentShader(fragment);
        return new ShaderTransition(repeatCount,vertexShader, fragmentShader);
    }
}
