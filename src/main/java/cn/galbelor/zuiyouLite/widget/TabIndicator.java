package cn.galbelor.zuiyouLite.widget;


import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.FloatRange;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.activity.GuestPrivilegeManager;
import cn.galbelor.zuiyouLite.ui.debug.DebugOptionsActivity;
import cn.galbelor.zuiyouLite.ui.setting.SettingAboutActivity;
import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationSupportNightView;

import com.airbnb.lottie.RenderMode;

import analytics.log.XlogLogger;

import app.member.UnregistRedHelper;

import tabevent.MsgTabClickEvent;

import app.push.LoginState;

import notification.NotificationHelper;

import theme.NightModeManager;

import sg.selsavik.R;

public class TabIndicator extends ConstraintLayout {

    private static final String TAG = "TabIndicator";
    private int mCurrentTab = 0;
    private boolean mLastNightMode = false;
    @BindView(R.id.lottie_home)
    LottieAnimationSupportNightView mLottieHome;
    @BindView(R.id.lottie_discovery)
    LottieAnimationSupportNightView mLottieDiscovery;
    @BindView(R.id.lottie_message)
    LottieAnimationSupportNightView mLottieMessage;
    @BindView(R.id.badge_message)
    BadgeTextView mBadgeMessage;
    @BindView(R.id.lottie_me)
    LottieAnimationSupportNightView mLottieMe;
    @BindView(R.id.badge_me)
    BadgeTextView mBadgeMe;
    @BindView(R.id.badge_me_guest)
    BadgeTextView mGuestBadgeMe;
    @BindView(R.id.iv_guest)
    ImageView mGuestMeIcon;
    private OnTabSelectedCallback mOnTabSelectedCallback;

    private long lastClickTime = 0;
    private long RESTRICT_TIME = 500;

    public TabIndicator(Context context) {
        this(context, null);
    }

