/*
 * Builds a swirl transition that twists the frame about its centre, strongest halfway through,
 * from a fixed vertex shader and a single fragment source.
 */
package app.transition;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

public class SwirlShader {

    public static Effect create(int transId, int openType) {
        final String vertex = "" +
                "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";

        // With radius 1, every pixel of the unit square lies inside, since the corner distance is
        // about 0.707. The weight a rises from 0 to 1 at progress 0.5 and falls back to 0, and the
        // angle grows with (1 - dist)². At dist 0.5 and progress 0.5, theta = 0.25 · 8π = 2π, one
        // full turn. The two dot products rotate uv by theta before it is shifted back.
        String source = "vec4 transition (vec2 uv) {\n" +
                        "    float radius = 1.0;\n" +
                        "    float t = progress;\n" +
                        "\n" +
                        "    uv -= vec2( 0.5, 0.5 );\n" +
                        "    float dist = length(uv);\n" +
                        "\n" +
                        "    if ( dist < radius )\n" +
                        "    {\n" +
                        "        float percent = (radius - dist) / radius;\n" +
                        "        float a = ( t <= 0.5 ) ? mix( 0.0, 1.0, t/0.5 ) : mix( 1.0, 0.0, (t-0.5)/0.5 );\n" +
                        "        float theta = percent * percent * a * 8.0 * 3.14159;\n" +
                        "        float s = sin( theta );\n" +
                        "        float c = cos( theta );\n" +
                        "        uv = vec2( dot(uv, vec2(c, -s)), dot(uv, vec2(s, c)) );\n" +
                        "    }\n" +
                        "    uv += vec2( 0.5, 0.5 );\n" +
                        "    vec4 a = getFromColor(uv);\n" +
                        "    return a;\n" +
                        " }";

        return new ShaderTransition(transId, vertex, ShaderBuilder.buildFragmentShader(source));
    }
}
