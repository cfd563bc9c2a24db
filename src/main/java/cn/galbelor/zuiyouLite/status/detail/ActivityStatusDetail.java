/*
 * Hosts a full-screen vertical list of posts that shows one page at a time, and tracks which
 * page's holder is current. Setup runs once from onCreate in a fixed order: event observers, view
 * model and request values, refresh and alert listeners, guide flags, then the list, which is
 * seeded with StatusDetailState.currentPost and selects position 0. Each time scrolling settles,
 * onScrollEnd moves onPosition and prevPosition, swaps the selected holder through
 * loadCurrentHolder and fetches more posts when two or fewer remain. Bus events change the
 * background, download alert, swipe-back gesture, like and follow state, while lifecycle callbacks
 * pause or complete playback and send stay and exposure reports through the model. Two one-time
 * guides are gated by booleans kept in common preferences, which are written false once a guide is
 * shown or no longer needed.
 */
package cn.galbelor.zuiyouLite.status.detail;


import livebus.LiveDataBus;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;

import app.analytics3.StatusAnalytics;
import app.autoscroll.AutoScroller;
import app.push2.SafeHandler;
import app.messages.LikeStatusEvent;
import app.messages.MemberFollowStatusEvent;
import app.player3.VideoPlayer;
import app.postview.PostActions;
import sg.selsavik.R;
import transfer.MediaDownloadUtil;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.status.detail.guide.DetailDownloadAlert;
import cn.galbelor.zuiyouLite.status.detail.multi.HolderStatusDetailMulti;
import cn.galbelor.zuiyouLite.status.detail.single.HolderStatusDetailSingle;
import cn.galbelor.zuiyouLite.status.detail.video.HolderStatusDetailVideo;
import cn.galbelor.zuiyouLite.status.event.EventOnDragEnd;
import cn.galbelor.zuiyouLite.status.event.EventOnFinishStatusDetail;
import cn.galbelor.zuiyouLite.status.event.EventOnLoadFirstHolder;
import cn.galbelor.zuiyouLite.status.event.EventOnStartDragOut;
import cn.galbelor.zuiyouLite.status.event.EventScrollToNextPost;
import cn.galbelor.zuiyouLite.status.event.EventShowDownloadAlert;
import cn.galbelor.zuiyouLite.status.mark.ActivityWmSetting;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import mediastate.EnableFlag;
import mediastate.PostInfo;
import mediastate.VisibleFlag;

import util.ToastUtils;

import swipeback.ActivityTranslucentUtils;
import swipeback.SwipeBackHelper;
import swipeback.SwipeBackManager;

public class ActivityStatusDetail extends BaseActivity {

    /**
     * Preference keys for the two one-time guides; both read as true when absent.
     */
    private static final String KEY_SHOW_TO_LEFT_GUIDE = "key_show_to_left_guide";
    private static final String KEY_SHOW_TO_TOP_GUIDE = "key_show_to_top_guide";
    //delay guide h
    private static final int MSG_DELAY_SHOW_GUIDE = 0;
    /**
     * Request code for the watermark settings screen. onActivityResult acts only on this code and
     * then downloads through the current holder whatever the resultCode.
     */
    private static final int REQUEST_CODE = 1001;



    /**
     * These views are assigned by ActivityStatusDetail_ViewBinding and set back to null by its
     * unbind, which is why the callbacks below check them for null.
     */
    @BindView(R.id.status_detail_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.status_detail_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.status_detail_guide_v)
    StatusDetailSnapGuide guideViewVertical;
    @BindView(R.id.status_detail_guide_h)
    View guideViewHorizontal;
    @BindView(R.id.status_detail_download_alert)
    DetailDownloadAlert downloadAlert;



    private StatusDetailModel model;

    private StatusDetailAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Holder of the selected page. It is set by loadCurrentHolder or by the first-holder event,
     * and is null until one of them finds a holder.
     */
    private PostActions currentHolder;
    /**
     * Adapter position of the settled page. It starts at -1 from initData, so the first
     * onScrollEnd(0) is not skipped as a repeat.
     */
    private int onPosition;
    /**
     * Page that was settled before onPosition; it is used only for the exposure report of the page
     * being left.
     */
    private int prevPosition;

