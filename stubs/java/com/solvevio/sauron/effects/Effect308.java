// Stand-in for the maker's video render engine (Sauron, no registry serves it): its built-in
// picture effect 308. It makes a plain effect of that id and duration, which renders nothing.
package com.solvevio.sauron.effects;

import com.solvevio.sauron.animation.Effect;

public class Effect308 {
    public static Effect create(int duration) {
        Effect effect = new Effect(308);
        effect.setDuration(duration);
        return effect;
    }
}
