/*
 * Gives typed access to layout_live_follow, a ConstraintLayout root with a single
 * SlidingConflictRecyclerView. inflate builds the tree and passes it to bind, which requires that
 * child by ID and stores it with the root.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.SlidingConflictRecyclerView;

public final class LayoutLiveFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlidingConflictRecyclerView rvFollowing;

  private LayoutLiveFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingConflictRecyclerView rvFollowing) {
    this.rootView = rootView;
    this.rvFollowing = rvFollowing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached and gets
    // no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveFollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_following;
      SlidingConflictRecyclerView rvFollowing = rootView.findViewById(id);
      // A null result means rv_following is absent from this tree. Control jumps to the error
      // path, which names the ID in a NullPointerException instead of returning a binding with a
      // null field.
      if (rvFollowing == null) {
        break missingId;
      }

      return new LayoutLiveFollowBinding((ConstraintLayout) rootView, rvFollowing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
