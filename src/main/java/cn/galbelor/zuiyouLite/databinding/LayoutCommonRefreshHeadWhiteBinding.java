/*
 * Binds the white variant of the refresh head layout. It has the same three child IDs and field
 * types as the plain variant (animated Drawee image, LinearLayout container, loading text view)
 * but inflates layout_common_refresh_head_white. bind looks up the children by ID and throws a
 * NullPointerException naming the first missing one.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutCommonRefreshHeadWhiteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView refreshAnim;

  @NonNull
  public final LinearLayout refreshFooterContainer;

  @NonNull
  public final TextView refreshLoadingInfo;

  private LayoutCommonRefreshHeadWhiteBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView refreshAnim, @NonNull LinearLayout refreshFooterContainer,
      @NonNull TextView refreshLoadingInfo) {
    this.rootView = rootView;
    this.refreshAnim = refreshAnim;
    this.refreshFooterContainer = refreshFooterContainer;
    this.refreshLoadingInfo = refreshLoadingInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonRefreshHeadWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonRefreshHeadWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This resource is the only thing that sets this class apart from the plain variant, so each
    // binding must be paired with its own layout.
    View root = inflater.inflate(R.layout.layout_common_refresh_head_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonRefreshHeadWhiteBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break skips the constructor call and jumps to the error path, and id keeps
    // the failing ID.
    missingId: {
      id = R.id.refresh_anim;
      SimpleDraweeView refreshAnim = ViewBindings.findChildViewById(rootView, id);
      if (refreshAnim == null) {
        break missingId;
      }

      id = R.id.refresh_footer_container;
      LinearLayout refreshFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooterContainer == null) {
        break missingId;
      }

      id = R.id.refresh_loading_info;
      TextView refreshLoadingInfo = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoadingInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a RelativeLayout, even when all
      // three IDs are present.
      return new LayoutCommonRefreshHeadWhiteBinding((RelativeLayout) rootView, refreshAnim,
          refreshFooterContainer, refreshLoadingInfo);
    }
    // getResourceName turns the numeric ID back into its resource name, so the exception text
    // shows which view is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
