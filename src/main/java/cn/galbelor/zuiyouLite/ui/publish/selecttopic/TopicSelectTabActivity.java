/*
 * Lets the user pick a topic for a post and hands it back to the screen that opened this one. A
 * category column drives a hot-topic list. A horizontal row shows topics the user published
 * before. A search box switches the screen to a results page and can offer to create the typed
 * topic. Every way of choosing ends by putting the topic's name, guide, id and JSON form into the
 * result under the KEY_ strings, then finishing. curCategoryId is shared by the category
 * callbacks, which compare it with each response's cId to drop answers for a category that is no
 * longer selected.
 */
package cn.galbelor.zuiyouLite.ui.publish.selecttopic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.json.topic.TopicCategories;
import cn.galbelor.zuiyouLite.json.topic.TopicListSelectHotTopic;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.publish.selecttopic.adapter.CategoryAdapterInPublish;
import cn.galbelor.zuiyouLite.ui.publish.selecttopic.adapter.LocalCacheSelectAdapter;
import cn.galbelor.zuiyouLite.ui.publish.selecttopic.adapter.TopicSelectListAdapter;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.CustomLoadingView;
import cn.galbelor.zuiyouLite.widget.dialog.LoadingDialog;

import com.solvevio.network.ClientErrorException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import abtest.SelectTopicCacheHolder;
import app.analytics.click.ClickTracker;
import app.collections.CacheRefresher;
import app.collections.CollectionUtils;
import app.data.callback.ListLoadCallback;
import app.json.JsonHelper;
import app.network.api.TopicApi;
import app.resource.StringResources;
import app.ui.filters.MaxLengthFilter;
import app.ui.filters.NewlineFilter;
import utils.ActivityHelper;
import util.ColorUtils;
import util.NetworkUtils;
import util.ToastUtils;

import org.json.JSONObject;

import sg.selsavik.R;

import rx.Subscriber;

import java.util.Iterator;
import java.util.List;

/**
 * Callers start it through openSelectTopic with startActivityForResult and read the chosen topic
 * from the result extras.
 */
public class TopicSelectTabActivity extends BaseActivity {
    /**
     * Intent extra holding a long category id to preselect; initCategory compares it with the
     * loaded category ids.
     */
    public static final String KEY_REC_TAG_CATE = "key_rec_tag_cate";
    public static final String KEY_TOPIC = "key_topic";
    public static final String KEY_TOPIC_GUIDE = "key_topic_guide";
    public static final String KEY_TOPIC_ID = "key_topic_id";
    public static final String KEY_TOPIC_NAME = "key_topic_name";
    /**
     * Request code that onActivityResult answers; results with any other code are ignored there.
     */
    public static final int REQ_CREATE_TOPIC = 1001;

    @BindView(R.id.rv_select_topic_tab_category)
    RecyclerView categoriesList;

    @BindView(R.id.cev_topic_search_empty)
    CustomEmptyView cev_topic_search_empty;

    @BindView(R.id.cev_topic_select_empty)
    CustomEmptyView cev_topic_select_empty;

    @BindView(R.id.close)
    View close;

    @BindView(R.id.ll_topic_select_container)
    LinearLayout ll_topic_select_container;

    @BindView(R.id.ll_topic_select_local_container)
    LinearLayout ll_topic_select_local_container;

    @BindView(R.id.create_topic)
    LinearLayout mCreateTopic;
    /**
     * Adapter for search results, created in initSearchList and filled by fetchSearchList and
     * appendSearchList.
     */
    private TopicSearchAdapter mSearchAdapter;

    @BindView(R.id.search_cancel)
    View mSearchCancel;

    @BindView(R.id.search_clear)
    View mSearchClear;

    @BindView(R.id.search_edit)
    EditText mSearchEditView;

    @BindView(R.id.search_loading)
    CustomLoadingView mSearchLoading;

    @BindView(R.id.search_recycler)
    RecyclerView mSearchRecycler;

