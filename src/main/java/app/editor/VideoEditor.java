/*
 * Connects a template board (SRBoardJson) to a timeline player (EditorContext) and holds all
 * editing state on one shared instance. setBoardData turns board items into timeline items, fills
 * per-kind LongSparseArray maps keyed by timeline item id and builds sceneJson; prepare restores
 * the player from that JSON. attachScene creates the player and forwards its track, clip and
 * playback events to the EditorListener. Edit methods post commands to the player and mark map
 * entries with -1 in a marker field. pause3 starts an export, and on success applyEdits writes the
 * marked edits back into the board for PublishUtils; undo tears the session down.
 */
package app.editor;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.annotation.Nullable;

import app.audio3.AudioFile;

import status.editor.ClipState;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.status.creator.board.SRBoardJson;
import cn.galbelor.zuiyouLite.status.creator.data.audio.SRAudioSource;
import cn.galbelor.zuiyouLite.status.creator.data.base.SRBaseItem;
import cn.galbelor.zuiyouLite.status.creator.data.base.SRTransform;
import cn.galbelor.zuiyouLite.status.creator.data.image.SRImageSource;
import cn.galbelor.zuiyouLite.status.creator.data.text.SRTextSource;
import cn.galbelor.zuiyouLite.status.creator.data.video.SRVideoSource;
import cn.galbelor.zuiyouLite.status.creator.lite.TimelineJsonBuilder;

import com.solvevio.sauron.graphics.layer.Scene;

import command.SetFloatCommand;
import command.SetOffsetCommand;
import command.TrimCommand;

import app.stats.model.Record;

import export.Exporter;

import exportlistener.ExportProgressListener;

import timeline.CanvasSettings;
import timeline.Item;
import timeline.ItemFactory;
import timeline.MainTrack;
import timeline.MediaItem;
import timeline.SoundItem;
import timeline.TextItem;
import timeline.TimelineItem;
import timeline.Track;
import timeline.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import video.MediaInfo;

import com.solvevio.sauron.graphics.layer.IMotionController;
import app.gesture.Transform;

import org.json.JSONObject;

import app.checks.ClipTransformListener;
import app.checks.EditorContext;
import app.checks.PlaybackController;
import app.checks.PlaybackListener;
import app.checks.Player;
import app.checks.TrackEventListener;

import app.model.TimedRecord;

import app.text.model.TextModelImpl;

import timeline2.ClipAddEvent;
import timeline2.ClipRemoveEvent;
import timeline2.ClipTrackController;
import timeline2.EffectTrackController;
import timeline2.TimelineController;
import timeline2.TimelineItemAddEvent;
import timeline2.TimelineItemRemoveEvent;

/**
 * All state lives in public fields of the single shared instance, so values left by one session
 * stay until undo clears them or setBoardData replaces the maps. The expected order is
 * setBoardData and attachScene, then prepare, then edits and export.
 */
public class VideoEditor implements SRPlayerController {

    /**
     * Lazy holder: the JVM creates instance once, when Holder is first loaded, and class
     * initialization makes that creation thread-safe.
     */
    public static final class Holder {
        public static final VideoEditor instance = new VideoEditor();

        public static VideoEditor get() {
            return instance;
        }
    }

    /**
     * Returns the shared editor typed as the controller interface that callers use.
     */
    public static SRPlayerController getInstance() {
        return Holder.get();
    }

    /**
     * Null until attachScene runs and again after undo, which is why nearly every method checks it
     * first and returns quietly.
     */
    public EditorContext player;
    /**
     * Text records keyed by timeline item id; a startTime of -1 marks a record as edited.
     */
    public LongSparseArray<TimedRecord> textTracks;
    /**
     * Clip states keyed by timeline item id; a clipId of -1 marks a clip as edited or replaced.
     */
    public LongSparseArray<ClipState> videoTracks;
    /**
     * Audio entries keyed by timeline item id; a sourceId of -1 marks an entry as replaced.
     */
    public LongSparseArray<AudioFile> audioTracks;
    /**
     * Filled by setBoardData for video sources whose trackType is 8.
     */
    public LongSparseArray<Record> effectTracks;

    /**
     * Last scene status code reported by the playback listener (see the code list in attachScene);
     * getItemCount returns it.
     */
    public int status;
    /**
     * Timeline JSON built by setBoardData and consumed by prepare; null makes prepare call
     * stopEditing instead of restoring.
     */
    public JSONObject sceneJson;
    /**
     * Board being edited. setBoardData scales it in place through dispatchRatio, and applyEdits
     * restores its ratios, publishes it and then sets it to null.
     */
    public SRBoardJson boardJson;
    /**
     * Main-thread handler used by postTask; undo drops its pending callbacks, which also drops a
     * queued export.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public EditorListener listener;
    /**
     * Created the first time exportVideo runs and reused by later exports; refresh and undo cancel
     * it.
     */
    public Exporter exporter;

