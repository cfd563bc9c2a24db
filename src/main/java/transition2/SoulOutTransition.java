/*
 * Builds a shader Effect that overlays a fading, enlarging ghost copy of the frame, restarting at
 * each repeat cycle.
 */
package transition2;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

/**
 * 灵魂出窍效果
 */
public class SoulOutTransition {

    /**
     * At amplitude 0.5, alpha is 0.2 and scale is 1.4. A pixel at uv.x = 1 then reads the ghost at
     * 0.5 + 0.5 / 1.4 ≈ 0.857 and gets 80% of the frame plus 20% of that sample. At amplitude 1,
     * alpha is 0 and the output is the plain frame.
     */
    public static Effect create(int repeatCount) {
        String vertexShader = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        // amplitude is multiplied by repeatCount, so it reaches 1 in every cycle. In each cycle,
        // scale goes 1→1.8 and ghost alpha 0.4→0, whatever the repeatCount.
        // The ghost is a zoomed copy blended over the image with weight alpha.
        String fragment = " // 灵魂出窍效果\n" +
                " vec4 transition (vec2 uv) {\n" +
                "    float maxAlpha = 0.4;\n" +
                "    float maxScale = 1.8;\n" +
                "\n" +
                "    float amplitude = mod(progress, 1.0 / repeatCount) * repeatCount;\n" +
                "    float alpha = maxAlpha * (1.0 - amplitude);\n" +
                "    float scale = 1.0 + (maxScale - 1.0) * amplitude;\n" +
                "\n" +
                "    float weakX = 0.5 + (uv.x - 0.5) / scale;\n" +
                "    float weakY = 0.5 + (uv.y - 0.5) / scale;\n" +
                "    vec2 weakTextureCoords = vec2(weakX, weakY);\n" +
                "\n" +
                "    vec4 weakMask = getFromColor(weakTextureCoords);\n" +
                "\n" +
                "    vec4 mask = getFromColor(uv);\n" +
                "\n" +
                "    return mask * (1.0 - alpha) + weakMask * alpha;\n" +
                " }";
        // progress, repeatCount and getFromColor appear in the fragment without declarations, so
        // the source built here has to provide them.
        String fragmentShader = ShaderBuilder.buildFragmentShader(fragment);
        return new ShaderTransition(repeatCount,vertexShader, fragmentShader);
    }
}
