/*
 * Turns ExoPlayer objects and integer constants into readable strings for logs. Most methods are
 * standalone converters that append the raw code in brackets, such as "IDLE(1)", so unknown values
 * stay traceable as "?(n)". mappedTrackInfoToString combines adaptiveSupportToString,
 * getTrackStatusString, trackSupportToString and metadataToString into a nested, indented tree.
 * playbackExceptionToString picks a cause with errorTypeToString's type and formats it through
 * getStackTraceString. eventTimeToString and timelineChangeDetailsToString fill the static
 * sharedWindow and sharedPeriod in place, so those objects hold whatever the latest call wrote and
 * are valid only until the next such call.
 */
package com.solvevio.media.logger;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.metadata.id3.BinaryFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.metadata.id3.InternalFrame;
import com.google.android.exoplayer2.metadata.id3.MlltFrame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.NumberFormat;
import java.util.Locale;

public final class PlayerLogUtils {
    /**
     * Formats numbers in the US locale with exactly two fraction digits and no grouping
     * separators, so 1234.5 becomes "1234.50".
     */
    public static final NumberFormat decimalFormat;
    /**
     * Passed as the output object to Timeline.getWindow so no new Window is allocated per call;
     * every call overwrites its fields.
     */
    public static final Timeline.Window sharedWindow = new Timeline.Window();
    /**
     * Same reuse as sharedWindow, but filled by Timeline.getPeriod.
     */
    public static final Timeline.Period sharedPeriod = new Timeline.Period();

    static {
        // Locale.US fixes the decimal separator as "." regardless of the device locale.
        decimalFormat = NumberFormat.getInstance(Locale.US);
        decimalFormat.setMinimumFractionDigits(2);
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setGroupingUsed(false);
    }


    // Reads the content type but produces no description.
    public static String describeAudioAttributes(AudioAttributes audioAttributes) {
        int contentType = audioAttributes.contentType;
        return null;
    }

