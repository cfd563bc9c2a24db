/*
 * Shows one pager tab of topics: a list inside a pull-to-refresh layout, plus an empty view and an
 * animated loading image. The factory stores the tag id, title and pager index as arguments, and
 * onViewCreated reads them before setting up the list, the refresh layout and the model. Loading
 * is driven from onResume through initData. Cached topics come first, but only until a network
 * reply arrives. pullToRefreshData then replaces the list and appendTopicList adds further pages;
 * their callbacks update the shared flags, the empty view and the refresh and load-more state. Tag
 * -100 needs a logged-in account and re-fetches on later resumes. Subscriber methods let pages
 * beside the shown one preload and keep follow state current.
 */
package cn.galbelor.zuiyouLite.ui.topic.fragment;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.imagepipeline.image.ImageInfo;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.AccountManager;
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity;
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment;
import cn.galbelor.zuiyouLite.ui.topic.TopicSquareActivity;
import cn.galbelor.zuiyouLite.ui.topic.adapter.TopicSquareAdapter;
import cn.galbelor.zuiyouLite.ui.topic.model.TopicSquareModel;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.collections.CollectionUtils;

import com.ethanhua.skeleton.SkeletonScreen;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.messages.TopicFollowEvent;
import app.messages.TopicSquarePageShownEvent;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import sg.selsavik.R;

import org.greenrobot.eventbus.ThreadMode;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;

import com.facebook.drawee.backends.pipeline.Fresco;

import app.stats2.FragmentLogger;

import app.resource.StringResources;

public class TopicSquareFragment extends XBaseFragment implements AccountManager.LoginStateListener, TopicSquareModel.CacheLoadCallback {

    public static final String TAG = "TopicSquareFragment";
    private static final String KEY_NAVIGATOR_TAG = "key_navigator_tag";
    private static final String KEY_NAVIGATOR_TAG_TITLE = "key_navigator_tag_title";
    private static final String KEY_PAGER_INDEX = "key_pager_index";
    /**
     * Static, so it is shared by every instance in the process. Only the first resume of any
     * instance delays the page-shown event; every later resume posts it at once.
     */
    public static boolean IS_FIRST_LOAD_PRESTRAIN = true;

    @BindView(R.id.srl_topic_square_refresh)
    SmartRefreshLayout refreshLayoutView;
    @BindView(R.id.cev_topic_square_empty_view)
    CustomEmptyView emptyView;
    @BindView(R.id.rv_topic_square_recycler)
    RecyclerView rvTopicSquareRecycler;
    @BindView(R.id.progress_container)
    FrameLayout progressContainer;
    @BindView(R.id.imageProgress)
    SimpleDraweeView imgProgress;

    /**
     * Stays true until initData has shown the loader and started the first refresh. onEnd sets it
     * back to true on a non-follow tab whose request never succeeded, so the next initData
     * retries.
     */
    private boolean isFirstLoad = true;
    /**
     * Set by either refresh callback. Once true, loadCacheData is skipped and any cache result
     * that arrives late is ignored, so cached data cannot overwrite a network reply.
     */
    private boolean alreadyRequestData = false;
    /**
     * True after onLoaded, or after onEnd reports noData.
     */
    private boolean alreadyRequestDataSuccess = false;
    /**
     * Keeps the cache load to at most once per instance.
     */
    private boolean alreadyLoadCacheData = false;
    private int tagId;
    private String tagTitle;
    private SkeletonScreen skeletonScreen;
    private int pagerIndex;
    /**
     * Kept once the loading image starts animating, so hiddenSkeleton can stop it.
     */
    private Animatable webpAnim;

    private TopicSquareAdapter topicSquareAdapter;
    private TopicSquareModel topicSquareModel;


    public static TopicSquareFragment getFragment(int tagId, int pageIndex) {
        return getFragment(tagId, null, pageIndex);
    }

    /**
     * The title is stored only when it is non-empty, so a null or empty title is read back as
     * null. For example, getFragment(5, 2) stores tag 5 and index 2 with no title.
     */
    public static TopicSquareFragment getFragment(int tagId, String tagTitle, int pageIndex) {
        TopicSquareFragment topicSquareFragment = new TopicSquareFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_NAVIGATOR_TAG, tagId);
        if (!TextUtils.isEmpty(tagTitle)) {
            args.putString(KEY_NAVIGATOR_TAG_TITLE, tagTitle);
        }
        args.putInt(KEY_PAGER_INDEX, pageIndex);
        topicSquareFragment.setArguments(args);
        return topicSquareFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_topic_square, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentLogger.logPageViewCreated(TopicSquareFragment.TAG);
        // Without arguments, tagId and pagerIndex stay 0.
        Bundle bundle = getArguments();

