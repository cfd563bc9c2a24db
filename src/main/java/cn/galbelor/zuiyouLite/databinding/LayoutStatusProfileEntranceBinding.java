/*
 * Binds the layout_status_profile_entrance layout, a FrameLayout root holding a TextView with id
 * status_profile_entrance_info. Each inflate overload inflates the layout without attaching it,
 * optionally adds it to the parent, and passes it to bind. bind builds the object only if the text
 * view is found under the root.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutStatusProfileEntranceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView statusProfileEntranceInfo;

  private LayoutStatusProfileEntranceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView statusProfileEntranceInfo) {
    this.rootView = rootView;
    this.statusProfileEntranceInfo = statusProfileEntranceInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusProfileEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The root is added after inflation, so the
   * returned binding wraps the root rather than the parent.
   */
  @NonNull
  public static LayoutStatusProfileEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_status_profile_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusProfileEntranceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.status_profile_entrance_info;
      TextView statusProfileEntranceInfo = ViewBindings.findChildViewById(rootView, id);
      if (statusProfileEntranceInfo == null) {
        break missingId;
      }

      // The root cast runs only after the lookup, so a missing text view is reported before a
      // wrong root type.
      return new LayoutStatusProfileEntranceBinding((FrameLayout) rootView,
          statusProfileEntranceInfo);
    }
    // getResourceName gives the full resource name of status_profile_entrance_info for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
