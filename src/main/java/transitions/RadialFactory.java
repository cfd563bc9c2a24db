/*
 * Builds a shader Effect in which a hand sweeping around the centre turns the from-image to
 * transparent black as progress grows.
 */
package transitions;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

public class RadialFactory {

    public static Effect create(int type) {
        String vertexShader = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        // The 90-degree offset and the final floor step put the value 0 straight above the centre:
        // there atan gives PI/2, angle becomes PI, and (PI+PI)/(2PI) = 1 wraps to 0. Left of the
        // centre gives 0.25 and below gives 0.5, so at progress 0.5 the left half is black. PI is
        // not declared in this snippet and must come from outside it.
        String fragmentShader = ShaderBuilder.buildFragmentShader( "vec4 transition (vec2 uv) {\n" +
                "  float startingAngle = 90.0;\n" +
                "  float offset = startingAngle * PI / 180.0;\n" +
                "  float angle = atan(uv.y - 0.5, uv.x - 0.5) + offset;\n" +
                "  float normalizedAngle = (angle + PI) / (2.0 * PI);\n" +
                "  \n" +
                "  normalizedAngle = normalizedAngle - floor(normalizedAngle);\n" +
                "\n" +
                "  return mix(\n" +
                "    getFromColor(uv),\n" +
                "    vec4(0.0),\n" +
                "    step(normalizedAngle, progress)\n" +
                "    );\n" +
                "}");
        Effect transition = new ShaderTransition(type, vertexShader, fragmentShader);
        return transition;
    }
}
