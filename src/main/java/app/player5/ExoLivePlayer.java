/*
 * Plays a live url by appending "&live=1", building an RTMP media source and handing it to a
 * reused b_2 instance that renders into a new TextureView in the container. Each start creates a
 * fresh ReloadTransferListener. When a transfer ends while nothing is playing, that listener
 * records reloadSignTime as a sign that the stream may need reloading. reconnectIfNeeded reloads
 * through loadSource(true) at most maxRepeatCount times, or without limit when that is zero or
 * less, and the count restarts when a different url is started. Network change events trigger the
 * same reconnect when reloadOnNetChange is set.
 */
package app.player5;

import android.content.Context;
import android.view.TextureView;

import cn.jzvd.event.EventNetStatusChanged;
import cn.jzvd.t_2;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.ext.okhttp.DataSourceCache;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.video.VideoListener;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import analytics.log.ErrorLogger;
import analytics.log.XlogLogger;

import pk.b_2;
import pk.c_2;

/**
 * Live stream player that plays an RTMP url and tracks whether the stream may need reloading.
 */

public class ExoLivePlayer extends AbstractLivePlayer {
    private static final String LOG_TAG = "live_player";

    public b_2 exoPlayer;
    public TextureView textureView;
    public MetadataOutput metadataOutput;
    public VideoListener videoListener;
    public AudioListener audioListener;

    public AnalyticsListener analyticsListener;


    public boolean reloadOnNetChange;
    public ReloadTransferListener transferListener;
    public long startTimeMillis;

    public AnalyticsListener analytics;

    public int maxRepeatCount;
    public int repeatCount;
    public long reloadSignTime;
    private String lastStartedUrl;

    public final void markMaybeNeedReload(){
        //如果已经挂了就不需要再挂了
        if (status != null && status.getValue() != null && status.getValue() == 5) {
            return;
        }
        reloadSignTime = System.currentTimeMillis();
        ErrorLogger.e(LOG_TAG, "signMaybeNeedReload");
    }

    public final void clearReloadSign(){
        // Zero means there is no pending reload sign.
        reloadSignTime = 0;
        ErrorLogger.e(LOG_TAG, "signNotNeedReload");
    }

    /**
     * An inner class, so its callbacks can reach the enclosing player. markReleased is called only
     * on the listener currently held in transferListener, and its released flag makes that
     * instance ignore later transfer ends.
     */
    public class ReloadTransferListener implements TransferListener {

        public boolean released = false;

        public ReloadTransferListener() {
            ErrorLogger.e(LOG_TAG, "created MyTransferListener:" + this);
        }

        @Override
        public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
            ErrorLogger.e(LOG_TAG, "onTransferInitializing:" + isNetwork + ":" + released + ":" + this);
        }

