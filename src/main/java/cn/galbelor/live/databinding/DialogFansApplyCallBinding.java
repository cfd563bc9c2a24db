/*
 * Gives typed access to the seven child views of the dialog_fans_apply_call layout, whose root is
 * a ConstraintLayout, through final fields. Either inflate overload builds the tree and hands its
 * root to bind. bind looks each child up by id in field order, casts it to its declared type and
 * throws on the first one it cannot find, naming that id.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

public final class DialogFansApplyCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clViewerApplyCallBottom;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final TextView tvAppleWithAudio;

  @NonNull
  public final TextView tvAppleWithVideo;

  @NonNull
  public final TextView tvCancelApply;

  @NonNull
  public final MediumBoldTextView tvDialogTitle;

  /**
   * bind assigns the view found under tv_help as an ImageView, so a view of another type with that
   * id fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvHelp;

  /**
   * The constructor is private, so bind is the only caller, and every argument has passed a null
   * check first.
   */
  private DialogFansApplyCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clViewerApplyCallBottom,
      @NonNull FrameLayout flFragmentContainer, @NonNull TextView tvAppleWithAudio,
      @NonNull TextView tvAppleWithVideo, @NonNull TextView tvCancelApply,
      @NonNull MediumBoldTextView tvDialogTitle, @NonNull ImageView tvHelp) {
    this.rootView = rootView;
    this.clViewerApplyCallBottom = clViewerApplyCallBottom;
    this.flFragmentContainer = flFragmentContainer;
    this.tvAppleWithAudio = tvAppleWithAudio;
    this.tvAppleWithVideo = tvAppleWithVideo;
    this.tvCancelApply = tvCancelApply;
    this.tvDialogTitle = tvDialogTitle;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFansApplyCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFansApplyCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater only uses parent to build layout params; adding the view is
    // handled on the next lines.
    View root = inflater.inflate(R.layout.dialog_fans_apply_call, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFansApplyCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to the id it was looking for, so the
    // constructor is skipped and only the first missing view in this order is reported.
    missingId: {
      id = R.id.cl_viewer_apply_call_bottom;
      ConstraintLayout clViewerApplyCallBottom = rootView.findViewById(id);
      if (clViewerApplyCallBottom == null) {
        break missingId;
      }

      id = R.id.fl_fragment_container;
      FrameLayout flFragmentContainer = rootView.findViewById(id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tv_apple_with_audio;
      TextView tvAppleWithAudio = rootView.findViewById(id);
      if (tvAppleWithAudio == null) {
        break missingId;
      }

      id = R.id.tv_apple_with_video;
      TextView tvAppleWithVideo = rootView.findViewById(id);
      if (tvAppleWithVideo == null) {
        break missingId;
      }

      id = R.id.tv_cancel_apply;
      TextView tvCancelApply = rootView.findViewById(id);
      if (tvCancelApply == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      MediumBoldTextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_help;
      ImageView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups have passed. A root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new DialogFansApplyCallBinding((ConstraintLayout) rootView,
          clViewerApplyCallBottom, flFragmentContainer, tvAppleWithAudio, tvAppleWithVideo,
          tvCancelApply, tvDialogTitle, tvHelp);
    }
    // For example, if tv_cancel_apply is missing, id is R.id.tv_cancel_apply, and the message ends
    // with its package-qualified name, which ends in :id/tv_cancel_apply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
