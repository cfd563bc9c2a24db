/*
 * Captures microphone PCM into a WAV file on a thread of its own. start() sets the running flag
 * and launches record(). record() reserves a 44-byte header, appends AudioRecord reads until
 * stop() or release() clears the flag, then seeks back and writes the real header from the byte
 * total. The volatile started and running flags are shared between the caller and that thread, and
 * stop() joins it so the file is complete when it returns. Any failure ends the take and is posted
 * to the error callback on the main looper.
 */
package recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.misc.Triple;

/**
 * Records the microphone into a WAV file on its own thread. The config holds the sample rate, the
 * channel count and the bytes per sample; errors reach the error callback on the main thread.
 */
public class WavRecorder {

    public interface ErrorCallback {
        void onError(Throwable cause);
    }

    public interface PositionProvider {
        long getPosition();
    }

    /**
     * Read as first = sample rate in Hz, second = channel count (2 means stereo, anything else
     * mono), third = bytes per sample (1 means 8-bit PCM, anything else 16-bit).
     */
    private final Triple config;
    private ErrorCallback errorCallback;
    /**
     * True only from startRecording() until record() ends; written on the recording thread and
     * read by isStarted() from other threads.
     */
    private volatile boolean started;
    private volatile boolean running;
    private Thread thread;

    public WavRecorder(Triple config) {
        this.config = config;
    }

    public void setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void start(String path, float speed, PositionProvider positionProvider) {
        running = true;
        thread = new Thread(() -> record(path), "WavRecorder");
        thread.start();
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Ends the take and waits up to timeoutMillis (0: until done) for the file to be complete.
     */
    public void stop(long timeoutMillis) {
        running = false;
        if (thread != null) {
            try {
                thread.join(timeoutMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void release() {
        running = false;
        thread = null;
    }

    private void record(String path) {
        int channelMask = config.second == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int encoding = config.third == 1 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        // Bytes per read; a getMinBufferSize result below 2048, including a negative error code,
        // is raised to 2048.
        int size = Math.max(AudioRecord.getMinBufferSize(config.first, channelMask, encoding), 2048);
        AudioRecord audioRecord = null;
        try (RandomAccessFile out = new RandomAccessFile(path, "rw")) {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, config.first, channelMask, encoding, size);
            // Truncates any older file, then zero-fills the 44 header bytes that are overwritten
            // once the data length is known.
            out.setLength(0);
            out.write(new byte[44]);
            audioRecord.startRecording();
            started = true;
            byte[] buffer = new byte[size];
            long total = 0;
            while (running) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read < 0) {
                    throw new IllegalStateException("AudioRecord.read: " + read);
                }
                out.write(buffer, 0, read);
                total += read;
            }
            audioRecord.stop();
            // Reached only when the loop exits cleanly; after a failure the file keeps its zeroed
            // header.
            out.seek(0);
            out.write(header(total));
        } catch (Throwable e) {
            if (errorCallback != null) {
                new Handler(Looper.getMainLooper()).post(() -> errorCallback.onError(e));
            }
        } finally {
            if (audioRecord != null) {
                audioRecord.release();
            }
            started = false;
        }
    }

    private byte[] header(long dataSize) {
        // Bytes per second, e.g. 44100 Hz × 2 channels × 2 bytes = 176400; for that config the
        // block align below is 2 × 2 = 4 and bits per sample 8 × 2 = 16.
        int byteRate = config.first * config.second * config.third;
        return ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".getBytes()).putInt((int) (36 + dataSize)).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) config.second)
                .putInt(config.first).putInt(byteRate).putShort((short) (config.second * config.third))
                .putShort((short) (8 * config.third))
                .put("data".getBytes()).putInt((int) dataSize)
                .array();
    }
}
