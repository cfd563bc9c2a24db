/*
 * Binds fragment_recommend_video: a FrameLayout root holding a SmartRefreshLayout with a
 * FeedRefreshHeader, a RecyclerView, a Fresco SimpleDraweeView, and a LinearLayout with two
 * TextViews. inflate builds the tree and calls bind. bind looks up seven ids in order and throws
 * naming the first absent one, or else hands all the views to the private constructor. Unlike the
 * other bindings here, the root is kept only as rootView, with no second field that aliases it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.status.detail.guide.FeedRefreshHeader;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;
public final class FragmentRecommendVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dataEmptyPanel;

  @NonNull
  public final TextView errorImg;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final SimpleDraweeView imageLoading;

  @NonNull
  public final FeedRefreshHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout videoDetailRefresh;

  @NonNull
  public final RecyclerView videoTabRecycler;

  /**
   * Receives the root and the seven looked-up children. Only bind calls it, so none of them is
   * null.
   */
  private FragmentRecommendVideoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout dataEmptyPanel, @NonNull TextView errorImg,
      @NonNull TextView errorText, @NonNull SimpleDraweeView imageLoading,
      @NonNull FeedRefreshHeader refreshHeader, @NonNull SmartRefreshLayout videoDetailRefresh,
      @NonNull RecyclerView videoTabRecycler) {
    this.rootView = rootView;
    this.dataEmptyPanel = dataEmptyPanel;
    this.errorImg = errorImg;
    this.errorText = errorText;
    this.imageLoading = imageLoading;
    this.refreshHeader = refreshHeader;
    this.videoDetailRefresh = videoDetailRefresh;
    this.videoTabRecycler = videoTabRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.fragment_recommend_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // data_empty_panel is checked first. If it and video_tab_recycler are both absent, only
    // data_empty_panel is named in the exception.
    missingId: {
      id = R.id.data_empty_panel;
      LinearLayout dataEmptyPanel = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyPanel == null) {
        break missingId;
      }

      id = R.id.error_img;
      TextView errorImg = ViewBindings.findChildViewById(rootView, id);
      if (errorImg == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.image_loading;
      // SimpleDraweeView is the Fresco image view, so the layout's image_loading must be that
      // class or a subclass for this assignment to succeed.
      SimpleDraweeView imageLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageLoading == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      // The same refresh_header id is a SelsavikRefreshHeader in the other feed bindings but a
      // FeedRefreshHeader here; this layout must supply that class.
      FeedRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.video_detail_refresh;
      SmartRefreshLayout videoDetailRefresh = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailRefresh == null) {
        break missingId;
      }

      id = R.id.video_tab_recycler;
      RecyclerView videoTabRecycler = ViewBindings.findChildViewById(rootView, id);
      if (videoTabRecycler == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all seven lookups have passed. A root of
      // another type throws ClassCastException at this point, not the missing-view error.
      return new FragmentRecommendVideoBinding((FrameLayout) rootView, dataEmptyPanel, errorImg,
          errorText, imageLoading, refreshHeader, videoDetailRefresh, videoTabRecycler);
    }
    // id still holds the lookup that broke out. Its resource name, in package:type/entry form,
    // follows the fixed prefix, for example id/video_tab_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
