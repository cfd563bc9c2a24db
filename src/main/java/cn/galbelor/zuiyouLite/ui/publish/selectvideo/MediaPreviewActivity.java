/*
 * A full-screen activity that plays a picked media Item in a JZVideoPlayerLite. open() passes the
 * Item as a parcelable extra. onCreate binds the views with ButterKnife, then initActivity reads
 * the extra, hands its path and duration to the player and starts playback. Playback is completed
 * on pause and started again on resume, and onDestroy releases the view bindings.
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

import com.zhihu.matisse.internal.entity.Item;

import sg.selsavik.R;

public class MediaPreviewActivity  extends BaseActivity {

    private static final String KEY_RESULT_ITEM = "key_result_item";

    @BindView(R.id.video_preview_player)
    JZVideoPlayerLite playerLite;
    @BindView(R.id.video_preview_close)
    View close;

    private Unbinder unbinder;

    public static void open(Context context, @NonNull Item item) {
        Intent intent = new Intent(context, MediaPreviewActivity.class);
        intent.putExtra(KEY_RESULT_ITEM, item);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Binding must come before initActivity, which uses both playerLite and close.
        unbinder = ButterKnife.bind(this);
        initActivity();
    }


    private void initActivity() {
        Item item = getIntent().getParcelableExtra(KEY_RESULT_ITEM);
        // The Item must be present in the intent: its path and duration are read directly.
        JZMediaManager.setUserStarted(true);
        playerLite.setVideoInfo(item.path,item.duration);
        playerLite.startVideo();

        close.setOnClickListener(v -> finish());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // completeAll is called only while media is actually playing.
        if (JZMediaManager.isPlaying()){
            JZVideoPlayerManager.completeAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerLite != null){
            // The lifecycle also runs onResume right after onCreate, so on first launch startVideo
            // is called a second time here.
            playerLite.startVideo();
        }
    }
}
