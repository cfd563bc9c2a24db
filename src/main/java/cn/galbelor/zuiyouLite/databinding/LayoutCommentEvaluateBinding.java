/*
 * Binds the views of the rating-and-comment evaluation layout, R.layout.layout_comment_evaluate,
 * to typed final fields. inflate creates the view tree and passes it to bind. bind looks up all
 * eight named children in order and, only when every one is found, builds the binding with the
 * root cast to ConstraintLayout. A missing child stops the lookup and throws a
 * NullPointerException naming that child's id.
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

public final class LayoutCommentEvaluateBinding implements ViewBinding {

  @NonNull
  public final AppCompatImageView bestcommentTriangle;

  /**
   * Looked up by id among the root's descendants, so it is a separate view from the
   * ConstraintLayout held in rootView.
   */
  @NonNull
  public final ConstraintLayout commentEvaluate;

  @NonNull
  public final AppCompatImageView commentEvaluateClose;

  @NonNull
  public final AppCompatTextView commentEvaluateExplain;

  @NonNull
  public final StarRatingBar commentEvaluateRating;

  @NonNull
  public final AppCompatTextView commentEvaluateSend;

  @NonNull
  public final AppCompatEditText commentEvaluateText;

  @NonNull
  public final AppCompatTextView commentEvaluateTitle;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only bind calls this, after checking that every view is non-null; the root comes first and the
   * remaining arguments follow the field order.
   */
  private LayoutCommentEvaluateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bestcommentTriangle, @NonNull ConstraintLayout commentEvaluate, @NonNull AppCompatImageView commentEvaluateClose, @NonNull AppCompatTextView commentEvaluateExplain, @NonNull StarRatingBar commentEvaluateRating, @NonNull AppCompatTextView commentEvaluateSend, @NonNull AppCompatEditText commentEvaluateText, @NonNull AppCompatTextView commentEvaluateTitle) {
    this.rootView = rootView;
    this.bestcommentTriangle = bestcommentTriangle;
    this.commentEvaluate = commentEvaluate;
    this.commentEvaluateClose = commentEvaluateClose;
    this.commentEvaluateExplain = commentEvaluateExplain;
    this.commentEvaluateRating = commentEvaluateRating;
    this.commentEvaluateSend = commentEvaluateSend;
    this.commentEvaluateText = commentEvaluateText;
    this.commentEvaluateTitle = commentEvaluateTitle;
  }

  @Override // androidx.viewbinding.ViewBinding
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LayoutCommentEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Inflation itself never attaches, so the
   * returned tree's top view is the layout root that bind expects; attaching happens afterwards
   * through addView.
   */
  @NonNull
  public static LayoutCommentEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_comment_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentEvaluateBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the final exception can name the view that was not
    // found. For example, a layout lacking comment_evaluate_send gets through five lookups and
    // leaves id at R.id.comment_evaluate_send, and comment_evaluate_text is never searched.
    int id = R.id.bestcomment_triangle;
    AppCompatImageView bestcommentTriangle = ViewBindings.findChildViewById(rootView, R.id.bestcomment_triangle);
    if (bestcommentTriangle != null) {
      id = R.id.comment_evaluate;
      ConstraintLayout commentEvaluate = ViewBindings.findChildViewById(rootView, R.id.comment_evaluate);
      if (commentEvaluate != null) {
        id = R.id.comment_evaluate_close;
        AppCompatImageView commentEvaluateClose = ViewBindings.findChildViewById(rootView, R.id.comment_evaluate_close);
        if (commentEvaluateClose != null) {
          id = R.id.comment_evaluate_explain;
          AppCompatTextView commentEvaluateExplain = ViewBindings.findChildViewById(rootView, R.id.comment_evaluate_explain);
          if (commentEvaluateExplain != null) {
            id = R.id.comment_evaluate_rating;
            // StarRatingBar is a project widget, so the layout must declare that class under
            // comment_evaluate_rating; a view of another class fails this assignment with
            // ClassCastException.
            StarRatingBar commentEvaluateRating = ViewBindings.findChildViewById(rootView, R.id.comment_evaluate_rating);
            if (commentEvaluateRating != null) {
              id = R.id.comment_evaluate_send;
              AppCompatTextView commentEvaluateSend = ViewBindings.findChildViewById(rootView, R.id.comment_evaluate_send);
              if (commentEvaluateSend != null) {
                id = R.id.comment_evaluate_text;
                AppCompatEditText commentEvaluateText = ViewBindings.findChildViewById(rootView, R.id.comment_evaluate_text);
                if (commentEvaluateText != null) {
                  id = R.id.comment_evaluate_title;
                  AppCompatTextView commentEvaluateTitle = ViewBindings.findChildViewById(rootView, R.id.comment_evaluate_title);
                  if (commentEvaluateTitle != null) {
                    // The cast assumes the layout's root is a ConstraintLayout; any other root
                    // type throws ClassCastException here, after all children have been found.
                    return new LayoutCommentEvaluateBinding((ConstraintLayout) rootView, bestcommentTriangle, commentEvaluate, commentEvaluateClose, commentEvaluateExplain, commentEvaluateRating, commentEvaluateSend, commentEvaluateText, commentEvaluateTitle);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; the message uses the readable resource name of
    // the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
