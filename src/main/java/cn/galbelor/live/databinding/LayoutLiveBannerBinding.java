/*
 * Gives typed access to the views of the layout_live_banner layout: a ConstraintLayout root
 * holding one Banner. Either inflate overload builds the view tree and hands it to bind, which
 * looks up the required child by ID and wraps it with the root. bind can also be called directly
 * on a tree inflated elsewhere.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.youth.banner.Banner;

public final class LayoutLiveBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner liveBanner;

  private LayoutLiveBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner liveBanner) {
    this.rootView = rootView;
    this.liveBanner = liveBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout parameters. A true
    // attachToParent then adds the root explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.live_banner;
      Banner liveBanner = rootView.findViewById(id);
      if (liveBanner == null) {
        break missingId;
      }

      // The root is cast without a check, so a tree whose root is not a ConstraintLayout fails
      // here with ClassCastException.
      return new LayoutLiveBannerBinding((ConstraintLayout) rootView, liveBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
