/*
 * Binds the item_live_task_box layout and exposes its ConstraintLayout root plus one icon and one
 * coin text view. Inflation and binding go through the same path as the other bindings: inflate
 * produces the root, bind looks up both children and throws on the first one missing.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class ItemLiveTaskBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBoxIconFirst;

  @NonNull
  public final TextView tvBoxCoinFirst;

  private ItemLiveTaskBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBoxIconFirst, @NonNull TextView tvBoxCoinFirst) {
    this.rootView = rootView;
    this.ivBoxIconFirst = ivBoxIconFirst;
    this.tvBoxCoinFirst = tvBoxCoinFirst;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveTaskBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveTaskBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent layout parameters apply; with attachToParent true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.item_live_task_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveTaskBoxBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view ID.
    int id;
    missingId: {
      // The icon is looked up first, so if both children are missing the reported ID is
      // iv_box_icon_first.
      id = R.id.iv_box_icon_first;
      ImageView ivBoxIconFirst = rootView.findViewById(id);
      if (ivBoxIconFirst == null) {
        break missingId;
      }

      id = R.id.tv_box_coin_first;
      TextView tvBoxCoinFirst = rootView.findViewById(id);
      if (tvBoxCoinFirst == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; another root type throws ClassCastException
      // instead.
      return new ItemLiveTaskBoxBinding((ConstraintLayout) rootView, ivBoxIconFirst,
          tvBoxCoinFirst);
    }
    // The message is built from the ID of the lookup that failed, resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
