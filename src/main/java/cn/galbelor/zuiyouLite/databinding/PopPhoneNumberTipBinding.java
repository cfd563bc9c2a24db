/*
 * Binds the phone number tip layout, a LinearLayout root holding one text view, to typed fields.
 * alertDlgRoot is not looked up by id: it is the root itself, so it and rootView are the same
 * object. inflate always ends in bind, which throws with the resource name if the text view is
 * absent.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class PopPhoneNumberTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alertDlgRoot;

  @NonNull
  public final TextView phoneNumberTip;

  private PopPhoneNumberTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertDlgRoot, @NonNull TextView phoneNumberTip) {
    this.rootView = rootView;
    this.alertDlgRoot = alertDlgRoot;
    this.phoneNumberTip = phoneNumberTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPhoneNumberTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPhoneNumberTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is a separate step, so bind receives the
    // layout root either way.
    View root = inflater.inflate(R.layout.pop_phone_number_tip, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPhoneNumberTipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error can name the missing one.
    int id;
    missingId: {
      // The root itself plays the alertDlgRoot role. This cast runs before any lookup, so a
      // non-LinearLayout root fails with ClassCastException, not with the missing-view error.
      LinearLayout alertDlgRoot = (LinearLayout) rootView;

      id = R.id.phone_number_tip;
      // Returns null when no descendant has this id, the one case that reaches the error path.
      TextView phoneNumberTip = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTip == null) {
        break missingId;
      }

      return new PopPhoneNumberTipBinding((LinearLayout) rootView, alertDlgRoot, phoneNumberTip);
    }
    // The only possible break is the phone_number_tip lookup, so the message always names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
