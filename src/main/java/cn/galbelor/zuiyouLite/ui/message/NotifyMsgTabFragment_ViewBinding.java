package cn.galbelor.zuiyouLite.ui.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

/**
 * Connects the four annotated views to their layout ids. unbind sets them to null again, and the
 * fragment's null checks on refreshLayout depend on that.
 */
public class NotifyMsgTabFragment_ViewBinding implements Unbinder {
    public NotifyMsgTabFragment target;

    @UiThread
    public NotifyMsgTabFragment_ViewBinding(NotifyMsgTabFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the layout has no view with this id.
        target.mRoot = Utils.findRequiredView(source, R.id.root, "field 'mRoot'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", CommonNavBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyMsgTabFragment target = this.target;
        if (target == null) {
            // A second unbind throws here instead of doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRoot = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.navBar = null;
    }
}
