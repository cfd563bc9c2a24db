/*
 * Binds view_live_daily_task_bottom_entrance_view: a FrameLayout root with two ImageViews, a
 * MediumBoldTextView, a RoundProgressBar and a SimpleDraweeView. inflate builds the tree from the
 * layout, and bind looks up the five children by id in a fixed order, failing on the first one not
 * found. Only when all five resolve does the private constructor create the binding, so every
 * field is non-null.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;
import cn.galbelor.live.ui.widgets.RoundProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewLiveDailyTaskBottomEntranceViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconFront;

  @NonNull
  public final MediumBoldTextView labelCount;

  @NonNull
  public final RoundProgressBar rpbCountDown;

  @NonNull
  public final SimpleDraweeView sdvTopRightRed;

  private ViewLiveDailyTaskBottomEntranceViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivIconFront,
      @NonNull MediumBoldTextView labelCount, @NonNull RoundProgressBar rpbCountDown,
      @NonNull SimpleDraweeView sdvTopRightRed) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivIconFront = ivIconFront;
    this.labelCount = labelCount;
    this.rpbCountDown = rpbCountDown;
    this.sdvTopRightRed = sdvTopRightRed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveDailyTaskBottomEntranceViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached form: no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveDailyTaskBottomEntranceViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params, and the add is done by addView below;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_live_daily_task_bottom_entrance_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveDailyTaskBottomEntranceViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before calling findViewById, so every break leaves id naming the view
    // that was not found.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_front;
      ImageView ivIconFront = rootView.findViewById(id);
      if (ivIconFront == null) {
        break missingId;
      }

      id = R.id.label_count;
      MediumBoldTextView labelCount = rootView.findViewById(id);
      if (labelCount == null) {
        break missingId;
      }

      id = R.id.rpb_count_down;
      // If the view with this id is not a RoundProgressBar, the implicit cast throws
      // ClassCastException rather than reaching the missing-id path.
      RoundProgressBar rpbCountDown = rootView.findViewById(id);
      if (rpbCountDown == null) {
        break missingId;
      }

      id = R.id.sdv_top_right_red;
      SimpleDraweeView sdvTopRightRed = rootView.findViewById(id);
      if (sdvTopRightRed == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new ViewLiveDailyTaskBottomEntranceViewBinding((FrameLayout) rootView, ivIcon,
          ivIconFront, labelCount, rpbCountDown, sdvTopRightRed);
    }
    // Example: a layout with every view except sdv_top_right_red passes four checks and reaches
    // here with id set to R.id.sdv_top_right_red, which the message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
