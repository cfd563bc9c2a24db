/*
 * Singleton that records one WAV file at a time into the voice cache directory, capped by a 60
 * second countdown. startRecording sets the recording flag, builds the timer, recorder and target
 * file only when they are missing, and then starts both; each timer tick reports the elapsed
 * seconds to the callback. Either the caller or the timer's finish calls stopRecording, which
 * hands off to finishRecording. That clears the recorder and timer fields, stops and releases the
 * recorder on an IO thread, and reports an AudioBean with the path and seconds back on
 * AppScheduler. Each recording targets the same file name.
 */
package app.audio;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.media.AudioBean;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscriber;

import app.misc.AudioRecordChecker;
import app.misc.Triple;
import recorder.WavRecorder;

import app.resource.StringResources;

import rx.schedulers.Schedulers;

import sg.selsavik.R;

import rx.functions.Action0;

import app.task.scheduler.AppScheduler;

import util.ToastUtils;

public class AudioRecorder {

    @SuppressLint("HandlerLeak")
    public AudioRecorder() {
        // Builds only the path object; nothing is written to disk here.
        createFile();
        recording = new AtomicBoolean(false);
        seconds = 0;
    }

    public static AudioRecorder getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Fixed at 60; the literal 60 in RecordTimer and the progress ratio in AudioPlayer both match
     * this value.
     */
    public int getMaxSeconds() {

        final int DEFAULT_MAX_SECONDS = 60;

        return DEFAULT_MAX_SECONDS;
    }

    public class RecordTimer extends CountDownTimer {

        public RecordTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: with 30500 ms left, 30500 / 1000 = 30, so seconds is 60 - 30 = 30 and the
            // ratio is 0.5.
            seconds = 60 - (int) (millisUntilFinished / 1000);
            callback.onProgress2(AudioRecorder.this.seconds,
                AudioRecorder.this.seconds / 60.0f);
        }

        @Override
        public void onFinish() {
            // The stop is posted to AppScheduler, and seconds is forced to 60 so the reported
            // length is the full cap even if the last tick read lower.
            AppScheduler.getScheduler().createWorker().schedule(new Action0() {
                @Override
                public void call() {
                    seconds = 60;
                    stopRecording();
                }
            });
        }
    }

    /**
     * Kept after a recording ends, so the async result or error of finishRecording still reaches
     * the caller.
     */
    public RecordCallback callback;
    public AtomicBoolean recording;
    public int seconds;

    /**
     * The total is 61000 ms, with a tick every 1000 ms.
     */
    public final void createTimer() {
        // 比最长录制时长多 1 秒
        timer = new RecordTimer(61000L, 1000L);
    }

    public RecordTimer timer = null;

    public final void createFile() {
        file = new File(AppStorage.getCacheDirs().getVoiceDir(), "voice_record.wav");
    }

    public final void createRecorder() {
        // Config handed unchanged to the WavRecorder built below.
        Triple config = new Triple(16000, 1, 2);
        recorder = new WavRecorder(config);
        recorder.setErrorCallback(new WavRecorder.ErrorCallback() {
            @Override
            public void onError(Throwable cause) {
                // A SecurityException shows a fixed localized message; any other error shows its
                // own message as a toast.
                if (cause instanceof SecurityException) {
                    ToastUtils.show(
                        StringResources.getString2(R.string.common_str_1088));
                } else {
                    ToastUtils.show(cause.getMessage());
                }
            }
        });
    }

    /**
     * Null between recordings: finishRecording clears it and startRecording creates it again.
     */
    public WavRecorder recorder = null;
    public File file;

    /**
     * Clears only the flag and reports whether it was set; unlike stopRecording, it leaves the
     * recorder and timer running.
     */
    public boolean endRecordingFlag() {
        if (!recording.get()) {
            return false;
        }
        recording.set(false);
        return true;
    }

    public boolean startRecording(@NonNull RecordCallback callback) {
        // A call made while recording returns false and keeps the first callback.
        if (recording.get()) {
            return false;
        } else {
            this.callback = callback;
            seconds = 0;

            // The flag is set before the setup below, so a call that overlaps the setup is already
            // refused.
            recording.set(true);

            AudioRecordChecker.canRecord();

            // 创建 定时器
            if (timer == null) {
                createTimer();
            }

            //创建 录制器
            if (recorder == null) {
                createRecorder();
            }

            // 创建 缓存文件
            if (file == null || !file.exists()) {
                createFile();
            }

            recorder.start(file.getAbsolutePath(), 1.0f,
                new WavRecorder.PositionProvider() {
                    @Override
                    public long getPosition() {
                        return 0;
                    }
                });
            // Cancelling before starting restarts the countdown from the full 61 s.
            timer.cancel();
            timer.start();
            Log.e("VoiceRecordManager", "start : " + System.currentTimeMillis());
            // Reports zero progress right away, before the first timer tick.
            callback.onProgress2(0, 0);
            return true;
        }
    }

    public void stopRecording() {
        // Both null means no recording is running, because it was never started or has already
        // finished, so the callback, if any, gets an error.
        if (recorder == null || timer == null) {
            if (callback != null) {
                callback.onError(
                    new Throwable(
                        StringResources.getString2(R.string.common_str_1032)));
            }
        } else {
            recording.set(false);

            // If the recorder has not started yet, finishing waits 100 ms on AppScheduler.
            if (recorder.isStarted()) {
                finishRecording();
            } else {
                AppScheduler.getScheduler().createWorker().schedule(new Action0() {
                    @Override
                    public void call() {
                        finishRecording();
                    }
                }, 100L, TimeUnit.MILLISECONDS);
            }
        }
    }

    public final void finishRecording() {
        // The local copy lets the async stop use this recorder after the fields are nulled, so a
        // new startRecording can build fresh ones meanwhile.
        final WavRecorder finishedRecorder = recorder;
        timer.cancel();
        recorder = null;
        timer = null;
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                finishedRecorder.stop(0);
                finishedRecorder.release();
                subscriber.onNext(file.getAbsolutePath());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AppScheduler.getScheduler())
            .subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                // Errors here are passed to the callback's onError.
                @Override
                public void onError(Throwable e) {
                    if (callback != null) {
                        callback.onError(e);
                    }
                }

                @Override
                public void onNext(String path) {
                    if (callback != null) {
                        // seconds holds the last tick's value, or 60 when the timer ran out; the
                        // timestamp is taken when the result arrives.
                        callback.onRecorded(new AudioBean(System.currentTimeMillis(), seconds, path));
                    }
                }
            });
    }

    public static class SingletonHolder {

        /**
         * Created when SingletonHolder is first loaded, that is, on the first getInstance call.
         */
        public static AudioRecorder instance = new AudioRecorder();

        public static AudioRecorder getInstance() {
            return instance;
        }
    }
}
