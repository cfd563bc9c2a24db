/*
 * Binds the views of the layout_detail_full_player_dialog layout, whose root is a LinearLayout, to
 * typed public fields. inflate creates the tree and hands its root to bind. bind resolves four
 * required children by id in a fixed order, then either returns the holder or throws
 * NullPointerException naming the first absent id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutDetailFullPlayerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fullPlayerDialogImage;

  @NonNull
  public final ProgressBar fullPlayerDialogProgress;

  @NonNull
  public final TextView fullPlayerDialogTextNext;

  @NonNull
  public final TextView fullPlayerDialogTextPre;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private LayoutDetailFullPlayerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fullPlayerDialogImage, @NonNull ProgressBar fullPlayerDialogProgress,
      @NonNull TextView fullPlayerDialogTextNext, @NonNull TextView fullPlayerDialogTextPre) {
    this.rootView = rootView;
    this.fullPlayerDialogImage = fullPlayerDialogImage;
    this.fullPlayerDialogProgress = fullPlayerDialogProgress;
    this.fullPlayerDialogTextNext = fullPlayerDialogTextNext;
    this.fullPlayerDialogTextPre = fullPlayerDialogTextPre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailFullPlayerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailFullPlayerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root separate from parent, so bind always receives the
    // layout's own LinearLayout rather than parent.
    View root = inflater.inflate(R.layout.layout_detail_full_player_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailFullPlayerDialogBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, the break jumps past the return to the error path with id still set to the
    // failing lookup's id; views found earlier are discarded.
    missingId: {
      id = R.id.full_player_dialog_image;
      ImageView fullPlayerDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (fullPlayerDialogImage == null) {
        break missingId;
      }

      id = R.id.full_player_dialog_progress;
      ProgressBar fullPlayerDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (fullPlayerDialogProgress == null) {
        break missingId;
      }

      id = R.id.full_player_dialog_text_next;
      TextView fullPlayerDialogTextNext = ViewBindings.findChildViewById(rootView, id);
      if (fullPlayerDialogTextNext == null) {
        break missingId;
      }

      id = R.id.full_player_dialog_text_pre;
      TextView fullPlayerDialogTextPre = ViewBindings.findChildViewById(rootView, id);
      if (fullPlayerDialogTextPre == null) {
        break missingId;
      }

      // The root's type is not checked until here: a root that is not a LinearLayout can pass all
      // four lookups and then throw ClassCastException on this cast.
      return new LayoutDetailFullPlayerDialogBinding((LinearLayout) rootView, fullPlayerDialogImage,
          fullPlayerDialogProgress, fullPlayerDialogTextNext, fullPlayerDialogTextPre);
    }
    // getResourceName yields the full name, such as <package>:id/full_player_dialog_text_pre when
    // that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
