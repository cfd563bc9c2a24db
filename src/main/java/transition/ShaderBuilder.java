/*
 * Assembles a complete GLSL ES fragment shader by splicing a transition function into a fixed
 * template. The template declares the shared uniforms and the getFromColor sampler helper, and
 * every transition factory in this package calls it.
 */
package transition;

import android.text.TextUtils;

public class ShaderBuilder {

    public static String buildFragmentShader(String stage) {

        // Used for empty input: a wipe that turns a pixel into (1, g, b, 0) once progress reaches
        // 1 - y. At progress 0.25, only rows with y of 0.75 or more have changed.
        String defaultStage =
                "vec4 transition (vec2 uv) {\n" +
                        "\n" +
                        "vec4 fc = getFromColor(uv);\n" +
                        "vec2 p=uv.xy/vec2(1.0).xy;\n" +
                        "vec4 tc = vec4(1.0,fc.g,fc.b,0.0);\n" +
                        "return mix(fc, tc, step(1.0-p.y, progress));\n" +
                        "}";

        String shader =
                "precision highp float;\n" +
                        "varying vec2 _uv;\n" +
                        "uniform sampler2D from;\n" +
                        "uniform float progress;\n" +
                        "uniform float ratio;\n" +
                        "uniform float duration;\n" +
                        "uniform float repeatCount;\n" +
                        "uniform float u_OutputWidth;\n" +
                        "uniform float u_OutputHeight;\n" +
                        "\n" +
                        "vec4 getFromColor(vec2 uv) {\n" +
                        "  return texture2D(from, vec2(uv.x, uv.y));\n" +
                        "}\n" +
                        "\n" +
                        "\n" +
                        "%s\n" +
                        "\n" +
                        "void main() {\n" +
                        "  gl_FragColor = transition(_uv);\n" +
                        "}\n";

        // TextUtils.isEmpty is true for null as well as "", so both fall back to the default.
        if (TextUtils.isEmpty(stage)) {
            stage = defaultStage;
        }

        // A literal replace, not String.format, so percent signs in the stage are left alone. The
        // newline on each side of the placeholder is consumed, and the stage must define vec4
        // transition(vec2) because main calls it.
        return shader.replace("\n%s\n", stage);
    }
}
