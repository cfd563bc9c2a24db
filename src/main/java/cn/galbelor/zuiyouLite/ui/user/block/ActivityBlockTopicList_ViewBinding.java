/*
 * Connects ActivityBlockTopicList's four view fields to views found by id under the given root
 * view, and clears them again on unbind. Each lookup requires the view to exist with the stated
 * type; the field-name string is used in the failure message. unbind can run once only: a second
 * call throws IllegalStateException, because target has already been set to null.
 */
package cn.galbelor.zuiyouLite.ui.user.block;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.ui.postdetail.widget.CommonToolbar;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public class ActivityBlockTopicList_ViewBinding implements Unbinder {
    public ActivityBlockTopicList target;

    @UiThread
    public ActivityBlockTopicList_ViewBinding(ActivityBlockTopicList target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.block_topic_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.block_topic_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.block_topic_empty_view, "field 'emptyView'", CustomEmptyView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.block_topic_toolbar, "field 'toolbar'", CommonToolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityBlockTopicList target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated unbind is caught by the check above.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.emptyView = null;
        target.toolbar = null;
    }
}
