/*
 * Wraps a layout with a ConstraintLayout root that holds a close image, two Fresco
 * SimpleDraweeViews, two app RoundTextViews, a tip text and a background view. Creation always
 * goes through bind: inflate produces a detached root, optionally adds it to a parent, and binds
 * it. bind checks seven ids in a fixed order and throws, naming the first id it cannot find, so a
 * partly matching layout never yields an instance.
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
import cn.galbelor.live.ui.views.RoundTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class LayoutPropsExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * sdvAvatar and sdvProps share a type and differ only by id. Each is looked up independently, so
   * swapping their ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final SimpleDraweeView sdvProps;

  /**
   * Both RoundTextView fields rely on the layout using that exact class. bind assigns each lookup
   * to the RoundTextView type, and a different class there raises a ClassCastException.
   */
  @NonNull
  public final RoundTextView tvExchangeMore;

  @NonNull
  public final RoundTextView tvExchangeOne;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View vBg;

  private LayoutPropsExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull SimpleDraweeView sdvAvatar,
      @NonNull SimpleDraweeView sdvProps, @NonNull RoundTextView tvExchangeMore,
      @NonNull RoundTextView tvExchangeOne, @NonNull TextView tvTip, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.sdvAvatar = sdvAvatar;
    this.sdvProps = sdvProps;
    this.tvExchangeMore = tvExchangeMore;
    this.tvExchangeOne = tvExchangeOne;
    this.tvTip = tvTip;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPropsExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPropsExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even with a parent. The addView below attaches instead and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_props_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPropsExchangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sdvAvatar;
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sdvProps;
      SimpleDraweeView sdvProps = rootView.findViewById(id);
      if (sdvProps == null) {
        break missingId;
      }

      id = R.id.tvExchangeMore;
      RoundTextView tvExchangeMore = rootView.findViewById(id);
      if (tvExchangeMore == null) {
        break missingId;
      }

      id = R.id.tvExchangeOne;
      RoundTextView tvExchangeOne = rootView.findViewById(id);
      if (tvExchangeOne == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // Reaching this point means all seven lookups succeeded. The cast further requires the root
      // to be a ConstraintLayout.
      return new LayoutPropsExchangeBinding((ConstraintLayout) rootView, ivClose, sdvAvatar,
          sdvProps, tvExchangeMore, tvExchangeOne, tvTip, vBg);
    }
    // If tvExchangeOne is the first absent view, id holds R.id.tvExchangeOne and the message
    // reports that resource. tvTip and vBg are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
