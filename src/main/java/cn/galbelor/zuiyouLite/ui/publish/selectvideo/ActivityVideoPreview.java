/*
 * Plays one video full screen from a ResultItem passed in by open, with a close button that
 * finishes the screen. ButterKnife binds the two views in onCreate, and the binding is released in
 * onDestroy. Playback starts in initActivity and again on every resume, and onPause stops it only
 * while a video is playing.
 */
package cn.galbelor.zuiyouLite.ui.publish.selectvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;

import com.zhihu.matisse.ResultItem;

import sg.selsavik.R;

public class ActivityVideoPreview extends BaseActivity {

    private static final String KEY_RESULT_ITEM = "key_result_item";
    @BindView(R.id.preview_video_close)
    View close;
    @BindView(R.id.preview_video_player)
    JZVideoPlayerLite playerLite;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        unbinder = ButterKnife.bind(this);
        initActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // JZVideoPlayerManager.completeAll() is called only when JZMediaManager.isPlaying() returns true.
        if (JZMediaManager.isPlaying()) {
            JZVideoPlayerManager.completeAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming restarts playback after a pause.
        if (playerLite != null) {
            playerLite.startVideo();
        }
    }

    private void initActivity() {
        // Expects the extra written by open; the item's path and duration configure the player.
        ResultItem item = getIntent().getParcelableExtra(KEY_RESULT_ITEM);

        JZMediaManager.setUserStarted(true);
        playerLite.setVideoInfo(item.path, item.duration);
        playerLite.startVideo();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * The item is passed as a Parcelable extra under KEY_RESULT_ITEM, which initActivity reads
     * back.
     */
    public static void open(Context context, @NonNull ResultItem item) {
        Intent intent = new Intent(context, ActivityVideoPreview.class);
        intent.putExtra(KEY_RESULT_ITEM, item);
        context.startActivity(intent);
    }
}
