/*
 * Looks up the five views of a featured-topic row in the inflated item view and stores them in the
 * holder's fields, then clears those fields again in unbind. The constructor needs a view whose
 * layout has every one of the five ids: ButterKnife's Utils lookups throw when a required view is
 * missing or has a different class. A binding can be unbound only once.
 */
package cn.galbelor.zuiyouLite.ui.discovery.adapter;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public class TopicTagItemAdapter$DiscoveryGoodTopicItemHolder_ViewBinding implements Unbinder {
    public TopicTagItemAdapter.DiscoveryGoodTopicItemHolder target;

    @UiThread
    public TopicTagItemAdapter$DiscoveryGoodTopicItemHolder_ViewBinding(TopicTagItemAdapter.DiscoveryGoodTopicItemHolder target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'mTitle'", TextView.class);
        target.topicImage = Utils.findRequiredViewAsType(source, R.id.topic_image, "field 'topicImage'", WebImageView.class);
        target.followButton = Utils.findRequiredViewAsType(source, R.id.follow_topic, "field 'followButton'", TextView.class);
        target.topicDesc = Utils.findRequiredViewAsType(source, R.id.topic_desc, "field 'topicDesc'", TextView.class);
        // This field is a plain View, so the untyped lookup is used and no cast is checked.
        target.topicContainer = Utils.findRequiredView(source, R.id.topic_container, "field 'topicContainer'");
    }

    @CallSuper
    @Override
    public void unbind() {
        TopicTagItemAdapter.DiscoveryGoodTopicItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind call fail at the null check
        // above instead of running again.
        this.target = null;

        target.mTitle = null;
        target.topicImage = null;
        target.followButton = null;
        target.topicDesc = null;
        target.topicContainer = null;
    }
}
