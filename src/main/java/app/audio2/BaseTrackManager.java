/*
 * Base for the track managers: activateAll pauses every playing track and deactivateAll unpauses
 * every paused one, both walking whatever list a subclass returns from getTracks and doing nothing
 * when it is null. removeTrack passes this manager to the track's onSourceChanged and then
 * destroys the track.
 */
package app.audio2;

import app.layer.Layer;

import java.util.List;

public class BaseTrackManager implements DrawContext {

    @Override
    public void prepare() {
    }

    public List<Layer> getTracks() {
        throw null;
    }

    public void activateAll() {
        List<Layer> tracks = getTracks();
        if (tracks == null) return;
        for (Layer track : tracks) {
            if (!track.isPaused()) {
                track.setPaused(true);
            }
        }
    }

    public void deactivateAll() {
        List<Layer> tracks = getTracks();
        if (tracks == null) return;
        for (Layer track : tracks) {
            if (track.isPaused()) {
                track.setPaused(false);
            }
        }
    }

    public void removeTrack(Layer track) {
        track.onSourceChanged(this);
        track.destroy();
    }
}
