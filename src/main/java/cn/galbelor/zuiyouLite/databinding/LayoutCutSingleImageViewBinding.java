/*
 * Gives typed access to the six TextViews of layout_cut_single_image_view under a LinearLayout
 * root. Both inflate overloads pass the inflated root to bind, which fetches ids HW1_1, HW4_3,
 * HW5_3, HW5_4, original_bt and scale_bt in that order and fails fast on the first absent one.
 * Instances do not change once built.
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
public final class LayoutCutSingleImageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the view with id HW1_1; the field drops the underscore, as HW43, HW53 and HW54 do for
   * their ids.
   */
  @NonNull
  public final TextView HW11;

  @NonNull
  public final TextView HW43;

  @NonNull
  public final TextView HW53;

  @NonNull
  public final TextView HW54;

  @NonNull
  public final TextView originalBt;

  @NonNull
  public final TextView scaleBt;

  /**
   * Each ratio parameter is stored in the HW field with the same digits, for example ratio43Bt in
   * HW43.
   */
  private LayoutCutSingleImageViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ratio11Bt, @NonNull TextView ratio43Bt, @NonNull TextView ratio53Bt,
      @NonNull TextView ratio54Bt, @NonNull TextView originalBt, @NonNull TextView scaleBt) {
    this.rootView = rootView;
    this.HW11 = ratio11Bt;
    this.HW43 = ratio43Bt;
    this.HW53 = ratio53Bt;
    this.HW54 = ratio54Bt;
    this.originalBt = originalBt;
    this.scaleBt = scaleBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCutSingleImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCutSingleImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false returns the layout's own root for bind while
    // letting parent shape its layout params; attachToParent true then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.layout_cut_single_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCutSingleImageViewBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Any null lookup breaks out of this labeled block, so the constructor below runs only when
    // all six views exist.
    missingId: {
      id = R.id.HW1_1;
      TextView ratio11Bt = ViewBindings.findChildViewById(rootView, id);
      if (ratio11Bt == null) {
        break missingId;
      }

      id = R.id.HW4_3;
      TextView ratio43Bt = ViewBindings.findChildViewById(rootView, id);
      if (ratio43Bt == null) {
        break missingId;
      }

      id = R.id.HW5_3;
      TextView ratio53Bt = ViewBindings.findChildViewById(rootView, id);
      if (ratio53Bt == null) {
        break missingId;
      }

      id = R.id.HW5_4;
      TextView ratio54Bt = ViewBindings.findChildViewById(rootView, id);
      if (ratio54Bt == null) {
        break missingId;
      }

      id = R.id.original_bt;
      TextView originalBt = ViewBindings.findChildViewById(rootView, id);
      if (originalBt == null) {
        break missingId;
      }

      id = R.id.scale_bt;
      TextView scaleBt = ViewBindings.findChildViewById(rootView, id);
      if (scaleBt == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout passes every lookup and
      // then fails with ClassCastException.
      return new LayoutCutSingleImageViewBinding((LinearLayout) rootView, ratio11Bt, ratio43Bt,
          ratio53Bt, ratio54Bt, originalBt, scaleBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
