/*
 * Binds the refresh footer layout, whose root is a RelativeLayout. inflate builds the tree, bind
 * finds four child views by id, and the private constructor keeps them in public final fields next
 * to the root. The first id that cannot be found ends bind with a NullPointerException naming it,
 * so a binding that is returned holds all four views.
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

public final class LayoutRefreshFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView refreshFooterAnim;

  @NonNull
  public final LinearLayout refreshFooterContainer;

  @NonNull
  public final TextView refreshFooterInfo;

  @NonNull
  public final TextView refreshLoadingInfo;

  private LayoutRefreshFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView refreshFooterAnim, @NonNull LinearLayout refreshFooterContainer,
      @NonNull TextView refreshFooterInfo, @NonNull TextView refreshLoadingInfo) {
    this.rootView = rootView;
    this.refreshFooterAnim = refreshFooterAnim;
    this.refreshFooterContainer = refreshFooterContainer;
    this.refreshFooterInfo = refreshFooterInfo;
    this.refreshLoadingInfo = refreshLoadingInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the footer's own RelativeLayout rather than the
    // parent; the attach, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.layout_refresh_footer, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshFooterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order anim, container, info, loading info; if refresh_footer_info were
    // missing, the two before it would succeed and the error would name refresh_footer_info.
    missingId: {
      id = R.id.refresh_footer_anim;
      SimpleDraweeView refreshFooterAnim = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooterAnim == null) {
        break missingId;
      }

      id = R.id.refresh_footer_container;
      LinearLayout refreshFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooterContainer == null) {
        break missingId;
      }

      id = R.id.refresh_footer_info;
      TextView refreshFooterInfo = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooterInfo == null) {
        break missingId;
      }

      id = R.id.refresh_loading_info;
      TextView refreshLoadingInfo = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoadingInfo == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after all four
      // child ids have been found.
      return new LayoutRefreshFooterBinding((RelativeLayout) rootView, refreshFooterAnim,
          refreshFooterContainer, refreshFooterInfo, refreshLoadingInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
