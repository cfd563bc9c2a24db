package pk;

import android.content.Context;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

/**
 * The app's ExoPlayer: built from its renderers and track selector, with a buffer that starts
 * playback after maxCacheTime ms of media, and an auto-play switch that decides whether a
 * prepared video starts by itself.
 */
public class PlayerWrapper extends SimpleExoPlayer {
    public boolean autoPlay = true;

    public PlayerWrapper(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector) {
        this(context, renderersFactory, trackSelector, DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS);
    }

    public PlayerWrapper(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector, long maxCacheTime) {
        super(new SimpleExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(new DefaultLoadControl.Builder()
                        .setBufferDurationsMs(
                                DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
                                DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
                                (int) Math.max(0, maxCacheTime),
                                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS)
                        .build()));
    }

    /** A source set is prepared at once: VideoPlayer sets one and waits for it to play. */
    @Override
    public void setMediaSource(MediaSource mediaSource) {
        super.setMediaSource(mediaSource);
        prepare();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        setPlayWhenReady(autoPlay);
    }

    public void setPlayerPlayWhenReady(boolean playWhenReady) {
        setPlayWhenReady(playWhenReady);
    }
}
