/*
 * A LinearLayout panel that records a voice clip, plays it back and deletes it, driven by a
 * press-and-release gesture on a FrameTouchLayout. The int status field is its state machine (0
 * idle, 1 recording, 2 finishing, 3 recorded, 4 playing). togglePlayback, stopRecording,
 * deleteRecord and the recorder and player callbacks move it, and most changes are followed by
 * updateUi, which redraws the icon and label and reports the new status to the
 * RecordStatusListener. AudioRecorder delivers the finished clip through onRecorded, which
 * validates it and then calls resolveAudioPath to hand the result to the listener asynchronously.
 * initView runs from the constructor first because the other methods assume the bound views are
 * non-null.
 */
package cn.galbelor.zuiyouLite.widget.publisher;


import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jzvd.JZVideoPlayerManager;
import cn.galbelor.zuiyouLite.data.media.AudioBean;
import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import app.audio.AudioPlayer;
import app.audio.AudioRecorder;
import app.audio.ProgressListener;
import app.audio.RecordCallback;

import app.debug.flags.BooleanFlag;

import util.ColorUtils;
import util.ToastUtils;
import util.DensityUtils;

import analytics.log.ErrorLogger;

import sg.selsavik.R;

import app.resource.StringResources;

import rx.Observable;
import rx.Subscriber;

import rx.functions.Action1;

import rx.schedulers.Schedulers;

import app.task.scheduler.AppScheduler;

public class PanelVoiceRecord extends LinearLayout implements ProgressListener, RecordCallback {

    /**
     * The view fields are filled by bindViews and initRingProgress during construction.
     */
    public TextView timeText;
    public TextView infoText;
    public View rootView;
    public ImageView mainImage;
    public View deleteView;
    public View progressView;
    public CirclePercentProgress ringProgress;

    /**
     * Receives each status change from updateUi plus finish and delete events; it may be null, and
     * every call site checks for that.
     */
    public RecordStatusListener listener;
    // 0 idle, 1 recording, 2 finishing recording, 3 recorded, 4 playing
    public int status;
    /**
     * The last clip accepted by onRecorded; null while idle, after deletion or after a rejected
     * recording, and playback and onComplete do nothing without it.
     */
    public AudioBean audio;
    /**
     * Passed to the listener as the second argument of onRecordFinished; deleteRecord clears it
     * but resetState does not.
     */
    public String audioPath;

    public PanelVoiceRecord(Context context) {
        this(context, null);
    }

