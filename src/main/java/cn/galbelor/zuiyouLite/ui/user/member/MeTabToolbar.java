/*
 * Toolbar for the "me" tab that inflates its own layout and shows either a guest title or the
 * signed-in member's name and avatar. Its clicks open the notification, setting and download
 * screens. Construction runs inflation, view lookup with a user info refresh, and animation setup
 * in that order, then hides the avatar block. setContainerVisible fades that block in or out, with
 * containerVisible guarding against repeat calls. refreshBadge and updateUserInfo can be called
 * later to resync the badge count and the account state.
 */
package cn.galbelor.zuiyouLite.ui.user.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.zuiyouLite.R;
import analytics2.StatLogger;
import cn.galbelor.zuiyouLite.common.instance.InstanceManager;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.ui.me.download.Downloading.DownloadingTaskActivity;
import cn.galbelor.zuiyouLite.ui.notification.NotificationActivity;
import cn.galbelor.zuiyouLite.ui.setting.SettingActivity;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.BadgeTextView;

public class MeTabToolbar extends LinearLayout implements View.OnClickListener {

    private AvatarView avatarView;
    private AppCompatTextView nameView;
    private LinearLayout avatarContainer;
    private AppCompatTextView titleView;
    private AppCompatImageView settingView;
    private BadgeTextView settingCrumbView;
    private AppCompatImageView downloadView;

    /**
     * Starts true so that the setContainerVisible(false) call at the end of initView is not
     * skipped by the equality guard.
     */
    private boolean containerVisible = true;
    private Animation alphaOutAnimation;
    /**
     * Both animations are reused across calls; only the fade-out has a listener.
     */
    private Animation alphaInAnimation;

    public MeTabToolbar(Context context) {
        this(context, null);
    }

    public MeTabToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeTabToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates with this as root, so the layout's children are added directly into this
        // LinearLayout before findViewById runs.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_me_tab_toolbar, this);
        bindViews();
        initAnimations();

        setContainerVisible(false);
    }

    private void bindViews() {
        avatarView = findViewById(R.id.avatar);
        nameView = findViewById(R.id.nick);
        avatarContainer = findViewById(R.id.avatar_container);
        titleView = findViewById(R.id.title);
        settingView = findViewById(R.id.setting);
        settingCrumbView = findViewById(R.id.setting_crumb);
        downloadView = findViewById(R.id.download);
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        avatarContainer.setOnClickListener(this);
        titleView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        downloadView.setOnClickListener(this);
        findViewById(R.id.notification).setOnClickListener(this);
        // Runs before initAnimations; updateUserInfo only sets text, avatar and visibility, so it
        // does not depend on the animations being loaded yet.
        updateUserInfo();
    }

    private void initAnimations() {
        alphaOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_out);
        alphaInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_in);
        // 240 overrides whatever duration the anim resources declare, so the fade in and the fade
        // out last the same.
        alphaOutAnimation.setDuration(240);
        alphaInAnimation.setDuration(240);

        alphaOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The container stays visible during the fade-out and is set GONE only when it
                // ends, so the fade can be seen.
                avatarContainer.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void refreshBadge() {
        // The count is read from InstanceManager on every call; nothing here caches it.
        settingCrumbView.setBadgeCount(InstanceManager.getInstance().getSettingCrumbCount());
    }


    public void updateUserInfo() {
        if (Account.INSTANCE.isGuest()) {
            // Guests see the title instead of the avatar block; the download button is shown in
            // both branches.
            avatarContainer.setVisibility(GONE);
            titleView.setVisibility(View.VISIBLE);
            downloadView.setVisibility(View.VISIBLE);
        } else {
            MemberInfoBean memberInfoBean = Account.INSTANCE.getMemberInfo();
            // With no member info available the method returns before changing anything, leaving
            // whatever the views showed before.
            if (memberInfoBean == null) return;
            downloadView.setVisibility(View.VISIBLE);
            nameView.setText(memberInfoBean.nickName);
            avatarView.setAvatarById(memberInfoBean.avatarId);
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置下面头像部分的可见状态
     */
    public void setContainerVisible(boolean visible) {
        // Example: the field starts true and initView passes false, so the guard passes, the field
        // flips to false and the fade-out runs, ending with the container GONE; a second false
        // call returns here.
        if (containerVisible == visible) return;

        containerVisible = visible;
        if (containerVisible) {
            // Made visible before the fade-in starts, since a GONE view is not drawn while it
            // animates.
            avatarContainer.setVisibility(View.VISIBLE);
            avatarContainer.startAnimation(alphaInAnimation);
        } else {
            avatarContainer.startAnimation(alphaOutAnimation);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; each case opens its screen using this view's context.
        switch (v.getId()) {
            case R.id.notification:
                NotificationActivity.open(getContext());
                break;
            case R.id.setting:
                SettingActivity.open(getContext());
                break;
            case R.id.download:
                DownloadingTaskActivity.open(getContext());
                // The download click is also logged with the labels shown, after the screen has
                // been opened.
                StatLogger.statWithContext(getContext(), "click", "download", "profile", null);
                break;
        }
    }
}
