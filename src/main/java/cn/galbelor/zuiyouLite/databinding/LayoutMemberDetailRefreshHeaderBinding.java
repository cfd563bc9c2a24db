/*
 * Binds the layout_member_detail_refresh_header layout: a FrameLayout root with one
 * SimpleDraweeView, a Fresco image view, found by id. inflate always hands the inflated root to
 * bind. bind throws a NullPointerException naming refresh_header_anim if that view is absent, and
 * otherwise returns the binding.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutMemberDetailRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView refreshHeaderAnim;

  private LayoutMemberDetailRefreshHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView refreshHeaderAnim) {
    this.rootView = rootView;
    this.refreshHeaderAnim = refreshHeaderAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberDetailRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberDetailRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_member_detail_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberDetailRefreshHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // There is only one lookup, so reaching the throw always means refresh_header_anim was not
    // found under rootView.
    missingId: {
      id = R.id.refresh_header_anim;
      SimpleDraweeView refreshHeaderAnim = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeaderAnim == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
      return new LayoutMemberDetailRefreshHeaderBinding((FrameLayout) rootView, refreshHeaderAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
