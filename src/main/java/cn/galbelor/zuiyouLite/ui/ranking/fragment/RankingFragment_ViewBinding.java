/*
 * Assigns the fragment's RecyclerView and SmartRefreshLayout from the inflated view by id, and
 * clears them again on unbind. Both lookups are optional, so a missing view leaves its field null
 * rather than failing.
 */
package cn.galbelor.zuiyouLite.ui.ranking.fragment;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import sg.selsavik.R;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RankingFragment_ViewBinding implements Unbinder {
    public RankingFragment target;

    @UiThread
    public RankingFragment_ViewBinding(RankingFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findOptionalViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findOptionalViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first makes a second unbind throw instead of silently running again.
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
    }
}
