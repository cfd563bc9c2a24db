/*
 * Binds a report list row whose layout is a single TextView, so the root and the content field are
 * the same view. inflate reads the layout and bind casts the root. No child lookups happen, so
 * there is no missing-view path.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class RvItemLiveRoomReportBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvReportContent;

  private RvItemLiveRoomReportBinding(@NonNull TextView rootView,
      @NonNull TextView tvReportContent) {
    this.rootView = rootView;
    this.tvReportContent = tvReportContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLiveRoomReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLiveRoomReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_live_room_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLiveRoomReportBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself; a root of another type fails with ClassCastException.
    TextView tvReportContent = (TextView) rootView;

    return new RvItemLiveRoomReportBinding((TextView) rootView, tvReportContent);
  }
}
