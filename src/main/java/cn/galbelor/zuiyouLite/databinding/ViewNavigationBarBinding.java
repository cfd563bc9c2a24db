/*
 * Binds the view_navigation_bar layout: a FrameLayout root holding a back image, a title and
 * option text, several option and crumb images, a BadgeTextView counter, a divider view and two
 * RelativeLayout containers. The inflate overloads build a detached root and pass it to bind. bind
 * searches the root's subtree for twelve ids in a fixed order and, only if all are found, stores
 * them with the root in final fields. The first missing id ends the search and is reported by
 * resource name in a NullPointerException, so callers never see a partly filled binding.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.BadgeTextView;

import sg.selsavik.R;
public final class ViewNavigationBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as a plain View, so any view class carrying this id satisfies bind; no ImageView cast
   * applies to it.
   */
  @NonNull
  public final View ivBottomDivide;

  @NonNull
  public final ImageView ivExtraOption;

  @NonNull
  public final ImageView ivNavCrumb;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final ImageView ivSecondOption;

  @NonNull
  public final ImageView ivSecondOptionCrumb;

  @NonNull
  public final BadgeTextView ivSecondOptionCrumbNum;

  @NonNull
  public final RelativeLayout menuLayout;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvOptionText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root and all twelve children in the same order bind finds them; only bind calls it.
   */
  private ViewNavigationBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull View ivBottomDivide, @NonNull ImageView ivExtraOption,
      @NonNull ImageView ivNavCrumb, @NonNull ImageView ivOption,
      @NonNull ImageView ivSecondOption, @NonNull ImageView ivSecondOptionCrumb,
      @NonNull BadgeTextView ivSecondOptionCrumbNum, @NonNull RelativeLayout menuLayout,
      @NonNull RelativeLayout rlParent, @NonNull TextView tvOptionText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBottomDivide = ivBottomDivide;
    this.ivExtraOption = ivExtraOption;
    this.ivNavCrumb = ivNavCrumb;
    this.ivOption = ivOption;
    this.ivSecondOption = ivSecondOption;
    this.ivSecondOptionCrumb = ivSecondOptionCrumb;
    this.ivSecondOptionCrumbNum = ivSecondOptionCrumbNum;
    this.menuLayout = menuLayout;
    this.rlParent = rlParent;
    this.tvOptionText = tvOptionText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added to parent
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigationBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run top to bottom and stop at the first null, so with several ids missing only the
    // earliest in this order appears in the error; for example, if ivOption and tvTitle are both
    // absent, the message names ivOption.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBottomDivide;
      // findChildViewById is generic, so the declared type of the result decides what is accepted;
      // a View here matches any child.
      View ivBottomDivide = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomDivide == null) {
        break missingId;
      }

      id = R.id.ivExtraOption;
      ImageView ivExtraOption = ViewBindings.findChildViewById(rootView, id);
      if (ivExtraOption == null) {
        break missingId;
      }

      id = R.id.ivNavCrumb;
      ImageView ivNavCrumb = ViewBindings.findChildViewById(rootView, id);
      if (ivNavCrumb == null) {
        break missingId;
      }

      id = R.id.ivOption;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.ivSecondOption;
      ImageView ivSecondOption = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondOption == null) {
        break missingId;
      }

      id = R.id.ivSecondOptionCrumb;
      ImageView ivSecondOptionCrumb = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondOptionCrumb == null) {
        break missingId;
      }

      id = R.id.ivSecondOptionCrumbNum;
      // If a view with this id exists but is not a BadgeTextView, the implicit cast throws
      // ClassCastException rather than taking the missing-id path.
      BadgeTextView ivSecondOptionCrumbNum = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondOptionCrumbNum == null) {
        break missingId;
      }

      // The id resource is spelled menu_layout while the field is menuLayout, so search the layout
      // for the underscored name.
      id = R.id.menu_layout;
      RelativeLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.rlParent;
      RelativeLayout rlParent = ViewBindings.findChildViewById(rootView, id);
      if (rlParent == null) {
        break missingId;
      }

      id = R.id.tvOptionText;
      TextView tvOptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout holds only if the root is a FrameLayout; bind called on any other
      // view type throws ClassCastException here after all lookups succeed.
      return new ViewNavigationBarBinding((FrameLayout) rootView, ivBack, ivBottomDivide,
          ivExtraOption, ivNavCrumb, ivOption, ivSecondOption, ivSecondOptionCrumb,
          ivSecondOptionCrumbNum, menuLayout, rlParent, tvOptionText, tvTitle);
    }
    // Reached only by a break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
