/*
 * Binds the local video magic title layout, an icon ImageView and a TextView under a LinearLayout
 * root. inflate creates the views and hands the root to bind, which resolves the icon before the
 * text. bind throws a NullPointerException naming the first child it cannot find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class LayoutLocalVideoMagicTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView localVideoMagicIcon;

  @NonNull
  public final TextView localVideoMagicText;

  private LayoutLocalVideoMagicTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView localVideoMagicIcon, @NonNull TextView localVideoMagicText) {
    this.rootView = rootView;
    this.localVideoMagicIcon = localVideoMagicIcon;
    this.localVideoMagicText = localVideoMagicText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocalVideoMagicTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocalVideoMagicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take its layout params from
    // that parent. The separate addView keeps the returned root equal to the layout's own root.
    View root = inflater.inflate(R.layout.layout_local_video_magic_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocalVideoMagicTitleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view is reported by resource name.
    int id;
    missingId: {
      id = R.id.local_video_magic_icon;
      ImageView localVideoMagicIcon = ViewBindings.findChildViewById(rootView, id);
      if (localVideoMagicIcon == null) {
        break missingId;
      }

      // Reached only after the icon was found. If the text is missing, id is left as
      // local_video_magic_text and the message names it instead of the icon.
      id = R.id.local_video_magic_text;
      TextView localVideoMagicText = ViewBindings.findChildViewById(rootView, id);
      if (localVideoMagicText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutLocalVideoMagicTitleBinding((LinearLayout) rootView, localVideoMagicIcon,
          localVideoMagicText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
