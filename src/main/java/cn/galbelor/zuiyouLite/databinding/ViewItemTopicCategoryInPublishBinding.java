/*
 * Binds the view_item_topic_category_in_publish layout, whose root is a FrameLayout, to a TextView
 * and a plain View found by id. The inflate overloads inflate the layout and hand its root to
 * bind. bind looks up both ids, throws a NullPointerException naming the first one absent, and
 * otherwise builds the instance.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class ViewItemTopicCategoryInPublishBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPgcCategoryName;

  /**
   * Typed plain View, so any kind of view under R.id.vFlag is accepted.
   */
  @NonNull
  public final View vFlag;

  private ViewItemTopicCategoryInPublishBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvPgcCategoryName, @NonNull View vFlag) {
    this.rootView = rootView;
    this.tvPgcCategoryName = tvPgcCategoryName;
    this.vFlag = vFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemTopicCategoryInPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemTopicCategoryInPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters based on parent
    // while still returning the root itself.
    View root = inflater.inflate(R.layout.view_item_topic_category_in_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemTopicCategoryInPublishBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.tvPgcCategoryName;
      TextView tvPgcCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvPgcCategoryName == null) {
        break missingId;
      }

      id = R.id.vFlag;
      View vFlag = ViewBindings.findChildViewById(rootView, id);
      if (vFlag == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, unlike the RelativeLayout roots of the chat bindings, so
      // a root of another type throws ClassCastException.
      return new ViewItemTopicCategoryInPublishBinding((FrameLayout) rootView, tvPgcCategoryName,
          vFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
