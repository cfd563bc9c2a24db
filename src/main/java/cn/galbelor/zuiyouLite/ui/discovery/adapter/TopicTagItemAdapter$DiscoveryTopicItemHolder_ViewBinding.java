/*
 * Looks up the seven views of a regular topic row in the inflated item view and assigns them to
 * the holder's fields, then sets them back to null in unbind. The constructor runs once per
 * holder, before any bind, and needs every id to be present in the layout. The quoted field name
 * in each lookup is only used in the exception message when that view is missing or has the wrong
 * class. After unbind the binding holds no holder, and calling unbind again throws
 * IllegalStateException.
 */
package cn.galbelor.zuiyouLite.ui.discovery.adapter;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public class TopicTagItemAdapter$DiscoveryTopicItemHolder_ViewBinding implements Unbinder {
    public TopicTagItemAdapter.DiscoveryTopicItemHolder target;

    @UiThread
    public TopicTagItemAdapter$DiscoveryTopicItemHolder_ViewBinding(TopicTagItemAdapter.DiscoveryTopicItemHolder target, View source) {
        this.target = target;

        // The title and post count are typed as AppCompatTextView, so the lookup fails if the
        // layout declares a view of an unrelated class under these ids.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'mTitle'", AppCompatTextView.class);
        target.listImage = Utils.findRequiredViewAsType(source, R.id.list_image, "field 'listImage'", WebImageView.class);
        target.topicContainer = Utils.findRequiredViewAsType(source, R.id.topic_container, "field 'topicContainer'", LinearLayout.class);
        target.mediaType = Utils.findRequiredViewAsType(source, R.id.media_type, "field 'mediaType'", SimpleDraweeView.class);
        target.followStatus = Utils.findRequiredViewAsType(source, R.id.add_follow, "field 'followStatus'", SimpleDraweeView.class);
        target.postIncCntView = Utils.findRequiredViewAsType(source, R.id.post_inc_cnt, "field 'postIncCntView'", AppCompatTextView.class);
        target.followRecommendFlag = Utils.findRequiredViewAsType(source, R.id.my_follow_recommend_flag, "field 'followRecommendFlag'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TopicTagItemAdapter.DiscoveryTopicItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The holder is released before its fields are nulled, so a second unbind is caught by the
        // null check rather than nulling fields twice.
        this.target = null;

        target.mTitle = null;
        target.listImage = null;
        target.topicContainer = null;
        target.mediaType = null;
        target.followStatus = null;
        target.postIncCntView = null;
        target.followRecommendFlag = null;
    }
}
