/*
 * Builds hard-edged wipe transitions in which a straight edge splits the outgoing image from
 * black. createWipeProgram wraps the GLSL picked by getWipeSource with the fragment shader builder
 * and a pass-through vertex shader. Selection goes by line type first and then by wipe type. Every
 * pair of values gives source, because each switch ends in a default.
 */
package app.transition;

import transition.ShaderBuilder;

import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

public class WipeTransitionShader {
    public static Effect createWipeProgram(int attrPosPosHandle, int wipeType, int lineType) {
        String vs = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        String source = getWipeSource(wipeType, lineType);
        String fs = ShaderBuilder.buildFragmentShader(source);
        return new ShaderTransition(attrPosPosHandle, vs, fs);
    }

    /**
     * Only lineType 1 reaches the reversed set; any other value, including 0 or negatives, takes
     * the other set. Within each set, wipe types 2, 3 and 4 choose an axis and a side, and any
     * other wipe type takes the default.
     */
    public static String getWipeSource(int wipeType, int lineType) {
        switch (lineType) {
            case 1:
                return getWipeSourceType1(wipeType);
            default:
                return getWipeSourceType2(wipeType);
        }
    }

    // Any line type other than 1: the wipe edge follows progress
    private static String getWipeSourceType2(int wipeType) {
        switch (wipeType) {
            case 2:
                // step(edge, x) is 1 when x >= edge, so a pixel turns black once progress reaches
                // 1 - p.x. At progress 0.25 every pixel with p.x >= 0.75 is black, so black grows
                // from the high-x side.
                return "vec4 transition (vec2 uv) {\n" +
                        "    vec2 p = uv.xy/vec2(1.0).xy;\n" +
                        "    vec4 a = getFromColor(p);\n" +
                        "    vec4 b = vec4(0.0);\n" +
                        //这里就是过度的函数,
                        "    return mix(a, b, step(1.0-p.x,progress));\n" +
                        " }";
            case 3:
            case 4:
                // Wipe types 3 and 4 share this source: pixels with p.y <= progress go black, so
                // black grows from the low-y side.
                return "vec4 transition (vec2 uv) {\n" +
                        "    vec2 p = uv.xy/vec2(1.0).xy;\n" +
                        "    vec4 a = getFromColor(p);\n" +
                        "    vec4 b = vec4(0.0);\n" +
                        //这里就是过度的函数,
                        "    return mix(a, b, step(p.y,progress));\n" +
                        " }";
            default:
                // Pixels with p.x <= progress go black, so at progress 1 the whole frame is black.
                return "vec4 transition (vec2 uv) {\n" +
                        "    vec2 p = uv.xy/vec2(1.0).xy;\n" +
                        "    vec4 a = getFromColor(p);\n" +
                        "    vec4 b = vec4(0.0);\n" +
                        //这里就是过度的函数,
                        "    return mix(a, b, step(0.0+p.x,progress));\n" +
                        " }";
        }
    }

    // Line type 1: the wipe edge follows 1.0-progress
    private static String getWipeSourceType1(int wipeType) {
        switch (wipeType) {
            case 2:
                // Black covers p.x <= 1 - progress, so the frame starts fully black and the image
                // appears from the high-x side. At progress 0.25 only p.x > 0.75 shows.
                return "vec4 transition (vec2 uv) {\n" +
                        "    vec2 p = uv.xy/vec2(1.0).xy;\n" +
                        "    vec4 a = getFromColor(p);\n" +
                        "    vec4 b = vec4(0.0);\n" +
                        //这里就是过度的函数,
                        "    return mix(a, b, step(p.x,1.0-progress));\n" +
                        " }";
            case 3:
                // Black covers p.y >= progress, so the image is revealed from the low-y side.
                return "vec4 transition (vec2 uv) {\n" +
                        "    vec2 p = uv.xy/vec2(1.0).xy;\n" +
                        "    vec4 a = getFromColor(p);\n" +
                        "    vec4 b = vec4(0.0);\n" +
                        //这里就是过度的函数,
                        "    return mix(a, b, step(1.0-p.y,1.0-progress));\n" +
                        " }";
            case 4:
                return "vec4 transition (vec2 uv) {\n" +
                        "    vec2 p = uv.xy/vec2(1.0).xy;\n" +
                        "    vec4 a = getFromColor(p);\n" +
                        "    vec4 b = vec4(0.0);\n" +
                        //这里就是过度的函数,
                        "    return mix(a, b, step(p.y,1.0-progress));\n" +
                        " }";
            default:
                // Black covers p.x >= progress, so the image is revealed from the low-x side.
                return "vec4 transition (vec2 uv) {\n" +
                        "    vec2 p = uv.xy/vec2(1.0).xy;\n" +
                        "    vec4 a = getFromColor(p);\n" +
                        "    vec4 b = vec4(0.0);\n" +
                        //这里就是过度的函数,
                        "    return mix(a, b, step(1.0-p.x,1.0-progress));\n" +
                        " }";
        }
    }
}
