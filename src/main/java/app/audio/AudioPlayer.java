/*
 * Singleton that plays a local audio file through one VideoPlayer and passes its progress and
 * completion to the listener from the latest play call. Progress is turned into whole seconds
 * remaining and a ratio of elapsed seconds to the recorder's maximum length.
 */
package app.audio;

import androidx.annotation.NonNull;

import cn.jzvd.VideoPlayer;
import cn.galbelor.zuiyouLite.data.media.AudioBean;

public class AudioPlayer {

    public VideoPlayer player;
    public ProgressListener listener;

    public static AudioPlayer getInstance() {
        return AudioPlayer.SingletonHolder.getInstance();
    }

    public void stop() {
        if (player != null) {
            player.startVideo();
        }
    }

    public void play(@NonNull AudioBean audioBean, @NonNull ProgressListener progressListener) {
        // Replaces any earlier listener, so callbacks from the shared player go only to the latest
        // caller.
        this.listener = progressListener;
        if (player == null) {
            player = new VideoPlayer();
        }
        player.setUp("file://" + audioBean.path, audioBean.id, -1);
    }

    public AudioPlayer() {
        player = new VideoPlayer();
        player.setListener(new VideoPlayer.PlayerListener() {

            @Override
            public void onProgress(long current, long total, int percentage) {
                if (listener != null) {
                    // Example: current 12500 ms and total 30000 ms give 12 and 30 s, so 18 s
                    // remain and the ratio is 12/60 = 0.2.
                    int currSecond = (int) current / 1000;
                    int totalSecond = (int) total / 1000;
                    listener.onProgress(totalSecond - currSecond,
                        currSecond * 1.0f / AudioRecorder.getInstance().getMaxSeconds());
                }
            }

            @Override
            public void onPlaying() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
    }

    public static class SingletonHolder {

        public static AudioPlayer instance = new AudioPlayer();

        public static AudioPlayer getInstance() {
            return instance;
        }
    }
}
