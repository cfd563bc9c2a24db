/*
 * Binds one recharge option row: a ConstraintLayout holding a flag SimpleDraweeView, a coins
 * MediumBoldTextView, a money TextView and a frame view. inflate reads the layout and passes the
 * root to bind, which looks up the four ids in that order. bind either builds the binding or
 * throws a NullPointerException carrying the resource name of the first missing id.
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
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class RvItemRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivFlag;

  @NonNull
  public final MediumBoldTextView tvCoins;

  @NonNull
  public final TextView tvMoney;

  /**
   * Typed as a plain View, so only its presence under view_frame is checked.
   */
  @NonNull
  public final View viewFrame;

  private RvItemRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView ivFlag,
      @NonNull MediumBoldTextView tvCoins, @NonNull TextView tvMoney, @NonNull View viewFrame) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.tvCoins = tvCoins;
    this.tvMoney = tvMoney;
    this.viewFrame = viewFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row is detached and gets no layout params from a container, so the
    // caller must add getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_recharge, parent, false);
    // parent is only dereferenced here; a null parent with attachToParent true throws at this
    // call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemRechargeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.iv_flag;
      SimpleDraweeView ivFlag = rootView.findViewById(id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      MediumBoldTextView tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.view_frame;
      View viewFrame = rootView.findViewById(id);
      if (viewFrame == null) {
        break missingId;
      }

      return new RvItemRechargeBinding((ConstraintLayout) rootView, ivFlag, tvCoins, tvMoney,
          viewFrame);
    }
    // id still holds the value set just before the failed lookup. For example, with iv_flag and
    // tv_coins found and tv_money absent, the message names tv_money.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
