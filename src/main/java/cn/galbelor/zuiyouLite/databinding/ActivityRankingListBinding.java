/*
 * Wraps the inflated ranking-list layout and holds typed references to its back icon, tab
 * indicator, info row, pager, post text, description icon and gradient root. Callers get an
 * instance from either inflate overload, which inflates the layout and hands the root to bind, or
 * they call bind directly on a view that is already inflated. bind resolves every child once, so
 * later code reads fields instead of searching the tree again.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.LinearGradientView;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import androidx.viewpager2.widget.ViewPager2;

import sg.selsavik.R;
public final class ActivityRankingListBinding implements ViewBinding {
  @NonNull
  private final LinearGradientView rootView_;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final LinearLayout myInfo;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final AppCompatTextView post;

  @NonNull
  public final AppCompatImageView rankingDesc;

  @NonNull
  public final LinearGradientView rootView;

  private ActivityRankingListBinding(@NonNull LinearGradientView rootView_,
      @NonNull AppCompatImageView back, @NonNull MagicIndicator indicator,
      @NonNull LinearLayout myInfo, @NonNull ViewPager2 pager, @NonNull AppCompatTextView post,
      @NonNull AppCompatImageView rankingDesc, @NonNull LinearGradientView rootView) {
    this.rootView_ = rootView_;
    this.back = back;
    this.indicator = indicator;
    this.myInfo = myInfo;
    this.pager = pager;
    this.post = post;
    this.rankingDesc = rankingDesc;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearGradientView getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the view
    // detached so this call returns the layout's own root rather than parent; attaching happens
    // below.
    View root = inflater.inflate(R.layout.activity_ranking_list, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, so that case needs a non-null parent
      // despite the @Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankingListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first missing view; for example, if back
      // is found but indicator is absent, id still holds R.id.indicator when the block is left,
      // and that name is reported.
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.my_info;
      LinearLayout myInfo = ViewBindings.findChildViewById(rootView, id);
      if (myInfo == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.post;
      AppCompatTextView post = ViewBindings.findChildViewById(rootView, id);
      if (post == null) {
        break missingId;
      }

      id = R.id.ranking_desc;
      AppCompatImageView rankingDesc = ViewBindings.findChildViewById(rootView, id);
      if (rankingDesc == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearGradientView fails
      // here with ClassCastException instead of the missing-view message.
      LinearGradientView rootView_ = (LinearGradientView) rootView;
      LinearGradientView gradientRoot = (LinearGradientView) rootView;

      return new ActivityRankingListBinding(rootView_, back, indicator, myInfo, pager, post,
          rankingDesc, gradientRoot);
    }
    // Only a break reaches this line, so id is the first view not found; getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
