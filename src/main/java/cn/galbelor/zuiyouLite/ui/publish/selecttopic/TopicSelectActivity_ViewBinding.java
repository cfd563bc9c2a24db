/*
 * Connects TopicSelectActivity's bound fields and its click handler to the views in its layout,
 * and undoes that on unbind. The constructor looks up each id under source and assigns the
 * matching field. For the four clickable views (close, search_cancel, search_clear, create_topic)
 * it installs a DebouncingOnClickListener that forwards to target.onClick. Those four views are
 * also kept in private fields, so unbind can detach their listeners after nulling the activity's
 * fields.
 */
package cn.galbelor.zuiyouLite.ui.publish.selecttopic;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galbelor.zuiyouLite.R;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.CustomLoadingView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TopicSelectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which marks the binding as cleared.
     */
    private TopicSelectActivity target;

    /**
     * Kept apart from target's fields because those are nulled before the listeners are removed.
     */
    private View viewClose;
    private View viewSearchCancel;
    private View viewSearchClear;
    private View viewCreateTopic;

    @UiThread
    public TopicSelectActivity_ViewBinding(TopicSelectActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife puts this description in the exception it throws when the id is absent from
        // source.
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
        target.close = view;
        viewClose = view;
        // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSelectRefresh = Utils.findRequiredViewAsType(source, R.id.select_refresh, "field 'mSelectRefresh'", SmartRefreshLayout.class);
        target.selectEmpty = Utils.findRequiredViewAsType(source, R.id.select_empty, "field 'selectEmpty'", CustomEmptyView.class);
        target.mSelectRecycler = Utils.findRequiredViewAsType(source, R.id.select_recycler, "field 'mSelectRecycler'", RecyclerView.class);
        target.mSearchEditView = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEditView'", EditText.class);
        view = Utils.findRequiredView(source, R.id.search_cancel, "field 'mSearchCancel' and method 'onClick'");
        target.mSearchCancel = view;
        viewSearchCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_clear, "field 'mSearchClear' and method 'onClick'");
        target.mSearchClear = view;
        viewSearchClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSearchRefresh = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'mSearchRefresh'", SmartRefreshLayout.class);
        target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'mSearchRecycler'", RecyclerView.class);
        target.mSearchLoading = Utils.findRequiredViewAsType(source, R.id.search_loading, "field 'mSearchLoading'", CustomLoadingView.class);
        view = Utils.findRequiredView(source, R.id.create_topic, "field 'mCreateTopic' and method 'onClick'");
        // The view is found as a plain View so the same reference can keep the listener, then cast
        // to LinearLayout for the field.
        target.mCreateTopic = Utils.castView(view, R.id.create_topic, "field 'mCreateTopic'", LinearLayout.class);
        viewCreateTopic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TopicSelectActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.close = null;
        target.mSelectRefresh = null;
        target.selectEmpty = null;
        target.mSelectRecycler = null;
        target.mSearchEditView = null;
        target.mSearchCancel = null;
        target.mSearchClear = null;
        target.mSearchRefresh = null;
        target.mSearchRecycler = null;
        target.mSearchLoading = null;
        target.mCreateTopic = null;

        // After this, the views no longer reach the activity through their click listeners.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewSearchCancel.setOnClickListener(null);
        viewSearchCancel = null;
        viewSearchClear.setOnClickListener(null);
        viewSearchClear = null;
        viewCreateTopic.setOnClickListener(null);
        viewCreateTopic = null;
    }
}
