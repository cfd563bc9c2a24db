/*
 * Binds the item_search_complex_topic layout: a LinearLayout root with a WebImageView cover and
 * three AppCompatTextViews for description, fans count and name. Both inflate overloads lead into
 * bind, which resolves the children in the order cover, description, fans_count, name and stops at
 * the first absent one. The exception message carries only that id's resource name, so one failure
 * reports one missing view even when several are absent.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class ItemSearchComplexTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageView cover;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView fansCount;

  @NonNull
  public final AppCompatTextView name;

  private ItemSearchComplexTopicBinding(@NonNull LinearLayout rootView, @NonNull WebImageView cover,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView fansCount,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cover = cover;
    this.description = description;
    this.fansCount = fansCount;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchComplexTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchComplexTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_complex_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchComplexTopicBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the view that failed. For
    // example, if description and name are both missing, the block stops at description and name
    // is never checked.
    missingId: {
      id = R.id.cover;
      WebImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fans_count;
      AppCompatTextView fansCount = ViewBindings.findChildViewById(rootView, id);
      if (fansCount == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A wrong root type therefore shows
      // up as ClassCastException, not as a missing-id error.
      return new ItemSearchComplexTopicBinding((LinearLayout) rootView, cover, description,
          fansCount, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
