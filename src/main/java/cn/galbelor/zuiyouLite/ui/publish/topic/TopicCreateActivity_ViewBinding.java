/*
 * Connects four views of the topic creation screen (the cover, change-cover, name and description
 * views) to the activity's onClick, and keeps each view so the connection can be undone later. The
 * constructor looks up each view under the given root, stores it in a field, and gives it a
 * ThrottledClickListener that passes the clicked view on to onClick, so the activity tells the
 * four apart by view id. unbind must follow the constructor exactly once: it drops the activity
 * and every listener, and a second call throws.
 */
package cn.galbelor.zuiyouLite.ui.publish.topic;


import butterknife.internal.Utils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.ui.ThrottledClickListener;
import sg.selsavik.R;

public class TopicCreateActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind; unbind also uses it to detect a second call.
     */
    public TopicCreateActivity target;
    public View changeCoverView;
    public View topicDescView;
    public View topicNameView;
    public View topicCoverView;

    @UiThread
    public TopicCreateActivity_ViewBinding(final TopicCreateActivity topicCreateActivity, View view) {
        this.target = topicCreateActivity;
        // The description string is the binding target named in lookup errors; the view is kept in
        // a field only so unbind can remove its listener.
        View topicCover = Utils.findOptionalViewAsType(view, R.id.topic_cover, "method 'onClick'", View.class);
        this.topicCoverView = topicCover;
        // Every listener forwards the clicked view itself, not a fixed id, so all four views share
        // the single onClick handler.
        topicCover.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clicked) {
                topicCreateActivity.onClick(clicked);
            }
        });
        View changeCover = Utils.findOptionalViewAsType(view, R.id.change_cover, "method 'onClick'", View.class);
        this.changeCoverView = changeCover;
        changeCover.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clicked) {
                topicCreateActivity.onClick(clicked);
            }
        });
        View topicName = Utils.findOptionalViewAsType(view, R.id.topic_name, "method 'onClick'", View.class);
        this.topicNameView = topicName;
        topicName.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clicked) {
                topicCreateActivity.onClick(clicked);
            }
        });
        View topicDesc = Utils.findOptionalViewAsType(view, R.id.topic_desc, "method 'onClick'", View.class);
        this.topicDescView = topicDesc;
        topicDesc.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View clicked) {
                topicCreateActivity.onClick(clicked);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran; the guard turns a repeated call into an explicit
        // error instead of acting on cleared fields.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first so that any later unbind call hits the guard above, even
        // though the listeners are removed afterwards.
        this.target = null;
        this.topicCoverView.setOnClickListener(null);
        this.topicCoverView = null;
        this.changeCoverView.setOnClickListener(null);
        this.changeCoverView = null;
        this.topicNameView.setOnClickListener(null);
        this.topicNameView = null;
        this.topicDescView.setOnClickListener(null);
        this.topicDescView = null;
    }
}
