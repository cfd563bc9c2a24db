/*
 * An item view over a TransitionLayer. After base handling, a position value becomes the layer's
 * duration and triggers a re-render, and a volume value sets its transition type.
 */
package playback.values;

import app.layer.Layer;

import app.layer.TransitionLayer;

import app.checks.EditorContext;

import app.view.ItemView;

public class ValueDispatcher extends ItemView {
    public TransitionLayer player;

    public ValueDispatcher(EditorContext context, Layer layer) {
        super(context, layer);
        // The cast throws ClassCastException unless the layer is a TransitionLayer.
        this.player = (TransitionLayer) layer;
    }

    @Override
    public void handleValue(command.Command<?> value) {
        super.handleValue(value);
        if (value instanceof PositionValue) {
            int progress = ((PositionValue) value).value();
            // The value is widened to long, so 500 passes as 500L to both duration calls.
            long position = progress;
            this.player.updateDuration(position);
            this.player.setDuration(position);
            this.player.requestRender();
        } else if (value instanceof VolumeValue) {
            int amount = ((VolumeValue) value).value();
            this.player.setTransitionType(amount);
        }
    }
}
