/*
 * Binds the fragment_live_feed layout, a ConstraintLayout root holding two top image views, a
 * MagicIndicator, a ViewPager2 and a plain View. inflate creates the tree unattached, adds it to a
 * parent when asked, and passes it to bind. bind looks up the five ids in declaration order and
 * throws a NullPointerException naming the first id it cannot find. Its ids are camel-case and
 * match the field names as written.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.galbelor.live.R;

import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

public final class FragmentLiveFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopLeft;

  @NonNull
  public final ImageView ivTopRight;

  @NonNull
  public final MagicIndicator tabLayout;

  /**
   * Typed as plain View, so a view of any class under the viewBackDoor id satisfies bind.
   */
  @NonNull
  public final View viewBackDoor;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentLiveFeedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTopLeft,
      @NonNull ImageView ivTopRight, @NonNull MagicIndicator tabLayout,
      @NonNull View viewBackDoor, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivTopLeft = ivTopLeft;
    this.ivTopRight = ivTopRight;
    this.tabLayout = tabLayout;
    this.viewBackDoor = viewBackDoor;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false in the inflater call, so the result is the layout root. A null parent
    // with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.fragment_live_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivTopLeft;
      ImageView ivTopLeft = rootView.findViewById(id);
      if (ivTopLeft == null) {
        break missingId;
      }

      id = R.id.ivTopRight;
      ImageView ivTopRight = rootView.findViewById(id);
      if (ivTopRight == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // findViewById's generic result is cast to MagicIndicator on assignment. A view of another
      // class under tabLayout throws ClassCastException rather than taking the missing-view path.
      MagicIndicator tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewBackDoor;
      View viewBackDoor = rootView.findViewById(id);
      if (viewBackDoor == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentLiveFeedBinding((ConstraintLayout) rootView, ivTopLeft, ivTopRight,
          tabLayout, viewBackDoor, viewPager);
    }
    // Example: with ivTopLeft through viewBackDoor found and viewPager missing, id holds
    // R.id.viewPager and the message ends in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
