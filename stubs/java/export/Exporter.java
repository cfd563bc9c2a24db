// Stand-in for the maker's video render engine's exporter (Sauron's GL/MediaCodec encoder, which
// no registry serves): it steps through the timeline, reporting progress, and mixes the audio
// through the player, but it encodes no video. The output file is a plain copy of the timeline's
// first source media (the earliest video, picture or sticker clip), so the editor's save and
// publish steps run on a real file; the export succeeds when that copy is written.
package export;

import android.os.Handler;
import android.os.Looper;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.checks.EditorContext;
import app.checks.TimelinePlayer;
import exportlistener.ExportProgressListener;
import storage.UriResolver;
import timeline.EffectItem;
import timeline.Item2;
import timeline.SoundItem;
import timeline.TextItem;
import timeline.TimelineItem;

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
                listener.onExportFinished(copyFirstSource(player, new File(outputPath)), width, height);
            }
        });
    }

    /** Copies the earliest clip that shows a source file (no text, sound or effect) to out. */
    boolean copyFirstSource(TimelinePlayer player, File out) {
        TimelineItem first = null;
        for (Item2 item : player.clipsById.values()) {
            if (!(item instanceof TimelineItem) || item instanceof TextItem || item instanceof SoundItem
                    || item instanceof EffectItem) continue;
            TimelineItem clip = (TimelineItem) item;
            if (TextUtils.isEmpty(clip.getSourceUri())) continue;
            if (first == null || clip.startTime < first.startTime) first = clip;
        }
        if (first == null) return false;
        Uri uri = UriResolver.resolve(context.getContext(), Uri.parse(first.getSourceUri()));
        String path = uri == null || uri.getPath() == null ? first.getSourceUri() : uri.getPath();
        try {
            File parent = out.getParentFile();
            if (parent != null) parent.mkdirs();
            Files.copy(new File(path).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void cancel() {
        cancelled = true;
        context.getPlayerBridge().getPlayer().interruptExport2();
    }
}
