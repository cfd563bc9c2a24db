/*
 * Builds wipe Effects in which a straight edge moving with progress splits the from-image from
 * transparent black. wipeShader picks one of eight fragment snippets by direction and reverse
 * flag. create wraps that snippet with ShaderBuilder and pairs it with the clip-to-uv vertex
 * shader.
 */
package transitions;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

public class DirectionalWipeFactory {
    public static Effect create(int type,int directionType,int reverseType) {
        String vertexShader = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        String fragmentShader = ShaderBuilder.buildFragmentShader(wipeShader(directionType,reverseType));
        Effect transition = new ShaderTransition(type, vertexShader, fragmentShader);
        return transition;
    }

    /**
     * Each snippet returns mix(a, b, step(edge, x)), which is black wherever x >= edge. A
     * directionType other than 2, 3 or 4 falls to the default horizontal case, and any nonzero
     * reverseType takes the second branch.
     */
    public static String wipeShader(int directionType, int reverseType) {
        // With reverseType 0 the image is uncovered as progress rises from 0 to 1; the other
        // branch covers it again.
        if (reverseType == 0) {
            switch (directionType) {
                // Visible only where p.x > 1-progress. At progress 0.25 that is x above 0.75, so
                // the image grows in from the right edge.
                case 2:
                    return "vec4 transition(vec2 uv) {\n" +
                          "  vec2 p=uv.xy/vec2(1.0).xy;\n" +
                          "  vec4 a=getFromColor(p);\n" +
                          "  vec4 b=vec4(0.0);\n" +
                          "  return mix(a, b, step(p.x,1.0-progress));\n" +
                          "}";
                // Same as case 2 but on y: visible where p.y > 1-progress, so the image grows from
                // the y = 1 edge.
                case 3:
                    return "vec4 transition(vec2 uv) {\n" +
                          "  vec2 p=uv.xy/vec2(1.0).xy;\n" +
                          "  vec4 a=getFromColor(p);\n" +
                          "  vec4 b=vec4(0.0);\n" +
                          "  return mix(a, b, step(p.y,1.0-progress));\n" +
                          "}";
                // Black where p.y >= progress, so the visible part grows up from y = 0.
                case 4:
                    return "vec4 transition(vec2 uv) {\n" +
                          "  vec2 p=uv.xy/vec2(1.0).xy;\n" +
                          "  vec4 a=getFromColor(p);\n" +
                          "  vec4 b=vec4(0.0);\n" +
                          "  return mix(a, b, step(1.0-p.y,1.0-progress));\n" +
                          "}";
                // Black where p.x >= progress; at progress 0.25, only x below 0.25 shows.
                default:
                    return "vec4 transition(vec2 uv) {\n" +
                          "  vec2 p=uv.xy/vec2(1.0).xy;\n" +
                          "  vec4 a=getFromColor(p);\n" +
                          "  vec4 b=vec4(0.0);\n" +
                          "  return mix(a, b, step(1.0-p.x,1.0-progress));\n" +
                          "}";
            }
        } else {
            switch (directionType) {
                // Black where p.x >= 1-progress, so the image shrinks toward x = 0.
                case 2:
                    return "vec4 transition(vec2 uv) {\n" +
                          "  vec2 p=uv.xy/vec2(1.0).xy;\n" +
                          "  vec4 a=getFromColor(p);\n" +
                          "  vec4 b=vec4(0.0);\n" +
                          "  return mix(a, b, step(1.0-p.x,progress));\n" +
                          "}";
                // Visible only where p.y < 1-progress, so the image shrinks toward y = 0.
                case 3:
                    return "vec4 transition(vec2 uv) {\n" +
                          "  vec2 p=uv.xy/vec2(1.0).xy;\n" +
                          "  vec4 a=getFromColor(p);\n" +
                          "  vec4 b=vec4(0.0);\n" +
                          "  return mix(a, b, step(1.0-p.y,progress));\n" +
                          "}";
                // Black where p.y <= progress, so the image shrinks toward y = 1.
                case 4:
                    return "vec4 transition(vec2 uv) {\n" +
                          "  vec2 p=uv.xy/vec2(1.0).xy;\n" +
                          "  vec4 a=getFromColor(p);\n" +
                          "  vec4 b=vec4(0.0);\n" +
                          "  return mix(a, b, step(p.y,progress));\n" +
                          "}";
                // Black where p.x <= progress; at progress 0.25, only x above 0.25 shows.
                default:
                    return "vec4 transition(vec2 uv) {\n" +
                          "  vec2 p=uv.xy/vec2(1.0).xy;\n" +
                          "  vec4 a=getFromColor(p);\n" +
                          "  vec4 b=vec4(0.0);\n" +
                          "  return mix(a, b, step(0.0+p.x,progress));\n" +
                          "}";
            }
        }
    }
}