    @Override
    public void attachScene(Context context, Scene scene) {
        // Each call builds a new EditorContext. The listeners below read the listener field when
        // an event fires, so setEditorListener may be called before or after this method.
        player = new EditorContext(context);
        player.attachScene(scene);
        player.addTrackListener(new TrackEventListener() {
            @Override
            public void onClipAdded(Track track) {

            }

            @Override
            public void onTrackChanged(MainTrack track) {
                // onTrackBuild codes used here: 0 for a main-track change, 1 for an inserted clip,
                // 2 for a removed clip.
                if (listener != null) listener.onTrackBuild(0, track);
            }

            @Override
            public void onFlagsChanged(CanvasSettings track) {

            }

            @Override
            public void onClipInserted(Track track) {
                if (listener != null) listener.onTrackBuild(1, track);
            }

            @Override
            public void onClipRemoved(Track track) {
                if (listener != null) listener.onTrackBuild(2, track);
            }
        });
        player.addClipListener(new ClipTransformListener() {
            @Override
            public void onClipMatrixChanged(Item item, Matrix matrix, RectF bounds) {
                // A matrix change counts as selecting the item. setItemLocked(true) reports the
                // selection and, for a text item, sets letter spacing to 0; deactivation below
                // reverses this with false.
                setItemLocked(item.getItemId(), true);

            }

            @Override
            public void onClipDeactivated(Item item) {
                setItemLocked(item.getItemId(), false);
            }

            @Override
            public void onClipMove(Item item, Transform matrix, RectF bounds) {
                if (listener != null) listener.onClipMove(item, matrix, bounds);
                // Marks the text record as moved, so applyEdits copies this item's current matrix
                // into the board.
                markItemChanged(item.getItemId());
            }
        });
        // Scene status codes: 0 prepared, 1 playing, 2 paused, 3 stopped, 4 seek
        player.addPlaybackListener(new PlaybackListener() {
            @Override
            public void onProgress(long position, long duration) {
                // Progress events also set the playing status, so status reads 1 even if onPlay
                // was not seen.
                status = 1;
                if (listener != null) listener.onSceneStatus(1, position, duration);
            }

            @Override
            public void onSeek() {
                if (listener != null) {
                    // A seek reports code 4 but leaves status unchanged.
                    listener.onSceneStatus(4, getPosition2(), getDuration3());
                }
            }

            @Override
            public void onStop() {
                status = 3;
                if (listener != null) {
                    // On stop the position is reported as the full duration, so listeners see the
                    // playhead at the end.
                    long value = VideoEditor.this.getDuration3();
                    listener.onSceneStatus(3, value, value);
                }
            }

            @Override
            public void onPause() {
                status = 2;
                if (listener != null) {
                    listener.onSceneStatus(2, getPosition2(), getDuration3());
                }
            }

            @Override
            public void onPlay() {
                // Only the field is set here; the listener hears about playback through
                // onProgress.
                status = 1;
            }

            @Override
            public void onPrepared() {
                status = 0;
                if (listener != null) {
                    // Prepared is reported with position 0 and the current total duration.
                    listener.onSceneStatus(0, 0, getDuration3());
                }
            }
        });
    }

    @Override
    public void setVolume(float volume) {
        // Posts one SetFloatCommand with the given volume for each clip whose timeline item has
        // type 1; items of other types are skipped.
        if (videoTracks == null) return;
        TimelineController clip = player == null || player.getPlayerBridge() == null ? null : player.getPlayerBridge().getTimelineController();
        if (clip == null) return;
        for (int i = 0; i < videoTracks.size(); i++) {
            long itemId = videoTracks.keyAt(i);
            Item item = clip.findItemById(itemId);
            if (item.getType() == 1) {
                player.postCommand(new SetFloatCommand(item, volume));
            }
        }

    }

    @Override
    public void setItemTime(long itemId, long time) {
        // Trims the sound item with that id by posting a TrimCommand built from its current
        // duration and the new time narrowed to int, then rewinds the player to 0.
        ClipTrackController clip = player == null || player.getPlayerBridge() == null ? null : player.getPlayerBridge().getClipTrack();
        if (clip == null) return;
        Item item = clip.findItemById(itemId);
        if (item instanceof SoundItem) {
            SoundItem audioItem = (SoundItem) item;
            player.postCommand(new TrimCommand(item, audioItem.duration, ((int) time)));
            player.getPlayer().seekTo(0);
        }
        // The new time is stored on the AudioFile too, but sourceId is not set to -1 here, so
        // applyEdits writes this value only if the entry was already marked as replaced.
        if (audioTracks != null && audioTracks.get(itemId) != null) {
            audioTracks.get(itemId).startTime = time;
        }
    }

    @Override
    public void setItemEditable(long itemId, boolean isEdit) {
        Player timelinePlayer = player == null ? null : player.getPlayer();
        // Does nothing unless the player is a PlaybackController, the only type that offers
        // setClipEnabledAt.
        if (timelinePlayer == null || !(timelinePlayer instanceof PlaybackController)) return;
        ((PlaybackController) timelinePlayer).setClipEnabledAt(itemId, isEdit);
    }

    @Override
    public void moveItem(long itemId, long time) {
        // release() runs first and resumes playback from the current position, or from 0 if that
        // position is past the duration. After that, a MediaItem is trimmed, rewound to 0 and
        // started again if it is not already playing.
        TimelineController clip = player == null || player.getPlayerBridge() == null ? null : player.getPlayerBridge().getTimelineController();
        if (clip == null) return;
        getInstance().release();
        Item item = clip.findItemById(itemId);
        if (item instanceof MediaItem) {
            MediaItem audioItem = (MediaItem) item;
            player.postCommand(new TrimCommand(item, audioItem.duration, ((int) time)));
            player.getPlayer().seekTo(0);
            if (!player.getPlayer().isPlaying()) player.getPlayer().play();
        }
        // The stored ClipState.duration is what applyEdits later passes to the board as the video
        // range start.
        if (videoTracks != null && videoTracks.get(itemId) != null) {
            videoTracks.get(itemId).duration = time;
        }
    }


