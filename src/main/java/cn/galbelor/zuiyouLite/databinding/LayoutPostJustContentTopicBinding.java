/*
 * Binds a layout made of a single TextView: the root and postContent are the same view. Because
 * there are no child lookups, bind needs no missing-id path and can fail only on a null or
 * non-TextView root.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class LayoutPostJustContentTopicBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView postContent;

  private LayoutPostJustContentTopicBinding(@NonNull TextView rootView,
      @NonNull TextView postContent) {
    this.rootView = rootView;
    this.postContent = postContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostJustContentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostJustContentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_post_just_content_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostJustContentTopicBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and leave the binding holding null,
    // because no lookup dereferences rootView first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView postContent = (TextView) rootView;

    return new LayoutPostJustContentTopicBinding((TextView) rootView, postContent);
  }
}
