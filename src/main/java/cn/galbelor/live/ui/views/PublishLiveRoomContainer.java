/*
 * Builds the publishing screen by inflating the live-play layout directly into this frame and
 * stacking a separate room-content layout on top of it. Each constructor runs initView, which also
 * moves the loading overlay's close button below the status bar and hides the game and quick-gift
 * buttons in the content layer. Both layers are exposed through public fields and getters, and
 * setup subscribes to the view model's streaming status for the given activity's lifecycle.
 */
package cn.galbelor.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.view_model.LivePublishRoomViewModel;

import util.DensityUtils;

public class PublishLiveRoomContainer extends FrameLayout {

    public View livePlayContentView;
    public View contentView;

    private ViewGroup vgLoading;
    private TextView labelLoadingMsg;

    public PublishLiveRoomContainer(@NonNull Context context) {
        super(context);

        initView(context);
    }

    public PublishLiveRoomContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public PublishLiveRoomContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void hideLoading() {
        vgLoading.setVisibility(INVISIBLE);
    }


    private void initView(Context context) {

        // With a parent and no attach flag, inflate attaches the layout to this frame and returns
        // this frame, so livePlayContentView is the container itself, not the layout's root.
        livePlayContentView = LayoutInflater.from(context).inflate(R.layout.layout_live_room_play_content, this);

        vgLoading = livePlayContentView.findViewById(R.id.vg_live_loading);
        View bnClose = vgLoading.findViewById(R.id.bn_close2);
        labelLoadingMsg = vgLoading.findViewById(R.id.tv_loading_msg);

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) bnClose.getLayoutParams();
        // Adds the status bar height to the margin from the layout so the close button clears the
        // status bar; the button's parent must be a ConstraintLayout, or this cast throws.
        lp.topMargin = lp.topMargin + DensityUtils.getStatusBarHeight(context);

        // Because livePlayContentView refers to this frame, this disables the container itself.
        livePlayContentView.setEnabled(false);
        // The anchor's camera, the fans-call seats and the PK area lie beneath: the viewer's dark stream area stays clear.
        livePlayContentView.findViewById(R.id.container_live_room).setBackground(null);

        // Inflated with a null parent and then added, so it gets FrameLayout's default
        // match_parent params; being added after the play layout, it draws above it.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_live_room_content, null);

        addView(contentView);

        contentView.findViewById(R.id.iv_game).setVisibility(GONE);
        contentView.findViewById(R.id.bn_quick_gift).setVisibility(GONE);
    }

    /**
     * Makes the loading overlay visible again with the message; hideLoading uses INVISIBLE, so the
     * overlay keeps its space in the layout.
     */
    private void showLoadingWithMsg(String msg) {
        vgLoading.setVisibility(VISIBLE);
        labelLoadingMsg.setText(msg);
    }

    public View getContentView() {
        return contentView;
    }

    public View getLivePlayContentView() {
        return livePlayContentView;
    }

    public void setup(FragmentActivity activity, final LivePublishRoomViewModel publishRoomViewModel) {
        // The observer is tied to the activity's lifecycle, so it stops receiving updates once the
        // activity is destroyed.
        publishRoomViewModel.getStreamingStatus().observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer state) {
                // 只读取状态值，这里不处理任何状态
                state.intValue();
            }
        });
    }
}
