/*
 * Binds the fragment_status_edit_lite_face layout beneath a FrameLayout root. The children are a
 * RelativeLayout container, a LinearLayout, an EditLiteDownloadingProgressView, an
 * EditLiteBottomOperate, an EditLiteCenterSeek, an EditLiteTopBar and two TextViews. inflate
 * builds the tree and defers to bind, which searches for eight ids in order and returns a holder
 * only when every one is found. A missing id ends the search at once with a NullPointerException
 * carrying that id's resource name, so later ids are never checked.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteBottomOperate;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteCenterSeek;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteDownloadingProgressView;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteTopBar;

import sg.selsavik.R;

public final class FragmentStatusEditLiteFaceBinding implements ViewBinding {
  /**
   * Private root kept for getRoot; each public field below is found by id beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EditLiteDownloadingProgressView editLiteDownloadingView;

  @NonNull
  public final LinearLayout editLiteLinearRoot;

  @NonNull
  public final EditLiteBottomOperate editLiteOperate;

  @NonNull
  public final EditLiteCenterSeek editLiteSeek;

  @NonNull
  public final EditLiteTopBar editLiteTopBar;

  @NonNull
  public final TextView tvDownloadingErrorHint;

  @NonNull
  public final TextView tvTryAgain;

  private FragmentStatusEditLiteFaceBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout container,
      @NonNull EditLiteDownloadingProgressView editLiteDownloadingView,
      @NonNull LinearLayout editLiteLinearRoot, @NonNull EditLiteBottomOperate editLiteOperate,
      @NonNull EditLiteCenterSeek editLiteSeek, @NonNull EditLiteTopBar editLiteTopBar,
      @NonNull TextView tvDownloadingErrorHint, @NonNull TextView tvTryAgain) {
    this.rootView = rootView;
    this.container = container;
    this.editLiteDownloadingView = editLiteDownloadingView;
    this.editLiteLinearRoot = editLiteLinearRoot;
    this.editLiteOperate = editLiteOperate;
    this.editLiteSeek = editLiteSeek;
    this.editLiteTopBar = editLiteTopBar;
    this.tvDownloadingErrorHint = tvDownloadingErrorHint;
    this.tvTryAgain = tvTryAgain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatusEditLiteFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatusEditLiteFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root. The optional attach
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_status_edit_lite_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatusEditLiteFaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Unlike the root in some other layouts, container is found by id like the remaining views,
      // so it must be a child beneath the FrameLayout root.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The assignment and lookup span two lines here, but id is still updated first, so a failure
      // reports this view's id.
      id = R.id.edit_lite_downloading_view;
      EditLiteDownloadingProgressView editLiteDownloadingView =
          ViewBindings.findChildViewById(rootView, id);
      if (editLiteDownloadingView == null) {
        break missingId;
      }

      id = R.id.edit_lite_linear_root;
      LinearLayout editLiteLinearRoot = ViewBindings.findChildViewById(rootView, id);
      if (editLiteLinearRoot == null) {
        break missingId;
      }

      id = R.id.edit_lite_operate;
      EditLiteBottomOperate editLiteOperate = ViewBindings.findChildViewById(rootView, id);
      if (editLiteOperate == null) {
        break missingId;
      }

      id = R.id.edit_lite_seek;
      EditLiteCenterSeek editLiteSeek = ViewBindings.findChildViewById(rootView, id);
      if (editLiteSeek == null) {
        break missingId;
      }

      id = R.id.edit_lite_top_bar;
      EditLiteTopBar editLiteTopBar = ViewBindings.findChildViewById(rootView, id);
      if (editLiteTopBar == null) {
        break missingId;
      }

      id = R.id.tv_downloading_error_hint;
      TextView tvDownloadingErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadingErrorHint == null) {
        break missingId;
      }

      // Last of the eight lookups; reaching the return below means every view was found.
      id = R.id.tv_try_again;
      TextView tvTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other root type throws
      // ClassCastException here even when all children were found.
      return new FragmentStatusEditLiteFaceBinding((FrameLayout) rootView, container,
          editLiteDownloadingView, editLiteLinearRoot, editLiteOperate, editLiteSeek, editLiteTopBar,
          tvDownloadingErrorHint, tvTryAgain);
    }
    // Reached only through a break, when id names the first missing view. For example, it names
    // edit_lite_seek when the four lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
