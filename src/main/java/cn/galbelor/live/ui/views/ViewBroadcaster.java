/*
 * A live-room header widget that shows the broadcaster's avatar, name and heat count, a follow
 * button, and an avatar frame and background picked by a level. Every constructor calls initView,
 * which inflates the layout and caches the child views. setUserInfo fills those views and
 * resetViews blanks the text and avatar. A follow-button click is debounced and gated on login
 * before a follow request is sent. The follow callback hides the button and posts a FollowEvent on
 * EventBus. curLevel remembers the last level applied, so the background is reset only when the
 * level changes.
 */
package cn.galbelor.live.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.LiveUserSimpleInfo;

import com.facebook.drawee.view.SimpleDraweeView;

import util.CountFormatter;
import common.live.core.bridge.AppBridge;
import common.live.core.bridge.ApiClient;
import app.core.live.stat.GiftBoardTracker;
import lib.base.live.ui.event.FollowEvent;
import lib.sdk.live.util.ClickDebounceUtils;
import lib.core.live.util.ViewHelper;
import cn.galbelor.live.utils.ViewUtils;
import app.live.core.utils.ImageBinder;
import cn.galbelor.live.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

public class ViewBroadcaster extends FrameLayout implements View.OnClickListener {

    private ImageView imageAvatar;
    private TextView labelUserName;
    private TextView labelHeat;
    private LiveUserSimpleInfo userSimpleInfo;
    private View bnAttention;//关注按钮
    private View ivFansGroupEntry;//粉丝团入口

    private OnClickListener onClickFansCountListener;

    private SimpleDraweeView sdvFrame;
    private ConstraintLayout clBg;
    private ImageView avatarBg;
    /**
     * Level whose background was last set on clBg by updateSrAvatar; it is read there to skip
     * redundant background changes.
     */
    private int curLevel;

    public ViewBroadcaster(Context context) {
        super(context);
        initView(context, null);
    }

