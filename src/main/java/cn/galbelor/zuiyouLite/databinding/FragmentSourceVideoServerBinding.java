/*
 * Binds the fragment_source_video_server layout, a LinearLayout root that holds a MagicIndicator
 * and a ViewPager. inflate builds the view tree and hands it to bind. bind looks up both children
 * by id and fails fast with a NullPointerException naming the first one it cannot find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

import sg.selsavik.R;

public final class FragmentSourceVideoServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator sourceVideoServerIndicator;

  @NonNull
  public final ViewPager sourceVideoServerPager;

  private FragmentSourceVideoServerBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator sourceVideoServerIndicator, @NonNull ViewPager sourceVideoServerPager) {
    this.rootView = rootView;
    this.sourceVideoServerIndicator = sourceVideoServerIndicator;
    this.sourceVideoServerPager = sourceVideoServerPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSourceVideoServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSourceVideoServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind receives the layout's own root. If attaching is
    // requested, it happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_source_video_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSourceVideoServerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run in order, indicator first, so if both views are missing only the
      // indicator's id is reported.
      id = R.id.source_video_server_indicator;
      MagicIndicator sourceVideoServerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sourceVideoServerIndicator == null) {
        break missingId;
      }

      id = R.id.source_video_server_pager;
      ViewPager sourceVideoServerPager = ViewBindings.findChildViewById(rootView, id);
      if (sourceVideoServerPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws before any binding is built.
      return new FragmentSourceVideoServerBinding((LinearLayout) rootView,
          sourceVideoServerIndicator, sourceVideoServerPager);
    }
    // Only reached through a break, when id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
