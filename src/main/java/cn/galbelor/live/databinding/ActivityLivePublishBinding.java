/*
 * Gives typed access to the views of the activity_live_publish layout through final fields. The
 * inflate overloads build the tree and pass its root to bind. bind finds twelve children by id in
 * field order, casts each one to its declared type and throws on the first one that is absent. The
 * root must be a FrameLayout. It is stored twice, in the private field that getRoot returns and in
 * the public rootView field, so both refer to the same view.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.room.scene.pk.view.PkContentContainer;
import cn.galbelor.live.room.widget.PlaySurfaceLayout;
import cn.galbelor.live.sticker.views.StickerContainer;
import cn.galbelor.live.ui.views.CountDownView;
import cn.galbelor.live.ui.views.PublishLiveRoomContainer;
import cn.galbelor.live.ui.views.ViewLivePreview;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityLivePublishBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ConstraintLayout clRoomSceneContainer;

  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final PlaySurfaceLayout idGlSv;

  @NonNull
  public final PkContentContainer pkContainer;

  @NonNull
  public final RelativeLayout rlLoading;

  /**
   * This field is not found by id: bind fills it with the root view itself, cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvPkEnter;

  @NonNull
  public final StickerContainer stickerContainerLivePublish;

  /**
   * This field and the next are typed as plain View, so bind performs no subclass cast for them,
   * and callers get only View methods.
   */
  @NonNull
  public final View stickerContainerMask1;

  @NonNull
  public final View stickerContainerMask2;

  @NonNull
  public final FrameLayout vgPublishPreview;

  @NonNull
  public final ViewLivePreview viewLivePreview;

  @NonNull
  public final PublishLiveRoomContainer viewLiveRoom;

  /**
   * The constructor is private and bind is its only caller. bind passes the root as both the first
   * and the seventh argument.
   */
  private ActivityLivePublishBinding(@NonNull FrameLayout rootView_,
      @NonNull ConstraintLayout clRoomSceneContainer, @NonNull CountDownView countDownView,
      @NonNull PlaySurfaceLayout idGlSv, @NonNull PkContentContainer pkContainer,
      @NonNull RelativeLayout rlLoading, @NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView sdvPkEnter,
      @NonNull StickerContainer stickerContainerLivePublish, @NonNull View stickerContainerMask1,
      @NonNull View stickerContainerMask2, @NonNull FrameLayout vgPublishPreview,
      @NonNull ViewLivePreview viewLivePreview, @NonNull PublishLiveRoomContainer viewLiveRoom) {
    this.rootView_ = rootView_;
    this.clRoomSceneContainer = clRoomSceneContainer;
    this.countDownView = countDownView;
    this.idGlSv = idGlSv;
    this.pkContainer = pkContainer;
    this.rlLoading = rlLoading;
    this.rootView = rootView;
    this.sdvPkEnter = sdvPkEnter;
    this.stickerContainerLivePublish = stickerContainerLivePublish;
    this.stickerContainerMask1 = stickerContainerMask1;
    this.stickerContainerMask2 = stickerContainerMask2;
    this.vgPublishPreview = vgPublishPreview;
    this.viewLivePreview = viewLivePreview;
    this.viewLiveRoom = viewLiveRoom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityLivePublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attach is false
    // so that attaching happens once, on the next lines.
    View root = inflater.inflate(R.layout.activity_live_publish, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePublishBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out with id still set to the missing view's id. This skips the
    // constructor and reaches the throw below, so only the first missing view in this order is
    // named.
    missingId: {
      id = R.id.cl_room_scene_container;
      ConstraintLayout clRoomSceneContainer = rootView.findViewById(id);
      if (clRoomSceneContainer == null) {
        break missingId;
      }

      id = R.id.countDownView;
      CountDownView countDownView = rootView.findViewById(id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.id_gl_sv;
      PlaySurfaceLayout idGlSv = rootView.findViewById(id);
      if (idGlSv == null) {
        break missingId;
      }

      id = R.id.pk_container;
      PkContentContainer pkContainer = rootView.findViewById(id);
      if (pkContainer == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      // The root itself is taken here rather than searched for. A root that is not a FrameLayout
      // throws ClassCastException at this point, after the first five lookups have already passed,
      // and id does not change.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.sdv_pk_enter;
      SimpleDraweeView sdvPkEnter = rootView.findViewById(id);
      if (sdvPkEnter == null) {
        break missingId;
      }

      id = R.id.stickerContainer_live_publish;
      StickerContainer stickerContainerLivePublish = rootView.findViewById(id);
      if (stickerContainerLivePublish == null) {
        break missingId;
      }

      id = R.id.stickerContainerMask1;
      View stickerContainerMask1 = rootView.findViewById(id);
      if (stickerContainerMask1 == null) {
        break missingId;
      }

      id = R.id.stickerContainerMask2;
      View stickerContainerMask2 = rootView.findViewById(id);
      if (stickerContainerMask2 == null) {
        break missingId;
      }

      id = R.id.vg_publish_preview;
      FrameLayout vgPublishPreview = rootView.findViewById(id);
      if (vgPublishPreview == null) {
        break missingId;
      }

      id = R.id.viewLivePreview;
      ViewLivePreview viewLivePreview = rootView.findViewById(id);
      if (viewLivePreview == null) {
        break missingId;
      }

      id = R.id.viewLiveRoom;
      PublishLiveRoomContainer viewLiveRoom = rootView.findViewById(id);
      if (viewLiveRoom == null) {
        break missingId;
      }

      // This line is reached only when all twelve lookups succeeded. The root is cast again for
      // the first argument, so the first and seventh arguments are the same view.
      return new ActivityLivePublishBinding((FrameLayout) rootView, clRoomSceneContainer,
          countDownView, idGlSv, pkContainer, rlLoading, rootView_, sdvPkEnter,
          stickerContainerLivePublish, stickerContainerMask1, stickerContainerMask2,
          vgPublishPreview, viewLivePreview, viewLiveRoom);
    }
    // For example, if stickerContainerMask2 is absent, id still holds R.id.stickerContainerMask2,
    // and the exception message ends with that resource's package-qualified name, which ends in
    // :id/stickerContainerMask2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
