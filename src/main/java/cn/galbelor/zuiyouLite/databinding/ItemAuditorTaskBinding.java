/*
 * Binds the item_auditor_task layout to typed fields. inflate builds the view tree from the layout
 * resource, optionally attaches it to a parent, and hands the root to bind. bind looks up thirteen
 * child views by id and passes them, with the root, to the private constructor. The resulting
 * object keeps these references, so callers reach the views through its fields and getRoot instead
 * of repeated lookups. If any child is missing, binding stops with a NullPointerException that
 * names the missing id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class ItemAuditorTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cardTitleLeft;

  @NonNull
  public final AppCompatTextView cardTitleRight;

  @NonNull
  public final AppCompatTextView currentLeft;

  @NonNull
  public final AppCompatTextView currentRight;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final AppCompatImageView iconMyAuditor;

  @NonNull
  public final AppCompatTextView layoutTitle;

  @NonNull
  public final AppCompatImageView reviewAudit;

  @NonNull
  public final AppCompatTextView targetLeft;

  @NonNull
  public final AppCompatTextView targetRight;

  @NonNull
  public final FrameLayout taskLayout;

  @NonNull
  public final AppCompatTextView taskTitle;

  @NonNull
  public final AppCompatTextView toTaskCenter;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before any field is set.
   */
  private ItemAuditorTaskBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cardTitleLeft, @NonNull AppCompatTextView cardTitleRight,
      @NonNull AppCompatTextView currentLeft, @NonNull AppCompatTextView currentRight,
      @NonNull LinearLayout dataLayout, @NonNull AppCompatImageView iconMyAuditor,
      @NonNull AppCompatTextView layoutTitle, @NonNull AppCompatImageView reviewAudit,
      @NonNull AppCompatTextView targetLeft, @NonNull AppCompatTextView targetRight,
      @NonNull FrameLayout taskLayout, @NonNull AppCompatTextView taskTitle,
      @NonNull AppCompatTextView toTaskCenter) {
    this.rootView = rootView;
    this.cardTitleLeft = cardTitleLeft;
    this.cardTitleRight = cardTitleRight;
    this.currentLeft = currentLeft;
    this.currentRight = currentRight;
    this.dataLayout = dataLayout;
    this.iconMyAuditor = iconMyAuditor;
    this.layoutTitle = layoutTitle;
    this.reviewAudit = reviewAudit;
    this.targetLeft = targetLeft;
    this.targetRight = targetRight;
    this.taskLayout = taskLayout;
    this.taskTitle = taskTitle;
    this.toTaskCenter = toTaskCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuditorTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root element gets no layout params from a
    // container and the caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuditorTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the new layout root rather than the
    // parent; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_auditor_task, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated from item_auditor_task by any means, such as a recycled item view; the
   * root must be a LinearLayout for the cast at construction to succeed.
   */
  @NonNull
  public static ItemAuditorTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the next; a null result breaks out of this labeled
    // block, skipping the return, so control reaches the throw below with id still holding the
    // failed lookup. For example, if both card titles are found but current_left is absent, id is
    // R.id.current_left, the later ids are never searched, and the message names that resource.
    missingId: {
      id = R.id.card_title_left;
      // findChildViewById searches the root's children and their descendants at any depth, but not
      // the root itself.
      AppCompatTextView cardTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleLeft == null) {
        break missingId;
      }

      id = R.id.card_title_right;
      AppCompatTextView cardTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleRight == null) {
        break missingId;
      }

      id = R.id.current_left;
      AppCompatTextView currentLeft = ViewBindings.findChildViewById(rootView, id);
      if (currentLeft == null) {
        break missingId;
      }

      id = R.id.current_right;
      AppCompatTextView currentRight = ViewBindings.findChildViewById(rootView, id);
      if (currentRight == null) {
        break missingId;
      }

      id = R.id.data_layout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.icon_my_auditor;
      AppCompatImageView iconMyAuditor = ViewBindings.findChildViewById(rootView, id);
      if (iconMyAuditor == null) {
        break missingId;
      }

      id = R.id.layout_title;
      AppCompatTextView layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.review_audit;
      AppCompatImageView reviewAudit = ViewBindings.findChildViewById(rootView, id);
      if (reviewAudit == null) {
        break missingId;
      }

      id = R.id.target_left;
      AppCompatTextView targetLeft = ViewBindings.findChildViewById(rootView, id);
      if (targetLeft == null) {
        break missingId;
      }

      id = R.id.target_right;
      AppCompatTextView targetRight = ViewBindings.findChildViewById(rootView, id);
      if (targetRight == null) {
        break missingId;
      }

      id = R.id.task_layout;
      FrameLayout taskLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskLayout == null) {
        break missingId;
      }

      id = R.id.task_title;
      AppCompatTextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.to_task_center;
      AppCompatTextView toTaskCenter = ViewBindings.findChildViewById(rootView, id);
      if (toTaskCenter == null) {
        break missingId;
      }

      // Reached only once all thirteen lookups have succeeded; the cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new ItemAuditorTaskBinding((LinearLayout) rootView, cardTitleLeft, cardTitleRight,
          currentLeft, currentRight, dataLayout, iconMyAuditor, layoutTitle, reviewAudit,
          targetLeft, targetRight, taskLayout, taskTitle, toTaskCenter);
    }
    // getResourceName turns the numeric id of the failed lookup into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
