/*
 * Wraps the view tree of fragment_recomend_sub_tag in an object with one typed field per required
 * child view, so callers avoid repeated lookups. inflate builds the tree from the layout and
 * passes it to bind. bind finds each child by id and throws if any is absent; otherwise it calls
 * the private constructor. The root must be a CoordinatorLayout and is stored twice: as rootView,
 * which getRoot returns, and as the public coordinatorLayout field.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import sg.selsavik.R;
public final class FragmentRecomendSubTagBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar activityToolbar;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Same object as rootView. bind fills it by casting the root, not by looking up an id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View postViewHolderBottomDivideLine;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private FragmentRecomendSubTagBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar activityToolbar, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View postViewHolderBottomDivideLine,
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
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecomendSubTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecomendSubTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // kept false here and done by hand below, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_recomend_sub_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecomendSubTagBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookups run in a fixed order, and the first absent id ends the block, so only that id is
    // reported even when later ones are also missing. Every break comes after an assignment to id,
    // which lets the compiler see id as set where the message is built.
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

      // Casts the root itself. A root of another type throws ClassCastException instead of the
      // missing-view error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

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

      return new FragmentRecomendSubTagBinding((CoordinatorLayout) rootView, activityToolbar,
          appBar, coordinatorLayout, postViewHolderBottomDivideLine, tabLayout, viewpager);
    }
    // getResourceName returns the package:type/entry form, so a missing tab_layout shows up as
    // id/tab_layout in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
