package app.audio2;

import app.layer.Layer2;

import java.util.List;

public class BaseTrackManager implements DrawContext {

    @Override
    public void prepare() {
    }

    /**
     * throw null throws NullPointerException; the shown subclasses override this to return their
     * list.
     */
    public List<Layer2> getTracks() {
        throw null;
    }

    /**
     * A null list is a no-op; setPaused is called only when the flag changes.
     */
    public void activateAll() {
        List<Layer2> tracks = getTracks();
        if (tracks == null) return;
        for (Layer2 track : tracks) {
            if (!track.isPaused()) {
                track.setPaused(true);
            }
        }
    }

    public void deactivateAll() {
        List<Layer2> tracks = getTracks();
        if (tracks == null) return;
        for (Layer2 track : tracks) {
            if (track.isPaused()) {
                track.setPaused(false);
            }
        }
    }

    public void removeTrack(Layer2 track) {
        track.onSourceChanged(this);
        track.destroy();
    }
}
