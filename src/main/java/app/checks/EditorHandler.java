package app.checks;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.gesture.Transform;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Triple;

import timeline.CanvasSettings;
import timeline.Item;
import timeline.MainTrack;
import timeline.Track;

/**
 * EditorHandler is responsible for posting callback messages to the UI thread.
 * It handles player event messages (e.g., prepared, progress) and forwards them to listeners.
 */
public class EditorHandler extends Handler {
    public EditorContext editorContext;
    /**
     * Copy-on-write lists let listeners be added from any thread, even while a dispatch loop is
     * iterating them.
     */
    public List<PlaybackListener> playbackListeners = new CopyOnWriteArrayList<>();
    public List<ClipTransformListener> clipListeners = new CopyOnWriteArrayList<>();
    /**
     * This is a plain ArrayList. Register track listeners on the main thread and never from inside
     * a track callback, or the iteration in handleMessage throws ConcurrentModificationException.
     */
    public List<TrackEventListener> trackListeners = new ArrayList<>();

    /**
     * All codes share one switch in handleMessage, so the playback (1-6), clip (7-9) and track
     * (101-105) codes must stay distinct.
     */
    private static final int MSG_PREPARED = 0x1;   // Event when the player is prepared.
    private static final int MSG_PROGRESS = 0x2;   // Event for player progress, emitted at intervals.
    private static final int MSG_PLAY = 0x3;       // Event when playback starts.
    private static final int MSG_COMPLETION = 0x4; // Event when playback stops.
    private static final int MSG_PAUSE = 0x5;     // Event when player pause.
    private static final int MSG_SEEK = 0x6;

    private static final int MSG_CLIP_MATRIX_CHANGED = 0x7;
    private static final int MSG_CLIP_MATRIX_RESET = 0x8;
    private static final int MSG_CLIP_ON_MOVE = 0x9;

    private static final int MSG_TRACK_CHANGED = 102;
    private static final int MSG_SOUND_ADDED = 104;
    private static final int MSG_SOUND_REMOVED = 105;
    private static final int MSG_SOUND_INSERTED = 103;
    private static final int MSG_FLAGS_CHANGED = 101;

    /**
     * Adds a clip listener to the EditorHandler.
     *
     * @param l The listener to be added for clip transformations.
     */
    public void addClipListener(ClipTransformListener l) {
        this.clipListeners.add(l);
    }

    public void addTrackListener(TrackEventListener l) {
        this.trackListeners.add(l);
    }

    /**
     * Adds a playback listener to the EditorHandler.
     *
     * @param l The listener to be added for playback events.
     */
    public void addPlaybackListener(PlaybackListener l) {
        this.playbackListeners.add(l);
    }

    /**
     * Creates a new instance of EditorHandler with the given EditorContext.
     *
     * @param ctx The EditorContext used by the handler.
     * @return The newly created EditorHandler.
     */
    public static EditorHandler create(EditorContext ctx) {
        // Bound to the main looper, so every listener callback runs on the UI thread, whichever
        // thread posts the event.
        return new EditorHandler(Looper.getMainLooper(), ctx);
    }

    /**
     * Constructor for EditorHandler that associates it with a specific EditorContext and Looper.
     *
     * @param looper The Looper to be used by the Handler.
     * @param ctx    The EditorContext used for player interaction.
     */
    public EditorHandler(Looper looper, EditorContext ctx) {
        super(looper);
        this.editorContext = ctx;
    }

    /**
     * Posts a message indicating that the player has been prepared.
     */
    public void postPrepared() {
        Message msg = Message.obtain();
        msg.what = MSG_PREPARED;
        sendMessage(msg);
    }

    /**
     * Posts a message for the player's progress, optionally with a delay.
     *
     * @param delayed Whether to send the message with a delay.
     */
    public void postProgress(boolean delayed) {
        // Removes any queued tick first, so at most one progress message is pending and repeated
        // calls do not multiply the ticks.
        removeMessages(MSG_PROGRESS);
        Message msg = Message.obtain();
        msg.what = MSG_PROGRESS;
        // With the 15 ms delay and the repost in handleMessage, listeners get roughly 66 progress
        // calls per second until cancelProgress runs.
        if (delayed)
            sendMessageDelayed(msg, 15);
        else
            sendMessage(msg);
    }

