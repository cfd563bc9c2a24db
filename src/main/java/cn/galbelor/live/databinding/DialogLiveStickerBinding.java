/*
 * Inflates or binds the dialog_live_sticker layout and holds typed references to its
 * ViewPagerCompat panel and its SlidingTabLayout. Each inflate path ends in bind, which looks up
 * both children once, and getRoot then returns the LinearLayout root.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.sticker.views.ViewPagerCompat;

import com.flyco.tablayout.SlidingTabLayout;

public final class DialogLiveStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPagerCompat panel;

  @NonNull
  public final SlidingTabLayout tabLayout;

  private DialogLiveStickerBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPagerCompat panel, @NonNull SlidingTabLayout tabLayout) {
    this.rootView = rootView;
    this.panel = panel;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so the returned view is always
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_live_sticker, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so callers passing true must supply a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveStickerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.panel;
      // panel is checked first, so a layout missing both children reports panel only.
      ViewPagerCompat panel = rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogLiveStickerBinding((LinearLayout) rootView, panel, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
