/*
 * Butter Knife view binding for DiscoveryTopicItemHolder. It looks up the title, cover image,
 * container and media-type badge by id and stores them in the holder's fields; unbind nulls those
 * fields and drops the holder reference.
 */
package cn.galbelor.zuiyouLite.ui.discovery.adapter;


import butterknife.internal.Utils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public class TopicItemAdapter$DiscoveryTopicItemHolder_ViewBinding implements Unbinder {
    public TopicItemAdapter.DiscoveryTopicItemHolder target;

    @UiThread
    public TopicItemAdapter$DiscoveryTopicItemHolder_ViewBinding(TopicItemAdapter.DiscoveryTopicItemHolder target, View source) {
        this.target = target;

        // Each required lookup fails with an error that names the quoted field if the id is
        // missing or the view has another type.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'mTitle'", AppCompatTextView.class);
        target.listImage = Utils.findRequiredViewAsType(source, R.id.list_image, "field 'listImage'", WebImageView.class);
        target.topicContainer = Utils.findRequiredViewAsType(source, R.id.topic_container, "field 'topicContainer'", LinearLayout.class);
        target.mediaType = Utils.findRequiredViewAsType(source, R.id.media_type, "field 'mediaType'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicItemAdapter.DiscoveryTopicItemHolder target = this.target;
        // Unbinding is allowed once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.listImage = null;
        target.topicContainer = null;
        target.mediaType = null;
    }
}
