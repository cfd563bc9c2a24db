/*
 * Turns audio sources into the editor's first AudioFile entry and builds waveforms from WAV data.
 * Each create or build method takes the item at index 0 of VideoEditor's audio items and returns
 * null if there is none. Otherwise it overwrites that item's paths, start, duration, waveform and
 * type in place, then fills parsedDuration through FFmpegMetadataRetriever. convertToWav
 * transcodes a source once into a cached mono 16-bit 44.1 kHz WAV. extractWaveform reads that
 * WAV's header and keeps one byte for each chunk of interval milliseconds.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.audio;

import app.audio3.AudioCoverHelper;
import app.audio3.AudioFile;
import app.audio3.Waveform;

import status.editor.MediaMaterial;

import android.text.TextUtils;
import android.util.LongSparseArray;

import cn.galbelor.zuiyouLite.common.instance.CacheDirs;

import com.solvevio.media.tools.FFmpegMetadataRetriever;
import com.zhihu.matisse.ResultItem;

import app.editor.VideoEditor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.annotation.Nullable;

import app.media4.FFmpegExecutor;

public class AudioWaveExtractor {
    /**
     * Each long is boxed into a Double in order; samples must not be null.
     */
    public static Waveform buildWaveform(long[] samples, long interval) {
        Waveform waveform = new Waveform();
        waveform.samples = new ArrayList<>(samples.length);
        for (long sample : samples) {
            waveform.samples.add(Double.valueOf(sample));
        }
        waveform.interval = interval;
        return waveform;
    }

    /**
     * A waveform is only computed when absent, from localPath converted to WAV and sampled every
     * 100 ms. It stays null if conversion or reading fails.
     */
    public static void fillWaveform(AudioCoverHelper audioCoverHelper) {
        if (audioCoverHelper == null) {
            return;
        }
        if (audioCoverHelper.waveform == null) {
            audioCoverHelper.waveform = extractWaveform(convertToWav(audioCoverHelper.localPath), 100L);
        }
    }

    /**
     * Only sourceType 2 with audio data qualifies. dur is multiplied by 1000, so 15 becomes 15000,
     * and the material's own waveform is reused rather than extracted.
     */
    public static AudioFile buildFromTemplate(MediaMaterial mediaMaterial) {
        if (mediaMaterial == null || mediaMaterial.sourceType != 2 || mediaMaterial.audio == null) {
            return null;
        }
        LongSparseArray<AudioFile> audioItems = VideoEditor.getInstance().getAudioItems();
        AudioFile valueAt = (audioItems == null || audioItems.size() <= 0) ? null : audioItems.valueAt(0);
        if (valueAt == null) {
            return null;
        }
        // localPath keeps the original file while wavPath points at the converted copy, so
        // fillDuration reads the original.
        valueAt.localPath = mediaMaterial.getFilePath();
        valueAt.wavPath = convertToWav(mediaMaterial.getFilePath());
        valueAt.startTime = 0L;
        valueAt.duration = mediaMaterial.audio.dur * 1000L;
        valueAt.waveform = mediaMaterial.audio.wave;
        valueAt.type = 2;
        fillDuration(valueAt);
        return valueAt;
    }

    public static AudioFile createFromVideo(ResultItem resultItem) {
        AudioFile valueAt;
        if (resultItem != null && !TextUtils.isEmpty(resultItem.path) && resultItem.isVideo()) {
            // A missing source file returns null before any conversion runs.
            if (!new File(resultItem.path).exists()) {
                return null;
            }
            String wavPath = convertToWav(resultItem.path);
            LongSparseArray<AudioFile> audioItems = VideoEditor.getInstance().getAudioItems();
            if (audioItems == null || audioItems.size() <= 0) {
                valueAt = null;
            } else {
                valueAt = audioItems.valueAt(0);
            }
            if (valueAt == null) {
                return null;
            }
            // Both paths point at the WAV extracted from the video, so fillDuration reads the
            // WAV's duration. If conversion returned null, fillDuration returns early.
            valueAt.localPath = wavPath;
            valueAt.wavPath = wavPath;
            valueAt.startTime = 0L;
            valueAt.duration = resultItem.duration;
            valueAt.waveform = extractWaveform(wavPath, 100L);
            valueAt.type = 2;
            fillDuration(valueAt);
            return valueAt;
        }
        return null;
    }

    /**
     * The helper's waveform is copied as is, so it is null here unless fillWaveform ran on the
     * helper first.
     */
    public static AudioFile createFromRecord(AudioCoverHelper audioCoverHelper) {
        AudioFile valueAt;
        if (audioCoverHelper == null) {
            return null;
        }
        LongSparseArray<AudioFile> audioItems = VideoEditor.getInstance().getAudioItems();
        if (audioItems == null || audioItems.size() <= 0) {
            valueAt = null;
        } else {
            valueAt = audioItems.valueAt(0);
        }
        if (valueAt == null) {
            return null;
        }
        valueAt.localPath = audioCoverHelper.localPath;
        valueAt.wavPath = convertToWav(valueAt.localPath);
        valueAt.startTime = 0L;
        valueAt.duration = audioCoverHelper.duration;
        valueAt.waveform = audioCoverHelper.waveform;
        valueAt.type = 2;
        fillDuration(valueAt);
        return valueAt;
    }

    /**
     * For "/x/song.mp3", fileName is "song.mp3", baseName is "song", and the output is the cache
     * dir plus "song_", the path hash in hex, and ".wav". A WAV already there is reused without
     * running FFmpeg, and the path is returned whenever the source exists.
     */
    public static String convertToWav(String path) {
        File file;
        if (TextUtils.isEmpty(path)) {
            file = null;
        } else {
            file = new File(path);
        }
        if (file != null && file.exists()) {
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            String baseName = fileName.substring(0, fileName.lastIndexOf("."));
            File wavFile = new File(CacheDirs.getInstance().getInternalCacheDir() + baseName + "_" + Integer.toHexString(path.hashCode()) + ".wav");
            if (!wavFile.exists()) {
                // Mono 16-bit little-endian PCM at 44100 Hz with metadata stripped and bitexact
                // flags. This keeps extra chunks out of the header, since extractWaveform expects
                // "fmt " right after "WAVE" and "data" right after a 16-byte fmt body.
                FFmpegExecutor.execute(" -i " + path + " -f wav -acodec pcm_s16le -ac 1 -ar 44100 -map_metadata -1 -fflags +bitexact -flags:v +bitexact -flags:a +bitexact " + wavFile.getAbsolutePath());
            }
            return wavFile.getAbsolutePath();
        }
        return null;
    }

    /**
     * Skips when there is no path or parsedDuration is already positive; the retriever's
     * "duration" string is parsed as a long.
     */
    public static void fillDuration(AudioFile audioFile) {
        if (audioFile == null || TextUtils.isEmpty(audioFile.localPath) || audioFile.parsedDuration > 0) {
            return;
        }
        FFmpegMetadataRetriever fFmpegMetadataRetriever = new FFmpegMetadataRetriever();
        fFmpegMetadataRetriever.setDataSource(audioFile.localPath);
        audioFile.parsedDuration = Long.parseLong(fFmpegMetadataRetriever.extractMetadata("duration"));
        fFmpegMetadataRetriever.release();
    }

    /**
     * Returns null for a missing file, or when any check or read below throws, since the outer
     * catch swallows the exception.
     */
    @Nullable
    public static Waveform extractWaveform(String path, long interval) {
        File file;
        if (TextUtils.isEmpty(path)) {
            file = null;
        } else {
            file = new File(path);
        }
        if (file != null && file.exists()) {
            try (FileInputStream fileInputStream = new FileInputStream(path);
                 BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream)) {
                // RIFF/WAVE header followed by the "fmt " chunk
                if (!"RIFF".equals(readFourCC(bufferedInputStream))) {
                    throw new IllegalArgumentException("\u975eWAVE\u97f3\u9891\u6587\u4ef6");
                }
                // The RIFF chunk size is read and discarded.
                readUInt32LE(bufferedInputStream);
                if (!"WAVE".equals(readFourCC(bufferedInputStream))) {
                    throw new IllegalArgumentException("\u975eWAVE\u97f3\u9891\u6587\u4ef6");
                }
                if (!"fmt ".equals(readFourCC(bufferedInputStream))) {
                    throw new IllegalArgumentException("\u975eWAVE\u97f3\u9891\u6587\u4ef6");
                }
                // The fmt size is read but not used: the reads below assume the 16-byte PCM layout
                // of format tag, channels, sample rate, byte rate, block align and bits per
                // sample.
                readUInt32LE(bufferedInputStream);
                readUInt16LE(bufferedInputStream);
                long channels = readUInt16LE(bufferedInputStream);
                long sampleRate = readUInt32LE(bufferedInputStream);
                readUInt32LE(bufferedInputStream);
                readUInt16LE(bufferedInputStream);
                long bitsPerSample = readUInt16LE(bufferedInputStream);
                if (!"data".equals(readFourCC(bufferedInputStream))) {
                    throw new IllegalArgumentException("\u975eWAVE\u97f3\u9891\u6587\u4ef6");
                }
                long dataSize = readUInt32LE(bufferedInputStream);
                // one sample per interval milliseconds, taken from the first byte of each chunk
                int count = (int) (8L * dataSize * 1000L / (sampleRate * bitsPerSample * channels) / interval);
                // count is the data length in milliseconds divided by interval. For example,
                // 882000 bytes at 44100 Hz, 16 bits and 1 channel give 10000 ms, so 100 samples of
                // 8820 bytes each.
                int chunkSize = (int) (dataSize / count);
                long[] samples = new long[count];
                byte[] chunk = new byte[chunkSize];
                for (int i = 0; i < count; i++) {
                    try {
                        // A short read, including end of stream, stores 0 for that slot. The
                        // stored byte is signed, so values range from -128 to 127.
                        samples[i] = bufferedInputStream.read(chunk) == chunkSize ? chunk[0] : 0L;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return buildWaveform(samples, interval);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Little-endian: the first byte is the low part. Bytes 0x10, 0x00 give 16, and a short read
     * gives 0.
     */
    public static int readUInt16LE(BufferedInputStream bufferedInputStream) {
        byte[] bytes = new byte[2];
        try {
            if (bufferedInputStream.read(bytes) != 2) {
                throw new IOException("no more data!!!");
            }
            return bytes[0] & 0xff | bytes[1] << 8;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * read() returns each byte as 0..255, so the parts are non-negative before shifting. Bytes
     * 0x44, 0xAC, 0x00, 0x00 give 44100, and end of stream gives 0.
     */
    public static long readUInt32LE(BufferedInputStream bufferedInputStream) {
        try {
            long[] bytes = new long[4];
            for (int i = 0; i < 4; i++) {
                long read = bufferedInputStream.read();
                bytes[i] = read;
                if (read == -1) {
                    throw new IOException("no more data!!!");
                }
            }
            return ((bytes[3] << 24) | (bytes[0] << 0) | (bytes[1] << 8) | (bytes[2] << 16)) << 0;
        } catch (IOException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * On a short read the exception is only printed, and the string is built from whatever bytes
     * were filled, so the caller's tag comparison then fails.
     */
    public static String readFourCC(BufferedInputStream bufferedInputStream) {
        byte[] bytes = new byte[4];
        try {
            if (bufferedInputStream.read(bytes) != 4) {
                throw new IOException("no more data!!!");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new String(bytes);
    }
}
