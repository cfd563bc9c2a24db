/*
 * Exposes the nine child views of the template volume-change layout as typed final fields under a
 * ConstraintLayout root. inflate turns layout_template_change_volumn into a view tree and passes
 * the root to bind. bind looks up the two ImageViews, the LinearLayout, two SeekBars and four
 * TextViews by ID, in that order. The first absent view aborts the lookup with an exception naming
 * it, so a returned binding never holds a null field.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutTemplateChangeVolumnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivVolumnSuccess;

  @NonNull
  public final LinearLayout llModelVideoBgm;

  @NonNull
  public final SeekBar seekbarEditBgm;

  @NonNull
  public final SeekBar seekbarEditVideoBgm;

  @NonNull
  public final TextView tvHintBgm;

  @NonNull
  public final TextView tvHintVideoBgm;

  @NonNull
  public final TextView tvShowBgmVolumn;

  @NonNull
  public final TextView tvShowVideoBgmVolumn;

  /**
   * Private: bind is the only caller, and it passes the views in the same order it looks them up.
   */
  private LayoutTemplateChangeVolumnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivVolumnSuccess,
      @NonNull LinearLayout llModelVideoBgm, @NonNull SeekBar seekbarEditBgm,
      @NonNull SeekBar seekbarEditVideoBgm, @NonNull TextView tvHintBgm,
      @NonNull TextView tvHintVideoBgm, @NonNull TextView tvShowBgmVolumn,
      @NonNull TextView tvShowVideoBgmVolumn) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivVolumnSuccess = ivVolumnSuccess;
    this.llModelVideoBgm = llModelVideoBgm;
    this.seekbarEditBgm = seekbarEditBgm;
    this.seekbarEditVideoBgm = seekbarEditVideoBgm;
    this.tvHintBgm = tvHintBgm;
    this.tvHintVideoBgm = tvHintVideoBgm;
    this.tvShowBgmVolumn = tvShowBgmVolumn;
    this.tvShowVideoBgmVolumn = tvShowVideoBgmVolumn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemplateChangeVolumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and its root has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemplateChangeVolumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return the parent, not this layout's
    // ConstraintLayout, so attaching is done separately. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_template_change_volumn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemplateChangeVolumnBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The nine lookups run in sequence, and the block is left at the first null. If only
    // seekbar_edit_video_bgm is missing, the four views before it are found, id is set to its ID,
    // and the break skips the remaining four.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_volumn_success;
      ImageView ivVolumnSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumnSuccess == null) {
        break missingId;
      }

      id = R.id.ll_model_video_bgm;
      LinearLayout llModelVideoBgm = ViewBindings.findChildViewById(rootView, id);
      if (llModelVideoBgm == null) {
        break missingId;
      }

      id = R.id.seekbar_edit_bgm;
      // A view under either SeekBar ID that is not a SeekBar would fail with ClassCastException,
      // not with the missing-view error.
      SeekBar seekbarEditBgm = ViewBindings.findChildViewById(rootView, id);
      if (seekbarEditBgm == null) {
        break missingId;
      }

      id = R.id.seekbar_edit_video_bgm;
      SeekBar seekbarEditVideoBgm = ViewBindings.findChildViewById(rootView, id);
      if (seekbarEditVideoBgm == null) {
        break missingId;
      }

      id = R.id.tv_hint_bgm;
      TextView tvHintBgm = ViewBindings.findChildViewById(rootView, id);
      if (tvHintBgm == null) {
        break missingId;
      }

      id = R.id.tv_hint_video_bgm;
      TextView tvHintVideoBgm = ViewBindings.findChildViewById(rootView, id);
      if (tvHintVideoBgm == null) {
        break missingId;
      }

      id = R.id.tv_show_bgm_volumn;
      TextView tvShowBgmVolumn = ViewBindings.findChildViewById(rootView, id);
      if (tvShowBgmVolumn == null) {
        break missingId;
      }

      id = R.id.tv_show_video_bgm_volumn;
      TextView tvShowVideoBgmVolumn = ViewBindings.findChildViewById(rootView, id);
      if (tvShowVideoBgmVolumn == null) {
        break missingId;
      }

      // Because the root is cast here, a layout whose top view has another type passes every
      // lookup and then fails on this line.
      return new LayoutTemplateChangeVolumnBinding((ConstraintLayout) rootView, ivBack,
          ivVolumnSuccess, llModelVideoBgm, seekbarEditBgm, seekbarEditVideoBgm, tvHintBgm,
          tvHintVideoBgm, tvShowBgmVolumn, tvShowVideoBgmVolumn);
    }
    // Builds the message from the full resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