    @Override
    public void setItemLabel(long itemId, String label) {
        // Relabelling sets startTime to -1, the edited marker that isPlaying2 and applyEdits look
        // for.
        TimedRecord record = textTracks != null ? textTracks.get(itemId) : null;
        if (record != null) {
            record.label = label;
            record.startTime = -1L;
            if (listener != null) {
                listener.onTrackItemChanged(record);
            }
        }
    }

    @Override
    public void setItemMuted(long itemId, boolean isMute) {
        // Only forwards the clip state and flag to onItemSelected. The ClipState is null when the
        // id is absent, and its muted field is not changed here.
        if (videoTracks != null && videoTracks.size() > 0) {
            ClipState clipState = videoTracks.get(itemId);
            if (listener != null) {
                listener.onItemSelected(clipState, isMute);
            }
        }
    }

    @Override
    public void setItemLocked(long itemId, boolean sticker) {
        // Runs only when textTracks has entries. The record may be null if the id is not a text
        // item; it is still passed to the listener.
        if (textTracks != null && textTracks.size() > 0) {
            TimedRecord record = textTracks.get(itemId);
            if (listener != null) {
                listener.onItemSelected(record, sticker);
            }
            EffectTrackController track = player == null || player.getPlayerBridge() == null ? null : player.getPlayerBridge().getEffectTrack();
            Item item = track == null ? null : track.findItemById(itemId);
            if (item instanceof TextItem) {
                TextItem textItem = (TextItem) item;
                if (textItem.textInfo instanceof TextModelImpl) {
                    TextModelImpl textMode = (TextModelImpl) textItem.textInfo;
                    if (textMode.textStyle != null) {
                        // Letter spacing is 0 while the item is selected (sticker true) and 1
                        // otherwise.
                        textMode.textStyle.setLetterSpacing(sticker ? 0f : 1f);
                    }
                    // Rebinding the model and refreshing the paint style is needed for the new
                    // spacing to show on screen.
                    textMode.paintStyle.bindTextModel(textMode, false);
                    textMode.paintStyle.refresh();
                }
            }
        }
    }

    @Override
    public LongSparseArray<TimedRecord> getTextItems() {
        return textTracks;
    }

    public long getPosition2() {
        // Returns 0 when no player is attached, the same fallback getDuration3 uses.
        if (player == null || player.getPlayer() == null) {
            return 0;
        } else {
            return player.getPlayer().getPosition();
        }
    }

    @Override
    public long getDuration3() {
        if (player == null || player.getPlayer() == null) {
            return 0;
        } else {
            return player.getPlayer().getDuration();
        }
    }

    @Override
    public LongSparseArray<AudioFile> getAudioItems() {
        return audioTracks;
    }

    @Override
    public void updateAudioItem(long itemId, AudioFile file) {
        // If an entry already exists under itemId, its timeline clip and map entry are removed
        // first, so the new file takes its place instead of sitting beside it.
        ClipTrackController clip = player == null || player.getPlayerBridge() == null ? null : player.getPlayerBridge().getClipTrack();
        if (clip == null) return;
        if (audioTracks.get(itemId) != null) {
            Item item = clip.findItemById(itemId);
            if (item != null) {
                clip.dispatch(new ClipRemoveEvent(item));
            }
            audioTracks.remove(itemId);
        }
        // Every remaining audio entry is set to layer 2 before the new one is added.
        for (int i = 0; i < audioTracks.size(); i++) {
            audioTracks.valueAt(i).layer = 2;
        }
        Uri uri = Uri.fromFile(new File(file.localPath));
        // The same file Uri is passed as both Uri arguments; duration, trimStart and startTime are
        // narrowed to int.
        Item item = ItemFactory.createSound(uri, uri, (int) file.duration, ((int) file.trimStart), ((int) file.startTime));
        ((SoundItem) item).sourceUri = file.localPath;
        ((SoundItem) item).wavPath = file.wavPath;
        ((SoundItem) item).volume = file.volume;
        // The file is stored again under the new timeline id, and sourceId -1 marks it as replaced
        // for isPlaying2 and applyEdits; fillIds will report the new id.
        file.id = item.getItemId();
        file.sourceId = -1;
        audioTracks.append(item.getItemId(), file);
        clip.dispatch(new ClipAddEvent(item));
        if (listener != null) {
            listener.onAudioChanged(item.getItemId());
        }
    }

    @Override
    public void prepare() {
        if (player == null) return;
        if (sceneJson != null) {
            // Rebuilds the timeline from the JSON built by setBoardData, then applies the fixed
            // track mask when the player is a PlaybackController.
            player.restoreState(sceneJson);
            Player timelinePlayer = player.getPlayer();
            if (timelinePlayer instanceof PlaybackController) {
                ((PlaybackController) timelinePlayer).applyTrackMask(0X000F);
            }
        } else {
            player.stopEditing();
        }
    }

    @Override
    public void play2() {
        // Re-applies stored values before playback: each type-1 video item gets its
        // ClipState.speed, and each audio item gets its AudioFile.volume. Nothing is applied
        // unless both maps exist.
        if (audioTracks == null || videoTracks == null) return;
        TimelineController bridge = player == null || player.getPlayerBridge() == null ? null : player.getPlayerBridge().getTimelineController();
        if (bridge == null) return;
        for (int i = 0; i < videoTracks.size(); i++) {
            long itemId = videoTracks.keyAt(i);
            ClipState clipState = videoTracks.valueAt(i);
            Item item = bridge.findItemById(itemId);
            if (item.getType() == 1) {
                player.postCommand(new SetFloatCommand(item, clipState.speed));
            }
        }
        // If the clip track is missing, the video values above have already been posted and only
        // the audio pass is skipped.
        ClipTrackController clipTrack = player == null || player.getPlayerBridge() == null ? null : player.getPlayerBridge().getClipTrack();
        if (clipTrack == null) return;
        for (int i = 0; i < audioTracks.size(); i++) {
            long itemId = audioTracks.keyAt(i);
            AudioFile clipState = audioTracks.valueAt(i);
            Item item = clipTrack.findItemById(itemId);
            player.postCommand(new SetFloatCommand(item, clipState.volume));
        }
    }

