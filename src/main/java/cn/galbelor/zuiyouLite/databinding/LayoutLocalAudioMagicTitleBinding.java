/*
 * Binds the local audio magic title layout, a FrameLayout root holding one TextView exposed as
 * localAudioMagicTitle. Both inflate overloads funnel into bind, which finds that TextView by id
 * and builds the binding, or throws a NullPointerException naming the missing id.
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
public final class LayoutLocalAudioMagicTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView localAudioMagicTitle;

  private LayoutLocalAudioMagicTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView localAudioMagicTitle) {
    this.rootView = rootView;
    this.localAudioMagicTitle = localAudioMagicTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocalAudioMagicTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocalAudioMagicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept from the inflater and applied with addView, so the returned binding
    // always wraps the inflated FrameLayout root even when it is attached.
    View root = inflater.inflate(R.layout.layout_local_audio_magic_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocalAudioMagicTitleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view is reported by resource name.
    int id;
    missingId: {
      id = R.id.local_audio_magic_title;
      TextView localAudioMagicTitle = ViewBindings.findChildViewById(rootView, id);
      if (localAudioMagicTitle == null) {
        break missingId;
      }

      // The root view must itself be a FrameLayout; any other root type fails this cast with
      // ClassCastException.
      return new LayoutLocalAudioMagicTitleBinding((FrameLayout) rootView, localAudioMagicTitle);
    }
    // Reached only after a break, so id holds local_audio_magic_title here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
