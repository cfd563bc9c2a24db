/*
 * Full-screen preview of the video held in PreviewHolder.selectedItem, with play/pause, seeking,
 * selection toggling and a confirm action. onCreate binds the layout, adjusts the system UI, reads
 * the launch extra, wires the clicks, builds a TextureView sized to the video and starts playback
 * through the shared VideoPlayer controller with this activity as progress listener. The
 * controller reports back through onProgress and onStateChange. The last reported state decides
 * what a play click does. Selection goes through the SelectionManager singleton. The holder's item
 * is cleared in onDestroy.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video.preview;

import android.os.Bundle;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZUtils;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;

import ui.widget.SingleClick;

import app.player3.VideoController;
import app.player3.VideoPlayer;

import app.select.SelectionManager;

import com.zhihu.matisse.ResultItem;

import java.util.LinkedHashMap;

import util.ColorUtils;
import util.DensityUtils;

import sg.selsavik.R;

public class ActivityEditSourcePreview extends BaseActivity implements VideoController.ProgressListener {
    /**
     * Read once when the class is loaded, so it does not follow later changes to the screen size.
     */
    private static final int SCREEN_WIDTH = DensityUtils.getScreenWidth();

    private int openFrom;
    /**
     * Last state from the controller: on 2 the pause icon shows and a click pauses, on 3 a click
     * starts, and other values make the play click do nothing.
     */
    private int playStatus;

    @BindView(R.id.source_preview_back)
    View backView;
    @BindView(R.id.source_preview_select_click)
    View selectClick;
    @BindView(R.id.source_preview_select_icon)
    ImageView selectIcon;
    @BindView(R.id.source_preview_texture_container)
    FrameLayout textureContainer;
    @BindView(R.id.source_preview_play_click)
    View playClick;
    @BindView(R.id.source_preview_play_icon)
    ImageView playIcon;
    @BindView(R.id.source_preview_play_current)
    TextView currentView;
    @BindView(R.id.source_preview_play_total)
    TextView totalView;
    @BindView(R.id.source_preview_play_seek)
    SeekBar seekBar;
    @BindView(R.id.source_preview_ganti)
    TextView gantiView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_source_preview);
        setStatusShow();
        initActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared static item so a later preview cannot show a stale video.
        PreviewHolder.clearSelected();
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayer.getController().pause();
    }

    /**
     * Clicks are wired before playback starts, and refreshSelected runs last to set the initial
     * selection state.
     */
    private void initActivity() {
        initData();
        initClick();
        initVideoShow();
        refreshSelected();
    }

    @Override
    public void onProgress(long currentMs, int percent) {
        // Controller callbacks may arrive after views are unbound, hence the null checks.
        if (currentView != null) {
            currentView.setText(JZUtils.stringForTime(currentMs));
        }
        if (seekBar != null) {
            seekBar.setProgress(percent);
        }
    }

    @Override
    public void onStateChange(int state) {
        playStatus = state;
        if (playIcon != null) {
            playIcon.setImageResource(state == 2 ? R.drawable.icon_status_edit_pause : R.drawable.icon_status_edit_play);
        }
    }


    private void initClick() {
        View.OnClickListener listener = view -> {
            // Any click for which isSingleClick returns true is dropped.
            if (SingleClick.isSingleClick()) {
                return;
            }
            int id = view.getId();
            if (id == R.id.source_preview_back) {
                finish();
            } else if (id == R.id.source_preview_select_click) {
                // Toggles the shown item in the shared selection and redraws the icon and button
                // to match.
                SelectionManager.getInstance().toggleItem(PreviewHolder.selectedItem);
                refreshSelected();
            } else if (id == R.id.source_preview_play_click) {
                if (playStatus == 2) {
                    VideoPlayer.getController().pause();
                }
                if (playStatus == 3) {
                    VideoPlayer.getController().start();
                }
            } else if (id == R.id.source_preview_ganti) {
                // Confirms the current selection and closes the preview; the button is enabled
                // only while the item is selected.
                SelectionManager.getInstance().confirm();
                finish();
            }
        };
        backView.setOnClickListener(listener);
        selectClick.setOnClickListener(listener);
        playClick.setOnClickListener(listener);
        gantiView.setOnClickListener(listener);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the drag ends, passing the bar's progress value, which
                // onProgress keeps in step with the percent reported by the controller.
                VideoPlayer.getController().seekTo(seekBar.getProgress());
            }
        });
    }
    private void initData() {
        openFrom = getIntent().getIntExtra("key_open_from", 0);
    }

    private void initVideoShow() {
        ResultItem item = PreviewHolder.selectedItem;
        // Without an item nothing is played and the total time stays unset.
        if (item == null) {
            return;
        }
        totalView.setText(JZUtils.stringForTime(item.duration));
        int height = item.height;
        int width = item.width;
        // The height-to-width ratio scales the view to full screen width; e.g. 1080x1920 gives
        // 1.78, so a 1080px screen gets a 1920px-tall view, and a zero dimension falls back to a
        // square.
        float ratio = (height == 0 || width == 0) ? 1f : (height * 1.f / width);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(SCREEN_WIDTH, (int) (SCREEN_WIDTH * ratio), Gravity.CENTER);
        TextureView textureView = new TextureView(textureContainer.getContext());
        // Clears the container first so only one TextureView is ever attached.
        textureContainer.removeAllViews();
        textureContainer.addView(textureView, params);
        LinkedHashMap<String, String> params1 = new LinkedHashMap<>();
        params1.put("URL_KEY_DEFAULT", item.path);
        // Plays the single URL, registering this activity as listener and its hashCode as the
        // identifier, and starts as soon as the player is ready.
        VideoPlayer.getController().playUrls(params1, 1, this.hashCode(), this, textureView);
        VideoPlayer.getController().setPlayerPlayWhenReady(true);
    }

    private void refreshSelected() {
        // The confirm button's look and enabled state follow whether the item is selected.
        boolean selected = SelectionManager.getInstance().isSelected(PreviewHolder.selectedItem);
        selectIcon.setImageResource(selected ? R.drawable.icon_status_wa_choose_s : R.drawable.icon_status_wa_choose_n);
        gantiView.setBackground(ColorUtils.getDrawable(selected ? R.drawable.bg_status_fb_check_url : R.drawable.bg_status_video_preview_ganti_n));
        gantiView.setTextColor(getResources().getColor(selected ? R.color.ct_1 : R.color.black));
        gantiView.setEnabled(selected);
    }

    /**
     * Lets content lay out behind the status bar instead of using the translucent status flag.
     */
    private void setStatusShow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

}
