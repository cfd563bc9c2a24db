/*
 * Collects playback statistics from ExoPlayer analytics callbacks and writes them as keyed values
 * into the AnalyticsSession that AnalyticsRegistry.findByTag returns for the current source
 * string. attachPlayer has to run first, because it supplies the player and the source string that
 * most callbacks need to find a session or read positions. Start and end callbacks are paired
 * through fields that use -1 as "not started": loading start and end for stalls, ready-and-playing
 * for play time, and seek start and seek processed for seeks. Load snapshots build up in two JSON
 * arrays that are only handed to the session when the player is released.
 */
package com.solvevio.media.analytic

import android.net.Uri
import android.os.SystemClock
import android.view.Surface
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.ext.okhttp.DataSourceCache
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import analytics.log.ErrorLogger
import org.chromium.net.RequestFinishedInfo
import org.json.JSONArray
import org.json.JSONObject
import yq.i_2
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.min

/**
 * Also a CoroutineScope, so callbacks can launch work on the main thread under this listener's own
 * job.
 */
class VideoMonitorListener : AnalyticsListener, CoroutineScope {

    /**
     * The getter reads job on every access, so it does not matter that job is declared below it.
     * SupervisorJob keeps one failed child from cancelling the other launched coroutines.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private val job: Job = SupervisorJob()

    /**
     * The three -1 fields hold elapsedRealtime marks or positions, and -1 means no interval is
     * open.
     */
    private var lagStartTime: Long = -1
    private var playStartTime: Long = -1
    /**
     * Wall-clock time of attachPlayer, reported as player_create_timestamp on release and reset to
     * 0 afterwards.
     */
    private var startTimeMs: Long = 0
    private var seekStartTime: Long = -1
    private var seekStartPosition: Long = -1
    /**
     * Last position passed to recordPlayPosition, later handed to i_2.c together with the player's
     * current position.
     */
    private var lastPosition: Long = -1

    protected var player: SimpleExoPlayer? = null
        set(value) {
            field = value
        }

    /**
     * The string form of the Uri from attachPlayer, used as the lookup key for the session in
     * almost every callback.
     */
    private var sourceUri: String? = null

    /**
     * Snapshots taken on load start and on load completion, replaced with empty arrays each time
     * attachPlayer runs.
     */
    private var loadingRecords: JSONArray = JSONArray()
    private var loadedRecords: JSONArray = JSONArray()

    companion object

    /**
     * Keeps the earliest start while a stall is open: a second call before endLag does not move
     * the mark.
     */
    fun startLag(eventTime: AnalyticsListener.EventTime) {
        ErrorLogger.log("VSMonitor", "start lag ${eventTime.currentPlaybackPositionMs}")
        if (lagStartTime < 0) {
            lagStartTime = SystemClock.elapsedRealtime()
        }
    }

    /**
     * Closes the interval opened by startLag and always clears the mark when one was open.
     * Example: start at 10,000 ms and end at 10,250 ms gives lagTime 250, so if the player is not
     * playing, total_buffer_count goes up by one and total_buffer_time grows by 250.
     */
    fun endLag(eventTime: AnalyticsListener.EventTime, videoStatInfo: AnalyticsSession?) {

        if (lagStartTime > 0) {
            val lagTime = SystemClock.elapsedRealtime() - lagStartTime
            lagStartTime = -1
            // A lag of 100 ms or less, or one that ends while the player is playing, is not
            // counted, and the next startLag sets a new start. Requires a player
            // to be attached.
            if (lagTime > 100) {
                if (player!!.isPlaying == false) {
                    ErrorLogger.log(
                        "VSMonitor",
                        "end lag ${eventTime.totalBufferedDurationMs}    lagTime:$lagTime"
                    )
                    // Both counters are read back from the session with a default of zero, so the
                    // first stall creates them and later stalls add to them.
                    videoStatInfo?.let {
                        it.put(
                            "total_buffer_count",
                            (it["total_buffer_count"] as Int? ?: 0).inc()
                        )
                        it.put(
                            "total_buffer_time",
                            (it["total_buffer_time"] as Long? ?: 0L) + lagTime
                        )
                    }
                }
            }
        }
    }