    @BindView(R.id.search_refresh)
    SmartRefreshLayout mSearchRefresh;
    /**
     * Presenter behind search; search() starts a keyword query and loadPage() takes no keyword
     * when loading a further page.
     */
    private TopicSearchPresenter mSearchTopicModel;
    private TopicSelectListAdapter mSelectAdapter;

    @BindView(R.id.select_recycler)
    RecyclerView mSelectRecycler;

    @BindView(R.id.select_refresh)
    SmartRefreshLayout mSelectRefresh;
    /**
     * Presenter for categories and hot topics; setCategoryId must be called before
     * refreshHotTopics so the request uses the right category.
     */
    private CachedTopicSelectPresenter mSelectTopicModel;

    @BindView(R.id.rv_local_topic_list)
    RecyclerView rv_local_topic_list;

    @BindView(R.id.select_empty)
    CustomEmptyView selectEmpty;
    /**
     * Preselected category from the intent, 0 when the extra is absent.
     */
    private long mRecTagCategory = 0;
    /**
     * Category whose topics are currently shown; -1 until initCategory picks one, so responses
     * arriving earlier are dropped unless their cId is also -1.
     */
    private int curCategoryId = -1;

    /**
     * Sets the footer of the hot-topic list after a load. An empty list or hasMore false marks no
     * more data; otherwise load more is enabled again and any earlier no-more mark is reset. For
     * example, a page of ten topics with hasMore true keeps paging open, while an empty page
     * closes it. The footer animation is finished in both cases. Nothing happens if the view is
     * gone.
     */
    private void checkLoadState(boolean hasMore, List<TopicInfoBean> list) {
        if (this.mSelectRefresh == null) {
            return;
        }
        if (CollectionUtils.isEmpty(list) || !hasMore) {
            this.mSelectRefresh.setNoMoreData(true);
        } else {
            this.mSelectRefresh.setEnableLoadMore(true);
            this.mSelectRefresh.resetNoMoreData();
        }
        this.mSelectRefresh.finishLoadMore();
    }

