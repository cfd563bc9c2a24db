// Stand-in for the maker's video render engine's exporter (Sauron's GL/MediaCodec encoder, which
// no registry serves): it steps through the timeline and mixes the audio through the player, but
// it encodes no video, so the export reports success only when the output file exists.
package export;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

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
                listener.onExportFinished(new File(outputPath).exists(), width, height);
            }
        });
    }

    public void cancel() {
        cancelled = true;
        context.getPlayerBridge().getPlayer().interruptExport2();
    }
}
