/*
 * Puts a square frame thumbnail at the left and a SeekBar over the rest of the width. init sets
 * the bar's range from the video's duration. User drags are reported through
 * OnProgressChangedListener, and setFrameBitmap shows a loaded frame only while it still matches
 * the bar's position.
 */
package cn.galbelor.zuiyouLite.ui.publish.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * A bar over a video's length, one step per second; dragging it picks the cover frame, shown in
 * the bar's thumbnail.
 */
public class VideoFrameSeekBar extends FrameLayout {

    public interface OnProgressChangedListener {
        void onProgressChanged(int position);
    }

    private final SeekBar seekBar;
    private final ImageView frameView;
    private OnProgressChangedListener listener;

    public VideoFrameSeekBar(Context context) {
        this(context, null);
    }

    public VideoFrameSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 56 dp in pixels. It is used for the thumbnail's size and as the bar's left margin, so
        // the two don't overlap.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(frameView, new LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.START));
        seekBar = new SeekBar(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        params.leftMargin = size;
        addView(seekBar, params);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags are reported; the setProgress call in init does not reach the
                // listener.
                if (fromUser && listener != null) {
                    listener.onProgressChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /** Sets the bar to the video's length in seconds, starting at position start. */
    public void init(Context context, String videoPath, int start) {
        int seconds = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Whole seconds of the duration; any failure leaves 0.
            seconds = duration == null ? 0 : (int) (Long.parseLong(duration) / 1000);
        } catch (RuntimeException ignored) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // Example: 10500 ms gives 10 seconds and positions 0 to 9. An unreadable video leaves a
        // bar with position 0 only.
        seekBar.setMax(Math.max(0, seconds - 1));
        // SeekBar clamps a start beyond max to max.
        seekBar.setProgress(start);
    }

    public void setListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setFrameBitmap(int frameId, Bitmap bitmap) {
        // Frames that arrive after the user has moved on are dropped. For example, frame 3
        // arriving while the bar sits at 5 is ignored.
        if (frameId == seekBar.getProgress()) {
            frameView.setImageBitmap(bitmap);
        }
    }
}
