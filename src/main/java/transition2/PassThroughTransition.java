/*
 * Builds a shader Effect that leaves the frame unchanged.
 */
package transition2;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

/**
 * 无转场
 */
public class PassThroughTransition {
    public static Effect create(int repeatCount) {
        // Clip-space position becomes _uv = position * 0.5 + 0.5.
        String vertexShader = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        // transition returns the source color at uv for every progress value, so repeatCount has
        // no visible effect in the shader; it is still passed to ShaderTransition like in the
        // other transitions.
        String fragment = "" +
                "vec4 transition (vec2 uv) {\n" +
                "        vec4 fc = getFromColor(uv);\n" +
                "        return fc;\n" +
                "}";
        String fragmentShader =ShaderBuilder.buildFragmentShader(fragment);
        return new ShaderTransition(repeatCount,vertexShader, fragmentShader);
    }
}
