/*
 * Holds typed references to the views of the layout_status_detail_operate_view layout. Either
 * inflate overload creates the layout and passes its root to bind. bind finds eleven required
 * child views by id and hands them, with the root cast to LinearLayout, to the private
 * constructor. bind fails fast: the first id it cannot find is turned into its resource name and
 * reported in a NullPointerException, so a partly filled binding never exists. Every reference is
 * final and set once, so a binding stays tied to the one view tree it was built from.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import sg.selsavik.R;

public final class LayoutStatusDetailOperateViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind requires it
   * to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout statusDetailOpDownTop;

  @NonNull
  public final ImageView statusDetailOpDownTopIcon;

  @NonNull
  public final TextView statusDetailOpDownTopInfo;

  @NonNull
  public final CirclePercentProgress statusDetailOpDownTopProgress;

  @NonNull
  public final TextView statusDetailOpDownTopText;

  @NonNull
  public final ImageView statusDetailOpLike;

  @NonNull
  public final TextView statusDetailOpLikeText;

  @NonNull
  public final ImageView statusDetailOpReview;

  @NonNull
  public final TextView statusDetailOpReviewText;

  @NonNull
  public final ImageView statusDetailOpShare;

  @NonNull
  public final TextView statusDetailOpShareText;

  /**
   * Private, so the only way to get an instance is bind, called directly or through inflate, which
   * has already checked that every argument was found.
   */
  private LayoutStatusDetailOperateViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout statusDetailOpDownTop, @NonNull ImageView statusDetailOpDownTopIcon,
      @NonNull TextView statusDetailOpDownTopInfo,
      @NonNull CirclePercentProgress statusDetailOpDownTopProgress,
      @NonNull TextView statusDetailOpDownTopText, @NonNull ImageView statusDetailOpLike,
      @NonNull TextView statusDetailOpLikeText, @NonNull ImageView statusDetailOpReview,
      @NonNull TextView statusDetailOpReviewText, @NonNull ImageView statusDetailOpShare,
      @NonNull TextView statusDetailOpShareText) {
    this.rootView = rootView;
    this.statusDetailOpDownTop = statusDetailOpDownTop;
    this.statusDetailOpDownTopIcon = statusDetailOpDownTopIcon;
    this.statusDetailOpDownTopInfo = statusDetailOpDownTopInfo;
    this.statusDetailOpDownTopProgress = statusDetailOpDownTopProgress;
    this.statusDetailOpDownTopText = statusDetailOpDownTopText;
    this.statusDetailOpLike = statusDetailOpLike;
    this.statusDetailOpLikeText = statusDetailOpLikeText;
    this.statusDetailOpReview = statusDetailOpReview;
    this.statusDetailOpReviewText = statusDetailOpReviewText;
    this.statusDetailOpShare = statusDetailOpShare;
    this.statusDetailOpShareText = statusDetailOpShareText;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout_ attributes are not turned into LayoutParams
   * and nothing is attached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LayoutStatusDetailOperateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusDetailOperateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the XML root's layout_ attributes
    // become LayoutParams for that parent type, while still returning the layout's own root
    // instead of the parent; attaching is then done by hand.
    View root = inflater.inflate(R.layout.layout_status_detail_operate_view, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusDetailOperateViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so when a break leaves the labeled block
    // this variable names the view that was missing.
    int id;
    missingId: {
      id = R.id.status_detail_op_down_top;
      FrameLayout statusDetailOpDownTop = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order and stop at the first null. For example, if
      // status_detail_op_like is absent, the five earlier lookups succeed, id becomes
      // R.id.status_detail_op_like, and the block is left before any later view is checked.
      if (statusDetailOpDownTop == null) {
        break missingId;
      }

      id = R.id.status_detail_op_down_top_icon;
      ImageView statusDetailOpDownTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailOpDownTopIcon == null) {
        break missingId;
      }

      id = R.id.status_detail_op_down_top_info;
      TextView statusDetailOpDownTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailOpDownTopInfo == null) {
        break missingId;
      }

      id = R.id.status_detail_op_down_top_progress;
      CirclePercentProgress statusDetailOpDownTopProgress = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailOpDownTopProgress == null) {
        break missingId;
      }

      id = R.id.status_detail_op_down_top_text;
      TextView statusDetailOpDownTopText = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailOpDownTopText == null) {
        break missingId;
      }

      id = R.id.status_detail_op_like;
      ImageView statusDetailOpLike = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailOpLike == null) {
        break missingId;
      }

      id = R.id.status_detail_op_like_text;
      TextView statusDetailOpLikeText = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailOpLikeText == null) {
        break missingId;
      }

      id = R.id.status_detail_op_review;
      ImageView statusDetailOpReview = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailOpReview == null) {
        break missingId;
      }

      id = R.id.status_detail_op_review_text;
      TextView statusDetailOpReviewText = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailOpReviewText == null) {
        break missingId;
      }

      id = R.id.status_detail_op_share;
      ImageView statusDetailOpShare = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailOpShare == null) {
        break missingId;
      }

      id = R.id.status_detail_op_share_text;
      TextView statusDetailOpShareText = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailOpShareText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // bound view is not a LinearLayout.
      return new LayoutStatusDetailOperateViewBinding((LinearLayout) rootView,
          statusDetailOpDownTop, statusDetailOpDownTopIcon, statusDetailOpDownTopInfo,
          statusDetailOpDownTopProgress, statusDetailOpDownTopText, statusDetailOpLike,
          statusDetailOpLikeText, statusDetailOpReview, statusDetailOpReviewText,
          statusDetailOpShare, statusDetailOpShareText);
    }
    // getResourceName yields a package:type/name string, so the message reads like Missing
    // required view with ID: <package>:id/status_detail_op_like rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
