/*
 * Holds one Effect and applies editing commands to it. A TrimCommand sets its start time and
 * duration, a SetOffsetCommand sets its duration and offset, and other commands change nothing.
 */
package app.effect;

import com.solvevio.sauron.animation.Effect;

import app.checks.EditorContext;
import app.view.ItemView;
import command.Command;
import command.SetOffsetCommand;
import command.TrimCommand;

/**
 * The view of an overlay effect item: the commands posted for the item move and trim its effect.
 */
public class EffectItemView extends ItemView {
    public Effect effect;

    public EffectItemView(EditorContext context, Effect effect) {
        super(context, null);
        this.effect = effect;
    }

    public Effect getEffect() {
        return effect;
    }

    @Override
    public void handleValue(Command<?> value) {
        // The constructor accepts a null effect and the field is public, so every command is
        // ignored while it is null.
        if (effect == null) return;
        if (value instanceof TrimCommand) {
            TrimCommand trim = (TrimCommand) value;
            effect.setStartTime(trim.startTime);
            effect.setDuration(trim.duration);
        } else if (value instanceof SetOffsetCommand) {
            SetOffsetCommand offset = (SetOffsetCommand) value;
            effect.setDuration(offset.duration);
            effect.setOffset(offset.offset);
        }
    }
}
