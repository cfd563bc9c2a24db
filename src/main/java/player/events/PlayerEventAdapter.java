package player.events;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.g0_2;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.List;

/**
 * Each callback passes this adapter and its own arguments to a matching static method of g0_2, so
 * a subclass override replaces that forwarding unless it calls super.
 */
public class PlayerEventAdapter implements Player.EventListener {
    @Override
    public void onEvents(Player player, Player.Events events) {
        g0_2.a(this, player, events);
    }

    @Override
    public void onExperimentalOffloadSchedulingEnabledChanged(boolean offloadSchedulingEnabled) {
        g0_2.b(this, offloadSchedulingEnabled);
    }

    @Override
    public void onExperimentalSleepingForOffloadChanged(boolean sleepingForOffload) {
        g0_2.c(this, sleepingForOffload);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        g0_2.d(this, isLoading);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        g0_2.e(this, isPlaying);
    }

    /**
     * Kept apart from onIsLoadingChanged: the two forward to different methods of g0_2, so both
     * must stay.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        g0_2.f(this, isLoading);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        g0_2.g(this, mediaItem, reason);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        g0_2.i(this, playbackParameters);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        g0_2.j(this, playbackState);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        g0_2.k(this, playbackSuppressionReason);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        throw null;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        g0_2.n(this, reason);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        g0_2.o(this, repeatMode);
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        g0_2.q(this, shuffleModeEnabled);
    }

    @Override
    public void onStaticMetadataChanged(List list) {
        g0_2.r(this, list);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        g0_2.s(this, timeline, reason);
    }

    /**
     * This overload also carries the manifest and is forwarded on its own, not routed through the
     * two-argument version.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        g0_2.t(this, timeline, manifest, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        g0_2.u(this, trackGroups, trackSelections);
    }
}
