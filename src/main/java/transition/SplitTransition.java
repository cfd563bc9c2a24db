/*
 * Builds a shader effect that folds the source frame in half: colour comes from the lower half and
 * alpha from the red channel of the upper half. ShaderBuilder wraps the stage, and the result is
 * returned in a ShaderTransition.
 */
package transition;

public class SplitTransition {

    public static com.solvevio.sauron.animation.Effect create(int duration) {
        // At uv.y 0.4, colour is sampled at y 0.2 and alpha at y 0.7. progress and duration are
        // unused, so the output does not change over time.
        String transitionStage =
                "\nvec4 transition (vec2 uv) {\n" +
                        "   vec2 vTextureCoord1 = vec2(uv.x, uv.y*0.5 + 0.5);\n" +
                        "   vec2 vTextureCoord2 = vec2(uv.x, uv.y*0.5);\n" +
                        "   vec4 color1 = getFromColor(vTextureCoord2);\n" +
                        "   vec4 color2 = getFromColor(vTextureCoord1);\n" +
                        "   return vec4(color1.rgb, color2.r);\n" +
                        "}";

        String fragment = ShaderBuilder.buildFragmentShader(transitionStage);
        String vertex = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";

        return new com.solvevio.sauron.animation.ShaderTransition(duration, vertex, fragment);
    }
}
