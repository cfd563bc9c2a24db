/*
 * Builds a shader Effect that ripples the from-image sideways and fades it toward a dark gradient,
 * repeating in cycles of 1000 duration units.
 */
package transitions;

import transition.ShaderBuilder;
import com.solvevio.sauron.animation.Effect;
import com.solvevio.sauron.animation.ShaderTransition;

public class RippleFactory {

    public static Effect create(int type) {
        String vertexShader = "precision highp float;\n" +
                "attribute vec2 position;\n" +
                "varying vec2 _uv;\n" +
                "void main(void) {\n" +
                "  gl_Position = vec4(position, 0, 1);\n" +
                "  vec2 uv = position * 0.5 + 0.5;\n" +
                "  _uv = vec2(uv.x, uv.y);\n" +
                "}\n";
        // dt is the position within a 1000-unit cycle, and pgs is a triangle wave over it: dt 0.25
        // and 0.75 both give 0.5, and dt 0.5 gives 1. The x shift peaks at 0.02*pgs. _d is 1 at uv
        // (0,0) and falls with distance from that corner. The mix weight pgs shows the plain image
        // at 0 and only the grey gradient at 1.
        String fragmentShader = ShaderBuilder.buildFragmentShader("vec2 offset(float progress, float y, float theta) {\n" +
                "  float phase = progress*progress + progress + theta;\n" +
                "  float shiftX = 0.02*progress*cos(10.0*(progress+y));\n" +
                "  return vec2(shiftX, 0);\n" +
                "}\n" +
                "vec4 transition(vec2 p) {\n" +
                "float dt = mod(duration*progress,1000.0)/1000.0;  " +
                "float pgs = 2.0*dt;\n" +
                "\n" +
                "    if(dt>0.5){\n" +
                "        pgs = 2.0-2.0*dt;   \n" +
                "    }\n" +
                "     float _d =  1.0-length(p);\n" +
                " vec4  fc = getFromColor(p + offset(pgs, p.y, 0.0));\n" +
                " vec4 bc = vec4(_d*0.4*pgs, _d*0.4*pgs, _d*0.4*pgs, fc.a);" +
                " return mix(fc,bc,pgs);" +
                "}");
        Effect transition = new ShaderTransition(type, vertexShader, fragmentShader);
        return transition;
    }
}
