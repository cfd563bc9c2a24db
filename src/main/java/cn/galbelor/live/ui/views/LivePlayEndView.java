/*
 * Shows the screen after a broadcast ends: the streamer's cover, avatar and name, a tip text, a
 * follow button, a recommendation list, and an optional button leading to a live house. setData is
 * the entry point. It stores the room and the jump info that the click handlers read later, fills
 * the header, and then switches between recommendation/follow mode and live-house mode. Follow
 * clicks go through ApiClient with this view as the callback. Only a successful result updates the
 * user, the room and the button, and broadcasts EventUserFollow. Both closing and jumping are
 * reported by posting EventPlayEndClose on the default EventBus.
 */
package cn.galbelor.live.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.LiveUserSimpleInfo;
import cn.galbelor.live.room.type.livehouse.model.LiveHouseJumpInfo;
import cn.galbelor.live.ui.views.recommend.RecommendLiveView;

import com.facebook.drawee.view.SimpleDraweeView;

import util.DensityUtils;
import common.live.core.bridge.AppBridge;
import common.live.core.bridge.ApiClient;
import common.live.core.room.LiveRoom;
import common.live.core.ui.event.EventPlayEndClose;
import common.live.core.ui.event.EventUserFollow;
import utils.ActivityUtils;
import app.live.core.utils.ImageBinder;
import common.live.core.util.ImageLoader;
import cn.galbelor.live.utils.ResourceUtils;
import cn.galbelor.live.utils.LogUtils;
import cn.galbelor.live.utils.ViewUtils;
import org.greenrobot.eventbus.EventBus;

public class LivePlayEndView extends FrameLayout implements AppBridge.FollowActionListener {
    private ImageView sdvAvatar;
    private SimpleDraweeView sdvCover;
    private TextView tvName;
    private TextView tvTip;
    private RecommendLiveView recommendLiveView;
    private LiveRoom liveRoom;
    private TextView followBtn;
    private String cocoId = "";
    private TextView tvTitleForLiveHouse;
    private TextView tvToLiveHouse;

    /**
     * Written by setData; when it is not null, a live-house click carries it in the close event.
     */
    public LiveHouseJumpInfo liveHouseInfo;

    public LivePlayEndView(Context context) {
        super(context);
        initView(context);
    }