    /**
     * Reloads the topic list for one category. The presenter may call onCached with stored data
     * and then onLoaded with fresh data. Both clear the adapter before setting the list, so the
     * newer list replaces the older one instead of adding to it. Only onLoaded updates the
     * load-more state. onFailure leaves the list as it was.
     */
    private void getTopicData(int categoryId) {
        this.mSelectTopicModel.setCategoryId(categoryId);
        this.mSelectTopicModel.refreshHotTopics(new CachedTopicSelectPresenter.HotTopicCallback() {
            @Override
            public void onCached(TopicListSelectHotTopic data, boolean isRecommend) {
                // Drops stale data: if the user taps category 3 and then 5, a late response with
                // cId 3 no longer matches curCategoryId 5 and is ignored.
                if (data.cId != TopicSelectTabActivity.this.curCategoryId) {
                    return;
                }
                if (TopicSelectTabActivity.this.mSelectRefresh != null) {
                    TopicSelectTabActivity.this.mSelectRefresh.finishLoadMore();
                }
                if (TopicSelectTabActivity.this.mSelectAdapter != null) {
                    TopicSelectTabActivity.this.mSelectAdapter.clear();
                    TopicSelectTabActivity.this.mSelectAdapter.setData(data.topicInfoBeanList);
                }
            }

            @Override
            public void onLoaded(TopicListSelectHotTopic data, boolean isRecommend) {
                if (data.cId != TopicSelectTabActivity.this.curCategoryId) {
                    return;
                }
                if (TopicSelectTabActivity.this.mSelectRefresh != null) {
                    TopicSelectTabActivity.this.mSelectRefresh.finishLoadMore();
                }
                if (TopicSelectTabActivity.this.mSelectAdapter != null) {
                    TopicSelectTabActivity.this.mSelectAdapter.clear();
                    TopicSelectTabActivity.this.mSelectAdapter.setData(data.topicInfoBeanList);
                }
                // The isRecommend flag from the presenter is what decides hasMore here.
                TopicSelectTabActivity.this.checkLoadState(isRecommend, data.topicInfoBeanList);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Must run before the other init methods, because those methods and their callbacks use both
     * presenters.
     */
    private void initBasicValue() {
        this.mSelectTopicModel = new CachedTopicSelectPresenter();
        this.mSearchTopicModel = new TopicSearchPresenter();
        this.mRecTagCategory = getIntent().getLongExtra(KEY_REC_TAG_CATE, 0L);
    }

    /**
     * Cached and network categories both go to initCategory, so it can run twice. The second run
     * rebuilds the category adapter and fetches topics again. Only onEmpty shows the empty view.
     */
    private void initCategories() {
        this.mSelectTopicModel.loadCategories(new CachedTopicSelectPresenter.CategoriesCallback() {
            @Override
            public void loadCacheSuccess(List<TopicCategories.Categories> data) {
                if (TopicSelectTabActivity.this.categoriesList == null || CollectionUtils.isEmpty(data)) {
                    return;
                }
                TopicSelectTabActivity.this.initCategory(data);
            }

            @Override
            public void onCategoriesLoaded(List<TopicCategories.Categories> data) {
                if (TopicSelectTabActivity.this.categoriesList == null || CollectionUtils.isEmpty(data)) {
                    return;
                }
                TopicSelectTabActivity.this.initCategory(data);
            }

            @Override
            public void onEmpty() {
                if (TopicSelectTabActivity.this.cev_topic_select_empty != null) {
                    TopicSelectTabActivity.this.cev_topic_select_empty.show();
                }
            }
        });
    }

    /**
     * Picks the default category and loads its topics. The default is the first item's id,
     * replaced by mRecTagCategory when some category has that id. For example, ids [4, 7, 9] with
     * extra 7 give 7, and with extra 0 give 4. The list must not be empty; both callers check for
     * that first.
     */
    private void initCategory(List<TopicCategories.Categories> list) {
        int defCategoryId = list.get(0).getId();
        Iterator<TopicCategories.Categories> iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            } else if (iterator.next().getId() == this.mRecTagCategory) {
                defCategoryId = (int) this.mRecTagCategory;
                break;
            }
        }
        CategoryAdapterInPublish adapterInPublish = new CategoryAdapterInPublish(this, list, defCategoryId);
        this.categoriesList.setLayoutManager(new LinearLayoutManager(this));
        this.categoriesList.setAdapter(adapterInPublish);
        // curCategoryId is set before the fetch so the response's cId matches and is not dropped.
        adapterInPublish.setOnItemClickListener((view, categoryId) -> {
            this.curCategoryId = categoryId;
            getTopicData(categoryId);
        });
        // Set before getTopicData for the same reason as in the click listener.
        this.curCategoryId = defCategoryId;
        getTopicData(defCategoryId);
    }

    /**
     * Shows topics the user published before as a horizontal row; with none the whole section is
     * hidden and nothing is bound.
     */
    private void initData() {
        List<TopicInfoBean> list = PublishedTopicStore.getPublishedTopics();
        if (CollectionUtils.isEmpty(list)) {
            this.ll_topic_select_local_container.setVisibility(View.GONE);
            return;
        }
        this.ll_topic_select_local_container.setVisibility(View.VISIBLE);
        LocalCacheSelectAdapter localCacheSelectAdapter = new LocalCacheSelectAdapter(this, list);
        this.rv_local_topic_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Adds a spacing dimension on the left of the first item and on the right of the last, so
        // the row is inset at both ends. A single item gets both.
        this.rv_local_topic_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                Resources res = TopicSelectTabActivity.this.getResources();
                int index = parent.getChildLayoutPosition(view);
                if (index == state.getItemCount() - 1) {
                    outRect.right = (int) res.getDimension(R.dimen.divide_space_10);
                }
                if (index == 0) {
                    outRect.left = (int) res.getDimension(R.dimen.divide_space_10);
                }
            }
        });
        this.rv_local_topic_list.setAdapter(localCacheSelectAdapter);
        // Picking a history topic logs a history click and returns that topic at once.
        localCacheSelectAdapter.setOnItemClickListener(topic -> {
            if (topic == null) {
                return;
            }
            ClickTracker.clickSelectTagHistory();
            finishWithTopicInfo(topic);
        });
    }

    /**
     * Wires the search page: result list, paging, input filters, text watcher, focus switch and
     * keyboard hiding.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    private void initSearchList() {
        this.mSearchAdapter = new TopicSearchAdapter();
        this.mSearchRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.mSearchRecycler.setAdapter(this.mSearchAdapter);
        this.mSearchAdapter.setOnItemClickListener(new TopicSearchAdapter.OnSearchItemClickListener() {
            @Override
            public void onItemClick(TopicInfoBean topic) {
                if (topic == null) {
                    return;
                }
                ClickTracker.clickSelectTagSearch();
                Intent intent = new Intent();
                intent.putExtra("key_topic_name", topic.topicName);
                intent.putExtra("key_topic_guide", topic.guide);
                intent.putExtra("key_topic_id", topic.topicID);
                intent.putExtra("key_topic", JsonHelper.toJsonObject(topic).toString());
                // The extras use the same keys as the KEY_ constants,
                // and key_topic carries the whole topic as JSON.
                TopicSelectTabActivity.this.setResult(RESULT_OK, intent);
                TopicSelectTabActivity.this.finish();
            }
        });
        // Search results cannot be pulled to refresh; only the footer loads further pages, through
        // appendSearchList.
        this.mSearchRefresh.setEnableRefresh(false);
        this.mSearchRefresh.setEnableLoadMore(true);
        this.mSearchRefresh.setOnLoadMoreListener(refreshLayout -> appendSearchList());
        this.mSearchRefresh.setFooterMaxDragRate(1.0f);
        this.mSearchLoading.setBackgroundColor(ColorUtils.getColor(R.color.CO_B));
        // Typed newlines are filtered out and a length filter is given the value 20.
        this.mSearchEditView.setFilters(new InputFilter[]{new NewlineFilter(), new MaxLengthFilter(20, null)});
        this.mSearchEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Every edit that leaves text starts a new search. Clearing the box wipes the results
            // and hides the create row and the clear button.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    TopicSelectTabActivity.this.fetchSearchList(s.toString());
                    TopicSelectTabActivity.this.mSearchClear.setVisibility(View.VISIBLE);
                } else {
                    TopicSelectTabActivity.this.clearSearch();
                    TopicSelectTabActivity.this.mCreateTopic.setVisibility(View.GONE);
                    TopicSelectTabActivity.this.mSearchClear.setVisibility(View.GONE);
                }
            }
        });
        // Focus decides the page: gaining it shows search mode, losing it returns to categories
        // and empties the box.
        this.mSearchEditView.setOnFocusChangeListener((view, hasFocus) -> switchPage(hasFocus));
        // Hides the keyboard when results are touched; returning false lets scrolling and item
        // clicks still work.
        this.mSearchRecycler.setOnTouchListener((view, event) -> {
            ActivityHelper.hideSoftInput(this.mSearchEditView);
            return false;
        });
    }

    /**
     * Wires the hot-topic list: tapping a topic returns it, and paging runs only through the
     * footer via appendSelectList.
     */
    private void initSelectList() {
        this.mSelectAdapter = new TopicSelectListAdapter(this);
        this.mSelectRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.mSelectRecycler.setAdapter(this.mSelectAdapter);
        this.mSelectAdapter.setOnItemClickListener(topic -> {
            if (topic == null) {
                return;
            }
            ClickTracker.clickSelectTagList();
            finishWithTopicInfo(topic);
        });
        this.mSelectRefresh.setEnableRefresh(false);
        this.mSelectRefresh.setEnableLoadMore(true);
        this.mSelectRefresh.setOnLoadMoreListener(refreshLayout -> appendSelectList());
        this.selectEmpty.setEmptyDesc(StringResources.getString2(R.string.common_str_1012), R.mipmap.image_no_data);
        this.selectEmpty.setEmptyBackColor(ColorUtils.getColor(R.color.CO_B));
    }

    /**
     * Despite its name it only reveals the create-topic row. It does so when the activity is not
     * finishing and topic creation is enabled in config. After a successful search,
     * checkIsExistTopic runs next and may hide the row again.
     */
    private void mayShowSearchEmpty() {
        if (isFinishing()) {
            return;
        }
        if (this.mCreateTopic != null && !ConfigDataManager.getInstance().isTopicCreationDisabled()) {
            this.mCreateTopic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A flag from SelectTopicCacheHolder decides whether this screen opens or
     * TopicSelectTabOriActivity does. Both receive the same category and request code.
     */
    public static void openSelectTopic(Activity jumpFrom, long recTagCate, int reqId) {
        if (SelectTopicCacheHolder.instance.isSelectTopicNewCacheWay()) {
            Intent intent = new Intent(jumpFrom, TopicSelectTabActivity.class);
            intent.putExtra(KEY_REC_TAG_CATE, recTagCate);
            jumpFrom.startActivityForResult(intent, reqId);
        } else {
            TopicSelectTabOriActivity.openSelectTopic(jumpFrom, recTagCate, reqId);
        }
    }

    /**
     * Loads the next page of search results. It passes false to setTopicInfoBeanList where a fresh
     * search passes true. hasMore turns paging on or off, and failure just stops the footer.
     */
    private void appendSearchList() {
        this.mSearchTopicModel.loadPage(new ListLoadCallback<TopicInfoBean>() {
            @Override
            public void onFailure(@Nullable Throwable throwable) {
                if (TopicSelectTabActivity.this.isFinishing()) {
                    return;
                }
                TopicSelectTabActivity.this.mSearchRefresh.finishLoadMore();
            }

            @Override
            public void onSuccess(@Nullable List<TopicInfoBean> list, boolean isRefresh, boolean hasMore) {
                if (TopicSelectTabActivity.this.isFinishing()) {
                    return;
                }
                TopicSelectTabActivity.this.mSearchAdapter.setTopicInfoBeanList(list, false);
                TopicSelectTabActivity.this.mSearchRefresh.setEnableLoadMore(hasMore);
                TopicSelectTabActivity.this.mSearchRefresh.finishLoadMore();
            }
        });
    }

    /**
     * Loads the next page of hot topics. Cached pages are ignored, so only network pages are
     * added. A page whose cId no longer matches the selected category is dropped. Exceptions while
     * applying the page are caught and printed.
     */
    private void appendSelectList() {
        this.mSelectTopicModel.loadMore(new CachedTopicSelectPresenter.HotTopicCallback() {
            @Override
            public void onCached(TopicListSelectHotTopic data, boolean isRecommend) {
            }

            @Override
            public void onFailure() {
                if (TopicSelectTabActivity.this.isFinishing()) {
                    return;
                }
                if (TopicSelectTabActivity.this.mSelectRefresh != null) {
                    TopicSelectTabActivity.this.mSelectRefresh.finishLoadMore();
                }
            }

            @Override
            public void onLoaded(TopicListSelectHotTopic data, boolean isRecommend) {
                try {
                    List<TopicInfoBean> list = data.topicInfoBeanList;
                    // Stale category or no adapter: only the footer animation is stopped.
                    if (data.cId != TopicSelectTabActivity.this.curCategoryId || TopicSelectTabActivity.this.mSelectAdapter == null) {
                        if (TopicSelectTabActivity.this.mSelectRefresh != null) {
                            TopicSelectTabActivity.this.mSelectRefresh.finishLoadMore();
                        }
                    } else {
                        TopicSelectTabActivity.this.mSelectAdapter.appendData(list);
                        TopicSelectTabActivity.this.checkLoadState(isRecommend, list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Offer creating the typed topic unless the first result already matches it.
    private void checkIsExistTopic(String text, List<TopicInfoBean> list) {
        // isMatch is true only when the list has items and both the first name and the typed text
        // are non-empty and equal ignoring case. For example, "Cats" against a first result "cats"
        // hides the row, and a match found only in the second result does not.
        boolean isMatch = (!CollectionUtils.isNotEmpty(list) || TextUtils.isEmpty(list.get(0).topicName) || TextUtils.isEmpty(text) || !list.get(0).topicName.equalsIgnoreCase(text)) ? false : true;
        if (this.mCreateTopic == null) {
            return;
        }
        if (ConfigDataManager.getInstance().isTopicCreationDisabled()) {
            return;
        }
        // The row is hidden on an exact match and shown otherwise.
        this.mCreateTopic.setVisibility(isMatch ? View.GONE : View.VISIBLE);
    }

    private void clearSearch() {
        if (this.mSearchAdapter == null) {
            return;
        }
        this.mSearchAdapter.clearSearchResult();
    }

    /**
     * Runs a fresh keyword search behind a loading dialog, which is shown only if not already
     * visible. Success replaces the results and updates paging. It then calls mayShowSearchEmpty
     * before checkIsExistTopic, so the match check decides the create row last. Failure clears the
     * results and can still show the create row.
     */
    private void fetchSearchList(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (!LoadingDialog.isShowing(this)) {
            LoadingDialog.show(this);
        }
        this.mSearchTopicModel.search(keyword, new ListLoadCallback<TopicInfoBean>() {
            @Override
            public void onFailure(@Nullable Throwable throwable) {
                if (TopicSelectTabActivity.this.isFinishing()) {
                    return;
                }
                TopicSelectTabActivity.this.mSearchAdapter.clearSearchResult();
                TopicSelectTabActivity.this.mSearchRefresh.finishLoadMore();
                LoadingDialog.dismiss(TopicSelectTabActivity.this);
                TopicSelectTabActivity.this.mayShowSearchEmpty();
            }

            @Override
            public void onSuccess(@Nullable List<TopicInfoBean> list, boolean isRefresh, boolean hasMore) {
                if (TopicSelectTabActivity.this.isFinishing()) {
                    return;
                }
                if (ConfigDataManager.getInstance().isTopicCreationDisabled()) {
                    // With creation disabled, the empty view appears only for a refresh that
                    // returned a null or empty list; appended pages or non-empty results hide it.
                    if (!isRefresh || (list != null && !list.isEmpty())) {
                        TopicSelectTabActivity.this.cev_topic_search_empty.hide();
                    } else if (TopicSelectTabActivity.this.cev_topic_search_empty != null) {
                        TopicSelectTabActivity.this.cev_topic_search_empty.show();
                    } else {
                        TopicSelectTabActivity.this.cev_topic_search_empty.hide();
                    }
                }
                TopicSelectTabActivity.this.mSearchAdapter.setTopicInfoBeanList(list, true);
                TopicSelectTabActivity.this.mSearchRefresh.setEnableLoadMore(hasMore);
                TopicSelectTabActivity.this.mSearchRefresh.finishLoadMore();
                LoadingDialog.dismiss(TopicSelectTabActivity.this);
                TopicSelectTabActivity.this.mayShowSearchEmpty();
                TopicSelectTabActivity.this.checkIsExistTopic(keyword, list);
            }
        });
    }

    /**
     * Returns a new topic built from the typed text, with topic id 0 and the guide left at its
     * default. The result uses the same extras as finishWithTopicInfo.
     */
    private void finishCreate() {
        TopicInfoBean infoBean = new TopicInfoBean();
        infoBean.topicID = 0L;
        infoBean.topicName = this.mSearchEditView.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("key_topic_name", infoBean.topicName);
        intent.putExtra("key_topic_guide", infoBean.guide);
        intent.putExtra("key_topic_id", infoBean.topicID);
        intent.putExtra("key_topic", JsonHelper.toJsonObject(infoBean).toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shared exit for history, list and returned topics: puts the name, guide, id and JSON form of
     * the topic into the result, then closes.
     */
    private void finishWithTopicInfo(TopicInfoBean topic) {
        Intent intent = new Intent();
        intent.putExtra("key_topic_name", topic.topicName);
        intent.putExtra("key_topic_guide", topic.guide);
        intent.putExtra("key_topic_id", topic.topicID);
        intent.putExtra("key_topic", JsonHelper.toJsonObject(topic).toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * true enters search mode and hides the create row and the category area. false restores
     * categories and empties the box, which also makes afterTextChanged clear the results.
     * clearSearch is then called again, and the keyboard is hidden.
     */
    private void switchPage(boolean status) {
        if (status) {
            this.mCreateTopic.setVisibility(View.GONE);
            this.ll_topic_select_container.setVisibility(View.GONE);
            this.mSearchCancel.setVisibility(View.VISIBLE);
            this.mSearchRefresh.setVisibility(View.VISIBLE);
            return;
        }
        this.mSearchCancel.setVisibility(View.GONE);
        this.mSearchRefresh.setVisibility(View.GONE);
        this.ll_topic_select_container.setVisibility(View.VISIBLE);
        this.mSearchEditView.setText(null);
        clearSearch();
        ActivityHelper.hideSoftInput(this.mSearchEditView);
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    /**
     * Only a RESULT_OK answer to REQ_CREATE_TOPIC with a non-null intent and topic is passed on;
     * anything else leaves this screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // The child screen returns the chosen topic as a Serializable
        // under "topic", and that topic is passed straight back to our caller.
        if (requestCode != REQ_CREATE_TOPIC) {
            return;
        }
        if (data == null) {
            return;
        }
        TopicInfoBean topic = (TopicInfoBean) data.getSerializableExtra("topic");
        if (topic == null) {
            return;
        }
        finishWithTopicInfo(topic);
    }

    @OnClick
    public void onClick(View v) {
        // Dispatches by view id; ids not listed fall through and do nothing.
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.create_topic:
                // Creating a topic needs a network connection and a non-empty box. The server
                // check then runs, and success finishes with a new topic. A ClientErrorException
                // whose code is -40 also finishes the same way. Other client errors show their
                // message, and any other error only dismisses the dialog.
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
                    ToastUtils.show(StringResources.getString2(R.string.net_error));
                    return;
                }
                if (this.mSearchEditView.getText() == null || TextUtils.isEmpty(this.mSearchEditView.getText().toString())) {
                    return;
                }
                LoadingDialog.show(this);
                TopicApi.checkTopic2(this.mSearchEditView.getText().toString()).subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        LoadingDialog.dismiss(TopicSelectTabActivity.this);
                        TopicSelectTabActivity.this.finishCreate();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        try {
                            LoadingDialog.dismiss(TopicSelectTabActivity.this);
                            // The dialog is dismissed before the destroyed check, so it does not
                            // stay up after the screen has gone.
                            if (TopicSelectTabActivity.this.isActivityDestroyed()) {
                                return;
                            }
                            if (throwable instanceof ClientErrorException) {
                                if (((ClientErrorException) throwable).errCode() != -40) {
                                    ToastUtils.show(throwable.getMessage());
                                } else {
                                    TopicSelectTabActivity.this.finishCreate();
                                }
                            }
                        } catch (Exception e) {
                            throwable.printStackTrace();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
                break;
            // Leaves search mode the same way losing focus does, then drops focus from the box.
            case R.id.search_cancel:
                switchPage(false);
                this.mSearchEditView.clearFocus();
                break;
            // Emptying the box also triggers afterTextChanged, which hides the create row and the
            // clear button.
            case R.id.search_clear:
                this.mSearchEditView.setText(null);
                clearSearch();
                break;
        }
    }

    /**
     * Order matters. Presenters come first, and both adapters exist before initData and
     * initCategories start loads whose callbacks fill them. Clearing focus makes the screen open
     * on the category page.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_topic_tab);
        initBasicValue();
        initSelectList();
        initSearchList();
        this.mSearchEditView.clearFocus();
        initData();
        initCategories();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs a cache refresh whenever the screen is destroyed, whether or not a topic was
        // picked.
        CacheRefresher.refreshCache();
    }
}
