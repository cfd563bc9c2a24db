// Stand-in for the maker's video render engine (Sauron, no registry serves it): its built-in
// image styles 117 to 120, one per variant 1 to 4. It makes a plain style effect, which
// renders nothing.
package com.solvevio.sauron.styles;

import com.solvevio.sauron.animation.Effect;

public class VariantStyle {
    public static Effect create(int duration, int variant, int colorFilterId) {
        return new StyleEffect(116 + variant, variant, colorFilterId, duration);
    }
}
