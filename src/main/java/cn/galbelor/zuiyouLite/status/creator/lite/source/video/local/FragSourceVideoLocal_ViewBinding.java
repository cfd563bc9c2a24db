/*
 * Butter Knife binding for FragSourceVideoLocal. The constructor looks up the recycler, empty view
 * and loading view by id and casts them into the fragment's fields, and unbind clears them.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video.local;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteLoadingView;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import butterknife.internal.Utils;

import sg.selsavik.R;

public class FragSourceVideoLocal_ViewBinding implements Unbinder {

    public FragSourceVideoLocal target;

    @UiThread
    public FragSourceVideoLocal_ViewBinding(FragSourceVideoLocal target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if a view is missing or has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.source_video_local_recycler, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.source_video_local_empty, "field 'emptyView'", CustomEmptyView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.source_video_local_loading, "field 'loadingView'", EditLiteLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragSourceVideoLocal target = this.target;
        // The target is cleared before the fields, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;
        target.loadingView = null;
    }
}
