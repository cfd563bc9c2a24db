/*
 * Builds a shader effect that repeatedly flashes the frame to white. It wraps the GLSL stage with
 * ShaderBuilder and returns it in a ShaderTransition with the given duration.
 */
package transition;

public class WhiteFlashTransition {

    public static com.solvevio.sauron.animation.Effect create(int duration) {
        // Time wraps every 200 units and the sine gives a 0 to 1 to 0 blend, so at time 100 the
        // pixel is pure white and at 0 or 200 it is the source colour. A duration of 1000 with
        // progress running to 1 gives five flashes.
        String transitionStage =
                "vec4 transition(vec2 p) {\n" +
                        "float PI = 3.1415926;\n" +
                        "float nDuration = 200.0;\n" +
                        "float nTime = progress * duration;\n" +
                        "float time = mod(nTime, nDuration);\n" +
                        "\n" +
                        "vec4 whiteMask = vec4(1.0, 1.0, 1.0, 1.0);\n" +
                        "float amplitude = abs(sin(time * (PI / nDuration)));\n" +
                        "\n" +
                        "vec4 mask = getFromColor(p);\n" +
                        "\n" +
                        "return mix(mask, whiteMask, amplitude);\n" +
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
