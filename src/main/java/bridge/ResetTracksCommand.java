/*
 * A command that carries a Tracks value and, when executed, hands it to the editor's player bridge
 * to replace every track.
 */
package bridge;

import app.checks.EditorContext;
import command.Command;
import timeline.Tracks;

/**
 * Replaces the editor's tracks with the given ones.
 */
public class ResetTracksCommand extends Command<Tracks> {
    public Tracks tracks;

    public ResetTracksCommand(Tracks tracks) {
        this.tracks = tracks;
    }

    @Override
    public Tracks value() {
        return tracks;
    }

    @Override
    public void execute(EditorContext context) {
        context.getPlayerBridge().resetTracks(tracks);
    }
}