    private AutoScroller guideHorizontal;
    private AutoScroller guideVertical;
    /**
     * Created only when the left guide is still due, so every sender checks it for null.
     */
    private SafeHandler handler;
    /**
     * These flags mirror the preferences, but stay false when initGuide takes its empty branch.
     */
    private boolean showGuideV;
    private boolean showGuideH;

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Disables the enter transition and makes the window translucent with an empty completion
        // callback, before the layout is set.
        overridePendingTransition(0, 0);
        ActivityTranslucentUtils.convertToTranslucent(this, () -> {
        });
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_detail);
        setFullScreenShow();
        setSwipeBack();

        // Runs after the layout and swipe-back helper are in place, because initView and initList
        // use the bound views.
        initActivity();
    }


    @Override
    public void onResume() {
        super.onResume();
        StatusAnalytics.markStayStart();
        StatusAnalytics.markDetailStart();
        // Playback is made pausable again on each resume; onPause pauses it.
        VideoPlayer.getController().setPausable(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayer.getController().pause();
        // Stay and exposure are reported on every pause, with post id 0 when no holder is selected
        // yet.
        if (model != null) {
            //停留时长上报
            model.reportStayDuration(this);
            //统计曝光
            model.reportDetailExpose(this, currentHolder == null ? 0 : currentHolder.postId(), onPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //离开结束播放
        VideoPlayer.getController().complete();
        MediaDownloadUtil.clearCaches();
        SwipeBackManager.onDestroy(this);
        StatusDetailState.reset();
        // Removes a pending delayed-guide message so it cannot run after destroy.
        if (handler != null) {
            handler.removeMessages(MSG_DELAY_SHOW_GUIDE);
            handler = null;
        }
        if (guideHorizontal != null) {
            guideHorizontal.release();
            guideHorizontal = null;
        }
        if (guideVertical != null) {
            guideVertical.release();
            guideVertical = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Matches the disabled enter transition with no exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // If the first-holder event has not arrived, try to resolve the holder at onPosition. When
        // one is found, it runs its own finish animation instead of the default back handling.
        if(currentHolder == null){
            loadCurrentHolder();
        }
        if(currentHolder != null){
            currentHolder.animationFinish();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (currentHolder != null) {
            ToastUtils.show("Telah di atur");
            currentHolder.download();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Lets the swipe-back helper update once the activity's views are created.
        SwipeBackManager.refreshHelper(this);
    }

    private void initActivity() {
        // The order matters: initData sets onPosition to -1 and the model, and initGuide sets the
        // flags and handler, before initList calls onScrollEnd(0).
        registerEvent();
        initData();
        initView();
        initGuide();
        initList();
    }

    private void initData() {
        Intent intent = getIntent();
        // Missing long extras become 0; requestType may be null.
        String requestType = intent.getStringExtra("key_request_type");
        long subareaId = intent.getLongExtra("key_subarea_id", 0);
        long childId = intent.getLongExtra("key_child_id", 0);
        //init detail list data
        model = new ViewModelProvider(this).get(StatusDetailModel.class);
        model.bindReqValue(requestType, subareaId, childId);
        currentHolder = null;
        onPosition = -1;
    }

    private void initView() {
        // Pull-up appends older posts through appendList; pull-down reloads the list through
        // loadList.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> appendList());
        refreshLayout.setOnRefreshListener(refreshLayout -> loadList());
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // Type 0 hides the alert and downloads at once. Type 1 opens watermark settings, and the
        // download then happens in onActivityResult.
        downloadAlert.setAlertClickListener(type -> {
            switch (type) {
                case 0://start download
                    downloadAlert.hide();
                    if (currentHolder != null) {
                        currentHolder.download();
                    }
                    break;
                case 1://setting watermark
                    ActivityWmSetting.openWmSetting(this, REQUEST_CODE);
                    downloadAlert.hide();
                    break;
            }
        });
    }

    private void initGuide() {
        // When the shared state shows the alert already shown and still loading, the preferences
        // are not read, so both guide flags stay false and no handler is created.
        if (StatusDetailState.downloadAlertShown && StatusDetailState.loading) {
        } else {
            showGuideH = AppStorage.getCommonPrefs().getBoolean(KEY_SHOW_TO_LEFT_GUIDE, true);
            showGuideV = AppStorage.getCommonPrefs().getBoolean(KEY_SHOW_TO_TOP_GUIDE, true);
            if (showGuideH) {
                handler = new SafeHandler(msg -> {
                    if (msg.what == MSG_DELAY_SHOW_GUIDE) {
                        showHorizontalGuide();
                    }
                    return false;
                });
            }
        }
    }

    private void initList() {
        adapter = new StatusDetailAdapter();
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setAnimation(null);
        // Snaps one item per fling, so the first visible item after scrolling stops is the settled
        // page.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state counts. findFirstVisibleItemPosition returns -1 on an empty
                // list, which equals the initial onPosition and is therefore ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager != null) {
                    onScrollEnd(layoutManager.findFirstVisibleItemPosition());
                }
            }
        });
        // onScrollEnd(0) selects the first page right away. If the adapter then holds one item,
        // remainCount is 1 and appending starts immediately.
        adapter.initDetailShow(StatusDetailState.currentPost);
        onScrollEnd(0);
    }

    private void loadList() {
        //loading
        model.loadDetailList("down", new StatusDetailModel.LoadCallback() {
            @Override
            public void onLoaded(List<PostDataBean> dataList) {
                //loading finish
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (adapter != null) {
                    adapter.refreshList(dataList);
                    adapter.cachePosition(0);
                }
                if (dataList == null || dataList.isEmpty()) {
                    noMoreData();
                }
            }

            @Override
            public void onEmpty() {
                //loading finish
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    noMoreData();
                }
            }
        });
    }

    private void appendList() {
        //loading
        model.loadDetailList("up", new StatusDetailModel.LoadCallback() {
            @Override
            public void onLoaded(List<PostDataBean> dataList) {
                //loading finish
                if (refreshLayout != null) {
                    if (dataList == null || dataList.isEmpty()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        noMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                if (adapter != null) {
                    adapter.appendList(dataList);
                }
                if (showGuideH && handler != null) {
                    // Repeated appends can queue several messages, but showHorizontalGuide clears
                    // showGuideH on its first run, so later ones return early.
                    handler.sendEmptyMessageDelayed(MSG_DELAY_SHOW_GUIDE, 1200);
                }
            }

            @Override
            public void onEmpty() {
                //loading finish
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    noMoreData();
                }
                if (showGuideH && handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_DELAY_SHOW_GUIDE, 1200);
                }
            }
        });
    }

    private void noMoreData(){
        ToastUtils.show("Tidak ada konten lagi");
        // Clears the shared first-load mark once the list has run out.
        StatusDetailState.firstLoad = false;
    }

    /**
     * Example: onPosition 3 settles at 4 with 6 items, so prevPosition becomes 3, onPosition
     * becomes 4 and remainCount is 2, which triggers appendList. Settling on the same page returns
     * early without reselecting.
     */
    private void onScrollEnd(int position) {
        if (adapter != null) {
            if (position == onPosition) {
                return;
            }
            adapter.cachePosition(position);
            prevPosition = onPosition;
            onPosition = position;
            // The top guide is judged before the holder swap, so reaching page 1 retires it before
            // loadCurrentHolder can show a guide.
            judgeVerticalScroll();
            loadCurrentHolder();
            int remainCount = adapter.getItemCount() - position;
            if (remainCount <= 2) {
                appendList();
            }
        }
    }

    private void judgeVerticalScroll() {
        // Reaching page 1 or beyond counts as having learned the vertical swipe. Removing
        // MSG_DELAY_SHOW_GUIDE here also cancels a pending left guide.
        if (onPosition >= 1 && showGuideV) {
            if (handler != null) {
                handler.removeMessages(MSG_DELAY_SHOW_GUIDE);
            }
            if (guideVertical != null) {
                guideVertical.release();
                guideVertical = null;
            }
            AppStorage.getCommonPrefs().edit().putBoolean(KEY_SHOW_TO_TOP_GUIDE, false).apply();
            showGuideV = false;
        }
    }

    private void loadCurrentHolder() {
        // The outgoing holder is released first. onPosition already holds the new page here, so
        // the page left, kept in prevPosition, is what gets reported.
        if (currentHolder != null) {
            //release holder
            currentHolder.onReleaseHolder();
            //report exposure
            if (model != null) {
                model.reportDetailExpose(this, currentHolder.postId(), prevPosition);
            }
        }
        // Returns null when the view at onPosition is not attached yet. Every holder in this list
        // must implement PostActions, or the cast throws.
        currentHolder = recyclerView == null ? null : (PostActions) recyclerView.findViewHolderForAdapterPosition(onPosition);
        if (currentHolder != null) {
            //select holder
            currentHolder.onSelectHolder();
            StatusAnalytics.markDetailStart();
        }

        // A multi-image page with the left guide still due shows it at once, instead of waiting
        // for the delayed message.
        if (currentHolder instanceof HolderStatusDetailMulti && showGuideH) {
            showHorizontalGuide();
        }
        // Only single and video pages re-enable swipe back here; other holder types keep whatever
        // state was set before.
        if (currentHolder instanceof HolderStatusDetailSingle || currentHolder instanceof HolderStatusDetailVideo) {
            setSwipeBackEnable(true);
        }
    }

    private void registerEvent() {
        // Each observer listens on a named bus channel and, apart from the first-holder one,
        // ignores null events.
        LiveDataBus.get().with("event_on_finish_status_detail", EventOnFinishStatusDetail.class)
                .observe(this, event -> {
                    if (event == null) {
                        return;
                    }
                    finish();
                });
        LiveDataBus.get().with("event_like_function", LikeStatusEvent.class)
                .observe(this, event -> {
                    if (event == null || adapter == null) {
                        return;
                    }
                    adapter.refreshLikeStatus(event.postId, event.likeType, event.likeCount);
                });
        LiveDataBus.get().with("event_on_load_first_holder", EventOnLoadFirstHolder.class)
                .observe(this, event -> currentHolder = event == null ? null : event.holder);
        LiveDataBus.get().with("event_on_drag_end", EventOnDragEnd.class)
                .observe(this, event -> {
                    if (event == null) {
                        return;
                    }
                    if (refreshLayout != null) {
                        refreshLayout.setBackgroundColor(getResources().getColor(R.color.black));
                    }
                    if (StatusDetailState.loading && downloadAlert != null) {
                        downloadAlert.show();
                    }
                    if (showGuideV) {
                        showVerticalGuide();
                    } else {
                        if (guideViewVertical != null) {
                            guideViewVertical.hide();
                        }
                    }
                });
        LiveDataBus.get().with("event_on_start_drag_out", EventOnStartDragOut.class)
                .observe(this, event -> {
                    if (event == null) {
                        return;
                    }
                    if (refreshLayout != null) {
                        refreshLayout.setBackgroundColor(getResources().getColor(R.color.empty));
                    }
                });
        LiveDataBus.get().with("event_scroll_to_next_post", EventScrollToNextPost.class).observe(this, event -> {
            if (event == null || recyclerView == null || adapter == null) {
                return;
            }
            // Scrolls to the following page if one exists; the settle then runs onScrollEnd as for
            // a manual swipe.
            int position = onPosition + 1;
            if (position < adapter.getItemCount()) {
                recyclerView.smoothScrollToPosition(position);
            }
        });
        LiveDataBus.get().with("event_follow_status_changed", MemberFollowStatusEvent.class)
                .observe(this, event -> {
                    if (event == null) {
                        return;
                    }
                    if (currentHolder != null) {
                        currentHolder.refreshFollowStatus(event.memberId, event.followStatus);
                    }
                });
        LiveDataBus.get().with("event_show_download_alert", EventShowDownloadAlert.class)
                .observe(this, event -> {
                    if (event == null) {
                        return;
                    }
                    if (downloadAlert != null) {
                        downloadAlert.show();
                    }
                });
        LiveDataBus.get().with("event_on_detail_start_download", PostInfo.class)
                .observe(this, event -> {
                    if (event == null || model == null) {
                        return;
                    }
                    model.reportClickDownload(this, event.title, event.content, event.time);
                });
        LiveDataBus.get().with("event_status_detail_swipe", VisibleFlag.class)
                .observe(this, event -> {
                    if (event == null) {
                        return;
                    }
                    setSwipeBackEnable(event.visible);
                });
        LiveDataBus.get().with("event_on_press_seek_bar", EnableFlag.class)
                .observe(this, event -> {
                    if (event == null) {
                        return;
                    }
                    // Swipe back is disabled while the seek bar is pressed and restored when it is
                    // released.
                    setSwipeBackEnable(!event.enabled);
                });
    }

    private void setSwipeBack() {
        SwipeBackManager.onCreate(this);
        SwipeBackManager.requireHelper(this)
                .setEdgeSize(1.0f)
                .setShadowAlpha(0.6f);
    }

    private void setSwipeBackEnable(boolean enable) {
        // Any failure to get or update the helper is ignored, so a missing helper leaves the
        // gesture as it was.
        try {
            SwipeBackHelper helper = SwipeBackManager.requireHelper(this);
            if (helper != null) {
                helper.setGestureEnabled(enable);
            }
        } catch (Throwable ignore) {
        }
    }

    private void setFullScreenShow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Content is laid out behind the status bar without the translucent status flag.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private void showHorizontalGuide() {
        // Runs only on a multi-image page while the guide is due, and afterwards clears the flag
        // and preference so it never repeats.
        if (!showGuideH || !(currentHolder instanceof HolderStatusDetailMulti)) {
            return;
        }
        guideHorizontal = new AutoScroller();
        guideHorizontal.setSecondaryView(guideViewHorizontal);
        ((HolderStatusDetailMulti) currentHolder).showGuide(guideHorizontal);
        showGuideH = false;
        AppStorage.getCommonPrefs().edit().putBoolean(KEY_SHOW_TO_LEFT_GUIDE, false).apply();
    }

    private void showVerticalGuide() {
        // Skipped while a left guide is still due on a multi-image page. The flag and preference
        // are cleared only when show() returns true, so a failed show is retried on the next drag
        // end.
        if (currentHolder instanceof HolderStatusDetailMulti && showGuideH) {
        } else {
            if (guideViewVertical.show()) {
                showGuideV = false;
                AppStorage.getCommonPrefs().edit().putBoolean(KEY_SHOW_TO_TOP_GUIDE, false).apply();
            }
        }
    }
}
