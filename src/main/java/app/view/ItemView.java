/*
 * Holds one layer for its whole life, and one item at a time through bind and unbind. restore and
 * handleValue read the bound layer, so a null layer turns every command into a no-op. restore also
 * needs a bound item, so bind must come before restore. Each command is sent to the layer by its
 * class: volume, trim or offset.
 */
package app.view;

import org.json.JSONObject;

import app.checks.EditorContext;
import app.layer.ExoClip;
import app.layer.Layer;
import app.layer.SoundLayer;
import command.Command;
import command.SetFloatCommand;
import command.SetOffsetCommand;
import command.TrimCommand;
import timeline.Item;

/**
 * Joins one timeline item to the layer that plays it, and applies the commands posted for the
 * item to that layer.
 */
public class ItemView {
    public EditorContext context;
    public Layer layer;
    public Item item;

    public ItemView(EditorContext context, Layer layer) {
        this.context = context;
        this.layer = layer;
    }

    public void bind(Item item) {
        this.item = item;
    }

    /**
     * Clears only when the given item is the bound one, so a late unbind of an earlier item leaves
     * a newer binding in place.
     */
    public void unbind(Item item) {
        if (this.item == item) {
            this.item = null;
        }
    }

    public Item getItem() {
        return item;
    }

    public Layer getLayer() {
        return layer;
    }

    /**
     * Applies what the item's saved json holds beyond the item itself: its volume.
     */
    public void restore(JSONObject itemJson) {
        if (itemJson != null && itemJson.has("volume") && item != null) {
            // has() has already passed, so the default of 1 applies only when the stored volume is
            // not a number.
            handleValue(new SetFloatCommand(item, (float) itemJson.optDouble("volume", 1)));
        }
    }

    /**
     * The command's item is not checked against the bound item; only the layer is used. Command
     * classes other than these three are ignored.
     */
    public void handleValue(Command<?> value) {
        if (layer == null) return;
        if (value instanceof SetFloatCommand) {
            float volume = ((SetFloatCommand) value).value;
            // Only these two layer classes take a volume; any other layer leaves it unchanged.
            if (layer instanceof ExoClip) {
                ((ExoClip) layer).setVolume(volume);
            } else if (layer instanceof SoundLayer) {
                ((SoundLayer) layer).setVolume2(volume);
            }
        } else if (value instanceof TrimCommand) {
            TrimCommand trim = (TrimCommand) value;
            // The in point is set before the duration.
            layer.setInPoint(trim.startTime);
            layer.setDuration(trim.duration);
        } else if (value instanceof SetOffsetCommand) {
            SetOffsetCommand offset = (SetOffsetCommand) value;
            // Here the duration goes first, then the offset.
            layer.setDuration(offset.duration);
            layer.setOffset(offset.offset);
        }
    }
}
