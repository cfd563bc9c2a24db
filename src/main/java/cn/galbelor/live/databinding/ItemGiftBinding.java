/*
 * Binds eleven views of the item_gift layout: a BnGiftContinuous control, two ImageViews, three
 * TextViews, a ConstraintLayout Placeholder, a SimpleDraweeView and three MediumBoldTextViews.
 * Unlike the other bindings here, inflation goes into a required parent, and that parent itself
 * becomes the binding's root. As a result, getRoot returns the container passed to inflate rather
 * than a view created from the layout. bind checks every view in a fixed order and stops at the
 * first one it cannot find.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.views.panel.BnGiftContinuous;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemGiftBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever view bind was given, which after inflate is the
   * parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BnGiftContinuous bnSendGiftContinue;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView ivPriceIcon;

  @NonNull
  public final TextView labelPrice;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final Placeholder placeholder;

  @NonNull
  public final SimpleDraweeView sdvLuckyIcon;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final MediumBoldTextView tvExchange;

  @NonNull
  public final MediumBoldTextView tvSend;

  @NonNull
  public final MediumBoldTextView tvUse;

  private ItemGiftBinding(@NonNull View rootView,
      @NonNull BnGiftContinuous bnSendGiftContinue, @NonNull ImageView imageIcon,
      @NonNull ImageView ivPriceIcon, @NonNull TextView labelPrice, @NonNull TextView labelTitle,
      @NonNull Placeholder placeholder, @NonNull SimpleDraweeView sdvLuckyIcon,
      @NonNull TextView tvCount, @NonNull MediumBoldTextView tvExchange,
      @NonNull MediumBoldTextView tvSend, @NonNull MediumBoldTextView tvUse) {
    this.rootView = rootView;
    this.bnSendGiftContinue = bnSendGiftContinue;
    this.imageIcon = imageIcon;
    this.ivPriceIcon = ivPriceIcon;
    this.labelPrice = labelPrice;
    this.labelTitle = labelTitle;
    this.placeholder = placeholder;
    this.sdvLuckyIcon = sdvLuckyIcon;
    this.tvCount = tvCount;
    this.tvExchange = tvExchange;
    this.tvSend = tvSend;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because inflate adds the layout's contents directly into it. A null
    // parent throws here with the message parent instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent with no attach flag attaches the inflated content to parent, so no
    // addView call is needed. The views are then found by searching the parent's subtree.
    inflater.inflate(R.layout.item_gift, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemGiftBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on the first null lookup, and id is set before every findViewById,
    // so after a break it names the missing view. For example, if tv_count is missing after the
    // first seven lookups succeed, the exception reports tv_count.
    missingId: {
      id = R.id.bn_send_gift_continue;
      BnGiftContinuous bnSendGiftContinue = rootView.findViewById(id);
      if (bnSendGiftContinue == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.ivPriceIcon;
      ImageView ivPriceIcon = rootView.findViewById(id);
      if (ivPriceIcon == null) {
        break missingId;
      }

      id = R.id.label_price;
      TextView labelPrice = rootView.findViewById(id);
      if (labelPrice == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = rootView.findViewById(id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.sdv_lucky_icon;
      SimpleDraweeView sdvLuckyIcon = rootView.findViewById(id);
      if (sdvLuckyIcon == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      MediumBoldTextView tvExchange = rootView.findViewById(id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_send;
      MediumBoldTextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_use;
      MediumBoldTextView tvUse = rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      // No cast is applied to rootView here, so any View type is accepted as the root.
      return new ItemGiftBinding(rootView, bnSendGiftContinue, imageIcon, ivPriceIcon, labelPrice,
          labelTitle, placeholder, sdvLuckyIcon, tvCount, tvExchange, tvSend, tvUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
