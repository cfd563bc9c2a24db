/*
 * Builds ShaderTransition effects whose vertex shader maps positions from -1..1 to texture
 * coordinates 0..1 and whose fragment transition returns getFromColor(uv) unchanged;
 * defaultProgram uses a duration of 1000.
 */
package recorder;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

public class TransitionProgram {

    public static Effect defaultProgram = createProgram(1000);

    public static Effect createProgram(int duration) {
        return new ShaderTransition(duration,
                "precision highp float;\nattribute vec2 position;\nvarying vec2 _uv;\nvoid main(void) {\n  gl_Position = vec4(position, 0, 1);\n  vec2 uv = position * 0.5 + 0.5;\n  _uv = vec2(uv.x, uv.y);\n}\n",
                ShaderBuilder.buildFragmentShader("\nvec4 transition(vec2 uv) {\n  return getFromColor(uv);\n}"));

    }
}
