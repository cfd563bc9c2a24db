/*
 * Builds a shader Effect that bends the frame with a vertical sine wave that travels across it
 * during each repeat cycle.
 */
package transition2;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

/**
 *
 * 水流效果
 *
 *
 */
public class SineWaveTransition {

    public static Effect create(int repeatCount) {
        String vertexShader = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        // param.x is 0.0, so the first branch applies and y moves by 0.2 * sin(1.5π x - 2π
        // _progress). That is three quarters of a period across the width. The phase advances one
        // full period per cycle, so the wave matches at both ends of the cycle. At x = 0 and
        // _progress 0.25 the sine is -1, so y shifts by -0.2.
        String fragment = "" +
                "vec4 transition (vec2 uv0) {\n" +
                "    float _progress = mod(progress, 1.0 / repeatCount) *repeatCount;\n" +
                "    float f = 1.5;  //频率\n" +
                "    float v = 1.0;  //速度\n" +
                "    float pi = 3.14159265359;\n" +
                "    vec2 uv;\n" +
                "    float amplitude = 0.2;\n" +
                "    vec3 param = vec3(0.0, _progress, amplitude);\n" +
                "    if (param.x < 0.1)\n" +
                "    {\n" +
                "        uv = vec2(uv0.x, uv0.y + param.z * sin(f * pi * uv0.x - 2.0 * pi * param.y));\n" +
                "    }\n" +
                "    else\n" +
                "    {\n" +
                "        uv = vec2(uv0.x + param.z * sin(f * pi * uv0.y + 2.0 * pi * param.y), uv0.y);\n" +
                "    }\n" +
                "    return  getFromColor( uv);\n" +
                "\n" +
                "}\n";
        String fragmentShader =ShaderBuilder.buildFragmentShader(fragment);
        return new ShaderTransition(repeatCount,vertexShader, fragmentShader);
    }
}
