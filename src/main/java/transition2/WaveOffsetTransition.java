/*
 * Builds a shader Effect that shifts the frame up and down in a wave that settles to nothing by
 * the end of each repeat cycle.
 */
package transition2;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

/**
 * 水波浪纹
 */
public class WaveOffsetTransition {

    public static Effect create(int repeatCount) {
        String vertexShader = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        // offset receives 1 - _progress, so the y shift is 0.2 * (1 - _progress) * cos(10 * (1 -
        // _progress + x)). At _progress 0 and x 0 it is 0.2 * cos(10) ≈ -0.168, and at _progress 1
        // it is 0.
        String fragment = "" +
                "vec2 offset(float progress, float x, float theta) {\n" +
                "         float shifty = 0.2*progress*cos(10.0*(progress+x));\n" +
                "         return vec2(0, shifty);\n" +
                "     }\n" +
                " // 波浪效果\n" +
                " vec4 transition (vec2 uv) {\n" +
                "    float _progress = mod(progress, 1.0 / repeatCount) *repeatCount;\n" +
                "    uv = vec2(uv + offset(1.0-_progress, uv.x, 3.14));\n" +
                "    return getFromColor(uv);\n" +
                " }";
        String fragmentShader = ShaderBuilder.buildFragmentShader(fragment);
        return new ShaderTransition(repeatCount,vertexShader, fragmentShader);
    }
}
