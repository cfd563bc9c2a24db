// Stand-in for the maker's video render engine's exporter (Sauron's GL/MediaCodec encoder, which
// no registry serves): it steps through the timeline, reporting progress, and mixes the audio
// through the player, but it encodes no video. The output file is an MP4 that holds only the
// export's size and duration (no frames), so the editor's save and publish steps run on a real
// video file; the export succeeds when it is written.
package export;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.checks.EditorContext;
import app.checks.TimelinePlayer;
import exportlistener.ExportProgressListener;

public class Exporter {
    public EditorContext context;
    public int rotation;
    public int width;
    public int height;
    public int bitRate;
    public int frameRate;
    public int iFrameInterval;
    public String outputPath;
    public volatile boolean cancelled;
    public Handler handler = new Handler(Looper.getMainLooper());

    public Exporter(EditorContext context) {
        this.context = context;
    }

    public void configure(int rotation, int width, int height, int bitRate, int frameRate, int iFrameInterval, String outputPath) {
        this.rotation = rotation;
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        this.iFrameInterval = iFrameInterval;
        this.outputPath = outputPath;
    }

    public void start(final ExportProgressListener listener) {
        cancelled = false;
        final TimelinePlayer player = context.getPlayerBridge().getPlayer();
        final long duration = player.getDuration();
        final long step = frameRate > 0 ? 1000L / frameRate : 33L;
        handler.post(new Runnable() {
            long position = 0;

            @Override
            public void run() {
                if (cancelled) return;
                if (position < duration) {
                    player.syncEngineSeek(position);
                    listener.onExportProgress(position, duration);
                    position += step;
                    handler.post(this);
                    return;
                }
                File audio = new File(outputPath + ".wav");
                player.exportAudio(audio, duration);
                listener.onExportProgress(duration, duration);
                listener.onExportFinished(writeMovie(new File(outputPath), duration), width, height);
            }
        });
    }

    /**
     * Writes out as an MP4 that holds the export's size and duration: a movie header and one video
     * track header, with no frames.
     */
    boolean writeMovie(File out, long duration) {
        try {
            File parent = out.getParentFile();
            if (parent != null) parent.mkdirs();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream mp4 = new DataOutputStream(bytes);
            mp4.writeInt(20);
            mp4.writeBytes("ftypisom");
            mp4.writeInt(512);
            mp4.writeBytes("isom");
            mp4.writeInt(216);
            mp4.writeBytes("moov");
            mp4.writeInt(108);
            mp4.writeBytes("mvhd");
            mp4.write(new byte[12]);
            mp4.writeInt(1000);
            mp4.writeInt((int) duration);
            mp4.writeInt(0x00010000);
            mp4.writeShort(0x0100);
            mp4.write(new byte[10]);
            writeMatrix(mp4);
            mp4.write(new byte[24]);
            mp4.writeInt(2);
            mp4.writeInt(100);
            mp4.writeBytes("trak");
            mp4.writeInt(92);
            mp4.writeBytes("tkhd");
            mp4.writeInt(3);
            mp4.write(new byte[8]);
            mp4.writeInt(1);
            mp4.writeInt(0);
            mp4.writeInt((int) duration);
            mp4.write(new byte[16]);
            writeMatrix(mp4);
            mp4.writeInt(width << 16);
            mp4.writeInt(height << 16);
            Files.write(out.toPath(), bytes.toByteArray());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void writeMatrix(DataOutputStream out) throws IOException {
        int[] identity = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int value : identity) out.writeInt(value);
    }

    public void cancel() {
        cancelled = true;
        context.getPlayerBridge().getPlayer().interruptExport2();
    }
}
