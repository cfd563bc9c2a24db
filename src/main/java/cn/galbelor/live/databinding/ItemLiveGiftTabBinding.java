/*
 * Binds the item_live_gift_tab layout: a FrameLayout root with a MediumBoldTextView title and a
 * plain View marker, both located by ID. inflate builds the tree and hands it to bind. bind
 * returns the binding when both views are found and otherwise throws with the missing ID's
 * resource name.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

public final class ItemLiveGiftTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MediumBoldTextView labelTitle;

  /**
   * Held as plain View, so the binding offers only generic View operations on it.
   */
  @NonNull
  public final View vRedDot;

  private ItemLiveGiftTabBinding(@NonNull FrameLayout rootView,
      @NonNull MediumBoldTextView labelTitle, @NonNull View vRedDot) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
    this.vRedDot = vRedDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveGiftTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveGiftTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_gift_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveGiftTabBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.label_title;
      MediumBoldTextView labelTitle = rootView.findViewById(id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.v_red_dot;
      // Reached only if label_title was found; when both views are missing, the error names
      // label_title.
      View vRedDot = rootView.findViewById(id);
      if (vRedDot == null) {
        break missingId;
      }

      // Casting here rather than at entry means a wrong root type is reported only after both
      // children are found.
      return new ItemLiveGiftTabBinding((FrameLayout) rootView, labelTitle, vRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
