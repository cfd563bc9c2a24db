/*
 * Builds a shader Effect that flashes the frame to black and back once per repeat cycle.
 */
package transition2;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

/**
 * 黑色闪光效果
 */
public class FadeToBlackTransition {
    public static Effect create(int repeatCount) {
        // Maps the quad's clip-space position in [-1,1] to texture coordinates _uv in [0,1]; for
        // example, (-1,-1) becomes (0,0).
        String vertexShader = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        // Within each cycle amplitude is |sin(PI * _progress)|, so the frame blends toward opaque
        // black and back again. At _progress 0.5 amplitude is 1 and the pixel is fully black.
        String fragment = "float PI =3.1415926;"+
                "vec4 transition (vec2 p) {\n" +
                "    float _progress = mod(progress, 1.0 / repeatCount) *repeatCount;\n" +
                "    vec4 whiteMask = vec4(0.0, 0.0, 0.0, 1.0);\n" +
                "    float amplitude = abs(sin(PI *_progress));\n" +
                "    vec4 mask = getFromColor(p);\n" +
                "    return mix(mask, whiteMask, amplitude);\n" +
                " }";
        String fragmentShader = ShaderBuilder.buildFragmentShader(fragment);
        return new ShaderTransition(repeatCount,vertexShader, fragmentShader);
    }
}
