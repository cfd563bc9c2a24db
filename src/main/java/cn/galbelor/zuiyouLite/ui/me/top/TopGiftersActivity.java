/*
 * Screen listing the top gifters of one member, whose id comes from the launching intent. onCreate
 * sets the layout, builds a TopGifterModel and starts the first load behind a loading dialog, then
 * wires up the toolbar, empty view, load-more listener and adapter. The model reports back through
 * onLoadSuccess and onLoadError. Both close the loading dialog, end any refresh or load-more
 * animation and switch between the list and the empty view. A missing or zero member id finishes
 * the activity before any load.
 */
package cn.galbelor.zuiyouLite.ui.me.top;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.galbelor.live.net.data.TopGifter;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.contact.SeekFriendsActivity;
import cn.galbelor.zuiyouLite.ui.postdetail.widget.CommonToolbar;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import util.ToastUtils;
import analytics2.StatLogger;
import cn.galbelor.zuiyouLite.widget.dialog.LoadingDialog;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import sg.selsavik.R;

public class TopGiftersActivity extends BaseActivity implements TopGifterModel.TopGifterModelCallback {
    /**
     * Intent extra keys that getViewModel reads back; BUNDLE_MID holds a long member id.
     */
    public static final String BUNDLE_MID = "bundle_mid";
    public static final String FROM = "from";

    @BindView(R.id.member_list_refresh_layout)
    public SmartRefreshLayout mRefresh;

    @BindView(R.id.member_list_recycler_view)
    public RecyclerView mRecycler;

    @BindView(R.id.member_list_empty_view)
    public CustomEmptyView mEmpty;

    @BindView(R.id.member_list_toolbar)
    public CommonToolbar mToolbar;

    /**
     * Source tag from the launching intent, passed to the model's first load.
     */
    private String from;

    private TopGifterAdapter mAdapter;
    private TopGifterModel mModel;

    private void onBackClicked(int index) {
        // Only toolbar index 1 does anything here; other indexes are ignored.
        if (index == 1) {
            finish();
        }
    }

    private void loadMore(RefreshLayout refreshLayout) {
        mModel.loadMore(this);
    }

    private void onToolbarRightClicked(int index) {
        // Index 1 closes the screen; any other index opens friend search and logs the click.
        if (index == 1) {
            finish();
        } else {
            SeekFriendsActivity.open(this);
            StatLogger.statWithContext(this, "click", "following", "user_fans", null);
        }
    }

    private void initModel() {

        mModel = getViewModel();
        // A null model means there was no usable member id; getViewModel has already called
        // finish, and returning here skips the load.
        if (mModel == null) {
            finish();
            return;
        }

        // The load starts before the loading dialog is shown, and its result comes back through
        // this activity's callback methods.
        mModel.load(this, from);
        LoadingDialog.show(this);
    }

    private void initView() {
        mToolbar.setTitle(getNavTitle(), R.mipmap.icon_arrow_left, 0);
        mToolbar.setToolbarClickListener(this::onBackClicked);
        mEmpty.setEmptyDesc(getString(R.string.top_gifter_list_empty_des), R.mipmap.image_no_data);
        // Each load-more asks the model for the next page, and the result lands in onLoadSuccess
        // or onLoadError.
        mRefresh.setOnLoadMoreListener(this::loadMore);
        mRefresh.setEnableHeaderTranslationContent(true);
        mAdapter = new TopGifterAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // With no item animator, resets and appends apply without row animations.
        mRecycler.setItemAnimator(null);
    }

    /**
     * Static launcher; mid must be nonzero, or the activity finishes right after it starts.
     */
    public static void open(Context context, long mid, String from) {
        Intent intent = new Intent(context, TopGiftersActivity.class);
        intent.putExtra(BUNDLE_MID, mid);
        intent.putExtra(FROM, from);
        context.startActivity(intent);
    }

    /**
     * Called after every load result, so the empty view matches the adapter's current row count.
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


    @NonNull
    public String getNavTitle() {
        return getString(R.string.live_top_gifter);
    }

    public TopGifterModel getViewModel() {

        // Zero is both the default for a missing extra and the value treated as invalid.
        long mid = getIntent().getLongExtra(BUNDLE_MID, 0);
        if (mid == 0) {
            finish();
            return null;
        }

        from = getIntent().getStringExtra(FROM);

        return new TopGifterModel(mid);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_gifters);
        initModel();
        initView();
        // Runs after initView and replaces its back icon and click listener, so
        // onToolbarRightClicked handles toolbar taps.
        mToolbar.setTitle(getNavTitle(), R.mipmap.ic_navbar_back, 0);
        mToolbar.setToolbarClickListener(this::onToolbarRightClicked);
    }


    @Override
    public void onLoadSuccess(List<TopGifter> data, boolean hasMore, boolean refresh) {
        // Results that arrive after the screen has started finishing are dropped without touching
        // any views.
        if (isFinishing()) {
            return;
        }

        LoadingDialog.dismiss(this);
        // A refresh replaces every row; otherwise the page is appended.
        if (refresh) {
            mAdapter.resetData(data);
        } else {
            mAdapter.appendData(data);
        }
        // Both finishers are called because either gesture may have started this load.
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        // When hasMore is false, further load-more is turned off.
        mRefresh.setNoMoreData(!hasMore);
        checkEmpty();
    }

    @Override
    public void onLoadError(Throwable e) {
        if(isFinishing()){
           return;
        }
        LoadingDialog.dismiss(this);
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
        // On error the existing rows stay in place; only the empty state is rechecked and the
        // error message is shown as a toast.
        checkEmpty();
        ToastUtils.show(e.getMessage());
    }


}
