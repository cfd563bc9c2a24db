/*
 * ButterKnife binding for TopGiftersActivity. The constructor finds the refresh layout, list,
 * empty view and toolbar in the source view and assigns them to the activity's public fields, and
 * unbind clears those fields again. Each lookup fails with an exception if the view is missing or
 * has the wrong type.
 */
package cn.galbelor.zuiyouLite.ui.me.top;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.ui.postdetail.widget.CommonToolbar;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

import sg.selsavik.R;

public class TopGiftersActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which marks the binding as cleared.
     */
    public TopGiftersActivity target;

    @UiThread
    public TopGiftersActivity_ViewBinding(TopGiftersActivity target, View source) {
        this.target = target;
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.member_list_refresh_layout, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.member_list_recycler_view, "field 'mRecycler'", RecyclerView.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.member_list_empty_view, "field 'mEmpty'", CustomEmptyView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.member_list_toolbar, "field 'mToolbar'", CommonToolbar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TopGiftersActivity target = this.target;
        if (target == null) {
            // A second call to unbind throws instead of doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRefresh = null;
        target.mRecycler = null;
        target.mEmpty = null;
        target.mToolbar = null;
    }
}
