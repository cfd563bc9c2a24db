/*
 * Base for live players that turns a StreamSource into a playback start and exposes status through
 * LiveData. loadSource can first stop playback when the source's timestamp differs from the
 * previous source's. It then plays the source's url directly, or, when that url is null,
 * subscribes to the source's observable on the app scheduler and starts play with each emitted
 * url. Subclasses supply startPlay and stop, and the released flag drops results that arrive after
 * release.
 */
package app.player5;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.task.scheduler.AppScheduler;

import rx.Subscriber;

/**
 * 抽象直播播放器
 */

public abstract class AbstractLivePlayer {
    public boolean stopped = false;
    public boolean released = false;
    /**
     * Holds player status codes; this class only posts 3, when fetching the url fails.
     */
    public MutableLiveData<Integer> status = new MutableLiveData<>();
    public MutableLiveData<Integer> bufferState = new MutableLiveData<>();
    public MutableLiveData<Integer> reloadState = new MutableLiveData<>();
    public StreamSource source;
    /**
     * Only read here, in loadSource, where its timestamp is compared with source's.
     */
    public StreamSource previousSource;
    public long startTime;
    public AspectRatioLayout container;


    public AbstractLivePlayer(Context context) {
        container = new AspectRatioLayout(context);
    }

    public MutableLiveData<Integer> getStatus() {
        return status;
    }

    public abstract void startPlay(String url);

    public abstract void stop();

    public void markStartTime() {
        startTime = System.currentTimeMillis();
    }

    public void loadSource(boolean checkSource) {
        if (checkSource) {
            // Needs source to be non-null; with no previous source nothing is stopped.
            if (previousSource != null && previousSource.getTimestamp() != source.getTimestamp()) {
                stop();
            }
        }
        String sourceUrl = this.source.getUrl();
        if (sourceUrl == null) {
            this.source.getDataObservable()
                    .observeOn(AppScheduler.getScheduler())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // postValue is used because this callback may run off the main thread,
                            // where setValue is not allowed.
                            if (released) {
                                return;
                            }
                            // kStatusFail
                            status.postValue(3);
                        }

                        @Override
                        public void onNext(String s) {
                            if (released) {
                                return;
                            }
                            // startTime is reset just before each start, both here and on the
                            // direct-url path.
                            markStartTime();
                            startPlay(s);
                        }
                    });
        } else {
            markStartTime();
            startPlay(sourceUrl);
        }
    }


}
