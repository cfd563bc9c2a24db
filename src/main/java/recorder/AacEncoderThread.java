/*
 * Produces the audio track of a recording on its own thread. run calls recordAudio, which adds a
 * fixed 44.1 kHz stereo AAC track to the shared muxer and waits twice on the shared barrier. It
 * then has audioSource export the audio to a temporary WAV file, encodes that file to a temporary
 * AAC file with transcodeToAac, and copies the AAC samples into the shared muxer with muxAudio.
 * Timestamps stop shortly past durationUs, and when looping is set the audio repeats to fill that
 * length. stopRequested is checked at each stage, and run always makes one more barrier wait on
 * exit.
 */
package recorder;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;

import app.checks.EngineControl;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;

import util.BufferUtils;
import logging.Logger;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AacEncoderThread extends Thread {
    /**
     * Maps a sample rate in Hz to the 4-bit index that writeDecoderSpecificInfo writes into csd-0;
     * rates not listed fall back to index 4 there.
     */
    public static final Map<Integer, Integer> sampleRateIndexes = new HashMap<>();

    static {
        sampleRateIndexes.put(96000, 0);
        sampleRateIndexes.put(88200, 1);
        sampleRateIndexes.put(64000, 2);
        sampleRateIndexes.put(48000, 3);
        sampleRateIndexes.put(44100, 4);
        sampleRateIndexes.put(32000, 5);
        sampleRateIndexes.put(24000, 6);
        sampleRateIndexes.put(22050, 7);
        sampleRateIndexes.put(16000, 8);
        sampleRateIndexes.put(12000, 9);
        sampleRateIndexes.put(11025, 10);
        sampleRateIndexes.put(8000, 11);
        sampleRateIndexes.put(7350, 12);
    }

    /**
     * getBitrate uses this when the format has no bitrate key, as with the format that recordAudio
     * builds.
     */
    public final int bitrate = 192000;

    public final Context context;
    public final EngineControl audioSource;
    public final MediaMuxer muxer;
    /**
     * Shared with other threads. This thread awaits it twice in recordAudio and once in
     * releaseBarrier, so the other parties must await at matching points or the waits do not
     * release.
     */
    public final CyclicBarrier barrier;
    /**
     * Derived from the constructor's millisecond argument times 1000, so 15000 ms becomes
     * 15,000,000 µs.
     */
    public final long durationUs; // micro

    /**
     * Written by recordAudio when the track is added, and read by muxAudio for every sample it
     * writes.
     */
    public int audioTrackIndex;

    /**
     * Holds the exception that ended run, if any, so getError can read it from another thread.
     */
    public volatile Exception error;
    /**
     * Reset to false at the start of run, so a stop requested before run begins is discarded.
     */
    public volatile boolean stopRequested;
    public volatile boolean looping;

    public AacEncoderThread(Context context, EngineControl audioSource, MediaMuxer muxer, CyclicBarrier barrier,
                            long durationMs) {
        this.context = context;
        this.audioSource = audioSource;
        this.muxer = muxer;
        this.barrier = barrier;
        this.durationUs = durationMs * 1000;
        setLooping(false);
    }

    public final int getSampleRate(MediaFormat format) {
        if (format.containsKey("sample-rate")) {
            return format.getInteger("sample-rate");
        } else {
            return 14400;
        }
    }

    public final int getBitrate(MediaFormat format) {
        if (format.containsKey("bitrate")) {
            return format.getInteger("bitrate");
        } else {
            return bitrate;
        }
    }

    /**
     * The 100000 default sizes the direct read buffers in muxAudio and transcodeToAac and is also
     * set as the encoder's max input size.
     */
    public final int getMaxInputSize(MediaFormat format) {
        if (format.containsKey("max-input-size")) {
            return format.getInteger("max-input-size");
        } else {
            return 100000;
        }
    }

    /**
     * Returns the first track whose mime starts with audio/ or video/, as requested, or -5 when
     * none matches; muxAudio treats any negative result as having no audio track.
     */
    public final int findTrack(MediaExtractor extractor, boolean isAudio) {
        int n = extractor.getTrackCount();
        for (int i = 0; i < n; i++) {
            String mime = extractor.getTrackFormat(i).getString("mime");
            if (isAudio) {
                if (mime.startsWith("audio/")) {
                    return i;
                }
            } else {
                if (mime.startsWith("video/")) {
                    return i;
                }
            }
        }
        return -5;
    }

    /**
     * Errors from await are only printed, so this returns whether or not the barrier tripped.
     */
    public final void releaseBarrier() {
        Logger.i("GLMovieRecorder", "releasing aac record.");
        try {
            barrier.await(); // release barrier
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (BrokenBarrierException e) {
            e.printStackTrace();
        }
        Logger.i("GLMovieRecorder", "aac record released.");
    }

    /**
     * The sampleRateIndex argument is a rate in Hz that is looked up in sampleRateIndexes. The two
     * bytes hold the profile in the top 5 bits, then the 4-bit rate index split across the byte
     * boundary, then the channel value. Profile 2, 44100 Hz (index 4) and 2 channels give the
     * bytes 0x12 and 0x10.
     */
    public final void writeDecoderSpecificInfo(MediaFormat format, int audioProfile, int sampleRateIndex,
                                          int channelConfig) {

        if (!sampleRateIndexes.containsKey(sampleRateIndex)) {
            sampleRateIndex = 4;
        } else {
            sampleRateIndex = sampleRateIndexes.get(sampleRateIndex);
        }
        // Absolute puts leave the position at 0, so csd-0 covers both bytes.
        ByteBuffer data = ByteBuffer.allocate(2);
        data.put(0, (byte) ((audioProfile << 3) | (sampleRateIndex >> 1)));
        data.put(1, (byte) (((sampleRateIndex & 1) << 7) | (channelConfig << 3)));
        format.setByteBuffer("csd-0", data);
    }

    /**
     * Copies every sample of the AAC file into the shared muxer under audioTrackIndex. Timestamps
     * are shifted by preLoopSampleTime so that repeated passes follow one another. Returns at once
     * if a stop was requested, and an IOException is printed rather than thrown.
     */
    public final void muxAudio(String aacAudio) {
        if (stopRequested) {
            return;
        }
        MediaExtractor audioExtractor = new MediaExtractor();
        try {
            audioExtractor.setDataSource(aacAudio);
            int track = findTrack(audioExtractor, true);
            if (track < 0) {
                throw new RuntimeException("No audio track!");
            }
            MediaFormat format = audioExtractor.getTrackFormat(track);
            Logger.i("GLMovieRecorder", "aac format: " + format);
            audioExtractor.selectTrack(track);
            // This is the length of one 1024-sample AAC frame in microseconds; at 44100 Hz,
            // integer division gives 23219.
            final long samplePeriodUs = 1024000000 / getSampleRate(format);
            final int bufferSize = getMaxInputSize(format);
            ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
            final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            long preLoopSampleTime = 0;
            long lastSampleTimeUs = 0;
            long sampleTimeUs;

            while (true) {
                sampleTimeUs = audioExtractor.getSampleTime();
                if (sampleTimeUs < 0) {
                    // At end of file, playback restarts from the start while the last written
                    // timestamp is below durationUs and looping is set. The offset is the last
                    // timestamp plus one frame, so a last sample at 2,000,000 µs starts the next
                    // pass at 2,023,219 µs. lastSampleTimeUs already includes earlier offsets, so
                    // the offset grows with each pass.
                    if (lastSampleTimeUs < durationUs && looping) {
                        audioExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                        preLoopSampleTime = lastSampleTimeUs + samplePeriodUs;
                        Logger.i("GLMovieRecorder", "Should loop,preLoopSampleTimeMs: " + preLoopSampleTime / 1000);
                    } else {
                        Logger.i("GLMovieRecorder", "Merge aac to the end frame TimeMS: " + preLoopSampleTime / 1000);
                        break;
                    }
                } else {
                    bufferInfo.presentationTimeUs = preLoopSampleTime + sampleTimeUs;
                    bufferInfo.flags = audioExtractor.getSampleFlags();
                    buffer.position(0);
                    bufferInfo.size = audioExtractor.readSampleData(buffer, 0);
                    muxer.writeSampleData(audioTrackIndex, buffer, bufferInfo);
                    lastSampleTimeUs = bufferInfo.presentationTimeUs;
                    // The check comes after writeSampleData, so the first sample past durationUs
                    // is still written before the loop ends.
                    if (lastSampleTimeUs > durationUs || stopRequested) {
                        Logger.i("GLMovieRecorder", "Record finished early, end frame TimeMS: "
                                + (bufferInfo.presentationTimeUs / 1000));
                        break;
                    }
                    audioExtractor.advance();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            audioExtractor.release();
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * addTrack runs before the first barrier wait, so audioTrackIndex is set by the time any party
     * passes the barrier.
     */
    public final void recordAudio() throws Exception {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, 2);
        // The new format has no bitrate key yet, so getBitrate returns the 192000 default here.
        format.setInteger(MediaFormat.KEY_BIT_RATE, getBitrate(format));
        // 44100 is passed as a rate and becomes index 4 in csd-0.
        writeDecoderSpecificInfo(format, 2, 44100, 2);

        audioTrackIndex = muxer.addTrack(format);
        Logger.d("GLMovieRecorder", "addTrack:" + format);
        Logger.d("GLMovieRecorder", "movie duration mVideoDurationUs:" + durationUs);
        try {
            // wait twice on the shared barrier before exporting the audio
            barrier.await();

            // An interrupt or a broken barrier is only printed, and the export below still runs.
            barrier.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (BrokenBarrierException e) {
            e.printStackTrace();
        }

        // Temporary files go in sauron_audio under the app's external cache and are named with the
        // current time in milliseconds.
        File audioCacheDir = new File(context.getExternalCacheDir(), "sauron_audio");
        if (!audioCacheDir.exists()) {
            audioCacheDir.mkdirs();
        }
        File pcmFile = new File(audioCacheDir,
                System.currentTimeMillis() + "_temp.wav");
        if (pcmFile.exists()) {
            pcmFile.delete();
        }

        // The export length is durationUs converted back to milliseconds.
        audioSource.exportAudio(pcmFile, durationUs / 1000);
        File aacFile = new File(audioCacheDir,
                System.currentTimeMillis() + "_temp.aac");

        String aacPath = aacFile.getAbsolutePath();

        Logger.i("GLMovieRecorder",
                "output aac: " + aacPath
                        + ", format: " + format);
        // Both stages return without doing any work once stopRequested is set, and the temporary
        // files are still deleted below.
        transcodeToAac(pcmFile.getAbsolutePath(), aacPath, format);
        Logger.i("GLMovieRecorder", "AAC encode Done.");
        muxAudio(aacPath);
        Logger.i("GLMovieRecorder", "AAC mux Done.");
        // These deletions are not in a finally block, so they are skipped if an earlier step
        // throws.
        if (pcmFile.exists()) {
            pcmFile.delete();
        }
        if (aacFile.exists()) {
            aacFile.delete();
        }
        Logger.i("GLMovieRecorder", "AAC clear temp files Done.");
    }

    public Exception getError() {
        return error;
    }

    /**
     * May be called from another thread; stopRequested is volatile and is read by muxAudio and
     * transcodeToAac, including inside their loops.
     */
    public void stopRecording() {
        stopRequested = true;
        audioSource.interruptExport2();
    }

    @Override
    public void run() {
        super.run();

        try {
            stopRequested = false;
            recordAudio();
        } catch (Exception e) {
            error = e;
            Logger.e("GLMovieRecorder", "Error: " + e.getLocalizedMessage());
            e.printStackTrace();
        } finally {
            // Runs on success and on failure alike, giving the barrier the third await from this
            // thread.
            releaseBarrier();
        }
    }

    /**
     * Reads wavFile with MediaExtractor and feeds its samples to an AAC-LC encoder configured from
     * format's rate, channels, bitrate and max input size. The encoded frames go to a new MPEG-4
     * file at aacPath, with format as its track format. The local muxer shadows the shared field,
     * so nothing here reaches the recording's muxer. The extractor, codec and local muxer are
     * released whether or not an error occurs.
     */
    public void transcodeToAac(String wavFile, String aacPath, MediaFormat format) throws IOException {
        if (stopRequested) {
            return;
        }
        int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        int bitrate = getBitrate(format);
        int maxInputSize = getMaxInputSize(format);

        MediaCodec mediaCodec = MediaCodec.createEncoderByType(
                "audio/mp4a-latm");
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(
                "audio/mp4a-latm",
                sampleRate,
                channelCount);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);

        mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mediaCodec.start();
        MediaExtractor ex = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
        ex.setDataSource(wavFile);
        int track = findTrack(ex, true);
        ex.selectTrack(track);
        MediaFormat decodeFormat = ex.getTrackFormat(track);
        boolean sawEOS = false;
        boolean sawDecodeEOS = false;
        long decodeTrackIndex = 0, decodeDuration = 0;
        int bufferSize = getMaxInputSize(decodeFormat);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

        decodeDuration = decodeFormat.getLong(MediaFormat.KEY_DURATION);

        // This is the same one-frame period as in muxAudio: 23219 µs at 44100 Hz.
        final long samplePeriodUs = 1024000000 / sampleRate;
        long lastAudioFrameTimeUs = -1; // 上一次音频帧的时间戳
        boolean shouldFixPts = false;

        muxer = new MediaMuxer(aacPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        int track2 = muxer.addTrack(format);
        muxer.start();

            while (!sawEOS) {
                // Waits up to 2.5 ms for an input buffer; once end of stream has been queued, no
                // more input is fed and each pass only drains output.
                int index = mediaCodec.dequeueInputBuffer(2500);
                if (!sawDecodeEOS && index >= 0) {

                    decodeTrackIndex = ex.getSampleTime();
                    // A negative sample time means the extractor has no more data, so an empty
                    // buffer flagged END_OF_STREAM is queued once.
                    if (decodeTrackIndex < 0L) {
                        mediaCodec.queueInputBuffer(index, 0, 0, 0L,
                                MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        sawDecodeEOS = true;
                    } else {
                        int flags = ex.getSampleFlags();
                        buffer.clear();
                        int read = ex.readSampleData(buffer, 0);
                        ByteBuffer inputBuffer = mediaCodec.getInputBuffer(index);
                        BufferUtils.checkDirect(inputBuffer);
                        inputBuffer.clear();
                        inputBuffer.put(buffer);
                        inputBuffer.position(0);
                        mediaCodec.queueInputBuffer(index, 0, read, decodeTrackIndex, flags);
                        ex.advance();
                    }
                }
                // encode to aac
                for (; ; ) {
                    // Drains every output buffer that becomes ready within 2.5 ms and returns to
                    // feeding input on INFO_TRY_AGAIN_LATER; format changes and other negative
                    // codes are only logged.
                    int outIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 2500);
                    if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        break;
                    } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        Logger.d("GLMovieRecorder",
                                "audio decode newFormat = " + mediaCodec.getOutputFormat());
                    } else if (outIndex < 0) {
                        Logger.d("GLMovieRecorder",
                                "unexpected result from audio decoder.dequeueOutputBuffer: " + outIndex);
                    } else { // encoded output buffer
                        // An end-of-stream buffer or a stop request ends the whole loop without
                        // writing that buffer.
                        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0
                                || stopRequested) {
                            sawEOS = true;
                            break;
                        }
                        ByteBuffer outputBuffer = mediaCodec.getOutputBuffer(outIndex);
                        // Each timestamp must be at least one frame period after the last. With
                        // the last frame at 100,000 µs and a period of 23219, an output at 110,000
                        // µs is rewritten to 123,219 µs.
                        if (lastAudioFrameTimeUs != -1
                                && bufferInfo.presentationTimeUs < lastAudioFrameTimeUs + samplePeriodUs) {
                            Logger.e("GLMovieRecorder",
                                    "audio 时间戳错误，" + "lastAudioFrameTimeUs:" + lastAudioFrameTimeUs
                                            + " info.presentationTimeUs:" + bufferInfo.presentationTimeUs);
                            shouldFixPts = true;
                        }

                        if (shouldFixPts) {
                            shouldFixPts = false;
                            // 逐帧音频以固定采样间隔计算时间戳（Timestamp）。
                            bufferInfo.presentationTimeUs = lastAudioFrameTimeUs + samplePeriodUs;
                            Logger.e("GLMovieRecorder",
                                    "audio 使用修正的时间戳:" + bufferInfo.presentationTimeUs);
                        }

                        // Buffers whose flags are exactly BUFFER_FLAG_CODEC_CONFIG do not update
                        // the last timestamp, so they never push later frames forward.
                        if (bufferInfo.flags != MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                            lastAudioFrameTimeUs = bufferInfo.presentationTimeUs;
                        }

                        BufferUtils.checkDirect(outputBuffer);
                        muxer.writeSampleData(track2, outputBuffer, bufferInfo);
                        outputBuffer.clear();
                        mediaCodec.releaseOutputBuffer(outIndex, false);
                    }
                }
            }
        } finally {
            ex.release();
            mediaCodec.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }
}
