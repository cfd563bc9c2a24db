/*
 * Wraps the fragment_live_gift layout, a ConstraintLayout holding a Guideline, an ImageView, two
 * MediumBoldTextViews, a TabLayout, a LiveNobleEntranceView and a ViewPager, and exposes each as a
 * typed final field. Both inflate overloads end in bind, which finds every child by id in a fixed
 * order. It either returns a binding whose fields are all non-null or throws naming the first id
 * it could not find. The fields are set once in the private constructor, so callers read them
 * directly for as long as the view tree lives.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.views.LiveNobleEntranceView;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

import com.google.android.material.tabs.TabLayout;

public final class FragmentLiveGiftBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; its type matches the cast bind applies to the
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLineBottom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MediumBoldTextView labelPbCount;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MediumBoldTextView tvRechargeLiveGift;

  @NonNull
  public final LiveNobleEntranceView vNobleEntrance;

  @NonNull
  public final ViewPager viewPager;

  private FragmentLiveGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineBottom, @NonNull ImageView ivBack,
      @NonNull MediumBoldTextView labelPbCount, @NonNull TabLayout tabLayout,
      @NonNull MediumBoldTextView tvRechargeLiveGift, @NonNull LiveNobleEntranceView vNobleEntrance,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.guideLineBottom = guideLineBottom;
    this.ivBack = ivBack;
    this.labelPbCount = labelPbCount;
    this.tabLayout = tabLayout;
    this.tvRechargeLiveGift = tvRechargeLiveGift;
    this.vNobleEntrance = vNobleEntrance;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build LayoutParams from, and
    // attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false even when attaching lets parent supply LayoutParams while the returned
    // view stays the layout's own root; the addView below then does the attaching, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveGiftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because id is set before each lookup, a layout lacking tab_layout passes the first three
    // checks, breaks at the fourth, and reports tab_layout without looking up the last three.
    missingId: {
      id = R.id.guide_line_bottom;
      Guideline guideLineBottom = rootView.findViewById(id);
      if (guideLineBottom == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.label_pb_count;
      MediumBoldTextView labelPbCount = rootView.findViewById(id);
      if (labelPbCount == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_recharge_live_gift;
      MediumBoldTextView tvRechargeLiveGift = rootView.findViewById(id);
      if (tvRechargeLiveGift == null) {
        break missingId;
      }

      id = R.id.v_noble_entrance;
      LiveNobleEntranceView vNobleEntrance = rootView.findViewById(id);
      if (vNobleEntrance == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new FragmentLiveGiftBinding((ConstraintLayout) rootView, guideLineBottom, ivBack,
          labelPbCount, tabLayout, tvRechargeLiveGift, vNobleEntrance, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
