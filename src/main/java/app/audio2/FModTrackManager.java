/*
 * Holds the audio tracks played through the FMOD sound engine. The constructor creates the engine,
 * and releaseAll removes every track and then destroys the engine. getTracksAt marks the tracks
 * that cover a time as active, and seek uses it to reposition only those tracks.
 */
package app.audio2;

import android.content.Context;

import app.layer.Layer;

import com.solvevio.audioengine.fmod.FModSoundEngine;

import java.util.ArrayList;
import java.util.List;

public class FModTrackManager extends BaseTrackManager {

    public final List<Layer> tracks = new ArrayList<>();
    /**
     * Only grows: updateDuration takes the max with the old value, so tracks ending at 5000 and
     * 8000 give 8000, and removing the 8000 track still leaves 8000.
     */
    public long duration = 0;

    public FModTrackManager(Context ctx) {
        FModSoundEngine.getInstance().createEngine(ctx);
    }

    @Override
    public void prepare() {
        super.prepare();
        updateDuration();
    }

    @Override
    public List<Layer> getTracks() {
        return tracks;
    }

    @Override
    public void removeTrack(Layer track) {
        super.removeTrack(track);
        tracks.remove(track);
        updateDuration();
    }

    public void addTrack(int index, Layer track) {
        track.setSource(this);
        tracks.add(track);
        updateDuration();
    }

    public final void updateDuration() {
        if (tracks == null || tracks.isEmpty()) return;
        for (Layer track : tracks) {
            duration = Math.max(track.getEndTime(), duration);
        }
    }

    public void releaseAll() {
        for (Layer track : tracks) {
            // Calls the base removeTrack, not this class's override, so the list is not modified
            // while it is being iterated; it is cleared once after the loop.
            super.removeTrack(track);
        }
        tracks.clear();
        FModSoundEngine.getInstance().destroyEngine();
    }

    public List<Layer> getTracksAt(long timeMs) {
        List<Layer> _tracks = new ArrayList<>();
        for (Layer track : tracks) {
            if (timeMs >= track.getInPoint() && timeMs <= track.getEndTime()) {
                if (!track.isActive()) {
                    track.setActive(true);
                }
                _tracks.add(track);
            } else {
                if (track.isActive()) {
                    track.setActive(false);
                }
            }
        }
        return _tracks;
    }

    public Layer findTrack(long inPoint) {
        for (Layer track : tracks) {
            // Matches on getStartTime rather than getInPoint and returns the first match, or null.
            if (track.getStartTime() == inPoint) {
                return track;
            }
        }
        return null;
    }

    public long getDuration() {
        return duration;
    }

    public void seek(long timeMs, boolean play) {
        List<Layer> _tracks = getTracksAt(timeMs);
        for (Layer track : _tracks) {
            if (track != null) {
                // Passes both timeline time and track-local time: at 2500 with an in-point of
                // 1000, the local time is 1500.
                track.syncPosition(timeMs, timeMs - track.getInPoint(), play);
            }
        }

    }
}
