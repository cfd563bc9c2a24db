/*
 * Shows a scrollable waveform with a time label and scrolls it along with playback. setWaveData
 * stores the draw view's content width as maxScroll and derives scrollStep from the sample
 * interval. updatePlayPosition maps a position to scrollOffset and posts message 1, after which
 * message 0 repeats every 40 ms, adding scrollStep each time. A press on the overlay halts that
 * loop, and on release it reports scrollX / maxScroll to the WaveSeekListener. onPlayStateChanged
 * cancels pending scrolling for statuses 3, 4 and 6; statuses 4 and 6 also rewind to 0 and reset
 * the label.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.audio;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jzvd.JZUtils;
import cn.galbelor.zuiyouLite.widget.listener.PressListenerView;

import app.push2.SafeHandler;

import util.DensityUtils;

import sg.selsavik.R;

import app.audio3.Waveform;

public class AudioPlayWaveView extends FrameLayout {
    public AudioPlayWaveDrawView drawView;
    public SafeHandler handler;
    /**
     * True between press down and press up. While it is set, handler messages are dropped without
     * rescheduling, so scrolling resumes only on the next updatePlayPosition.
     */
    public boolean pressing;
    public WaveSeekListener seekListener;
    public HorizontalScrollView scrollView;
    public TextView timeText;
    /**
     * Target scrollX in pixels, set by updatePlayPosition and advanced by scrollStep on each tick.
     */
    public float scrollOffset;
    public float scrollStep;
    public int maxScroll;
    /**
     * Equals the draw view's default bar pitch of a 1 dp gap plus a 1 dp bar, that is, the pixels
     * per sample.
     */
    public static final int stepWidth = DensityUtils.dp2px(2.0f);

    public interface WaveSeekListener {
        void onSeek(float percent);
    }

    public AudioPlayWaveView(@NonNull Context context) {
        super(context);
        initLayout();
    }

    public final void initHandler() {
        this.handler = new SafeHandler(message -> onHandlerMessage(message));
        this.pressing = false;
    }

    public final void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_audio_play_wave_view, this);
        initHandler();
        initViews();
    }

    public final void initViews() {
        this.drawView = findViewById(R.id.audio_play_wave_draw);
        this.scrollView = findViewById(R.id.audio_play_wave_scroll);
        this.timeText = findViewById(R.id.audio_play_wave_time);
        ((PressListenerView) findViewById(R.id.audio_play_wave_press)).setOnPressListener(new PressListenerView.PressListener() {
            @Override
            public boolean onPressDown() {
                // Keeps the parent from intercepting the touch stream while the overlay is held.
                AudioPlayWaveView.this.getParent().requestDisallowInterceptTouchEvent(true);
                AudioPlayWaveView.this.pressing = true;
                return false;
            }

            @Override
            public boolean onPressUp() {
                AudioPlayWaveView.this.getParent().requestDisallowInterceptTouchEvent(false);
                AudioPlayWaveView.this.pressing = false;
                // The maxScroll check avoids dividing by zero. For example, scrollX 300 with
                // maxScroll 1200 seeks to 0.25.
                if (AudioPlayWaveView.this.seekListener != null && AudioPlayWaveView.this.scrollView != null && AudioPlayWaveView.this.maxScroll > 0) {
                    AudioPlayWaveView.this.seekListener.onSeek((AudioPlayWaveView.this.scrollView.getScrollX() * 1.0f) / AudioPlayWaveView.this.maxScroll);
                }
                return false;
            }
        });
    }

    // message 1 jumps to the current offset, message 0 advances one step; both reschedule the next step
    public final boolean onHandlerMessage(Message message) {
        if (this.pressing) {
            return false;
        }
        if (message.what == 1) {
            this.scrollView.smoothScrollTo((int) this.scrollOffset, 0);
            // Removing pending step messages before sending keeps at most one 40 ms step queued.
            this.handler.removeMessages(0);
            this.handler.sendEmptyMessageDelayed(0, 40L);
        } else if (message.what == 0) {
            this.scrollOffset += this.scrollStep;
            this.scrollView.smoothScrollTo((int) this.scrollOffset, 0);
            this.handler.removeMessages(0);
            this.handler.sendEmptyMessageDelayed(0, 40L);
        }
        return false;
    }

    public void onPlayStateChanged(int status) {
        if (status == 4 || status == 6) {
            SafeHandler safeHandler = this.handler;
            if (safeHandler != null) {
                safeHandler.removeMessages(1);
                this.handler.removeMessages(0);
            }
            HorizontalScrollView horizontalScrollView = this.scrollView;
            if (horizontalScrollView != null) {
                horizontalScrollView.smoothScrollTo(0, 0);
            }
            TextView textView = this.timeText;
            if (textView != null) {
                textView.setText(JZUtils.stringForTime(0L));
            }
        }
        if (status == 3) {
            SafeHandler safeHandler = this.handler;
            if (safeHandler != null) {
                safeHandler.removeMessages(1);
                this.handler.removeMessages(0);
            }
        }
    }

    public void setWaveData(Waveform waveform) {
        AudioPlayWaveDrawView audioPlayWaveDrawView = this.drawView;
        if (audioPlayWaveDrawView != null) {
            // The waveform interval is passed as the draw view's duration, and the extra width is
            // the screen width minus 82 dp. A null waveform makes setWaveData return 0, so
            // maxScroll becomes 0 and seeks are not reported.
            this.maxScroll = audioPlayWaveDrawView.setWaveData(waveform == null ? null : waveform.samples, DensityUtils.getScreenWidth() - DensityUtils.dp2px(82.0f), waveform == null ? 0L : waveform.interval);
            // An interval defaulting to 1 avoids dividing by zero below.
            long interval = 1;
            if (waveform != null && waveform.interval != 0) {
                interval = waveform.interval;
            }
            // Pixels to move per 40 ms tick. For example, an interval of 100 gives stepWidth times
            // 0.4.
            this.scrollStep = stepWidth * (40.0f / ((float) interval));
        }
    }

    public void setWavePressListener(WaveSeekListener waveSeekListener) {
        this.seekListener = waveSeekListener;
    }

    public void updatePlayPosition(long position, long duration) {
        TextView textView = this.timeText;
        if (textView != null) {
            textView.setText(JZUtils.stringForTime(position));
        }
        // Positions within 10 of either end snap to 0 or maxScroll. Otherwise the offset is
        // proportional: 30000 of 60000 with maxScroll 1200 gives 600.
        if (position <= 10) {
            this.scrollOffset = 0.0f;
        } else if (position >= duration - 10) {
            this.scrollOffset = this.maxScroll;
        } else {
            this.scrollOffset = ((position * 1.0f) / duration) * this.maxScroll;
        }
        SafeHandler safeHandler = this.handler;
        if (safeHandler != null) {
            // Dropping the pending jump first collapses rapid updates into a single message 1.
            safeHandler.removeMessages(1);
            this.handler.sendEmptyMessage(1);
        }
    }

    public AudioPlayWaveView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initLayout();
    }
}
