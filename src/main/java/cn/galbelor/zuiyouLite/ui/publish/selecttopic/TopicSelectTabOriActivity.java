/*
 * Lets the user pick a topic for a post and hands it back to the launching activity as a result
 * intent. onCreate wires up the views, then shows previously published topics in a horizontal
 * strip and loads the category list. The hot topics of the chosen category are paged through
 * TopicSelectPresenter and stored per category in TopicCache, so returning to a category reuses
 * its list and cursor. Focusing the search box swaps the category area for a search list that
 * refreshes on every edit. When no result matches the keyword, a create entry may appear; it
 * checks the name with TopicApi before returning a new topic with id 0.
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
import cn.galbelor.zuiyouLite.ui.topic.model.TopicCategoriesModel;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.CustomLoadingView;
import cn.galbelor.zuiyouLite.widget.dialog.GreenProgressHub;

import com.solvevio.network.ClientErrorException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.data.callback.ListLoadCallback;

import app.collections.CacheRefresher;
import app.collections.CollectionUtils;

import java.util.List;

import org.json.JSONObject;

import util.ColorUtils;
import util.NetworkUtils;
import util.ToastUtils;

import sg.selsavik.R;

import rx.Subscriber;

import app.analytics.click.ClickTracker;
import app.json.JsonHelper;
import app.network.api.TopicApi;
import app.resource.StringResources;
import app.ui.filters.MaxLengthFilter;
import app.ui.filters.NewlineFilter;
import utils.ActivityHelper;
import topic.cache.TopicCache;

/**
 * 发帖选择话题
 */

public class TopicSelectTabOriActivity extends BaseActivity {
    /**
     * Long extra naming the category to preselect; openSelectTopic writes it, initBasicValue reads
     * it and initCategory matches it against the loaded ids.
     */
    public static final String KEY_REC_TAG_CATE = "key_rec_tag_cate";
    public static final String KEY_TOPIC_NAME = "key_topic_name";
    public static final String KEY_TOPIC_GUIDE = "key_topic_guide";
    public static final String KEY_TOPIC_ID = "key_topic_id";
    /**
     * Carries the whole TopicInfoBean as JSON text, next to the separate name, guide and id extras
     * written on every exit path.
     */
    public static final String KEY_TOPIC = "key_topic";
    /**
     * Request code that onActivityResult accepts; that path reads a serializable "topic" extra
     * rather than the KEY_ extras.
     */
    public static final int REQ_CREATE_TOPIC = 1001;

    @BindView(R.id.rv_topic_select_categories) RecyclerView categoriesList;
    @BindView(R.id.ll_topic_select_container) LinearLayout ll_topic_select_container;
    @BindView(R.id.ll_topic_select_local_container) LinearLayout ll_topic_select_local_container;
    @BindView(R.id.rv_local_topic_list) RecyclerView rv_local_topic_list;
    @BindView(R.id.cev_topic_select_empty) CustomEmptyView cev_topic_select_empty;
    @BindView(R.id.recyclerView) RecyclerView mSelectRecycler;
    @BindView(R.id.search_list) RecyclerView mSearchRecycler;
    @BindView(R.id.cev_empty_view) CustomEmptyView selectEmpty;
    @BindView(R.id.cev_empty_view_search) CustomEmptyView cev_topic_search_empty;
    @BindView(R.id.refresh) SmartRefreshLayout mSelectRefresh;
    @BindView(R.id.refresh_search) SmartRefreshLayout mSearchRefresh;
    @BindView(R.id.loadingView_search) CustomLoadingView mSearchLoading;
    @BindView(R.id.search_cancel) View mSearchCancel;
    @BindView(R.id.search_clear) View mSearchClear;
    @BindView(R.id.search_edit) EditText mSearchEditView;
    @BindView(R.id.close) View close;
    @BindView(R.id.create_topic) LinearLayout mCreateTopic;

    private TopicSelectPresenter mSelectTopicModel;
    private TopicSelectListAdapter mSelectAdapter;
    private TopicSearchPresenter mSearchTopicModel;
    private TopicSearchAdapter mSearchAdapter;

