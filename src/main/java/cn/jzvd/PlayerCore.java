/*
 * Defines what a playback engine offers: play or hold via setPlayWhenReady, release, queries for
 * state and buffering, muting, and ExoPlayer error callbacks. Implementers get a getMaxCacheTime
 * of 500 unless they override it.
 */
package cn.jzvd;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;

public interface PlayerCore {
    void setPlayWhenReady(boolean isPlay);

    void release();

    boolean isNetworkConnected(Context context);

    boolean isPrepared();

    long getBufferedPosition();

    boolean isPlaying();

    int getPlaybackState();

    int getBufferPercentage();

    void setMuted(boolean muted);

    void onPlayerError(ExoPlaybackException e, Object object, Format format);

    boolean isBuffering();

    /** Media ms buffered before playback starts. */
    default long getMaxCacheTime() {
        return 500;
    }


}
