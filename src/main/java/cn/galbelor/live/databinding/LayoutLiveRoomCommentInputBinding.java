/*
 * Wraps the layout_live_room_comment_input resource, a ConstraintLayout root holding a send
 * ImageView, an EnterDisableEditText and a RecyclerView. inflate produces the root and hands it to
 * bind. bind looks up the three children by id and returns a fully populated instance, or throws
 * on the first one it cannot find. References are final and fixed at construction.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.EnterDisableEditText;

public final class LayoutLiveRoomCommentInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bnSend;

  @NonNull
  public final EnterDisableEditText editComment;

  @NonNull
  public final RecyclerView rvOpts;

  private LayoutLiveRoomCommentInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bnSend, @NonNull EnterDisableEditText editComment,
      @NonNull RecyclerView rvOpts) {
    this.rootView = rootView;
    this.bnSend = bnSend;
    this.editComment = editComment;
    this.rvOpts = rvOpts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout params because attachToRoot is false. Attaching
    // is done below by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_live_room_comment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomCommentInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bn_send;
      // Checks run in the order bn_send, edit_comment, rv_opts, and stop at the first null.
      ImageView bnSend = rootView.findViewById(id);
      if (bnSend == null) {
        break missingId;
      }

      id = R.id.edit_comment;
      // This assignment checks the found view against EnterDisableEditText. A plain EditText with
      // this id would throw ClassCastException, not a missing-view error.
      EnterDisableEditText editComment = rootView.findViewById(id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.rv_opts;
      RecyclerView rvOpts = rootView.findViewById(id);
      if (rvOpts == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new LayoutLiveRoomCommentInputBinding((ConstraintLayout) rootView, bnSend, editComment,
          rvOpts);
    }
    // The name comes from the id held when the block was left. For example, if edit_comment is
    // absent, rv_opts is never looked up and only edit_comment is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
