/*
 * Reads a video's length and frames through one MediaMetadataRetriever on a single worker thread.
 * setOnPreparedListener opens the file, loadFrame reads frames, and release frees the retriever.
 * The executor runs its tasks one at a time in order, so loads queued after preparing read the
 * opened file, and the release waits for loads queued before it. Results are posted to the main
 * thread and dropped once released is set.
 */
package cn.galbelor.zuiyouLite.ui.publish.edit;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads a video's frames, one per second, off the main thread; listeners hear back on the main
 * thread.
 */
public class VideoFrameLoader {

    public interface OnPreparedListener {
        void onPrepared(VideoFrameLoader loader);
    }

    public interface OnFrameLoadedListener {
        void onLoaded(int frameId, Bitmap src, Bitmap rotatedSrc);
    }

    private final String path;
    /**
     * One thread keeps every queued retriever call in order and never concurrent.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    /**
     * Volatile because these fields are written on the worker thread and read on others.
     */
    private volatile int frameCount;
    private volatile int rotation;
    private volatile boolean released;

    public VideoFrameLoader(String path) {
        this.path = path;
    }

    /** Opens the video; the listener hears once its frames can be read. */
    public void setOnPreparedListener(OnPreparedListener listener) {
        // Setting the listener is what starts opening the file, so it has to be queued before the
        // async frame loads.
        executor.execute(() -> {
            try {
                retriever.setDataSource(path);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String rotate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                // Whole seconds, at least 1 when a duration is known: 2500 ms gives 2 and 800 ms
                // gives 1. A missing duration or any failure leaves 0.
                frameCount = duration == null ? 0 : (int) Math.max(1, Long.parseLong(duration) / 1000);
                rotation = rotate == null ? 0 : Integer.parseInt(rotate);
            } catch (RuntimeException e) {
                frameCount = 0;
            }
            mainHandler.post(() -> {
                // The listener runs after a failure too; getFrameCount is then 0.
                if (!released && listener != null) {
                    listener.onPrepared(this);
                }
            });
        });
    }

    public int getFrameCount() {
        return frameCount;
    }

    /**
     * Loads the frame at position (seconds); maxSide above 0 scales it down to that many pixels.
     * With async false the frame is read on the calling thread.
     */
    public void loadFrame(int position, int maxSide, boolean async, OnFrameLoadedListener listener) {
        Runnable load = () -> {
            Bitmap src;
            try {
                // Converts seconds to microseconds, so position 3 asks for 3,000,000 µs.
                // OPTION_CLOSEST_SYNC takes the sync frame nearest that time, so the frame can lie
                // off the exact second.
                src = retriever.getFrameAtTime(position * 1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } catch (RuntimeException e) {
                src = null;
            }
            if (src != null && maxSide > 0 && Math.max(src.getWidth(), src.getHeight()) > maxSide) {
                // Example: a 1920x1080 frame with maxSide 200 gives a scale of about 0.104 and a
                // 200x113 bitmap. Frames already within maxSide are kept as read.
                float scale = (float) maxSide / Math.max(src.getWidth(), src.getHeight());
                src = Bitmap.createScaledBitmap(src, Math.round(src.getWidth() * scale), Math.round(src.getHeight() * scale), true);
            }
            Bitmap rotated = src;
            if (src != null && rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // The rotated copy is a new bitmap. src stays unrotated, and the listener gets
                // both.
                rotated = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
            }
            final Bitmap frame = src;
            final Bitmap rotatedFrame = rotated;
            if (frame == null) {
                // An unreadable frame produces no callback at all.
                return;
            }
            mainHandler.post(() -> {
                if (!released && listener != null) {
                    listener.onLoaded(position, frame, rotatedFrame);
                }
            });
        };
        if (async) {
            executor.execute(load);
        } else {
            load.run();
        }
    }

    public void release() {
        // Set first, so results already posted or still queued are not delivered.
        released = true;
        executor.execute(() -> {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        });
        // shutdown lets queued tasks, including the release, finish, but rejects new ones. An
        // async loadFrame after release therefore throws RejectedExecutionException.
        executor.shutdown();
    }
}
