/*
 * Exposes the four TextViews of layout_debug_info, cronet_type, host_name, quic_type and
 * video_net_speed, as typed final fields under a LinearLayout root. inflate hands the new root to
 * bind, which resolves the ids in that order and either builds the instance or throws naming the
 * first id it could not find.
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
public final class LayoutDebugInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cronetType;

  @NonNull
  public final TextView hostName;

  @NonNull
  public final TextView quicType;

  @NonNull
  public final TextView videoNetSpeed;

  private LayoutDebugInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView cronetType,
      @NonNull TextView hostName, @NonNull TextView quicType, @NonNull TextView videoNetSpeed) {
    this.rootView = rootView;
    this.cronetType = cronetType;
    this.hostName = hostName;
    this.quicType = quicType;
    this.videoNetSpeed = videoNetSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDebugInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDebugInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false lets parent set layout params while inflate still
    // returns this layout's root; a true attachToParent relies on parent being non-null.
    View root = inflater.inflate(R.layout.layout_debug_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDebugInfoBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each null result breaks out of this labeled block straight to the throw, with id left at the
    // failed lookup.
    missingId: {
      id = R.id.cronet_type;
      TextView cronetType = ViewBindings.findChildViewById(rootView, id);
      if (cronetType == null) {
        break missingId;
      }

      id = R.id.host_name;
      TextView hostName = ViewBindings.findChildViewById(rootView, id);
      if (hostName == null) {
        break missingId;
      }

      id = R.id.quic_type;
      TextView quicType = ViewBindings.findChildViewById(rootView, id);
      if (quicType == null) {
        break missingId;
      }

      id = R.id.video_net_speed;
      TextView videoNetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (videoNetSpeed == null) {
        break missingId;
      }

      // Only reached when all four views were found; the root cast here throws ClassCastException
      // if the root is not a LinearLayout.
      return new LayoutDebugInfoBinding((LinearLayout) rootView, cronetType, hostName, quicType,
          videoNetSpeed);
    }
    // With video_net_speed absent, for instance, the message ends in :id/video_net_speed, since
    // getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
