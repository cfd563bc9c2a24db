/*
 * Shows a menu of operations for one clip, forwards the chosen one to a listener as a type code
 * with the clip, then hides itself. showWithVideo sets the clip and shows the cut entry only when
 * the clip's index is 2. A tap on the root area hides the menu without notifying anyone. Taps do
 * nothing until both a listener and a clip are set.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.widget;

import status.editor.ClipState;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sg.selsavik.R;

import ui.widget.SingleClick;

public class EditLiteVideoOperateView extends LinearLayout {

    public ClipState videoInfo;
    public OnOperateListener listener;
    /**
     * Cut entry, hidden whenever the shown clip's index is not 2.
     */
    public View cutView;

    public EditLiteVideoOperateView(Context context) {
        super(context);
        initView();
    }

    public EditLiteVideoOperateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_lite_video_oprate_view, this);
        cutView = findViewById(R.id.edit_video_operate_cut);
        initClickListeners();
    }

    public final void initClickListeners() {
        final OnClickListener onClickListener = this::onItemClick;
        findViewById(R.id.edit_video_operate_root).setOnClickListener(onClickListener);
        findViewById(R.id.edit_video_operate_local).setOnClickListener(onClickListener);
        findViewById(R.id.edit_video_operate_server).setOnClickListener(onClickListener);
        findViewById(R.id.edit_video_operate_cut).setOnClickListener(onClickListener);
    }

    public final void onItemClick(View view) {
        // When a tap is filtered or the listener or clip is missing, nothing happens at all, not
        // even hiding.
        if (SingleClick.isSingleClick() || listener == null || videoInfo == null) {
            return;
        }

        int id = view.getId();
        if (id == R.id.edit_video_operate_local) {
            listener.onOperate(OnOperateListener.OPERATE_LOCAL, videoInfo);
        } else if (id == R.id.edit_video_operate_server) {
            listener.onOperate(OnOperateListener.OPERATE_SERVER, videoInfo);
        } else if (id == R.id.edit_video_operate_cut) {
            listener.onOperate(OnOperateListener.OPERATE_CUT, videoInfo);
        }
        // The root view also reaches this line with no operation sent, so tapping it acts as a
        // dismiss.
        setVisibility(GONE);
    }

    /**
     * 设置要剪辑的视频
     */
    public void setVideoInfo(ClipState videoInfo) {
        // Unlike showWithVideo, this leaves visibility and the cut entry unchanged.
        this.videoInfo = videoInfo;
    }

    public void showWithVideo(ClipState videoInfo) {
        this.videoInfo = videoInfo;
        setVisibility(VISIBLE);

        if (cutView != null) {
            // A null clip hides the cut entry as well.
            cutView.setVisibility(videoInfo == null || videoInfo.index != 2 ? GONE : VISIBLE);
        }
    }

    /**
     * Requests a cut without a tap, so SingleClick is bypassed. Nothing happens unless both a
     * listener and a clip are set.
     */
    public void triggerCut() {
        if (listener != null && videoInfo != null) {
            listener.onOperate(OnOperateListener.OPERATE_CUT, videoInfo);
            setVisibility(GONE);
        }
    }

    public void setOperateListener(OnOperateListener listener) {
        this.listener = listener;
    }

    public interface OnOperateListener {
        /**
         * Type codes passed as the first argument of onOperate.
         */
        int OPERATE_LOCAL = 0;
        int OPERATE_SERVER = 1;
        int OPERATE_CUT = 2;

        void onOperate(int type, @NonNull ClipState videoInfo);
    }
}
