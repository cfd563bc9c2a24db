/*
 * Decodes the first video track of a Uri onto an OutputSurface and renders only frames whose
 * timestamps fall in the window from offsetMs to offsetMs plus durationMs. The constructor opens
 * the extractor, selects and seeks the track and creates the codec; startDecoding must then
 * configure it with the surface. decodeFrame alternates feedInput and drainOutput, both polling
 * with zero timeouts, until a frame is rendered or output ends. seekTo repositions, and release
 * frees the codec and extractor.
 */
package video;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.nio.ByteBuffer;

import recorder.OutputSurface;

public class VideoDecoder {

    // Results of feedInput and drainOutput
    private static final int DRAIN_STATE_NONE                     = 0;
    private static final int DRAIN_STATE_SHOULD_RETRY_IMMEDIATELY = 1;
    private static final int DRAIN_STATE_CONSUMED                 = 2;

    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    public final Uri                     uri;
    public MediaFormat        format;
    public MediaExtractor     extractor;
    public MediaCodec         codec;
    public OutputSurface      callback;
    public long               startTimeUs;
    /**
     * -1 means unset; an end of -1 removes the upper bound in drainOutput.
     */
    public long               endTimeUs;
    public long               lastFrameTimeUs;
    public boolean            outputEos;
    public boolean            inputEos;
    public int                trackIndex;
    public int                width;
    public int                height;
    public int                frameRate;