    @Override
    public void pause3() {
        Scene scene = player == null ? null : player.getScene();
        if (scene == null) return;
        // Refreshing the selected motion target first lets the export see the scene after the
        // current gesture.
        IMotionController selectMotionTarger = scene.getSelectMotionTarger();
        if (selectMotionTarger != null) {
            selectMotionTarger.refreshScene();
        }
        // The export does not run at once: it waits until the scene processes this event, then
        // runs on the main thread through queueTask and postTask.
        queueTask(scene, () -> exportVideo(scene));
    }

    // Runs the task on the main thread once the scene's render thread reaches it
    public final void queueTask(Scene scene, Runnable task) {
        // Takes two hops: the scene queue first, then the main handler, so the task runs on the
        // main thread after events queued before it.
        scene.queueEvent(() -> postTask(task));
    }

    public final void postTask(final Runnable task) {
        if (handler != null) {
            // If handler is null the task is dropped without running.
            handler.post(() -> runTask(task));

        }
    }

    public static void runTask(Runnable task) {
        // A null task is ignored.
        if (task != null) {
            task.run();
        }
    }

    @Override
    public void stop() {
        Player timelinePlayer = player == null ? null : player.getPlayer();
        if (timelinePlayer == null) return;
        // Only pauses; the player keeps its position, and release resumes from there.
        if (timelinePlayer.isPlaying()) {
            timelinePlayer.pause();
        }
    }

    @Override
    public void release() {
        Player timelinePlayer = player == null ? null : player.getPlayer();
        if (timelinePlayer == null) return;
        // Resumes playback. A position past the end restarts from 0: for example, position 12000
        // with duration 10000 seeks to 0, while 4000 seeks to 4000.
        long position = timelinePlayer.getPosition();
        timelinePlayer.seekTo(position > timelinePlayer.getDuration() ? 0 : position);
        timelinePlayer.play();
    }

    @Override
    public void seekTo(long position) {
        Player timelinePlayer = player == null ? null : player.getPlayer();
        if (timelinePlayer == null) return;
        // Clamps to the range 0 to duration: -5 becomes 0, and 15000 with duration 10000 becomes
        // 10000.
        if (position <= 0) {
            position = 0;
        } else if (position >= timelinePlayer.getDuration()) {
            position = timelinePlayer.getDuration();
        }
        timelinePlayer.seekTo(position);
    }

    @Override
    public void undo() {
        Player timelinePlayer = player == null ? null : player.getPlayer();
        if (timelinePlayer != null) {
            // Destroys the player and cancels any export, then clears the maps and nulls them.
            // boardJson, sceneJson, status and effectTracks are left as they are; attachScene and
            // setBoardData are needed before editing again.
            timelinePlayer.destroy();
        }
        if (exporter != null) {
            exporter.cancel();
        }
        player = null;
        listener = null;
        exporter = null;
        if (videoTracks != null) {
            videoTracks.clear();
            videoTracks = null;
        }

        if (textTracks != null) {
            textTracks.clear();
            textTracks = null;
        }
        if (audioTracks != null) {
            audioTracks.clear();
            audioTracks = null;
        }
        // Removing all callbacks also drops an export still waiting in queueTask.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getItemCount() {
        // Returns the last scene status code, not a count.
        return status;
    }

    @Override
    public LongSparseArray<ClipState> getStickers() {
        // Returns the clip-state map itself, so changes by callers change the editor's state.
        return videoTracks;
    }

    @Override
    public int getTrackCount() {
        // Counts clip states whose muted flag is set: three clips with two muted give 2.
        if (videoTracks == null) return 0;
        int preNum = 0;
        for (int i = 0; i < videoTracks.size(); i++) {
            ClipState clipState = videoTracks.valueAt(i);
            if (clipState.muted) preNum++;
        }
        return preNum;
    }

    @Override
    public void setCanvasSize(float w, float h) {
        if (videoTracks == null) return;
        for (int i = 0; i < videoTracks.size(); i++) {
            ClipState clip = videoTracks.valueAt(i);
            // w becomes the speed of every muted clip on layer 2; h becomes the volume of every
            // audio entry.
            if (clip.layer == 2 && clip.muted) {
                clip.speed = w;
            }
        }

        // audioTracks is not null-checked here; this relies on setBoardData creating it together
        // with videoTracks and undo clearing both.
        for (int i = 0; i < audioTracks.size(); i++) {
            audioTracks.valueAt(i).volume = h;
        }
    }

    @Override
    public void setSelectedTrack(int position) {
        Player timelinePlayer = player == null ? null : player.getPlayer();
        if (timelinePlayer == null) return;
        long targetTime;
        // Treats position as a percentage of the duration: 25 with duration 8000 seeks to 2000,
        // values of 0 or below seek to 0, and 100 or above seek to the end.
        if (position <= 0) {
            targetTime = 0;
        } else if (position >= 100) {
            targetTime = timelinePlayer.getDuration();
        } else {
            targetTime = ((long) (timelinePlayer.getDuration() * (1.f * position / 100)));
        }
        timelinePlayer.seekTo(targetTime);
    }

