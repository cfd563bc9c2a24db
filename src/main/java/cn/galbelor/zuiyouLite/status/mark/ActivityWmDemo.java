/*
 * Plays one watermark sample video full-width in a full-screen page. Callers start it through
 * open, which stores the url, width and height as extras; onCreate then makes the window draw
 * behind the status bar, pads the top bar below it and builds the player view. initVideo sizes a
 * TextureView from the extras and hands it with the url to the shared VideoPlayer controller,
 * registering this activity as its ProgressListener. Player callbacks drive the loading spinner
 * and bottom bar, while onPause and onDestroy call the controller's complete and release.
 */
package cn.galbelor.zuiyouLite.status.mark;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.ui.base.BaseActivity;

import java.util.LinkedHashMap;

import sg.selsavik.R;

import app.player3.VideoController;
import app.player3.VideoPlayer;

import util.DensityUtils;

/**
 * desc   : 水印设置之视频测试页
 */
public class ActivityWmDemo extends BaseActivity implements VideoController.ProgressListener {

    //region key
    private static final String KEY_HEIGHT = "key_height";
    private static final String KEY_WIDTH = "key_width";
    private static final String KEY_URL = "key_url";
    //endregion

    private static final int SCREEN_WIDTH = DensityUtils.getScreenWidth();

    @BindView(R.id.wm_demo_texture_container)
    FrameLayout container;
    @BindView(R.id.wm_demo_loading)
    ProgressBar loadingView;
    @BindView(R.id.wm_demo_top_layout)
    View topLayout;
    @BindView(R.id.wm_demo_top_back)
    View backView;
    @BindView(R.id.wm_demo_bottom_progress)
    ProgressBar progressBar;

    private void initVideo() {
        // Missing extras default to 1, so with no size given the ratio stays 1 and the video is
        // square.
        int h = getIntent().getIntExtra(KEY_HEIGHT, 1);
        int w = getIntent().getIntExtra(KEY_WIDTH, 1);
        String url = getIntent().getStringExtra(KEY_URL);
        float ratio = 1f;
        // A zero in either extra also leaves the ratio at 1. Example: width 720, height 1280 gives
        // ratio 1.777…, so a 1080-wide screen gets a view 1920 tall.
        if (h != 0 && w != 0) {
            ratio = h * 1.0f / w;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(SCREEN_WIDTH, (int) (SCREEN_WIDTH * ratio), Gravity.CENTER);
        TextureView textureView = new TextureView(container.getContext());
        // Clears any earlier view so the container holds only the TextureView passed to the player
        // below.
        container.removeAllViews();
        container.addView(textureView, params);

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The controller takes urls as a map; this page always supplies exactly one entry under
        // this key.
        map.put("URL_KEY_DEFAULT", url);

        // Passes the activity's hashCode and the activity itself, so its onProgress and
        // onStateChange receive this playback's callbacks.
        VideoPlayer.getController().playUrls(
                map,
                0,
                hashCode(),
                ActivityWmDemo.this,
                textureView
        );

        VideoPlayer.getController().setPlayerPlayWhenReady(true);
    }

    private void initView() {
        float statusBarHeight = DensityUtils.getStatusBarHeight(this);
        // The window draws under the status bar (see setFullScreenShow), so this padding keeps the
        // back button below it.
        topLayout.setPadding(0, (int) statusBarHeight, 0, 0);
        backView.setOnClickListener(v -> finish());
    }


    /**
     * The extras written here are the ones initVideo reads back; the same keys must be used on
     * both sides.
     */
    public static void open(Context context, String url, int width, int height) {
        Intent intent = new Intent(context, ActivityWmDemo.class);
        intent.putExtra(KEY_HEIGHT, height);
        intent.putExtra(KEY_WIDTH, width);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    /**
     * Runs after setContentView, because both steps use views from that layout.
     */
    private void initActivity() {
        initView();
        initVideo();
    }

    private void setFullScreenShow() {
        Window window = getWindow();
        if (null == window) {
            return;
        }
        //去除透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lets the content extend under the status bar while keeping the layout stable when system
        // bars change.
        window.getDecorView().setSystemUiVisibility(
                //布局内容全屏展示
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setFullScreenShow and initActivity, which rely on the window and its
        // views.
        setContentView(R.layout.activity_wm_demo);
        setFullScreenShow();
        initActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoPlayer.getController().release();
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayer.getController().complete();
    }

    @Override
    public void onProgress(long currentPosition, int buffer) {
        // The null check covers callbacks arriving while the bound fields are cleared; the bar is
        // set from the buffer value.
        if (null != progressBar) {
            progressBar.setProgress(buffer);
        }
    }

    @Override
    public void onStateChange(int playbackState) {
        if (null != loadingView) {
            // The spinner is visible only while the player reports state 1 and hidden for every
            // other state.
            loadingView.setVisibility(playbackState == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
