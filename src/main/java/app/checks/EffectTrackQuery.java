package app.checks;

import java.util.List;

import timeline.Item;

import com.solvevio.sauron.animation.Effect;

/**
 * Provides lookup, creation and removal of effects in the effect track.
 */
public interface EffectTrackQuery {
    /** Returns effects active at the given time. */
    List<Effect> findEffectsAt(long time, boolean allowConcurrent);
    /** Adds an effect by Item. */
    Effect addEffect(Item item);
    /** Removes an effect by Item. */
    void removeEffect(Item item);
    /** Returns the effects for the given range. */
    List<Effect> findEffectsInRange(long start, long end, long duration);
}
