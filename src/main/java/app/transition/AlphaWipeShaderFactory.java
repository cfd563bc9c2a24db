/*
 * Builds transition Effects that show or hide a frame behind a straight edge that sweeps across it
 * as progress rises. create pairs one fixed vertex shader with a fragment shader that
 * ShaderBuilder.buildFragmentShader makes from the GLSL snippet that getShaderSource picks.
 * getShaderSource chooses among eight snippets using direct and angleType. All eight carry the
 * same calAlpha helper and differ only in the angle and appear arguments that their transition
 * function passes to it. No state is kept between calls, so the two methods can be called in any
 * order.
 */
package app.transition;

import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;
import transition.ShaderBuilder;

/**
 * Has only static methods and no fields, so each call works only from its own arguments.
 */
public class AlphaWipeShaderFactory {
    /**
     * Returns a new ShaderTransition holding key unchanged, the inline vertex source and the built
     * fragment source. getShaderSource runs once here, so the edge and the show-or-hide mode are
     * fixed when the Effect is created; a different angleType or direct needs another call to
     * create.
     */
    public static Effect create(final int key, final int angleType, final int direct) {
        // The vertex shader copies position to gl_Position with z 0 and w 1. It maps position from
        // clip space to texture space with position * 0.5 + 0.5, so a corner at (-1, -1) gets _uv
        // (0, 0) and one at (1, 1) gets (1, 1); y is not flipped.
        return new ShaderTransition(key, "precision highp float;\n" +
                        "attribute vec2 position;\n" +
                        "varying vec2 _uv;\n" +
                        "void main(void) {\n" +
                        "  gl_Position = vec4(position, 0, 1);\n" +
                        "  vec2 uv = position * 0.5 + 0.5;\n" +
                        "  _uv = vec2(uv.x, uv.y);\n" +
                        "}\n",
                ShaderBuilder.buildFragmentShader(getShaderSource(angleType, direct)));
    }

