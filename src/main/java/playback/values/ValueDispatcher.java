package playback.values;

import app.layer.Layer2;

import app.layer.TransitionLayer;

import app.checks.EditorContext;

import lm.ValueHandler;

public class ValueDispatcher extends ValueHandler {
    public TransitionLayer player;

    public ValueDispatcher(EditorContext context, Layer2 layer) {
        super(context, layer);
        // Throws ClassCastException unless layer is a TransitionLayer.
        this.player = (TransitionLayer) layer;
    }

    @Override
    public void handleValue(jm.Value<?> value) {
        // Base handling runs for every value; only PositionValue and VolumeValue also update the
        // player.
        super.handleValue(value);
        if (value instanceof PositionValue) {
            int progress = ((PositionValue) value).value();
            long position = progress;
            this.player.setPosition(position);
            this.player.setDuration(position);
            this.player.releaseSource();
        } else if (value instanceof VolumeValue) {
            int amount = ((VolumeValue) value).value();
            this.player.setVolume(amount);
        }
    }
}
