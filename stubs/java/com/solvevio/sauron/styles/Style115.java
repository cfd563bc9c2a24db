// Stand-in for the maker's video render engine (Sauron, no registry serves it): its built-in
// image style 115. It makes a plain style effect, which renders nothing.
package com.solvevio.sauron.styles;

import com.solvevio.sauron.animation.Effect;

public class Style115 {
    public static Effect create(int duration, int colorFilterId) {
        return new StyleEffect(115, 0, colorFilterId, duration);
    }
}
