/*
 * Binds the fragment_alert layout, a FrameLayout root with a CustomEmptyView, a RecyclerView and a
 * SmartRefreshLayout. Both inflate overloads end in bind. bind checks each required child by id
 * and returns a binding that holds the root and all three views, or throws a NullPointerException
 * naming the missing one.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public final class FragmentAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomEmptyView fragAlertEmpty;

  @NonNull
  public final RecyclerView fragAlertRecycler;

  @NonNull
  public final SmartRefreshLayout fragAlertRefresh;

  private FragmentAlertBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEmptyView fragAlertEmpty, @NonNull RecyclerView fragAlertRecycler,
      @NonNull SmartRefreshLayout fragAlertRefresh) {
    this.rootView = rootView;
    this.fragAlertEmpty = fragAlertEmpty;
    this.fragAlertRecycler = fragAlertRecycler;
    this.fragAlertRefresh = fragAlertRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params; attach stays false so that inflate returns
    // the layout root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.frag_alert_empty;
      CustomEmptyView fragAlertEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fragAlertEmpty == null) {
        break missingId;
      }

      id = R.id.frag_alert_recycler;
      RecyclerView fragAlertRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragAlertRecycler == null) {
        break missingId;
      }

      id = R.id.frag_alert_refresh;
      SmartRefreshLayout fragAlertRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fragAlertRefresh == null) {
        break missingId;
      }

      return new FragmentAlertBinding((FrameLayout) rootView, fragAlertEmpty, fragAlertRecycler,
          fragAlertRefresh);
    }
    // This line is reached only after a break, when id holds the first id whose lookup returned
    // null; getResourceName turns that id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
