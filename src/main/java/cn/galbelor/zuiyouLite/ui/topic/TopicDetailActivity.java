/*
 * Shows one topic as a collapsing header and toolbar above a ViewPager2 of post-list tabs, with
 * pull-to-refresh, follow/unfollow and a publish button. onCreate reads the launch extras, builds
 * the pager, tab indicator, refresh header and scroll tracking, and then asks TopicDetailModel for
 * the topic detail. The load callback fills the header, toolbar, tabs and the first tab's
 * fragment, or shows the empty layout or finishes on failure. EventBus subscribers and a
 * LiveDataBus observer update follow state, pinned posts, new posts and the like hint. Lifecycle
 * hooks attach and detach the indicator and app-bar listeners and log the view duration.
 */
package cn.galbelor.zuiyouLite.ui.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import analytics2.StatLogger;
import app.analytics.click.ClickTracker;
import org.greenrobot.eventbus.Subscribe;
import livebus.LiveDataBus;
import lorvatix.LorvaTix;
import messages.AppForegroundEvent;
import app.messages.ShowLikeHintEvent;
import app.messages.EventTopPost;
import app.messages.TopicFollowEvent;
import app.collections.PostOperationHelper;
import operation.TopicAdminUtils;
import stat.foreground.ActivityRecord;
import stat.foreground.ActivityStack;
import app.resource.StringResources;
import sg.selsavik.R;
import app.superlike.SuperlikeOverlay;
import util.DensityUtils;
import util.NetworkUtils;
import util.ToastUtils;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JZVideoPlayerManager;
import cn.galbelor.zuiyouLite.common.NotificationPermissionDialog;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.draft.UploadView;
import cn.galbelor.zuiyouLite.event.EventPublishNewPost;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.topic.TopicDetailJson;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.publish.PostPublishActivity;
import cn.galbelor.zuiyouLite.ui.publish.media.MediaSelectForPublishActivity;
import cn.galbelor.zuiyouLite.ui.publish.selecttopic.PublishedTopicStore;
import cn.galbelor.zuiyouLite.ui.topic.utils.TopicCheckManagerUtils;
import cn.galbelor.zuiyouLite.ui.topic.weight.TopicHeaderView;
import cn.galbelor.zuiyouLite.ui.topic.weight.TopicToolbar;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.LikeHintView;
import cn.galbelor.zuiyouLite.widget.LongClickLikeHintPopup;
import cn.galbelor.zuiyouLite.widget.MmkvBoolStore;
import cn.galbelor.zuiyouLite.widget.indicator.CommonNavigator;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;
import cn.galbelor.zuiyouLite.widget.indicator.TabIndicatorAdapter;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.solvevio.network.ClientErrorException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailActivity extends BaseActivity
        implements LifecycleOwner, AppBarLayout.OnOffsetChangedListener {

    /**
     * Static counter raised on every pull-to-refresh, shared by all instances of this activity.
     */
    public static int ACTION_BY_REFRESH;
    /**
     * Static, so the value belongs to whichever instance last loaded or resumed. It is false for
     * guests and recomputed from the loaded admin lists.
     */
    public static boolean IS_ADMIN_OF_THIS_TOPIC;
    /**
     * When the opened topicId equals this constant, initTopicDetailData hides the publish button.
     */
    private static final long KEY_OFFICIAL_TOPIC_ID = 100049;
    /**
     * In loadFailure, a ClientErrorException with this code (outside the "from_search_hot"
     * opening) finishes the activity and toasts the server message.
     */
    private static final int errCodeNoSuchTopic = -16;
    /**
     * Comes from the intent extra at first and is replaced by json.topicInfoBean once the detail
     * loads. It may be null until then for openForResult launches, which pass no bean.
     */
    private TopicInfoBean topicInfoBean;
    private long topicId;
    private long postId;
    private int feedPage;
    private String from;

    private static final String KEY_TOPIC_INFO_BEAN = "key_topic_info_bean";
    private static final String KEY_TOPIC_ID = "key_topic_id";
    private static final String KEY_POST_ID = "key_post_id";
    private static final String KEY_OPEN_FROM = "key_open_from";
    private static final String KEY_FEED_PAGE = "key_feed_page";
    private static final String KEY_POST_POSITION = "key_post_position";

    /**
     * Last successful detail response. It stays null until loadSuccess, so onResume skips the
     * admin check before then.
     */
    TopicDetailJson topicDetail;

    @BindView(R.id.topicToolbar)
    TopicToolbar topicToolbar;
    @BindView(R.id.topicCard)
    AppBarLayout topicCard;
    @BindView(R.id.likeHint)
    ViewStub likeHint;
    @BindView(R.id.topicHeaderView)
    TopicHeaderView topicHeaderView;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager2)
    ViewPager2 viewPager2;
    @BindView(R.id.publish)
    View publish;
    @BindView(R.id.uploadView)
    UploadView uploadView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.llDetailEmpty)
    LinearLayout llDetailEmpty;
    @BindView(R.id.empty_view)
    CustomEmptyView emptyView;
    @BindView(R.id.empty_toolbar)
    CommonNavBar emptyToolBar;

    private TabIndicatorAdapter navigatorAdapter;
    private TopicPagerAdapter postPagerAdapter;

    /**
     * Measured height of topicHeaderView, captured once by initScrollView. Zero means not yet
     * measured, and onOffsetChanged keeps the title fully opaque-free until it is set.
     */
    private int totalScrollRange = 0;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    private static final String FOLLOW_OPERATE_FROM = "topic_detail";

    /**
     * Index of the selected tab, kept current by onPageSelected and used to find the fragment for
     * refresh and new posts.
     */
    private int presentPagerIndex;
    private long currentTime;

    /**
     * Post position passed through KEY_POST_POSITION to the detail request. It is -1 when the
     * launcher gave none.
     */
    private int fromPostItemPosition = -1;

    /**
     * Created by ActivityStack in onResume and read in onPause to log how long the page stayed
     * visible.
     */
    private ActivityRecord mDurationTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        // Must run first: it reads topicId, feedPage and from, which initViewPager,
        // initPageInteractive and loadTopicDetailValue all depend on.
        initTopicDetailData();

        initViewPager();
        initTabIndicator();
        initFunRefreshView();
        initScrollView();
        registerLiveEvent();
        // The request starts only after every view is set up, because its callbacks write to the
        // header, toolbar, tabs and pager.
        loadTopicDetailValue();

        getLifecycle().addObserver(uploadView);
        uploadView.setUploadFoldMargin(DensityUtils.dp2px(14), DensityUtils.dp2px(105));
        // Runs after initViewPager so that its last-tab choice overrides the feedPage selection.
        initPageInteractive();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (onGlobalLayoutListener != null) {
            // The layout listener normally removes itself after the first layout. This covers the
            // case where the activity is destroyed before that layout ever happened.
            topicHeaderView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    /**
     * 全局刷新
     */
    private void initFunRefreshView() {
        // Pull-to-refresh only: the header moves the content, and load-more is off because each
        // tab fragment does its own paging.
        refreshLayout.setEnableFooterTranslationContent(false);
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            ACTION_BY_REFRESH++;
            // Playback state is cleared before the list reloads, so a video cell that is rebuilt
            // does not keep stale playing state.
            JZVideoPlayerManager.clearPlayingState();
            TopicPostListFragment fragment = postPagerAdapter.getFragment(presentPagerIndex);
            if (null != fragment) {
                // The header stays open until the fragment calls back with finishRefresh. If the
                // current tab's fragment has not been created yet, the header is closed at once so
                // it does not spin forever.
                fragment.refresh(refreshLayout::finishRefresh);
            } else {
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setHeaderMaxDragRate(2);
    }

    private void initPageInteractive() {
        try {
            // Three independent checks all jump to the last tab: opening from the interactive
            // filter name (only when an interactive tab exists), opening from
            // "postdetail_komunitas", or a whitelisted topic.
            if (!TextUtils.isEmpty(from) && ConfigDataManager.getInstance().hasInteractiveTab()
                    && from.equals(ConfigDataManager.getInstance().getInteractiveTabFilterName())) {
                viewPager2.setCurrentItem(postPagerAdapter.getItemCount() - 1);
            }
            if (!TextUtils.isEmpty(from) && from.equals("postdetail_komunitas")) {
                viewPager2.setCurrentItem(postPagerAdapter.getItemCount() - 1);
            }
            // Whitelisted topics open on the final tab; other topics keep the tab chosen above
            // or by the feedPage choice made in initViewPager.
            if (ConfigDataManager.getInstance().getTopicWhiteListIds().contains(topicId)) {
                viewPager2.setCurrentItem(postPagerAdapter.getItemCount() - 1);
            }
        } catch (Throwable e) {
            // A failure in any config lookup only logs, leaving whatever tab initViewPager
            // selected.
            e.printStackTrace();
        }
    }

    private void initTabIndicator() {
        String firstIndicatorText = StringResources.getString2(R.string.topic_detail_hot);
        // Called once from onCreate and again after each successful load. The indicator is rebuilt
        // only on the first call, or when the loaded topic has a recommendation title that renames
        // the first tab.
        if (topicInfoBean != null && topicInfoBean.deepTopicData != null && !TextUtils.isEmpty(topicInfoBean.deepTopicData.recTitleText)) {
            firstIndicatorText = StringResources.getString2(R.string.discovery_my_follow_recommend_topic);
        } else if (navigatorAdapter != null) {
            return;
        }

        String[] indicatorTextList;
        // With the interactive tab configured there are always three fixed labels, so
        // firstIndicatorText is ignored. Otherwise there are two tabs, and the first may read as
        // the recommendation label.
        if (ConfigDataManager.getInstance().hasInteractiveTab()) {
            indicatorTextList = new String[]{StringResources.getString2(R.string.topic_detail_hot),
                    StringResources.getString2(R.string.topic_detail_new),
                    StringResources.getString2(R.string.topic_detail_interactive)};
        } else {
            indicatorTextList = new String[]{firstIndicatorText, StringResources.getString2(R.string.topic_detail_new)};
        }

        navigatorAdapter = new TabIndicatorAdapter(indicatorTextList, 14, 0);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        //让div平分空间
        commonNavigator.setAdjustMode(true);
        // Tab spacing is given in dp and converted to pixels for the current screen density.
        commonNavigator.setSpace(DensityUtils.dp2px(9));
        commonNavigator.setIsNeedMargin(false);
        commonNavigator.setAdapter(navigatorAdapter);
        indicator.setNavigator(commonNavigator);
    }

    private void initTopicDetailData() {
        topicInfoBean = (TopicInfoBean) getIntent().getSerializableExtra(KEY_TOPIC_INFO_BEAN);
        topicId = getIntent().getLongExtra(KEY_TOPIC_ID, 0);
        postId = getIntent().getLongExtra(KEY_POST_ID, 0);
        from = getIntent().getStringExtra(KEY_OPEN_FROM);
        feedPage = getIntent().getIntExtra(KEY_FEED_PAGE, 0);
        fromPostItemPosition = getIntent().getIntExtra(KEY_POST_POSITION, -1);

        if (topicInfoBean != null) {
            refreshHeadBackShow();
            refreshToolbarShow();
        }

        topicToolbar.setToolbarClickListener(new TopicToolbar.ToolbarClickListener() {
            @Override
            public void onMoreClick(View view) {
                PostOperationHelper.showTopicReportMenu(TopicDetailActivity.this, view, topicInfoBean);
            }

            @Override
            public void onFollowClick(boolean follow) {
                if (follow) {
                    onClickFollowTopic();
                } else {
                    onClickCancelFollow();
                }
            }
        });

        publish.setOnClickListener(v -> {
            // Publishing stops here when the topic access check fails.
            if (!TopicCheckManagerUtils.checkTopicAccess(this, topicInfoBean, "topicdetail_hot")) {
                return;
            }

            // The flag is set by onPageSelected only while tab index 2 is shown, so publishing
            // from that tab opens the post editor directly. Every other tab opens media selection
            // first.
            if(TopicCheckFlag.INSTANCE.getFlag()) {
                PostPublishActivity.open(this, topicInfoBean, true, "topicdetail_newreply");
            } else {
                MediaSelectForPublishActivity.open(this, topicInfoBean, "topic_detail");
            }
            ClickTracker.clickCreatePostTopicDetail();
        });
        if (topicId == KEY_OFFICIAL_TOPIC_ID) {
            publish.setVisibility(View.GONE);
        }
        // Marks when this page was created; onAppEnterForground resets it when the app returns to
        // the foreground.
        currentTime = System.currentTimeMillis();
    }

    private void initViewPager() {
        // The adapter is created with topicId, so initTopicDetailData must already have read the
        // intent.
        postPagerAdapter = new TopicPagerAdapter(this, topicId);
        viewPager2.setAdapter(postPagerAdapter);

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (indicator != null) {
                    // The three callbacks forward pager movement to the indicator so the tab
                    // highlight follows swipes.
                    indicator.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicator != null) {
                    indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.onPageSelected(position);
                }
                presentPagerIndex = position;
                // Keeps TopicCheckFlag in step with the visible tab; the publish click reads it.
                TopicCheckFlag.INSTANCE.setFlag(presentPagerIndex == 2);
            }
        });
        // Only feedPage values 1 and 2 pick a tab. Zero, negative or larger values fall back to
        // presentPagerIndex, which is 0 on first creation.
        if (feedPage > 0 && feedPage <= 2) {
            viewPager2.setCurrentItem(feedPage);
        } else {
            viewPager2.setCurrentItem(presentPagerIndex);
        }
    }

    private void initScrollView() {
        ViewTreeObserver observer = topicHeaderView.getViewTreeObserver();
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The header's measured height is used as the collapse range for the toolbar title
                // fade.
                totalScrollRange = topicHeaderView.getMeasuredHeight();
                // A captured ViewTreeObserver can stop being alive, and removing from a dead
                // observer throws, so the view's current observer is used instead.
                if (observer.isAlive()) {
                    observer.removeOnGlobalLayoutListener(this);
                } else {
                    topicHeaderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        };
        observer.addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    private void registerLiveEvent() {
        // The observer is tied to this activity's lifecycle, so events are delivered only while it
        // is active and it is removed on destroy.
        LiveDataBus.get().with("publish_new_post", EventPublishNewPost.class)
                .observe(this, new Observer<EventPublishNewPost>() {
                    @Override
                    public void onChanged(@Nullable EventPublishNewPost eventPublishNewPost) {
                        if (null != viewPager2 && eventPublishNewPost != null
                                && eventPublishNewPost.postDataBean != null) {

                            // A newly published post switches to tab 1 and is appended to the
                            // fragment at presentPagerIndex, then the post notification-permission
                            // dialog is offered.
                            viewPager2.setCurrentItem(1);
                            TopicPostListFragment fragment = postPagerAdapter.getFragment(presentPagerIndex);
                            if (null != fragment) {

                                fragment.appendNewPost(eventPublishNewPost.postDataBean);
                            }
                            NotificationPermissionDialog.getInstance().showPostPermissionDialog(TopicDetailActivity.this);
                        }
                    }
                });
    }

    /**
     * Passes only the id and source. With no TopicInfoBean, the toolbar stays empty until the
     * detail request returns.
     */
    public static void openForResult(Activity context, long id, String from, int requestCode) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(KEY_TOPIC_ID, id);
        intent.putExtra(KEY_OPEN_FROM, from);
        context.startActivityForResult(intent, requestCode);
    }

    public static void openTopicDetail(@Nonnull Context context,
                                       TopicInfoBean topicInfoBean,
                                       long topicId, long postId,
                                       String from) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(KEY_TOPIC_INFO_BEAN, topicInfoBean);
        intent.putExtra(KEY_TOPIC_ID, topicId);
        intent.putExtra(KEY_OPEN_FROM, from);
        intent.putExtra(KEY_POST_ID, postId);
        context.startActivity(intent);
    }

    /**
     * Same extras as openTopicDetail, but the caller receives a result.
     */
    public static void openTopicDetailForResult(@Nonnull Activity context,
                                                TopicInfoBean topicInfoBean,
                                                long topicId, long postId,
                                                String from, int requestCode) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(KEY_TOPIC_INFO_BEAN, topicInfoBean);
        intent.putExtra(KEY_TOPIC_ID, topicId);
        intent.putExtra(KEY_OPEN_FROM, from);
        intent.putExtra(KEY_POST_ID, postId);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * feedPage selects the first tab shown; only 1 and 2 are honoured by initViewPager.
     */
    public static void openTopicDetailWithFeedPage(@Nonnull Context context,
                                                   TopicInfoBean topicInfoBean,
                                                   long topicId, long postId, int feedPage, String from) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(KEY_TOPIC_INFO_BEAN, topicInfoBean);
        intent.putExtra(KEY_TOPIC_ID, topicId);
        intent.putExtra(KEY_OPEN_FROM, from);
        intent.putExtra(KEY_FEED_PAGE, feedPage);
        intent.putExtra(KEY_POST_ID, postId);
        context.startActivity(intent);
    }

    /**
     * actionPos travels as KEY_POST_POSITION and is sent with the detail request as
     * fromPostItemPosition.
     */
    public static void openTopicDetail(@Nonnull Context context,
                                       @Nullable TopicInfoBean topicInfoBean,
                                       long topicId, long postId,
                                       int actionPos,
                                       String from) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(KEY_TOPIC_INFO_BEAN, topicInfoBean);
        intent.putExtra(KEY_TOPIC_ID, topicId);
        intent.putExtra(KEY_OPEN_FROM, from);
        intent.putExtra(KEY_POST_ID, postId);
        intent.putExtra(KEY_POST_POSITION, actionPos);
        context.startActivity(intent);
    }

    /**
     * 取消关注
     */
    private void onClickCancelFollow() {
        // Special topics go through a dialog instead of unfollowing directly. For other topics the
        // toolbar is set from the server result, where atted == 1 means followed.
        if (topicInfoBean.isSpecial()) {
            TopicCheckManagerUtils.showCancelFollowDialog(this, topicInfoBean);
        } else {
            TopicFollowHelper.unfollow(this, FOLLOW_OPERATE_FROM, topicInfoBean, resultBean -> {
                if (topicToolbar != null)
                    topicToolbar.setFollowStatus(resultBean.atted == 1);
            });
        }
    }

    private void onClickFollowTopic() {
        // Stops here when login is required and the user is not signed in.
        if (!LorvaTix.requireLoginFor(this, "topic_detail", 10)) return;
        // Special topics cannot be followed from here unless the account is a reverse auditor;
        // others get a dialog instead.
        if (topicInfoBean.isSpecial() && !Account.INSTANCE.isRevAuditor()) {
            TopicCheckManagerUtils.showOtherTopicDialog(this, topicInfoBean);
            return;
        }

        TopicFollowHelper.follow(this, FOLLOW_OPERATE_FROM, topicInfoBean, "topic_detail", resultBean -> {
            // The follow tip toast appears only the first time the user follows any topic, tracked
            // by a common-prefs boolean.
            boolean isFollow = AppStorage.getCommonPrefs()
                    .getBoolean("preference_follow_topic_tip_showed", false);
            if (!isFollow) {
                ToastUtils.show(StringResources.getString2(R.string.follow_topic_tip));
                AppStorage.getCommonPrefs().edit().putBoolean("preference_follow_topic_tip_showed", true)
                        .apply();
            }
            if (null != topicToolbar) {
                boolean flag = resultBean.atted == 1;
                topicToolbar.setFollowStatus(flag);
            }
            // The followed topic is saved to PublishedTopicStore, and then the follow
            // notification-permission dialog is offered.
            PublishedTopicStore.savePublishedTopic(resultBean);
            NotificationPermissionDialog.getInstance().showFollowTopicPermissionDialog(this);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followStatusChanged(TopicFollowEvent topicRecord) {
        if (null != topicToolbar) {
            // The toolbar follow state is taken from the record's followed field.
            topicToolbar.setFollowStatus(topicRecord.followed);
        }
        // The fan count is refreshed whatever the toolbar state, because the header is always
        // present once the content view is set.
        topicHeaderView.updateFansCount();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int absVerticalOffset = Math.abs(verticalOffset);
        // Maps collapse progress to title alpha. For example, a totalScrollRange of 200 and an
        // offset of -50 give 50 / 200 * 255 = 63. Before the header is measured the range is 0, so
        // the first branch is skipped and the title stays transparent.
        if (absVerticalOffset >= totalScrollRange && totalScrollRange != 0) {
            topicToolbar.setTitleTransparent(255);
        } else if (absVerticalOffset <= 0) {
            topicToolbar.setTitleTransparent(0);
        } else {
            topicToolbar.setTitleTransparent((int) (absVerticalOffset * 1.0f / totalScrollRange * 255));
        }

    }

    private void refreshHeadBackShow() {
        if (null != topicHeaderView) {
            // Hands the header the latest detail response, so before the first load it receives
            // null.
            topicHeaderView.setHeaderViewData(topicDetail);
        }
    }

    private void refreshToolbarShow() {
        if (null != topicToolbar && topicInfoBean != null) {
            // Alpha 0 hides the title while the header is expanded; onOffsetChanged fades it in as
            // the bar collapses.
            topicToolbar.setTitleTransparent(0);
            topicToolbar.setTitleAndFollow(topicInfoBean.topicName, topicInfoBean.atted == 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != navigatorAdapter) {
            // The indicator is bound to the pager only while resumed; onPause clears it, and both
            // app-bar and indicator listeners are added here and removed there in pairs.
            navigatorAdapter.setPager(viewPager2);
        }
        topicCard.addOnOffsetChangedListener(this);
        if (topicDetail != null) {
            Account account = Account.INSTANCE;
            IS_ADMIN_OF_THIS_TOPIC = !account.isGuest()
                    && TopicAdminUtils.isTopicAdmin(account.getMemberInfo(), topicDetail.bigAdmins, topicDetail.smallAdmins);
        }

        // Starts the timer whose duration onPause logs.
        mDurationTracker = ActivityStack.getInstance().pushActivity(this);
        mDurationTracker.startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != navigatorAdapter) {
            navigatorAdapter.clearPager();
        }

        topicCard.removeOnOffsetChangedListener(this);
        // Leaving the page ends fullscreen video and completes every player, so no video keeps
        // playing in the background.
        Jzvd.backPress();
        JZVideoPlayerManager.completeAll();

        // duration log
        mDurationTracker.stopTimer();
        ActivityStack.getInstance().popAndMerge();
        if (mDurationTracker != null) {
            HashMap<String, Object> eventProperty = new HashMap<>();
            // Logs a "view"/"topic" event carrying the time on screen, the topic id, and the
            // tracker's create time and the current time as start and end.
            eventProperty.put("remain_time_ms", mDurationTracker.getDuration());
            eventProperty.put("tid", topicId);
            eventProperty.put("st", mDurationTracker.getCreateTime());
            eventProperty.put("et", System.currentTimeMillis());
            StatLogger.statWithContext(this, "view", "topic", from, eventProperty);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppEnterForground(AppForegroundEvent event) {
        // Resets the page timestamp when the app comes back to the foreground.
        currentTime = System.currentTimeMillis();
    }

    private void loadTopicDetailValue() {
        // The model is scoped to this activity through ViewModelProviders.
        ViewModelProviders.of(this).get(TopicDetailModel.class)
                .loadTopicDetail(topicId, from, postId, fromPostItemPosition, new TopicDetailModel.LoadCallback() {

                    @Override
                    public void loadSuccess(TopicDetailJson json) {
                        // The request can finish after the activity is gone; every callback
                        // returns early in that case so no destroyed views are touched.
                        if (isActivityDestroyed()) {
                            return;
                        }
                        if (json == null) {
                            // A null body is treated like a missing topic and goes to the
                            // empty-view handling.
                            switchEmptyView();
                            return;
                        }
                        Account account = Account.INSTANCE;
                        // The admin flag is static and shared by every instance, so it is set
                        // again in onResume for the visible topic. Guests are never admins.
                        if (!account.isGuest()
                                && TopicAdminUtils.isTopicAdmin(account.getMemberInfo(), json.bigAdmins, json.smallAdmins)) {
                            IS_ADMIN_OF_THIS_TOPIC = true;
                        } else {
                            IS_ADMIN_OF_THIS_TOPIC = false;
                        }
                        topicDetail = json;
                        TopicInfoBean infoBean = json.topicInfoBean;
                        if (infoBean != null) {
                            topicInfoBean = infoBean;
                            // The fresh topic is recorded with TopicCheckManagerUtils, and then
                            // the header, toolbar and tabs are redrawn from it; initTabIndicator
                            // may rebuild the indicator, so it is bound to the pager again.
                            TopicCheckManagerUtils.recordRemovableTopic(topicInfoBean);
                            TopicCheckManagerUtils.recordTopTopic(topicInfoBean);
                            refreshHeadBackShow();
                            refreshToolbarShow();
                            initTabIndicator();
                            if (navigatorAdapter != null) {
                                navigatorAdapter.setPager(viewPager2);
                            }
                        }
                        if (postPagerAdapter != null) {
                            // The first tab receives the main post list and the whole response as
                            // its initial data.
                            TopicPostListFragment fragment = postPagerAdapter.getFragment(0);
                            if (fragment != null) {
                                fragment.setDefaultValue(json.MainPostList(), json);
                            }
                        }
                    }

                    @Override
                    public void loadFailure(Throwable throwable) {
                        if (isActivityDestroyed()) {
                            return;
                        }
                        if (refreshLayout != null) {
                            // Closes a pull-to-refresh header that might still be open.
                            refreshLayout.finishRefresh();
                        }
                        // Outside the "from_search_hot" opening, only a ClientErrorException with
                        // errCodeNoSuchTopic reacts, by finishing with a toast. From search, or
                        // for any other throwable type, the empty view is shown.
                        if (!"from_search_hot".equalsIgnoreCase(from) && throwable instanceof ClientErrorException) {
                            if (((ClientErrorException) throwable).errCode() == errCodeNoSuchTopic) {
                                finish();
                                ToastUtils.show(throwable.getMessage());
                            }
                        } else {
                            switchEmptyView();
                        }
                    }

                });
    }

    private void switchEmptyView() {
        if (isActivityDestroyed()) {
            return;
        }
        // Only the "from_search_hot" opening shows the empty layout, with the deleted-topic text
        // and "Tag" as the title. Any other opening keeps llDetailEmpty hidden.
        if (!"from_search_hot".equalsIgnoreCase(from)) {
            if (llDetailEmpty != null) {
                llDetailEmpty.setVisibility(View.GONE);
            }
        } else if (emptyToolBar != null) {
            if (emptyView != null && llDetailEmpty != null) {
                emptyView.setEmptyDesc(StringResources.getString2(R.string.topic_deleted), R.mipmap.image_no_data);
                if (!NetworkUtils.isConnected(this)) {
                    // When offline, the empty view gets the CO_B background colour.
                    emptyView.setBackgroundColor(getResources().getColor(R.color.CO_B));
                }
                emptyView.show();
                emptyToolBar.setMenuVisible(false);
                emptyToolBar.setTitle("Tag");
                llDetailEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true the press is consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topOrCancelPostEvent(EventTopPost event) {
        // Type 1 pins and type 2 unpins the post in every tab fragment created so far. Any other
        // type is ignored.
        if (event.getType() == 1) {
            for (int i = 0; i < postPagerAdapter.getItemCount(); i++) {
                TopicPostListFragment fragment = postPagerAdapter.getFragment(i);
                if (null != fragment) {
                    fragment.topPost(event);
                }
            }
        } else if (event.getType() == 2) {
            for (int i = 0; i < postPagerAdapter.getItemCount(); i++) {
                TopicPostListFragment fragment = postPagerAdapter.getFragment(i);
                if (null != fragment) {
                    fragment.cancelTopPost(event);
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLikeHint(ShowLikeHintEvent event) {
        try {
            // Skip while a like hint or the super-like animation is already showing
            if (LongClickLikeHintPopup.likeHintVisible || SuperlikeOverlay.getInstance().isRunning())
                return;

            // The hint is shown only on the page the user is currently looking at.
            if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                return;
            }

            // The "like_hint" flag makes this a one-time hint. This also matters because a
            // ViewStub can be inflated only once, and a second inflate would throw.
            boolean showed =  MmkvBoolStore.INSTANCE.loadBooleanFromMMKV(AppStorage.getCommonPrefs(), "like_hint", false);
            if (!showed) {
                LikeHintView hintView = (LikeHintView) likeHint.inflate();
                hintView.startAnimation();
                AppStorage.getCommonPrefs().edit()
                        .putLong("like_hint_show_last_time", System.currentTimeMillis()).apply();
                MmkvBoolStore.INSTANCE.saveBooleanAsync(AppStorage.getCommonPrefs(), "like_hint", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
