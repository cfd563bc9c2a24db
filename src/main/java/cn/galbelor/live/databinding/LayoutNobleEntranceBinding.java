/*
 * Places the entrance layout's views straight into a caller-supplied container and keeps
 * references to an image, a Lottie animation view and a text view. The root here is a plain View,
 * not a view from the layout. inflate adds the layout's contents to parent and binds against
 * parent itself, so there is no overload that returns a detached tree.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutNobleEntranceBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. After inflate, this is the caller's parent rather than a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivNobleEntranceGo;

  @NonNull
  public final LottieAnimationView lavNobleEntrance;

  @NonNull
  public final TextView tvNobleEntrance;

  private LayoutNobleEntranceBinding(@NonNull View rootView, @NonNull ImageView ivNobleEntranceGo,
      @NonNull LottieAnimationView lavNobleEntrance, @NonNull TextView tvNobleEntrance) {
    this.rootView = rootView;
    this.ivNobleEntranceGo = ivNobleEntranceGo;
    this.lavNobleEntrance = lavNobleEntrance;
    this.tvNobleEntrance = tvNobleEntrance;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNobleEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at run time, failing before inflation with a message naming
    // the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is dropped
    // because the lookups below run against parent.
    inflater.inflate(R.layout.layout_noble_entrance, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutNobleEntranceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_noble_entrance_go;
      ImageView ivNobleEntranceGo = rootView.findViewById(id);
      if (ivNobleEntranceGo == null) {
        break missingId;
      }

      id = R.id.lav_noble_entrance;
      LottieAnimationView lavNobleEntrance = rootView.findViewById(id);
      if (lavNobleEntrance == null) {
        break missingId;
      }

      id = R.id.tv_noble_entrance;
      TextView tvNobleEntrance = rootView.findViewById(id);
      if (tvNobleEntrance == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View of any type.
      return new LayoutNobleEntranceBinding(rootView, ivNobleEntranceGo, lavNobleEntrance,
          tvNobleEntrance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
