/*
 * Binds the item_recmond_interest_topic_tag layout, whose RelativeLayout root holds a WebImageView
 * icon and an AppCompatTextView. inflate delegates to bind, which finds the icon and then the text
 * by id and throws an exception naming the first one absent. The public root field and the private
 * rootView field refer to the same RelativeLayout, so root and getRoot() return one object.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class ItemRecmondInterestTopicTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageView icon;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView text;

  private ItemRecmondInterestTopicTagBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageView icon, @NonNull RelativeLayout root, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecmondInterestTopicTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecmondInterestTopicTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the view to it happens afterwards, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recmond_interest_topic_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecmondInterestTopicTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      WebImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // No lookup is made for root; it is the passed view itself, cast to RelativeLayout. A root
      // of another type fails here with ClassCastException rather than with the missing-id
      // message.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemRecmondInterestTopicTagBinding((RelativeLayout) rootView, icon, root, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
