/*
 * Keeps a list of timeline tracks and records which ones cover the current time. getTracksAt marks
 * covering tracks as active. updateActive, called once per time step, pauses those tracks and sets
 * their rendered time. It then unpauses tracks that covered the previous time but not this one,
 * with activeTracks holding that set between calls.
 */
package app.audio2;

import app.layer.Layer;

import java.util.ArrayList;
import java.util.List;

public class TrackManager extends BaseTrackManager {

    public List<Layer> tracks = new ArrayList<>();
    /**
     * Holds the tracks returned by the previous updateActive call; the list is replaced at the end
     * of each call.
     */
    public List<Layer> activeTracks = new ArrayList<>();
    public long duration = 0;

    public TrackManager() {
    }

    /**
     * Duration only grows: the max includes the old value, so removing the longest track keeps its
     * end time.
     */
    private void updateDuration() {
        if (tracks == null || tracks.isEmpty()) return;
        for (Layer track : tracks) {
            duration = Math.max(track.getEndTime(), duration);
        }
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

    public void clearTracks() {
        for (Layer track : tracks) {
            // Uses the base removeTrack so the list is not changed during iteration; the list is
            // cleared once after the loop.
            super.removeTrack(track);
        }
        tracks.clear();
    }

    public List<Layer> getTracksAt(long timeMs) {
        List<Layer> _tracks = new ArrayList<>();
        for (Layer track : tracks) {
            // Both ends are inclusive, and tracks outside the window are set inactive as a side
            // effect.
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
                track.syncPosition(timeMs, timeMs - track.getInPoint(), play);
            }
        }

    }

    public void updateActive(long time) throws Exception {
        List<Layer> actives = getTracksAt(time);
        for (Layer active : actives) {
            if (active != null) {
                if (!active.isPaused()) {
                    active.setPaused(true);
                }
                active.setRenderedTime(time);
            }
        }

        // Example: the previous time was covered by A and B, and this time is covered by B and C.
        // B and C are paused, and A, no longer covered, is unpaused.
        if (!activeTracks.isEmpty()) {
            for (Layer track : activeTracks) {
                if (track != null && !actives.contains(track)) {
                    if (track.isPaused()) {
                        track.setPaused(false);
                    }
                }
            }
        }

        activeTracks.clear();
        activeTracks.addAll(actives);
    }
}
