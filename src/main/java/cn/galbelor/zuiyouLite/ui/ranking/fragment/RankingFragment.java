/*
 * Shows one ranking list, whose rank type comes from the fragment arguments set by getInstance.
 * When the view is created it shows a progress indicator, asks a RankingModel to load, and wires
 * pull-to-refresh to reload. The model reports back through onSuccess or onFailure, which dismiss
 * the indicator, fill the adapter and end the refresh. Follow-status events from the EventBus
 * patch rows in place, and the loaded owner is posted as a CurrentMemberEvent whenever the
 * fragment is, or becomes, resumed.
 */
package cn.galbelor.zuiyouLite.ui.ranking.fragment;


import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sg.selsavik.R;

import app.messages.MemberFollowStatusEvent;

import app.post.model.PostTopsBean;

import event.CurrentMemberEvent;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.ui.base.XBaseFragment;
import cn.galbelor.zuiyouLite.widget.dialog.WhiteProgressHub;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import util.DensityUtil;

public class RankingFragment extends XBaseFragment implements RankingModel.RankingCallback {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    private static final String BUNDLE_RANKING_TYPE = "bundle_ranking_type";
    private RankingAdapter mAdapter = new RankingAdapter();
    private RankingModel mModel;
    private int mRankingType;
    /**
     * Owner bean from the last non-null load result. It stays null until then and is replaced on
     * each later non-null result.
     */
    private MemberInfoBean me;
    private RecyclerView.LayoutManager mLayoutManager;

    public static RankingFragment getInstance(int rankType) {
        RankingFragment fragment = new RankingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_RANKING_TYPE, rankType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ranking, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments there is no rank type, so nothing loads and neither the list nor the
        // refresh layout is configured.
        if (getArguments() == null) {
            return;
        }
        WhiteProgressHub.show(getActivity());
        mRankingType = getArguments().getInt(BUNDLE_RANKING_TYPE);
        mModel = new RankingModel(mRankingType, this);
        // Loading starts before the recycler is set up. This works because the adapter exists from
        // construction, and setData only needs the adapter, not an attached view.
        mModel.loadData();

        initRefresh();
        initRecycler();
    }

    private void initRefresh() {
        // Load-more is enabled but immediately marked as having no more data, so the footer shows
        // its no-more-data state instead of paging. Pulling down reloads the same rank type.
        mRefresh.setEnableLoadMore(true);
        mRefresh.setNoMoreData(true);
        mRefresh.setFooterMaxDragRate(1F);
        mRefresh.setOnRefreshListener(refreshLayout -> {
            mModel.loadData();
        });
    }

    private void initRecycler() {
        DensityUtil.setup(mRecycler);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onFailure(@Nullable Throwable throwable) {
        WhiteProgressHub.dismiss(getActivity());
        if (mAdapter != null) {
            // Rows are rebuilt from a fresh PostTopsBean, so a failed load or refresh replaces the
            // earlier list instead of leaving stale rows.
            mAdapter.setData(new PostTopsBean(), mRankingType);
        }
        if (mRefresh != null) {
            mRefresh.finishRefresh();
            mRefresh.setNoMoreData(true);
        }
    }

    /**
     * Runs on the main thread because it mutates adapter beans and notifies the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowStatus(MemberFollowStatusEvent pair) {
        mAdapter.refreshFollowStatus(pair.memberId, pair.followStatus);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-announces the cached owner each time the fragment comes back to the foreground, so
        // listeners reflect this list's owner. Before the first successful load nothing is posted.
        if (me != null) {
            EventBus.getDefault().post(new CurrentMemberEvent(me));
        }
    }

    @Override
    public void onSuccess(@Nullable PostTopsBean bean) {
        WhiteProgressHub.dismiss(getActivity());
        // A null result only ends the refresh. The existing rows and owner are kept.
        if (bean == null) {
            if (mRefresh != null) {
                mRefresh.finishRefresh();
            }
            return;
        }
        me = bean.owner;
        if (mAdapter != null) {
            mAdapter.setData(bean, mRankingType);
        }

        if (mRefresh != null) {
            mRefresh.finishRefresh();
            mRefresh.setNoMoreData(true);
        }

        // Only a resumed fragment announces its owner here. One that finishes loading while not
        // resumed relies on onResume to post it later.
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            EventBus.getDefault().post(new CurrentMemberEvent(me));
        }
    }
}
