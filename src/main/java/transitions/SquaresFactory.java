/*
 * Builds a shader Effect that pixelates the from-image into squares that grow until mid-transition
 * and then shrink, while blending back toward the sharp image as progress reaches 1.
 */
package transitions;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

public class SquaresFactory {
    public static Effect create(int type) {
        String vertexShader = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        // dist is min(progress, 1-progress) rounded up to a multiple of 1/50, and each square is
        // dist/10 wide. At progress 0.5 that is 0.05, or twenty squares per axis. At dist 0, uv is
        // used directly, which avoids a divide by zero.
        String fragmentShader = ShaderBuilder.buildFragmentShader( "vec4 transition(vec2 uv) {\n" +
                "float steps = 50.0;\n" +
                "float d = min(progress, 1.0 - progress);\n" +
                "float dist = steps > 0.0 ? ceil(d * steps) / steps : d;\n" +
                "vec2 squareSize = 2.0 * dist / vec2(20.0);\n" +
                "  vec2 p = dist > 0.0 ? (floor(uv / squareSize) + 0.5) * squareSize : uv;\n" +
                "  return mix(getFromColor(p),getFromColor(uv),progress);\n" +
                "}");
        Effect transition = new ShaderTransition(type, vertexShader, fragmentShader);
        return transition;
    }
}
