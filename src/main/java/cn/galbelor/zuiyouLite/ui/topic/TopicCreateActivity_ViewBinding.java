/*
 * Connects TopicCreateActivity's fields to views found by id under the given root view, and routes
 * taps on the cover image and the change-cover icon to the activity's onClick. Each required
 * lookup fails with an error naming the field if the id is missing or the view has the wrong type.
 * unbind clears target first, then nulls every bound field and removes both click listeners, so a
 * second unbind throws.
 */
package cn.galbelor.zuiyouLite.ui.topic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public class TopicCreateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  public TopicCreateActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  public View topicCoverView;

  public View changeCoverView;

  @UiThread
  public TopicCreateActivity_ViewBinding(TopicCreateActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used in the error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.topic_cover, "field 'mTopicCover' and method 'onClick'");
    target.mTopicCover = Utils.castView(view, R.id.topic_cover, "field 'mTopicCover'", WebImageView.class);
    topicCoverView = view;
    // DebouncingOnClickListener forwards to onClick, which tells the cover view and the change
    // icon apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTopicName = Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'mTopicName'", AppCompatEditText.class);
    target.mTopicNameLength = Utils.findRequiredViewAsType(source, R.id.topic_name_length, "field 'mTopicNameLength'", AppCompatTextView.class);
    target.mTopicDesc = Utils.findRequiredViewAsType(source, R.id.topic_desc, "field 'mTopicDesc'", AppCompatEditText.class);
    target.mTopicDescLength = Utils.findRequiredViewAsType(source, R.id.topic_desc_length, "field 'mTopicDescLength'", AppCompatTextView.class);
    target.mTopicFollowerName = Utils.findRequiredViewAsType(source, R.id.topic_follower_name, "field 'mTopicFollowerName'", AppCompatEditText.class);
    target.mTopicFollowerNameLength = Utils.findRequiredViewAsType(source, R.id.topic_follower_name_length, "field 'mTopicFollowerNameLength'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.change_cover, "field 'mChangeCover' and method 'onClick'");
    target.mChangeCover = Utils.castView(view, R.id.change_cover, "field 'mChangeCover'", AppCompatImageView.class);
    changeCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The create button is bound here but not given a click listener; the activity sets its own in
    // initView.
    target.mCreate = Utils.findRequiredViewAsType(source, R.id.create, "field 'mCreate'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCreateActivity target = this.target;
    // Guards against a double unbind by throwing instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicCover = null;
    target.mTopicName = null;
    target.mTopicNameLength = null;
    target.mTopicDesc = null;
    target.mTopicDescLength = null;
    target.mTopicFollowerName = null;
    target.mTopicFollowerNameLength = null;
    target.mChangeCover = null;
    target.mCreate = null;

    // Detaching the listeners stops these views from calling back into an unbound activity.
    topicCoverView.setOnClickListener(null);
    topicCoverView = null;
    changeCoverView.setOnClickListener(null);
    changeCoverView = null;
  }
}