    public PanelVoiceRecord(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors funnel here so initView runs exactly once however the view is
     * created.
     */
    public PanelVoiceRecord(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public interface RecordStatusListener {
        void onStatusChanged(int status);

        void onRecordFinished(AudioBean audioBean, String text);

        void onRecordDeleted();
    }

    @Override
    public void onProgress2(int second, float per) {
        // per uses the same fractional scale that onComplete computes for the ring.
        if (ringProgress != null) ringProgress.setPercent(per);
        updateTime(second);
    }

    @Override
    public void onComplete() {
        // A completion with no clip is ignored, so the status stays as it was.
        if (audio == null) return;

        // The ring shows the clip length over the recorder's maximum; for example, a 15 s clip
        // with a 60 s maximum gives 0.25. The float cast keeps that division from truncating to 0.
        if (ringProgress != null)
            ringProgress.setPercent((float) audio.dur / AudioRecorder.getInstance().getMaxSeconds());

        updateTime(audio.dur);
        // Returning to 3 restores the recorded state, so the next press plays the clip again.
        status = 3;
        updateUi();
    }

    @Override
    public void onRecorded(AudioBean audioBean) {
        // A missing clip or empty path resets the panel to idle with an error toast rather than
        // keeping a clip that cannot be played.
        if (audioBean == null || TextUtils.isEmpty(audioBean.path)) {
            ToastUtils.show(StringResources.getString(R.string.common_str_1032));
            status = 0;
            audio = null;
            updateUi();
            return;
        }

        // Clips under one second are rejected the same way; a dur of 0 goes back to idle.
        if (audioBean.dur < 1) {
            ToastUtils.show(StringResources.getString(R.string.common_str_1030));
            status = 0;
            audio = null;
            updateUi();
            return;
        }

        // Status may still be 1 if recording ended without a call to stopRecording; forcing 2
        // matters because both resolveAudioPath handlers act only in status 2.
        if (status != 2) {
            status = 2;
            updateUi();
        }

        audio = audioBean;
        resolveAudioPath();
    }

    /**
     * Emits the current audioPath on an io thread and delivers it on AppScheduler's scheduler.
     * Both handlers first require status 2, so a delete or reset that happens while waiting causes
     * the result to be dropped. Otherwise they move to 3, store the text on the clip and notify
     * the listener.
     */
    public final void resolveAudioPath() {
        Observable
                .create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        subscriber.onNext(audioPath);
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String target) {
                        if (status != 2) return;
                        status = 3;

                        audioPath = target;
                        if (audio != null) audio.text = audioPath;
                        if (listener != null)
                            listener.onRecordFinished(audio, audioPath);
                        updateUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error the listener still receives the finished clip, only with null
                        // text, so the panel always leaves the finishing state when the result
                        // arrives.
                        if (status != 2) return;
                        status = 3;

                        audioPath = null;
                        if (audio != null) audio.text = null;
                        if (listener != null)
                            listener.onRecordFinished(audio, null);
                        updateUi();
                        ErrorLogger.d(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onProgress(int second, float per) {
        // Only updates the time while playing. Recording progress arrives through onProgress2
        // instead.
        if (timeText != null && status == 4)
            updateTime(second);
    }

    /**
     * Acts only while recording and returns false otherwise; the press-up handler passes that
     * value back to FrameTouchLayout as its own result.
     */
    public boolean stopRecording() {
        if (status != 1) return false;

        // The press-down handler posts BooleanFlag(false) on every press, and this posts true once
        // a recording is being stopped.
        EventBus.getDefault().post(new BooleanFlag(true));

        // Status becomes 2 before the recorder is stopped, so onRecorded finds 2 whenever it
        // arrives and resolveAudioPath's guard passes.
        status = 2;
        updateUi();

        AudioRecorder.getInstance().stopRecording();

        return true;
    }

    /**
     * Resets to idle whatever the current status and tells the listener; a pending
     * resolveAudioPath result is then ignored because status is no longer 2.
     */
    public void deleteRecord() {
        status = 0;
        updateTime(0);
        audio = null;
        audioPath = null;

        if (listener != null) {
            listener.onRecordDeleted();
        }

        updateUi();
    }

    /**
     * Both helpers reuse togglePlayback: from 4 it stops playback and returns to 3, and from 3 it
     * starts playback and moves to 4.
     */
    public void pauseIfPlaying() {
        if (audio == null || status != 4) return;
        togglePlayback();
    }

    public void resumeIfPaused() {
        if (audio == null || status != 3) return;
        togglePlayback();
    }

    /**
     * Errors only toast and log; status is left unchanged.
     */
    @Override
    public void onError(Throwable e) {
        ToastUtils.show(e.getMessage());
        ErrorLogger.d(e.getMessage());
    }

    /**
     * The inflated rootView is measured again with the same specs the panel itself received.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        rootView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    private void updateUi() {
        // Values outside 0 to 4 leave the icon and label untouched, yet visibility still updates
        // and the listener is still notified.
        switch (status) {
            case 0:
                mainImage.setImageResource(R.mipmap.icon_voice_normal);
                infoText.setText(StringResources.getString(R.string.common_str_1024));
                break;

            case 1:
                mainImage.setImageResource(R.mipmap.icon_voice_normal);
                infoText.setText(StringResources.getString(R.string.common_str_1007));
                break;

            case 2:
                mainImage.setImageResource(R.mipmap.icon_voice_normal);
                infoText.setText(StringResources.getString(R.string.common_str_1001));
                break;

            case 3:
                mainImage.setImageResource(R.mipmap.icon_voice_pause);
                infoText.setText(StringResources.getString(R.string.common_str_1083));
                break;

            case 4:
                mainImage.setImageResource(R.mipmap.icon_voice_play);
                infoText.setText(StringResources.getString(R.string.common_str_1060));
                break;
        }

        // The progress ring hides only when idle, and the delete button shows only in state 3, so
        // nothing can be deleted while recording or playing.
        progressView.setVisibility(status == 0 ? GONE : VISIBLE);
        deleteView.setVisibility(status == 3 ? VISIBLE : GONE);

        if (listener != null)
            listener.onStatusChanged(status);
    }

    public final void updateTime(int time) {
        if (timeText != null) {
            // Shows the seconds followed by S; for example, 7 becomes "7S".
            timeText.setText(String.format("%sS", String.valueOf(time)));
        }
    }

    public void setOnRecordStatusListener(RecordStatusListener listener) {
        this.listener = listener;
    }

    /**
     * The single action for a press: idle starts recording, recorded starts playback and playing
     * stops it. In states 1 and 2 it does nothing.
     */
    public final void togglePlayback() {
        switch (status) {
            case 0:
                JZVideoPlayerManager.completeAll();
                // Status advances to 1 only if startRecording returns true, so a refused start
                // leaves the panel idle.
                if (AudioRecorder.getInstance().startRecording(PanelVoiceRecord.this)) {
                    status = 1;
                    updateUi();
                }
                break;

            case 3:
                if (audio == null) return;

                AudioPlayer.getInstance().play(audio, PanelVoiceRecord.this);
                AudioPlayer.getInstance().stop();

                status = 4;
                updateUi();
                break;

            case 4:
                AudioPlayer.getInstance().stop();
                status = 3;
                updateUi();
                break;
        }
    }

    /**
     * Order matters: the layout must be inflated before the lookups, and views must be bound
     * before updateUi dereferences mainImage, infoText, progressView and deleteView.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_panel_record_voice, PanelVoiceRecord.this);
        bindViews();
        initRingProgress();
        resetState();
        updateUi();
        tintDeleteIcon();
    }

    private void initRingProgress() {
        progressView = findViewById(R.id.voice_record_progress);
        ringProgress = findViewById(R.id.voice_record_percent);
        ringProgress.setRingWidth(DensityUtils.dp2px(3.0f));
        ringProgress.setRingColor(ColorUtils.getColor(R.color.text_publish_enable));
    }

    public final void tintDeleteIcon() {
        // This local lookup of image_delete is separate from the deleteView field bound in
        // bindViews.
        ImageView deleteView = findViewById(R.id.image_delete);
        deleteView.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model));
    }

    public final void bindViews() {
        timeText = findViewById(R.id.voice_record_time);
        infoText = findViewById(R.id.voice_record_info);
        rootView = findViewById(R.id.voice_record_root);
        mainImage = findViewById(R.id.voice_record_main);
        deleteView = findViewById(R.id.voice_record_delete);
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteRecord();
            }
        });

        // A press toggles, and a release calls stopRecording, which only takes effect while
        // recording. So holding from idle records for as long as the press lasts, while a tap in
        // the recorded state starts playback.
        FrameTouchLayout frame = findViewById(R.id.voice_record_listener);
        frame.setOnFrameTouchListener(new FrameTouchLayout.OnFrameTouchListener() {
            @Override
            public boolean onPressDown() {
                EventBus.getDefault().post(new BooleanFlag(false));
                togglePlayback();
                return true;
            }

            @Override
            public boolean onPressUp() {
                return stopRecording();
            }
        });
    }

    /**
     * Unlike deleteRecord, this does not clear audioPath, notify the listener or call updateUi.
     */
    public final void resetState() {
        status = 0;
        updateTime(0);
        audio = null;
    }
}
