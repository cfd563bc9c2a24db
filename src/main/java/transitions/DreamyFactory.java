/*
 * Builds a shader Effect that samples the from-image with a vertical wave offset, which dies out
 * as progress reaches 1.
 */
package transitions;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

public class DreamyFactory {
    public static Effect create(int type) {
        String vertexShader = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        // offset is called with 1.0-progress, so the shift amplitude is 0.2*(1-progress). At
        // progress 0.5 and x 0 the shift is 0.1*cos(5.0), about 0.028 of the height, and at
        // progress 1 the image is unshifted.
        String fragmentShader = ShaderBuilder.buildFragmentShader("vec2 offset(float progress, float x, float theta) {\n" +
                "  float phase = progress*progress + progress + theta;\n" +
                "  float shifty = 0.2*progress*cos(10.0*(progress+x));\n" +
                "  return vec2(0, shifty);\n" +
                "}\n" +
                "vec4 transition(vec2 p) {\n" +
                " return getFromColor(p + offset(1.0-progress, p.x, 3.14));\n" +
                "}");
        Effect transition = new ShaderTransition(type, vertexShader, fragmentShader);
        return transition;
    }
}
