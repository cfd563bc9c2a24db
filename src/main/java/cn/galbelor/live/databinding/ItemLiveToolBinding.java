/*
 * Binds the item_live_tool layout, exposing its ConstraintLayout root, an image and a name text.
 * The root is also offered as the itemView field, so only two lookups by ID are needed and both
 * inflate overloads end in bind.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemLiveToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind assigns both from the root itself.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final SimpleDraweeView sdvIcon;

  @NonNull
  public final TextView tvName;

  private ItemLiveToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemView, @NonNull SimpleDraweeView sdvIcon,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.sdvIcon = sdvIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_live_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveToolBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view ID.
    int id;
    missingId: {
      // Needs no lookup because it is the root itself; the cast requires that root to be a
      // ConstraintLayout.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      // sdvIcon is checked before tvName, so with both missing the exception names sdvIcon.
      id = R.id.sdvIcon;
      SimpleDraweeView sdvIcon = rootView.findViewById(id);
      if (sdvIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when both children exist; rootView and itemView are passed the same view.
      return new ItemLiveToolBinding((ConstraintLayout) rootView, itemView, sdvIcon, tvName);
    }
    // Turns the failed ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
