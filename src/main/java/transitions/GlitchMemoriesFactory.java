/*
 * Builds a shader Effect that jitters rows of the from-image sideways and splits its red and blue
 * channels, in bursts tied to elapsed time.
 */
package transitions;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

public class GlitchMemoriesFactory {
    public static Effect create(int type) {
        String vertexShader = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        // rand reads only y, so it gives one pseudo-random value in 0..1 per row, and jitter is
        // -1..1 and the same along a row. Time is progress*duration wrapped into 600 units, and
        // amplitude = max(sin(time*PI/300), 0) is 1 at time 150 and 0 for time 300..600, giving
        // 300-unit bursts and pauses. Rows with |jitter| under 0.06*amplitude shift by the whole
        // jitter, and the rest only by jitter*amplitude*0.006. Red is read 0.01*amplitude to the
        // left and blue 0.025*amplitude to the right.
        String fragmentShader = ShaderBuilder.buildFragmentShader("\n" +
                "float rand(vec2 co) {\n" +
                "    return fract(sin(dot(co.xy ,vec2(12.9898,78.233))) * 43758.5453);\n" +
                "}\n" +
                "\n" +
                "vec4 transition(vec2 p) {\n" +
                "    float PI = 3.1415926;\n" +
                "    float maxJitter = 0.06;\n" +
                "    float nDuration = 300.0;\n" +
                "    float colorROffset = 0.01;\n" +
                "    float colorBOffset = -0.025;\n" +
                "    float nTime = progress * duration;\n" +
                "\n" +
                "    float time = mod(nTime, nDuration * 2.0);\n" +
                "    float amplitude = max(sin(time * (PI / nDuration)), 0.0);\n" +
                "\n" +
                "    float jitter = rand(vec2(0, p.y)) * 2.0 - 1.0;" +
                "    bool needOffset = abs(jitter) < maxJitter * amplitude;\n" +
                "\n" +
                "    float textureX = p.x + (needOffset ? jitter : (jitter * amplitude * 0.006));\n" +
                "    vec2 textureCoords = vec2(textureX, p.y);\n" +
                "\n" +
                "    vec4 mask = getFromColor(textureCoords);\n" +
                "    vec4 maskR = getFromColor(textureCoords - vec2(colorROffset * amplitude, 0.0));\n" +
                "    vec4 maskB = getFromColor(textureCoords - vec2(colorBOffset * amplitude, 0.0));\n" +
                "\n" +
                "    return vec4(maskR.r, mask.g, maskB.b, mask.a);\n" +
                "}");
        Effect transition = new ShaderTransition(type, vertexShader, fragmentShader);
        return transition;
    }

}
