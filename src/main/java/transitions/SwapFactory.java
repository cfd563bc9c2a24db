/*
 * Builds a shader Effect that squeezes the from-image horizontally toward the centre line, then
 * expands it again mirrored, like a card turning over.
 */
package transitions;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

public class SwapFactory {
    public static Effect create(int type) {
        String vertexShader = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        // pgs rises from 0 to 1 at progress 0.5 and falls back, and the visible band is 1-pgs
        // wide. At progress 0.25, pgs is 0.5, so uv.x 0.6 maps to x 0.7 and any uv.x outside
        // 0.25..0.75 is black. Past progress 0.5, x is flipped to 1-x.
        String fragmentShader = ShaderBuilder.buildFragmentShader( "vec4 transition (vec2 uv) {\n" +
                "\n" +
                "  float pgs = 2.0*progress;\n" +
                "  if(progress>0.5){\n" +
                "    pgs = 2.0-2.0*progress;\n" +
                "  }\n" +
                "\n" +
                "  float x = 0.5 + (uv.x-0.5) / (1.0-pgs);\n" +
                "  if (x < 0.0 || x > 1.0) {\n" +
                "     return vec4(0.0);\n" +
                "  } else {\n" +
                "\n" +
                "    if(progress<0.5){\n" +
                "    vec2 fp = vec2(x, uv.y);\n" +
                "    return getFromColor(fp);\n" +
                "    }else{\n" +
                "    vec2 fp = vec2(1.0-x, uv.y);\n" +
                "    return getFromColor(fp);\n" +
                "    }\n" +
                "  }\n" +
                "}");
        Effect transition = new ShaderTransition(type, vertexShader, fragmentShader);
        return transition;
    }
}
