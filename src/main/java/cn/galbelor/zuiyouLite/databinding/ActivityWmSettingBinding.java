/*
 * Binds the activity_wm_setting layout, a LinearLayout root with a back ImageView and a
 * LinearLayout container, to typed fields. inflate builds the tree and calls bind, which finds
 * both children by id. If either is missing, bind throws a NullPointerException naming that
 * resource.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class ActivityWmSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView settingWmBack;

  @NonNull
  public final LinearLayout settingWmContainer;

  /**
   * Reached only from bind, with both views already found.
   */
  private ActivityWmSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView settingWmBack, @NonNull LinearLayout settingWmContainer) {
    this.rootView = rootView;
    this.settingWmBack = settingWmBack;
    this.settingWmContainer = settingWmContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is this layout's root; addView below
    // attaches it only on request.
    View root = inflater.inflate(R.layout.activity_wm_setting, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWmSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The back view is checked first, so it is reported when both views are absent.
      id = R.id.setting_wm_back;
      ImageView settingWmBack = ViewBindings.findChildViewById(rootView, id);
      if (settingWmBack == null) {
        break missingId;
      }

      id = R.id.setting_wm_container;
      LinearLayout settingWmContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingWmContainer == null) {
        break missingId;
      }

      // A non-LinearLayout root fails this cast with ClassCastException.
      return new ActivityWmSettingBinding((LinearLayout) rootView, settingWmBack,
          settingWmContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
