// Stand-in for the maker's video render engine (Sauron, no registry serves it): its built-in
// image styles 102 to 105, one per variant 1 to 4. It makes a plain style effect, which
// renders nothing.
package com.solvevio.sauron.styles;

import com.solvevio.sauron.animation.Effect;

public class DirectionalStyle {
    public static Effect create(int duration, int variant, int colorFilterId) {
        return new StyleEffect(101 + variant, variant, colorFilterId, duration);
    }
}
