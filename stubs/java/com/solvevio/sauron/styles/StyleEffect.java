// Stand-in for the maker's video render engine (Sauron, no registry serves it): a built-in image
// style with its variant and colour filter. It keeps them and renders nothing.
package com.solvevio.sauron.styles;

import com.solvevio.sauron.animation.Effect;

public class StyleEffect extends Effect {
    public final int variant;
    public final int colorFilterId;

    public StyleEffect(int styleId, int variant, int colorFilterId, int duration) {
        super(styleId);
        this.variant = variant;
        this.colorFilterId = colorFilterId;
        setDuration(duration);
    }
}
