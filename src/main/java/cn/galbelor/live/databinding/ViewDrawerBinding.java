/*
 * Binds the view_drawer layout to typed fields: a background view, a close icon, a Lottie
 * animation view, a RecyclerView and two text views. inflate builds the tree and passes the root
 * to bind; bind finds each child by id in a fixed order and builds the binding only when none is
 * missing. Otherwise it throws a NullPointerException naming the first absent id, so every field
 * on a returned binding is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the bg_drawer id passes the lookup without a
   * cast failure.
   */
  @NonNull
  public final View bgDrawer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lavClickGuide;

  @NonNull
  public final RecyclerView rvLives;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTop;

  /**
   * Private: bind is the only caller, and it reaches this only after every lookup has passed.
   */
  private ViewDrawerBinding(@NonNull ConstraintLayout rootView, @NonNull View bgDrawer,
      @NonNull ImageView ivClose, @NonNull LottieAnimationView lavClickGuide,
      @NonNull RecyclerView rvLives, @NonNull TextView tvTitle, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.bgDrawer = bgDrawer;
    this.ivClose = ivClose;
    this.lavClickGuide = lavClickGuide;
    this.rvLives = rvLives;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the root gets no layout params from a container, and the
    // caller adds it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so bind receives the drawer's own root rather than parent. Passing
    // parent still gives the root layout params. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.view_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDrawerBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Checks bg_drawer, iv_close, lav_click_guide, rv_lives, tv_title, tv_top in that order; the
    // first null breaks out, and the rest are not searched.
    missingId: {
      id = R.id.bg_drawer;
      View bgDrawer = rootView.findViewById(id);
      if (bgDrawer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lav_click_guide;
      LottieAnimationView lavClickGuide = rootView.findViewById(id);
      if (lavClickGuide == null) {
        break missingId;
      }

      id = R.id.rv_lives;
      RecyclerView rvLives = rootView.findViewById(id);
      if (rvLives == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ViewDrawerBinding((ConstraintLayout) rootView, bgDrawer, ivClose, lavClickGuide,
          rvLives, tvTitle, tvTop);
    }
    // Gives the full package:id/name form, such as one ending in :id/rv_lives when the list is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
