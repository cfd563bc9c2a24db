/*
 * Binds the incoming-call dialog layout to typed fields: two accept TextViews, a cancel TextView,
 * a title TextView and the root. bind finds the four TextViews by id. rvLiveContextMenu is not
 * looked up at all but taken from the root, so it and getRoot() return the same object. Both
 * inflate overloads end in bind, and a missing view stops it with a NullPointerException naming
 * that view's resource.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

@SuppressWarnings("ALL")
public final class DialogHostIncomingCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite the iv prefix this is a TextView; the view under its id must be a TextView or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView ivAcceptWithAudio;

  @NonNull
  public final TextView ivAcceptWithVideo;

  /**
   * Same instance as rootView, set by bind from the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rvLiveContextMenu;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private DialogHostIncomingCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivAcceptWithAudio, @NonNull TextView ivAcceptWithVideo,
      @NonNull ConstraintLayout rvLiveContextMenu, @NonNull TextView tvCancel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAcceptWithAudio = ivAcceptWithAudio;
    this.ivAcceptWithVideo = ivAcceptWithVideo;
    this.rvLiveContextMenu = rvLiveContextMenu;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHostIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHostIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since attaching is done by a separate addView
    // call.
    View root = inflater.inflate(R.layout.dialog_host_incoming_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHostIncomingCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_accept_with_audio;
      TextView ivAcceptWithAudio = rootView.findViewById(id);
      if (ivAcceptWithAudio == null) {
        break missingId;
      }

      id = R.id.iv_accept_with_video;
      TextView ivAcceptWithVideo = rootView.findViewById(id);
      if (ivAcceptWithVideo == null) {
        break missingId;
      }

      // The root layout itself is the context menu container
      ConstraintLayout rvLiveContextMenu = (ConstraintLayout) rootView;

      // The cast above runs after both accept lookups, so a root of the wrong type fails with
      // ClassCastException before tv_cancel and tv_title are checked.
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogHostIncomingCallBinding((ConstraintLayout) rootView, ivAcceptWithAudio,
          ivAcceptWithVideo, rvLiveContextMenu, tvCancel, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
