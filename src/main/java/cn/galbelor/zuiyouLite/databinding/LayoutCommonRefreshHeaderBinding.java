/*
 * Binds the refresh header layout, a LinearLayout root holding one animated Drawee image. inflate
 * loads the layout, attaches it to a parent only when asked, and passes the root to bind. bind
 * requires the refresh_header_anim view and otherwise throws a NullPointerException naming it.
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

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutCommonRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView refreshHeaderAnim;

  private LayoutCommonRefreshHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView refreshHeaderAnim) {
    this.rootView = rootView;
    this.refreshHeaderAnim = refreshHeaderAnim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below instead of by the inflater, so the value handed to
    // bind is always the inflated root.
    View root = inflater.inflate(R.layout.layout_common_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonRefreshHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the break path can only ever report refresh_header_anim.
    missingId: {
      id = R.id.refresh_header_anim;
      SimpleDraweeView refreshHeaderAnim = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeaderAnim == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutCommonRefreshHeaderBinding((LinearLayout) rootView, refreshHeaderAnim);
    }
    // id is always R.id.refresh_header_anim here, since that is the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
