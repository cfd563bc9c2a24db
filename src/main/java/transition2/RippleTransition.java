/*
 * Builds a shader Effect where a ring grows from the center. The frame is distorted inside the
 * ring and fades in from transparent black outside it.
 */
package transition2;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

/**
 * 波纹效果
 */
public class RippleTransition {

    public static Effect create(int repeatCount) {
        String vertexShader = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        // Pixels farther from the center than _progress show mix(black, source, _progress); at
        // _progress 0.2 that is 20% of the source. Inside the ring the sample is pushed along dir
        // by sin(dist * 30 - _progress * 30) and mixed with the undistorted frame, so the
        // distortion weakens as the cycle ends. The corners are about 0.707 from the center, so
        // the ring covers the whole frame only after that point.
        String fragment =  "vec4 transition (vec2 uv) {\n" +
                "    float _progress = mod(progress, 1.0 / repeatCount) *repeatCount;\n" +
                "    \n" +
                "    float amplitude = 30.0;\n" +
                "    float speed = 30.0;\n" +
                "\n" +
                "    vec2 dir = uv - vec2(.5);\n" +
                "    float dist = length(dir);\n" +
                "\n" +
                "    if (dist > _progress) {\n" +
                "        vec4 a = vec4(0.0);\n" +
                "        vec4 b = getFromColor(uv);\n" +
                "        return mix(a, b, _progress);\n" +
                "    } else {\n" +
                "        vec2 offset = dir * sin(dist * amplitude - _progress * speed);\n" +
                "        vec4 a = getFromColor(uv + offset);\n" +
                "        vec4 b = getFromColor(uv);\n" +
                "        return mix(a, b, _progress);\n" +
                "    }\n" +
                "}";
        String fragmentShader = ShaderBuilder.buildFragmentShader(fragment);
        return new ShaderTransition(repeatCount,vertexShader, fragmentShader);
    }

}