    /**
     * Play time runs from the mark set by markPlayStart to now. It replaces total_playtime rather
     * than adding to it, and nothing is written before the first markPlayStart or after release
     * resets the mark to -1.
     */
    fun recordPlaytime(
        eventTime: AnalyticsListener.EventTime, videoStatInfo: AnalyticsSession?
    ) {
        if (playStartTime > 0) {
            val playTime = SystemClock.elapsedRealtime() - playStartTime
            videoStatInfo?.run {
                if (player != null) {
                    videoStatInfo.put("total_playtime", playTime)
                    // Stores whatever i_2.c returns for the last position from recordPlayPosition
                    // and the player's current position.
                    videoStatInfo.put("exit_play_loc", i_2.c(lastPosition, player!!.currentPosition))
                    videoStatInfo.put("exit_timestamp", System.currentTimeMillis())
                    // Sources whose string starts with "file" report "file". Every other source,
                    // and a null source, reports the protocol held by the DataSourceCache
                    // singleton.
                    videoStatInfo.put("protocol", sourceUri?.run {
                        if (startsWith("file")) "file" else DataSourceCache.getInstance().protocol
                    } ?: DataSourceCache.getInstance().protocol)
                    // Network timings are copied only when the cache holds a metrics object from a
                    // finished request.
                    if (DataSourceCache.getInstance().tempMetrics != null) reportRequestMetrics(
                        DataSourceCache.getInstance().tempMetrics
                    )
                }
            }
        }
    }

    /**
     * Example: a call with 100 stamps the timestamp, while calls with 59 or 150 do not. Every call
     * inside the 60–149 window overwrites the stamp, so the last one wins.
     */
    fun recordPlayPosition(current: Long) {
        val videoStatInfo = AnalyticsRegistry.findByTag(sourceUri)
        videoStatInfo?.run {
            if (player != null) {
                lastPosition = current
                // Stamp the moment playback passes the first tenth of a second
                if (60L <= current && current < 150L) videoStatInfo.put(
                    "play_tenthofsecond_timestamp",
                    System.currentTimeMillis()
                )
            }
        }
    }

    /**
     * Only sets the start mark. The event time and session are accepted but not used.
     */
    fun markPlayStart(
        eventTime: AnalyticsListener.EventTime,
        videoStatInfo: AnalyticsSession?
    ) {
        playStartTime = SystemClock.elapsedRealtime()
    }

    /**
     * Must run before playback callbacks arrive. It binds the player and lookup key and starts
     * fresh load arrays, so records from an earlier source are dropped.
     */
    fun attachPlayer(player: SimpleExoPlayer?, tag: Uri) {
        this.player = player
        this.sourceUri = tag.toString()
        startTimeMs = System.currentTimeMillis()
        loadingRecords = JSONArray()
        loadedRecords = JSONArray()
    }

    /**
     * Each Cronet timing is a Date or null. A null stays null, and a present one is stored as
     * epoch milliseconds. Any exception from writing a field stops the remaining writes and is
     * swallowed.
     */
    fun reportRequestMetrics(metrics: RequestFinishedInfo.Metrics) {
        AnalyticsRegistry.findByTag(sourceUri)?.run {
            try {
                put("p_request_start", metrics.requestStart?.time)
                // The request end is taken from the moment sending finished, not from the response
                // end.
                put("p_request_end", metrics.sendingEnd?.time)
                put("p_dns_start", metrics.dnsStart?.time)
                put("p_dns_end", metrics.dnsEnd?.time)
                put("p_connect_start", metrics.connectStart?.time)
                put("p_connect_end", metrics.connectEnd?.time)
                put("p_secure_start", metrics.sslStart?.time)
                put("p_secure_end", metrics.sslEnd?.time)
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * Callbacks with empty bodies take the event and record nothing.
     */
    override fun onAudioAttributesChanged(
        eventTime: AnalyticsListener.EventTime,
        audioAttributes: AudioAttributes
    ) {
    }

    override fun onAudioUnderrun(
        eventTime: AnalyticsListener.EventTime,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) {
    }

    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
    }

    override fun onDecoderDisabled(
        eventTime: AnalyticsListener.EventTime,
        trackType: Int,
        decoderCounters: DecoderCounters
    ) {

    }

    override fun onDecoderEnabled(
        eventTime: AnalyticsListener.EventTime,
        trackType: Int,
        decoderCounters: DecoderCounters
    ) {
    }

    override fun onDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        trackType: Int,
        decoderName: String,
        initializationDurationMs: Long
    ) {
    }

    override fun onDecoderInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        trackType: Int,
        format: Format
    ) {
    }