    /**
     * Like the other track posts, this sends nothing while no track listener is registered. A
     * listener added later never sees earlier events.
     */
    public void postTrackChanged(MainTrack mainTrack) {
        if (!trackListeners.isEmpty()) {
            Message msg = Message.obtain();
            msg.what = MSG_TRACK_CHANGED;
            msg.obj = mainTrack;
            sendMessage(msg);
        }
    }

    public void postFlagsChanged(CanvasSettings settings) {
        if (!trackListeners.isEmpty()) {
            Message msg = Message.obtain();
            msg.what = MSG_FLAGS_CHANGED;
            msg.obj = settings;
            sendMessage(msg);
        }
    }

    public void postClipInserted(Track track) {
        if (!trackListeners.isEmpty()) {
            Message msg = Message.obtain();
            msg.what = MSG_SOUND_INSERTED;
            msg.obj = track;
            sendMessage(msg);
        }
    }

    public void postClipRemoved(Track track) {
        if (!trackListeners.isEmpty()) {
            Message msg = Message.obtain();
            msg.what = MSG_SOUND_REMOVED;
            msg.obj = track;
            sendMessage(msg);
        }
    }

    public void postClipAdded(Track track) {
        if (!trackListeners.isEmpty()) {
            Message msg = Message.obtain();
            msg.what = MSG_SOUND_ADDED;
            msg.obj = track;
            sendMessage(msg);
        }
    }


    /**
     * Posts a message indicating that playback has started.
     */
    public void postPlay() {
        Message msg = Message.obtain();
        msg.what = MSG_PLAY;
        sendMessage(msg);
    }

    /**
     * Posts a message indicating that playback has been seeked to a new position.
     */
    public void postSeek() {
        Message msg = Message.obtain();
        msg.what = MSG_SEEK;
        sendMessage(msg);
    }

    /**
     * Posts a message indicating that playback has stopped.
     */
    public void postStop() {
        Message msg = Message.obtain();
        msg.what = MSG_COMPLETION;
        sendMessage(msg);
    }

    /**
     * Posts a message indicating that the player has paused.
     */
    public void postPause() {
        Message msg = Message.obtain();
        msg.what = MSG_PAUSE;
        sendMessage(msg);
    }

    /**
     * Posts a message indicating that the clip matrix has changed.
     *
     * @param clipId   The ID of the clip whose matrix has changed.
     * @param matrix   The new transformation matrix.
     * @param viewport The viewport dimensions for the clip.
     */
    public void postClipMatrix(long clipId, Matrix matrix, RectF viewport) {
        // Dropped when no clip listener is registered.
        if (!clipListeners.isEmpty()) {
            Message msg = Message.obtain();
            msg.what = MSG_CLIP_MATRIX_CHANGED;
            // Element order (id, matrix, viewport) must match the casts in handleMessage.
            msg.obj = new Triple<>(clipId, matrix, viewport);
            sendMessage(msg);
        }
    }

    /**
     * Packs the same way as postClipMatrix, with a Transform in place of the matrix. Dropped when
     * no clip listener is registered.
     */
    public void postClipMove(long clipId, Transform coordinate, RectF viewport) {
        if (!clipListeners.isEmpty()) {
            Message msg = Message.obtain();
            msg.what = MSG_CLIP_ON_MOVE;
            msg.obj = new Triple<>(clipId, coordinate, viewport);
            sendMessage(msg);
        }
    }


    /**
     * Cancels any pending progress messages.
     */
    public void cancelProgress() {
        // Only removes a queued tick. If this is called from inside onProgress, the repost at the
        // end of that dispatch starts the loop again.
        removeMessages(MSG_PROGRESS);
    }

    /**
     * Posts a message to reset the clip matrix.
     *
     * @param clipId The ID of the clip to reset.
     */
    public void postActiveClipReset(long clipId) {
        if (!clipListeners.isEmpty()) { // Check if listeners are added before posting this message
            Message msg = Message.obtain();
            msg.what = MSG_CLIP_MATRIX_RESET;
            // The id travels boxed as a Long in obj.
            msg.obj = clipId;
            sendMessage(msg);
        }
    }

