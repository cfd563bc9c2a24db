/*
 * Shows a ranking screen with three pages, daily, weekly and monthly, in a ViewPager2 driven by a
 * tab indicator. The intent's ranking type picks the starting page and its gradient: 1 is daily, 2
 * is weekly, any other value is monthly. As the pager scrolls, the callback moves the indicator
 * and blends the background gradient between the colours of neighbouring pages. The current
 * member's rank block is filled in from a CurrentMemberEvent. EventBus registration and the
 * indicator adapter's pager link start in onResume and end in onStop, so events and indicator
 * updates only arrive while the screen is started.
 */
package cn.galbelor.zuiyouLite.ui.ranking;


import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.dialog.CommonDialog;
import cn.galbelor.zuiyouLite.ui.publish.media.MediaSelectForPublishActivity;
import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.LinearGradientView;
import cn.galbelor.zuiyouLite.widget.NickView;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;
import cn.galbelor.zuiyouLite.widget.indicator.CommonNavigator;
import cn.galbelor.zuiyouLite.widget.indicator.TabIndicatorAdapter;

import androidx.viewpager2.widget.ViewPager2;

import app.collections.PostOperationHelper;
import app.collections.ColorUtils;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import util.DensityUtils;
import util.DensityUtil;

import sg.selsavik.R;

import app.resource.StringResources;

import app.leaderboard.LeaderboardReporter;
import app.analytics.click.ClickTracker;

import event.CurrentMemberEvent;

