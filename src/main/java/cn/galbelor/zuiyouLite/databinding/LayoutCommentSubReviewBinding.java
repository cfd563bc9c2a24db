/*
 * Gives typed access to a LinearLayout-rooted view holding an info text, its container, two
 * ClickSpanTextView items, a more icon and a reference to the root itself. bind checks five
 * children by id, stopping at the first absent one, then reuses the root as subReviewRoot. The
 * inflate overloads parse the layout resource and delegate to bind.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.detail.widget.ClickSpanTextView;

import sg.selsavik.R;

public final class LayoutCommentSubReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView subReviewInfo;

  @NonNull
  public final LinearLayout subReviewInfoContainer;

  @NonNull
  public final ClickSpanTextView subReviewItem1;

  @NonNull
  public final ClickSpanTextView subReviewItem2;

  @NonNull
  public final ImageView subReviewMore;

  /**
   * Same object as rootView, exposed publicly with the LinearLayout type; getRoot returns it as
   * well.
   */
  @NonNull
  public final LinearLayout subReviewRoot;

  private LayoutCommentSubReviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView subReviewInfo, @NonNull LinearLayout subReviewInfoContainer,
      @NonNull ClickSpanTextView subReviewItem1, @NonNull ClickSpanTextView subReviewItem2,
      @NonNull ImageView subReviewMore, @NonNull LinearLayout subReviewRoot) {
    this.rootView = rootView;
    this.subReviewInfo = subReviewInfo;
    this.subReviewInfoContainer = subReviewInfoContainer;
    this.subReviewItem1 = subReviewItem1;
    this.subReviewItem2 = subReviewItem2;
    this.subReviewMore = subReviewMore;
    this.subReviewRoot = subReviewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentSubReviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is info, info container, item 1, item 2, more. With item 2 and more both
    // absent, id is sub_review_item_2 at the break and the message names it.
    missingId: {
      id = R.id.sub_review_info;
      AppCompatTextView subReviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (subReviewInfo == null) {
        break missingId;
      }

      id = R.id.sub_review_info_container;
      LinearLayout subReviewInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (subReviewInfoContainer == null) {
        break missingId;
      }

      id = R.id.sub_review_item_1;
      ClickSpanTextView subReviewItem1 = ViewBindings.findChildViewById(rootView, id);
      if (subReviewItem1 == null) {
        break missingId;
      }

      id = R.id.sub_review_item_2;
      ClickSpanTextView subReviewItem2 = ViewBindings.findChildViewById(rootView, id);
      if (subReviewItem2 == null) {
        break missingId;
      }

      id = R.id.sub_review_more;
      ImageView subReviewMore = ViewBindings.findChildViewById(rootView, id);
      if (subReviewMore == null) {
        break missingId;
      }

      // Taken after the five lookups succeed and without its own check, since the root cannot be
      // missing. This cast and the one in the next statement act on the same object.
      LinearLayout subReviewRoot = (LinearLayout) rootView;

      return new LayoutCommentSubReviewBinding((LinearLayout) rootView, subReviewInfo,
          subReviewInfoContainer, subReviewItem1, subReviewItem2, subReviewMore, subReviewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCommentSubReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentSubReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the new root. When
    // attachToParent is true the root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_comment_sub_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
