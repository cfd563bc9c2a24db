// Stand-in for the maker's video render engine (Sauron, no registry serves it): its built-in
// picture effect 302. It makes a plain effect of that id and duration, which renders nothing.
package com.solvevio.sauron.effects;

import com.solvevio.sauron.animation.Effect;

public class Effect302 {
    public static Effect create(int duration) {
        Effect effect = new Effect(302);
        effect.setDuration(duration);
        return effect;
    }
}
