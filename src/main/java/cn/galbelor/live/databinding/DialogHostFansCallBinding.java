/*
 * Wraps the fans-call dialog layout: its ConstraintLayout root, a TabLayout, an ImageView and a
 * ViewPager2. inflate always inflates detached, optionally adds the root to the parent, then
 * passes it to bind. bind resolves the three children by id and constructs the binding only if all
 * exist.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.galbelor.live.R;

import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("ALL")
public final class DialogHostFansCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout ctlFansCall;

  @NonNull
  public final ImageView ivFansCallHelp;

  @NonNull
  public final ViewPager2 vpFansCall;

  private DialogHostFansCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout ctlFansCall, @NonNull ImageView ivFansCallHelp,
      @NonNull ViewPager2 vpFansCall) {
    this.rootView = rootView;
    this.ctlFansCall = ctlFansCall;
    this.ivFansCallHelp = ivFansCallHelp;
    this.vpFansCall = vpFansCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHostFansCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHostFansCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params without attaching.
    // Attaching is a separate addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_host_fans_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHostFansCallBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order below, and the first null breaks out with id still set to that
    // view's id, so only one missing view is ever reported.
    missingId: {
      id = R.id.ctl_fans_call;
      TabLayout ctlFansCall = rootView.findViewById(id);
      if (ctlFansCall == null) {
        break missingId;
      }

      id = R.id.iv_fans_call_help;
      ImageView ivFansCallHelp = rootView.findViewById(id);
      if (ivFansCallHelp == null) {
        break missingId;
      }

      id = R.id.vp_fans_call;
      ViewPager2 vpFansCall = rootView.findViewById(id);
      if (vpFansCall == null) {
        break missingId;
      }

      // The root cast is unchecked: a root that is not a ConstraintLayout throws
      // ClassCastException, but only once all three children were found.
      return new DialogHostFansCallBinding((ConstraintLayout) rootView, ctlFansCall, ivFansCallHelp,
          vpFansCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
