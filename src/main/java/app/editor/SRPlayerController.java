/*
 * Declares the operations an editor player offers over board data: loading and preparing a board,
 * playback and seeking, and edits to single items addressed by long item ids. It also covers
 * volume, playback rate and canvas size, plus lookups of stickers, audio and text items as
 * LongSparseArray maps. setBoardData accepts null, as its annotation states.
 */
package app.editor;

import android.content.Context;
import android.util.LongSparseArray;

import androidx.annotation.Nullable;

import app.audio3.AudioFile;
import app.model.TimedRecord;

import cn.galbelor.zuiyouLite.status.creator.board.SRBoardJson;

import com.solvevio.sauron.graphics.layer.Scene;

import status.editor.ClipState;

public interface SRPlayerController {

    void setBoardData(@Nullable SRBoardJson board);

    void prepare();

    void refresh();

    int getCurrentTime();

    void attachScene(Context context, Scene scene);

    boolean isPlaying2();

    void play2();

    void pause3();

    void stop();

    void release();

    void undo();

    int getTrackCount();

    int getItemCount();

    long getDuration3();

    void setAnimation(long currentId, ClipState clipState);

    void setEditorListener(EditorListener listener);

    void setItemPath(long itemId, String item);

    void seekTo(long position);

    void setItemTime(long itemId, long duration);

    void moveItem(long itemId, long targetStart);

    void setItemLabel(long targetItemId, String label);

    void setItemLocked(long itemId, boolean valid);

    void setItemEditable(long itemId, boolean text);

    void setSelectedTrack(int track);

    void setVolume(float volume);

    float getVolume();

    void setPlaybackRate(float rate);

    float getPlaybackRate();

    void setCanvasSize(float viewWidth, float viewHeight);

    LongSparseArray<ClipState> getStickers();

    LongSparseArray<AudioFile> getAudioItems();

    void updateAudioItem(long itemId, AudioFile audioFile);

    void setItemMuted(long itemId, boolean mute);

    LongSparseArray<TimedRecord> getTextItems();
}
