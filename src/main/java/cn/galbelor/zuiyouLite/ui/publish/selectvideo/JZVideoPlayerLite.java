package cn.galbelor.zuiyouLite.ui.publish.selectvideo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.galbelor.zuiyouLite.ui.postdetail.widget.PressListener;
import cn.galbelor.zuiyouLite.ui.postdetail.widget.TouchListenerLayout;

import com.solvevio.media.tools.FFmpegMetadataRetriever;

import sg.selsavik.R;

/**
 * 发布视频轻量级播放
 * 1、手势控制
 */
public class JZVideoPlayerLite extends Jzvd {

    private FFmpegMetadataRetriever retriever;

    private int endProgress;//到达此进度后跳回起始位置
    private int startTime;//跳回的起始位置

    public JZVideoPlayerLite(Context context) {
        super(context);
        initPlayerLiteValue();
    }

    public JZVideoPlayerLite(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayerLiteValue();
    }

    /**
     * Called from both constructors after super returns. The defaults loop the whole clip from
     * position 0.
     */
    private void initPlayerLiteValue() {
        retriever = new FFmpegMetadataRetriever();
        endProgress = 100;
        startTime = 0;

        TouchListenerLayout touchLayout = findViewById(R.id.lite_listener);
        touchLayout.setOnPressListener(new PressListener() {
            @Override
            public void onPressDown() {
                super.onPressDown();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_play_lite;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        // With the default endProgress of 100, the jump back starts at progress 98 rather than
        // 100. For example, progress 98 seeks to startTime, which is 0 here.
        if (endProgress == 100 && progress >= 98) {
            cn.jzvd.JZMediaManager.seekTo(startTime);
            return;
        }
        if (progress >= endProgress) {
            cn.jzvd.JZMediaManager.seekTo(startTime);
        }
    }

    public void setVideoInfo(String path, long duration) {
        setVideoPath(path);
        setDuration(duration);
    }

    public void setVideoPath(String path) {
        if (TextUtils.isEmpty(path)) return;
        setUp("file://" + path, 2, "");
        // Rotation read from the file's metadata is kept in videoRotation and is also applied to
        // JZMediaManager.textureView when it is set.
        int rotation = testVideoRotation(path);
        videoRotation = rotation;
        if (cn.jzvd.JZMediaManager.textureView != null) {
            cn.jzvd.JZMediaManager.textureView.setRotation(rotation);
        }
        // The bar stays hidden until setDuration receives a non-zero duration. setVideoInfo relies
        // on this order: it sets the path first, then the duration.
        setBottomLayoutShow(false);
    }

    public void setBottomLayoutShow(Boolean showIt) {
        if (bottomContainer == null) return;
        bottomContainer.setVisibility(showIt ? VISIBLE : GONE);
    }

    public void setDuration(long duration) {
        // A zero duration leaves the label, videoDuration and the bar unchanged. None of the three
        // change unless totalTimeTextView exists.
        if (duration == 0) return;
        if (totalTimeTextView != null) {
            totalTimeTextView.setText(JZUtils.stringForTime(duration));
            this.videoDuration = duration;
            setBottomLayoutShow(true);
        }
    }

    private int testVideoRotation(String url) {
        int rotate = 0;
        try {
            // Any failure, including a rotate value that does not parse as an integer, yields 0.
            // The finally block releases and nulls the retriever, so each call opens the file with
            // a fresh instance.
            if (TextUtils.isEmpty(url)) return 0;
            if (retriever == null) retriever = new FFmpegMetadataRetriever();
            retriever.setDataSource(url);
            String client = retriever.getMetadata().getString("rotate");
            Log.d("FFMpegLogTagTest", client);
            if (!TextUtils.isEmpty(client)) {
                rotate = Integer.parseInt(client);
            }
        } catch (Exception ignore) {
        } finally {
            if (retriever != null) {
                retriever.release();
                retriever = null;
            }
        }
        return rotate;
    }


}
