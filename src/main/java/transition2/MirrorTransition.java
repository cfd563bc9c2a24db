/*
 * Builds a shader Effect that stretches the frame horizontally from its center until it vanishes
 * and then brings it back, once in each half of a repeat cycle.
 */
package transition2;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

/**
 *
 * 镜像
 *
 *
 */
public class MirrorTransition {

    public static Effect create(int repeatCount) {
        String vertexShader = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        // pgs = 4 * _progress climbs to 2 at 0.5 and falls back to 0 at 1. Pixels whose sample x
        // leaves [0,1] become transparent black, which covers nearly the whole frame near
        // _progress 0.25 and 0.75, where 1 - pgs nears zero. Past pgs 1 the divisor is negative,
        // and using 1 - x undoes that flip. At _progress 0.4, pgs is 1.6 and 1 - x = 0.5 + (uv.x -
        // 0.5) / 0.6; at 0.5 it equals uv.x, which is the unchanged frame.
        String fragment =  "" +
                "vec4 transition (vec2 uv) {\n" +
                "    float _progress = mod(progress, 1.0 / repeatCount) *repeatCount;\n" +
                "    \n" +
                "    float pgs = 4.0 * _progress;\n" +
                "    if(_progress > 0.5){\n" +
                "        pgs = 4.0 - 4.0 * _progress;\n" +
                "    }\n" +
                "\n" +
                "    float x = 0.5 + (uv.x-0.5) / (1.0-pgs);\n" +
                "    if (x < 0.0 || x > 1.0) {\n" +
                "        return vec4(0.0);\n" +
                "    } else {\n" +
                "        if(_progress<0.25){\n" +
                "            vec2 fp = vec2(x, uv.y);\n" +
                "            return getFromColor(fp);\n" +
                "        }else if(_progress<0.5){\n" +
                "            vec2 fp = vec2(1.0 -x, uv.y);\n" +
                "            return getFromColor(fp);\n" +
                "        }else if(_progress<0.75){\n" +
                "            vec2 fp = vec2(1.0 -x, uv.y);\n" +
                "            return getFromColor(fp);\n" +
                "        }else{\n" +
                "            vec2 fp = vec2(x, uv.y);\n" +
                "            return getFromColor(fp);\n" +
                "        }\n" +
                "    }\n" +
                "}";
        String fragmentShader = ShaderBuilder.buildFragmentShader(fragment);
        return new ShaderTransition(repeatCount,vertexShader, fragmentShader);
    }
}
