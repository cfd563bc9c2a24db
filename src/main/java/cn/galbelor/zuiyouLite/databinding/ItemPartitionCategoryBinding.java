/*
 * Binds the item_partition_category layout, a LinearLayout root holding a WebImageView cover and a
 * TextView title, to typed fields. Both inflate overloads end in bind, which finds each child by
 * id and either builds the binding or throws a NullPointerException naming the first id it could
 * not find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;
public final class ItemPartitionCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageView categoryCover;

  @NonNull
  public final TextView categoryTitle;

  private ItemPartitionCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageView categoryCover, @NonNull TextView categoryTitle) {
    this.rootView = rootView;
    this.categoryCover = categoryCover;
    this.categoryTitle = categoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartitionCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartitionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without attaching; attachment happens only in the next step, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_partition_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartitionCategoryBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so a break leaves it on the failed id; cover is looked up
    // before title, so if both are missing the message names category_cover.
    int id;
    missingId: {
      id = R.id.category_cover;
      WebImageView categoryCover = ViewBindings.findChildViewById(rootView, id);
      if (categoryCover == null) {
        break missingId;
      }

      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      return new ItemPartitionCategoryBinding((LinearLayout) rootView, categoryCover,
          categoryTitle);
    }
    // getResourceName returns a string of the form package:id/name, so the message ends in
    // id/category_title when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
