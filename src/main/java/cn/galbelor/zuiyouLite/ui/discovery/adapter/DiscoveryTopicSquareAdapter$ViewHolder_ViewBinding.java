/*
 * Butter Knife view binding that fills a topic-square ViewHolder's image and category label from
 * its item view, and clears both fields again on unbind.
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

public class DiscoveryTopicSquareAdapter$ViewHolder_ViewBinding implements Unbinder {
    public DiscoveryTopicSquareAdapter.ViewHolder target;

    @UiThread
    public DiscoveryTopicSquareAdapter$ViewHolder_ViewBinding(DiscoveryTopicSquareAdapter.ViewHolder target, View source) {
        this.target = target;

        // A required lookup fails with an error that names the quoted field if the id is missing
        // or the view has another type.
        target.topic_image = Utils.findRequiredViewAsType(source, R.id.topic_image, "field 'topic_image'", WebImageView.class);
        target.topic_category = Utils.findRequiredViewAsType(source, R.id.topic_category, "field 'topic_category'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscoveryTopicSquareAdapter.ViewHolder target = this.target;
        // Unbinding is allowed once; a second call throws because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topic_image = null;
        target.topic_category = null;
    }
}