        @Override
        public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
            ErrorLogger.e(LOG_TAG, "onTransferStart:" + isNetwork + ":" + released + ":" + this);
        }

        @Override
        public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {

        }

        @Override
        public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
            ErrorLogger.e(LOG_TAG, "onTransferEnd:" + isNetwork + ":" + released + ":" + this);
            if (released) {
                return;
            }
            // isPlaying is checked inside the Runnable passed to t_2.a, not directly in the
            // transfer callback.
            t_2.a(new Runnable() {
                @Override
                public void run() {
                    if(isPlaying()){
                        return;
                    }
                    triggerMaybeReload(ExoLivePlayer.this);
                }
            });
        }

        public final void markReleased() {
            ErrorLogger.e(LOG_TAG, "sign MyTransferListener released:" + this);
            released = true;
        }
    }

    @Override
    public void startPlay(String url) {
        // With a maxRepeatCount of 3, after three retries on url A, starting url B resets the
        // count to 0 and allows three more. When the limit is 0 or less the count is never reset,
        // but it never blocks a retry either.
        if (maxRepeatCount > 0) {
            if (lastStartedUrl != null && !lastStartedUrl.equals(url)) {
                repeatCount = 0;
                ErrorLogger.log(LOG_TAG, "currentRepeatCount--reset");
            }
        }
        lastStartedUrl = url;
        // Each start clears the reload sign and startTimeMillis, so a new stream begins with no
        // pending reload.
        clearReloadSign();
        startTimeMillis = 0;
        ErrorLogger.e(LOG_TAG, "startPlayByUrl");
        transferListener = new ReloadTransferListener();
        // The suffix is appended verbatim, and the new listener is bound to this source only.
        MediaSource rtmpMediaSource = DataSourceCache.createRTMPSource(url + "&live=1", transferListener);
        Context context = this.container.getContext();
        // The b_2 instance is created once and reused. Only the TextureView is recreated on each
        // start.
        if (exoPlayer == null) {
            c_2 options = new c_2(context);
            exoPlayer = new b_2(context, options, new DefaultTrackSelector());
        }
        textureView = new TextureView(context);
        exoPlayer.I(textureView);
        // Removing old views keeps a single child, which is the only one AspectRatioLayout
        // measures and lays out.
        container.removeAllViews();
        container.addView(textureView);
        // Each listener is passed to two methods in turn. stopPlayer repeats the first call of
        // each pair and also passes analytics to z.
        exoPlayer.D(videoListener);
        exoPlayer.l(videoListener);
        exoPlayer.z(analyticsListener);
        exoPlayer.g(analyticsListener);
        exoPlayer.C(null);
        exoPlayer.k(null);
        exoPlayer.A(audioListener);
        exoPlayer.h(audioListener);

        exoPlayer.x(rtmpMediaSource);
        exoPlayer.G(true);
        ErrorLogger.log("lfx", exoPlayer + "--play");
        exoPlayer.B(metadataOutput);
        exoPlayer.i(metadataOutput);
    }

    @Override
    public void stop() {
        stopPlayer(false);
    }

    /**
     * Returns true when either w() or v() reports true. Any exception is logged and counted as not
     * playing.
     */
    public boolean isPlaying() {
        try {
            if (exoPlayer != null) {
                if (exoPlayer.w() || exoPlayer.v()) {
                    return true;
                }
            }
        } catch (Exception e) {
            XlogLogger.logException(e);
        }
        return false;
    }

    public void reconnectIfNeeded(String reason) {
        if (released)
            return;
        ErrorLogger.e(LOG_TAG, "reconnectIfNeed:" + reason);
        ErrorLogger.log(LOG_TAG, "currentRepeatCount:" + repeatCount);
        // With a maxRepeatCount of 2, counts 0 and 1 each reload and then increment. At count 2
        // only the reload sign is cleared. The count goes up right after loadSource returns, even
        // if the url is still being fetched asynchronously.
        if (maxRepeatCount <= 0 || repeatCount < maxRepeatCount) {
            loadSource(true);
            repeatCount += 1;
        } else {
            clearReloadSign();
        }
    }

    public void releasePlayer() {
        if (released) {
            return;
        }
        // Marking the listener released makes any later transfer end skip the reload check.
        if(transferListener != null){
            transferListener.markReleased();
        }
        // Releasing always ends in a NullPointerException.
        throw new NullPointerException();
    }

    public void stopPlayer(boolean releaseMediaSource) {
        if (exoPlayer != null) {
            exoPlayer.D(videoListener);
            exoPlayer.A(audioListener);
            exoPlayer.z(analyticsListener);
            exoPlayer.z(analytics);
            exoPlayer.C(null);
            exoPlayer.B(metadataOutput);
            // K receives the releaseMediaSource flag as is.
            exoPlayer.K(releaseMediaSource);
            ErrorLogger.log("lfx", exoPlayer + "--stop");
        }
        // setValue runs synchronously and must be called on the main thread. Status 5 then stops
        // markMaybeNeedReload from recording new signs.
        if (releaseMediaSource) {
            if (status != null) {
                status.setValue(5);
            }
        }
    }

    public static void triggerMaybeReload(ExoLivePlayer videoPlayer){
        videoPlayer.markMaybeNeedReload();
    }

    /**
     * The annotation delivers the event on the main thread. Nothing happens unless
     * reloadOnNetChange is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventNetStatusChanged networkState) {
        ErrorLogger.e(LOG_TAG, "net status changed:" + networkState.status);
        if (reloadOnNetChange) {
            ErrorLogger.e(LOG_TAG, "reloadStream by net work");
            reconnectIfNeeded("net work state changed");
        }
    }

    protected ExoLivePlayer(Context context) {
        super(context);
    }
}