    /**
     * Replaces the timeline clip whose id is currentId with a new clip built from clipState. Layer
     * 2 builds a media item with its audio dropped; layer 1 builds a video item. For any other
     * layer the old clip is removed and nothing takes its place, and clipState is not stored again.
     */
    @Override
    public void setAnimation(long currentId, ClipState clipState) {
        TimelineController controller = player == null || player.getPlayerBridge() == null ? null : player.getPlayerBridge().getTimelineController();
        if (controller == null) return;
        // The old item is looked up before removal, because its index, matrix and transform are
        // copied to the replacement.
        Item item = controller.findItemById(currentId);
        if (item != null) {
            controller.dispatch(new TimelineItemRemoveEvent(item));
        }
        if (videoTracks != null) {
            videoTracks.remove(currentId);
        }
        // The new clip goes into the old clip's slot, or index 0 if the old item was missing or
        // not a TimelineItem.
        int index = item instanceof TimelineItem ? ((TimelineItem) item).index : 0;
        Uri uri = Uri.fromFile(new File(clipState.path));
        Item newItem = null;
        if (clipState.layer == 2) {
            // Media info is read from the file, then hasAudio is cleared so the item is built
            // without sound.
            MediaInfo mediaInfo = MediaInfo.fromUri(BaseApplication.getAppContext(), uri);
            mediaInfo.hasAudio = false;
            newItem = ItemFactory.createMedia(uri, index, mediaInfo, ((int) clipState.trimStart));
            ((MediaItem) newItem).duration = ((int) clipState.trimEnd);
            ((MediaItem) newItem).volume = ((int) clipState.speed);
            SRItemConverter.copyTransform(item, newItem);
        }
        if (clipState.layer == 1) {
            // Built with trimEnd and trimStart narrowed to int, and sized to the converter's
            // screen width and maximum timeline height.
            newItem = ItemFactory.createVideo(uri, clipState.path, index, null, ((int) clipState.trimEnd), ((int) clipState.trimStart));
            ((VideoItem) newItem).width = SRItemConverter.screenWidth;
            ((VideoItem) newItem).height = SRItemConverter.maxTimelineHeight;
            ((VideoItem) newItem).matrix = item instanceof TimelineItem ? ((TimelineItem) item).matrix : null;
        }
        if (newItem != null) {
            controller.dispatch(new TimelineItemAddEvent(newItem));
            // clipState is stored again under the new item id, and clipId -1 marks it as edited
            // for isPlaying2 and applyEdits.
            clipState.endTime = newItem.getItemId();
            // After this point the new item id is the map key for clipState.
            clipState.clipId = -1L;
            if (videoTracks != null) {
                videoTracks.append(newItem.getItemId(), clipState);
            }
            if (listener != null) {
                listener.onTrackItemChanged(clipState);
            }
        }
        if (newItem instanceof MediaItem) {
            // Sent after the add event, so the media item already exists when its offset is set to
            // trimEnd.
            controller.dispatch(new SetOffsetCommand(newItem, ((int) clipState.trimEnd), 0));
        }
    }

    @Override
    public float getPlaybackRate() {
        // Averages speed over muted clips on layer 2: speeds 0.5 and 1.5 give 1.0; no such clip
        // gives 0.
        if (videoTracks == null) return 0;
        float preNum = 0;
        int count = 0;
        for (int i = 0; i < videoTracks.size(); i++) {
            ClipState clipState = videoTracks.valueAt(i);
            if (clipState.layer == 2 && clipState.muted) {
                preNum += clipState.speed;
                count++;
            }
        }
        if (count == 0) return 0;
        return preNum / count;
    }

    @Override
    public int getCurrentTime() {
        // Returns the number of audio entries, not a time.
        return audioTracks == null ? 0 : audioTracks.size();
    }

    @Override
    public void setItemPath(long itemId, String path) {
        EffectTrackController track = player == null || player.getPlayerBridge() == null ? null : player.getPlayerBridge().getEffectTrack();
        Item item = track == null ? null : track.findItemById(itemId);
        // Only text items on the effect track are changed; any other id is ignored.
        if (!(item instanceof TextItem)) return;
        TextItem textItem = (TextItem) item;
        if (textItem.textInfo instanceof TextModelImpl) {
            TextModelImpl textMode = ((TextModelImpl) textItem.textInfo);
            textMode.text = path;
            // Splitting on newlines drops trailing empty lines: "a\nb\n" gives ["a", "b"]. An
            // empty or null path gives an empty list.
            String[] texts = TextUtils.isEmpty(path) ? null : path.split("\n");
            if (texts != null && texts.length > 0) {
                List<String> list = new ArrayList<>(texts.length);
                list.addAll(Arrays.asList(texts));
                ((TextModelImpl) textItem.textInfo).texts = list;
            } else {
                ((TextModelImpl) textItem.textInfo).texts = new ArrayList<>();
            }
            textMode = ((TextModelImpl) textItem.textInfo);
            // Rebinding and refreshing redraws the text. The record is not marked -1 here, so
            // applyEdits does not write this text unless something else marked it.
            textMode.paintStyle.bindTextModel(textMode, false);
            textMode.paintStyle.refresh();
        }
    }

    @Override
    public void refresh() {
        // Cancels a running export and reports code -1; the exporter stays set and is reused by
        // the next exportVideo.
        if (exporter == null) return;
        exporter.cancel();

        if (listener != null) {
            listener.onExportListener(-1, 0);
        }
    }

