/*
 * Binds the slide-detail layout: a FrameLayout root with a view pager, a back-to-browse label, an
 * upload view and a stub for a like hint. Inflation always goes through bind, which resolves the
 * four children by id and throws a NullPointerException naming the first one it cannot find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.zuiyouLite.draft.UploadView;

import androidx.viewpager2.widget.ViewPager2;

import sg.selsavik.R;

public final class ActivitySlideDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ViewStub likeHint;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewPager2 slideViewPager;

  @NonNull
  public final TextView tvBackBrowse;

  @NonNull
  public final UploadView uploadView;

  private ActivitySlideDetailBinding(@NonNull FrameLayout rootView_, @NonNull ViewStub likeHint,
      @NonNull FrameLayout rootView, @NonNull ViewPager2 slideViewPager,
      @NonNull TextView tvBackBrowse, @NonNull UploadView uploadView) {
    this.rootView_ = rootView_;
    this.likeHint = likeHint;
    this.rootView = rootView;
    this.slideViewPager = slideViewPager;
    this.tvBackBrowse = tvBackBrowse;
    this.uploadView = uploadView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySlideDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_slide_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlideDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.like_hint;
      // Bind before the stub is inflated, because an inflated ViewStub removes itself from the
      // tree; a later bind would not find like_hint and would throw.
      ViewStub likeHint = rootView.findViewById(id);
      if (likeHint == null) {
        break missingId;
      }

      // The root is cast, not looked up; if it is not a FrameLayout, this throws
      // ClassCastException before the remaining lookups run.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.slide_view_pager;
      ViewPager2 slideViewPager = rootView.findViewById(id);
      if (slideViewPager == null) {
        break missingId;
      }

      id = R.id.tv_back_browse;
      TextView tvBackBrowse = rootView.findViewById(id);
      if (tvBackBrowse == null) {
        break missingId;
      }

      id = R.id.uploadView;
      UploadView uploadView = rootView.findViewById(id);
      if (uploadView == null) {
        break missingId;
      }

      return new ActivitySlideDetailBinding((FrameLayout) rootView, likeHint, rootLayout,
          slideViewPager, tvBackBrowse, uploadView);
    }
    // id still holds the lookup that failed, for example R.id.tv_back_browse when only that label
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
