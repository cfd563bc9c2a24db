/*
 * Base screen for member lists. Subclasses supply a title and a list model, while this class owns
 * the refresh layout, the recycler view and the empty view. On create it builds the model, starts
 * a refresh behind a progress spinner, and then wires pull-to-refresh and load-more back to the
 * model. The model reports through the ListCallback methods, which replace or extend the adapter's
 * rows, stop the spinners and switch the empty view on or off. Follow-status events update
 * matching rows in place.
 */
package cn.galbelor.zuiyouLite.ui.user.follower;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.dialog.GreenProgressHub;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import com.solvevio.network.ClientErrorException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.messages.MemberFollowStatusEvent;

import org.greenrobot.eventbus.ThreadMode;

import sg.selsavik.R;

import util.ToastUtils;

public abstract class UserListActivity extends BaseActivity implements UserListViewModel.ListCallback {

    /**
     * Intent extra keys shared with subclasses: the member id, and an optional launch-source tag
     * that is handed to the adapter.
     */
    protected static final String BUNDLE_MID = "bundle_mid";
    protected static final String BUNDLE_FROM = "bundle_from";

    @BindView(R.id.member_list_refresh_layout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.member_list_recycler_view)
    RecyclerView mRecycler;
    @BindView(R.id.member_list_empty_view)
    CustomEmptyView mEmpty;
    @BindView(R.id.nav_bar)
    CommonNavBar navBar;

    private UserListAdapter mAdapter;
    private UserListViewModel mModel;

    /**
     * A null model means the subclass has already chosen to close the screen, so no load starts.
     */
    private void initModel() {
        mModel = getViewModel();

        if (mModel == null) {
            finish();
            return;
        }
        // The refresh starts from offset zero, so its result arrives with isRefresh true and
        // replaces the adapter's rows.
        mModel.refresh(this);
        showProgress();
    }

    public abstract UserListViewModel getViewModel();

    @NonNull
    public abstract String getNavTitle();

    private void initView() {
        navBar.setTitle(getNavTitle());
        mEmpty.setEmptyDesc(getString(R.string.follow_list_empty_des), R.mipmap.image_nobody);

        mRefresh.setOnLoadMoreListener(refreshLayout -> mModel.loadMore(this));
        mRefresh.setOnRefreshListener(refreshLayout -> mModel.refresh(this));
        // Turning header translation off keeps the list content in place while the refresh header
        // is pulled.
        mRefresh.setEnableHeaderTranslationContent(false);

        mAdapter = new UserListAdapter();
        mAdapter.setFromType(getIntent().getStringExtra(BUNDLE_FROM));
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // With no item animator, row inserts, removals and changes apply without animation.
        mRecycler.setItemAnimator(null);
    }

    /**
     * Runs after every load result. It shows the empty view in place of the list whenever the
     * adapter holds no rows.
     */
    public void checkEmpty() {
        if (mAdapter.getItemCount() == 0) {
            mRecycler.setVisibility(View.GONE);
            mEmpty.show();
        } else {
            mRecycler.setVisibility(View.VISIBLE);
            mEmpty.hide();
        }
    }

    public void dismissProgress() {
        GreenProgressHub.dismiss(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followStatusChange(MemberFollowStatusEvent change) {
        if (change == null) {
            return;
        }

        // Only a row whose member id matches gets its status changed and is rebound.
        mAdapter.updateFollowStatus(change);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        initModel();
        initView();
    }

    @Override
    public void onLoadError(Throwable error) {
        // 可能页面已经销毁的情况
        if (isFinishing()) {
            return;
        }

        // Both spinners are stopped on every error, because the callback does not say whether the
        // failed request was a refresh or a load-more.
        dismissProgress();
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        checkEmpty();

        // Client errors show their own message. Any other failure shows a generic try-again
        // message.
        if (error instanceof ClientErrorException) {
            ToastUtils.show(error.getMessage());
        } else {
            ToastUtils.show(getString(R.string.unknown_error_try_again_later));
        }
    }

    @Override
    public void onLoadSuccess(List<MemberInfoBean> memberInfoBeans, boolean hasMore, boolean isRefresh) {
        // 可能页面已经销毁的情况
        if (isFinishing()) {
            return;
        }
        dismissProgress();
        // A refresh replaces all rows, and later pages are added after the existing ones.
        if (isRefresh) {
            mAdapter.resetData(memberInfoBeans);
        } else {
            mAdapter.appendData(memberInfoBeans);
        }
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        // When hasMore is false, further load-more is disabled until a refresh clears that state.
        mRefresh.setNoMoreData(!hasMore);
        checkEmpty();
    }

    public void showProgress() {
        GreenProgressHub.show(this);
    }

}
