/*
 * Builds and runs the home screen: a ViewPager2 of feed tabs taken from remote config, a
 * MagicIndicator kept in step with the pager, a configured activity entrance image that may open a
 * big-image dialog, a search icon, a floating icon and a status alert view. onViewCreated
 * registers with EventBus and then runs the setup steps in a fixed order, because initIndicator
 * fills navigatorTagList and picks the start index that initViewPager and
 * makeIndicatorLayoutCenter then read. Each page change rewrites the static
 * currentEnameOfFragment, HomePageState and analytics. Move requests arrive on LiveDataBus
 * channels observed from onAttach and are applied in onResume.
 */
package cn.galbelor.zuiyouLite.ui.home;


import org.greenrobot.eventbus.EventBus;
import appcontext.AppContextHolder;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import app.analytics.ActivityReporter;
import app.analytics2.EventTracker;
import app.collections.CollectionUtils;
import app.hometab.HomeTabTracker;
import app.info.ItemInfo;
import sg.selsavik.R;
import app.messages.AppConfigLoadedEvent;
import messages.WaAdSelectStatusEvent;
import app.messages.HomePagerMoveEvent;
import analytics.log.AnalyticsLog;
import analytics.log.XlogLogger;
import rx.schedulers.Schedulers;
import com.facebook.drawee.backends.pipeline.Fresco;
import scheme.SchemeUtil;
import com.facebook.drawee.interfaces.DraweeController;
import util.AccountUtils;
import util.DensityUtils;
import rx.Observable;
import org.greenrobot.eventbus.Subscribe;
import cn.jzvd.JzvdManager;
import ui.widget.StatusAlertManager;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.delegate.AnalyticsDelegate;
import cn.galbelor.zuiyouLite.event.EventPublishNewPost;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.config.AppConfigJson;
import cn.galbelor.zuiyouLite.status.widget.StatusAlertView;
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment;
import cn.galbelor.zuiyouLite.ui.follow.search.SearchActivity;
import cn.galbelor.zuiyouLite.ui.recommend.videotab_fullscreen.VideoFullScreenHelper;
import cn.galbelor.zuiyouLite.widget.HomeFloatingIcon;
import cn.galbelor.zuiyouLite.widget.HomeScrollListenerView;
import cn.galbelor.zuiyouLite.widget.dialog.HomePageActivityBigImgDialog;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.indicator.CommonNavigator;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class HomeTabFragment extends XBaseFragment implements LifecycleOwner {


    @BindView(R.id.title_wrap)
    View mTitleWrap;

    @BindView(R.id.scroll_listener)
    HomeScrollListenerView listenerView;

    @BindView(R.id.pager)
    ViewPager2 mPager;

    @BindView(R.id.indicator)
    MagicIndicator indicator;

    @BindView(R.id.activity_entrance)
    WebImageView activityEntrance;//运营位

    @BindView(R.id.floating_icon)
    HomeFloatingIcon floatingIcon;

    @BindView(R.id.fragment_home_root)
    FrameLayout fragmentHomeRoot;

    @BindView(R.id.search_icon)
    FrameLayout searchIcon;

    @BindView(R.id.status_alert_view)
    StatusAlertView statusAlertView;

    /**
     * Folder under the app cache directory, resolved when the fragment is constructed; the
     * big-image dialog is given this path plus the file name HomePageImgCache derives from the
     * URL.
     */
    private String DIR = AppContextHolder.get().getCacheDir().toString() + "/SelsaVikHomePageActivityImg/";
    /**
     * Set by mayShowFloatingIcon; while false, onPageSelected leaves the floating icon's
     * visibility untouched.
     */
    private boolean showFloatingIcon;

    /**
     * Static, so shared across instances and readable without one: the ename of the selected tab,
     * written by initIndicator and onPageSelected and read by getIsVideoTab and getIsStatusTab.
     */
    public static String currentEnameOfFragment = "";

    /**
     * Index of the first valid tab named all, or 0, set on each onViewCreated; a new-post event on
     * a non-interactive tab sends the pager back here.
     */
    public static int SELECTED_PAGE_INDEX;

    private HomeTabAdapter navigatorAdapter;
    private List<NavigatorTag> navigatorTagList;

    /**
     * canMove and moveTarget hold a move request from the home_pager_move channel until onResume
     * applies it; -1 means none has arrived.
     */
    private boolean canMove;
    private int moveTarget = -1;
    private HomePagerAdapter homePageAdapter;

    public static Boolean isFirstGetABStatusAlert = true;

    /**
     * The icon is made visible unconditionally; a click opens search only while the fragment has a
     * context.
     */
    private void initABSearchIcon() {
        searchIcon.setVisibility(View.VISIBLE);
        searchIcon.setOnClickListener(v -> {
            if (getContext() != null) {
                SearchActivity.open(getContext());
            }
        });
    }

    /**
     * Matches video and video_full ignoring case; a null name gives false.
     */
    public static boolean getIsVideoTab() {
        if (currentEnameOfFragment == null) {
            return false;
        }
        return currentEnameOfFragment.equalsIgnoreCase("video") ||
                currentEnameOfFragment.equalsIgnoreCase("video_full");
    }

    public static boolean getIsStatusTab() {
        if (currentEnameOfFragment == null) {
            return false;
        }
        return currentEnameOfFragment.equalsIgnoreCase("status_feed");
    }

    /**
     * Reads the activity entrance from config and returns early if it is absent or invalid.
     * Without a big image URL the small entrance shows at once; with one it starts hidden, and
     * each way out of the big-image path (a recent display, no context, or the callbacks handed to
     * the dialog and the download) sets it visible.
     */
    private void initActivityEntrance() {

        AppConfigJson.HomePageActivityEntrance homePageActivityEntrance = ConfigDataManager.getInstance().getHomePageActivityEntrance();
        if (null == homePageActivityEntrance || !homePageActivityEntrance.isValid()) {
            return;
        }

        if (AccountUtils.isEmpty(homePageActivityEntrance.bigImgUrl)) {
            activityEntrance.setVisibility(View.VISIBLE);
        } else {
            activityEntrance.setVisibility(View.GONE);
        }

        // setOldController passes the view's current controller to the builder so it can be reused
        // when this method runs again; animated images play automatically.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(activityEntrance.getController())
                .setUri(Uri.parse(homePageActivityEntrance.imgUrl))
                .setAutoPlayAnimations(true)
                .build();

        activityEntrance.setController(controller);

        activityEntrance.setOnClickListener(v -> {

            SchemeUtil.dispatchFrom(getActivity(), homePageActivityEntrance.scheme, "home_left_top_activity");

            ActivityReporter.reportClick(homePageActivityEntrance.activityId, homePageActivityEntrance.scheme, "feed_left_button");

        });

        // A show is reported each time this runs, which is on view creation and on every
        // AppConfigLoadedEvent.
        ActivityReporter.reportShow(homePageActivityEntrance.activityId, homePageActivityEntrance.scheme, "feed_left_button");

        if (AccountUtils.isEmpty(homePageActivityEntrance.bigImgUrl)) {

            return;
        }

        // Milliseconds since the time stored for this user id; with nothing stored the default 0
        // makes the gap the whole epoch time, so the dialog path runs. For example, a time stored
        // 3 hours ago gives about 10,800,000, below 86,400,000, so only the entrance is shown.
        long time = System.currentTimeMillis() -
                AppStorage
                        .getHomePagePrefs()
                        .getLong(String.valueOf(Account.INSTANCE.getUserId()), 0);

        // The big image dialog is shown at most once a day
        if (time < 24 * 60 * 60 * 1000 || getContext() == null) {
            activityEntrance.setVisibility(View.VISIBLE);
            return;
        }

        HomePageImgCache imgCache = HomePageImgCache.INSTANCE;

        // A cached image is shown straight from its file; otherwise it is downloaded first and the
        // entrance is made visible through the download's callback.
        if (imgCache.isCached(homePageActivityEntrance.bigImgUrl)) {
            new HomePageActivityBigImgDialog.Companion
                    .Builder(getContext())
                    .setBigImgScheme(homePageActivityEntrance.scheme, () -> activityEntrance.setVisibility(View.VISIBLE))
                    .setBigImgUrl(DIR + imgCache.toFileName(homePageActivityEntrance.bigImgUrl))
                    .setClose(() -> activityEntrance.setVisibility(View.VISIBLE))
                    .showIfAllowed(() -> activityEntrance.setVisibility(View.VISIBLE));

            return;
        }

        // Both subscribeOn and observeOn use the io scheduler, so the download runs on an io
        // thread rather than the main thread.
        Observable.just(true)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(o -> HomePageImgCache.INSTANCE.downloadBigImg(homePageActivityEntrance, getContext(),
                        () -> activityEntrance.setVisibility(View.VISIBLE)));

    }

    /**
     * Must run after initIndicator, since the adapter is built on navigatorTagList. The page
     * callback forwards scroll events to the indicator and, on selection, updates the shared tab
     * state.
     */
    private void initViewPager() {

        homePageAdapter = new HomePagerAdapter(getChildFragmentManager(), getLifecycle(), this.navigatorTagList);

        mPager.setAdapter(homePageAdapter);

        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (HomeTabFragment.this.indicator != null) {
                    HomeTabFragment.this.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Playing videos are stopped before any state changes for the new tab.
                JzvdManager.releaseAllVideos();


                // Captured before currentEnameOfFragment is overwritten, so VideoFullScreenHelper
                // gets both the old and the new filter.
                String fromFilterName = currentEnameOfFragment;

                // These defaults are reported when the list is empty or the entry is null;
                // currentEnameOfFragment then keeps its old value.
                String tabName = "unknown";
                String filterName = "unknown";
                boolean isInteractive = false;
                if (navigatorTagList != null
                        && !navigatorTagList.isEmpty()
                        && navigatorTagList.get(position) != null) {

                    currentEnameOfFragment = navigatorTagList.get(position).ename;

                    tabName = navigatorTagList.get(position).name;

                    filterName = navigatorTagList.get(position).ename;

                    isInteractive = navigatorTagList.get(position).isInteractive;
                }

                HomeTabTracker.reportHomeTabTap(filterName);

                VideoFullScreenHelper.INSTANCE.onTabFilterChanged(fromFilterName, filterName, navigatorAdapter, indicator);

                if (HomeTabFragment.this.indicator != null) {
                    HomeTabFragment.this.indicator.onPageSelected(position);
                }
                // Only touched when config enabled the icon; it is hidden on live, status_feed and
                // full-screen tabs and shown on all others.
                if (showFloatingIcon) {
                    if ("live".equals(filterName) || "status_feed".equals(filterName) || VideoFullScreenHelper.INSTANCE.isFullScreenForTab(filterName)) {
                        floatingIcon.setVisibility(View.GONE);
                    } else {
                        floatingIcon.setVisibility(View.VISIBLE);
                    }
                }

                // isInteractive decides whether later publish_new_post events are ignored; see the
                // observer in onAttach.
                HomePageState.INSTANCE.setEnabled(isInteractive);
                HomePageState.INSTANCE.setValue(filterName);

                AnalyticsLog.logWithUaTag("A-HomePageTab", " home tab:" + tabName + " was switched ");

                if (!"live".equals(filterName)) {
                    EventTracker.trackShare();
                }
                if ("status_feed".equals(filterName)) {
                    EventBus.getDefault().post(new StatusFeedEvent());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (HomeTabFragment.this.indicator != null) {
                    HomeTabFragment.this.indicator.onPageScrollStateChanged(state);
                }
            }
        });

        listenerView.attachViewPager(this.mPager);
    }

    /**
     * Rebuilds navigatorTagList from the configured tabs, keeping only valid ones, and returns the
     * index of the first valid tab whose ename is all, or 0 when none matches or config is empty.
     * For example, valid tabs follow, all, video give 1.
     */
    private int initIndicator() {

        navigatorTagList = new LinkedList<>();

        List<AppConfigJson.homePageTab> homePageTabs = ConfigDataManager.getInstance().getHomePageTabs();
        int target = 0;
        if (CollectionUtils.isNotEmpty(homePageTabs)) {

            for (int i = 0; i < homePageTabs.size(); i++) {

                AppConfigJson.homePageTab tab = homePageTabs.get(i);

                // The full-screen helper is switched for each tab, valid or not, so if both video
                // and video_full appear, the later one in config decides the final state.
                if ("video".equals(tab.filterName)) {
                    VideoFullScreenHelper.INSTANCE.deactivate();
                }

                if ("video_full".equals(tab.filterName)) {
                    VideoFullScreenHelper.INSTANCE.activate();
                }

                if (tab.isVaild()) {
                    navigatorTagList.add(new NavigatorTag(tab));
                }

            }

            // Searched in the filtered list, so the returned index matches pager positions.
            for (int i = 0; i < navigatorTagList.size(); i++) {
                if ("all".equals(navigatorTagList.get(i).ename)) {
                    target = i;
                    break;
                }
            }

        }

        // The ename of the tab that onViewCreated selects next. It is left as it is when no tab is
        // valid.
        if (!navigatorTagList.isEmpty()) {
            currentEnameOfFragment = navigatorTagList.get(target).ename;
        }
        navigatorAdapter = new HomeTabAdapter();

        navigatorAdapter.setTags(navigatorTagList);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());

        commonNavigator.setSpace(DensityUtils.dpToPx(10));

        commonNavigator.setIsNeedMargin(false);

        // More than two tabs get 40dp of right padding; one or two get none.
        if (!navigatorTagList.isEmpty() && navigatorTagList.size() > 2) {
            commonNavigator.setRightPadding(DensityUtils.dpToPx(40));
        }

        commonNavigator.setAdapter(this.navigatorAdapter);
        indicator.setNavigator(commonNavigator);
        return target;
    }

    @Override
    public String getPageTag() {
        return "main";
    }

    /**
     * Both observers use this fragment as lifecycle owner, so LiveData delivers only while it is
     * at least started and removes them when it is destroyed.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        livebus.LiveDataBus.get()
                .channel("home_pager_move", HomePagerMoveEvent.class)
                .observe(this, event -> {

                    if (event == null) {
                        return;
                    }

                    int target = event.target;

                    // Only targets 0 to 4 are kept; the move waits for onResume rather than
                    // happening here.
                    if (target < 0 || target > 4) {
                        return;
                    }

                    canMove = true;
                    moveTarget = target;
                });

        livebus.LiveDataBus.get()
                .channel("publish_new_post", EventPublishNewPost.class)
                .observe(this, new Observer<EventPublishNewPost>() {
                    @Override
                    public void onChanged(@Nullable EventPublishNewPost eventPublishNewPost) {
                        if (eventPublishNewPost == null
                                || eventPublishNewPost.postDataBean == null
                                || mPager == null
                                || indicator == null) {
                            return;
                        }
                        // On an interactive tab the pager stays put; otherwise it returns to
                        // SELECTED_PAGE_INDEX and the indicator is told directly as well.
                        if (HomePageState.INSTANCE.isEnabled()) {
                            return;
                        }
                        mPager.setCurrentItem(SELECTED_PAGE_INDEX);
                        indicator.onPageSelected(SELECTED_PAGE_INDEX);
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * Pairs with the registration in onViewCreated, so the EventBus subscriptions live only while
     * the view exists.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the entrance views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadConfig(AppConfigLoadedEvent event) {

        if (event == null) {
            return;
        }

        initActivityEntrance();
    }

    /**
     * The reverse of onResume: the indicator adapter lets go of the pager and the alert view is
     * detached.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (navigatorAdapter != null) {
            navigatorAdapter.release();
        }
        StatusAlertManager.INSTANCE.detach(this.statusAlertView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // ResumeEvent is posted before any pending move is applied.
        EventBus.getDefault().post(new ResumeEvent());
        if (navigatorAdapter != null) {
            navigatorAdapter.setViewPager(mPager);
        }
        if (statusAlertView != null) {
            StatusAlertManager.INSTANCE.attach(statusAlertView);
        }
        // A pending move is cleared once the pager exists, whether or not it changes the page.
        // The return after a page change also skips the settle fix below.
        if (canMove) {
            if (mPager != null) {
                canMove = false;
                if (mPager.getCurrentItem() != moveTarget) {
                    mPager.setCurrentItem(moveTarget);
                    return;
                }
            }
        }
        // A pager still settling is set to its current item without animation, ending the scroll
        // there.
        if (mPager != null && mPager.getScrollState() == ViewPager2.SCROLL_STATE_SETTLING) {
            mPager.setCurrentItem(mPager.getCurrentItem(), false);
        }
    }

    /**
     * Order matters: initIndicator fills navigatorTagList and sets SELECTED_PAGE_INDEX before
     * initViewPager builds the adapter and makeIndicatorLayoutCenter counts tabs.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initRootView();
        //运营位
        initActivityEntrance();
        initABSearchIcon();
        HomeTabFragment.SELECTED_PAGE_INDEX = initIndicator();
        //ViewPager2
        initViewPager();
        StatusAlertManager.INSTANCE.attach(statusAlertView);

        makeIndicatorLayoutCenter();

        // The indicator is updated directly as well, so it shows the start tab even if no page
        // callback follows.
        mPager.setCurrentItem(HomeTabFragment.SELECTED_PAGE_INDEX);
        indicator.onPageSelected(HomeTabFragment.SELECTED_PAGE_INDEX);

        floatingIcon.setLifeCycle(getLifecycle());
        mayShowFloatingIcon();
    }

    /**
     * Sets the indicator's right margin to 0 unless a valid entrance exists and there are exactly
     * two tabs, in which case the layout's margin is kept. The cast requires the indicator's
     * parent to be a RelativeLayout.
     */
    private void makeIndicatorLayoutCenter() {

        if (indicator == null) {
            return;
        }
        AppConfigJson.HomePageActivityEntrance homePageActivityEntrance = ConfigDataManager.getInstance().getHomePageActivityEntrance();
        if (null == homePageActivityEntrance
                || !homePageActivityEntrance.isValid()
                || navigatorTagList == null || navigatorTagList.size() != 2) {
            RelativeLayout.LayoutParams indicatorLayoutParams = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            if (null != indicatorLayoutParams) {
                indicatorLayoutParams.setMargins(indicatorLayoutParams.leftMargin,
                        indicatorLayoutParams.topMargin, DensityUtils.dpToPx(0),
                        indicatorLayoutParams.bottomMargin);
            }
            indicator.invalidate();
        }
    }

    /**
     * Records in showFloatingIcon whether the configured icon is active, and sets up and shows it
     * only then.
     */
    private void mayShowFloatingIcon() {
        ItemInfo entrance = ConfigDataManager.getInstance().getHomeFloatingIcon();
        if (entrance == null || !entrance.isActive()) {
            showFloatingIcon = false;
            return;
        }
        floatingIcon.setData(entrance);
        floatingIcon.show();
        showFloatingIcon = true;
    }

    /**
     * Jumps without animation to the first status_feed tab, only when
     * AnalyticsDelegate.takePendingFlag returns true and the index is within the adapter's count;
     * it stops at the first match either way and does nothing without such a tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaAdSelectStatus(WaAdSelectStatusEvent selectStatusEvent) {
        XlogLogger.logDebug("AdjustWaJumpStatus", "recive event switch status");
        if (navigatorTagList == null || navigatorTagList.isEmpty()) {
            return;
        }
        for (int i = 0; i < navigatorTagList.size(); i++) {
            if ("status_feed".equals(navigatorTagList.get(i).ename)) {
                if (AnalyticsDelegate.takePendingFlag()) {
                    if (i < HomeTabFragment.this.homePageAdapter.getItemCount()) {
                        mPager.setCurrentItem(i, false);
                    }
                    XlogLogger.logDebug("AdjustWaJumpStatus", "switch status");
                }
                return;
            }
        }
    }

    private void initRootView() {
    }

    /**
     * Tab 1 goes to the first page and tab 2 to the first live tab, if any; other values do
     * nothing. Needs onViewCreated to have run, since it reads mPager, navigatorTagList and
     * homePageAdapter. For example, tabs all, live, video with tab 2 move to position 1.
     */
    public void switchTab(int tab) {
        switch (tab) {
            case 1: {
                mPager.setCurrentItem(0, false);
                break;
            }
            case 2: {
                for (int i = 0; i < navigatorTagList.size(); i++) {
                    if ("live".equals(navigatorTagList.get(i).ename)) {
                        if (i < this.homePageAdapter.getItemCount()) {
                            mPager.setCurrentItem(i, false);
                        }
                        return;
                    }
                }
                break;
            }
            default:
                break;
        }
    }

}
