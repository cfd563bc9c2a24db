// Stand-in for the maker's video render engine (Sauron, no registry serves it): its built-in
// image style 110. It makes a plain style effect, which renders nothing.
package com.solvevio.sauron.styles;

import com.solvevio.sauron.animation.Effect;

public class Style110 {
    public static Effect create(int duration, int colorFilterId) {
        return new StyleEffect(110, 0, colorFilterId, duration);
    }
}