    public VideoDecoder (Context context, Uri uri, long offsetMs, long durationMs) {
        frameRate = 30;
        startTimeUs = -1;
        endTimeUs = -1;
        extractor = null;
        codec = null;
        outputEos = false;
        inputEos = false;
        this.uri = uri;
        // Any setup failure is logged and rethrown.
        try {
            extractor = new MediaExtractor ();
            extractor.setDataSource (context, uri, null);
            trackIndex = selectVideoTrack ();
            if (trackIndex < 0) {
                throw new RuntimeException ("No video track found in " + uri);
            }
            extractor.selectTrack (trackIndex);
            format = extractor.getTrackFormat (trackIndex);
            width = format.getInteger (MediaFormat.KEY_WIDTH);
            height = format.getInteger (MediaFormat.KEY_HEIGHT);
            frameRate = format.containsKey (MediaFormat.KEY_FRAME_RATE) ? format.getInteger (MediaFormat.KEY_FRAME_RATE) : 30;
            // Falls back to 30 when the key is absent or not positive.
            frameRate = frameRate > 0 ? frameRate : 30;
            long offsetUs = offsetMs * 1000;
            // Seeking to the previous sync frame lets decoding start from a key frame; frames
            // before startTimeUs are still decoded, but drainOutput does not render them.
            extractor.seekTo (offsetUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            startTimeUs = offsetUs;
            endTimeUs = (offsetMs + durationMs) * 1000;
            if (codec == null) {
                createDecoder ();
            }
            Log.d ("VideoDecoder", "Video size is " + width + "x" + height);
        } catch (Exception e) {
            e.printStackTrace();
            release ();
            throw new RuntimeException (e);
        }
    }

    public final int drainOutput () {
        // Once output has ended this reports CONSUMED, which lets the loop in decodeFrame finish
        // on its next pass.
        if (outputEos) return DRAIN_STATE_CONSUMED;
        int index = codec.dequeueOutputBuffer (bufferInfo, 0);
        switch (index) {
            case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
            case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                return DRAIN_STATE_SHOULD_RETRY_IMMEDIATELY;
            case MediaCodec.INFO_TRY_AGAIN_LATER:
                return DRAIN_STATE_NONE;
        }

        boolean eos = ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0);
        // End of stream, or a frame past the window, ends output and zeroes the size, so the
        // buffer is released unrendered.
        if (eos) {
            outputEos = true;
            bufferInfo.size = 0;
        } else if (bufferInfo.presentationTimeUs > endTimeUs && endTimeUs != -1) {
            outputEos = true;
            bufferInfo.size = 0;
        }

        // With a start of 1,500,000 µs, a frame at 1,400,000 µs from the earlier key frame is
        // decoded but dropped here.
        boolean render = bufferInfo.size > 0
                && bufferInfo.presentationTimeUs >= startTimeUs
                && (bufferInfo.presentationTimeUs <= endTimeUs || endTimeUs == -1);

        codec.releaseOutputBuffer (index, render);
        if (render) {
            lastFrameTimeUs = bufferInfo.presentationTimeUs;
            // callback is set only by startDecoding, which therefore must run before any frame is
            // rendered.
            callback.awaitFrame ();
            return DRAIN_STATE_CONSUMED;
        }
        return DRAIN_STATE_NONE;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final int feedInput () {
        if (inputEos) return DRAIN_STATE_NONE;
        final int trackIndex = extractor.getSampleTrackIndex ();
        if (trackIndex >= 0 && trackIndex != this.trackIndex) {
            return DRAIN_STATE_NONE;
        }
        final int inputIndex = codec.dequeueInputBuffer (0);
        if (inputIndex < 0) {
            return DRAIN_STATE_NONE;
        }
        // A negative sample track index means the extractor has no more samples, so an empty
        // buffer carrying the end-of-stream flag is queued.
        if (trackIndex < 0) {
            inputEos = true;
            codec.queueInputBuffer (inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return DRAIN_STATE_NONE;
        }
        final ByteBuffer inputBuffer = codec.getInputBuffer (inputIndex);
        final int     sampleSize = extractor.readSampleData (inputBuffer, 0);
        final boolean isKeyFrame = (extractor.getSampleFlags () & MediaExtractor.SAMPLE_FLAG_SYNC) != 0;

        codec.queueInputBuffer (
            inputIndex,
            0,
            sampleSize,
            extractor.getSampleTime (),
            isKeyFrame ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0
        );
        extractor.advance ();
        return DRAIN_STATE_CONSUMED;
    }

    /**
     * Returns true if any input was queued or any output buffer was handled; the loop exits only
     * when drainOutput reports CONSUMED, meaning a frame was rendered or output ended.
     */
    public boolean decodeFrame (long position, long timeoutUs) {
        boolean             result;
        boolean             decodingDone;
        result = false;
        decodingDone = false;
        while (!decodingDone) {
            int state = feedInput ();
            // Keep feeding while the decoder accepts input; drain only once it doesn't
            if (state != DRAIN_STATE_NONE) {
                result = true;
                continue;
            }
            do {
                state = drainOutput ();
                if (state != DRAIN_STATE_NONE) {
                    result = true;
                }
            } while (state == DRAIN_STATE_SHOULD_RETRY_IMMEDIATELY);
            if (state == DRAIN_STATE_CONSUMED) {
                decodingDone = true;
            }
        }
        return result;
    }


    public final void createDecoder () {
        try {
            // The decoder is picked by the track's mime type; on failure the error is rethrown.
            codec = MediaCodec.createDecoderByType (format.getString (MediaFormat.KEY_MIME));
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException (e);
        }
    }

    /**
     * Nulling each field after release makes repeated calls skip it; the constructor calls this on
     * setup failure, and seekTo returns early once the fields are null.
     */
    public void release () {
        if (codec != null) {
            codec.release ();
            codec = null;
        }
        if (extractor != null) {
            extractor.release ();
            extractor = null;
        }
    }

    /**
     * Index of the first track whose mime type starts with video/, or -1, which the constructor
     * rejects.
     */
    public final int selectVideoTrack () {
        int trackCount = extractor.getTrackCount ();
        for (int i = 0; i < trackCount; i++) {
            MediaFormat format = extractor.getTrackFormat (i);
            String      mime   = format.getString (MediaFormat.KEY_MIME);
            if (mime.startsWith ("video/")) {
                Log.d ("VideoDecoder", "Extractor selected track " + i + " (" + mime + "): " + format);
                return i;
            }
        }
        return -1;
    }


    /**
     * Only the first call takes effect; configuring with the callback's surface is what lets
     * rendered output buffers reach it.
     */
    public void startDecoding (OutputSurface callback) {
        if (this.callback != null) {
            return;
        }
        this.callback = callback;
        codec.configure (format, callback.getSurface (), null, 0);
        codec.start ();
    }

    /**
     * Seeks to the sync frame at or before the new position, flushes pending codec buffers, clears
     * both end flags so feeding resumes, and decodes until one frame is rendered. startTimeUs is
     * unchanged, so frames before the original window start stay unrendered.
     */
    public void seekTo (long offsetMs) {
        if (codec == null || extractor == null) return;
        long src = offsetMs;
        offsetMs *= 1000;
        extractor.seekTo (offsetMs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        codec.flush ();
        inputEos = false;
        outputEos = false;
        decodeFrame (src, 0);
    }
}
