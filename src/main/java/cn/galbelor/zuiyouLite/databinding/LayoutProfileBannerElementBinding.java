/*
 * Binds a profile banner entry: a LinearLayout root and one required WebImageView. The two inflate
 * overloads feed the created root into bind. Bind resolves the image child or throws with its
 * resource name, so the image field is never null.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;
public final class LayoutProfileBannerElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageView profileBannerImage;

  private LayoutProfileBannerElementBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageView profileBannerImage) {
    this.rootView = rootView;
    this.profileBannerImage = profileBannerImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileBannerElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileBannerElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout root; addView below attaches it only
    // on request, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.layout_profile_banner_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileBannerElementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_banner_image;
      // The lookup searches each direct child of the root and that child's descendants, not the
      // root itself. It returns null if the root is not a ViewGroup, which also lands on the error
      // below.
      WebImageView profileBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (profileBannerImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new LayoutProfileBannerElementBinding((LinearLayout) rootView, profileBannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