    public LivePlayEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LivePlayEndView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Both branches post EventPlayEndClose, and only a non-null liveHouseInfo fills jumpInfo, so
     * without it this click acts like the close button.
     */
    private void onToLiveHouseClick(View view) {
        if (liveHouseInfo != null) {
            EventPlayEndClose event = new EventPlayEndClose();
            event.jumpInfo = liveHouseInfo;
            EventBus.getDefault().post(event);
        } else {
            EventBus.getDefault().post(new EventPlayEndClose());
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_live_play_end, this, true);
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(view -> EventBus.getDefault().post(new EventPlayEndClose()));
        sdvCover = findViewById(R.id.sdv_cover);
        sdvAvatar = findViewById(R.id.image_avatar);
        recommendLiveView = findViewById(R.id.recommend_live);
        // The product reduces to half the screen height, and the next line caps it at the screen
        // width. For example, 1080x1920 gives 960, while 1080x2340 gives 1170, which is capped to
        // 1080.
        final int maxWidth = (int)(DensityUtils.getScreenWidth() * (DensityUtils.getScreenHeight() / (DensityUtils.getScreenWidth() * 2f)));
        recommendLiveView.getLayoutParams().width = Math.min(maxWidth, DensityUtils.getScreenWidth());
        // followBtn is assigned inside this call, so it is set before showRecommendLive or
        // updateFollowBtn use it. A click requests the opposite of liveRoom.isFollowed, but the
        // flag itself changes only when the request succeeds.
        ViewUtils.setOnClickListener(followBtn = findViewById(R.id.tv_follow), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == liveRoom) return;
                if (liveRoom.getUserInfo() == null) return;
                setFollowStatus(!liveRoom.isFollowed);
            }
        });

        tvName = findViewById(R.id.tv_name);
        tvTip = findViewById(R.id.tv_tip);
        tvTitleForLiveHouse = findViewById(R.id.tv_title_for_live_house);

        tvToLiveHouse = findViewById(R.id.tv_to_live_house);
        tvToLiveHouse.setOnClickListener(v -> onToLiveHouseClick(v));
    }

    @SuppressLint("SetTextI18n")
    private void refreshUIForAdapterLiveHouse(@Nullable final LiveHouseJumpInfo jumpInfo) {
        if (jumpInfo == null) {
            LogUtils.i("live_house", "refreshUIForAdapterLiveHouse is null");
            if (tvToLiveHouse != null) {
                tvToLiveHouse.setVisibility(View.GONE);
            }
        }else {
            LogUtils.i("live_house", "refreshUIForAdapterLiveHouse is not null " + jumpInfo.roomId);
            if (tvToLiveHouse != null) {
                tvToLiveHouse.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Nothing is sent without a FragmentActivity from the context, a room with user info, and a
     * passing checkLogin. The outcome arrives in onUserFollowActionPerformed.
     */
    private void setFollowStatus(boolean follow) {
        FragmentActivity activity = ActivityUtils.getActivity(getContext());
        if (activity == null) return;

        if (null == liveRoom) return;
        if (liveRoom.getUserInfo() == null) return;

        LiveUserSimpleInfo liveUserSimpleInfo = liveRoom.getUserInfo();

        if (ApiClient.getInstance().checkLogin(activity, 0)) {
            ApiClient.getInstance().followUser(activity, liveUserSimpleInfo.mid, follow, "live-room", this);
        }
    }

    /**
     * The two modes exclude each other. A null jump info shows and refreshes the recommendations
     * and the follow button, while a non-null one hides both.
     */
    private void showRecommendLive(LiveHouseJumpInfo liveHouseJumpInfo) {
        if (liveHouseJumpInfo == null) {
            recommendLiveView.setVisibility(VISIBLE);
            recommendLiveView.refresh();
            followBtn.setVisibility(VISIBLE);
            updateFollowBtn();
        }else {
            recommendLiveView.setVisibility(GONE);
            followBtn.setVisibility(GONE);
        }
    }

    public void setData(LiveRoom liveRoom, String title) {
        setData(liveRoom, title, null);
    }

    /**
     * liveHouseInfo is stored before the early return, so the live-house click still carries it
     * when the room has no user info.
     */
    public void setData(LiveRoom liveRoom, String title, @Nullable LiveHouseJumpInfo liveHouseJumpInfo) {
        this.liveRoom = liveRoom;
        this.liveHouseInfo = liveHouseJumpInfo;
        if (liveRoom != null && liveRoom.getUserInfo() != null) {
            cocoId = liveRoom.getUserInfo().cocoId + "";
        }
        // Without a room or user, the header views keep their previous content, but the live-house
        // button and the recommendation part are still updated.
        if (this.liveRoom == null || this.liveRoom.getUserInfo() == null) {
            LogUtils.i("live_house", "live play end setData ignore");
            refreshUIForAdapterLiveHouse(liveHouseJumpInfo);
            showRecommendLive(liveHouseJumpInfo);
            return;
        }
        // An empty cover URL leaves whatever image sdvCover already shows.
        if (!TextUtils.isEmpty(liveRoom.coverUrl)) {
            ImageLoader.load(liveRoom.coverUrl, sdvCover);
        }

        if (null != sdvAvatar) {
            ImageBinder.bind(sdvAvatar, liveRoom.getUserInfo().getAvatar());
        }
        if (null != tvName) {
            tvName.setText(liveRoom.getUserInfo().name);
        }
        if (null != tvTip) {
            tvTip.setText(title);
        }

        refreshUIForAdapterLiveHouse(liveHouseJumpInfo);
        showRecommendLive(liveHouseJumpInfo);
    }

    /**
     * With no room or no playInfo, the button keeps its current text and style.
     */
    private void updateFollowBtn() {
        if (liveRoom == null) return;
        if (liveRoom.playInfo == null) return;
        if (liveRoom.isFollowed) {
            followBtn.setText(ResourceUtils.getString(R.string.live_user_info_following));
            followBtn.setTextColor(Color.parseColor("#979797"));
            followBtn.setBackgroundResource(R.drawable.live_user_info_following_bg);
        } else {
            followBtn.setText(ResourceUtils.getString(R.string.live_user_info_follow));
            followBtn.setTextColor(Color.parseColor("#ffffff"));
            followBtn.setBackgroundResource(R.drawable.live_user_info_follow_bg);
        }
    }

    @Override
    public void onUserFollowActionPerformed(boolean follow, boolean successful) {
        // A failed request changes nothing, so the button still shows the old state.
        if (!successful) {
            return;
        }
        if (null == liveRoom) return;
        if (liveRoom.getUserInfo() == null) return;
        LiveUserSimpleInfo simpleUser = liveRoom.getUserInfo();

        // The event is posted before the local user, the room flag and the button are updated, all
        // to the requested value.
        EventBus.getDefault().post(new EventUserFollow(simpleUser.mid, follow));
        simpleUser.setFollowed(follow);
        liveRoom.isFollowed = follow;
        updateFollowBtn();
    }
}
