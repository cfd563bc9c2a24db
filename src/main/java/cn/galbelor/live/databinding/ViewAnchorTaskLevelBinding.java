/*
 * Binds the view_anchor_task_level layout to typed fields for a progress bar, an icon and two text
 * views. inflate creates the tree and passes its root to bind, which resolves the four children by
 * id and hands them, with the root cast to ConstraintLayout, to the private constructor. A missing
 * child makes bind throw a NullPointerException naming that id, so a returned binding never holds
 * a null field.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewAnchorTaskLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbLevel;

  @NonNull
  public final SimpleDraweeView sdvIcon;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final TextView tvLevelValue;

  private ViewAnchorTaskLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbLevel, @NonNull SimpleDraweeView sdvIcon,
      @NonNull TextView tvLevelTitle, @NonNull TextView tvLevelValue) {
    this.rootView = rootView;
    this.pbLevel = pbLevel;
    this.sdvIcon = sdvIcon;
    this.tvLevelTitle = tvLevelTitle;
    this.tvLevelValue = tvLevelValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnchorTaskLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment; the root comes back loose,
    // without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnchorTaskLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root, not parent, is what bind receives;
    // attaching happens after. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_anchor_task_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnchorTaskLevelBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Lookups run pb_level, sdv_icon, tv_level_title, tv_level_value; only the first one missing
    // is reported.
    missingId: {
      id = R.id.pb_level;
      ProgressBar pbLevel = rootView.findViewById(id);
      if (pbLevel == null) {
        break missingId;
      }

      id = R.id.sdv_icon;
      SimpleDraweeView sdvIcon = rootView.findViewById(id);
      if (sdvIcon == null) {
        break missingId;
      }

      id = R.id.tv_level_title;
      TextView tvLevelTitle = rootView.findViewById(id);
      if (tvLevelTitle == null) {
        break missingId;
      }

      id = R.id.tv_level_value;
      TextView tvLevelValue = rootView.findViewById(id);
      if (tvLevelValue == null) {
        break missingId;
      }

      // All four children were found; a root that is not a ConstraintLayout still fails here with
      // ClassCastException.
      return new ViewAnchorTaskLevelBinding((ConstraintLayout) rootView, pbLevel, sdvIcon,
          tvLevelTitle, tvLevelValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