    /**
     * Stays 0 when the launching intent has no KEY_REC_TAG_CATE extra.
     */
    private long mRecTagCategory = 0;
    /**
     * -1 means no category is shown yet; getTopicData's callback accepts any category's result
     * while it is still negative.
     */
    private int curCategoryId = -1;

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_topic_tab);
        // Must run first: it creates both presenters used by initCategories and the search
        // callbacks, and it reads mRecTagCategory before initCategory needs it.
        initBasicValue();
        initSelectList();
        initSearchList();
        // Focus changes drive switchPage, so the box is unfocused here to keep the category page,
        // not the search page, in view at start.
        mSearchEditView.clearFocus();
        initData();
        initCategories();
    }

    /**
     * The recent-topics strip is hidden when the store returns nothing; otherwise a click on an
     * item returns that topic at once.
     */
    private void initData() {
        List<TopicInfoBean>  localData = PublishedTopicStore.getPublishedTopics();
        if (CollectionUtils.isEmpty(localData)) {
            ll_topic_select_local_container.setVisibility(View.GONE);
        } else {
            ll_topic_select_local_container.setVisibility(View.VISIBLE);
            LocalCacheSelectAdapter localAdapter = new LocalCacheSelectAdapter(this, localData);
            rv_local_topic_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rv_local_topic_list.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    Resources resources = getResources();
                    int itemPosition = parent.getChildLayoutPosition(view);
                    // Pads only the ends of the strip: with three items, position 0 gets left
                    // padding and position 2 gets right padding; a single item gets both.
                    if (itemPosition == (state.getItemCount() - 1)) {
                        outRect.right = (int) resources.getDimension(R.dimen.divide_space_10);
                    }
                    if (itemPosition == 0) {
                        outRect.left = (int) resources.getDimension(R.dimen.divide_space_10);
                    }
                }
            });
            rv_local_topic_list.setAdapter(localAdapter);
            localAdapter.setOnItemClickListener(topicInfoBean -> {
                if (topicInfoBean == null) return;
                ClickTracker.clickSelectTagHistory();
                finishWithTopicInfo(topicInfoBean);
            });
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initSearchList() {
        mSearchAdapter = new TopicSearchAdapter();
        mSearchRecycler.setLayoutManager(new LinearLayoutManager(this));
        mSearchRecycler.setAdapter(mSearchAdapter);
        // Builds the same four result extras as finishWithTopicInfo, with a different click
        // tracker call.
        mSearchAdapter.setOnItemClickListener(new TopicSearchAdapter.OnSearchItemClickListener() {
            @Override
            public void onItemClick(TopicInfoBean item) {
                if (item == null) return;
                ClickTracker.clickSelectTagSearch();
                Intent intent = new Intent();
                intent.putExtra(KEY_TOPIC_NAME, item.topicName);
                intent.putExtra(KEY_TOPIC_GUIDE, item.guide);
                intent.putExtra(KEY_TOPIC_ID, item.topicID);
                intent.putExtra(KEY_TOPIC, JsonHelper.toJsonObject(item).toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // Pull-to-refresh is off; only the footer load-more works, and it pages through
        // appendSearchList.
        mSearchRefresh.setEnableRefresh(false);
        mSearchRefresh.setEnableLoadMore(true);
        mSearchRefresh.setOnLoadMoreListener(refreshlayout -> appendSearchList());
        mSearchRefresh.setFooterMaxDragRate(1.0f);
        mSearchLoading.setBackgroundColor(ColorUtils.getColor(R.color.CO_B));
        // Typed text passes a newline filter and a max-length filter set to 20, which bounds the
        // keyword sent on each search.
        mSearchEditView.setFilters(new InputFilter[]{new NewlineFilter(), new MaxLengthFilter(20, null)});
        mSearchEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Each non-empty edit starts a fresh search. Clearing the text drops the results
                // and hides both the create entry and the clear button.
                if (editable.length() != 0) {
                    fetchSearchList(editable.toString());
                    mSearchClear.setVisibility(View.VISIBLE);
                } else {
                    clearSearch();
                    mCreateTopic.setVisibility(View.GONE);
                    mSearchClear.setVisibility(View.GONE);
                }
            }
        });
        mSearchEditView.setOnFocusChangeListener((v, hasFocus) -> switchPage(hasFocus));
        // Touching the results hides the keyboard; returning false lets the list still scroll and
        // take clicks.
        mSearchRecycler.setOnTouchListener((v, event) -> {
            ActivityHelper.hideSoftInput(mSearchEditView);
            return false;
        });
    }

    private void initBasicValue() {
        mSelectTopicModel = new TopicSelectPresenter();
        mSearchTopicModel = new TopicSearchPresenter();

        mRecTagCategory = getIntent().getLongExtra(KEY_REC_TAG_CATE, 0);
    }

    /**
     * true shows the search page. false restores the category page, and setting the text to null
     * also fires afterTextChanged, so the results are cleared twice.
     */
    private void switchPage(boolean stat) {
        if (stat) {
            mCreateTopic.setVisibility(View.GONE);
            ll_topic_select_container.setVisibility(View.GONE);
            mSearchCancel.setVisibility(View.VISIBLE);
            mSearchRefresh.setVisibility(View.VISIBLE);
        } else {
            mSearchCancel.setVisibility(View.GONE);
            mSearchRefresh.setVisibility(View.GONE);
            ll_topic_select_container.setVisibility(View.VISIBLE);
            mSearchEditView.setText(null);
            clearSearch();
            ActivityHelper.hideSoftInput(mSearchEditView);
        }
    }

    private void initSelectList() {
        mSelectAdapter = new TopicSelectListAdapter(this);
        mSelectRecycler.setLayoutManager(new LinearLayoutManager(this));
        mSelectRecycler.setAdapter(mSelectAdapter);
        mSelectAdapter.setOnItemClickListener(topicInfoBean -> {
            if (topicInfoBean == null) return;
            ClickTracker.clickSelectTagList();
            finishWithTopicInfo(topicInfoBean);
        });
        // As with search, only load-more is enabled; it pages the current category through
        // appendSelectList.
        mSelectRefresh.setEnableRefresh(false);
        mSelectRefresh.setEnableLoadMore(true);
        mSelectRefresh.setOnLoadMoreListener(refreshlayout -> appendSelectList());
        selectEmpty.setEmptyDesc(StringResources.getString2(R.string.common_str_1012), R.mipmap.image_no_data);
        selectEmpty.setEmptyBackColor(ColorUtils.getColor(R.color.CO_B));
    }

    /**
     * The empty view appears only on onEmpty. An empty list passed to onLoaded leaves the category
     * column unbuilt and shows nothing.
     */
    private void initCategories() {
        mSelectTopicModel.loadCategories(new TopicCategoriesModel.TypesCallback() {
            @Override
            public void onEmpty() {
                if (cev_topic_select_empty != null) {
                    cev_topic_select_empty.show();
                }
            }

            @Override
            public void onLoaded(List<TopicCategories.Categories> categories) {
                if (categoriesList != null) {
                    if (!CollectionUtils.isEmpty(categories)) {
                        initCategory(categories);
                    }
                }
            }

        });
    }

    private void finishCreate() {
        // A topicID of 0 marks a topic that does not exist yet. The name is the raw search text,
        // and guide keeps the bean's default.
        TopicInfoBean item = new TopicInfoBean();
        item.topicID = 0;
        item.topicName = mSearchEditView.getText().toString();
        Intent intent = new Intent();
        intent.putExtra(KEY_TOPIC_NAME, item.topicName);
        intent.putExtra(KEY_TOPIC_GUIDE, item.guide);
        intent.putExtra(KEY_TOPIC_ID, item.topicID);
        intent.putExtra(KEY_TOPIC, JsonHelper.toJsonObject(item).toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Defaults to the first category and switches to mRecTagCategory only if that id is in the
     * list. Example: ids [3, 7, 9] with 7 requested gives 7; with 5 requested it gives 3.
     */
    private void initCategory(List<TopicCategories.Categories> data) {
        int categoryId = data.get(0).getId();
        for (TopicCategories.Categories categories : data) {
            if (categories.getId() == mRecTagCategory) {
                categoryId = (int) mRecTagCategory;
                break;
            }
        }
        CategoryAdapterInPublish adapter = new CategoryAdapterInPublish(this, data, categoryId);
        categoriesList.setLayoutManager(new LinearLayoutManager(this));
        categoriesList.setAdapter(adapter);
        // Clicks on categories go through initTopicContentDataBy, so switching reuses the cache;
        // only the initial category is fetched directly.
        adapter.setOnItemClickListener((itemView, category_id) -> initTopicContentDataBy(category_id));
        getTopicData(categoryId);
    }

    /**
     * Fetches the first page for the category and always stores it with replaceTopics. It shows
     * the page only while nothing is shown yet or while that category is still current, so a late
     * reply for a category the user left is only cached. Failure is ignored.
     */
    private void getTopicData(int categoryId) {
        mSelectTopicModel.setCategoryId(categoryId);
        mSelectTopicModel.refreshHotTopics(new TopicSelectPresenter.HotTopicCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onLoaded(TopicListSelectHotTopic select, boolean hasMore) {
                List<TopicInfoBean> topics = select.topicInfoBeanList;
                TopicCache.getInstance().replaceTopics(select.cId, topics, hasMore, select.offset);
                if (curCategoryId < 0 || select.cId == curCategoryId) {
                    // When curCategoryId is -1, this takes the switch branch: it sets the current
                    // id and finds the entry just stored. For the current category it fills the
                    // adapter only if it is empty.
                    initTopicContentDataBy((int) select.cId);
                    checkLoadState(hasMore, topics);
                }
            }
        });
    }

    private void initTopicContentDataBy(int categoryId) {
        // On a switch, stop any pending footer load and empty the list before changing
        // curCategoryId. Then point the presenter at the new category, and at its cached cursor,
        // so loadMore pages that category. If cached topics exist they are shown; otherwise they
        // are fetched.
        if (categoryId != curCategoryId) {
            if (mSelectRefresh != null) {
                mSelectRefresh.finishLoadMore();
            }
            if (mSelectAdapter != null) {
                mSelectAdapter.clear();
            }
            curCategoryId = categoryId;
            if (mSelectTopicModel != null) {
                mSelectTopicModel.setCategoryId(categoryId);
            }
            TopicCache.TopicCacheEntry entry = TopicCache.getInstance().get(categoryId);
            if (entry != null) {
                if (mSelectTopicModel != null) {
                    mSelectTopicModel.offset = entry.cursor;
                }
                if (mSelectAdapter != null && !CollectionUtils.isEmpty(entry.topics)) {
                    mSelectAdapter.setData(entry.topics);
                    checkLoadState(entry.hasMore, entry.topics);
                }
            } else {
                // With no cached entry the category is fetched; getTopicData's callback then finds
                // it current and shows it.
                getTopicData(curCategoryId);
            }
        } else {
            // Same category again: fetch only if nothing is cached, and refill only an empty
            // adapter, so a repeat click does not reset a list already paged.
            TopicCache.TopicCacheEntry entry = TopicCache.getInstance().get(categoryId);
            if (entry == null) {
                getTopicData(categoryId);
            } else {
                if (mSelectAdapter != null && mSelectAdapter.getItemCount() <= 0) {
                    mSelectAdapter.setData(entry.topics);
                    checkLoadState(entry.hasMore, entry.topics);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The topic cache lives only as long as this screen, so the next opening starts from fresh
        // server pages.
        CacheRefresher.refreshCache();
        TopicCache.getInstance().clear();
    }

    /**
     * Load-more stays on only for a non-empty page with hasMore; an empty page ends paging even if
     * hasMore is true. The pending footer load is finished in both cases.
     */
    private void checkLoadState(boolean hasMore, List<TopicInfoBean> topics) {
        if (mSelectRefresh == null) return;
        if (!CollectionUtils.isEmpty(topics) && hasMore) {
            mSelectRefresh.setEnableLoadMore(true);
            mSelectRefresh.resetNoMoreData();
        } else {
            mSelectRefresh.setNoMoreData(true);
        }
        mSelectRefresh.finishLoadMore();
    }

    /**
     * loadMore pages whatever category and offset the presenter holds, which
     * initTopicContentDataBy sets on each switch.
     */
    private void appendSelectList() {
        mSelectTopicModel.loadMore(new TopicSelectPresenter.HotTopicCallback() {
            @Override
            public void onFailure() {
                if (isFinishing()) return;
                if (mSelectRefresh != null) {
                    mSelectRefresh.finishLoadMore();
                }
            }

            @Override
            public void onLoaded(TopicListSelectHotTopic select, boolean hasMore) {
                try {
                    List<TopicInfoBean> topics = select.topicInfoBeanList;
                    // The page is cached under its own category before the check, so a reply that
                    // arrives after a switch is kept for when the user comes back.
                    TopicCache.getInstance().updateTopics(select.cId, topics, hasMore, select.offset);
                    if (select.cId == curCategoryId && mSelectAdapter != null) {
                        mSelectAdapter.appendData(topics);
                        checkLoadState(hasMore, topics);
                    } else {
                        if (mSelectRefresh != null) {
                            mSelectRefresh.finishLoadMore();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the progress hub only once, even for rapid keystrokes; each reply replaces the list
     * (flag true) and dismisses it.
     */
    private void fetchSearchList(String keyword) {
        if (TextUtils.isEmpty(keyword)) return;
        if (!GreenProgressHub.isShowing(this)) {
            GreenProgressHub.show(this);
        }
        mSearchTopicModel.search(keyword, new ListLoadCallback<TopicInfoBean>() {
            @Override
            public void onSuccess(@Nullable List<TopicInfoBean> dataList, boolean isCache, boolean hasMore) {
                if (isFinishing()) return;
                if (ConfigDataManager.getInstance().isCreateTopicDisabled()) {
                    if (isCache && (dataList == null || dataList.isEmpty())) {
                        if (cev_topic_search_empty != null) {
                            cev_topic_search_empty.show();
                        } else {
                            cev_topic_search_empty.hide();
                        }
                    } else {
                        cev_topic_search_empty.hide();
                    }
                }
                mSearchAdapter.setTopicInfoBeanList(dataList, true);
                mSearchRefresh.setEnableLoadMore(hasMore);
                mSearchRefresh.finishLoadMore();
                GreenProgressHub.dismiss(TopicSelectTabOriActivity.this);
                // Order matters: mayShowSearchEmpty first shows the create entry, then
                // checkIsExistTopic may hide it when the first result already matches.
                mayShowSearchEmpty();
                checkIsExistTopic(keyword, dataList);
            }

            @Override
            public void onFailure(@Nullable Throwable throwable) {
                if (isFinishing()) return;
                // A failed search empties the list but still offers the create entry, unless
                // config disables it.
                mSearchAdapter.clearSearchResult();
                mSearchRefresh.finishLoadMore();
                GreenProgressHub.dismiss(TopicSelectTabOriActivity.this);
                mayShowSearchEmpty();
            }
        });
    }

    /**
     * loadPage takes no keyword, so the next page is for the search most recently started by
     * fetchSearchList; results are passed with flag false.
     */
    private void appendSearchList() {
        mSearchTopicModel.loadPage(new ListLoadCallback<TopicInfoBean>() {
            @Override
            public void onSuccess(@Nullable List<TopicInfoBean> dataList, boolean isCache, boolean hasMore) {
                if (isFinishing()) return;
                mSearchAdapter.setTopicInfoBeanList(dataList, false);
                mSearchRefresh.setEnableLoadMore(hasMore);
                mSearchRefresh.finishLoadMore();
            }

            @Override
            public void onFailure(@Nullable Throwable throwable) {
                if (isFinishing()) return;
                mSearchRefresh.finishLoadMore();
            }
        });
    }

    private void clearSearch() {
        if (mSearchAdapter != null) {
            mSearchAdapter.clearSearchResult();
        }
    }

    /**
     * Despite its name, this shows the create entry whenever config does not disable topic
     * creation.
     */
    private void mayShowSearchEmpty() {
        if (isFinishing()) return;
        if (mCreateTopic != null && !ConfigDataManager.getInstance().isCreateTopicDisabled()) {
            mCreateTopic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isExistTopic true means the create entry should show. Only the first result is compared,
     * ignoring case: keyword "cats" against "Cats" hides it, against "cat pics" shows it, and an
     * empty list shows it.
     */
    private void checkIsExistTopic(String keyWord, List<TopicInfoBean> dataList) {
        boolean isExistTopic = true;
        if (CollectionUtils.isNotEmpty(dataList)) {
            TopicInfoBean topicInfoBean = dataList.get(0);
            if (!TextUtils.isEmpty(topicInfoBean.topicName) && !TextUtils.isEmpty(keyWord) && topicInfoBean.topicName.equalsIgnoreCase(keyWord)) {
                isExistTopic = false;
            }
        }
        if (mCreateTopic != null && !ConfigDataManager.getInstance().isCreateTopicDisabled()) {
            mCreateTopic.setVisibility(isExistTopic ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.close, R.id.search_clear, R.id.search_cancel, R.id.create_topic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.search_clear:
                // Setting null text also triggers afterTextChanged, which clears results and hides
                // the create and clear views.
                mSearchEditView.setText(null);
                clearSearch();
                break;
            case R.id.create_topic:
                // Creation needs a network connection and non-empty text; the name is then checked
                // with the server before the screen returns a result.
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
                    ToastUtils.show(StringResources.getString2(R.string.net_error));
                    return;
                }
                if (mSearchEditView.getText() == null || TextUtils.isEmpty(mSearchEditView.getText().toString())) return;
                GreenProgressHub.show(this);
                check(mSearchEditView.getText().toString());
                break;
            case R.id.search_cancel:
                // Unlike the close button, cancel only leaves search mode and keeps the screen
                // open.
                switchPage(false);
                mSearchEditView.clearFocus();
                break;
        }
    }

    /**
     * Shared exit for the strip, the category list and onActivityResult: the name, guide, id and
     * JSON copy go back with RESULT_OK.
     */
    private void finishWithTopicInfo(TopicInfoBean topicInfoBean) {
        Intent intent = new Intent();
        intent.putExtra(KEY_TOPIC_NAME, topicInfoBean.topicName);
        intent.putExtra(KEY_TOPIC_GUIDE, topicInfoBean.guide);
        intent.putExtra(KEY_TOPIC_ID, topicInfoBean.topicID);
        intent.putExtra(KEY_TOPIC, JsonHelper.toJsonObject(topicInfoBean).toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Both onNext and a ClientErrorException with errCode -40 end in finishCreate. Other client
     * errors show their message as a toast, and other throwables only dismiss the hub.
     */
    private void check(final String name) {
        TopicApi.checkTopic2(name)
                .subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {

                        try {
                            GreenProgressHub.dismiss(TopicSelectTabOriActivity.this);
                            // The hub is dismissed before this check, so it never stays up after
                            // the screen is gone.
                            if (TopicSelectTabOriActivity.this.isActivityDestroyed()) return;
                            if (e instanceof ClientErrorException) {
                                ClientErrorException ex = (ClientErrorException) e;
                                if (ex.errCode() != -40) {
                                    ToastUtils.show(e.getMessage());
                                } else {
                                    finishCreate();
                                }
                            }
                        } catch (Exception ex) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(JSONObject json) {
                        GreenProgressHub.dismiss(TopicSelectTabOriActivity.this);
                        finishCreate();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQ_CREATE_TOPIC with a non-null "topic" extra is forwarded;
        // anything else leaves the screen open.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQ_CREATE_TOPIC) {
            if (data == null) return;
            TopicInfoBean topicInfoBean = (TopicInfoBean) data.getSerializableExtra("topic");
            if (topicInfoBean == null) return;
            finishWithTopicInfo(topicInfoBean);
        }
    }

    /**
     * The caller chooses the request code and reads the KEY_ extras from the result; category
     * becomes the preselected category if the server lists it.
     */
    public static void openSelectTopic(Activity activity, long category, int req) {
        Intent intent = new Intent(activity, TopicSelectTabOriActivity.class);
        intent.putExtra(KEY_REC_TAG_CATE, category);
        activity.startActivityForResult(intent, req);
    }
}
