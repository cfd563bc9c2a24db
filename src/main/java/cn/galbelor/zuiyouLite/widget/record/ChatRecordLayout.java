/*
 * A touch on the bound view starts a MediaRecorder that writes AAC audio to a new file in the app
 * cache. Lifting the finger inside the view stops the recorder and passes the file path to the
 * listener. Lifting it outside the view, or a cancelled gesture, stops the recorder, deletes the
 * file and calls cancel. The recorder and file fields are shared by start, finish and callOff, and
 * release() is the only method that stops the recorder and sets it to null.
 */
package cn.galbelor.zuiyouLite.widget.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import chat.VoiceProxy;

import java.io.File;

import voice.VoiceRecordCallback;

/**
 * Records a voice message while the bound start view is held: lifting the finger ends the
 * recording and hands its file to the listener, sliding off calls it off. Playback stops while
 * recording.
 */
public class ChatRecordLayout extends FrameLayout {
    private VoiceProxy voiceProxy;
    private VoiceRecordCallback listener;
    private MediaRecorder recorder;
    private File file;

    public ChatRecordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindStartView(View startView) {
        // Every action returns true, so the view keeps getting the gesture's later events after
        // ACTION_DOWN; moves are consumed and do nothing.
        startView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    start();
                    return true;
                case MotionEvent.ACTION_UP:
                    // Coordinates are relative to the view, so a lift at x = -5 or at x = width +
                    // 1 counts as sliding off and cancels. A lift exactly on the edge (x == width)
                    // still finishes.
                    if (event.getX() < 0 || event.getY() < 0
                            || event.getX() > v.getWidth() || event.getY() > v.getHeight()) {
                        callOff();
                    } else {
                        finish();
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    callOff();
                    return true;
                default:
                    return true;
            }
        });
    }

    public void bindVoiceProxy(VoiceProxy voiceProxy) {
        this.voiceProxy = voiceProxy;
    }

    public void setOnOnRecordListener(VoiceRecordCallback listener) {
        this.listener = listener;
    }

    private void start() {
        if (voiceProxy != null) {
            voiceProxy.onVoiceReset();
        }
        // The millisecond timestamp gives each press its own file name.
        file = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".aac");
        try {
            // The setters run in the order MediaRecorder requires: source, format, encoder, output
            // file, then prepare and start; out of order they throw.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // On any failure the partly set-up recorder is freed and the listener gets cancel
            // instead of a path.
            release();
            callOff();
        }
    }

    private void finish() {
        // release() returns false when stop() threw, for example when the recording was too short.
        // The listener then receives an empty string instead of the path.
        boolean recorded = release();
        if (listener != null) {
            listener.onRecordFinished(recorded && file != null ? file.getAbsolutePath() : "");
        }
    }

    private void callOff() {
        release();
        if (file != null) {
            file.delete();
        }
        if (listener != null) {
            listener.cancel();
        }
    }

    /** Stops the recorder; false when nothing was being recorded. */
    private boolean release() {
        if (recorder == null) {
            return false;
        }
        boolean ok = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded. It is
            // caught so that the native recorder is still released below.
            recorder.stop();
        } catch (RuntimeException tooShort) {
            ok = false;
        }
        recorder.release();
        // With the field null, a second release() returns false at once instead of touching a
        // freed recorder.
        recorder = null;
        return ok;
    }
}
