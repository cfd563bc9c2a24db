/*
 * Builds a shader Effect that ripples the frame sideways and fades it toward a corner-lit gray,
 * peaking in the middle of each repeat cycle.
 */
package transition2;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

/**
 * 魔法波浪效果
 */
public class MagicWaveTransition {
    public static Effect create(int repeatCount) {
        String vertexShader = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        // pgs is a triangle wave: 0 at both ends of the cycle and 1 at _progress 0.5. offset1
        // shifts x by 0.02 * pgs * cos(10 * (pgs + y)). _d = 1 - length(p) is 1 at p = (0,0) and
        // about -0.41 at (1,1), so the gray bc is brightest at the bottom-left. The mix weight is
        // pgs, so at _progress 0.5 the output is bc alone: gray 0.4 * _d with the source alpha.
        String fragment =
                "vec2 offset1(float progress, float y, float theta) {\n" +
                        "         float shiftX = 0.02 * progress *cos(10.0*(progress+y));\n" +
                        "         return vec2(shiftX, 0);\n" +
                        "     }\n" +
                        " //  魔法波浪效果\n" +
                        " vec4 transition (vec2 p) {\n" +
                        "    float _progress = mod(progress, 1.0 / repeatCount) *repeatCount;\n" +
                        "    float dt = _progress;\n" +
                        "    float pgs = 2.0 * dt;\n" +
                        "    if(dt>0.5){\n" +
                        "        pgs = 2.0 - 2.0 * dt;\n" +
                        "    }\n" +
                        "    float _d =  1.0 - length(p);\n" +
                        "    vec4 fc = getFromColor(p + offset1(pgs, p.y, 0.0));\n" +
                        "    vec4 bc = vec4(_d * 0.4 * pgs, _d * 0.4 * pgs, _d * 0.4 * pgs, fc.a);\n" +
                        "    return mix(fc , bc ,pgs);\n" +
                        " }";
        String fragmentShader = ShaderBuilder.buildFragmentShader(fragment);
        return new ShaderTransition(repeatCount,vertexShader, fragmentShader);
    }
}
