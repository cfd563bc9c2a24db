/*
 * Builds a repeating zoom with colour fringing as a shader effect. ShaderBuilder wraps a GLSL
 * transition function into a full fragment shader, which is paired with a pass-through vertex
 * shader in a ShaderTransition of the given duration.
 */
package transition;

public class ChromaticZoomTransition {

    public static com.solvevio.sauron.animation.Effect create(int duration) {
        // time is progress scaled by the duration uniform and wraps every 600 units. At time 300,
        // nProgress is 0.5, scale is 1.05, and the red and blue samples sit 0.005 either side of
        // the green one. The corner p=(1,1) samples about 0.976 because coordinates are pulled
        // toward the centre.
        String transitionStage =
                "vec4 transition(vec2 p) {\n" +
                        "float nDuration = 600.0;\n" +
                        "float maxScale = 1.1;\n" +
                        "float offset = 0.01; \n" +
                        "float time = progress * duration;\n" +
                        "float nProgress = mod(time, nDuration) / nDuration;\n" +
                        "vec2 offsetCoords = vec2(offset, offset) * nProgress;\n" +
                        "float scale = 1.0 + (maxScale - 1.0) * nProgress;\n" +
                        "\n" +
                        "vec2 scaleTextureCoords = vec2(0.5, 0.5) + (p.xy - vec2(0.5, 0.5)) / scale;\n" +
                        "\n" +
                        "vec4 maskR = getFromColor(scaleTextureCoords - offsetCoords);\n" +
                        "vec4 maskB = getFromColor(scaleTextureCoords + offsetCoords);\n" +
                        "vec4 mask = getFromColor(scaleTextureCoords);\n" +
                        "return vec4(maskR.r, mask.g, maskB.b, mask.a);" +
                        "}";


        String fragment = ShaderBuilder.buildFragmentShader(transitionStage);
        // Maps clip-space position from -1..1 to _uv 0..1, so the corner (-1,-1) samples texture
        // coordinate (0,0).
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
