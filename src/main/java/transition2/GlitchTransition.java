/*
 * Builds a shader Effect that tears horizontal rows sideways by a pseudo-random amount, which
 * rises and falls within each repeat cycle.
 */
package transition2;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

/**
 * 故障效果
 */
public class GlitchTransition {
    public static Effect create(int repeatCount) {
        String vertexShader = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        // rand hashes uv.y, so every pixel in a row gets the same jitter in [-1,1], and amplitude
        // peaks at _progress 0.5. Rows with |jitter| below 0.06 * amplitude jump by the full
        // jitter, and the rest drift by jitter * amplitude * 0.006. At amplitude 1, jitter 0.04
        // shifts x by 0.04, while jitter 0.5 shifts it by 0.003. Both color offsets are 0.0, so
        // maskR and maskB sample the same point as mask and the channels are not split.
        String fragment = "" +
                "float PI =3.1415926;" +
                "float rand(float n) {\n" +
                "    return fract(sin(n) * 43758.5453123);\n" +
                "    }\n " +
                "\n" +
                "  //  毛刺效果\n" +
                " vec4 transition (vec2 uv) {\n" +
                "    float _progress = mod(progress, 1.0 / repeatCount) *repeatCount;\n" +
                "    \n" +
                "    float maxJitter = 0.06;\n" +
                "    float colorROffset = 0.0; //0.01;\n" +
                "    float colorBOffset = 0.0; //-0.025;\n" +
                "\n" +
                "    float amplitude = max(sin(PI *_progress), 0.0);\n" +
                "\n" +
                "    float jitter = rand(uv.y) * 2.0 - 1.0; // -1~1\n" +
                "    bool needOffset = abs(jitter) < maxJitter * amplitude;\n" +
                "\n" +
                "    float textureX = uv.x + (needOffset ? jitter : (jitter * amplitude * 0.006));\n" +
                "    vec2 textureCoords = vec2(textureX, uv.y);\n" +
                "\n" +
                "    vec4 mask = getFromColor( textureCoords);\n" +
                "    vec4 maskR = getFromColor( textureCoords + vec2(colorROffset * amplitude, 0.0));\n" +
                "    vec4 maskB = getFromColor( textureCoords + vec2(colorBOffset * amplitude, 0.0));\n" +
                "\n" +
                "    return vec4(maskR.r, mask.g, maskB.b, mask.a);\n" +
                " }";
        String fragmentShader = ShaderBuilder.buildFragmentShader(fragment);
        return new ShaderTransition(repeatCount,vertexShader, fragmentShader);
    }
}
