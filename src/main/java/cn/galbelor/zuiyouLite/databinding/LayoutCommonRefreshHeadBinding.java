/*
 * Binds the refresh head layout: a RelativeLayout root holding an animated Drawee image, a
 * LinearLayout container and a loading text view. inflate loads the layout and may attach it to a
 * parent; bind looks up all three children by ID. If any child is absent, bind throws a
 * NullPointerException naming the first missing ID instead of returning a partly filled holder.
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

public final class LayoutCommonRefreshHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView refreshAnim;

  @NonNull
  public final LinearLayout refreshFooterContainer;

  @NonNull
  public final TextView refreshLoadingInfo;

  private LayoutCommonRefreshHeadBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutCommonRefreshHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonRefreshHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is always the inflated view. When attachToParent is
    // true, the addView below attaches it and a parent must then be given.
    View root = inflater.inflate(R.layout.layout_common_refresh_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonRefreshHeadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: refresh_anim, then refresh_footer_container, then
    // refresh_loading_info. The first null ends the block with id set to that entry.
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

      // Reached only when all three views are found. The cast assumes the layout root is a
      // RelativeLayout.
      return new LayoutCommonRefreshHeadBinding((RelativeLayout) rootView, refreshAnim,
          refreshFooterContainer, refreshLoadingInfo);
    }
    // For example, if only refresh_loading_info is missing, id equals R.id.refresh_loading_info
    // here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