    /**
     * Returns "none" for a null throwable or one with no stack frames. Otherwise it prints the
     * full trace, including any cause chain, into an in-memory writer and returns that text.
     */
    public static String getStackTraceString(Throwable tr) {
        if (tr == null
                || tr.getStackTrace() == null
                || tr.getStackTrace().length == 0) {
            return "none";
        }

        // Stays empty if printing throws, so the method then returns "" instead of propagating the
        // error.
        String mStacktrace = "";
        PrintWriter printWriter = null;
        StringWriter stackWriter = null;
        try {
            stackWriter = new StringWriter();
            printWriter = new PrintWriter(stackWriter);
            tr.printStackTrace(printWriter);
            mStacktrace = stackWriter.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Errors while closing are printed and swallowed, so the text already captured is
            // still returned.
            try {
                if (printWriter != null) {
                    printWriter.close();
                }
                if (stackWriter != null) {
                    stackWriter.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return mStacktrace;
    }

    /**
     * decoderInitCount is always written. Every other counter is written on its own line, with a
     * four-space indent, only when it is above zero. For example, init 1 and inputBufferCount 120
     * with all others 0 gives "    decoderInitCount:1\n    inputBufferCount:120". A missing
     * counter in the output therefore means it was not positive.
     */
    public static String decoderCountersToString(DecoderCounters counters) {
        StringBuilder sb = new StringBuilder();
        sb.append("    ").append("decoderInitCount:").append(counters.decoderInitCount);
        if (counters.decoderReleaseCount > 0) {
            sb.append("\n").append("    ").append("decoderReleaseCount:").append(counters.decoderReleaseCount);
        }
        if (counters.inputBufferCount > 0) {
            sb.append("\n").append("    ").append("inputBufferCount:").append(counters.inputBufferCount);
        }
        if (counters.skippedInputBufferCount > 0) {
            sb.append("\n").append("    ").append("skippedInputBufferCount:").append(counters.skippedInputBufferCount);
        }
        if (counters.renderedOutputBufferCount > 0) {
            sb.append("\n").append("    ").append("renderedOutputBufferCount:").append(counters.renderedOutputBufferCount);
        }
        if (counters.skippedOutputBufferCount > 0) {
            sb.append("\n").append("    ").append("skippedOutputBufferCount:").append(counters.skippedOutputBufferCount);
        }
        if (counters.droppedBufferCount > 0) {
            sb.append("\n").append("    ").append("droppedBufferCount:").append(counters.droppedBufferCount);
        }
        if (counters.maxConsecutiveDroppedBufferCount > 0) {
            sb.append("\n").append("    ").append("maxConsecutiveDroppedBufferCount:").append(counters.maxConsecutiveDroppedBufferCount);
        }
        if (counters.droppedToKeyframeCount > 0) {
            sb.append("\n").append("    ").append("droppedToKeyframeCount:").append(counters.droppedToKeyframeCount);
        }
        return sb.toString();
    }

    /**
     * Matches the reason with integer literals rather than named constants. Any other value gives
     * "?(n)"; for example 9 yields "?(9)".
     */
    public static String discontinuityReasonToString(int reason) {
        switch (reason) {
            case 3: {
                return "AD_INSERTION" + "(" + reason + ")";
            }
            case 4: {
                return "INTERNAL" + "(" + reason + ")";
            }
            case 1: {
                return "SEEK" + "(" + reason + ")";
            }

            case 0: {
                return "PERIOD_TRANSITION" + "(" + reason + ")";
            }
            case 2: {
                return "SEEK_ADJUSTMENT" + "(" + reason + ")";
            }
        }
        return "?" + "(" + reason + ")";
    }

    /**
     * Produces "(realtime):duration[d ms]-…" from an event's snapshot. Duration is -1 when
     * windowIndex is past the timeline's window count, which includes an empty timeline. Otherwise
     * negative durations such as C.TIME_UNSET are clamped to 0.
     */
    public static String eventTimeToString(AnalyticsListener.EventTime eventTime) {
        long realtimeMs = eventTime.realtimeMs;
        Timeline mTimeLine = eventTime.timeline;
        int windowIndex = eventTime.windowIndex;
        long mPositionMs = eventTime.currentPlaybackPositionMs;
        long mBufferedMs = eventTime.totalBufferedDurationMs;

        long durationMs = -1;
        if (mTimeLine.getWindowCount() > windowIndex) {
            // Fills sharedWindow in place; the duration is read right away, before any other call
            // can overwrite it.
            Timeline.Window window = mTimeLine.getWindow(windowIndex, sharedWindow);
            durationMs = Math.max(0, window.getDurationMs());
        }
        // When both position and buffered amount are under 1 ms, a shorter form is used. For
        // example, realtime 5000, duration 60000 and position 0 give "(5000):duration[60000
        // ms]-[0,0]".
        if (mPositionMs < 1 && mBufferedMs < 1) {
            return String.format(Locale.ENGLISH, "(%d):duration[%d ms]-[0,0]", realtimeMs, durationMs);
        }

        return String.format(Locale.ENGLISH, "(%d):duration[%d ms]-buffered[%d ms]-current[%d ms]",
                realtimeMs, durationMs, mBufferedMs, mPositionMs);
    }

    /**
     * Returns "null" for a null exception. For source, renderer and unexpected errors, it appends
     * the stack trace of the matching typed cause. Remote errors and any unrecognised type append
     * getMessage() instead. Each typed getter is called only inside the branch for its own type.
     */
    public static String playbackExceptionToString(ExoPlaybackException playbackException) {
        if (playbackException == null) {
            return "null";
        }
        int type = playbackException.type;
        String errorType = errorTypeToString(type);
        switch (type) {
            case ExoPlaybackException.TYPE_SOURCE: {
                return errorType + "\n" + getStackTraceString(playbackException.getSourceException());
            }
            case ExoPlaybackException.TYPE_RENDERER: {
                return errorType + "\n" + getStackTraceString(playbackException.getRendererException());
            }
            case ExoPlaybackException.TYPE_UNEXPECTED: {
                return errorType + "\n" + getStackTraceString(playbackException.getUnexpectedException());
            }
            case ExoPlaybackException.TYPE_REMOTE: {
                return errorType + "\n" + playbackException.getMessage();
            }
        }
        return errorType + "\n" + playbackException.getMessage();
    }

    /**
     * Name plus raw code, such as "SOURCE(n)", or "?(n)" for any value outside the four handled
     * types.
     */
    public static String errorTypeToString(int type) {
        switch (type) {
            case ExoPlaybackException.TYPE_SOURCE: {
                return "SOURCE" + "(" + type + ")";
            }
            case ExoPlaybackException.TYPE_RENDERER: {
                return "RENDERER" + "(" + type + ")";
            }
            case ExoPlaybackException.TYPE_UNEXPECTED: {
                return "UNEXPECTED" + "(" + type + ")";
            }
            case ExoPlaybackException.TYPE_REMOTE: {
                return "REMOTE" + "(" + type + ")";
            }
        }
        return "?" + "(" + type + ")";
    }


    /**
     * Unlike most converters here, the raw value is not appended, and unknown values give a bare
     * "?".
     */
    public static String adaptiveSupportToString(int adaptiveSupport) {
        switch (adaptiveSupport) {
            case RendererCapabilities.ADAPTIVE_NOT_SUPPORTED:
                return "NOT_SUPPORTED";
            case RendererCapabilities.ADAPTIVE_SEAMLESS:
                return "SEAMLESS";
            case RendererCapabilities.ADAPTIVE_NOT_SEAMLESS:
                return "NOT_SEAMLESS";
            default:
                return "?";
        }
    }

    /**
     * Always returns "track-support: " followed by the name, or by "?" when the value matches none
     * of the five cases.
     */
    public static String trackSupportToString(int trackSupport) {
        String suportDesc = "?";
        switch (trackSupport) {
            case RendererCapabilities.FORMAT_UNSUPPORTED_DRM:
                suportDesc = "NO_UNSUPPORTED_DRM";
                break;
            case RendererCapabilities.FORMAT_UNSUPPORTED_SUBTYPE:
                suportDesc = "NO_UNSUPPORTED_SUBTYPE";
                break;
            case RendererCapabilities.FORMAT_UNSUPPORTED_TYPE:
                suportDesc = "NO_UNSUPPORTED_TYPE";
                break;
            case RendererCapabilities.FORMAT_EXCEEDS_CAPABILITIES:
                suportDesc = "NO_EXCEEDS_CAPABILITIES";
                break;
            case RendererCapabilities.FORMAT_HANDLED:
                suportDesc = "HANDLED";
                break;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("track-support: ").append(suportDesc);
        return sb.toString();
    }


    /**
     * "[X]" marks a selected track and "[ ]" one that is not selected.
     */
    public static String getTrackStatusString(boolean enabled) {
        return enabled ? "[X]" : "[ ]";
    }

    /**
     * A track counts as selected only when the selection is non-null, refers to this exact
     * TrackGroup instance (reference comparison), and contains trackIndex. indexOf returns
     * C.INDEX_UNSET when the track is absent.
     */
    public static String getTrackStatusString(TrackSelection selection, TrackGroup group,
                                              int trackIndex) {
        return getTrackStatusString(
                selection != null && selection.getTrackGroup() == group && selection.indexOf(
                        trackIndex) != C.INDEX_UNSET);
    }

    public static String loadEventInfoToString(LoadEventInfo info) {
        // Response headers are printed through their toString on a line of their own, between the
        // dataSpec/uri line and the timing line.
        return (String.format(Locale.ENGLISH, "dataSpec(%s) uri(%s) responseHeaders:\n" +
                        "%s\nelapsedRealtimeMs=%d loadDurationMs=%d bytesLoaded=%d", info.dataSpec, info.uri,
                info.responseHeaders, info.elapsedRealtimeMs, info.loadDurationMs, info.bytesLoaded));
    }

    /**
     * Writes one line per entry: the prefix, then "Format:" followed by the wrapped format's log
     * string or " - " when there is none, then type-specific details. Empty metadata yields "".
     */
    public static String metadataToString(Metadata metadata, String prefix) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < metadata.length(); i++) {

            Metadata.Entry entry = metadata.get(i);

            Format wrappedMetadataFormat = entry.getWrappedMetadataFormat();

            builder.append(prefix);
            builder.append("Format:");
            builder.append(wrappedMetadataFormat == null ? " - " : Format.toLogString(wrappedMetadataFormat));


            // Kept outside the else-if chain so every ID3 frame gets its "id:" before the subtype
            // branch adds details.
            if (entry instanceof Id3Frame) {
                builder.append("id:");
                builder.append(((Id3Frame) entry).id);
                builder.append(" ");
            }

            // The instanceof chain checks the known ID3 frame subclasses first, then EventMessage.
            // Anything else falls back to the entry's own toString.
            if (entry instanceof ApicFrame) {
                ApicFrame apicFrame = (ApicFrame) entry;
                String description = String.format(Locale.ENGLISH, "ApicFrame description:%s mimeType=%s, pictureType=%d", apicFrame.description, apicFrame.mimeType, apicFrame.pictureType);
                builder.append(description);
                builder.append(" ");
            } else if (entry instanceof BinaryFrame) {
                // Only the class name is written, with no trailing space and none of the frame's
                // data.
                builder.append("BinaryFrame");
            } else if (entry instanceof ChapterFrame) {
                ChapterFrame chapterFrame = (ChapterFrame) entry;
                String description = String.format(Locale.ENGLISH, "ChapterFrame chapterId:%s startTimeMs=%d, endTimeMs=%d, startOffset=%d, endOffset=%d",
                        chapterFrame.chapterId, chapterFrame.startTimeMs, chapterFrame.endTimeMs, chapterFrame.startOffset, chapterFrame.endOffset);
                builder.append(description);
                builder.append(" ");
            } else if (entry instanceof ChapterTocFrame) {
                ChapterTocFrame chapterTocFrame = (ChapterTocFrame) entry;
                String description = String.format(Locale.ENGLISH, "ChapterTocFrame elementId:%s isRoot=%b, isOrdered=%b", chapterTocFrame.elementId, chapterTocFrame.isRoot, chapterTocFrame.isOrdered);
                builder.append(description);
                builder.append(" ");
            } else if (entry instanceof CommentFrame) {
                CommentFrame commentFrame = (CommentFrame) entry;
                String description = String.format(Locale.ENGLISH, "CommentFrame description:%s language=%s, text=%s", commentFrame.description, commentFrame.language, commentFrame.text);
                builder.append(description);
                builder.append(" ");
            } else if (entry instanceof GeobFrame) {
                GeobFrame geobFrame = (GeobFrame) entry;
                String description = String.format(Locale.ENGLISH, "GeobFrame description:%s mimeType=%s, filename=%s", geobFrame.description, geobFrame.mimeType, geobFrame.filename);
                builder.append(description);
                builder.append(" ");
            } else if (entry instanceof InternalFrame) {
                InternalFrame internalFrame = (InternalFrame) entry;
                String description = String.format(Locale.ENGLISH, "InternalFrame description:%s domain=%s, text=%s", internalFrame.description, internalFrame.domain, internalFrame.text);
                builder.append(description);
                builder.append(" ");
            } else if (entry instanceof MlltFrame) {
                MlltFrame mlltFrame = (MlltFrame) entry;
                String description = String.format(Locale.ENGLISH, "MlltFrame mpegFramesBetweenReference:%d bytesBetweenReference=%d millisecondsBetweenReference=%d", mlltFrame.mpegFramesBetweenReference, mlltFrame.bytesBetweenReference, mlltFrame.millisecondsBetweenReference);
                builder.append(description);
                builder.append(" ");
            } else if (entry instanceof PrivFrame) {
                PrivFrame privFrame = (PrivFrame) entry;
                String description = String.format(Locale.ENGLISH, "PrivFrame owner:%s", privFrame.owner);
                builder.append(description);
                builder.append(" ");
            } else if (entry instanceof TextInformationFrame) {
                TextInformationFrame textInformationFrame = (TextInformationFrame) entry;
                String description = String.format(Locale.ENGLISH, "TextInformationFrame description:%s value:%s", textInformationFrame.description, textInformationFrame.value);
                builder.append(description);
                builder.append(" ");
            } else if (entry instanceof UrlLinkFrame) {
                UrlLinkFrame urlLinkFrame = (UrlLinkFrame) entry;
                String description = String.format(Locale.ENGLISH, "UrlLinkFrame description:%s url:%s", urlLinkFrame.description, urlLinkFrame.url);
                builder.append(description);
                builder.append(" ");
            } else if (entry instanceof EventMessage) {
                EventMessage eventMessage = (EventMessage) entry;
                // Appended through EventMessage's own toString, the same as the final fallback
                // branch.
                builder.append(eventMessage);
                builder.append(" ");
            } else {
                builder.append(entry);
                builder.append(" ");
            }

            // Ends each entry's line, so the result has exactly one line per entry.
            builder.append("\n");
        }
        return builder.toString();
    }

    public static String playbackParametersToString(PlaybackParameters playbackParameters) {
        float pitch = playbackParameters.pitch;
        float speed = playbackParameters.speed;
        // %f prints six decimals, so normal speed shows as "speed:1.000000".
        return String.format(Locale.ENGLISH, "playbackParameters(speed:%f,pitch:%f)", speed, pitch);
    }

    /**
     * Returns null rather than "?(n)" for a state outside the four handled ones, so string
     * concatenation by a caller prints "null".
     */
    public static String playbackStateToString(int playbackState) {
        if (Player.STATE_IDLE == playbackState) {
            return "IDLE" + "(" + playbackState + ")";
        } else if (Player.STATE_BUFFERING == playbackState) {
            return "BUFFERING" + "(" + playbackState + ")";
        } else if (Player.STATE_READY == playbackState) {
            return "READY" + "(" + playbackState + ")";
        } else if (Player.STATE_ENDED == playbackState) {
            return "ENDED" + "(" + playbackState + ")";
        }
        return null;
    }

    /**
     * Name plus raw code, or "?(n)" for any unknown mode.
     */
    public static String repeatModeToString(int repeatMode) {
        switch (repeatMode) {
            case Player.REPEAT_MODE_OFF: {
                return "OFF" + "(" + repeatMode + ")";
            }
            case Player.REPEAT_MODE_ONE: {
                return "ONE" + "(" + repeatMode + ")";
            }
            case Player.REPEAT_MODE_ALL: {
                return "ALL" + "(" + repeatMode + ")";
            }
            default:
                return "?" + "(" + repeatMode + ")";
        }
    }

    public static String timelineToString(Timeline timeline) {
        int pc = timeline.getPeriodCount();
        int wc = timeline.getWindowCount();
        // The literal format has no colon after windowCount, so 2 periods and 1 window print
        // "timeline(periodCount:2,windowCount1)".
        return String.format(Locale.ENGLISH, "timeline(periodCount:%d,windowCount%d)", pc, wc);
    }

    /**
     * Builds three lines. The first is the timeline summary with the reason, nested as
     * "[PLAYLIST_CHANGED[n]]". The second lists up to three period durations. The third lists up
     * to three windows with their seekable and dynamic flags. Anything beyond three gets a
     * trailing "      ...". With five periods, three are shown, followed by the ellipsis.
     */
    public static String timelineChangeDetailsToString(AnalyticsListener.EventTime eventTime, int reason) {
        int periodCount = eventTime.timeline.getPeriodCount();
        int windowCount = eventTime.timeline.getWindowCount();

        String reasonDescStr;
        switch (reason) {
            case Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED:
                reasonDescStr = "PLAYLIST_CHANGED" + "[" + reason + "]";
                break;
            case Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE:
                reasonDescStr = "SOURCE_UPDATE" + "[" + reason + "]";
                break;
            default:
                reasonDescStr = "?" + "[" + reason + "]";
                break;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("\n");
        builder.append(PlayerLogUtils.timelineToString(eventTime.timeline))
                .append("[")
                .append(reasonDescStr)
                .append("]");
        builder.append("\n");

        // Caps the output at three entries so long playlists do not flood the log.
        int periodShows = Math.min(periodCount, 3);
        for (int i = 0; i < periodShows; i++) {

            // Fills sharedPeriod in place. getDurationMs returns milliseconds, or C.TIME_UNSET
            // when unknown, which is printed as -1.
            eventTime.timeline.getPeriod(i, PlayerLogUtils.sharedPeriod);
            long durationUs = PlayerLogUtils.sharedPeriod.getDurationMs();
            builder.append("    period [").append(durationUs == C.TIME_UNSET ? -1 : durationUs).append("]");
        }
        if (periodCount > 3) {
            builder.append("      ...");
        }
        builder.append("\n");
        int windowShows = Math.min(windowCount, 3);
        for (int i = 0; i < windowShows; i++) {
            // Same in-place fill as for periods. All windows share one line, and no newline is
            // added after the last one.
            eventTime.timeline.getWindow(i, PlayerLogUtils.sharedWindow);
            long durationUs = PlayerLogUtils.sharedWindow.getDurationMs();
            builder.append("    window [")
                    .append(durationUs == C.TIME_UNSET ? -1 : durationUs)
                    .append(", ")
                    .append("Seekable[").append(PlayerLogUtils.sharedWindow.isSeekable).append("], ")
                    .append("Dynamic[").append(PlayerLogUtils.sharedWindow.isDynamic).append("]");

        }
        if (windowCount > 3) {
            builder.append("      ...");
        }
        return builder.toString();

    }


    /**
     * Prints a bracketed tree: for each renderer that has at least one track group, its groups
     * with adaptive support and each track's status, format and support level, then the first
     * selected format that has metadata. Unmapped groups follow under "Renderer:None".
     * rendererSelection is indexed by renderer index, and its entry may be null when that renderer
     * has no selection.
     */
    public static String mappedTrackInfoToString(MappingTrackSelector.MappedTrackInfo mappedTrackInfo,
                                                 TrackGroupArray rendererTrackGroups,
                                                 TrackSelectionArray rendererSelection) {
        StringBuilder builder = new StringBuilder();
        builder.append("\n");
        builder.append("Tracks [");
        builder.append("\n");

        for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
            TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
            TrackSelection selection = rendererSelection.get(rendererIndex);

            // Renderers with no track groups are left out of the output entirely.
            if (trackGroups.length > 0) {
                builder.append("    Renderer:").append(rendererIndex).append("[");
                builder.append("\n");
                for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
                    TrackGroup trackGroup = trackGroups.get(groupIndex);
                    // Passing false asks for adaptive support without mixing MIME types within the
                    // group.
                    int adaptiveSupport = mappedTrackInfo.getAdaptiveSupport(rendererIndex, groupIndex, false);
                    String adaptiveSupportStr = adaptiveSupportToString(adaptiveSupport);

                    builder.append("        Group:").append(groupIndex).append(", adaptive_supported=" + adaptiveSupportStr)
                            .append(" [");
                    builder.append("\n");

                    for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                        String status = getTrackStatusString(selection, trackGroup, trackIndex);
                        int trackSupport = mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex);
                        String supportDesc = PlayerLogUtils.trackSupportToString(trackSupport);
                        builder.append("            ")
                                .append(status)
                                .append(" Track:")
                                .append(trackIndex)
                                .append(", ")
                                .append(Format.toLogString(trackGroup.getFormat(trackIndex)))
                                .append(", ")
                                .append(supportDesc);
                        builder.append("\n");
                    }
                    builder.append("        ]");
                    builder.append("\n");
                }
                // Scans the selected formats in order and prints only the first metadata it finds;
                // the break stops after one block.
                if (selection != null) {
                    for (int i = 0; i < selection.length(); i++) {
                        Metadata metadata = selection.getFormat(i).metadata;
                        if (metadata != null) {
                            builder.append("        Metadata [");
                            builder.append("\n");
                            String metadataString = metadataToString(metadata, "            ");
                            builder.append(metadataString);
                            builder.append("        ]");
                            builder.append("\n");
                            break;
                        }
                    }
                }
                builder.append("    ]");
                builder.append("\n");
            }
        }
        // Unmapped groups have no renderer. Every track in them is shown as unselected and as
        // FORMAT_UNSUPPORTED_TYPE, whatever its actual format.
        TrackGroupArray unassociatedTrackGroups = mappedTrackInfo.getUnmappedTrackGroups();
        if (unassociatedTrackGroups.length > 0) {
            builder.append("    Renderer:None [");
            builder.append("\n");
            for (int groupIndex = 0; groupIndex < unassociatedTrackGroups.length; groupIndex++) {
                builder.append("        Group:" + groupIndex + " [");
                builder.append("\n");
                TrackGroup trackGroup = unassociatedTrackGroups.get(groupIndex);
                for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                    String status = PlayerLogUtils.getTrackStatusString(false);
                    String unsupported = PlayerLogUtils.trackSupportToString(RendererCapabilities.FORMAT_UNSUPPORTED_TYPE);
                    builder.append("            ")
                            .append(status + " Track:" + trackIndex + ", " + Format.toLogString(trackGroup.getFormat(trackIndex)) + ", supported=" + unsupported);
                    builder.append("\n");

                }
                builder.append("        ]");
                builder.append("\n");
            }
            builder.append("    ]");
            builder.append("\n");
        }
        // Closes the outer "Tracks [" opened at the top, so the tree is always balanced even when
        // no renderer produced output.
        builder.append("]").append("\n");
        return builder.toString();
    }


    /**
     * Values 5, 6 and 7 are matched as integer literals and labelled metadata, camera_motion and
     * none. Anything unmatched gives "?(n)".
     */
    public static String trackTypeToString(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_UNKNOWN:
                return "unknown(" + trackType + ")";
            case C.TRACK_TYPE_DEFAULT:
                return "default(" + trackType + ")";
            case C.TRACK_TYPE_AUDIO:
                return "audio(" + trackType + ")";
            case C.TRACK_TYPE_VIDEO:
                return "video(" + trackType + ")";
            case C.TRACK_TYPE_TEXT:
                return "text(" + trackType + ")";
            case 5:
                return "metadata(" + trackType + ")";
            case 6:
                return "camera_motion(" + trackType + ")";
            case 7:
                return "none(" + trackType + ")";
            case C.TRACK_TYPE_CUSTOM_BASE:
                return "custom_base(" + trackType + ")";
            default:
                return "?" + "(" + trackType + ")";
        }
    }


}
