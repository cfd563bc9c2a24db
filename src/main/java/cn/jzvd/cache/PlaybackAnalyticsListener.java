/*
 * Writes log lines about one player's playback: timed metadata, each decoder input format change,
 * dropped video frames and completed media loads. It implements several engine listener interfaces
 * but overrides four callbacks. The track selector is held only to note whether mapped track info
 * exists when a format changes.
 */
package cn.jzvd.cache;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.video.VideoListener;

import analytics.log.XlogLogger;

/**
 * Logs what the engine does for one player: loads of the media source, the video format chosen
 * by the track selector, dropped frames and timed metadata.
 */
public class PlaybackAnalyticsListener implements AnalyticsListener, MetadataOutput, VideoListener, MediaSourceEventListener,
        com.google.android.exoplayer2.Player.EventListener {
    private static final String TAG = "PlaybackAnalytics";
    /**
     * Read only in onDecoderInputFormatChanged.
     */
    private final DefaultTrackSelector trackSelector;

    public PlaybackAnalyticsListener(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override
    public void onMetadata(Metadata metadata) {
        // Logged at debug level, using the metadata's own string form.
        XlogLogger.logDebug(TAG, "metadata " + metadata);
    }

    @Override
    public void onDecoderInputFormatChanged(EventTime eventTime, int trackType, Format format) {
        // The trailing flag only tells whether the selector has mapped track info yet, which is
        // null until tracks have been selected; trackType is not logged.
        XlogLogger.logInfo(TAG, "format " + Format.toLogString(format) + " tracks " + (trackSelector.getCurrentMappedTrackInfo() != null));
    }

    @Override
    public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
        // For example, 12 frames over 1500 ms logs "dropped 12 frames in 1500 ms".
        XlogLogger.logInfo(TAG, "dropped " + droppedFrames + " frames in " + elapsedMs + " ms");
    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        // Byte count and duration come from the finished load's LoadEventInfo, logged at debug
        // level.
        XlogLogger.logDebug(TAG, "loaded " + loadEventInfo.bytesLoaded + " bytes in " + loadEventInfo.loadDurationMs + " ms");
    }
}
