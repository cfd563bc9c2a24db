/*
 * Wraps an inflated fragment_status_wa_media layout whose root must be a FrameLayout. It holds
 * four views found by id: a LinearLayout, a TextView, a RecyclerView and a StatusWaBottomBar. Both
 * inflate overloads end in bind, and bind throws if any view is absent, so a constructed binding
 * never holds a null field.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.status.other.StatusWaBottomBar;

import sg.selsavik.R;

public final class FragmentStatusWaMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout statusWaMediaEmpty;

  @NonNull
  public final TextView statusWaMediaEmptyInfo;

  @NonNull
  public final RecyclerView statusWaMediaList;

  @NonNull
  public final StatusWaBottomBar statusWaMediaOperate;

  private FragmentStatusWaMediaBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout statusWaMediaEmpty, @NonNull TextView statusWaMediaEmptyInfo,
      @NonNull RecyclerView statusWaMediaList, @NonNull StatusWaBottomBar statusWaMediaOperate) {
    this.rootView = rootView;
    this.statusWaMediaEmpty = statusWaMediaEmpty;
    this.statusWaMediaEmptyInfo = statusWaMediaEmptyInfo;
    this.statusWaMediaList = statusWaMediaList;
    this.statusWaMediaOperate = statusWaMediaOperate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatusWaMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatusWaMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, while parent
    // still supplies layout params. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_status_wa_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatusWaMediaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first null. If both status_wa_media_empty_info
    // and status_wa_media_list were missing, only status_wa_media_empty_info would be named.
    missingId: {
      id = R.id.status_wa_media_empty;
      LinearLayout statusWaMediaEmpty = ViewBindings.findChildViewById(rootView, id);
      if (statusWaMediaEmpty == null) {
        break missingId;
      }

      id = R.id.status_wa_media_empty_info;
      TextView statusWaMediaEmptyInfo = ViewBindings.findChildViewById(rootView, id);
      if (statusWaMediaEmptyInfo == null) {
        break missingId;
      }

      id = R.id.status_wa_media_list;
      RecyclerView statusWaMediaList = ViewBindings.findChildViewById(rootView, id);
      if (statusWaMediaList == null) {
        break missingId;
      }

      id = R.id.status_wa_media_operate;
      StatusWaBottomBar statusWaMediaOperate = ViewBindings.findChildViewById(rootView, id);
      if (statusWaMediaOperate == null) {
        break missingId;
      }

      // The FrameLayout cast follows all four lookups, so a missing view is reported before a
      // wrong root type raises ClassCastException.
      return new FragmentStatusWaMediaBinding((FrameLayout) rootView, statusWaMediaEmpty,
          statusWaMediaEmptyInfo, statusWaMediaList, statusWaMediaOperate);
    }
    // Reached only through a break. getResourceName turns the failing id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
