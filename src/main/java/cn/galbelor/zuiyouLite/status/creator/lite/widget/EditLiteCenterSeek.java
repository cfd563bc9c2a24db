/*
 * Playback control strip under the editor preview, with a play/pause button, current-time and
 * duration labels, a seek bar and a fullscreen button. The owner pushes state in through
 * updateProgress, setPlaying and setDuration. User actions go out through OnCenterClickListener,
 * or for the seek bar straight to VideoEditor. Views must be found before listeners are bound,
 * which initView guarantees.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.editor.VideoEditor;

import util.DurationFormatter;

import sg.selsavik.R;

import ui.widget.SingleClick;

public class EditLiteCenterSeek extends LinearLayout {

    public ImageView playButton;
    public TextView currentTimeText;
    public SeekBar seekBar;
    public TextView durationText;
    public View fullscreenView;
    public OnCenterClickListener centerClickListener;

    public EditLiteCenterSeek(Context context) {
        super(context);
        initView();
    }

    public EditLiteCenterSeek(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_lite_center_seek, this);
        findViews();
        bindClickListeners();
    }

    public final void bindClickListeners() {
        View.OnClickListener clickListener = this::onCenterClick;
        playButton.setOnClickListener(clickListener);
        fullscreenView.setOnClickListener(clickListener);
    }

    public final void findViews() {
        playButton = findViewById(R.id.edit_lite_center_play);
        currentTimeText = findViewById(R.id.edit_lite_center_current);
        seekBar = findViewById(R.id.edit_lite_center_seek);
        durationText = findViewById(R.id.edit_lite_center_duration);
        fullscreenView = findViewById(R.id.edit_lite_center_fullscreen);

        // Only releasing the thumb has an effect. Progress changes while dragging are ignored.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek bar's final progress value is passed to VideoEditor.setSelectedTrack.
                VideoEditor.getInstance().setSelectedTrack(seekBar.getProgress());
            }
        });
    }

    public final void onCenterClick(View view) {
        // Clicks are dropped whenever SingleClick.isSingleClick() reports true. They are also
        // dropped when no listener is set.
        if (SingleClick.isSingleClick()) {
            return;
        }
        if (centerClickListener != null) {
            int viewId = view.getId();
            if (viewId == R.id.edit_lite_center_play) {
                centerClickListener.onCenterAction(0);
            } else if (viewId == R.id.edit_lite_center_fullscreen) {
                centerClickListener.onCenterAction(1);
            }
        }
    }

    public void updateProgress(int currentTime, int progress) {
        if (currentTimeText != null) {
            // A zero or negative time is shown as "00:00" rather than being formatted.
            String timeStr = currentTime <= 0 ? "00:00" : DurationFormatter.format(currentTime);
            currentTimeText.setText(timeStr);
        }
        if (seekBar != null) {
            // The caller supplies the seek bar progress separately from the time, so the two are
            // not derived from each other here.
            seekBar.setProgress(progress);
        }
    }

    public void setPlaying(boolean playing) {
        if (playButton != null) {
            playButton.setImageResource(playing ? R.drawable.icon_status_edit_pause : R.drawable.icon_status_edit_play);
        }
    }

    public void setCenterClickListener(OnCenterClickListener listener) {
        this.centerClickListener = listener;
    }

    public void setDuration(int duration) {
        // A zero or negative duration is shown as "00:00", the same rule updateProgress uses.
        String durationStr = duration <= 0 ? "00:00" : DurationFormatter.format(duration);
        if (durationText != null) {
            durationText.setText(durationStr);
        }
    }

    // Callback for center view interactions: 0 = play, 1 = fullscreen.
    public interface OnCenterClickListener {
        void onCenterAction(int type);
    }
}
