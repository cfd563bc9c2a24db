package cn.galbelor.zuiyouLite.widget;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationSupportNightView;

import app.ui.ThrottledClickListener;
import sg.selsavik.R;

public class TabIndicator_ViewBinding implements Unbinder {
    public TabIndicator target;

    public View viewHome;
    public View viewDiscovery;
    public View viewPublish;
    public View viewMessage;
    public View viewMe;

    @UiThread
    public TabIndicator_ViewBinding(TabIndicator target, View source) {
        this.target = target;

        target.mLottieHome = Utils.findRequiredViewAsType(source, R.id.lottie_home, "field 'mLottieHome'", LottieAnimationSupportNightView.class);
        target.mLottieDiscovery = Utils.findRequiredViewAsType(source, R.id.lottie_discovery, "field 'mLottieDiscovery'", LottieAnimationSupportNightView.class);
        target.mLottieMessage = Utils.findRequiredViewAsType(source, R.id.lottie_message, "field 'mLottieMessage'", LottieAnimationSupportNightView.class);
        target.mBadgeMessage = Utils.findRequiredViewAsType(source, R.id.badge_message, "field 'mBadgeMessage'", BadgeTextView.class);
        target.mLottieMe = Utils.findRequiredViewAsType(source, R.id.lottie_me, "field 'mLottieMe'", LottieAnimationSupportNightView.class);
        target.mBadgeMe = Utils.findRequiredViewAsType(source, R.id.badge_me, "field 'mBadgeMe'", BadgeTextView.class);
        target.mGuestBadgeMe = Utils.findRequiredViewAsType(source, R.id.badge_me_guest, "field 'mGuestBadgeMe'", BadgeTextView.class);
        target.mGuestMeIcon = Utils.findRequiredViewAsType(source, R.id.iv_guest, "field 'mGuestMeIcon'", ImageView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.home, "method 'onTabClick' and method 'onDebugOption'");
        viewHome = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                target.onTabClick(view);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                target.onDebugOption();
                return true;
            }
        });

        view = Utils.findRequiredView(source, R.id.discovery, "method 'onTabClick'");
        viewDiscovery = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                target.onTabClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.publish, "method 'onTabClick'");
        viewPublish = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                target.onTabClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.message, "method 'onTabClick'");
        viewMessage = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                target.onTabClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.me, "method 'onTabClick'");
        viewMe = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                target.onTabClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TabIndicator target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLottieHome = null;
        target.mLottieDiscovery = null;
        target.mLottieMessage = null;
        target.mBadgeMessage = null;
        target.mLottieMe = null;
        target.mBadgeMe = null;
        target.mGuestBadgeMe = null;
        target.mGuestMeIcon = null;

        viewHome.setOnClickListener(null);
        viewHome.setOnLongClickListener(null);
        viewHome = null;
        viewDiscovery.setOnClickListener(null);
        viewDiscovery = null;
        viewPublish.setOnClickListener(null);
        viewPublish = null;
        viewMessage.setOnClickListener(null);
        viewMessage = null;
        viewMe.setOnClickListener(null);
        viewMe = null;
    }
}
