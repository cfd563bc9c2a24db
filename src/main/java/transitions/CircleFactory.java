/*
 * Builds a shader Effect that reveals the from-image as a band spreading sideways from the
 * vertical centre line, with a soft fading edge. The vertex and fragment sources go to
 * ShaderTransition, after the fragment snippet passes through ShaderBuilder.buildFragmentShader.
 */
package transitions;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

public class CircleFactory {
    public static Effect create(int type) {
        // Maps clip-space x and y from -1..1 to uv 0..1, so position -1 gives uv 0 and position 1
        // gives uv 1.
        String vertexShader = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        // p keeps only uv.x, so dis = 2*|uv.x-0.5|. At progress 0.5 and uv.x 0.7, dis is 0.4 and
        // falls in the fade band, so the colour is scaled by (0.5-0.4)/0.2 = 0.5. det shrinks from
        // 0.2 to 0 over progress 0.8..1.
        String fragmentShader = ShaderBuilder.buildFragmentShader( "vec4 transition (vec2 uv) {\n" +
                "\n" +
                " vec2 center = vec2(0.5, 0.5);\n" +
                " vec2 p = vec2(uv.x,0.5);\n" +
                " float det = 0.2;\n" +
                "\n" +
                "  if(progress > 0.8){\n" +
                "    det= 0.2*(5.0-5.0*progress);   \n" +
                "  }\n" +
                "\n" +
                " float dis = 2.0 * distance(center,p);\n" +
                " if(dis>progress){\n" +
                "    return vec4(0.0);\n" +
                " }else if(dis+det>progress){\n" +
                "\n" +
                "  float percent = (progress-dis)/det;\n" +
                "  vec4 oc = getFromColor(uv);\n" +
                "  return oc*percent;\n" +
                " }\n" +
                "\n" +
                " return getFromColor(uv);\n" +
                "\n" +
                "}");
        Effect transition = new ShaderTransition(type, vertexShader, fragmentShader);
        return transition;
    }
}
