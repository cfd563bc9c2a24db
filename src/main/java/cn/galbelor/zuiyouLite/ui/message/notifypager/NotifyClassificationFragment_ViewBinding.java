/*
 * Sets the three view fields of NotifyClassificationFragment from the inflated layout by resource
 * id, and its unbind clears them again so the fragment keeps no views after onDestroyView.
 */
package cn.galbelor.zuiyouLite.ui.message.notifypager;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public class NotifyClassificationFragment_ViewBinding implements Unbinder {
    public NotifyClassificationFragment target;

    @UiThread
    public NotifyClassificationFragment_ViewBinding(NotifyClassificationFragment target, View source) {
        this.target = target;

        // Optional lookups leave a field null when the layout lacks that id, instead of throwing.
        target.customEmptyView = Utils.findOptionalViewAsType(source, R.id.custom_empty_view, "field 'customEmptyView'", CustomEmptyView.class);
        target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyClassificationFragment target = this.target;
        // Unbinding twice is an error. Clearing target first makes any second call reach this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customEmptyView = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
