/*
 * Binds the hot image layout, a FrameLayout root with a collected image section and its
 * RecyclerView, a SmartRefreshLayout and a refresh header, a loading block with an animated image
 * and text, and a network error text. Both inflate overloads end in bind, which resolves the eight
 * children by id and returns a holder only when all were found; otherwise it throws with the first
 * missing id's name. The fields are final and set once by the private constructor, so a caller
 * reads them directly after inflating.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
import cn.galbelor.zuiyouLite.widget.animators.CommonRefreshHeader;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHotImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout collectImage;

  @NonNull
  public final RecyclerView collectImageRecyclerview;

  @NonNull
  public final SmartRefreshLayout collectImageRefresh;

  @NonNull
  public final SimpleDraweeView loadingAnim;

  @NonNull
  public final LinearLayout loadingHotImage;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final AppCompatTextView netErrorText;

  /**
   * Looked up separately from collectImageRefresh; bind only checks that a view with this id
   * exists below the root, not that it sits inside the refresh layout.
   */
  @NonNull
  public final CommonRefreshHeader refreshHeader;

  private FragmentHotImgBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout collectImage, @NonNull RecyclerView collectImageRecyclerview,
      @NonNull SmartRefreshLayout collectImageRefresh, @NonNull SimpleDraweeView loadingAnim,
      @NonNull LinearLayout loadingHotImage, @NonNull TextView loadingText,
      @NonNull AppCompatTextView netErrorText, @NonNull CommonRefreshHeader refreshHeader) {
    this.rootView = rootView;
    this.collectImage = collectImage;
    this.collectImageRecyclerview = collectImageRecyclerview;
    this.collectImageRefresh = collectImageRefresh;
    this.loadingAnim = loadingAnim;
    this.loadingHotImage = loadingHotImage;
    this.loadingText = loadingText;
    this.netErrorText = netErrorText;
    this.refreshHeader = refreshHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false; the attach branch in the other overload would
    // otherwise call addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hot_img, parent, false);
    // Adding happens here rather than in inflate, so the root is attached only when asked, after
    // it has its layout params from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotImgBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written below, and each one assigns id first so the error path can
    // name the view that failed.
    missingId: {
      id = R.id.collect_image;
      LinearLayout collectImage = ViewBindings.findChildViewById(rootView, id);
      if (collectImage == null) {
        break missingId;
      }

      id = R.id.collect_image_recyclerview;
      RecyclerView collectImageRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (collectImageRecyclerview == null) {
        break missingId;
      }

      id = R.id.collect_image_refresh;
      SmartRefreshLayout collectImageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (collectImageRefresh == null) {
        break missingId;
      }

      id = R.id.loading_anim;
      SimpleDraweeView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.loading_hot_image;
      LinearLayout loadingHotImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingHotImage == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.net_error_text;
      AppCompatTextView netErrorText = ViewBindings.findChildViewById(rootView, id);
      if (netErrorText == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      CommonRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // The root cast is the last step, so a wrong root type shows only after every child was
      // found.
      return new FragmentHotImgBinding((FrameLayout) rootView, collectImage, collectImageRecyclerview,
          collectImageRefresh, loadingAnim, loadingHotImage, loadingText, netErrorText,
          refreshHeader);
    }
    // Converts the failing int id to its resource name, so the message names, for example,
    // net_error_text rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
