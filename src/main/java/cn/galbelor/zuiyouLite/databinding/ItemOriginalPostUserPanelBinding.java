/*
 * Binds the R.layout.item_original_post_user_panel layout, a LinearLayout root holding eighteen
 * required child views and no nested bindings. inflate builds the tree from the layout and passes
 * its root to bind. bind looks up each child by id in a fixed order, starting with bottom_image
 * and ending with third_num, and throws a NullPointerException naming the first missing id. Only
 * bind calls the private constructor, so a finished instance has every field set, and none is
 * reassigned.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class ItemOriginalPostUserPanelBinding implements ViewBinding {
  /**
   * Returned through getRoot, which narrows the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Fresco SimpleDraweeView, so images are set on it through Fresco rather than through a plain
   * ImageView.
   */
  @NonNull
  public final SimpleDraweeView bottomImage;

  /**
   * A ConstraintLayout, unlike the LinearLayout containers below; the lookup in bind casts to this
   * type.
   */
  @NonNull
  public final ConstraintLayout bottomTask;

  @NonNull
  public final AppCompatTextView first;

  @NonNull
  public final View firstLine;

  @NonNull
  public final AppCompatTextView firstNum;

  @NonNull
  public final SimpleDraweeView iconMyAuditor;

  @NonNull
  public final AppCompatImageView layoutImageWhatTiIs;

  @NonNull
  public final AppCompatTextView layoutTitle;

  @NonNull
  public final AppCompatImageView reviewAudit;

  @NonNull
  public final AppCompatTextView second;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final View secondLine;

  @NonNull
  public final AppCompatTextView secondNum;

  @NonNull
  public final AppCompatTextView taskButton;

  @NonNull
  public final AppCompatTextView taskMessage;

  @NonNull
  public final AppCompatTextView third;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final AppCompatTextView thirdNum;

  /**
   * Reached only from bind, after all eighteen lookups returned views, so every field holds a view
   * of its declared type.
   */
  private ItemOriginalPostUserPanelBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView bottomImage, @NonNull ConstraintLayout bottomTask,
      @NonNull AppCompatTextView first, @NonNull View firstLine, @NonNull AppCompatTextView firstNum,
      @NonNull SimpleDraweeView iconMyAuditor, @NonNull AppCompatImageView layoutImageWhatTiIs,
      @NonNull AppCompatTextView layoutTitle, @NonNull AppCompatImageView reviewAudit,
      @NonNull AppCompatTextView second, @NonNull LinearLayout secondLayout,
      @NonNull View secondLine, @NonNull AppCompatTextView secondNum,
      @NonNull AppCompatTextView taskButton, @NonNull AppCompatTextView taskMessage,
      @NonNull AppCompatTextView third, @NonNull LinearLayout thirdLayout,
      @NonNull AppCompatTextView thirdNum) {
    this.rootView = rootView;
    this.bottomImage = bottomImage;
    this.bottomTask = bottomTask;
    this.first = first;
    this.firstLine = firstLine;
    this.firstNum = firstNum;
    this.iconMyAuditor = iconMyAuditor;
    this.layoutImageWhatTiIs = layoutImageWhatTiIs;
    this.layoutTitle = layoutTitle;
    this.reviewAudit = reviewAudit;
    this.second = second;
    this.secondLayout = secondLayout;
    this.secondLine = secondLine;
    this.secondNum = secondNum;
    this.taskButton = taskButton;
    this.taskMessage = taskMessage;
    this.third = third;
    this.thirdLayout = thirdLayout;
    this.thirdNum = thirdNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOriginalPostUserPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOriginalPostUserPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attaching is requested, so the parent only
    // supplies layout params and the returned view is the panel's own root.
    View root = inflater.inflate(R.layout.item_original_post_user_panel, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so the panel is already in the parent if a lookup fails.
    return bind(root);
  }

  @NonNull
  public static ItemOriginalPostUserPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Every lookup first writes its id into id, so a break leaves id at the first failing one. For
    // example, if second_layout and task_button are both missing, the error names second_layout,
    // which comes earlier.
    missingId: {
      id = R.id.bottom_image;
      // findChildViewById searches the views under rootView; the result is cast to
      // SimpleDraweeView on assignment, so a different view class with this id throws
      // ClassCastException.
      SimpleDraweeView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.bottom_task;
      ConstraintLayout bottomTask = ViewBindings.findChildViewById(rootView, id);
      if (bottomTask == null) {
        break missingId;
      }

      id = R.id.first;
      AppCompatTextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.first_line;
      View firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.first_num;
      AppCompatTextView firstNum = ViewBindings.findChildViewById(rootView, id);
      if (firstNum == null) {
        break missingId;
      }

      id = R.id.icon_my_auditor;
      SimpleDraweeView iconMyAuditor = ViewBindings.findChildViewById(rootView, id);
      if (iconMyAuditor == null) {
        break missingId;
      }

      id = R.id.layout_image_what_ti_is;
      AppCompatImageView layoutImageWhatTiIs = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageWhatTiIs == null) {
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

      id = R.id.second;
      AppCompatTextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.second_line;
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.second_num;
      AppCompatTextView secondNum = ViewBindings.findChildViewById(rootView, id);
      if (secondNum == null) {
        break missingId;
      }

      id = R.id.task_button;
      AppCompatTextView taskButton = ViewBindings.findChildViewById(rootView, id);
      if (taskButton == null) {
        break missingId;
      }

      id = R.id.task_message;
      AppCompatTextView taskMessage = ViewBindings.findChildViewById(rootView, id);
      if (taskMessage == null) {
        break missingId;
      }

      id = R.id.third;
      AppCompatTextView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = R.id.third_layout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.third_num;
      AppCompatTextView thirdNum = ViewBindings.findChildViewById(rootView, id);
      if (thirdNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new ItemOriginalPostUserPanelBinding((LinearLayout) rootView, bottomImage, bottomTask,
          first, firstLine, firstNum, iconMyAuditor, layoutImageWhatTiIs, layoutTitle, reviewAudit,
          second, secondLayout, secondLine, secondNum, taskButton, taskMessage, third, thirdLayout,
          thirdNum);
    }
    // Reached only through a break. getResourceName expands the int id to its full
    // package:id/entry name, so a missing third_num yields a message ending in id/third_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
