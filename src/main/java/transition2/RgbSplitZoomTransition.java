/*
 * Builds a shader Effect that zooms in and pulls the red and blue channels apart diagonally,
 * growing linearly through each repeat cycle.
 */
package transition2;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

/**
 *
 * RGB分离放大效果
 *
 *
 */
public class RgbSplitZoomTransition {

    public static Effect create(int repeatCount) {
        String vertexShader = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        // Across the cycle, scale grows from 1 to 1.1 and the channel offset from 0 to 0.01, then
        // both snap back when the next cycle starts. At _progress 1 the right edge samples 0.5 +
        // 0.5 / 1.1 ≈ 0.955. Red reads 0.01 lower on both axes and blue 0.01 higher, while green
        // and alpha come from the unshifted point.
        String fragment = "" +
                "vec4 transition (vec2 p) {\n" +
                "    float _progress = mod(progress, 1.0 / repeatCount) *repeatCount;\n" +
                "    \n" +
                "    float maxScale = 1.1;\n" +
                "    float offset = 0.01;\n" +
                "\n" +
                "    vec2 offsetCoords = vec2(offset, offset) * _progress;\n" +
                "    float scale = 1.0 + (maxScale - 1.0) * _progress;\n" +
                "\n" +
                "    vec2 scaleTextureCoords = vec2(0.5, 0.5) + (p.xy - vec2(0.5, 0.5)) / scale;\n" +
                "\n" +
                "    vec4 maskR = getFromColor(scaleTextureCoords - offsetCoords);\n" +
                "    vec4 maskB = getFromColor(scaleTextureCoords + offsetCoords);\n" +
                "    vec4 mask = getFromColor(scaleTextureCoords);\n" +
                "    return vec4(maskR.r, mask.g, maskB.b, mask.a);\n" +
                " }";
        String fragmentShader = ShaderBuilder.buildFragmentShader(fragment);
        return new ShaderTransition(repeatCount,vertexShader, fragmentShader);
    }
}
