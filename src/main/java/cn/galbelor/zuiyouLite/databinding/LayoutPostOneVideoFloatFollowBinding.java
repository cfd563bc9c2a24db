/*
 * Binds a small follow prompt, a text and a WebImageView avatar inside a PressListenerView root,
 * to typed fields. inflate builds the layout standalone, optionally attaches it, and hands the
 * root to bind, which finds the two children by id and reuses the root as floatFollowPress.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.listener.PressListenerView;

import sg.selsavik.R;

public final class LayoutPostOneVideoFloatFollowBinding implements ViewBinding {
  @NonNull
  private final PressListenerView rootView;

  @NonNull
  public final TextView floatFollowAlert;

  @NonNull
  public final WebImageView floatFollowAvatar;

  /**
   * Same object as getRoot returns; bind assigns the root here rather than looking up a child.
   */
  @NonNull
  public final PressListenerView floatFollowPress;

  private LayoutPostOneVideoFloatFollowBinding(@NonNull PressListenerView rootView,
      @NonNull TextView floatFollowAlert, @NonNull WebImageView floatFollowAvatar,
      @NonNull PressListenerView floatFollowPress) {
    this.rootView = rootView;
    this.floatFollowAlert = floatFollowAlert;
    this.floatFollowAvatar = floatFollowAvatar;
    this.floatFollowPress = floatFollowPress;
  }

  @Override
  @NonNull
  public PressListenerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostOneVideoFloatFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostOneVideoFloatFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; with attachToParent true the root is added
    // below and parent must not be null.
    View root = inflater.inflate(R.layout.layout_post_one_video_float_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostOneVideoFloatFollowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.float_follow_alert;
      TextView floatFollowAlert = ViewBindings.findChildViewById(rootView, id);
      if (floatFollowAlert == null) {
        break missingId;
      }

      id = R.id.float_follow_avatar;
      WebImageView floatFollowAvatar = ViewBindings.findChildViewById(rootView, id);
      if (floatFollowAvatar == null) {
        break missingId;
      }

      // The root must be a PressListenerView; the cast runs only after both child lookups succeed,
      // so a missing child is reported before a wrong root type.
      PressListenerView floatFollowPress = (PressListenerView) rootView;

      return new LayoutPostOneVideoFloatFollowBinding((PressListenerView) rootView,
          floatFollowAlert, floatFollowAvatar, floatFollowPress);
    }
    // id holds float_follow_alert or float_follow_avatar, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
