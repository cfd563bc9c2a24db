/*
 * Bottom sheet inviting the viewer to follow a live anchor, showing the anchor's avatar and a
 * follow button. setData must run before the button is tapped, because it stores the anchor that
 * followAnchor reads and starts a 60-second auto-dismiss. A tap sends a follow request through
 * ApiClient; on success the button switches to a following state and the sheet dismisses one
 * second later. Both pending dismissals are dropped once the sheet leaves the window.
 */
package cn.galbelor.live.ui.views.panel;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.LiveUserSimpleInfo;

import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

import common.live.core.bridge.ApiClient;
import common.live.core.bridge.AppBridge;
import app.core.live.stat.GiftBoardTracker;
import sdk.live.core.ui.dialog.BaseSheetDialog;
import lib.base.live.ui.event.FollowEvent;

public class FollowGuideDialog extends BaseSheetDialog {

    public static final String TAG = "FollowGuideDialog";

    private SimpleDraweeView avatar;
    private TextView follow;

    /**
     * Created with the no-argument constructor, the handler is bound to the looper of the thread
     * that builds the dialog.
     */
    private Handler handler = new Handler();
    /**
     * Two separate runnable instances let removeCallbacks cancel one timer without touching the
     * other.
     */
    private DismissRunnable timeDismiss = new DismissRunnable();
    private DismissRunnable followedDismiss = new DismissRunnable();

    private LiveUserSimpleInfo anchor;

    public FollowGuideDialog(Activity activity) {
        super(activity);

        View mSheetDialog = getMSheetDialog();

        avatar = mSheetDialog.findViewById(R.id.sdv_avatar);
        follow = mSheetDialog.findViewById(R.id.tv_follow);

        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followAnchor();
            }
        });
    }

    private void followAnchor() {
        AppBridge.FollowActionCallback callback = new AppBridge.FollowActionCallback() {

            @Override
            public void onUserFollowActionPerformed(boolean followed, boolean succeed) {
                // Replies that arrive after the sheet is no longer added are ignored.
                if (!isAdded()) {
                    return;
                }
                if (!succeed) {
                    // On a failed request only the 60-second timer is cancelled, so the sheet
                    // stays open until it is closed some other way.
                    handler.removeCallbacks(timeDismiss);
                    return;
                }
                onAnchorFollowed();

                EventBus.getDefault().post(new FollowEvent(anchor.mid, followed));
            }
        };

        FragmentActivity activity = (FragmentActivity) getMActivity();
        ApiClient.getInstance()
                .followUser(activity, anchor.mid, true, "live-room", callback);
        GiftBoardTracker.report("click_cardfollow", true);

        ApiClient.getInstance().afterFollow(getContext());
    }

    private void onAnchorFollowed() {
        follow.setText(getResources().getString(R.string.live_follow_guide_following));
        follow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_live_watch_followed, 0, 0, 0);
        handler.postDelayed(followedDismiss, 1000L);
    }

    @Nullable
    @Override
    public Integer getLayoutResId() {
        return R.layout.dialog_follow_guide;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        handler.removeCallbacks(timeDismiss);
        handler.removeCallbacks(followedDismiss);
    }

    public void setData(LiveUserSimpleInfo anchor) {
        this.anchor = anchor;
        avatar.setImageURI(anchor.getAvatar());
        // 60 * 1000L gives 60000 ms, one minute.
        handler.postDelayed(timeDismiss, 60 * 1000L);
    }

    public class DismissRunnable implements Runnable {
        private DismissRunnable() {}

        @Override
        public void run() {
            dismiss();
        }
    }
}
