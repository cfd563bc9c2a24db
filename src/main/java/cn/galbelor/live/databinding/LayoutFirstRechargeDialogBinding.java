/*
 * Binds a dialog layout whose ConstraintLayout root holds a close icon, two tab TextViews, a gift
 * RecyclerView inside its own ConstraintLayout container, title and tip TextViews, two
 * RoundTextViews and a background SimpleDraweeView. inflate creates the root detached, optionally
 * adds it to a parent, and hands it to bind. bind resolves eleven children in a fixed order before
 * building the instance. The first child it cannot find ends binding with a NullPointerException
 * naming that ID, so no partly bound instance is ever returned.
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
import cn.galbelor.live.ui.views.RoundTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class LayoutFirstRechargeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * A child container separate from rootView, even though both are ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rlGiftBag;

  @NonNull
  public final TextView rtvTabOne;

  @NonNull
  public final TextView rtvTabTwo;

  /**
   * Only the view reference is held; nothing here sets an adapter or a layout manager.
   */
  @NonNull
  public final RecyclerView rvGiftBag;

  @NonNull
  public final TextView tvBagTitle;

  @NonNull
  public final RoundTextView tvCountdown;

  @NonNull
  public final RoundTextView tvPurchase;

  @NonNull
  public final TextView tvRechargedTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SimpleDraweeView vBg;

  /**
   * Private so that instances come only from bind after all eleven lookups have succeeded.
   */
  private LayoutFirstRechargeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout rlGiftBag, @NonNull TextView rtvTabOne,
      @NonNull TextView rtvTabTwo, @NonNull RecyclerView rvGiftBag, @NonNull TextView tvBagTitle,
      @NonNull RoundTextView tvCountdown, @NonNull RoundTextView tvPurchase,
      @NonNull TextView tvRechargedTip, @NonNull TextView tvTitle,
      @NonNull SimpleDraweeView vBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlGiftBag = rlGiftBag;
    this.rtvTabOne = rtvTabOne;
    this.rtvTabTwo = rtvTabTwo;
    this.rvGiftBag = rvGiftBag;
    this.tvBagTitle = tvBagTitle;
    this.tvCountdown = tvCountdown;
    this.tvPurchase = tvPurchase;
    this.tvRechargedTip = tvRechargedTip;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirstRechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is built without parent LayoutParams and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirstRechargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the addView call below is the only attaching step;
    // attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.layout_first_recharge_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirstRechargeDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rlGiftBag;
      // findViewById searches the whole subtree, so views nested inside this container, such as
      // the RecyclerView, can still be found directly from rootView.
      ConstraintLayout rlGiftBag = rootView.findViewById(id);
      if (rlGiftBag == null) {
        break missingId;
      }

      id = R.id.rtvTabOne;
      TextView rtvTabOne = rootView.findViewById(id);
      if (rtvTabOne == null) {
        break missingId;
      }

      id = R.id.rtvTabTwo;
      TextView rtvTabTwo = rootView.findViewById(id);
      if (rtvTabTwo == null) {
        break missingId;
      }

      id = R.id.rvGiftBag;
      RecyclerView rvGiftBag = rootView.findViewById(id);
      if (rvGiftBag == null) {
        break missingId;
      }

      id = R.id.tvBagTitle;
      TextView tvBagTitle = rootView.findViewById(id);
      if (tvBagTitle == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      // Declared as RoundTextView, so the view under this ID must be that type or a subclass, or
      // the assignment throws ClassCastException.
      RoundTextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvPurchase;
      RoundTextView tvPurchase = rootView.findViewById(id);
      if (tvPurchase == null) {
        break missingId;
      }

      id = R.id.tvRechargedTip;
      TextView tvRechargedTip = rootView.findViewById(id);
      if (tvRechargedTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBg;
      SimpleDraweeView vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; it runs only after every lookup has succeeded.
      return new LayoutFirstRechargeDialogBinding((ConstraintLayout) rootView, ivClose, rlGiftBag,
          rtvTabOne, rtvTabTwo, rvGiftBag, tvBagTitle, tvCountdown, tvPurchase, tvRechargedTip,
          tvTitle, vBg);
    }
    // For example, if rtvTabTwo is missing, id is R.id.rtvTabTwo at the break, none of the seven
    // later lookups run, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
