/*
 * Wraps the item_publish_video_config layout, whose root is itself a TextView, so tvVideoQuality
 * and the root are the same view object; inflate builds the view and hands it to bind.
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

public final class ItemPublishVideoConfigBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvVideoQuality;

  private ItemPublishVideoConfigBinding(@NonNull TextView rootView,
      @NonNull TextView tvVideoQuality) {
    this.rootView = rootView;
    this.tvVideoQuality = tvVideoQuality;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishVideoConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishVideoConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_publish_video_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishVideoConfigBinding bind(@NonNull View rootView) {
    // No id lookup happens here, so the only checks are this null test and the casts below, which
    // throw ClassCastException for a root that is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvVideoQuality = (TextView) rootView;

    return new ItemPublishVideoConfigBinding((TextView) rootView, tvVideoQuality);
  }
}
