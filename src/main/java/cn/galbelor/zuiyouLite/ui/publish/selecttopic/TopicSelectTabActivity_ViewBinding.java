/*
 * Binds the views of a TopicSelectTabActivity layout into the activity's fields, routes clicks on
 * four views to activity.onClick, and undoes all of it in unbind. The constructor finds each view
 * by id under source; the required lookups throw if an id is absent or a view is of another type,
 * so the layout must contain every view listed. The four clickable views are also kept in this
 * object's fields, so unbind can still detach their listeners after clearing the activity's
 * fields. unbind may be called once, and a second call throws.
 */
package cn.galbelor.zuiyouLite.ui.publish.selecttopic;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.ui.ThrottledClickListener;
import sg.selsavik.R;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.CustomLoadingView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TopicSelectTabActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, which uses null to detect a second call.
     */
    public TopicSelectTabActivity target;

    /**
     * Kept here rather than read back from the activity, because the activity's fields are already
     * null by the time unbind removes the listeners.
     */
    public View closeView;
    public View searchCancelView;
    public View searchClearView;
    public View createTopicView;

    @UiThread
    public TopicSelectTabActivity_ViewBinding(final TopicSelectTabActivity activity, View source) {
        this.target = activity;

        // select view
        View view;
        // The description text names the field and the method in the error raised when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
        activity.close = view;
        closeView = view;
        // The close, cancel, clear and create-topic views all forward to the same
        // activity.onClick, so only the view passed in tells them apart.
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                activity.onClick(v);
            }
        });

        // Typed lookups also check the view's class, so changing the layout to another widget type
        // fails here at bind time rather than later.
        activity.mSelectRefresh = Utils.findRequiredViewAsType(source, R.id.select_refresh, "field 'mSelectRefresh'", SmartRefreshLayout.class);
        activity.selectEmpty = Utils.findRequiredViewAsType(source, R.id.select_empty, "field 'selectEmpty'", CustomEmptyView.class);
        activity.mSelectRecycler = Utils.findRequiredViewAsType(source, R.id.select_recycler, "field 'mSelectRecycler'", RecyclerView.class);
        activity.mSearchEditView = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEditView'", EditText.class);

        // search view
        view = Utils.findRequiredView(source, R.id.search_cancel, "field 'mSearchCancel' and method 'onClick'");
        activity.mSearchCancel = view;
        searchCancelView = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                activity.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.search_clear, "field 'mSearchClear' and method 'onClick'");
        activity.mSearchClear = view;
        searchClearView = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                activity.onClick(v);
            }
        });

        activity.mSearchRefresh = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'mSearchRefresh'", SmartRefreshLayout.class);
        activity.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'mSearchRecycler'", RecyclerView.class);
        activity.mSearchLoading = Utils.findRequiredViewAsType(source, R.id.search_loading, "field 'mSearchLoading'", CustomLoadingView.class);
        view = Utils.findRequiredView(source, R.id.create_topic, "field 'mCreateTopic' and method 'onClick'");
        // The view has already been found, so castView only checks that it is a LinearLayout,
        // while createTopicView keeps it as a plain View for unbind.
        activity.mCreateTopic = Utils.castView(view, R.id.create_topic, "field 'mCreateTopic'", LinearLayout.class);
        createTopicView = view;
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                activity.onClick(v);
            }
        });

        // categories
        activity.categoriesList = Utils.findRequiredViewAsType(source, R.id.rv_select_topic_tab_category, "field 'categoriesList'",
                RecyclerView.class);
        // Like every lookup here, this one fails at once if the layout lacks the id, instead of
        // leaving the field null.
        activity.ll_topic_select_container = Utils.findRequiredViewAsType(source, R.id.ll_topic_select_container,
                "field 'll_topic_select_container'", LinearLayout.class);

        // local
        activity.rv_local_topic_list = Utils.findRequiredViewAsType(source, R.id.rv_local_topic_list, "field 'rv_local_topic_list'",
                RecyclerView.class);
        activity.ll_topic_select_local_container = Utils.findRequiredViewAsType(source, R.id.ll_topic_select_local_container,
                "field 'll_topic_select_local_container'", LinearLayout.class);
        activity.cev_topic_select_empty = Utils.findRequiredViewAsType(source, R.id.cev_topic_select_empty,
                "field 'cev_topic_select_empty'", CustomEmptyView.class);
        activity.cev_topic_search_empty = Utils.findRequiredViewAsType(source, R.id.cev_topic_search_empty,
                "field 'cev_topic_search_empty'", CustomEmptyView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        TopicSelectTabActivity activity = target;
        // Throws instead of returning quietly, so a double unbind shows up at once.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first marks the binding as spent before the fields are released.
            this.target = null;
            activity.close = null;
            activity.mSelectRefresh = null;
            activity.selectEmpty = null;
            activity.mSelectRecycler = null;
            activity.mSearchEditView = null;
            activity.mSearchCancel = null;
            activity.mSearchClear = null;
            activity.mSearchRefresh = null;
            activity.mSearchRecycler = null;
            activity.mSearchLoading = null;
            activity.mCreateTopic = null;

            activity.categoriesList = null;
            activity.ll_topic_select_container = null;

            activity.rv_local_topic_list = null;
            activity.ll_topic_select_local_container = null;
            activity.cev_topic_select_empty = null;
            activity.cev_topic_search_empty = null;


            // Detaching each listener drops the anonymous listener that holds the activity, so
            // these views stop calling into it after unbind.
            closeView.setOnClickListener(null);
            closeView = null;

            searchCancelView.setOnClickListener(null);
            searchCancelView = null;

            searchClearView.setOnClickListener(null);
            searchClearView = null;

            createTopicView.setOnClickListener(null);
            createTopicView = null;


        }
    }
}
