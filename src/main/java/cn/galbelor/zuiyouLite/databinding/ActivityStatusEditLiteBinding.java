/*
 * Binds the activity_status_edit_lite layout under a FrameLayout root. It exposes the editor's
 * scene, seek bar, cut views, operation panels, guide layer and export progress view as typed
 * fields. inflate builds the tree, and bind resolves each child in field order, breaking out at
 * the first missing id so the error names it. The change_volumn_view child is not stored as a view
 * but wrapped in its own LayoutTemplateChangeVolumnBinding, so callers reach its inner views
 * through that nested binding. flContainer is the root itself rather than a looked-up child.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteAudioCutView;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteBottomOperate;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteCenterSeek;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteExportProgressView;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteLocation;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteTopBar;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteVideoCutView;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteVideoOperateView;
import cn.galbelor.zuiyouLite.status.creator.lite.widget.TemplateEditGuideView;

import com.solvevio.sauron.graphics.layer.Scene;

import sg.selsavik.R;

/**
 * A built instance has all fourteen public fields set. There is no partial binding, because
 * construction happens only at the end of bind.
 */
public final class ActivityStatusEditLiteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding built from the change_volumn_view child, not the child view itself.
   */
  @NonNull
  public final LayoutTemplateChangeVolumnBinding changeVolumnView;

  @NonNull
  public final EditLiteAudioCutView editLiteAudioCut;

  @NonNull
  public final EditLiteExportProgressView editLiteExportView;

  @NonNull
  public final LinearLayout editLiteLinearRoot;

  @NonNull
  public final EditLiteLocation editLiteLocationView;

  @NonNull
  public final EditLiteBottomOperate editLiteOperate;

  @NonNull
  public final Scene editLiteScene;

  @NonNull
  public final FrameLayout editLiteSceneContainer;

  @NonNull
  public final EditLiteCenterSeek editLiteSeek;

  @NonNull
  public final EditLiteTopBar editLiteTopBar;

  @NonNull
  public final EditLiteVideoCutView editLiteVideoCut;

  @NonNull
  public final EditLiteVideoOperateView editLiteVideoOperate;

  /**
   * Same object as rootView; both are the inflated FrameLayout.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TemplateEditGuideView guideLayer;

  private ActivityStatusEditLiteBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutTemplateChangeVolumnBinding changeVolumnView,
      @NonNull EditLiteAudioCutView editLiteAudioCut,
      @NonNull EditLiteExportProgressView editLiteExportView,
      @NonNull LinearLayout editLiteLinearRoot, @NonNull EditLiteLocation editLiteLocationView,
      @NonNull EditLiteBottomOperate editLiteOperate, @NonNull Scene editLiteScene,
      @NonNull FrameLayout editLiteSceneContainer, @NonNull EditLiteCenterSeek editLiteSeek,
      @NonNull EditLiteTopBar editLiteTopBar,
      @NonNull EditLiteVideoCutView editLiteVideoCut,
      @NonNull EditLiteVideoOperateView editLiteVideoOperate, @NonNull FrameLayout flContainer,
      @NonNull TemplateEditGuideView guideLayer) {
    this.rootView = rootView;
    this.changeVolumnView = changeVolumnView;
    this.editLiteAudioCut = editLiteAudioCut;
    this.editLiteExportView = editLiteExportView;
    this.editLiteLinearRoot = editLiteLinearRoot;
    this.editLiteLocationView = editLiteLocationView;
    this.editLiteOperate = editLiteOperate;
    this.editLiteScene = editLiteScene;
    this.editLiteSceneContainer = editLiteSceneContainer;
    this.editLiteSeek = editLiteSeek;
    this.editLiteTopBar = editLiteTopBar;
    this.editLiteVideoCut = editLiteVideoCut;
    this.editLiteVideoOperate = editLiteVideoOperate;
    this.flContainer = flContainer;
    this.guideLayer = guideLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatusEditLiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatusEditLiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the value handed to bind. The root is attached by
    // hand only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_status_edit_lite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatusEditLiteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.change_volumn_view;
      // Held as a plain View because it goes to the nested binding rather than being stored
      // directly.
      View changeVolumnView = ViewBindings.findChildViewById(rootView, id);
      if (changeVolumnView == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Any error raised while binding the nested layout
      // therefore surfaces before a missing sibling further down would be reported.
      LayoutTemplateChangeVolumnBinding binding_changeVolumnView = LayoutTemplateChangeVolumnBinding.bind(changeVolumnView);

      id = R.id.edit_lite_audio_cut;
      EditLiteAudioCutView editLiteAudioCut = ViewBindings.findChildViewById(rootView, id);
      if (editLiteAudioCut == null) {
        break missingId;
      }

      id = R.id.edit_lite_export_view;
      EditLiteExportProgressView editLiteExportView = ViewBindings.findChildViewById(rootView, id);
      if (editLiteExportView == null) {
        break missingId;
      }

      id = R.id.edit_lite_linear_root;
      LinearLayout editLiteLinearRoot = ViewBindings.findChildViewById(rootView, id);
      if (editLiteLinearRoot == null) {
        break missingId;
      }

      id = R.id.edit_lite_location_view;
      EditLiteLocation editLiteLocationView = ViewBindings.findChildViewById(rootView, id);
      if (editLiteLocationView == null) {
        break missingId;
      }

      id = R.id.edit_lite_operate;
      EditLiteBottomOperate editLiteOperate = ViewBindings.findChildViewById(rootView, id);
      if (editLiteOperate == null) {
        break missingId;
      }

      id = R.id.edit_lite_scene;
      Scene editLiteScene = ViewBindings.findChildViewById(rootView, id);
      if (editLiteScene == null) {
        break missingId;
      }

      id = R.id.edit_lite_scene_container;
      FrameLayout editLiteSceneContainer = ViewBindings.findChildViewById(rootView, id);
      if (editLiteSceneContainer == null) {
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

      id = R.id.edit_lite_video_cut;
      EditLiteVideoCutView editLiteVideoCut = ViewBindings.findChildViewById(rootView, id);
      if (editLiteVideoCut == null) {
        break missingId;
      }

      id = R.id.edit_lite_video_operate;
      EditLiteVideoOperateView editLiteVideoOperate = ViewBindings.findChildViewById(rootView, id);
      if (editLiteVideoOperate == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so it cannot trigger the missing-id
      // path. A root that is not a FrameLayout throws a ClassCastException here.
      FrameLayout flContainer = (FrameLayout) rootView;

      // The cast above left id unchanged, so id must be reassigned before this lookup for a
      // failure to report guide_layer.
      id = R.id.guide_layer;
      TemplateEditGuideView guideLayer = ViewBindings.findChildViewById(rootView, id);
      if (guideLayer == null) {
        break missingId;
      }

      // The only path that returns. The nested binding goes where the constructor expects
      // LayoutTemplateChangeVolumnBinding, and the raw change_volumn_view child is not kept.
      return new ActivityStatusEditLiteBinding((FrameLayout) rootView, binding_changeVolumnView,
          editLiteAudioCut, editLiteExportView, editLiteLinearRoot, editLiteLocationView,
          editLiteOperate, editLiteScene, editLiteSceneContainer, editLiteSeek, editLiteTopBar,
          editLiteVideoCut, editLiteVideoOperate, flContainer, guideLayer);
    }
    // If several children are missing, only the first in lookup order is named. For example, with
    // edit_lite_seek and guide_layer both absent, the message names edit_lite_seek.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