public class RankingActivity extends BaseActivity {
    public static final String BUNDLE_RANKING_TYPE = "bundle_ranking_type";
    /**
     * Each ranking page has a start and end colour pair: initBasicView sets the starting pair, and
     * setCurrentBackground blends between neighbouring pairs while the pager scrolls.
     */
    @ColorInt
    private static int GRADIENT_DAILY_END = -11998465;
    @ColorInt
    private static int GRADIENT_DAILY_START = -10912016;
    @ColorInt
    private static int GRADIENT_MONTHLY_END = -11763713;
    @ColorInt
    private static int GRADIENT_MONTHLY_START = -4839466;
    @ColorInt
    private static int GRADIENT_WEEKLY_END = -19132;
    @ColorInt
    private static int GRADIENT_WEEKLY_START = -34726;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.avatar)
    AvatarView mMyAvatar;
    @BindView(R.id.index)
    AppCompatTextView mMyIndex;
    @BindView(R.id.my_info)
    View mMyInfo;
    @BindView(R.id.name)
    NickView mMyName;
    @BindView(R.id.post_count)
    AppCompatTextView mMyPostCount;
    private TabIndicatorAdapter mNavigatorAdapter;
    @BindView(R.id.pager)
    ViewPager2 mPager2;
    /**
     * Defaults to 1, the daily page, when the intent carries no ranking type extra.
     */
    private int mRankingType = 1;
    @BindView(R.id.root_view)
    LinearGradientView mRootView;

    // Lets the page change callback reach the private background update.
    public static void updateBackground(RankingActivity rankingActivity, int position, float positionOffset) {
        rankingActivity.setCurrentBackground(position, positionOffset);
    }

    /**
     * A missing extra also yields 1, so the screen always has a valid type before initBasicView
     * and initPager read it.
     */
    private void initBasicValue() {
        if (getIntent() != null) {
            this.mRankingType = getIntent().getIntExtra(BUNDLE_RANKING_TYPE, 1);
        }
    }

    /**
     * Only 1 and 2 are matched here; any other type, for example 3 or 0, falls through to the
     * monthly colours, the same rule initPager uses when it picks the starting page.
     */
    private void initBasicView() {
        int i = this.mRankingType;
        if (i == 1) {
            this.mRootView.setGradientColors(GRADIENT_DAILY_START, GRADIENT_DAILY_END);
        } else if (i == 2) {
            this.mRootView.setGradientColors(GRADIENT_WEEKLY_START, GRADIENT_WEEKLY_END);
        } else {
            this.mRootView.setGradientColors(GRADIENT_MONTHLY_START, GRADIENT_MONTHLY_END);
        }
    }

    /**
     * The tab titles are in daily, weekly, monthly order, matching pager positions 0, 1 and 2 that
     * the page callbacks and setCurrentBackground assume.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSpace(DensityUtils.dpToPx(9.0f));
        commonNavigator.setIsNeedMargin(false);
        TabIndicatorAdapter tabIndicatorAdapter = new TabIndicatorAdapter(new String[]{StringResources.getString(R.string.ranking_daily), StringResources.getString(R.string.ranking_weekly), StringResources.getString(R.string.ranking_monthly)}, 14.0f, 0, R.color.white_50, R.color.CO_T0);
        // Kept in a field so onResume and onStop can attach the pager to this adapter and detach
        // it again.
        this.mNavigatorAdapter = tabIndicatorAdapter;
        commonNavigator.setAdapter(tabIndicatorAdapter);
        this.mIndicator.setNavigator(commonNavigator);
    }

    private void initPager() {
        DensityUtil.setupPager(this.mPager2);
        this.mPager2.setAdapter(new RankingPagerAdapter(this));
        // With three pages, an offscreen limit of 2 keeps every page created whichever one is
        // current.
        this.mPager2.setOffscreenPageLimit(2);
        this.mPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Each callback checks for a destroyed activity first, so pager events arriving
                // during teardown do not touch released views.
                if (RankingActivity.this.isActivityDestroyed()) {
                    return;
                }
                MagicIndicator magicIndicator = RankingActivity.this.mIndicator;
                if (magicIndicator != null) {
                    magicIndicator.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int offsetPixels) {
                if (RankingActivity.this.isActivityDestroyed()) {
                    return;
                }
                MagicIndicator magicIndicator = RankingActivity.this.mIndicator;
                if (magicIndicator != null) {
                    magicIndicator.onPageScrolled(position, positionOffset, offsetPixels);
                }
                // Passes the scroll position and offset on so the background colours follow the
                // drag rather than jumping when a page settles.
                RankingActivity.updateBackground(RankingActivity.this, position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                if (RankingActivity.this.isActivityDestroyed()) {
                    return;
                }
                MagicIndicator magicIndicator = RankingActivity.this.mIndicator;
                if (magicIndicator != null) {
                    magicIndicator.onPageSelected(position);
                }
                // Reports the selected page by name using the same index order as the tabs: 0 is
                // daily, 1 is weekly, anything else is monthly.
                LeaderboardReporter.reportShow(position == 0 ? "daily" : position == 1 ? "weekly" : "monthly");
            }
        });
        // Turns the ranking type into a page index with the same rule as initBasicView; for
        // example, type 2 opens page 1 and type 7 opens page 2.
        this.mPager2.setCurrentItem(this.mRankingType == 1 ? 0 : this.mRankingType == 2 ? 1 : 2);
    }

    public static void open(Context context, int rankingType) {
        Intent intent = new Intent(context, RankingActivity.class);
        intent.putExtra(BUNDLE_RANKING_TYPE, rankingType);
        context.startActivity(intent);
    }

    /**
     * Same launch as open(), except the result comes back to the caller under requestCode.
     */
    public static void openForResult(Activity activity, int rankingType, int requestCode) {
        Intent intent = new Intent(activity, RankingActivity.class);
        intent.putExtra(BUNDLE_RANKING_TYPE, rankingType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * position is the left page of the scroll and positionOffset is the offset toward the next
     * page. At position 0 the daily colors blend toward weekly by positionOffset, so an offset of 0
     * gives pure daily. Page 2 has no next page, so its colors are fixed monthly.
     */
    private void setCurrentBackground(int position, float positionOffset) {
        LinearGradientView linearGradientView = this.mRootView;
        // The root view can be null once the bindings are cleared, so a late scroll event returns
        // here instead of crashing.
        if (linearGradientView == null) {
            return;
        }
        if (position == 0) {
            linearGradientView.setGradientColors(ColorUtils.blend(GRADIENT_DAILY_START, GRADIENT_WEEKLY_START, positionOffset), ColorUtils.blend(GRADIENT_DAILY_END, GRADIENT_WEEKLY_END, positionOffset));
        } else if (position == 1) {
            linearGradientView.setGradientColors(ColorUtils.blend(GRADIENT_WEEKLY_START, GRADIENT_MONTHLY_START, positionOffset), ColorUtils.blend(GRADIENT_WEEKLY_END, GRADIENT_MONTHLY_END, positionOffset));
        } else {
            // Position 2 and any higher position both fall into this branch and get the fixed
            // monthly colours.
            linearGradientView.setGradientColors(GRADIENT_MONTHLY_START, GRADIENT_MONTHLY_END);
        }
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    /**
     * Fills the member's own rank block; nothing changes when the event has no member or the
     * member is not registered, so the block keeps the visibility set in its layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initMyInfo(CurrentMemberEvent currentMemberEvent) {
        MemberInfoBean memberInfoBean = currentMemberEvent.member;
        if (memberInfoBean == null) {
            return;
        }
        if (!memberInfoBean.isRegister) {
            return;
        }
        this.mMyInfo.setVisibility(View.VISIBLE);
        this.mMyAvatar.setAvatar(memberInfoBean);
        this.mMyName.setNick(memberInfoBean);
        this.mMyPostCount.setText(String.valueOf(memberInfoBean.postRecs));
        TextView textView = this.mMyIndex;
        long rank = memberInfoBean.rank;
        // Ranks below 99 are shown as the number and 99 or more as "99+"; for example, rank 42
        // shows "42" and rank 150 shows "99+".
        textView.setText(rank < 99 ? String.valueOf(rank) : "99+");
    }

    @OnClick
    public void onClick(View view) {
        // The handler branches on the view id, because the binding routes the clicks of all four
        // views here.
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.post) {
            MediaSelectForPublishActivity.open(this, null, "ranking");
            LeaderboardReporter.reportClick("post");
            ClickTracker.clickCreatePostRanking();
        } else if (id == R.id.ranking_desc) {
            // The values 0 and 8 are View.VISIBLE and View.GONE, so the dialog shows its title,
            // hides its cancel button, and closes from its confirm button.
            new CommonDialog.Builder(this).setView(R.layout.dialog_common).setVisibility(R.id.title, 0).setVisibility(R.id.cancel, 8).putText(R.id.title, StringResources.getString(R.string.ranking_desc_title)).putText(R.id.content, StringResources.getString(R.string.ranking_desc)).addDismissId(R.id.confirm).setCancelable(true).setCanceledOnTouchOutside(true).show();
        } else if (id == R.id.spark) {
            PostOperationHelper.showRecommendMenu(this, view, 2);
        }
    }

    /**
     * Order matters here: initBasicValue must run first, because initBasicView and initPager both
     * read the ranking type it sets.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ranking_list);
        initBasicValue();
        initBasicView();
        initIndicator();
        initPager();
    }

    @Override
    public void onResume() {
        super.onResume();
        TabIndicatorAdapter tabIndicatorAdapter = this.mNavigatorAdapter;
        if (tabIndicatorAdapter != null) {
            tabIndicatorAdapter.setPager(this.mPager2);
        }
        // onResume can run again without an onStop in between, and EventBus rejects registering
        // the same subscriber twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        TabIndicatorAdapter tabIndicatorAdapter = this.mNavigatorAdapter;
        if (tabIndicatorAdapter != null) {
            tabIndicatorAdapter.clearPager();
        }
        // Pairs with the registration in onResume, so member events stop arriving while the screen
        // is stopped.
        EventBus.getDefault().unregister(this);
    }
}
