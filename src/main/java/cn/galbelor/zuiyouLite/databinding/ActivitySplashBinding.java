/*
 * Binds the activity_splash layout and exposes its baseline text view and its root container as
 * typed fields. inflate builds the tree, and bind does the single child lookup. If baseline is
 * absent, bind throws with that id's resource name.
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

import cn.galbelor.zuiyouLite.widget.fits.FitsRelativeLayout;

import sg.selsavik.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FitsRelativeLayout rootView;

  @NonNull
  public final TextView baseline;

  @NonNull
  public final FitsRelativeLayout splashContainer;

  private ActivitySplashBinding(@NonNull FitsRelativeLayout rootView,
      @NonNull TextView baseline, @NonNull FitsRelativeLayout splashContainer) {
    this.rootView = rootView;
    this.baseline = baseline;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public FitsRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and in that case parent must
    // not be null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.baseline;
      TextView baseline = ViewBindings.findChildViewById(rootView, id);
      if (baseline == null) {
        break missingId;
      }

      // No lookup happens here. splashContainer is the root itself, so it and getRoot() return the
      // same object, and the cast needs the layout root to be a FitsRelativeLayout.
      FitsRelativeLayout splashContainer = (FitsRelativeLayout) rootView;

      return new ActivitySplashBinding((FitsRelativeLayout) rootView, baseline, splashContainer);
    }
    // Reached only when baseline was not found, so id still holds R.id.baseline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