        if (bundle != null) {
            tagId = bundle.getInt(KEY_NAVIGATOR_TAG);
            tagTitle = bundle.getString(KEY_NAVIGATOR_TAG_TITLE);
            pagerIndex = bundle.getInt(KEY_PAGER_INDEX);
        }

        // Arguments are read first because initRecyclerView passes tagId to the adapter.
        // initFunView needs the bound views.
        initRecyclerView();
        initFunView();
        initBasicData();
    }

    private void initBasicData() {
        // Paired with the removal in onDestroyView, so each created view registers the listener
        // once.
        AccountManager.INSTANCE.addOnUserLoginStateChangedListener(this);

        // The model is created once and scoped to this fragment; the tag id and title are given to
        // it only at creation.
        if (null == topicSquareModel) {
            topicSquareModel = ViewModelProviders.of(this).get(TopicSquareModel.class);
            topicSquareModel.setTagId(tagId);
            topicSquareModel.setTagTitle(tagTitle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentLogger.logPageResume(TAG);

        // tag id -100 is the followed-topics tab, which needs a logged-in user
        if (tagId == -100) {
            // A guest empties the list, loses pull-to-refresh and sees the login prompt. The early
            // return skips initData and the page-shown event.
            if (Account.INSTANCE.isGuest()) {
                hiddenSkeleton();
                if (topicSquareAdapter != null)
                    topicSquareAdapter.clearData();


                if (refreshLayoutView != null) {
                    refreshLayoutView.setEnableRefresh(false);
                }

                refreshEmptyViewShow();
                return;
            } else {
                // A logged-in user gets the default empty state back and pull-to-refresh turned on
                // again, undoing what an earlier guest resume changed.
                initEmptyState();
                if (refreshLayoutView != null) {
                    refreshLayoutView.setEnableRefresh(true);
                }
            }
        }

        initData();

        // The first resume posts the event after 1000 ms through a Handler. Later resumes post it
        // at once, and the follow tab also re-fetches so follow changes from elsewhere show up.
        if (IS_FIRST_LOAD_PRESTRAIN) {
            IS_FIRST_LOAD_PRESTRAIN = false;
            new Handler().postDelayed(() -> EventBus.getDefault().post(new TopicSquarePageShownEvent(pagerIndex)), 1000);
        } else {
            EventBus.getDefault().post(new TopicSquarePageShownEvent(pagerIndex));
            if (tagId == -100) {
                pullToRefreshData();
            }
        }
    }

    private void initData() {
        // The guest check is repeated here because prestrainRefresh also calls initData, and it
        // does so without going through onResume.
        if (tagId == -100 && Account.INSTANCE.isGuest()) {
            hiddenSkeleton();
            refreshEmptyViewShow();
        } else {
            // loadCacheData guards itself, so calling it on every resume is harmless.
            loadCacheData();
            if (isFirstLoad) {
                // If the refresh layout is gone, isFirstLoad still becomes false, so no first
                // refresh is made for this instance.
                if (refreshLayoutView != null) {
                    displaySkeleton();
                    pullToRefreshData();
                }
                isFirstLoad = false;
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        FragmentLogger.logPagePause(TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentLogger.logPageAttach(TAG);
        AccountManager.INSTANCE.removeUserLoginStateChangedListener(this);
    }

    private void initRecyclerView() {
        if (topicSquareAdapter == null) {
            // The adapter is created only once, so it survives a recreated view and keeps its
            // items.
            topicSquareAdapter = new TopicSquareAdapter(getActivity(), tagId);
        }

        rvTopicSquareRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTopicSquareRecycler.setAdapter(topicSquareAdapter);
        // A null item animator turns off change animations when rows are replaced.
        rvTopicSquareRecycler.setItemAnimator(null);
    }

    private void initFunView() {

        // Load-more stays off until the first refresh's onLoaded turns it on.
        refreshLayoutView.setEnableLoadMore(false);

        refreshLayoutView.setEnableRefresh(true);

        refreshLayoutView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                appendTopicList();
            }
        });

        refreshLayoutView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pullToRefreshData();
            }
        });

        refreshLayoutView.setFooterMaxDragRate(1f);

        emptyView.resetToNoData();
        emptyView.setEmptyViewType(1);


    }

    private void initEmptyState() {
        if (null != emptyView) {
            emptyView.resetToNoData();
            emptyView.setLoginButton(false, null);
            emptyView.setEmptyViewType(1);
        }
    }

    private void loadCacheData() {
        if (alreadyLoadCacheData) {
            return;
        }

        // The follow tab never uses the cache, and the cache is pointless once the network has
        // answered.
        if (alreadyRequestData || tagId == -100) {
            return;
        }

        // The flag is set before the call, so a repeat call made before the callback does not load
        // twice.
        alreadyLoadCacheData = true;
        topicSquareModel.loadCache(this);
    }


    private void pullToRefreshData() {
        if (topicSquareModel == null) return;
        // User id 0 makes no request. The empty view shows only if the list is empty, the refresh
        // spinner ends and the loader hides.
        if (Account.INSTANCE.getUserId() == 0) {
            if (null != topicSquareAdapter && topicSquareAdapter.getItemCount() == 0) {
                if (null != emptyView) {
                    emptyView.show();
                }
            }
            if (null != refreshLayoutView) {
                refreshLayoutView.finishRefresh();
            }
            hiddenSkeleton();
            return;
        }

        TopicSquareModel.TopicListCallback topicListCallback = new TopicSquareModel.TopicListCallback() {
            @Override
            public void onLoaded(List<TopicInfoBean> infoBeans, boolean hasMore) {
                alreadyRequestDataSuccess = true;
                alreadyRequestData = true;
                if (topicSquareAdapter != null) {
                    // Passes true, as the cache load does, whereas appendTopicList passes false.
                    topicSquareAdapter.addInfoBeanList(infoBeans, true);
                }

                if (emptyView != null) {
                    emptyView.hide();
                }

                if (refreshLayoutView == null) {
                    return;
                }

                // Both branches turn load-more on. With more pages, the no-more state left by an
                // earlier refresh is reset; without them, the footer shows the no-more state.
                if (hasMore) {
                    refreshLayoutView.resetNoMoreData();
                    refreshLayoutView.setEnableLoadMore(true);
                } else {
                    refreshLayoutView.setEnableLoadMore(true);
                    refreshLayoutView.finishLoadMoreWithNoMoreData();
                }
                hiddenSkeleton();
                refreshLayoutView.finishRefresh();

            }

            @Override
            public void onEnd(boolean noData) {
                alreadyRequestData = true;
                // && binds tighter than ||, so this reads (adapter present and empty) or noData.
                // With 10 items and noData true, the list is cleared and the empty view shown;
                // with 10 items and noData false, the list is kept.
                if (topicSquareAdapter != null && topicSquareAdapter.getItemCount() == 0 || noData) {
                    if (topicSquareAdapter != null && topicSquareAdapter.getItemCount() > 0) {
                        topicSquareAdapter.clearData();
                    }

                    if (null != emptyView) {
                        if (tagId == -100) {
                            // The follow tab resets the empty view first, which drops any login
                            // prompt left from a guest state.
                            initEmptyState();
                        }
                        emptyView.show();
                    }

                    if (noData) {
                        alreadyRequestDataSuccess = true;
                    }
                }

                // A non-follow tab that never succeeded re-arms the first load, so the next
                // initData shows the loader and requests again.
                if (tagId != -100 && !alreadyRequestDataSuccess) {
                    isFirstLoad = true;
                }

                if (null != refreshLayoutView) {
                    refreshLayoutView.finishRefresh();
                }
                hiddenSkeleton();

            }
        };

        // The model chooses which list to fetch, and appending uses the same choice.
        if (topicSquareModel.isFollowingTag()) {
            topicSquareModel.loadFollowTopicList(topicListCallback);
        } else {
            topicSquareModel.loadHotTopicList(topicListCallback);
        }

    }

    private void appendTopicList() {
        if (topicSquareModel == null) return;
        TopicSquareModel.TopicListCallback topicListCallback = new TopicSquareModel.TopicListCallback() {
            @Override
            public void onLoaded(List<TopicInfoBean> infoBeans, boolean hasMore) {
                if (topicSquareAdapter != null) {
                    topicSquareAdapter.addInfoBeanList(infoBeans, false);
                }

                if (refreshLayoutView == null) {
                    return;
                }

                // An empty page, or hasMore false, ends paging with the no-more footer.
                if (infoBeans.isEmpty() || !hasMore) {
                    refreshLayoutView.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayoutView.finishLoadMore();
                }
            }

            @Override
            public void onEnd(boolean noData) {
                // onEnd only stops the footer spinner and leaves the list as it is.
                if (refreshLayoutView != null) {
                    refreshLayoutView.finishLoadMore();
                }
            }
        };
        if (topicSquareModel.isFollowingTag()) {
            topicSquareModel.appendFollowTopicList(topicListCallback);
        } else {
            topicSquareModel.appendHotTopicList(topicListCallback);
        }
    }

    @Override
    public void onLoginStateChange(boolean isLogin) {

        try {
            // On login the follow tab hides its empty view and shows the loader. No request starts
            // here; pullToRefreshData runs on a later resume.
            if (tagId == -100 && isLogin) {
                if (null != emptyView && emptyView.getVisibility() != View.GONE) {
                    emptyView.setVisibility(View.GONE);
                }

                displaySkeleton();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void loadCacheSuccess(List<TopicInfoBean> infoBeans) {
        // Cached items are shown only if they are non-empty, no network reply has come yet, and
        // the activity is still alive.
        if (CollectionUtils.isNotEmpty(infoBeans) && topicSquareAdapter != null && !alreadyRequestData) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                topicSquareAdapter.addInfoBeanList(infoBeans, true);
                hiddenSkeleton();
            }
        }

    }

    @Override
    public void loadCacheFailure() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void navRefresh(TopicFollowEvent record) {

        if (record == null)
            return;

        // Only while this follow tab is resumed does the model adjust its paging offset by the
        // follow change.
        if (tagId == -100 && getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            if (record != null) {
                if (topicSquareModel != null) {
                    topicSquareModel.resetOffset(record.followed);
                }
            }
        }

        // Only the page whose index equals TopicSquareActivity.presentPosition updates the row for
        // record.topicId with the new follow state and fans count.
        if (topicSquareAdapter != null && record != null && !isRefreshable() && pagerIndex == TopicSquareActivity.presentPosition) {
            topicSquareAdapter.resetFollowStatus(record.topicId, record.followed, record.fansCount);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void prestrainRefresh(TopicSquarePageShownEvent position) {
        if (topicSquareAdapter != null && position != null) {
            // Only the two neighbours of the shown page preload. An event for page 3 runs initData
            // on pages 2 and 4, whose guards limit the cache load and the first refresh to once
            // each.
            if (pagerIndex == position.pageIndex - 1 || pagerIndex == position.pageIndex + 1) {
                initData();
            }
        }
    }

    public void refreshData() {
        // Runs only while the layout is idle (None or LoadFinish), so a refresh is not started on
        // top of one already running. It scrolls to the top first.
        if (null != refreshLayoutView && (refreshLayoutView.getState() == RefreshState.LoadFinish || refreshLayoutView.getState() == RefreshState.None)) {
            if (null != rvTopicSquareRecycler) {
                rvTopicSquareRecycler.scrollToPosition(0);
                pullToRefreshData();
            }
        }
    }

    public void displaySkeleton() {
        // No loader is shown when the list already has items.
        if (topicSquareAdapter.getItemCount() > 0) {
            return;
        }
        if (null != progressContainer && progressContainer.getVisibility() != View.VISIBLE) {
            progressContainer.setVisibility(View.VISIBLE);
        }
        if (null != imgProgress) {
            // Fresco loads an animated webp from assets. Once the final image is set, the listener
            // starts the animation if it is not running and keeps it in webpAnim.
            DraweeController mdController = Fresco.newDraweeControllerBuilder().setUri(Uri.parse("asset:///loading_global_green.webp")).setControllerListener(new BaseControllerListener<ImageInfo>() {

                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                    if (null != anim && !anim.isRunning()) {
                        webpAnim = anim;
                        anim.start();
                    }
                }
            }).build();
            imgProgress.setController(mdController);
        }
    }

    public void hiddenSkeleton() {
        // Stops the animation before hiding the container, so it does not keep running out of
        // sight.
        if (webpAnim != null) {
            if (webpAnim.isRunning()) {
                webpAnim.stop();
            }
        }
        if (null != progressContainer) {
            progressContainer.setVisibility(View.GONE);
        }
    }

    private void refreshEmptyViewShow() {
        if (null == emptyView) {
            return;
        }

        // A guest sees the follow prompt and a button that opens LoginActivity. A logged-in user
        // sees the generic no-data text with no button.
        if (Account.INSTANCE.isGuest()) {
            emptyView.setEmptyDesc(getString(R.string.login_topic_square_follow), R.mipmap.image_no_data);
            emptyView.setLoginButton(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginActivity.open(getContext(), false, false, "other", 0);
                }
            });
            emptyView.show();
        } else {
            emptyView.setEmptyDesc(StringResources.getString(R.string.customemptyview_1002), R.mipmap.image_no_data);
            emptyView.setLoginButton(false, null);
            emptyView.show();
        }
    }


}