    @Override
    public void setPlaybackRate(float rate) {
        if (audioTracks == null) return;
        ClipTrackController clip = player == null || player.getPlayerBridge() == null ? null : player.getPlayerBridge().getClipTrack();
        if (clip == null) return;
        // Posts the same rate to every audio item. The rate is not stored in AudioFile, so play2
        // later re-applies the stored volume instead.
        for (int i = 0; i < audioTracks.size(); i++) {
            long itemId = audioTracks.keyAt(i);
            Item item = clip.findItemById(itemId);
            player.postCommand(new SetFloatCommand(item, rate));
        }
    }

    @Override
    public float getVolume() {
        // Averages AudioFile.volume over all entries: 0.4 and 0.8 give 0.6; an empty map gives 0.
        if (audioTracks == null) return 0;
        float preNum = 0;
        int count = 0;
        for (int i = 0; i < audioTracks.size(); i++) {
            preNum += audioTracks.valueAt(i).volume;
            count++;
        }
        if (count == 0) return 0;
        return preNum / count;
    }

    // An entry marked with -1 has been edited by the user
    @Override
    public boolean isPlaying2() {
        // Returns true at the first marked entry in any of the three maps; the markers are clipId,
        // startTime and sourceId equal to -1.
        if (videoTracks != null && videoTracks.size() > 0) {
            for (int i = 0; i < videoTracks.size(); i++) {
                ClipState clipState = videoTracks.valueAt(i);
                if (clipState != null && clipState.clipId == -1) {
                    return true;
                }
            }
        }
        if (textTracks != null && textTracks.size() > 0) {
            for (int i = 0; i < textTracks.size(); i++) {
                TimedRecord clipState = textTracks.valueAt(i);
                if (clipState != null && clipState.startTime == -1) {
                    return true;
                }
            }
        }
        if (audioTracks != null && audioTracks.size() > 0) {
            for (int i = 0; i < audioTracks.size(); i++) {
                AudioFile clipState = audioTracks.valueAt(i);
                if (clipState != null && clipState.sourceId == -1) {
                    return true;
                }
            }
        }
        return false;

    }

    public final void exportVideo(Scene scene) {
        if (player == null) return;
        // Playback is paused so the export owns the timeline while it encodes.
        if (player.getPlayer() != null) player.getPlayer().pause();
        if (exporter == null) {
            exporter = new Exporter(player);
        }
        // Board dimensions win when positive; otherwise the scene's own size is used.
        int layerH = boardJson == null || boardJson.height <= 0 ? scene.getHeight() : boardJson.height;
        int layerW = boardJson == null || boardJson.width <= 0 ? scene.getWidth() : boardJson.width;

        // Base bit rate is 4,000,000.
        int bitRate = 1000 * 1000 * 4;

        // Outputs above 1.5 megapixels get the higher bit rate
        int ts = layerW * layerH;
        // 1080x1920 gives 2,073,600 pixels, above 1,500,000, so the rate becomes 8,000,000;
        // 720x1280 gives 921,600 and stays at 4,000,000.
        if (ts > 1500000) {
            bitRate = 1000 * 1000 * 8;
        }
        String path = AppStorage.getDownloadDir();
        // The file name comes from the current time in milliseconds and is joined to the download
        // directory with no separator added.
        String name = System.currentTimeMillis() + ".mp4";
        exporter.configure(-1, layerW, layerH, bitRate, 30, 10, path + name);
        if (listener != null) {
            // Export codes reported to the listener: 0 start, 1 progress, 2 success, 3 failure,
            // and -1 on cancel in refresh.
            listener.onExportListener(0, 0);
        }
        exporter.start(new ExportProgressListener() {
            @Override
            public void onExportFinished(boolean isSuccess, int w, int h) {
                // The duration is read when the export finishes and is 0 if the player has been
                // released by then.
                final long duration = player != null && player.getPlayer() != null ? player.getPlayer().getDuration() : 0;
                if (isSuccess) {
                    final com.zhihu.matisse.internal.entity.Item publishItem = PublishUtils.createPublishItem(path + name, w, h, duration);
                    // Only a successful export writes edits back and hands the result to
                    // PublishUtils.
                    applyEdits(publishItem);
                }
                if (listener != null) {
                    listener.onExportListener(isSuccess ? 2 : 3, 100);
                }
            }

            @Override
            public void onExportProgress(long current, long total) {
                // Progress as a whole percentage: current 250 of total 1000 gives 25.
                int progress = (int) ((current * 1f / total) * 100f);
                if (listener != null) {
                    listener.onExportListener(1, progress);
                }
            }
        });
    }

    /**
     * Marks a text record as moved. A record already at -1, such as a relabelled one, still
     * gets its flag set.
     */
    public void markItemChanged(long id) {
        // Ids that are not text records are ignored.
        TimedRecord record = textTracks == null ? null : textTracks.get(id);
        if (record != null) {
            record.startTime = -1;
            // flag asks applyEdits to copy this item's matrix into the board.
            record.flag = true;
        }
    }

