/*
 * Binds view_live_daily_task_top_entrance_view: a LinearLayout root containing an ImageView, a
 * SimpleDraweeView and a TextView. bind takes the root itself as dailyTaskTopEntrance, then looks
 * up the three children by id and builds the binding. The first absent id ends the lookups with a
 * NullPointerException that names it.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewLiveDailyTaskTopEntranceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout dailyTaskTopEntrance;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final SimpleDraweeView sdvIcon;

  @NonNull
  public final TextView tvTitle;

  private ViewLiveDailyTaskTopEntranceViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dailyTaskTopEntrance, @NonNull ImageView ivArrow,
      @NonNull SimpleDraweeView sdvIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dailyTaskTopEntrance = dailyTaskTopEntrance;
    this.ivArrow = ivArrow;
    this.sdvIcon = sdvIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveDailyTaskTopEntranceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveDailyTaskTopEntranceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes parent only for layout params, and addView below does the attaching;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_live_daily_task_top_entrance_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveDailyTaskTopEntranceViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast needs no id and comes before any id is assigned; a root that is not a
      // LinearLayout throws ClassCastException before any lookup runs.
      LinearLayout dailyTaskTopEntrance = (LinearLayout) rootView;

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.sdv_icon;
      SimpleDraweeView sdvIcon = rootView.findViewById(id);
      if (sdvIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewLiveDailyTaskTopEntranceViewBinding((LinearLayout) rootView,
          dailyTaskTopEntrance, ivArrow, sdvIcon, tvTitle);
    }
    // Example: a layout lacking tv_title passes the first two checks and reaches here with id set
    // to R.id.tv_title, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
