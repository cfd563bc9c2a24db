/*
 * Screen that lists the topics the user has blocked and lets them unblock each one. onCreate sets
 * up the load-more layout, the adapter and the toolbar, gets the view model and requests the first
 * page. Load-more starts disabled and is turned on only when the first page reports more. A
 * successful unblock removes the row, shows the empty view once no rows remain and posts a
 * TopicUnblockedEvent on the "event_un_block_topic" channel.
 */
package cn.galbelor.zuiyouLite.ui.user.block;


import livebus.LiveDataBus;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.postdetail.widget.CommonToolbar;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.messages.TopicUnblockedEvent;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import sg.selsavik.R;

public class ActivityBlockTopicList extends BaseActivity {

    @BindView(R.id.block_topic_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.block_topic_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.block_topic_empty_view)
    CustomEmptyView emptyView;
    @BindView(R.id.block_topic_toolbar)
    CommonToolbar toolbar;

    private BlockTopicListAdapter adapter;
    private BlockTopicListModel model;

    public static void openBlockTopicList(Context context) {
        Intent intent = new Intent(context, ActivityBlockTopicList.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_topic_list);
        initBlockTopicList();
    }

    private void initBlockTopicList() {
        initRefreshLayout();
        initRecyclerView();
        // initFunView assigns model, so it must run before loadTopicList, which calls model
        // without a null check.
        initFunView();
        loadTopicList();
    }

    private void initFunView() {
        toolbar.setTitle(getString(R.string.block_topic_title), R.mipmap.icon_arrow_left, 0);
        toolbar.setToolbarClickListener(new CommonToolbar.OnToolbarClickListener() {
            @Override
            public void onAction(int type) {
                if (type == 1)
                    finish();
            }
        });
        emptyView.setEmptyDesc(getString(R.string.block_topic_list_empty_des), R.mipmap.image_no_data);
        model = ViewModelProviders.of(this).get(BlockTopicListModel.class);
    }

    private void initRecyclerView() {
        adapter = new BlockTopicListAdapter(this);
        adapter.setOnUnBlockClickListener(new BlockTopicListAdapter.UnBlockClickListener() {
            @Override
            public void onUnBlock(long topicId) {
                // model is assigned in initFunView, which runs after this listener is attached, so
                // the guard covers a click that arrives before then.
                if (model == null)
                    return;
                // The progress hub shown here is dismissed in both outcomes of the request.
                SdProgressHub.showDefault(ActivityBlockTopicList.this);
                model.unBlockTopic(topicId, new BlockTopicListModel.UnblockCallback() {
                    @Override
                    public void onSuccess() {
                        SdProgressHub.dismissHub(ActivityBlockTopicList.this);
                        // Returns the number of rows left. 0 means the last blocked topic was just
                        // removed, so the empty view takes over.
                        int size = adapter.deleteAppointedTopic(topicId);
                        if (size == 0 && emptyView != null)
                            emptyView.show();
                        LiveDataBus.getInstance().channel("event_un_block_topic").setValue(new TopicUnblockedEvent());
                    }

                    @Override
                    public void onFailure() {
                        SdProgressHub.dismissHub(ActivityBlockTopicList.this);
                    }
                });
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // With no item animator, the row removed through notifyItemRemoved disappears at once.
        recyclerView.setItemAnimator(null);
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableHeaderTranslationContent(false);
        // Load-more stays off until the first page reports that more exist. Pull-to-refresh is
        // never turned on.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                appendTopicList();
            }
        });
        refreshLayout.setFooterMaxDragRate(1.0f);
    }

    private void loadTopicList() {
        model.loadBlockTopicList(new BlockTopicListModel.LoadCallback() {
            @Override
            public void onFailure() {
                if (emptyView != null)
                    emptyView.show();
            }

            @Override
            public void onSuccess(List<TopicInfoBean> data, boolean more) {
                if (adapter != null)
                    adapter.setTopicInfoBeanList(data, true);
                if (emptyView != null) {
                    if (data == null || data.isEmpty())
                        emptyView.show();
                    else
                        emptyView.hide();
                }
                if (refreshLayout != null)
                    refreshLayout.setEnableLoadMore(more);
            }
        });
    }

    private void appendTopicList() {
        model.appendBlockTopicList(new BlockTopicListModel.LoadCallback() {
            @Override
            public void onFailure() {
                if (refreshLayout != null)
                    refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(List<TopicInfoBean> data, boolean more) {
                if (adapter != null)
                    adapter.setTopicInfoBeanList(data, false);
                if (refreshLayout == null)
                    return;
                // Example: a page that arrives with more false, or with null data, shows the
                // no-more footer and stops further loads.
                if (data == null || !more)
                    refreshLayout.finishLoadMoreWithNoMoreData();
                else
                    refreshLayout.finishLoadMore();
            }
        });
    }
}
