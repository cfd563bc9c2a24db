package app.editor;

import android.graphics.RectF;

import app.gesture.Transform;
import timeline.Item;
import timeline.Track;

/**
 * What the editor screen hears from VideoEditor.
 */
public interface EditorListener {
    /**
     * @param sceneStatus 0 prepared, 1 playing, 2 paused, 3 stopped, 4 seek
     */
    void onSceneStatus(int sceneStatus, long position, long endTime);

    /**
     * @param type 0 main track, 1 secondary track, 2 audio track
     */
    void onTrackBuild(int type, Track track);

    void onTrackItemChanged(Object itemObject);

    void onItemSelected(Object itemObject, boolean select);

    void onClipMove(Item item, Transform transform, RectF rectF);

    void onAudioChanged(long itemId);

    /**
     * @param status -1 cancelled, 0 started, 1 progress, 2 succeeded, 3 failed
     */
    void onExportListener(int status, int progress);
}
