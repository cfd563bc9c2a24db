/*
 * Inflates or binds the dialog_live_wish_gift_input layout and holds typed references to its
 * submit control, its number EditText and its back ImageView under a ConstraintLayout root. Both
 * inflate overloads produce the root without attaching it through the inflater and then call bind.
 * bind resolves the three children once and either returns a holder with all of them set or throws
 * naming the first missing id.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class DialogLiveWishGiftInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The submit control is typed as TextView, so any Button-specific behaviour would need a cast.
   */
  @NonNull
  public final TextView btnLiveWishGiftInputNumberSubmit;

  /**
   * The field holds the EditText itself; its text must be read at the moment it is needed, because
   * this binding keeps no copy of the value.
   */
  @NonNull
  public final EditText edtLiveWishGiftInputNumber;

  @NonNull
  public final ImageView ivLiveWishGiftInputBack;

  private DialogLiveWishGiftInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLiveWishGiftInputNumberSubmit,
      @NonNull EditText edtLiveWishGiftInputNumber, @NonNull ImageView ivLiveWishGiftInputBack) {
    this.rootView = rootView;
    this.btnLiveWishGiftInputNumberSubmit = btnLiveWishGiftInputNumberSubmit;
    this.edtLiveWishGiftInputNumber = edtLiveWishGiftInputNumber;
    this.ivLiveWishGiftInputBack = ivLiveWishGiftInputBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveWishGiftInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveWishGiftInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root, and a non-null parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.dialog_live_wish_gift_input, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveWishGiftInputBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Example: if only iv_live_wish_gift_input_back is absent, the first two lookups succeed, id
      // is left at the back icon's id when the break fires, and the exception names that icon.
      id = R.id.btn_live_wish_gift_input_number_submit;
      TextView btnLiveWishGiftInputNumberSubmit = rootView.findViewById(id);
      if (btnLiveWishGiftInputNumberSubmit == null) {
        break missingId;
      }

      id = R.id.edt_live_wish_gift_input_number;
      EditText edtLiveWishGiftInputNumber = rootView.findViewById(id);
      if (edtLiveWishGiftInputNumber == null) {
        break missingId;
      }

      id = R.id.iv_live_wish_gift_input_back;
      ImageView ivLiveWishGiftInputBack = rootView.findViewById(id);
      if (ivLiveWishGiftInputBack == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
      // binding is returned.
      return new DialogLiveWishGiftInputBinding((ConstraintLayout) rootView,
          btnLiveWishGiftInputNumberSubmit, edtLiveWishGiftInputNumber, ivLiveWishGiftInputBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
