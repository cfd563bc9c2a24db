package textanim;

import com.solvevio.sauron.animation.Effect;

import java.util.ArrayList;
import java.util.List;

import render.factory.TextRenderer;

/**
 * A text renderer animated by a list of GL effects over its bitmap.
 */
public abstract class AnimatedTextRenderer extends TextRenderer {
    public List<Effect> effects = new ArrayList<>();

    public AnimatedTextRenderer(int duration) {
        super(duration);
    }

    public List<Effect> getEffects() {
        return effects;
    }
}
