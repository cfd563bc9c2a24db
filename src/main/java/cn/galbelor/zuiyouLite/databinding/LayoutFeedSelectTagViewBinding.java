/*
 * Binds layout_feed_select_tag_view into a caller-supplied parent, exposing an AppCompatImageView
 * and an AppCompatTextView found inside it. Unlike the bindings with their own root, inflate
 * attaches the layout's views to parent and then binds parent, so getRoot returns that parent.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutFeedSelectTagViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView feedTagViewImg;

  @NonNull
  public final AppCompatTextView feedTagViewName;

  private LayoutFeedSelectTagViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView feedTagViewImg, @NonNull AppCompatTextView feedTagViewName) {
    this.rootView = rootView;
    this.feedTagViewImg = feedTagViewImg;
    this.feedTagViewName = feedTagViewName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedSelectTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because it becomes the root. A null argument is rejected here with a
    // NullPointerException whose message is just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument LayoutInflater.inflate attaches the inflated content
    // to parent. That is why the result is not used and bind searches parent instead.
    inflater.inflate(R.layout.layout_feed_select_tag_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFeedSelectTagViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed_tag_view_img;
      AppCompatImageView feedTagViewImg = ViewBindings.findChildViewById(rootView, id);
      if (feedTagViewImg == null) {
        break missingId;
      }

      id = R.id.feed_tag_view_name;
      AppCompatTextView feedTagViewName = ViewBindings.findChildViewById(rootView, id);
      if (feedTagViewName == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any View type can serve as the root.
      return new LayoutFeedSelectTagViewBinding(rootView, feedTagViewImg, feedTagViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
