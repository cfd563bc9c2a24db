package texteffect;

import render.factory.TextRenderer;

/**
 * A text renderer that draws its own effects into its bitmap each frame.
 */
public abstract class EffectTextRenderer extends TextRenderer {
    public EffectTextRenderer(int duration) {
        super(duration);
    }
}
