/*
 * Builds a shader Effect that ripples the frame vertically with a fine, shallow sine wave, which
 * shifts by one wavelength per repeat cycle.
 */
package transition2;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

/**
 *
 * 水波浪效果
 *
 *
 */
public class WaveSpeedTransition {

    public static Effect create(int repeatCount) {
        String vertexShader = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        // param.x is 0.0, so the first branch runs: y shifts by 0.2 * 0.1 = 0.02 times sin(16π x -
        // 2π _progress), which gives eight periods across the width. The phase moves a full period
        // each cycle, so the first and last frames of a cycle match. At x = 0 and _progress 0.25
        // the shift is -0.02.
        String fragment = "" +
                "vec4 transition (vec2 uv0) {\n" +
                "    float _progress = mod(progress, 1.0 / repeatCount) *repeatCount;\n" +
                "    float f = 16.0;  //pinlv\n" +
                "    float v = 0.1;  //sudu\n" +
                "    float pi = 3.14159265359;\n" +
                "    vec2 uv;\n" +
                "    vec3 param = vec3(0.0, _progress, 0.2);\n" +
                "    if (param.x < 0.1)\n" +
                "    {\n" +
                "        uv = vec2(uv0.x, uv0.y + param.z * sin(f * pi * uv0.x - 2.0 * pi * param.y) * v);\n" +
                "    }\n" +
                "    else\n" +
                "    {\n" +
                "        uv = vec2(uv0.x + param.z * sin(f * pi * uv0.y + 2.0 * pi * param.y) * v, uv0.y);\n" +
                "    }\n" +
                "    return  getFromColor(uv);\n" +
                "\n" +
                "}\n";
        String fragmentShader = ShaderBuilder.buildFragmentShader(fragment);
        return new ShaderTransition(repeatCount,vertexShader, fragmentShader);
    }
}