    /**
     * Always returns a snippet and never null, because the first switch has a default and the
     * second switch is followed by an unconditional return. direct is only compared with 1, so 0,
     * 2 or a negative value all take the second path. On both paths angleType 2, 3 and 4 map to
     * calAlpha angles 1, 2 and 3, and every other value maps to angle 0. direct 1 passes appear 1
     * and any other direct passes appear 0.
     */
    public static String getShaderSource(final int angleType, final int direct) {
        // direction 1 fades out, wiping from the edge chosen by angleType
        if (direct == 1) {
            // Every branch returns, so nothing falls through even though default is written first.
            // Java still sends 2, 3 and 4 to their own labels and 0, 1, 5 or any other angleType
            // to default. A new case needs its own return, or control would run on into the next
            // label's return.
            switch (angleType) {
                // Taken for every angleType other than 2, 3 or 4 when direct is 1; its call uses
                // angle 0, so the edge position pos is uv.x.
                default:
                    // calAlpha places a band of width transition whose centre moves with percent:
                    // range starts at percent * (1 + transition) - transition * 0.5, then range.x
                    // and range.y shift half a width down and up. With transition 0.2, percent 0
                    // gives (-0.2, 0.0) and percent 1 gives (1.0, 1.2), so the band starts just
                    // below pos 0 and ends at or beyond pos 1. Inside the band, (pos - range.x) /
                    // transition runs from 0 to 1 and smoothstep eases it; appear 1 inverts it to
                    // fall from 1 to 0.
                    return "float calAlpha(float percent, float transition, vec2 uvInput, int angle, int appear){\n" +
                            "    float result = 1.0;\n" +
                            "\n" +
                            "    vec2 range = vec2(percent * (1.0 + transition) - transition * 0.5);\n" +
                            "    range.x = range.x - transition * 0.5;\n" +
                            "    range.y = range.y + transition * 0.5;\n" +
                            "\n" +
                            "    vec2 alphaRange = vec2(0.0);\n" +
                            "    if(appear == 1){ // disappear\n" +
                            "        alphaRange.x = 1.0;\n" +
                            "    }else{ // appear\n" +
                            "        alphaRange.y = 1.0;\n" +
                            "    }\n" +
                            "    float pos = 0.0;\n" +
                            "    if (angle == 0){ // left->right\n" +
                            "        pos = uvInput.x;\n" +
                            "    }else if(angle == 1){ // right <- left\n" +
                            "        pos = 1.0 - uvInput.x;\n" +
                            "    }else if(angle == 2){ // top -> bottom\n" +
                            "        pos = uvInput.y;\n" +
                            "    }else if(angle == 3){// bottom -> top\n" +
                            "        pos = 1.0 - uvInput.y;\n" +
                            "    }\n" +
                            "\n" +
                            "    if(pos < range.x){\n" +
                            "        result = alphaRange.x;\n" +
                            "    }else if(pos < range.y){\n" +
                            "        if(appear == 1){\n" +
                            "            result = 1.0 - (pos - range.x) / transition;\n" +
                            "        }else{\n" +
                            "            result = (pos - range.x) / transition;\n" +
                            "        }\n" +
                            "        result = smoothstep(0.0, 1.0, result);\n" +
                            "    }else{\n" +
                            "        result = alphaRange.y;\n" +
                            "    }\n" +
                            "    return result;\n" +
                            "}\n" +
                            "vec4 transition (vec2 uv) {\n" +
                            "        vec4 color = vec4(0);\n" +
                            "        color = getFromColor(uv);\n" +
                            "\n" +
                            "        color *= calAlpha(progress, 0.0, uv, 0, 1);\n" +
                            "        float _alpha = 1.0;\n" +
                            "        color *= min(_alpha, 1.0);\n" +
                            "        return color;\n" +
                            "    }";
                // angleType 2 with direct 1 uses angle 1, so pos is 1 - uv.x and the comparison
                // starts from uv.x 1 instead of 0; for example, uv.x 0.25 gives pos 0.75.
                case 2:
                    // Each transition here passes 0.0 as the band width, so range.x and range.y
                    // both equal progress. The middle branch (pos at least range.x and below
                    // range.y) can then never hold, so the division by transition and the
                    // smoothstep are never reached and alpha is a hard step. With appear 1,
                    // alphaRange is (1, 0): at progress 0.5, pos 0.75 gets 0 and pos 0.3 gets 1. A
                    // pos exactly equal to progress is not below range.x, so it takes
                    // alphaRange.y.
                    return "float calAlpha(float percent, float transition, vec2 uvInput, int angle, int appear){\n" +
                            "    float result = 1.0;\n" +
                            "\n" +
                            "    vec2 range = vec2(percent * (1.0 + transition) - transition * 0.5);\n" +
                            "    range.x = range.x - transition * 0.5;\n" +
                            "    range.y = range.y + transition * 0.5;\n" +
                            "\n" +
                            "    vec2 alphaRange = vec2(0.0);\n" +
                            "    if(appear == 1){ // disappear\n" +
                            "        alphaRange.x = 1.0;\n" +
                            "    }else{ // appear\n" +
                            "        alphaRange.y = 1.0;\n" +
                            "    }\n" +
                            "    float pos = 0.0;\n" +
                            "    if (angle == 0){ // left->right\n" +
                            "        pos = uvInput.x;\n" +
                            "    }else if(angle == 1){ // right <- left\n" +
                            "        pos = 1.0 - uvInput.x;\n" +
                            "    }else if(angle == 2){ // top -> bottom\n" +
                            "        pos = uvInput.y;\n" +
                            "    }else if(angle == 3){// bottom -> top\n" +
                            "        pos = 1.0 - uvInput.y;\n" +
                            "    }\n" +
                            "\n" +
                            "    if(pos < range.x){\n" +
                            "        result = alphaRange.x;\n" +
                            "    }else if(pos < range.y){\n" +
                            "        if(appear == 1){\n" +
                            "            result = 1.0 - (pos - range.x) / transition;\n" +
                            "        }else{\n" +
                            "            result = (pos - range.x) / transition;\n" +
                            "        }\n" +
                            "        result = smoothstep(0.0, 1.0, result);\n" +
                            "    }else{\n" +
                            "        result = alphaRange.y;\n" +
                            "    }\n" +
                            "    return result;\n" +
                            "}\n" +
                            "vec4 transition (vec2 uv) {\n" +
                            "        vec4 color = vec4(0);\n" +
                            "        color = getFromColor(uv);\n" +
                            "\n" +
                            "        color *= calAlpha(progress, 0.0, uv, 1, 1);\n" +
                            "        float _alpha = 1.0;\n" +
                            "        color *= min(_alpha, 1.0);\n" +
                            "        return color;\n" +
                            "    }\n";
                // angleType 3 with direct 1 uses angle 2, so pos is uv.y itself and the comparison
                // with progress runs along the vertical axis.
                case 3:
                    // The transition function multiplies the whole vec4 from getFromColor, alpha
                    // included, by the calAlpha result, so 0 gives vec4(0) and 1 leaves the sample
                    // unchanged. With appear 1 at progress 0, no pos in [0, 1] is below range.x
                    // and every fragment gets 0. At progress 1, every pos below 1 gets 1.
                    return "float calAlpha(float percent, float transition, vec2 uvInput, int angle, int appear){\n" +
                            "    float result = 1.0;\n" +
                            "\n" +
                            "    vec2 range = vec2(percent * (1.0 + transition) - transition * 0.5);\n" +
                            "    range.x = range.x - transition * 0.5;\n" +
                            "    range.y = range.y + transition * 0.5;\n" +
                            "\n" +
                            "    vec2 alphaRange = vec2(0.0);\n" +
                            "    if(appear == 1){ // disappear\n" +
                            "        alphaRange.x = 1.0;\n" +
                            "    }else{ // appear\n" +
                            "        alphaRange.y = 1.0;\n" +
                            "    }\n" +
                            "    float pos = 0.0;\n" +
                            "    if (angle == 0){ // left->right\n" +
                            "        pos = uvInput.x;\n" +
                            "    }else if(angle == 1){ // right <- left\n" +
                            "        pos = 1.0 - uvInput.x;\n" +
                            "    }else if(angle == 2){ // top -> bottom\n" +
                            "        pos = uvInput.y;\n" +
                            "    }else if(angle == 3){// bottom -> top\n" +
                            "        pos = 1.0 - uvInput.y;\n" +
                            "    }\n" +
                            "\n" +
                            "    if(pos < range.x){\n" +
                            "        result = alphaRange.x;\n" +
                            "    }else if(pos < range.y){\n" +
                            "        if(appear == 1){\n" +
                            "            result = 1.0 - (pos - range.x) / transition;\n" +
                            "        }else{\n" +
                            "            result = (pos - range.x) / transition;\n" +
                            "        }\n" +
                            "        result = smoothstep(0.0, 1.0, result);\n" +
                            "    }else{\n" +
                            "        result = alphaRange.y;\n" +
                            "    }\n" +
                            "    return result;\n" +
                            "}\n" +
                            "vec4 transition (vec2 uv) {\n" +
                            "        vec4 color = vec4(0);\n" +
                            "        color = getFromColor(uv);\n" +
                            "\n" +
                            "        color *= calAlpha(progress, 0.0, uv, 2, 1);\n" +
                            "        float _alpha = 1.0;\n" +
                            "        color *= min(_alpha, 1.0);\n" +
                            "        return color;\n" +
                            "    }";
                // angleType 4 with direct 1 uses angle 3, giving pos 1 - uv.y, which mirrors case
                // 3: uv.y 0.2 becomes pos 0.8.
                case 4:
                    // calAlpha's angle chain sets pos only for angles 0 to 3, and any other angle
                    // would leave pos at 0.0; the four direct 1 snippets pass 0, 1, 2 and 3, so
                    // each reaches one branch. For appear 1 and angle 3 at progress 0.4, uv.y 0.7
                    // gives pos 0.3 and alpha 1, while uv.y 0.5 gives pos 0.5 and alpha 0.
                    return "float calAlpha(float percent, float transition, vec2 uvInput, int angle, int appear){\n" +
                            "    float result = 1.0;\n" +
                            "\n" +
                            "    vec2 range = vec2(percent * (1.0 + transition) - transition * 0.5);\n" +
                            "    range.x = range.x - transition * 0.5;\n" +
                            "    range.y = range.y + transition * 0.5;\n" +
                            "\n" +
                            "    vec2 alphaRange = vec2(0.0);\n" +
                            "    if(appear == 1){ // disappear\n" +
                            "        alphaRange.x = 1.0;\n" +
                            "    }else{ // appear\n" +
                            "        alphaRange.y = 1.0;\n" +
                            "    }\n" +
                            "    float pos = 0.0;\n" +
                            "    if (angle == 0){ // left->right\n" +
                            "        pos = uvInput.x;\n" +
                            "    }else if(angle == 1){ // right <- left\n" +
                            "        pos = 1.0 - uvInput.x;\n" +
                            "    }else if(angle == 2){ // top -> bottom\n" +
                            "        pos = uvInput.y;\n" +
                            "    }else if(angle == 3){// bottom -> top\n" +
                            "        pos = 1.0 - uvInput.y;\n" +
                            "    }\n" +
                            "\n" +
                            "    if(pos < range.x){\n" +
                            "        result = alphaRange.x;\n" +
                            "    }else if(pos < range.y){\n" +
                            "        if(appear == 1){\n" +
                            "            result = 1.0 - (pos - range.x) / transition;\n" +
                            "        }else{\n" +
                            "            result = (pos - range.x) / transition;\n" +
                            "        }\n" +
                            "        result = smoothstep(0.0, 1.0, result);\n" +
                            "    }else{\n" +
                            "        result = alphaRange.y;\n" +
                            "    }\n" +
                            "    return result;\n" +
                            "}\n" +
                            "vec4 transition (vec2 uv) {\n" +
                            "        vec4 color = vec4(0);\n" +
                            "        color = getFromColor(uv);\n" +
                            "\n" +
                            "        color *= calAlpha(progress, 0.0, uv, 3, 1);\n" +
                            "        float _alpha = 1.0;\n" +
                            "        color *= min(_alpha, 1.0);\n" +
                            "        return color;\n" +
                            "    }";
            }
        }

        // Reached for any direct other than 1. This switch has no default, so angleType values
        // other than 2, 3 and 4 leave it without returning and reach the final return, which uses
        // angle 0. Every snippet on this path passes appear 0, so alphaRange is (0, 1).
        switch (angleType) {
            // angleType 2 without direct 1 again uses angle 1, giving pos 1 - uv.x, but appear 0
            // reverses which side of the edge is kept.
            case 2:
                // With appear 0 and band width 0.0, fragments whose pos is below progress get 0
                // and the rest get 1, the reverse of the appear 1 snippets. At progress 0 no pos
                // is below, so the frame is untouched. At progress 0.6, uv.x 0.5 gives pos 0.5 and
                // alpha 0, while uv.x 0.1 gives pos 0.9 and alpha 1. At progress 1 only pos
                // exactly 1 still shows.
                return "float calAlpha(float percent, float transition, vec2 uvInput, int angle, int appear){\n" +
                        "    float result = 1.0;\n" +
                        "\n" +
                        "    vec2 range = vec2(percent * (1.0 + transition) - transition * 0.5);\n" +
                        "    range.x = range.x - transition * 0.5;\n" +
                        "    range.y = range.y + transition * 0.5;\n" +
                        "\n" +
                        "    vec2 alphaRange = vec2(0.0);\n" +
                        "    if(appear == 1){ // disappear\n" +
                        "        alphaRange.x = 1.0;\n" +
                        "    }else{ // appear\n" +
                        "        alphaRange.y = 1.0;\n" +
                        "    }\n" +
                        "    float pos = 0.0;\n" +
                        "    if (angle == 0){ // left->right\n" +
                        "        pos = uvInput.x;\n" +
                        "    }else if(angle == 1){ // right <- left\n" +
                        "        pos = 1.0 - uvInput.x;\n" +
                        "    }else if(angle == 2){ // top -> bottom\n" +
                        "        pos = uvInput.y;\n" +
                        "    }else if(angle == 3){// bottom -> top\n" +
                        "        pos = 1.0 - uvInput.y;\n" +
                        "    }\n" +
                        "\n" +
                        "    if(pos < range.x){\n" +
                        "        result = alphaRange.x;\n" +
                        "    }else if(pos < range.y){\n" +
                        "        if(appear == 1){\n" +
                        "            result = 1.0 - (pos - range.x) / transition;\n" +
                        "        }else{\n" +
                        "            result = (pos - range.x) / transition;\n" +
                        "        }\n" +
                        "        result = smoothstep(0.0, 1.0, result);\n" +
                        "    }else{\n" +
                        "        result = alphaRange.y;\n" +
                        "    }\n" +
                        "    return result;\n" +
                        "}\n" +
                        "vec4 transition (vec2 uv) {\n" +
                        "    vec4 color = vec4(0);\n" +
                        "    color = getFromColor(uv);\n" +
                        "\n" +
                        "    color *= calAlpha(progress, 0.0, uv, 1, 0);\n" +
                        "    float _alpha = 1.0;\n" +
                        "    color *= min(_alpha, 1.0);\n" +
                        "    return color;\n" +
                        "}";
            // angleType 3 without direct 1 uses angle 2, giving pos uv.y with appear 0, so the
            // zeroed part grows from uv.y 0 upward as progress rises.
            case 3:
                // The calAlpha body is the same in all eight strings; only the final call's
                // arguments differ. A change to the helper has to be made in each string, or
                // different angleType and direct values will behave differently. At progress 0.25,
                // uv.y 0.2 gives alpha 0 and uv.y 0.3 gives alpha 1.
                return "float calAlpha(float percent, float transition, vec2 uvInput, int angle, int appear){\n" +
                        "    float result = 1.0;\n" +
                        "\n" +
                        "    vec2 range = vec2(percent * (1.0 + transition) - transition * 0.5);\n" +
                        "    range.x = range.x - transition * 0.5;\n" +
                        "    range.y = range.y + transition * 0.5;\n" +
                        "\n" +
                        "    vec2 alphaRange = vec2(0.0);\n" +
                        "    if(appear == 1){ // disappear\n" +
                        "        alphaRange.x = 1.0;\n" +
                        "    }else{ // appear\n" +
                        "        alphaRange.y = 1.0;\n" +
                        "    }\n" +
                        "    float pos = 0.0;\n" +
                        "    if (angle == 0){ // left->right\n" +
                        "        pos = uvInput.x;\n" +
                        "    }else if(angle == 1){ // right <- left\n" +
                        "        pos = 1.0 - uvInput.x;\n" +
                        "    }else if(angle == 2){ // top -> bottom\n" +
                        "        pos = uvInput.y;\n" +
                        "    }else if(angle == 3){// bottom -> top\n" +
                        "        pos = 1.0 - uvInput.y;\n" +
                        "    }\n" +
                        "\n" +
                        "    if(pos < range.x){\n" +
                        "        result = alphaRange.x;\n" +
                        "    }else if(pos < range.y){\n" +
                        "        if(appear == 1){\n" +
                        "            result = 1.0 - (pos - range.x) / transition;\n" +
                        "        }else{\n" +
                        "            result = (pos - range.x) / transition;\n" +
                        "        }\n" +
                        "        result = smoothstep(0.0, 1.0, result);\n" +
                        "    }else{\n" +
                        "        result = alphaRange.y;\n" +
                        "    }\n" +
                        "    return result;\n" +
                        "}\n" +
                        "vec4 transition (vec2 uv) {\n" +
                        "    vec4 color = vec4(0);\n" +
                        "    color = getFromColor(uv);\n" +
                        "\n" +
                        "    color *= calAlpha(progress, 0.0, uv, 2, 0);\n" +
                        "    float _alpha = 1.0;\n" +
                        "    color *= min(_alpha, 1.0);\n" +
                        "    return color;\n" +
                        "}";
            // angleType 4 without direct 1 uses angle 3, giving pos 1 - uv.y with appear 0, so the
            // zeroed part starts at uv.y 1 and moves down as progress rises.
            case 4:
                // At progress 0.5, uv.y 0.8 gives pos 0.2, which is below 0.5, so alpha is 0; uv.y
                // 0.3 gives pos 0.7 and alpha 1. If progress went above 1, every pos in [0, 1]
                // would be below it and the whole frame would be zeroed; below 0, none would be.
                return "float calAlpha(float percent, float transition, vec2 uvInput, int angle, int appear){\n" +
                        "    float result = 1.0;\n" +
                        "\n" +
                        "    vec2 range = vec2(percent * (1.0 + transition) - transition * 0.5);\n" +
                        "    range.x = range.x - transition * 0.5;\n" +
                        "    range.y = range.y + transition * 0.5;\n" +
                        "\n" +
                        "    vec2 alphaRange = vec2(0.0);\n" +
                        "    if(appear == 1){ // disappear\n" +
                        "        alphaRange.x = 1.0;\n" +
                        "    }else{ // appear\n" +
                        "        alphaRange.y = 1.0;\n" +
                        "    }\n" +
                        "    float pos = 0.0;\n" +
                        "    if (angle == 0){ // left->right\n" +
                        "        pos = uvInput.x;\n" +
                        "    }else if(angle == 1){ // right <- left\n" +
                        "        pos = 1.0 - uvInput.x;\n" +
                        "    }else if(angle == 2){ // top -> bottom\n" +
                        "        pos = uvInput.y;\n" +
                        "    }else if(angle == 3){// bottom -> top\n" +
                        "        pos = 1.0 - uvInput.y;\n" +
                        "    }\n" +
                        "\n" +
                        "    if(pos < range.x){\n" +
                        "        result = alphaRange.x;\n" +
                        "    }else if(pos < range.y){\n" +
                        "        if(appear == 1){\n" +
                        "            result = 1.0 - (pos - range.x) / transition;\n" +
                        "        }else{\n" +
                        "            result = (pos - range.x) / transition;\n" +
                        "        }\n" +
                        "        result = smoothstep(0.0, 1.0, result);\n" +
                        "    }else{\n" +
                        "        result = alphaRange.y;\n" +
                        "    }\n" +
                        "    return result;\n" +
                        "}\n" +
                        "vec4 transition (vec2 uv) {\n" +
                        "    vec4 color = vec4(0);\n" +
                        "    color = getFromColor(uv);\n" +
                        "\n" +
                        "    color *= calAlpha(progress, 0.0, uv, 3, 0);\n" +
                        "    float _alpha = 1.0;\n" +
                        "    color *= min(_alpha, 1.0);\n" +
                        "    return color;\n" +
                        "}";
        }
        // Reached when direct is not 1 and angleType is not 2, 3 or 4. It emits angle 0 with
        // appear 0, the appear 0 variant of the direct 1 default.
        return "float calAlpha(float percent, float transition, vec2 uvInput, int angle, int appear){\n" +
                "    float result = 1.0;\n" +
                "\n" +
                "    vec2 range = vec2(percent * (1.0 + transition) - transition * 0.5);\n" +
                "    range.x = range.x - transition * 0.5;\n" +
                "    range.y = range.y + transition * 0.5;\n" +
                "\n" +
                "    vec2 alphaRange = vec2(0.0);\n" +
                "    if(appear == 1){ // disappear\n" +
                "        alphaRange.x = 1.0;\n" +
                "    }else{ // appear\n" +
                "        alphaRange.y = 1.0;\n" +
                "    }\n" +
                "    float pos = 0.0;\n" +
                "    if (angle == 0){ // left->right\n" +
                "        pos = uvInput.x;\n" +
                "    }else if(angle == 1){ // right <- left\n" +
                "        pos = 1.0 - uvInput.x;\n" +
                "    }else if(angle == 2){ // top -> bottom\n" +
                "        pos = uvInput.y;\n" +
                "    }else if(angle == 3){// bottom -> top\n" +
                "        pos = 1.0 - uvInput.y;\n" +
                "    }\n" +
                "\n" +
                "    if(pos < range.x){\n" +
                "        result = alphaRange.x;\n" +
                "    }else if(pos < range.y){\n" +
                "        if(appear == 1){\n" +
                "            result = 1.0 - (pos - range.x) / transition;\n" +
                "        }else{\n" +
                "            result = (pos - range.x) / transition;\n" +
                "        }\n" +
                "        result = smoothstep(0.0, 1.0, result);\n" +
                "    }else{\n" +
                "        result = alphaRange.y;\n" +
                "    }\n" +
                "    return result;\n" +
                "}\n" +
                "vec4 transition (vec2 uv) {\n" +
                "        vec4 color = vec4(0);\n" +
                "        color = getFromColor(uv);\n" +
                "\n" +
                "        color *= calAlpha(progress, 0.0, uv, 0, 0);\n" +
                "        float _alpha = 1.0;\n" +
                "        color *= min(_alpha, 1.0);\n" +
                "        return color;\n" +
                "    }";
    }
}
