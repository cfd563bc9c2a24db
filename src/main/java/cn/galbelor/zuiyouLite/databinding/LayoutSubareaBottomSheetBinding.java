/*
 * Wraps the inflated bottom-sheet layout. It exposes a close image, an options row, two
 * `RecyclerView`s and four text views, plus the root view itself under a second name. `inflate`
 * creates the layout from its resource and passes it to `bind`. `bind` finds the seven children by
 * ID in order and throws, naming the first missing ID, if any lookup fails. Unlike the children,
 * `bottomSheetRootView` is not looked up: it is the root cast to `FrameLayout`, so it and
 * `getRoot` return the same object.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutSubareaBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as `rootView`, not a child. Because it is never searched for, it can never be
   * the view reported as missing.
   */
  @NonNull
  public final FrameLayout bottomSheetRootView;

  @NonNull
  public final ImageView ivSelectClose;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final RecyclerView rvMusic;

  @NonNull
  public final RecyclerView rvTheme;

  @NonNull
  public final TextView tvMusicTitle;

  @NonNull
  public final TextView tvSelectDesc;

  @NonNull
  public final TextView tvSelectTitle;

  @NonNull
  public final TextView tvThemeTitle;

  private LayoutSubareaBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomSheetRootView, @NonNull ImageView ivSelectClose,
      @NonNull LinearLayout optionLayout, @NonNull RecyclerView rvMusic,
      @NonNull RecyclerView rvTheme, @NonNull TextView tvMusicTitle,
      @NonNull TextView tvSelectDesc, @NonNull TextView tvSelectTitle,
      @NonNull TextView tvThemeTitle) {
    this.rootView = rootView;
    this.bottomSheetRootView = bottomSheetRootView;
    this.ivSelectClose = ivSelectClose;
    this.optionLayout = optionLayout;
    this.rvMusic = rvMusic;
    this.rvTheme = rvTheme;
    this.tvMusicTitle = tvMusicTitle;
    this.tvSelectDesc = tvSelectDesc;
    this.tvSelectTitle = tvSelectTitle;
    this.tvThemeTitle = tvThemeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubareaBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubareaBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false here; when requested, the root is
    // added with `addView` afterwards, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_subarea_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubareaBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root that is not a `FrameLayout` throws a
      // `ClassCastException` immediately, even if children are also missing.
      FrameLayout bottomSheetRootView = (FrameLayout) rootView;

      // From here each lookup records its ID in `id` first. A break therefore leaves `id` naming
      // the child that was not found, and the root's own ID is never used.
      id = R.id.iv_select_close;
      ImageView ivSelectClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectClose == null) {
        break missingId;
      }

      id = R.id.option_layout;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.rv_music;
      RecyclerView rvMusic = ViewBindings.findChildViewById(rootView, id);
      if (rvMusic == null) {
        break missingId;
      }

      id = R.id.rv_theme;
      RecyclerView rvTheme = ViewBindings.findChildViewById(rootView, id);
      if (rvTheme == null) {
        break missingId;
      }

      id = R.id.tv_music_title;
      TextView tvMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_desc;
      TextView tvSelectDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDesc == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      id = R.id.tv_theme_title;
      TextView tvThemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as `rootView` for `getRoot` and once as
      // `bottomSheetRootView`, so both fields refer to one view.
      return new LayoutSubareaBottomSheetBinding((FrameLayout) rootView, bottomSheetRootView,
          ivSelectClose, optionLayout, rvMusic, rvTheme, tvMusicTitle, tvSelectDesc, tvSelectTitle,
          tvThemeTitle);
    }
    // For example, if `rv_theme` is absent, the close image, options row and `rv_music` are found
    // first, then `id` remains `R.id.rv_theme` and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
