/*
 * Builds a radial wipe transition. create pairs a fixed vertex shader with the fragment source
 * from getSource, which sweeps a black sector around the frame centre as progress changes.
 * openType 1 and 2 give the two directions; any other value is logged, and getSource returns null.
 */
package app.transition;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;
import logging.Logger;

public class RadialWipeShader {

    public static Effect create(int transId, int openType) {
        // Maps the full-screen quad's clip-space position to texture coordinates: -1 becomes 0 and
        // 1 becomes 1.
        final String vertex = "" +
                "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";

        return new ShaderTransition(transId, vertex, ShaderBuilder.buildFragmentShader(getSource(openType)));
    }

    public static String getSource(int openType) {
        String source = null;
        if (openType == 1) {
            // The angle around the centre is shifted by -90 degrees and reduced to 0..1 by taking
            // its fractional part. Pixels whose value is at most 1 - progress turn black. At
            // progress 0.8, a pixel at 0.3 shows the source while one at 0.1 stays black, so the
            // source is revealed as progress rises.
            source = "" +
                    "float PI =3.1415926;" +
                    "vec4 transition (vec2 uv) {\n" +
                    "    float startingAngle = 90.0;\n" +
                    "    float offset = -startingAngle * PI / 180.0;\n" +
                    "    float angle = atan(uv.y - 0.5, uv.x - 0.5) + offset;\n" +
                    "    \n" +
                    "    float normalizedAngle = (angle + PI) / (2.0 * PI);\n" +
                    "\n" +
                    "    normalizedAngle = normalizedAngle - floor(normalizedAngle);\n" +
                    "\n" +
                    "    return mix(\n" +
                    "               getFromColor(uv),\n" +
                    "               vec4(0.0),\n" +
                    "               step(normalizedAngle,1.0 -progress)\n" +
                    "     );\n" +
                    " }";
        } else if (openType == 2) {
            // Here the pixels at most progress turn black, so the frame gets covered as progress
            // rises.
            source = "" +
                    "float PI =3.1415926;" +
                    "vec4 transition (vec2 uv) {\n" +
                    "    float startingAngle = 90.0;\n" +
                    "    float offset = -startingAngle * PI / 180.0;\n" +
                    "    float angle = atan(uv.y - 0.5, uv.x - 0.5) + offset;\n" +
                    "    \n" +
                    "    float normalizedAngle = (angle + PI) / (2.0 * PI);\n" +
                    "\n" +
                    "    normalizedAngle = normalizedAngle - floor(normalizedAngle);\n" +
                    "\n" +
                    "    return mix(\n" +
                    "               getFromColor(uv),\n" +
                    "               vec4(0.0),\n" +
                    "               step(normalizedAngle, progress)\n" +
                    "     );\n" +
                    " }";
        } else {
            Logger.log("openType of radiate shader equals " + openType + " is unknow");
        }
        return source;
    }
}
