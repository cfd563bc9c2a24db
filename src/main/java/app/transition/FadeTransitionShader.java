/*
 * Builds a transition that fades the outgoing image against transparent black. Line type 1 fades
 * in as progress rises and 2 fades out; other values are logged and give null. The vertex stage
 * only turns clip-space positions into 0..1 uv.
 */
package app.transition;

import transition.ShaderBuilder;

import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

import logging.Logger;

public class FadeTransitionShader {
    public static Effect createFadeProgram(int attrPosPosHandle, int lineNumber) {
        String vert = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        String source = getFadeSource(lineNumber);
        String frag = ShaderBuilder.buildFragmentShader(source);
        return new ShaderTransition(attrPosPosHandle, vert, frag);
    }

    public static String getFadeSource(int lineNumber) {
        switch (lineNumber) {
            case 1:
                // mix returns backColor at progress 0 and the texture at 1. Alpha is blended as
                // well, so at progress 0.25 a pixel keeps a quarter of its colour and a quarter of
                // its alpha.
                return  "vec4 transition (vec2 uv) {\n" +
                        "    vec4 textureColor = getFromColor(uv);\n" +
                        "    vec4 backColor = vec4(0,0,0,0);\n" +
                        "    return mix(backColor,textureColor,progress);\n }";
            case 2:
                return  " vec4 transition (vec2 uv) {\n" +
                        "    vec4 textureColor = getFromColor(uv);\n" +
                        "    vec4 backColor = vec4(0,0,0,0);\n" +
                        "    return mix(backColor,textureColor,1.0 -progress);\n }";
            default:
                Logger
                        .log("AnimationLineNode of fadeShader equals " + lineNumber + " is unknow");
        }
        return null;
    }
}
