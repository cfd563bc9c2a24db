/*
 * Builds a steady zoom-in shader effect by wrapping a GLSL stage with ShaderBuilder and returning
 * it in a ShaderTransition with the given duration.
 */
package transition;

import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

public class ZoomTransition {
    public static Effect create(int duration) {

        // Scale grows from 1 with progress and reaches 1.2 at progress 1. At progress 0.5 the
        // corner uv (1,1) samples about 0.955, so the edges are cropped. The duration uniform is
        // not read here, unlike in the timed effects.
        String frag =
                "\n" +
                        "vec4 transition(vec2 uv) {\n" +
                        "  float newScale = 1.0 + 0.2 * progress;\n" +
                        "  vec2 p = 0.5 + ((uv-0.5) / newScale);\n" +
                        "  return getFromColor(p);\n" +
                        "}";

        String fragment = ShaderBuilder.buildFragmentShader(frag);
        String vertex =
                "precision highp float;\n" +
                        "attribute vec2 position;\n" +
                        "varying vec2 _uv;\n" +
                        "void main(void) {\n" +
                        "  gl_Position = vec4(position, 0, 1);\n" +
                        "  vec2 uv = position * 0.5 + 0.5;\n" +
                        "  _uv = vec2(uv.x, uv.y);\n" +
                        "}\n";

        return new ShaderTransition(duration, vertex, fragment);
    }
}
