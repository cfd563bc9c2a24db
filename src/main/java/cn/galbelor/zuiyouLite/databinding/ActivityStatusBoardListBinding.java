/*
 * Binds the activity_status_board_list layout under a LinearLayout root. It gives typed access to
 * a banner image, a header scroll view, a tab indicator, a ViewPager2 and a back button. The
 * inflate overloads build the tree and pass it to bind, which resolves each child by id in a fixed
 * order and stops at the first one missing. A binding exists only when all five children were
 * found, because the private constructor is called from bind alone.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.headscroll.HeaderScrollView;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import androidx.viewpager2.widget.ViewPager2;
import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class ActivityStatusBoardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView bannerImage;

  @NonNull
  public final HeaderScrollView fragStatusHeaderScroll;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView statusBoardListBack;

  private ActivityStatusBoardListBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView bannerImage, @NonNull HeaderScrollView fragStatusHeaderScroll,
      @NonNull MagicIndicator indicator, @NonNull ViewPager2 pager,
      @NonNull ImageView statusBoardListBack) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.fragStatusHeaderScroll = fragStatusHeaderScroll;
    this.indicator = indicator;
    this.pager = pager;
    this.statusBoardListBack = statusBoardListBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatusBoardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. Use the three-argument form when the root should get layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatusBoardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_status_board_list, parent, false);
    // Inflating with attach false keeps the returned View as the layout root, which bind needs.
    // Attaching happens only here, and passing true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatusBoardListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.banner_image;
      SimpleDraweeView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.frag_status_header_scroll;
      HeaderScrollView fragStatusHeaderScroll = ViewBindings.findChildViewById(rootView, id);
      if (fragStatusHeaderScroll == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.status_board_list_back;
      ImageView statusBoardListBack = ViewBindings.findChildViewById(rootView, id);
      if (statusBoardListBack == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws a ClassCastException if the
      // inflated root is not a LinearLayout.
      return new ActivityStatusBoardListBinding((LinearLayout) rootView, bannerImage,
          fragStatusHeaderScroll, indicator, pager, statusBoardListBack);
    }
    // id names the lookup that failed. If pager and statusBoardListBack were both absent, pager is
    // reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