    /**
     * Writes user edits back into boardJson and hands the board, the re-encoded asset paths and
     * the export file to PublishUtils. An entry counts as edited when its marker field is -1:
     * ClipState.clipId, TimedRecord.startTime or AudioFile.sourceId.
     */
    public final void applyEdits(com.zhihu.matisse.internal.entity.Item mediaItem) {
        // videoChange and moveChange are sent as the "video_change" and "move" extra params.
        boolean videoChange = false;
        boolean moveChange = false;
        List<String> assets = new ArrayList<>();
        if (videoTracks != null && videoTracks.size() > 0) {
            for (int i = 0; i < videoTracks.size(); i++) {
                ClipState clipState = videoTracks.valueAt(i);
                if (clipState != null && clipState.clipId == -1) {
                    String fileName = clipState.getFileName();
                    videoChange = true;
                    if (!TextUtils.isEmpty(fileName)) {
                        // The clip's startTime is used as the board item id and its duration as
                        // the new range start. The path goes into assets only when the matching
                        // board item is a video or audio source.
                        if (updateItemSource(clipState.startTime, fileName, clipState.duration, null)) {
                            assets.add(clipState.path);
                        }
                    }
                    // Every edited clip is written back.
                }
            }
        }
        if (textTracks != null && textTracks.size() > 0) {
            for (int i = 0; i < textTracks.size(); i++) {
                TimedRecord record = textTracks.valueAt(i);
                if (record != null && record.startTime == -1) {
                    SRTransform transform = null;
                    if (record.flag) {
                        // For a moved text record, duration is used as the effect-track item id
                        // and endTime as the board item id.
                        Item item = player.getPlayerBridge().getEffectTrack().findItemById(record.duration);
                        if (item instanceof TimelineItem) {
                            transform = new SRTransform();
                            // Both scale axes get the matrix's single scale value, so the written
                            // transform is always uniform.
                            Transform matrix = ((TextItem) item).matrix;
                            transform.scaleX = matrix.getScale();
                            transform.scaleY = matrix.getScale();
                            transform.angle = matrix.getRotation();
                            transform.x = matrix.getTranslateX();
                            transform.y = matrix.getTranslateY();
                        }
                        moveChange = true;
                    }
                    // Text always calls updateItemSource, with or without a transform; text
                    // updates return false, so they add no asset.
                    updateItemSource(record.endTime, record.label, 0, transform);
                }
            }
        }

        if (audioTracks != null && audioTracks.size() > 0) {
            for (int i = 0; i < audioTracks.size(); i++) {
                AudioFile audioFile = audioTracks.valueAt(i);
                if (audioFile != null && audioFile.sourceId == -1) {
                    String fileName = audioFile.getFileName();
                    // The asset is the local path, or the wav path when the local path is empty.
                    if (!TextUtils.isEmpty(fileName) && updateItemSource(audioFile.boardItemId, fileName, audioFile.startTime, null)) {
                        assets.add(TextUtils.isEmpty(audioFile.localPath) ? audioFile.wavPath : audioFile.localPath);
                    }
                    // Only the first replaced audio entry is written back.
                    break;
                }
            }
        }

        // Undoes the scaling that dispatchRatio applied in setBoardData, so the board is published
        // in its own units.
        restoreRatios(boardJson);
        PublishUtils.setPublishData(boardJson, assets, mediaItem);
        Map<String, Object> extraMap = new HashMap<>();
        fillIds(extraMap);
        // fillIds has already run, but without a board the extra params are never handed to
        // PublishUtils.
        if (boardJson == null) return;
        // These params are only set when a board is present; a zero develop board id is left out.
        extraMap.put("template_id", boardJson.boardId);
        if (boardJson.developBoardId != 0) {
            extraMap.put("original_template_id", boardJson.developBoardId);
        }
        extraMap.put("move", moveChange);
        extraMap.put("video_change", videoChange);
        PublishUtils.setExtraParams(extraMap);
        // Clearing the board means later updateItemSource calls return false until setBoardData
        // sets a new board.
        boardJson = null;
    }

    public final boolean updateItemSource(long itemId, String newPath, long startTime, SRTransform transform) {
        // Returns false when there is no board or the board has no items.
        if (boardJson == null || boardJson.itemList == null || boardJson.itemList.isEmpty()) {
            return false;
        }
        for (SRBaseItem baseItem : boardJson.itemList) {
            // Only the first board item with a matching id and a known source type is changed.
            if (baseItem == null || baseItem.itemId != itemId)
                continue;
            if (baseItem.srSource instanceof SRVideoSource) {
                SRVideoSource resource = (SRVideoSource) baseItem.srSource;
                // Video and audio sources take the new path and, when they have a range, the new
                // start; both return true, which makes the caller add an asset.
                resource.content = newPath;
                if (resource.range != null) {
                    resource.range.start = startTime;
                }
                return true;
            } else if (baseItem.srSource instanceof SRTextSource) {
                // Text gets the new content and, when a transform is given, its angle, scale and
                // position; it returns false. Items with other source types are skipped and the
                // scan goes on.
                baseItem.srSource.content = newPath;
                if (transform != null) {
                    baseItem.transform.angle = transform.angle;
                    baseItem.transform.scaleX = transform.scaleX;
                    baseItem.transform.scaleY = transform.scaleY;
                    baseItem.transform.x = transform.x;
                    baseItem.transform.y = transform.y;
                }
                return false;
            } else if (baseItem.srSource instanceof SRAudioSource) {
                SRAudioSource audioSource = (SRAudioSource) baseItem.srSource;
                audioSource.content = newPath;
                if (audioSource.range != null) {
                    audioSource.range.start = startTime;
                }
                return true;
            }
        }
        return false;
    }

