/*
 * Gives typed, final references to the nine child views of the activity_board_preview layout so
 * callers skip their own findViewById calls. Both inflate overloads inflate the layout and hand
 * the root to bind, and callers holding an already inflated root call bind directly. bind looks
 * each view up by id in a fixed order and builds the instance through the private constructor only
 * when every lookup succeeds. The first absent id ends the search with a NullPointerException
 * naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import sg.selsavik.R;
public final class ActivityBoardPreviewBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind casts the root to LinearLayout, so a root of another
   * class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageView boardPreviewAvatar;

  @NonNull
  public final ImageView boardPreviewClose;

  @NonNull
  public final FrameLayout boardPreviewContainer;

  @NonNull
  public final LinearLayout boardPreviewEdit;

  /**
   * Declared as plain View, so any view class carrying the board_preview_holder id satisfies the
   * lookup.
   */
  @NonNull
  public final View boardPreviewHolder;

  @NonNull
  public final CirclePercentProgress boardPreviewProgress;

  @NonNull
  public final TextView boardPreviewProgressInfo;

  @NonNull
  public final LinearLayout boardPreviewProgressLayout;

  @NonNull
  public final TextView boardPreviewTitle;

  private ActivityBoardPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageView boardPreviewAvatar, @NonNull ImageView boardPreviewClose,
      @NonNull FrameLayout boardPreviewContainer, @NonNull LinearLayout boardPreviewEdit,
      @NonNull View boardPreviewHolder, @NonNull CirclePercentProgress boardPreviewProgress,
      @NonNull TextView boardPreviewProgressInfo, @NonNull LinearLayout boardPreviewProgressLayout,
      @NonNull TextView boardPreviewTitle) {
    this.rootView = rootView;
    this.boardPreviewAvatar = boardPreviewAvatar;
    this.boardPreviewClose = boardPreviewClose;
    this.boardPreviewContainer = boardPreviewContainer;
    this.boardPreviewEdit = boardPreviewEdit;
    this.boardPreviewHolder = boardPreviewHolder;
    this.boardPreviewProgress = boardPreviewProgress;
    this.boardPreviewProgressInfo = boardPreviewProgressInfo;
    this.boardPreviewProgressLayout = boardPreviewProgressLayout;
    this.boardPreviewTitle = boardPreviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes have nothing to be resolved against, and the
   * root comes back unattached for the caller to place.
   */
  @NonNull
  public static ActivityBoardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is returned; parent only supplies
    // layout params here. Attaching is done on the next line, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_board_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoardPreviewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed one breaks out it still holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.board_preview_avatar;
      // findChildViewById searches below rootView and yields null when no view has the id; a view
      // that has the id but is not a WebImageView throws ClassCastException here instead of
      // reaching the missing-id message.
      WebImageView boardPreviewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (boardPreviewAvatar == null) {
        break missingId;
      }

      id = R.id.board_preview_close;
      ImageView boardPreviewClose = ViewBindings.findChildViewById(rootView, id);
      if (boardPreviewClose == null) {
        break missingId;
      }

      id = R.id.board_preview_container;
      FrameLayout boardPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (boardPreviewContainer == null) {
        break missingId;
      }

      id = R.id.board_preview_edit;
      LinearLayout boardPreviewEdit = ViewBindings.findChildViewById(rootView, id);
      if (boardPreviewEdit == null) {
        break missingId;
      }

      id = R.id.board_preview_holder;
      View boardPreviewHolder = ViewBindings.findChildViewById(rootView, id);
      if (boardPreviewHolder == null) {
        break missingId;
      }

      id = R.id.board_preview_progress;
      CirclePercentProgress boardPreviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (boardPreviewProgress == null) {
        break missingId;
      }

      id = R.id.board_preview_progress_info;
      TextView boardPreviewProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (boardPreviewProgressInfo == null) {
        break missingId;
      }

      id = R.id.board_preview_progress_layout;
      LinearLayout boardPreviewProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (boardPreviewProgressLayout == null) {
        break missingId;
      }

      id = R.id.board_preview_title;
      TextView boardPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (boardPreviewTitle == null) {
        break missingId;
      }

      return new ActivityBoardPreviewBinding((LinearLayout) rootView, boardPreviewAvatar,
          boardPreviewClose, boardPreviewContainer, boardPreviewEdit, boardPreviewHolder,
          boardPreviewProgress, boardPreviewProgressInfo, boardPreviewProgressLayout,
          boardPreviewTitle);
    }
    // Worked case: with board_preview_edit absent, avatar, close and container pass, id is left at
    // R.id.board_preview_edit, and the message ends with its full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