    override fun onDownstreamFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        mediaLoadData: MediaLoadData
    ) {
    }

    override fun onDroppedVideoFrames(
        eventTime: AnalyticsListener.EventTime,
        droppedFrames: Int,
        elapsedMs: Long
    ) {
    }

    /**
     * Playback starting records the cached byte count. Playback stopping logs the position and
     * updates play time and exit location through recordPlaytime.
     */
    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        AnalyticsRegistry.findByTag(sourceUri)?.run {
            if (player != null) {
                try {
                    if (isPlaying) {
                        // The cache lookup runs as a coroutine on the main dispatcher, so
                        // first_play_cache_length is written after this callback returns, and it
                        // is rewritten each time playback starts.
                        launch {
                            val cacheLength = DataSourceCache.getInstance()
                                .getCachedBytes(sourceUri, Uri.parse(sourceUri).encodedPath)
                            put("first_play_cache_length", cacheLength)
                        }
                    } else {
                        ErrorLogger.log(
                            "VSMonitor",
                            "onIsPlayingChanged, isPlaying-> $isPlaying, play position-> ${player?.currentPosition} eventTime->${eventTime.eventPlaybackPositionMs}"
                        )
                        recordPlaytime(eventTime, this)
                    }
                } catch (ignore: Exception) {
                }
            }
        }
    }

    override fun onLoadCanceled(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
    }

    /**
     * Appends one snapshot per completed load: buffer state at completion plus the byte count,
     * duration and elapsed-realtime stamp reported for the load.
     */
    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        if (loadedRecords != null && player != null) {
            val record = JSONObject().also {
                it.put("load_begin_position", player!!.currentPosition)
                // Remaining buffer is buffered minus current position. For example, 12,000 and
                // 9,500 give 2,500 ms.
                it.put(
                    "load_begin_buffer_remain",
                    player!!.bufferedPosition - player!!.currentPosition
                )
                it.put("load_bytes", loadEventInfo.bytesLoaded)
                it.put("load_duration", loadEventInfo.loadDurationMs)
                it.put("load_elapsed_time", loadEventInfo.elapsedRealtimeMs)
            }
            loadedRecords.put(record)
        }
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
    }

    /**
     * Logs the load details, then appends a position and remaining-buffer snapshot taken as the
     * load begins.
     */
    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        ErrorLogger.log(
            "VSMonitor",
            "loadDurationMs:${loadEventInfo.loadDurationMs},bytesLoaded:${loadEventInfo.bytesLoaded},responseHeaders:${loadEventInfo.responseHeaders}"
        )
        if (loadingRecords != null && player != null) {
            val record = JSONObject().also {
                it.put("load_begin_position", player!!.currentPosition)
                it.put(
                    "load_begin_buffer_remain",
                    player!!.bufferedPosition - player!!.currentPosition
                )
            }
            loadingRecords.put(record)
        }
    }

    /**
     * A stall is measured from loading turning on to loading turning off. Loading turning on also
     * sets exit_status to 5.
     */
    override fun onLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
        sourceUri?.let {
            AnalyticsRegistry.findByTag(it)?.run {
                if (isLoading) {
                    startLag(eventTime)
                    put("exit_status", 5)
                } else {
                    endLag(eventTime, this)
                }
            }
        }
    }

    override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
    }

    override fun onPlaybackParametersChanged(
        eventTime: AnalyticsListener.EventTime,
        playbackParameters: PlaybackParameters
    ) {
    }

    override fun onPlaybackSuppressionReasonChanged(
        eventTime: AnalyticsListener.EventTime,
        playbackSuppressionReason: Int
    ) {
    }

    /**
     * The top-level message and, when present, the cause's message go to separate keys. A failure
     * while reading the cause is swallowed, leaving only "error" written.
     */
    override fun onPlayerError(
        eventTime: AnalyticsListener.EventTime,
        error: ExoPlaybackException
    ) {
        ErrorLogger.log("VSMonitor", error)

        val videoStatInfo = AnalyticsRegistry.findByTag(sourceUri)
        videoStatInfo?.run {
            put("error", error.message)
        }

        try {
            if (error.cause != null) {
                val causeMessage = error.cause!!.message
                videoStatInfo?.run {
                    put("error_detail", causeMessage)
                }
            }
        } catch (ignore: Throwable) {
        }
    }

    /**
     * Writes the lifetime timestamps and resets the create time and play mark, so recordPlaytime
     * writes nothing until the next markPlayStart. The load arrays are passed on only when they
     * are non-empty and are not cleared here.
     */
    override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) {
        sourceUri?.let {
            AnalyticsRegistry.findByTag(it)?.run {
                put("player_create_timestamp", startTimeMs)
                put("player_release_timestamp", System.currentTimeMillis())
                startTimeMs = 0L
                playStartTime = -1L
                if (loadingRecords != null && loadingRecords.length() > 0) {
                    put("data_loading_remaining_buffer_lengths", loadingRecords)
                }
                if (loadedRecords != null && loadedRecords.length() > 0) {
                    put("data_loaded_remaining_buffer_lengths", loadedRecords)
                }
            }
        }
    }

    /**
     * Branch order matters: ready with playWhenReady starts timing, and a bare ready (paused)
     * closes it with status 3. Buffering, and idle without playWhenReady, write nothing.
     */
    override fun onPlayerStateChanged(
        eventTime: AnalyticsListener.EventTime,
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        ErrorLogger.log(
            "VSMonitor",
            "onPlayerStateChanged:playWhenReady->$playWhenReady playbackState->$playbackState" +
                    "\n currentPosition->${player?.currentPosition} eventTime->${eventTime.eventPlaybackPositionMs}"
        )
        AnalyticsRegistry.findByTag(sourceUri)?.run {
            if (player != null) {
                if (playbackState == Player.STATE_READY && playWhenReady) {
                    markPlayStart(eventTime, this)
                    put("exit_play_loc", player!!.currentPosition)
                    put("exit_status", 2)
                } else if (playbackState == Player.STATE_READY) {
                    recordPlaytime(eventTime, this)
                    put("exit_play_loc", player!!.currentPosition)
                    put("exit_status", 3)
                } else if (playbackState == Player.STATE_ENDED) {
                    recordPlaytime(eventTime, this)
                    put("exit_play_loc", player!!.duration)
                    put("exit_status", 2)
                } else if (playbackState == Player.STATE_IDLE && playWhenReady) {
                    recordPlaytime(eventTime, this)
                    put("exit_play_loc", player!!.currentPosition)
                    put("exit_status", 2)
                }
            }
        }
    }

    override fun onPositionDiscontinuity(eventTime: AnalyticsListener.EventTime, reason: Int) {
    }

    /**
     * Both timestamp keys and both duration keys are filled, each pair from its own call. The
     * format fields need an attached player, and exit_status becomes 1.
     */
    override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, surface: Surface?) {
        AnalyticsRegistry.findByTag(sourceUri)?.run {
            put("p_firstframe_timestamp", System.currentTimeMillis())
            put("firstFrame", System.currentTimeMillis())
            if (player != null) {
                put("video_duration", player!!.duration)
                put("videoDuration", player!!.duration)
                val videoFormat = player!!.videoFormat
                videoFormat?.run {
                    put("video_codec_format", sampleMimeType)
                }
                val audioFormat = player!!.audioFormat
                audioFormat?.run {
                    put("audio_codec_format", sampleMimeType)
                }
                // A missing video format gives zero sizes, so the resolution reads "0x0" and the
                // definition "0p".
                val videoWidth = videoFormat?.width ?: 0
                val videoHeight = videoFormat?.height ?: 0
                put("video_pack_format", "mp4")
                put("video_resolution", "${videoWidth}x${videoHeight}")
                // Definition is the shorter side. For example, 1280 by 720 gives "720p", and a 720
                // by 1280 portrait video gives the same result.
                put("video_definition", "${min(videoWidth, videoHeight)}p")
                put("exit_status", 1)
            }
        }
    }

    override fun onRepeatModeChanged(eventTime: AnalyticsListener.EventTime, repeatMode: Int) {
    }

    /**
     * Runs only after onSeekStarted has set a start mark. The mark is cleared only when a session
     * and player are found, and then seek_count goes up by one and seek_time grows by the elapsed
     * milliseconds.
     */
    override fun onSeekProcessed(eventTime: AnalyticsListener.EventTime) {
        ErrorLogger.log("VSMonitor", "onSeekProcessed")
        if (seekStartTime > 0) {
            val seekTime = SystemClock.elapsedRealtime() - seekStartTime
            AnalyticsRegistry.findByTag(sourceUri)?.run {
                if (player != null) {
                    val seekDistance =
                        abs(player!!.currentPosition - seekStartPosition).toFloat() /
                                player!!.duration.toFloat()
                    seekStartTime = -1
                    put("seek_count", (this["seek_count"] as Int? ?: 0).inc())
                    put("seek_time", (this["seek_time"] as Long? ?: 0L) + seekTime)
                    put("exit_status", 2)
                }
            }
        }
    }

    /**
     * Opens a seek interval by recording the elapsed-realtime mark and the starting position, and
     * sets exit_status to 4 while the seek is pending.
     */
    override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {
        ErrorLogger.log("VSMonitor", "onSeekStarted")
        AnalyticsRegistry.findByTag(sourceUri)?.run {
            if (player != null) {
                seekStartTime = SystemClock.elapsedRealtime()
                seekStartPosition = player!!.currentPosition
                put("exit_status", 4)
            }
        }
    }

    override fun onShuffleModeChanged(
        eventTime: AnalyticsListener.EventTime,
        shuffleModeEnabled: Boolean
    ) {
    }

    override fun onSurfaceSizeChanged(
        eventTime: AnalyticsListener.EventTime,
        width: Int,
        height: Int
    ) {
    }

    override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
    }

    override fun onTracksChanged(
        eventTime: AnalyticsListener.EventTime,
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
    }

    override fun onUpstreamDiscarded(
        eventTime: AnalyticsListener.EventTime,
        mediaLoadData: MediaLoadData
    ) {

    }

    override fun onVideoSizeChanged(
        eventTime: AnalyticsListener.EventTime,
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float
    ) {
    }

    override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {
    }

}
