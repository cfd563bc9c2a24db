/*
 * Holds typed references to the eleven required views of the post evaluation layout, whose root is
 * a ConstraintLayout. Callers either inflate, which builds the tree and passes its root to bind,
 * or call bind on a tree they already have. bind checks the children in a fixed order and builds
 * the holder only when all eleven are found, so every public field is non-null once construction
 * succeeds.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.StarRatingBar;

import sg.selsavik.R;

public final class LayoutPostEvaluateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView postEvaluateBtnSend;

  @NonNull
  public final AppCompatImageView postEvaluateClose;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View postEvaluateDivideLine;

  @NonNull
  public final AppCompatEditText postEvaluateEdit;

  @NonNull
  public final StarRatingBar postEvaluateRating;

  /**
   * This and postEvaluateText are ConstraintLayouts found below the root by ID. They are distinct
   * from rootView, even though rootView is also a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout postEvaluateStar;

  @NonNull
  public final ConstraintLayout postEvaluateText;

  @NonNull
  public final AppCompatTextView postEvaluateTitle;

  @NonNull
  public final AppCompatTextView ratingTextBegin;

  @NonNull
  public final AppCompatTextView ratingTextEnd;

  @NonNull
  public final AppCompatTextView ratingTextMid;

  private LayoutPostEvaluateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView postEvaluateBtnSend,
      @NonNull AppCompatImageView postEvaluateClose, @NonNull View postEvaluateDivideLine,
      @NonNull AppCompatEditText postEvaluateEdit, @NonNull StarRatingBar postEvaluateRating,
      @NonNull ConstraintLayout postEvaluateStar, @NonNull ConstraintLayout postEvaluateText,
      @NonNull AppCompatTextView postEvaluateTitle, @NonNull AppCompatTextView ratingTextBegin,
      @NonNull AppCompatTextView ratingTextEnd, @NonNull AppCompatTextView ratingTextMid) {
    this.rootView = rootView;
    this.postEvaluateBtnSend = postEvaluateBtnSend;
    this.postEvaluateClose = postEvaluateClose;
    this.postEvaluateDivideLine = postEvaluateDivideLine;
    this.postEvaluateEdit = postEvaluateEdit;
    this.postEvaluateRating = postEvaluateRating;
    this.postEvaluateStar = postEvaluateStar;
    this.postEvaluateText = postEvaluateText;
    this.postEvaluateTitle = postEvaluateTitle;
    this.ratingTextBegin = ratingTextBegin;
    this.ratingTextEnd = ratingTextEnd;
    this.ratingTextMid = ratingTextMid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is detached and has no
    // parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, because the view is added below
    // instead. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_post_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostEvaluateBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // Lookup order decides which ID the error reports. If both the send button and the rating
      // bar are absent, the message names post_evaluate_btn_send because it is checked first.
      id = R.id.post_evaluate_btn_send;
      AppCompatTextView postEvaluateBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (postEvaluateBtnSend == null) {
        break missingId;
      }

      id = R.id.post_evaluate_close;
      AppCompatImageView postEvaluateClose = ViewBindings.findChildViewById(rootView, id);
      if (postEvaluateClose == null) {
        break missingId;
      }

      id = R.id.post_evaluate_divide_line;
      View postEvaluateDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (postEvaluateDivideLine == null) {
        break missingId;
      }

      id = R.id.post_evaluate_edit;
      AppCompatEditText postEvaluateEdit = ViewBindings.findChildViewById(rootView, id);
      if (postEvaluateEdit == null) {
        break missingId;
      }

      id = R.id.post_evaluate_rating;
      StarRatingBar postEvaluateRating = ViewBindings.findChildViewById(rootView, id);
      if (postEvaluateRating == null) {
        break missingId;
      }

      id = R.id.post_evaluate_star;
      ConstraintLayout postEvaluateStar = ViewBindings.findChildViewById(rootView, id);
      if (postEvaluateStar == null) {
        break missingId;
      }

      id = R.id.post_evaluate_text;
      ConstraintLayout postEvaluateText = ViewBindings.findChildViewById(rootView, id);
      if (postEvaluateText == null) {
        break missingId;
      }

      id = R.id.post_evaluate_title;
      AppCompatTextView postEvaluateTitle = ViewBindings.findChildViewById(rootView, id);
      if (postEvaluateTitle == null) {
        break missingId;
      }

      id = R.id.rating_text_begin;
      AppCompatTextView ratingTextBegin = ViewBindings.findChildViewById(rootView, id);
      if (ratingTextBegin == null) {
        break missingId;
      }

      id = R.id.rating_text_end;
      AppCompatTextView ratingTextEnd = ViewBindings.findChildViewById(rootView, id);
      if (ratingTextEnd == null) {
        break missingId;
      }

      id = R.id.rating_text_mid;
      AppCompatTextView ratingTextMid = ViewBindings.findChildViewById(rootView, id);
      if (ratingTextMid == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups pass. A tree that has every child but a
      // root other than a ConstraintLayout therefore fails with ClassCastException rather than the
      // missing-view error.
      return new LayoutPostEvaluateBinding((ConstraintLayout) rootView, postEvaluateBtnSend,
          postEvaluateClose, postEvaluateDivideLine, postEvaluateEdit, postEvaluateRating,
          postEvaluateStar, postEvaluateText, postEvaluateTitle, ratingTextBegin, ratingTextEnd,
          ratingTextMid);
    }
    // Reached only through a break, with id still holding the last ID tried, which is the one that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