    public ViewBroadcaster(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ViewBroadcaster(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ViewBroadcaster(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The layout is attached to this view, so the returned view is this widget and every
        // lookup below searches its own children; the fields are non-null after any constructor
        // only if the layout has these ids.
        View view = LayoutInflater.from(context).inflate(R.layout.view_live_broadcaster, this, true);
        bnAttention = view.findViewById(R.id.bn_to_follow);
        // Only the follow button routes clicks into onClick; the other children get no listener
        // here.
        ViewUtils.setOnClick(bnAttention, this);
        labelUserName = view.findViewById(R.id.label_username);
        labelHeat = view.findViewById(R.id.label_live_heat);
        imageAvatar = view.findViewById(R.id.image_avatar);
        sdvFrame = view.findViewById(R.id.sdv_frame);
        clBg = view.findViewById(R.id.cl_bg);
        avatarBg = view.findViewById(R.id.avatar_bg);
    }

    private void setAnchorName(String name) {
        ViewHelper.setLimitedText(labelUserName, name, 15);
    }

    private void setSrBg(Bitmap srBgBmp, String url) {
        if (srBgBmp == null || srBgBmp.isRecycled()) {
            return;
        }
        Drawable drawable = null;
        try {
            byte[] chunk = srBgBmp.getNinePatchChunk();
            boolean result = NinePatch.isNinePatchChunk(chunk);
            if (result) {
                drawable = new NinePatchDrawable(srBgBmp, chunk, new Rect(), null);
                clBg.setBackground(drawable);
            } else {
                drawable = new BitmapDrawable(srBgBmp);
                clBg.setBackground(drawable);
            }
            if (drawable != null) {
                clBg.setTag(url);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are filtered per view id before any work, so rapid repeat taps on the follow
        // button are dropped by ClickDebounceUtils.
        if (!ClickDebounceUtils.isValidClick(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.bn_to_follow && userSimpleInfo != null) {
            //执行关注
            if (ApiClient.getInstance().checkLogin((FragmentActivity) getContext(), 0)) {
                // The user is captured at click time because setUserInfo may replace
                // userSimpleInfo before the follow callback runs.
                final LiveUserSimpleInfo followed = userSimpleInfo;
                ApiClient.getInstance().followUser((FragmentActivity) getContext(), followed.mid, true,
                        "live-room", new AppBridge.OnUserFollowActionListener() {
                            @Override
                            public void onUserFollowActionPerformed(boolean isFollow, boolean isSuccess) {
                                if (!isSuccess) {
                                    //关注出错，不用修改UI
                                    return;
                                }

                                // The button is updated only if the widget still shows the user
                                // who was followed. The event below is posted either way, so other
                                // listeners learn the result for followed.mid.
                                if (Objects.equals(userSimpleInfo.mid, followed.mid)) {
                                    setFollowStatus(isFollow);
                                }

                                EventBus.getDefault().post(new FollowEvent(followed.mid, isFollow));
                            }
                        });
                // Tracking and onFollowClick run as soon as the request is issued, not after it
                // succeeds.
                GiftBoardTracker.track("click_plusfollow", true);
                ApiClient.getInstance().onFollowClick(getContext());
            }
        }
    }

    /**
     * Clears the name, heat and avatar (by loading an empty address), but leaves the follow
     * button, frame, background and curLevel as they were.
     */
    public void resetViews() {
        if (labelUserName != null) {
            labelUserName.setText("");
        }
        if (imageAvatar != null) {
            ImageBinder.load(imageAvatar, "");
        }

        if (labelHeat != null) {
            labelHeat.setText("");
        }
    }

    /**
     * 设置关注状态
     */
    public void setFollowStatus(boolean isFollow) {
        //关注状态
        bnAttention.setVisibility(isFollow ? GONE : VISIBLE);
        // GONE removes the button from layout, which can change this widget's width, so the whole
        // root is asked to lay out again.
        getRootView().requestLayout();
    }

    public void setHeat(long androidHeat) {
        labelHeat.setText(CountFormatter.format(androidHeat));
    }

    /**
     * userSimpleInfo must be non-null, since it is stored and then dereferenced at once.
     * heatVisible goes straight to setVisibility, so it must be VISIBLE, INVISIBLE or GONE.
     */
    public void setUserInfo(LiveUserSimpleInfo userSimpleInfo, long androidHeat, int heatVisible) {

        this.userSimpleInfo = userSimpleInfo;
        /**
         * 头像
         */
        ImageBinder.load(imageAvatar, userSimpleInfo.getAvatar());
        /**
         * 昵称
         */
        setAnchorName(userSimpleInfo.name);

        labelHeat.setText(CountFormatter.format(androidHeat));
        updateHeatVisible(heatVisible);
        // The frame and background are refreshed last and follow the level rules in
        // updateSrAvatar.
        updateSrAvatar(userSimpleInfo.srAvatarModel);
    }

    public void setup(OnClickListener onClickFansCountListener) {
        this.onClickFansCountListener = onClickFansCountListener;
    }

    public void updateHeatVisible(int heatVisible) {
        LogUtils.log("live_house_heat", "ViewBroadcast updateHeatVisible visible = " + heatVisible);
        if (labelHeat != null) {
            labelHeat.setVisibility(heatVisible);
        }
    }

    /**
     * A non-empty frame image is loaded into sdvFrame and avatarBg becomes INVISIBLE, keeping its
     * space. With no image, the frame is GONE and avatarBg shows again. Either way the level logic
     * below still runs.
     */
    public void updateSrAvatar(LiveUserSimpleInfo.LiveUserSrAvatarModel srModel) {
        if (srModel != null) {
            if (!TextUtils.isEmpty(srModel.getAvatar())) {
                sdvFrame.setImageURI(srModel.getAvatar());
                sdvFrame.setVisibility(VISIBLE);
                avatarBg.setVisibility(INVISIBLE);
            } else {
                sdvFrame.setVisibility(GONE);
                avatarBg.setVisibility(VISIBLE);
            }
            int level = srModel.level;
            // The frame background is reset only when the level changes. curLevel starts at 0, so
            // a first model at level 0 keeps the background from the layout. The null-model branch
            // below resets curLevel to 0.
            if (level == curLevel) {
                return;
            } else {
                curLevel = level;
            }
            // Level 0 uses the plain shadow drawable, and levels 1 to 5 each have their own frame.
            // The default branch catches 6, anything larger and negative values. For example,
            // level 9 gets the level 6 frame, and a later model at level 9 changes nothing because
            // curLevel is already 9.
            switch (level) {
                case 0:
                    clBg.setBackgroundResource(R.drawable.live_bg_common_shadow_18);
                    break;
                case 1:
                    clBg.setBackgroundResource(R.mipmap.live_frame_level_1);
                    break;
                case 2:
                    clBg.setBackgroundResource(R.mipmap.live_frame_level_2);
                    break;
                case 3:
                    clBg.setBackgroundResource(R.mipmap.live_frame_level_3);
                    break;
                case 4:
                    clBg.setBackgroundResource(R.mipmap.live_frame_level_4);
                    break;
                case 5:
                    clBg.setBackgroundResource(R.mipmap.live_frame_level_5);
                    break;
                case 6:
                default:
                    clBg.setBackgroundResource(R.mipmap.live_frame_level_6);
                    break;

            }
        } else {
            // A null model always restores the default look, whatever curLevel was. Setting
            // curLevel to 0 means the next model with a non-zero level will redraw its frame.
            sdvFrame.setVisibility(GONE);
            avatarBg.setVisibility(VISIBLE);
            clBg.setBackgroundResource(R.drawable.live_bg_common_shadow_18);
            curLevel = 0;
        }
    }
}
