/*
 * Keeps timeline effect items mapped to Effect objects built by TransitionFactory, in insertion
 * order. createEffect fills the map and removeEffect drops an entry. Each of the two query methods
 * returns a fresh list built from a snapshot: getActiveEffects picks effects tied to a given clip,
 * and getEffectsAt picks effects tied to no clip, for either the main or the secondary output.
 * releaseAll releases and destroys every stored effect.
 */
package app.audio2;

import timeline.EffectItem;
import timeline.Item;
import com.solvevio.sauron.animation.TransitionFactory;
import com.solvevio.sauron.animation.Effect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EffectManager {

    /**
     * Every key read here is cast to EffectItem, so any other kind of Item raises
     * ClassCastException in the methods that read it.
     */
    public Map<Item, Effect> effects = new LinkedHashMap<>();

    public Effect createEffect(Item key) {
        EffectItem effectItem = (EffectItem) key;
        Effect effect = TransitionFactory.create(effectItem.effectId);
        // When the factory returns null, nothing is configured or stored, and the caller gets
        // null.
        if (effect != null) {
            effect.setDuration(effectItem.duration);
            effect.setOffset(effectItem.offset);
            effects.put(key, effect);
        }
        return effect;
    }

    public void releaseAll() {
        for (Map.Entry<Item, Effect> item : effects.entrySet()) {
            Effect effect = item.getValue();
            if (effect != null) {
                effect.release();
                effect.destroy();
            }
        }
    }

    public List<Effect> getActiveEffects(long mediaId, long timeUs, long seekOffsetUs) {
        List<Effect> _effects = new ArrayList<>();

        Map<Item, Effect> tempEffects = new LinkedHashMap<>(effects);

        Set<Item> keys = tempEffects.keySet();
        for (Item key : keys) {
            EffectItem effectItem = (EffectItem) key;
            if (!effectItem.hasClip()) continue;
            if (mediaId == effectItem.clipId) {
                Effect effect = tempEffects.get(key);
                // The offset shift happens on every call and before the time test, so it adds up:
                // an offset of 100 with seekOffsetUs 50 becomes 150, then 200 on the next call.
                effect.setOffset(effect.getOffset() + seekOffsetUs);
                if (timeUs >= effect.getStartTime() && timeUs <= effect.getDuration() + effect.getStartTime()) {
                    _effects.add(effect);
                }
            }
        }
        return _effects;
    }

    public List<Effect> getEffectsAt(long timeUs, boolean isMain) {
        List<Effect> _effects = new ArrayList<>();

        Map<Item, Effect> tempEffects = new LinkedHashMap<>(effects);

        Set<Item> keys = tempEffects.keySet();
        for (Item key : keys) {
            EffectItem effectItem = (EffectItem) key;
            if (effectItem.hasClip()) continue;
            if (isMain && effectItem.use2main || !isMain && effectItem.use2secondary) {
                Effect effect = tempEffects.get(key);
                // Unlike getActiveEffects, the end here is exclusive: with start 1000 and duration
                // 500, times 1000 to 1499 match.
                if (timeUs >= effect.getStartTime() && timeUs < effect.getDuration() + effect.getStartTime()) {
                    _effects.add(effect);
                }
            }
        }

        return _effects;
    }

    public void removeEffect(Item key) {
        effects.remove(key);
    }
}