    public final void fillIds(Map<String, Object> map) {
        // Builds three comma-joined id lists, such as "11,12" for two clips; an empty or null map
        // gives "".
        StringBuilder vBuilder = new StringBuilder();
        StringBuilder aBuilder = new StringBuilder();
        StringBuilder tBuilder = new StringBuilder();
        if (videoTracks != null) {
            for (int i = 0; i < videoTracks.size(); i++) {
                // Video ids come from ClipState.startTime, audio ids from AudioFile.id, and text
                // ids from TimedRecord.endTime.
                vBuilder.append(videoTracks.valueAt(i).startTime);
                if (i != videoTracks.size() - 1) {
                    vBuilder.append(",");
                }
            }
        }

        if (audioTracks != null) {
            for (int i = 0; i < audioTracks.size(); i++) {
                aBuilder.append(audioTracks.valueAt(i).id);
                if (i != audioTracks.size() - 1) {
                    aBuilder.append(",");
                }
            }
        }

        if (textTracks != null) {
            for (int i = 0; i < textTracks.size(); i++) {
                tBuilder.append(textTracks.valueAt(i).endTime);
                if (i != textTracks.size() - 1) {
                    tBuilder.append(",");
                }
            }
        }

        map.put("video_id", vBuilder.toString());
        map.put("bgm_id", aBuilder.toString());
        map.put("text_id", tBuilder.toString());
    }

    @Override
    public void setBoardData(@Nullable SRBoardJson boardJson) {
        // Every call starts with fresh, empty maps, even when the board is null.
        videoTracks = new LongSparseArray<>();
        textTracks = new LongSparseArray<>();
        audioTracks = new LongSparseArray<>();
        effectTracks = new LongSparseArray<>();
        this.boardJson = boardJson;
        List<SRBaseItem> itemList = boardJson == null ? null : boardJson.itemList;
        // With no items sceneJson is cleared and the method returns here.
        if (itemList == null || itemList.isEmpty()) {
            // sceneJson is cleared, so prepare calls stopEditing instead of restoring a scene.
            sceneJson = null;
            return;
        }
        // Scales the board and its items in place; restoreRatios reverses this before publishing.
        dispatchRatio(boardJson);
        // Sorting runs before the loop because index follows the sorted main-track order.
        SRItemConverter.sortMainTrackItems(itemList);
        LinkedList<Item> mainItems = new LinkedList<>();
        LinkedList<Item> secondaryItems = new LinkedList<>();
        LinkedList<Item> audioItems = new LinkedList<>();
        // index counts only main-track clips, meaning images and trackType-0 videos, and gives
        // each its slot.
        int index = 0;
        for (SRBaseItem item : itemList) {
            if (item == null) continue;
            if (item.srSource instanceof SRImageSource) {
                ClipState clipState = new ClipState();
                long itemId = SRItemConverter.addImageClip(item, mainItems, index);
                videoTracks.append(itemId, SRItemConverter.fillImageItem(item, clipState, itemId, item.srSource.sourceId, item.itemId));
                index++;
            }

            if (item.srSource instanceof SRVideoSource) {
                ClipState clipState = new ClipState();

                // A trackType-0 video goes to the main track and videoTracks; a trackType-8 video
                // goes to the secondary track and effectTracks. Any other trackType adds nothing.
                if (item.trackType == 0) {
                    long itemId = SRItemConverter.addVideoClipWithEffect(item, mainItems, index, clipState);
                    videoTracks.append(itemId, SRItemConverter.fillImageItem(item, clipState, itemId, item.srSource.sourceId, item.itemId));
                    index++;
                } else if (item.trackType == 8) {
                    long itemId = SRItemConverter.addVideoClip(item, secondaryItems);
                    effectTracks.append(itemId, SRItemConverter.toVideoItem(item, itemId));
                }
            }

            if (item.srSource instanceof SRTextSource) {
                // Text goes on the secondary track, next to trackType-8 videos.
                long itemId = SRItemConverter.addTextClip(item, secondaryItems);
                textTracks.append(itemId, SRItemConverter.toTextItem(item, itemId, item.srSource.sourceId, item.itemId));
            }

            if (item.srSource instanceof SRAudioSource) {
                long itemId = SRItemConverter.addAudioClip(item, audioItems);
                audioTracks.append(itemId, SRItemConverter.toAudioItem(item, itemId));
            }
        }
        // The three lists become the scene JSON that prepare later restores.
        this.sceneJson = new TimelineJsonBuilder()
                .setCanvas(boardJson)
                .setMainTrack(mainItems)
                .setSecondaryTrack(secondaryItems)
                .setAudioTrack(audioItems).toJson();
    }

    public void dispatchRatio(SRBoardJson boardJson) {
        if (boardJson == null) return;
        // The factor is computed from the board's width and height and applied to the board and to
        // each non-null item.
        float factor = SRItemConverter.computeFitScale(boardJson.width, boardJson.height);
        boardJson.dispatchRatio(factor);
        if (boardJson.itemList == null) return;
        for (SRBaseItem item : boardJson.itemList) {
            if (item == null) continue;
            item.dispatchRatio(factor);
        }
    }

    public void restoreRatios(SRBoardJson boardJson) {
        if (boardJson == null) return;
        // Passes the board's ratio field to the board and to each non-null item. applyEdits calls
        // it before publishing.
        boardJson.restoreRatio(boardJson.ratio);
        if (boardJson.itemList == null) return;
        for (SRBaseItem item : boardJson.itemList) {
            if (item == null) continue;
            item.restoreRatio(boardJson.ratio);
        }
    }

    @Override
    public void setEditorListener(EditorListener listener) {
        // The attachScene listeners read this field when each event fires, so a new listener takes
        // effect at once; undo sets it to null.
        this.listener = listener;
    }

}