    public TabIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_tab_indicator, this);
        ButterKnife.bind(this, this);
        makeSureSoftRenderInLollipop();

        switchMeTabGuestOrUser(!Account.INSTANCE.isGuest());
        mLottieHome.setVisibility(View.VISIBLE);
        mLottieHome.setProgress(1);
        refreshBadge();
        applyNightModeUI();
    }


    @OnClick({R.id.home, R.id.discovery, R.id.publish, R.id.message, R.id.me})
    public void onTabClick(View v) {
        if (mOnTabSelectedCallback == null) {
            return;
        }

        int current = 0;

        switch (v.getId()) {
            case R.id.home:
                current = 0;
                break;
            case R.id.discovery:
                current = 1;
                break;
            case R.id.publish:
                if (!isUsefulClick()) {
                    return;
                }
                current = 2;
                break;
            case R.id.message:
                if (!Account.INSTANCE.isGuest()) {
                    EventBus.getDefault().post(new MsgTabClickEvent());
                }
                current = 3;
                break;
            case R.id.me:
                current = 4;
                break;
        }

        animCurrentTab(current);
    }


    private void animCurrentTab(int current) {

        if (current == 2) {
            // publish tab is never selected, only reported
            mOnTabSelectedCallback.onTabSelected(current);
            return;
        }
        // repeat click
        if (mCurrentTab == current) {
            if (mOnTabSelectedCallback != null) {
                mOnTabSelectedCallback.onTabReselected(current);
            }
            return;
        }

        mCurrentTab = current;
        resetIcon();
        // play anim
        if (mOnTabSelectedCallback != null) {
            switch (current) {
                case 0:
                    mLottieHome.playAnimation();
                    AppConfigHolder.getInstance().setUnreadCount(0);
                    break;
                case 1:
                    mLottieDiscovery.playAnimation();
                    AppConfigHolder.getInstance().setUnreadCount(0);
                    break;
                case 2:
                    break;
                case 3:
                    mLottieMessage.playAnimation();
                    AppConfigHolder.getInstance().setUnreadCount(0);
                    break;
                case 4:
                    mLottieMe.playAnimation();
                    AppConfigHolder.getInstance().setUnreadCount(0);
                    break;
            }
            mOnTabSelectedCallback.onTabSelected(current);
        }

    }


    public int getCurrentTab() {
        return mCurrentTab;
    }


    public boolean setCurrentTab(int index) {
        if (index == 2) {
            return false;
        }

        if (mCurrentTab == index) {
            return false;
        }

        mCurrentTab = index;

        resetIcon();
        // show the selected icon without animation
        if (mOnTabSelectedCallback != null) {
            switch (index) {
                case 0:
                    mLottieHome.setProgress(1);
                    break;
                case 1:
                    mLottieDiscovery.setProgress(1);
                    break;
                case 2:
                    break;
                case 3:
                    mLottieMessage.setProgress(1);
                    break;
                case 4:
                    mLottieMe.setProgress(1);
                    break;
            }
            mOnTabSelectedCallback.onTabSelected(index);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 处于未登录状态的Tab布局
     */
    public void setMeTabGuestUI() {
        switchMeTabGuestOrUser(false);
    }

    public void setMeTabUserUI(@FloatRange(from = 0, to = 1) float progress, boolean withPublish) {
        if (withPublish) {
            switchMeTabGuestOrUserWithPublish(true);
        } else {
            switchMeTabGuestOrUser(true);
        }
        mLottieMe.setProgress(progress);
    }

    public void switchMeTabGuestOrUser(boolean isLogin) {

        mLottieMe.setVisibility(isLogin ? VISIBLE : INVISIBLE);
        mBadgeMe.setVisibility(isLogin ? VISIBLE : INVISIBLE);

        mGuestMeIcon.setVisibility(isLogin ? INVISIBLE : VISIBLE);
        mGuestBadgeMe.setVisibility(isLogin ? INVISIBLE : VISIBLE);
    }

    public void switchMeTabGuestOrUserWithPublish(boolean isLogin) {
        mLottieMe.setVisibility(isLogin ? VISIBLE : INVISIBLE);
        mBadgeMe.setVisibility(isLogin && mBadgeMe.getVisibility() == VISIBLE ? VISIBLE : INVISIBLE);

        mGuestMeIcon.setVisibility(isLogin ? INVISIBLE : VISIBLE);
        mGuestBadgeMe.setVisibility(isLogin ? INVISIBLE : VISIBLE);
    }

    public void setOnTabSelectedCallback(OnTabSelectedCallback onTabSelectedCallback) {
        this.mOnTabSelectedCallback = onTabSelectedCallback;
    }

    public void applyNightModeUI() {
        if (mLastNightMode == NightModeManager.instance.isNightMode()) {
            return;
        }
        if (NightModeManager.instance.isNightMode()) {
            mLastNightMode = true;
        } else {
            mLastNightMode = false;
        }
        resetIcon();

        switch (mCurrentTab) {
            case 0:
                mLottieHome.playAnimation();
                break;
            case 1:
                mLottieDiscovery.playAnimation();
                break;
            case 2:
                break;
            case 3:
                mLottieMessage.playAnimation();
                break;
            case 4:
                mLottieMe.playAnimation();
                break;
        }
    }

    @OnLongClick(R.id.home)
    public void onDebugOption() {
        if (SettingAboutActivity.ENABLE_DEBUG) {
            DebugOptionsActivity.open(getContext());
        }
    }

    public void refreshBadge() {

        int messageTotal = AppConfigHolder.getInstance().getMessageCount();
        int msgCount;
        if (messageTotal > 0) {
            msgCount =
                    messageTotal
                            + AppConfigHolder.getInstance().getLikeCount()
                            + AppConfigHolder.getInstance().getCommentCount();
        } else {
            msgCount = AppConfigHolder.getInstance().getNotifyCount();
        }
        msgCount +=
                AppConfigHolder.getInstance().getFollowCount()
                        + AppConfigHolder.getInstance().getFansCount()
                        + AppConfigHolder.getInstance().getSystemCount();
        int meCount =
                AppConfigHolder.getInstance().getRedDotCount();

        NotificationHelper.badgeCount = msgCount;

        if ((LoginState.getLoginState() == LoginState.STATE_NEEDS_LOGIN && !UnregistRedHelper.isShowUnregistRed())
                || GuestPrivilegeManager.INSTANCE.getShowFakeNotifyTabRedDot()) {
            msgCount += 1;
        }

        mBadgeMessage.setBadgeCount(msgCount, true);

        if (meCount > 0) {
            mBadgeMe.setHighLightMode();
            mGuestBadgeMe.setHighLightMode();
        } else {
            mBadgeMe.setVisibility(GONE);
            mGuestBadgeMe.setVisibility(GONE);
        }
    }

    public void resetUnreadMsgTab() {
        int unreadMsgTab =
                AppConfigHolder.getInstance().getLikeCount()
                        + AppConfigHolder.getInstance().getCommentCount()
                        + AppConfigHolder.getInstance().getFollowCount()
                        + AppConfigHolder.getInstance().getFansCount()
                        + AppConfigHolder.getInstance().getSystemCount();
        int msgCount = AppConfigHolder.getInstance().getMessageCount();
        msgCount = msgCount >= 0 ? msgCount : 0;
        unreadMsgTab += msgCount;

        mBadgeMessage.setBadgeCount(unreadMsgTab, true);
    }

    private void makeSureSoftRenderInLollipop() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            return;
        }
        mLottieHome.setRenderMode(RenderMode.SOFTWARE);
        mLottieDiscovery.setRenderMode(RenderMode.SOFTWARE);
        mLottieMe.setRenderMode(RenderMode.SOFTWARE);
        mLottieMessage.setRenderMode(RenderMode.SOFTWARE);
    }

    private void resetIcon() {
        mLottieHome.applyNightMode();
        mLottieDiscovery.applyNightMode();
        mLottieMessage.applyNightMode();
        mLottieMe.applyNightMode();

        mLottieHome.cancelAnimation();
        mLottieDiscovery.cancelAnimation();
        mLottieMessage.cancelAnimation();
        mLottieMe.cancelAnimation();

        mLottieHome.setProgress(0);
        mLottieDiscovery.setProgress(0);
        mLottieMessage.setProgress(0);
        mLottieMe.setProgress(0);
    }

    public void showHomeTabVideoImage() {
        mGuestMeIcon.setImageResource(R.drawable.ic_toolbar_my_login_videotab);
        mLottieHome.setAlpha(0f);
        mLottieDiscovery.setAlpha(0f);
        mLottieMessage.setAlpha(0f);
        mLottieMe.setAlpha(0f);
    }

    public void hideHomeTabVideoImage() {
        mGuestMeIcon.setImageResource(R.drawable.ic_toolbar_my_login);
        mLottieHome.setAlpha(1f);
        mLottieDiscovery.setAlpha(1f);
        mLottieMessage.setAlpha(1f);
        mLottieMe.setAlpha(1f);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        try {
            if (state instanceof SavedState) {
                SavedState savedState = (SavedState) state;
                mCurrentTab = savedState.seletedTab;
            }
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
            XlogLogger.logError(TAG, e);
        }
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());

        ss.seletedTab = mCurrentTab;
        return ss;
    }

    public interface OnTabSelectedCallback {
        void onTabSelected(int position);

        void onTabReselected(int position);
    }


    private boolean isUsefulClick() {
        long cur = System.currentTimeMillis();
        if (cur - lastClickTime >= RESTRICT_TIME) {
            lastClickTime = cur;
            return true;
        } else {
            lastClickTime = cur;
            return false;
        }
    }

    @Keep
    public static class SavedState extends BaseSavedState {
        public int seletedTab;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel parcel) {
            super(parcel);
            seletedTab = parcel.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(seletedTab);
        }

        @Override
        public int describeContents() {
            return 0;
        }


        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
