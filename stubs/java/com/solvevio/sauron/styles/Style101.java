// Stand-in for the maker's video render engine (Sauron, no registry serves it): its built-in
// image style 101. It makes a plain style effect, which renders nothing.
package com.solvevio.sauron.styles;

import com.solvevio.sauron.animation.Effect;

public class Style101 {
    public static Effect create(int duration, int colorFilterId) {
        return new StyleEffect(101, 0, colorFilterId, duration);
    }
}
