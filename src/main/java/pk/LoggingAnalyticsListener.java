/*
 * Turns ExoPlayer analytics callbacks into log lines, each passed to PlayerLogger together with
 * the VideoSource found in the current media source's tag. Most callbacks build their text the
 * same way: the event-time text from LogFormatter, then the callback's own arguments. Then
 * getSourceTag() looks up the tag, and the line is sent to PlayerLogger.log. The mediaSource field
 * is the shared state: it is read on every logged event, so setMediaSource should be called before
 * playback starts, or those first lines are logged with a null tag. The track selector is read
 * only when tracks change.
 */
package pk;

import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.solvevio.media.logger.LogFormatter;
import com.solvevio.media.logger.PlayerLogger;

import app.media4.VideoSource;

import java.io.IOException;
import java.util.Locale;

public final class LoggingAnalyticsListener implements AnalyticsListener {
    /**
     * Read only by onTracksChanged, which asks it for the current mapped track info.
     */
    public final MappingTrackSelector trackSelector;

    /**
     * Null until set; public, so it can be assigned directly as well as through setMediaSource. It
     * is read on every logged event, so a new source is used from the next event onward.
     */
    public MediaSource mediaSource;

    public LoggingAnalyticsListener(@NonNull MappingTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    /**
     * Returns the media source's tag only when it is a VideoSource; with no source, or with a tag
     * of any other type, it returns null, and that null is what PlayerLogger.log receives.
     */
    @Nullable
    public final VideoSource getSourceTag() {
        if (mediaSource != null) {
            // The tag is fetched on each call rather than cached, so replacing mediaSource changes
            // the tag for later lines at once.
            Object tag = mediaSource.getTag();
            if (tag instanceof VideoSource) {
                return (VideoSource) tag;
            }
        }

        return null;
    }

    /**
     * Replaces the source used for tagging; passing null makes later lines carry a null tag.
     */
    public void setMediaSource(MediaSource ms) {
        mediaSource = ms;
    }

    @Override
    public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale. This line has no
        // event-time prefix, and the first two fields are joined by "," with no space, e.g. 120,
        // 5000, 333333 gives "totalLoadTimeMs: 120 ms,totalBytesLoaded: 5000 bitrateEstimate:
        // 333333".
        String text = String.format(Locale.ENGLISH, "totalLoadTimeMs: %d ms,"
                        + "totalBytesLoaded: %d"
                        + " bitrateEstimate: %d",
                totalLoadTimeMs, totalBytesLoaded, bitrateEstimate);
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onPlaybackStateChanged(EventTime eventTime, int state) {
        // Hands off to the interface's default and logs nothing itself; the logged state text
        // comes from onPlayerStateChanged.
        AnalyticsListener.super.onPlaybackStateChanged(eventTime, state);
    }

    @Override
    public void onPlayWhenReadyChanged(EventTime eventTime, boolean playWhenReady, int reason) {
        // Also hands off to the default without logging; playWhenReady is logged by
        // onPlayerStateChanged.
        AnalyticsListener.super.onPlayWhenReadyChanged(eventTime, playWhenReady, reason);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(EventTime eventTime, int playbackSuppressionReason) {
        String reason;
        // Only the two constants listed are named; any other value is logged as "?".
        switch (playbackSuppressionReason) {
            case Player.PLAYBACK_SUPPRESSION_REASON_NONE:
                reason = "NONE";
                break;
            case Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS:
                reason = "TRANSIENT_AUDIO_FOCUS_LOSS";
                break;
            default:
                reason = "?";
        }

        // The reason is appended straight after the event-time text, with no separator.
        String text = LogFormatter.eventTimeString(eventTime) + reason;
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) {
        // Logs just the flag, with no event-time prefix.
        PlayerLogger.log(getSourceTag(), "isPlaying=" + isPlaying);
    }

    @Override
    public void onRepeatModeChanged(EventTime eventTime, int repeatMode) {
        String text = LogFormatter.eventTimeString(eventTime) + ", repeatMode=" + LogFormatter.repeatModeString(repeatMode);
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onShuffleModeChanged(EventTime eventTime, boolean shuffleModeEnabled) {
        String text = LogFormatter.eventTimeString(eventTime) + ", shuffleMode=" + shuffleModeEnabled;
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onPlayerError(EventTime eventTime, ExoPlaybackException error) {
        String text = LogFormatter.eventTimeString(eventTime) + ", exception=" + LogFormatter.errorString(error);
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onPositionDiscontinuity(EventTime eventTime, int reason) {
        String text = LogFormatter.eventTimeString(eventTime) + ", reason=" + LogFormatter.discontinuityReasonString(reason);
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
        String text = LogFormatter.eventTimeString(eventTime) + ", parameters=" + LogFormatter.playbackParametersString(playbackParameters);
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onSeekStarted(@NonNull EventTime eventTime) {
        // A seek start is logged as the event time alone, so it differs from onSeekProcessed only
        // by the callback that produced it.
        String text = LogFormatter.eventTimeString(eventTime);
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onSeekProcessed(@NonNull EventTime eventTime) {
        String text = LogFormatter.eventTimeString(eventTime);
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onTimelineChanged(EventTime eventTime, int reason) {
        // LogFormatter builds the whole line from the event time and the reason, so no prefix is
        // added here.
        String text = LogFormatter.timelineString(eventTime, reason);
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int state) {
        // The tag is also written into the text through its toString, so with no VideoSource set
        // the line ends "tag[null]"; getSourceTag() is called a second time for the log call.
        VideoSource tag = getSourceTag();
        String sb = "playWhenReady=" + playWhenReady +
                ", state=" + LogFormatter.playerStateString(state) +
                ", tag[" + tag + "]";
        PlayerLogger.log(getSourceTag(), sb);
    }

    @Override
    public void onLoadingChanged(EventTime eventTime, boolean isLoading) {
        String text = LogFormatter.eventTimeString(eventTime) + ", isLoading=" + isLoading;
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onTracksChanged(EventTime eventTime, @NonNull TrackGroupArray trackGroups, @NonNull TrackSelectionArray trackSelections) {
        // This is null until the selector has made a selection; in that case a fixed "Tracks []"
        // line is logged and formatting is skipped.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) {
            PlayerLogger.log(getSourceTag(), "Tracks []");
            return;
        }

        String text = LogFormatter.tracksString(mappedTrackInfo, trackGroups, trackSelections);
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onLoadStarted(EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        // The started, completed and canceled load events share this format; mediaLoadData is not
        // logged.
        String text = LogFormatter.eventTimeString(eventTime) + ", loadEventInfo=" + LogFormatter.loadEventInfoString(loadEventInfo);
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onLoadCompleted(EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        String text = LogFormatter.eventTimeString(eventTime) + ", loadEventInfo=" + LogFormatter.loadEventInfoString(loadEventInfo);
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onLoadCanceled(EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        String text = LogFormatter.eventTimeString(eventTime) + ", loadEventInfo=" + LogFormatter.loadEventInfoString(loadEventInfo);
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onLoadError(EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        // The error is added through its toString, and wasCanceled shows whether the failed load
        // was also canceled.
        String text = LogFormatter.eventTimeString(eventTime) + ", loadEventInfo=" + LogFormatter.loadEventInfoString(loadEventInfo)
                + ", error=" + error
                + ", wasCanceled=" + wasCanceled;
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onDownstreamFormatChanged(EventTime eventTime, @NonNull MediaLoadData mediaLoadData) {
        // Logs the track type, the format, and the media start and end times of the load data.
        String text = LogFormatter.eventTimeString(eventTime) +
                ", mediaLoadData=" + LogFormatter.trackTypeString(mediaLoadData.trackType) +
                " format:" + Format.toLogString(mediaLoadData.trackFormat) +
                ", mediaStartTimeMs: " + mediaLoadData.mediaStartTimeMs +
                ", mediaEndTimeMs:" + mediaLoadData.mediaEndTimeMs;
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onUpstreamDiscarded(EventTime eventTime, @NonNull MediaLoadData mediaLoadData) {
        // Uses the same text as onDownstreamFormatChanged, so the two can be told apart only by
        // the callback that produced them.
        String text = LogFormatter.eventTimeString(eventTime) +
                ", mediaLoadData=" + LogFormatter.trackTypeString(mediaLoadData.trackType) +
                " format:" + Format.toLogString(mediaLoadData.trackFormat) +
                ", mediaStartTimeMs: " + mediaLoadData.mediaStartTimeMs +
                ", mediaEndTimeMs:" + mediaLoadData.mediaEndTimeMs;
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onMetadata(EventTime eventTime, Metadata metadata) {
        // The metadata text starts on a new line, and an empty string is passed as LogFormatter's
        // second argument.
        String text = LogFormatter.eventTimeString(eventTime) + ", metadata:\n" + LogFormatter.metadataString(metadata, "");
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onRenderedFirstFrame(EventTime eventTime, @Nullable Surface surface) {
        // The surface is printed through its toString and may be null.
        String text = LogFormatter.eventTimeString(eventTime) + ", surface=" + surface;
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onAudioSessionIdChanged(EventTime eventTime, int sessionId) {
        String text = LogFormatter.eventTimeString(eventTime) + ", audioSessionId=" + sessionId;
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes) {
        // Only a space separates the event time from the attributes, unlike the ", " used
        // elsewhere.
        String text = LogFormatter.eventTimeString(eventTime) + " " + LogFormatter.audioAttributesString(audioAttributes);
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onVolumeChanged(EventTime eventTime, float volume) {
        String text = LogFormatter.eventTimeString(eventTime) + ", volume=" + volume;
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onSurfaceSizeChanged(EventTime eventTime, int width, int height) {
        // No separator follows the event-time text, so "width=" runs straight on after it.
        String text = LogFormatter.eventTimeString(eventTime) + "width=" + width + " height=" + height;
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // All four size fields are logged as given.
        String text = LogFormatter.eventTimeString(eventTime) +
                ", width=" + width +
                ", height=" + height +
                ", unappliedRotationDegrees=" + unappliedRotationDegrees +
                ", pixelWidthHeightRatio=" + pixelWidthHeightRatio;
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
        // droppedFrames is the count reported for the elapsedMs period.
        String text = LogFormatter.eventTimeString(eventTime) + ", droppedFrames=" + droppedFrames + ", elapsedMs=" + elapsedMs;
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        // The three underrun figures are logged in the order the callback receives them.
        String text = LogFormatter.eventTimeString(eventTime) + ", bufferSize=" + bufferSize
                + ", bufferSizeMs=" + bufferSizeMs
                + ", elapsedSinceLastFeedMs=" + elapsedSinceLastFeedMs;
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onDecoderInitialized(EventTime eventTime, int trackType, @NonNull String decoderName, long initializationDurationMs) {
        // The track details start on their own line after the event time.
        String text = LogFormatter.eventTimeString(eventTime) + "\ntrackType=" + LogFormatter.trackTypeString(trackType)
                + ", decoderName=" + decoderName
                + ", initializationDurationMs:" + initializationDurationMs;
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onDecoderInputFormatChanged(EventTime eventTime, int trackType, Format format) {
        // The format is printed through Format.toLogString, as in the load-data callbacks.
        String text = LogFormatter.eventTimeString(eventTime) + ",\ntrackType=" + LogFormatter.trackTypeString(trackType)
                + ", format:" + Format.toLogString(format);
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onDecoderEnabled(EventTime eventTime, int trackType, @NonNull DecoderCounters decoderCounters) {
        // Matches onDecoderDisabled except for spacing: a space before "trackType" and none after
        // the comma before "decoderCounters".
        String text = LogFormatter.eventTimeString(eventTime) + ",\n trackType=" + LogFormatter.trackTypeString(trackType) + ",decoderCounters:\n" + LogFormatter.decoderCountersString(decoderCounters);
        PlayerLogger.log(getSourceTag(), text);
    }

    @Override
    public void onDecoderDisabled(EventTime eventTime, int trackType, @NonNull DecoderCounters decoderCounters) {
        // The counters start on their own line, so an enable and a disable for the same track type
        // can be compared line by line.
        String text = LogFormatter.eventTimeString(eventTime) + ",\ntrackType=" + LogFormatter.trackTypeString(trackType) + ", decoderCounters:\n" + LogFormatter.decoderCountersString(decoderCounters);
        PlayerLogger.log(getSourceTag(), text);
    }
}
