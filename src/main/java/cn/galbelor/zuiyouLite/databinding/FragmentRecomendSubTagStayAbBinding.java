/*
 * Binds the fragment_recomend_sub_tag_stay_ab layout to typed fields, one per required child view.
 * inflate creates the tree and calls bind. bind finds each child by id and either throws, naming
 * the first absent id, or passes all of them to the private constructor. The root must be a
 * LinearLayout; it becomes both rootView and the public coordinatorLayout field, which here holds
 * a LinearLayout.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import sg.selsavik.R;
public final class FragmentRecomendSubTagStayAbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar activityToolbar;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds the root LinearLayout, the same reference as rootView. It is not looked up by id.
   */
  @NonNull
  public final LinearLayout coordinatorLayout;

  @NonNull
  public final View postViewHolderBottomDivideLine;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Reached only from bind, after every lookup has returned non-null.
   */
  private FragmentRecomendSubTagStayAbBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar activityToolbar, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout coordinatorLayout, @NonNull View postViewHolderBottomDivideLine,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.activityToolbar = activityToolbar;
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.postViewHolderBottomDivideLine = postViewHolderBottomDivideLine;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecomendSubTagStayAbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecomendSubTagStayAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false in the inflater call, and the root is added below instead. parent
    // must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recomend_sub_tag_stay_ab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecomendSubTagStayAbBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Suppose activity_toolbar and viewpager are both absent. The first check breaks, so the
    // message names only activity_toolbar and the checks never reach viewpager.
    missingId: {
      id = R.id.activity_toolbar;
      Toolbar activityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityToolbar == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly. A root that is not a LinearLayout throws
      // ClassCastException, which skips the message below.
      LinearLayout coordinatorLayout = (LinearLayout) rootView;

      id = R.id.post_view_holder_bottom_divide_line;
      View postViewHolderBottomDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (postViewHolderBottomDivideLine == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentRecomendSubTagStayAbBinding((LinearLayout) rootView, activityToolbar,
          appBar, coordinatorLayout, postViewHolderBottomDivideLine, tabLayout, viewpager);
    }
    // Turns the int id back into its resource name, so the exception names the layout entry
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
