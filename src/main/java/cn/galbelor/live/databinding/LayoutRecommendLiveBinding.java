/*
 * Holds typed references to the views of the layout_recommend_live layout, which is inflated
 * straight into a caller-supplied parent instead of into a root of its own. inflate adds the
 * layout's views under parent and then calls bind on parent, so the binding's root is the parent
 * itself. bind finds each required view by ID and throws a NullPointerException naming the first
 * ID it cannot find.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class LayoutRecommendLiveBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was passed to bind; this binding does not
   * create a root view of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guideTitleBottom;

  @NonNull
  public final RecyclerView recommendLiveGridView;

  @NonNull
  public final TextView recommendTitle;

  @NonNull
  public final TextView refreshBtn;

  @NonNull
  public final ImageView refreshIcon;

  private LayoutRecommendLiveBinding(@NonNull View rootView,
      @NonNull Guideline guideTitleBottom, @NonNull RecyclerView recommendLiveGridView,
      @NonNull TextView recommendTitle, @NonNull TextView refreshBtn,
      @NonNull ImageView refreshIcon) {
    this.rootView = rootView;
    this.guideTitleBottom = guideTitleBottom;
    this.recommendLiveGridView = recommendLiveGridView;
    this.recommendTitle = recommendTitle;
    this.refreshBtn = refreshBtn;
    this.refreshIcon = refreshIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendLiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail with the message "parent" before anything is
    // inflated, because the layout's views need a container to go into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. That is why bind is given
    // parent and not the view that inflate returns.
    inflater.inflate(R.layout.layout_recommend_live, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRecommendLiveBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. A null result breaks out of this block with id still
    // naming the failed view, and the code after the block turns that ID into a resource name in
    // the package:id/refresh_icon form for the exception message.
    missingId: {
      id = R.id.guide_title_bottom;
      Guideline guideTitleBottom = rootView.findViewById(id);
      if (guideTitleBottom == null) {
        break missingId;
      }

      id = R.id.recommend_live_grid_view;
      RecyclerView recommendLiveGridView = rootView.findViewById(id);
      if (recommendLiveGridView == null) {
        break missingId;
      }

      id = R.id.recommend_title;
      TextView recommendTitle = rootView.findViewById(id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      TextView refreshBtn = rootView.findViewById(id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.refresh_icon;
      ImageView refreshIcon = rootView.findViewById(id);
      if (refreshIcon == null) {
        break missingId;
      }

      return new LayoutRecommendLiveBinding(rootView, guideTitleBottom, recommendLiveGridView,
          recommendTitle, refreshBtn, refreshIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
