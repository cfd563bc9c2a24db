/*
 * Binds the live-end layout: inflate builds the view tree, and bind finds the cover image and
 * end-page views by id. The binding holds both views together with the ConstraintLayout root, and
 * bind throws if either view is absent.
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
import cn.galbelor.live.ui.views.LiveRoomEndPageView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityLiveEndBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView coverView;

  @NonNull
  public final LiveRoomEndPageView endView;

  private ActivityLiveEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView coverView, @NonNull LiveRoomEndPageView endView) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.endView = endView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params; the root is added
    // to parent explicitly, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveEndBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it naming the view that was not found.
    missingId: {
      id = R.id.cover_view;
      SimpleDraweeView coverView = rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.end_view;
      LiveRoomEndPageView endView = rootView.findViewById(id);
      if (endView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityLiveEndBinding((ConstraintLayout) rootView, coverView, endView);
    }
    // getResourceName turns the numeric id left by the break into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