    /**
     * Handles incoming messages and notifies registered listeners about various events.
     *
     * @param msg The message to be processed.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_TRACK_CHANGED: {
                for (TrackEventListener l : trackListeners) {
                    if (l != null) {
                        l.onTrackChanged((MainTrack) msg.obj);
                    }
                }
                break;
            }
            case MSG_FLAGS_CHANGED: {
                for (TrackEventListener l : trackListeners) {
                    if (l != null) {
                        l.onFlagsChanged((CanvasSettings) msg.obj);
                    }
                }
                break;
            }
            case MSG_SOUND_INSERTED: {
                for (TrackEventListener l : trackListeners) {
                    if (l != null) {
                        l.onClipInserted((Track) msg.obj);
                    }
                }
                break;
            }
            case MSG_SOUND_ADDED: {
                for (TrackEventListener l : trackListeners) {
                    if (l != null) {
                        l.onClipAdded((Track) msg.obj);
                    }
                }
                break;
            }
            case MSG_SOUND_REMOVED: {
                for (TrackEventListener l : trackListeners) {
                    if (l != null) {
                        l.onClipRemoved((Track) msg.obj);
                    }
                }
                break;
            }
            case MSG_PLAY: {
                for (PlaybackListener l : this.playbackListeners) {
                    if (l != null) {
                        l.onPlay();
                    }
                }
                break;
            }
            case MSG_PREPARED: {
                for (PlaybackListener l : this.playbackListeners) {
                    if (l != null) {
                        l.onPrepared();
                    }
                }
                break;
            }
            case MSG_PROGRESS: {
                for (PlaybackListener l : this.playbackListeners) {
                    if (l != null) {
                        // Position and duration are read fresh for each listener. The player must
                        // be available for as long as progress ticks are pending.
                        l.onProgress(editorContext.getPlayer().getPosition(), editorContext.getPlayer().getDuration());
                    }
                }
                // Reposts itself with a delay, so the progress loop runs until cancelProgress
                // removes the pending tick.
                postProgress(true);
                break;
            }
            case MSG_COMPLETION: {
                for (PlaybackListener l : this.playbackListeners) {
                    if (l != null) {
                        l.onStop();
                    }
                }
                break;
            }
            case MSG_PAUSE: {
                for (PlaybackListener l : this.playbackListeners) {
                    if (l != null) {
                        l.onPause();
                    }
                }
                break;
            }
            case MSG_SEEK: {
                for (PlaybackListener l : this.playbackListeners) {
                    if (l != null) {
                        l.onSeek();
                    }
                }
                break;
            }
            case MSG_CLIP_MATRIX_CHANGED: {
                // The player returned by the bridge must implement ActiveClipSource, or
                // this cast throws ClassCastException.
                ActiveClipSource player = ((ActiveClipSource) editorContext.getPlayer());
                Triple<Long, Matrix, RectF> attr = (Triple<Long, Matrix, RectF>) msg.obj;
                long clipId = attr.getFirst();
                // The previous clip is read before setActiveClip replaces the active id, once for
                // all listeners, so each of them hears of the same change.
                Item lastItem = player.getActiveClip();
                Item curClip = player.setActiveClip(clipId);
                for (ClipTransformListener l : clipListeners) {
                    if (l != null) {
                        // Reset the image clip, if any
                        if (null != lastItem && curClip != lastItem) {
                            l.onClipDeactivated(lastItem);
                        }
                        // Render the coming image clip, if any
                        if (null != curClip)
                            l.onClipMatrixChanged(curClip, attr.getSecond(), attr.getThird());
                    }
                }
                break;
            }
            case MSG_CLIP_ON_MOVE: {
                for (ClipTransformListener l : clipListeners) {
                    if (l != null) {
                        ActiveClipSource player = ((ActiveClipSource) editorContext.getPlayer());
                        Triple<Long, Transform, RectF> attr = (Triple<Long, Transform, RectF>) msg.obj;
                        long clipId = attr.getFirst();
                        player.getActiveClip();
                        // The id is stored even when no item maps to it. curClip is then null and
                        // no listener call is made, but the active id still changes.
                        Item curClip = player.setActiveClip(clipId);
                        // Render the coming image clip, if any
                        if (null != curClip)
                            l.onClipMove(curClip, attr.getSecond(), attr.getThird());
                    }
                }
                break;
            }
            case MSG_CLIP_MATRIX_RESET: {
                ActiveClipSource player = ((ActiveClipSource) editorContext.getPlayer());
                // Undo the last one, if any
                Item lastItem = player.getActiveClip();
                for (ClipTransformListener l : clipListeners) {
                    if (l != null) {
                        // The previous clip must be read before clearActiveClip below sets the id
                        // to -1, after which getActiveClip returns null.
                        if (null != lastItem)
                            l.onClipDeactivated(lastItem);
                    }
                }
                // Clear current image clip, if any
                player.clearActiveClip();
                break;
            }
        }
    }
}
