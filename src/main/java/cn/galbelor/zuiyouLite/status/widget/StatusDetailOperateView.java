/*
 * Shows a post's like and share counts and the save button's download state, and turns taps on the
 * side buttons into codes for one listener. setOperateShow fills the counts from a post.
 * setDownloadState switches the save button between an icon and a percent ring, and the state it
 * stores also blocks repeat save taps while loading. A save tap first checks
 * StatusDetailState.downloadAlertShown and may post an alert event through LiveDataBus before, or
 * instead of, dispatching.
 */
package cn.galbelor.zuiyouLite.status.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.status.detail.StatusDetailState;
import cn.galbelor.zuiyouLite.status.event.EventShowDownloadAlert;
import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import livebus.LiveDataBus;
import sg.selsavik.R;

/**
 * The status detail's side buttons: like, share to WhatsApp, share and download. Clicks go to the
 * listener as codes: 1 like, 2 share to WhatsApp, 3 share, 4 download.
 */
public class StatusDetailOperateView extends LinearLayout {

    /**
     * The values that setDownloadState stores in downloadState.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 3;

    private ImageView likeView;
    private TextView likeText;
    private TextView shareText;
    private ImageView downloadIcon;
    private CirclePercentProgress downloadProgress;
    private TextView downloadInfo;
    private TextView downloadText;
    private OperateClickListener clickListener;
    /**
     * The last state passed to setDownloadState. It starts at 0, idle, so the first save tap goes
     * through.
     */
    private int downloadState;

    public StatusDetailOperateView(Context context) {
        this(context, null);
    }

    public StatusDetailOperateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_status_detail_operate_view, this);
        likeView = findViewById(R.id.status_detail_op_like);
        likeText = findViewById(R.id.status_detail_op_like_text);
        shareText = findViewById(R.id.status_detail_op_share_text);
        downloadIcon = findViewById(R.id.status_detail_op_down_top_icon);
        downloadProgress = findViewById(R.id.status_detail_op_down_top_progress);
        downloadInfo = findViewById(R.id.status_detail_op_down_top_info);
        downloadText = findViewById(R.id.status_detail_op_down_top_text);
        likeView.setOnClickListener(v -> dispatch(1));
        findViewById(R.id.status_detail_op_review).setOnClickListener(v -> dispatch(2));
        findViewById(R.id.status_detail_op_share).setOnClickListener(v -> dispatch(3));
        findViewById(R.id.status_detail_op_down_top).setOnClickListener(v -> {
            // A running download is not started twice. While the watermark alert is pending, Save
            // shows it; once shown it consumes the flag and its own choice downloads.
            if (downloadState == STATE_LOADING) {
                return;
            }
            if (StatusDetailState.downloadAlertShown) {
                LiveDataBus.get().with("event_show_download_alert").setValue(new EventShowDownloadAlert());
                if (!StatusDetailState.downloadAlertShown) {
                    return;
                }
            }
            dispatch(4);
        });
    }

    /**
     * Taps that come before a listener is set, or after release, are dropped.
     */
    private void dispatch(int code) {
        if (clickListener != null) {
            clickListener.onOperateClick(code);
        }
    }

    public void setOperateClickListener(OperateClickListener listener) {
        this.clickListener = listener;
    }

    public void setOperateShow(@Nullable PostDataBean post) {
        if (post == null) {
            return;
        }
        // PostDataBean.isLikedState turns the post's raw isLiked value into the boolean the icon
        // needs.
        setLikeState(post.upCount, PostDataBean.isLikedState(post.isLiked));
        // A share count of 0 or less shows an empty label instead of a number.
        shareText.setText(post.shareCount > 0 ? String.valueOf(post.shareCount) : "");
    }

    /**
     * setOperateShow calls this, and it can also be called alone to refresh after a like. A count
     * of 0 or less leaves the label blank.
     */
    public void setLikeState(int likeCount, boolean liked) {
        likeView.setImageResource(liked ? R.drawable.icon_status_detail_liked : R.drawable.icon_status_detail_like);
        likeText.setText(likeCount > 0 ? String.valueOf(likeCount) : "");
    }

    /**
     * state: 0 idle, 1 downloading at progress percent, 2 done, 3 failed.
     */
    public void setDownloadState(int state, int progress) {
        downloadState = state;
        // Only the loading state shows the ring and the percent text. INVISIBLE rather than GONE
        // keeps the icon's space in layout while the ring is up.
        boolean loading = state == STATE_LOADING;
        downloadProgress.setVisibility(loading ? VISIBLE : GONE);
        downloadInfo.setVisibility(loading ? VISIBLE : GONE);
        downloadIcon.setVisibility(loading ? INVISIBLE : VISIBLE);
        if (loading) {
            downloadProgress.setPercent(progress);
            // progress goes unchanged to both the ring and the label: 42 shows as "42%".
            downloadInfo.setText(progress + "%");
        } else if (state == STATE_DONE) {
            downloadIcon.setImageResource(R.drawable.icon_status_detail_downloaded);
        } else if (state == STATE_FAILED) {
            downloadIcon.setImageResource(R.drawable.icon_status_detail_download_failed);
        } else {
            downloadIcon.setImageResource(R.drawable.icon_status_detail_download);
        }
        // The label reads saved only when the download is done. Idle, loading and failed all show
        // save.
        downloadText.setText(state == STATE_DONE ? R.string.status_saved : R.string.status_save);
    }

    public void resetProgress() {
        // Goes back to idle at 0%, which also lets a new save tap through.
        setDownloadState(STATE_IDLE, 0);
    }

    public void release() {
        // Dropping the listener makes later taps do nothing, while the views and their click
        // handlers stay in place.
        clickListener = null;
    }

    public interface OperateClickListener {
        void onOperateClick(int code);
    }
}
