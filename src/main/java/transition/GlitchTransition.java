/*
 * Builds a flickering glitch effect: the GLSL stage shifts whole rows sideways and splits red and
 * blue apart. ShaderBuilder wraps it into a fragment shader, which goes with a pass-through vertex
 * shader into a ShaderTransition.
 */
package transition;

public class GlitchTransition {

    public static com.solvevio.sauron.animation.Effect create(int duration) {
        // rand hashes p.y alone into 0..1, so jitter (-1..1) is the same across a row and rows
        // move as blocks. Time wraps every 600 units; amplitude is positive only in the first 300,
        // peaks at 1 at time 150, and clamps to 0 in the second half. At amplitude 1, rows with
        // |jitter| below 0.06 jump by jitter while the rest move by at most 0.006, red samples
        // 0.01 left and blue 0.025 right. At time 450 amplitude is 0, so the frame is unchanged.
        String transitionStage =
                "\n" +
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
                        "}";

        String fragment = ShaderBuilder.buildFragmentShader(transitionStage);
        // Same pass-through vertex shader as the other transitions: position -1..1 becomes _uv
        // 0..1.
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
