// Stand-in for the maker's video render engine (Sauron, no registry serves it): an effect drawn by
// a GL shader pair. It keeps the shader sources, compiles and renders nothing.
package com.solvevio.sauron.animation;

public class ShaderTransition extends Effect {
    public final String vertexShader;
    public final String fragmentShader;

    public ShaderTransition(int duration, String vertexShader, String fragmentShader) {
        super(0);
        this.duration = duration;
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }
}
