/*
 * Assigns the activity's recycler field from the inflated root and clears it again on unbind.
 * Calling unbind a second time throws, because the target is null after the first call.
 */
package cn.galbelor.zuiyouLite.ui.ranking;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import sg.selsavik.R;

public class LastRankingActivity_ViewBinding implements Unbinder {
    public LastRankingActivity target;

    @UiThread
    public LastRankingActivity_ViewBinding(LastRankingActivity lastRankingActivity, View view) {
        this.target = lastRankingActivity;
        // Writes straight into the activity's package-visible @BindView field, which is why that
        // field is not private.
        lastRankingActivity.mRecycler = Utils.findOptionalViewAsType(view, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Read into a local first so the null check and the field clearing act on the same
        // reference.
        LastRankingActivity lastRankingActivity = this.target;
        if (lastRankingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        lastRankingActivity.mRecycler = null;
    }
}
