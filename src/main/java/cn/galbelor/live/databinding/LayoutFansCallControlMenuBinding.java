/*
 * Binds the views of layout_fans_call_control_menu, which is inflated straight into a
 * caller-supplied parent that then serves as the root. The only inflate overload requires the
 * parent. bind then looks up five children by id in order and throws a NullPointerException naming
 * the first one it cannot find.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class LayoutFansCallControlMenuBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent was passed in; bind applies no cast
   * to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivMenuCallMode;

  @NonNull
  public final ImageView ivMenuHangUp;

  @NonNull
  public final ImageView ivMenuMuteFan;

  @NonNull
  public final ImageView ivMenuSwitchCamera;

  private LayoutFansCallControlMenuBinding(@NonNull View rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivMenuCallMode,
      @NonNull ImageView ivMenuHangUp, @NonNull ImageView ivMenuMuteFan,
      @NonNull ImageView ivMenuSwitchCamera) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMenuCallMode = ivMenuCallMode;
    this.ivMenuHangUp = ivMenuHangUp;
    this.ivMenuMuteFan = ivMenuMuteFan;
    this.ivMenuSwitchCamera = ivMenuSwitchCamera;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFansCallControlMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so after this call the
    // parent holds the menu's views and bind searches it as the root.
    inflater.inflate(R.layout.layout_fans_call_control_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFansCallControlMenuBinding bind(@NonNull View rootView) {
    int id;
    // Every child must be found. A miss at iv_menu_hang_up, for example, skips the last two
    // lookups and the message names iv_menu_hang_up.
    missingId: {
      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_menu_call_mode;
      ImageView ivMenuCallMode = rootView.findViewById(id);
      if (ivMenuCallMode == null) {
        break missingId;
      }

      id = R.id.iv_menu_hang_up;
      ImageView ivMenuHangUp = rootView.findViewById(id);
      if (ivMenuHangUp == null) {
        break missingId;
      }

      id = R.id.iv_menu_mute_fan;
      ImageView ivMenuMuteFan = rootView.findViewById(id);
      if (ivMenuMuteFan == null) {
        break missingId;
      }

      id = R.id.iv_menu_switch_camera;
      ImageView ivMenuSwitchCamera = rootView.findViewById(id);
      if (ivMenuSwitchCamera == null) {
        break missingId;
      }

      // rootView is stored as given, so getRoot returns the caller's parent itself when the
      // binding came from inflate.
      return new LayoutFansCallControlMenuBinding(rootView, ivAvatar, ivMenuCallMode, ivMenuHangUp,
          ivMenuMuteFan, ivMenuSwitchCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
