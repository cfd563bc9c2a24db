/*
 * Lets the user pick a topic from a paged list or from a text search, and returns the pick to the
 * calling activity. onCreate builds both loaders and both lists, then starts the first list load.
 * When the search box gains focus, the list pane is swapped for the search pane, and each text
 * change runs a new search. Picking a topic ends the activity with RESULT_OK and extras holding
 * the name, guide, id and the whole topic as JSON. A topic can come from the main list, the search
 * results, the create entry under AB group "b", or a topic returned by TopicCreateActivity under
 * request code 1001. Load-more calls go to the same loader objects that served the first request.
 */
package cn.galbelor.zuiyouLite.ui.publish.selecttopic;

import android.app.Activity;
import android.content.Intent;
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

import util.ColorUtils;
import cn.galbelor.zuiyouLite.R;
import cn.galbelor.zuiyouLite.api.abtest.ABTestHelper;
import cn.galbelor.zuiyouLite.data.DataCallback;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.resource.ResourceUtils;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.topic.TopicCreateActivity;
import app.collections.CollectionUtils;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.CustomLoadingView;
import cn.galbelor.zuiyouLite.widget.filter.MaxLengthInputFilter;
import cn.galbelor.zuiyouLite.widget.filter.TextInputFilter;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import com.solvevio.json.JsonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class TopicSelectActivity extends BaseActivity {

    /**
     * Opens the picker for a result under requestFlag. Closing without a pick calls finish without
     * setResult, so the caller gets RESULT_CANCELED and no extras.
     */
    public static void start(Activity context, int requestFlag) {
        Intent intent = new Intent(context, TopicSelectActivity.class);
        context.startActivityForResult(intent, requestFlag);
    }

    @BindView(R.id.close)
    View close;

    @BindView(R.id.select_refresh)
    SmartRefreshLayout mSelectRefresh;
    @BindView(R.id.select_empty)
    CustomEmptyView selectEmpty;
    @BindView(R.id.select_recycler)
    RecyclerView mSelectRecycler;

    @BindView(R.id.search_edit)
    EditText mSearchEditView;
    @BindView(R.id.search_cancel)
    View mSearchCancel;
    @BindView(R.id.search_clear)
    View mSearchClear;
    @BindView(R.id.search_refresh)
    SmartRefreshLayout mSearchRefresh;
    @BindView(R.id.search_recycler)
    RecyclerView mSearchRecycler;
    @BindView(R.id.search_loading)
    CustomLoadingView mSearchLoading;
    @BindView(R.id.create_topic)
    LinearLayout mCreateTopic;

    /**
     * Both loaders are created once in initLoaders, before any request, and reused for every later
     * page.
     */
    private TopicListLoader topicListLoader;
    private TopicSelectAdapter adapter;

    private TopicSearchLoader searchLoader;
    private TopicSearchAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_select_topic_test);

        // The loaders and adapters must exist before loadSelectTopics runs, because its callback
        // writes into adapter.
        initLoaders();
        initSelectList();
        initSearchList();

        // If the box held focus, clearing it fires onSearchFocusChanged(false), which puts the
        // screen in list mode and empties the query.
        mSearchEditView.clearFocus();
        loadSelectTopics();
    }

    private void initLoaders() {
        topicListLoader = new TopicListLoader();
        searchLoader = new TopicSearchLoader();
    }

    // 初始化选择列表
    private void initSelectList() {
        adapter = new TopicSelectAdapter(this);
        mSelectRecycler.setLayoutManager(new LinearLayoutManager(this));
        mSelectRecycler.setAdapter(adapter);
        // Taps in the main list go through onSelectTopic, which drops a null topic.
        adapter.setOnTopicSelectListener(this::onSelectTopic);

        mSelectRefresh.c(false);
        mSelectRefresh.b(true);
        mSelectRefresh.a(this::onSelectRefresh);

        selectEmpty.setEmptyDesc(ResourceUtils.getString(R.string.common_str_1012), R.mipmap.image_no_data);
        selectEmpty.setEmptyBackColor(ColorUtils.getColor(R.color.CB));
    }

    private void onSelectTopic(TopicInfoBean topic) {
        if (topic == null) {
            return;
        }

        finishWithTopic(topic);
    }

    /**
     * This listener calls loadMoreSelectTopics, so the pull fetches the next page from
     * topicListLoader rather than reloading the first.
     */
    private void onSelectRefresh(RefreshLayout refreshLayout) {
        loadMoreSelectTopics();
    }

    // 初始化搜索列表
    private void initSearchList() {
        searchAdapter = new TopicSearchAdapter();
        mSearchRecycler.setLayoutManager(new LinearLayoutManager(this));
        mSearchRecycler.setAdapter(searchAdapter);
        // A tapped search result ends the activity with the same four extras that finishWithTopic
        // writes.
        searchAdapter.setOnItemClickListener(new TopicSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TopicInfoBean topic) {
                if (topic == null) {
                    return;
                }

                Intent data = new Intent();
                data.putExtra("key_topic_name", topic.topicName);
                data.putExtra("key_topic_guide", topic.guide);
                data.putExtra("key_topic_id", topic.topicID);
                data.putExtra("key_topic", JsonUtils.toJSONObject(topic).toString());
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

        mSearchRefresh.c(false);
        mSearchRefresh.b(true);
        mSearchRefresh.a(this::onSearchLoadMore);
        mSearchRefresh.f(1.0F);
        mSearchLoading.setBackgroundColor(ColorUtils.getColor(R.color.CB));

        // Each edit passes through both filters in array order before the text watcher sees it.
        mSearchEditView.setFilters(new InputFilter[]{new TextInputFilter(), new MaxLengthInputFilter(20, null)});
        mSearchEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit starts a new search, so typing "abc" fires searches for
                // "a", "ab" and "abc". Emptying the box clears the results and hides the create
                // entry and the clear button.
                if (s.length() != 0) {
                    searchTopics(s.toString());
                    mSearchClear.setVisibility(View.VISIBLE);
                } else {
                    clearSearchResults();
                    mCreateTopic.setVisibility(View.GONE);
                    mSearchClear.setVisibility(View.GONE);
                }
            }
        });
        // Gaining focus shows the search pane. Losing it returns to the list and wipes the query.
        mSearchEditView.setOnFocusChangeListener(this::onSearchFocusChanged);
    }

    private void onSearchLoadMore(RefreshLayout refreshLayout) {
        loadMoreSearchTopics();
    }

    private void onSearchFocusChanged(View view, boolean f) {
        setSearchMode(f);
    }

    // 加载话题列表
    private void loadSelectTopics() {
        topicListLoader.loadTopics(new DataCallback<TopicInfoBean>() {
            @Override
            public void onSuccess(@Nullable List<TopicInfoBean> list, boolean fromcache, boolean hasMore) {
                // No UI is touched once the activity has begun closing.
                if (isFinishing()) return;
                if (adapter != null) {
                    // The flag is true only when more pages exist and this page had items. For
                    // example, hasMore true with an empty or null list gives false.
                    adapter.addTopics(list, hasMore && !CollectionUtils.isEmpty(list));
                }
                // Guards against view fields that the binding's unbind has set to null.
                if (mSelectRefresh == null) {
                    return;
                }
                if (CollectionUtils.isEmpty(list) || !hasMore) {
                    mSelectRefresh.b(false);
                }
                mSelectRefresh.c();
            }

            @Override
            public void onFailure(@Nullable Throwable error) {
            }
        });
    }

    private void loadMoreSelectTopics() {
        topicListLoader.loadMoreTopics(new DataCallback<TopicInfoBean>() {
            @Override
            public void onSuccess(@Nullable List<TopicInfoBean> list, boolean fromcache, boolean hasMore) {
                if (isFinishing()) return;
                adapter.addTopics(list, hasMore && !CollectionUtils.isEmpty(list));
                mSelectRefresh.b(hasMore);
                mSelectRefresh.c();
            }

            @Override
            public void onFailure(@Nullable Throwable error) {
                if (isFinishing()) return;
                mSelectRefresh.c();
            }
        });
    }

    // 搜索话题
    private void searchTopics(String text) {
        // The watcher already skips empty text; this guard covers any other caller.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // The loading view is shown before the request and hidden in both callbacks.
        mSearchLoading.show(this);
        searchLoader.search(text, new DataCallback<TopicInfoBean>() {
            @Override
            public void onSuccess(@Nullable List<TopicInfoBean> list, boolean fromcache, boolean hasMore) {
                if (isFinishing()) return;
                // A fresh search passes true here; loadMoreSearchTopics passes false for the same
                // argument.
                searchAdapter.setTopics(list, true);
                mSearchRefresh.b(hasMore);
                mSearchLoading.hide(TopicSelectActivity.this);
                // The create entry appears after every finished search, whether or not matches
                // were found, so the typed name can always become a new topic.
                showCreateTopic();
            }

            @Override
            public void onFailure(@Nullable Throwable error) {
                if (isFinishing()) return;
                searchAdapter.clear();
                mSearchLoading.hide(TopicSelectActivity.this);
                showCreateTopic();
            }
        });
    }

    private void loadMoreSearchTopics() {
        searchLoader.loadMore(new DataCallback<TopicInfoBean>() {
            @Override
            public void onSuccess(@Nullable List<TopicInfoBean> list, boolean fromcache, boolean hasMore) {
                if (isFinishing()) return;
                searchAdapter.setTopics(list, false);
                mSearchRefresh.b(hasMore);
                mSearchRefresh.c();
            }

            @Override
            public void onFailure(@Nullable Throwable error) {
                if (isFinishing()) return;
                mSearchRefresh.c();
            }
        });
    }

    // 显示创建话题入口
    private void showCreateTopic() {
        // Skips the update when the activity is already closing.
        if (isFinishing()) return;
        mCreateTopic.setVisibility(View.VISIBLE);
    }

    @OnClick
    public void onClick(View v) {
        // Each id here is wired to this method by the view binding.
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.search_cancel:
                // clearFocus may fire onSearchFocusChanged(false), which repeats the switch to
                // list mode.
                setSearchMode(false);
                mSearchEditView.clearFocus();
                break;
            case R.id.search_clear:
                // setText(null) already triggers afterTextChanged with empty text, which clears
                // the results, so the next call clears them a second time.
                mSearchEditView.setText(null);
                clearSearchResults();
                break;
            case R.id.create_topic:
                // Group "b" returns an unsaved topic with id 0 and the typed name directly. Other
                // groups open TopicCreateActivity with request code 1001, whose result
                // onActivityResult handles.
                if (ABTestHelper.getGroup().equals("b")) {
                    TopicInfoBean topic = new TopicInfoBean();
                    // guide is left at the bean's default value.
                    topic.topicID = 0;
                    topic.topicName = mSearchEditView.getText().toString();
                    Intent data = new Intent();
                    data.putExtra("key_topic_name", topic.topicName);
                    data.putExtra("key_topic_guide", topic.guide);
                    data.putExtra("key_topic_id", topic.topicID);
                    data.putExtra("key_topic", JsonUtils.toJSONObject(topic).toString());
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } else {
                    TopicCreateActivity.start(this, mSearchEditView.getText().toString(), 1001);
                }
                break;
            default:
                break;
        }
    }

    /**
     * true shows the search pane and hides the list and the create entry. false does the reverse
     * and also wipes the query and results and hides the keyboard.
     */
    private void setSearchMode(boolean f) {
        if (f) {
            mCreateTopic.setVisibility(View.GONE);
            mSelectRefresh.setVisibility(View.GONE);

            mSearchCancel.setVisibility(View.VISIBLE);
            mSearchRefresh.setVisibility(View.VISIBLE);
        } else {
            mSearchCancel.setVisibility(View.GONE);
            mSearchRefresh.setVisibility(View.GONE);

            mSelectRefresh.setVisibility(View.VISIBLE);

            // Setting the text to null fires the text watcher, which clears the results and hides
            // the create and clear views.
            mSearchEditView.setText(null);
            clearSearchResults();
            KeyboardUtil.hideKeyboard(mSearchEditView);
        }
    }

    private void clearSearchResults() {
        if (searchAdapter != null) {
            searchAdapter.clear();
        }
    }

    /**
     * Callers of start read the result from these four fixed keys.
     */
    private void finishWithTopic(TopicInfoBean topic) {
        Intent data = new Intent();
        data.putExtra("key_topic_name", topic.topicName);
        data.putExtra("key_topic_guide", topic.guide);
        data.putExtra("key_topic_id", topic.topicID);
        data.putExtra("key_topic", JsonUtils.toJSONObject(topic).toString());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as a cancelled creation, keeps the picker open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1001) {
            if (data == null) {
                return;
            }
            // The created topic arrives as a Serializable under "topic", a different key from the
            // ones this activity writes.
            TopicInfoBean topic = (TopicInfoBean) data.getSerializableExtra("topic");
            if (topic == null) {
                return;
            }
            finishWithTopic(topic);
        }
    }
}
