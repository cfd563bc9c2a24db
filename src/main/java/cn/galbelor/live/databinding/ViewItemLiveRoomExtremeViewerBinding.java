/*
 * Binds the view_item_live_room_extreme_viewer layout to typed references: a RelativeLayout root
 * holding an ImageView and a SlidingConflictRecyclerView. Both inflate overloads end in bind. bind
 * looks up each child by id and builds the instance through the private constructor, so every
 * public field is set once and is non-null afterwards. Callers either inflate fresh views or call
 * bind on a root they already have.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.SlidingConflictRecyclerView;

public final class ViewItemLiveRoomExtremeViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUsers;

  @NonNull
  public final SlidingConflictRecyclerView recyclerView;

  private ViewItemLiveRoomExtremeViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivUsers, @NonNull SlidingConflictRecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivUsers = ivUsers;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemLiveRoomExtremeViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemLiveRoomExtremeViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent,
    // while the actual add happens below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_live_room_extreme_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemLiveRoomExtremeViewerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of the labelled block with id still holding the id that was
    // not found, and lookups run in field order, so a layout missing both views reports iv_users.
    missingId: {
      id = R.id.iv_users;
      ImageView ivUsers = rootView.findViewById(id);
      if (ivUsers == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SlidingConflictRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewItemLiveRoomExtremeViewerBinding((RelativeLayout) rootView, ivUsers,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
