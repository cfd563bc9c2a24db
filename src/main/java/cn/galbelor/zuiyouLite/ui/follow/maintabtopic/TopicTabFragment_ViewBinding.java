/*
 * Connects the fragment's view fields to the views in its inflated layout, and clears them again.
 * The constructor looks up each id in the source view and stores the typed view in the matching
 * field. unbind nulls the same fields, and a binding can be unbound only once.
 */
package cn.galbelor.zuiyouLite.ui.follow.maintabtopic;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.tag.ToggleTitleTagView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public class TopicTabFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind sets it to null, which also records that the bindings
     * were cleared.
     */
    public TopicTabFragment target;

    /**
     * Must run on the UI thread. findRequiredViewAsType throws if an id is missing from the source
     * view or the view is not of the given class, and its message names the field from the quoted
     * description.
     */
    @UiThread
    public TopicTabFragment_ViewBinding(TopicTabFragment target, View source) {
        this.target = target;

        target.refreshLayoutView = Utils.findRequiredViewAsType(source, R.id.hot_topic_refresh_layout, "field 'refreshLayoutView'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.hot_topic_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.hot_topic_empty_view, "field 'emptyView'", CustomEmptyView.class);
        target.topicSquare = Utils.findRequiredViewAsType(source, R.id.hot_topic_recycler_square, "field 'topicSquare'", RecyclerView.class);
        target.toggleTitle = Utils.findRequiredViewAsType(source, R.id.toggle_title, "field 'toggleTitle'", ToggleTitleTagView.class);
        target.toggleTitleTopicSquare = Utils.findRequiredViewAsType(source, R.id.toggle_topic_square_bottom, "field 'toggleTitleTopicSquare'", ToggleTitleTagView.class);
        target.followLeadContainer = Utils.findRequiredViewAsType(source, R.id.topic_square_lead_container, "field 'followLeadContainer'", LinearLayout.class);
        target.topicCategoryContainer = Utils.findRequiredViewAsType(source, R.id.topic_category_container, "field 'topicCategoryContainer'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroller_container, "field 'scrollView'", NestedScrollView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.followContainer = Utils.findRequiredViewAsType(source, R.id.follow_topic_container, "field 'followContainer'", LinearLayout.class);
        target.followTitleHintContainer = Utils.findRequiredViewAsType(source, R.id.follow_title_hint_container, "field 'followTitleHintContainer'", LinearLayout.class);
    }

    /**
     * Throws IllegalStateException on a second call. Once the fields are nulled, the fragment's
     * own null checks skip the views that were released.
     */
    @Override
    @CallSuper
    public void unbind() {
        TopicTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayoutView = null;
        target.recyclerView = null;
        target.emptyView = null;
        target.topicSquare = null;
        target.toggleTitle = null;
        target.toggleTitleTopicSquare = null;
        target.followLeadContainer = null;
        target.topicCategoryContainer = null;
        target.scrollView = null;
        target.container = null;
        target.followContainer = null;
        target.followTitleHintContainer = null;
    }
}
