/*
 * Base screen that shows a fixed list of notification rows. onCreate inflates the shared list
 * layout, then initView asks the subclass once for its title, empty tip and data. It feeds the
 * data through BaseNotifyDetailAdapter and switches between the list and the empty view.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager.notifydetail.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.BindView;

import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import app.notify3.NotifyItem;

import sg.selsavik.R;

public abstract class BaseNotifyDetailActivity extends BaseActivity {

    @BindView(R.id.nav_bar)
    CommonNavBar mNavBar;

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    @BindView(R.id.empty)
    CustomEmptyView mEmpty;

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;


    private BaseNotifyDetailAdapter mAdapter;

    /**
     * Order matters here: the adapter must be attached and filled before checkEmpty reads its
     * count. The list is loaded only here, once, and no refresh listener is set.
     */
    private void initView() {
        mNavBar.setTitle(getNavTitle());
        mEmpty.setEmptyDesc(getEmptyTip(), R.mipmap.image_no_data);
        mRefresh.setEnableHeaderTranslationContent(false);
        mAdapter = new BaseNotifyDetailAdapter(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        mRecycler.setItemAnimator(null);
        mAdapter.resetData(getDataList());
        checkEmpty();
    }

    /**
     * Public so it can be run again after the adapter's contents change; it decides only from the
     * adapter's item count.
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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView touches the four bound views.
        setContentView(R.layout.activity_common_local_list);
        initView();
    }

    @NonNull
    public abstract String getNavTitle();

    public abstract List<NotifyItem> getDataList();

    @NonNull
    public abstract String getEmptyTip();

}
