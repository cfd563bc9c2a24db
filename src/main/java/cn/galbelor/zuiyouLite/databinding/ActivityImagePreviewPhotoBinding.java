/*
 * Binds the activity_image_preview_photo layout: a FrameLayout root with six required child views,
 * including the pager, the banner view and the collect, share and download controls. Both inflate
 * overloads end in bind. bind looks up the six ids in order and stops at the first one not found,
 * throwing a NullPointerException that names it. Otherwise it builds the binding through the
 * private constructor.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postlist.widget.PostDownloadBtnProgressViewInPreview;
import cn.galbelor.zuiyouLite.ui.preview.wight.BezierBannerView;
import cn.galbelor.zuiyouLite.ui.preview.wight.PhotoViewPager;

import sg.selsavik.R;
public final class ActivityImagePreviewPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BezierBannerView bezierBannerView;

  @NonNull
  public final AppCompatImageView collect;

  @NonNull
  public final PostDownloadBtnProgressViewInPreview download;

  @NonNull
  public final TextView ltAddDot;

  @NonNull
  public final AppCompatImageView share;

  @NonNull
  public final PhotoViewPager viewPager;

  /**
   * Argument order must match the call at the end of bind. collect and share are both
   * AppCompatImageView, so swapping them would still compile and silently exchange the two views.
   */
  private ActivityImagePreviewPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull BezierBannerView bezierBannerView, @NonNull AppCompatImageView collect,
      @NonNull PostDownloadBtnProgressViewInPreview download, @NonNull TextView ltAddDot,
      @NonNull AppCompatImageView share, @NonNull PhotoViewPager viewPager) {
    this.rootView = rootView;
    this.bezierBannerView = bezierBannerView;
    this.collect = collect;
    this.download = download;
    this.ltAddDot = ltAddDot;
    this.share = share;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root comes back detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is left to the addView below, so bind
    // receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.activity_image_preview_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent. If both collect and
      // share are missing, the message names collect because it is checked first.
      id = R.id.bezierBannerView;
      BezierBannerView bezierBannerView = ViewBindings.findChildViewById(rootView, id);
      if (bezierBannerView == null) {
        break missingId;
      }

      id = R.id.collect;
      AppCompatImageView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.download;
      // The declared type sets the cast applied to the found view. A view with this id but of
      // another class raises ClassCastException instead of the missing-id error.
      PostDownloadBtnProgressViewInPreview download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.ltAddDot;
      TextView ltAddDot = ViewBindings.findChildViewById(rootView, id);
      if (ltAddDot == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.viewPager;
      PhotoViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityImagePreviewPhotoBinding((FrameLayout) rootView, bezierBannerView, collect,
          download, ltAddDot, share, viewPager);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
