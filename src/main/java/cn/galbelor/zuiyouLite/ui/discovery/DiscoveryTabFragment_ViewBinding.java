/*
 * Connects the fragment's view fields to the views of its inflated layout and later releases them.
 * The constructor looks up each id in the source view and assigns the matching field, and each
 * lookup throws, naming the field, when the view is missing. unbind clears the back reference
 * first and then sets every view field to null, which is why the fragment null-checks views in its
 * asynchronous callbacks.
 */
package cn.galbelor.zuiyouLite.ui.discovery;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

import sg.selsavik.R;

/**
 * @Description 首页/发现
 **/
public class DiscoveryTabFragment_ViewBinding implements Unbinder {
    public DiscoveryTabFragment target;

    @UiThread
    public DiscoveryTabFragment_ViewBinding(DiscoveryTabFragment target, View source) {
        this.target = target;

        target.mRoot = Utils.findRequiredView(source, R.id.root, "field 'mRoot'");

        target.refreshLayoutView = Utils.findRequiredViewAsType(source, R.id.hot_topic_refresh_layout, "field 'refreshLayoutView'", SmartRefreshLayout.class);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.hot_topic_recycler_view, "field 'recyclerView'", RecyclerView.class);

        target.emptyView = Utils.findRequiredViewAsType(source, R.id.hot_topic_empty_view, "field 'emptyView'", CustomEmptyView.class);

        target.searchView = Utils.findRequiredView(source, R.id.search_container, "field 'searchView'");

        target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressContainer'", FrameLayout.class);
        target.imgProgress = Utils.findRequiredViewAsType(source, R.id.imageProgress, "field 'imgProgress'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscoveryTabFragment target = this.target;
        // Because target is cleared here, a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;
        target.refreshLayoutView = null;
        target.recyclerView = null;
        target.emptyView = null;
        target.searchView = null;
        target.progressContainer = null;
        target.imgProgress = null;
    }
}
