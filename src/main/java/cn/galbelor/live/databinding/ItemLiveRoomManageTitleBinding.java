/*
 * Wraps the item_live_room_manage_title layout, whose ConstraintLayout root contains one TextView.
 * inflate creates the layout and calls bind. bind looks the TextView up by id and returns a
 * binding, or throws a NullPointerException naming that id if it is not found.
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

public final class ItemLiveRoomManageTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLiveRoomManageTitle;

  /**
   * Private; it is reached only through bind once the title view has been found.
   */
  private ItemLiveRoomManageTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLiveRoomManageTitle) {
    this.rootView = rootView;
    this.tvLiveRoomManageTitle = tvLiveRoomManageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomManageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomManageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the ConstraintLayout root because attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_live_room_manage_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomManageTitleBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that failed to resolve.
    int id;
    // With a single lookup, id can only refer to the title view when the error path runs.
    missingId: {
      id = R.id.tv_live_room_manage_title;
      TextView tvLiveRoomManageTitle = rootView.findViewById(id);
      if (tvLiveRoomManageTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemLiveRoomManageTitleBinding((ConstraintLayout) rootView, tvLiveRoomManageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
