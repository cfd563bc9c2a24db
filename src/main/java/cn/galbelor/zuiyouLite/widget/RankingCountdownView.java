package cn.galbelor.zuiyouLite.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.galbelor.zuiyouLite.databinding.ViewRankingCountdownBinding;

import java.util.Locale;

/**
 * Counts down to the end of a ranking period, showing days, hours, minutes and seconds, and says
 * when it reaches zero.
 */
public class RankingCountdownView extends FrameLayout {

    public interface OnFinishListener {
        void onFinish();
    }

    private final ViewRankingCountdownBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endAtMillis;
    private OnFinishListener listener;
    private boolean counting;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, endAtMillis - System.currentTimeMillis());
            show(left / 1000);
            if (left == 0) {
                counting = false;
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    public RankingCountdownView(Context context) {
        this(context, null);
    }

    public RankingCountdownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ViewRankingCountdownBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Starts counting down the given number of seconds; any countdown running is replaced.
     */
    public void startCountdown(long seconds, OnFinishListener listener) {
        this.listener = listener;
        this.endAtMillis = System.currentTimeMillis() + Math.max(0, seconds) * 1000;
        counting = true;
        handler.removeCallbacks(tick);
        tick.run();
    }

    public boolean isCounting() {
        return counting;
    }

    private void show(long seconds) {
        binding.day.setText(String.format(Locale.ROOT, "%02d", seconds / 86400));
        binding.hour.setText(String.format(Locale.ROOT, "%02d", seconds / 3600 % 24));
        binding.minute.setText(String.format(Locale.ROOT, "%02d", seconds / 60 % 60));
        binding.second.setText(String.format(Locale.ROOT, "%02d", seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
        counting = false;
    }
}
