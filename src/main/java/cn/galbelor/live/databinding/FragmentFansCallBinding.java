/*
 * Binds the fragment_fans_call layout, whose root is a SwipeRefreshLayout wrapping a RecyclerView.
 * inflate creates the tree without attaching it, adds it to a parent if asked, and delegates to
 * bind. bind looks up rv_fans_call and throws a NullPointerException with its resource name if it
 * is absent. The refresh layout field is the root itself.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class FragmentFansCallBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvFansCall;

  @NonNull
  public final SwipeRefreshLayout srlFansCall;

  private FragmentFansCallBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView rvFansCall, @NonNull SwipeRefreshLayout srlFansCall) {
    this.rootView = rootView;
    this.rvFansCall = rvFansCall;
    this.srlFansCall = srlFansCall;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFansCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFansCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fans_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFansCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_fans_call;
      RecyclerView rvFansCall = rootView.findViewById(id);
      if (rvFansCall == null) {
        break missingId;
      }

      // srlFansCall and getRoot() refer to the same SwipeRefreshLayout; the cast throws
      // ClassCastException if the root is some other type.
      SwipeRefreshLayout srlFansCall = (SwipeRefreshLayout) rootView;

      return new FragmentFansCallBinding((SwipeRefreshLayout) rootView, rvFansCall, srlFansCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
