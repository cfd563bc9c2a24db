/*
 * Binds the region picker's five views into its fields by id with required lookups, and unbind
 * clears them again. No click listeners are set here.
 */
package cn.galbelor.zuiyouLite.feature.account.region;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import sg.selsavik.R;

import cn.melsania.location.widget.IndexLayout;

public class ActivitySelectRegion_ViewBinding implements Unbinder {
    public ActivitySelectRegion target;

    /**
     * Each lookup throws if its id is missing from the inflated layout. The quoted string names
     * the field in that error.
     */
    @UiThread
    public ActivitySelectRegion_ViewBinding(ActivitySelectRegion target, View source) {
        this.target = target;

        target.searchResult = Utils.findRequiredViewAsType(source, R.id.region_search_list, "field 'searchResult'", RecyclerView.class);
        target.indexLayout = Utils.findRequiredViewAsType(source, R.id.region_index_layout, "field 'indexLayout'", IndexLayout.class);
        // The empty view and the search panel are bound as plain Views because the activity only
        // changes their visibility.
        target.searchEmpty = Utils.findRequiredView(source, R.id.region_search_nothing, "field 'searchEmpty'");
        target.searchLayout = Utils.findRequiredView(source, R.id.region_search_layout, "field 'searchLayout'");
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.region_search_edit, "field 'searchEdit'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivitySelectRegion target = this.target;
        // Clearing target first makes any later unbind call throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchResult = null;
        target.indexLayout = null;
        target.searchEmpty = null;
        target.searchLayout = null;
        target.searchEdit = null;
    }
}
