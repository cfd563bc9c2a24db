/*
 * Wraps a layout whose root view is itself a TopicWithDownloadView, so binding needs no child
 * lookups. The root is only checked for null and cast, and both fields end up pointing at that one
 * view.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.zuiyouLite.widget.TopicWithDownloadView;

import sg.selsavik.R;

public final class LayoutPostTopicBottomBinding implements ViewBinding {
  @NonNull
  private final TopicWithDownloadView rootView;

  /**
   * Same instance as rootView, exposed under the view's own id name.
   */
  @NonNull
  public final TopicWithDownloadView topicWithDownload;

  private LayoutPostTopicBottomBinding(@NonNull TopicWithDownloadView rootView,
      @NonNull TopicWithDownloadView topicWithDownload) {
    this.rootView = rootView;
    this.topicWithDownload = topicWithDownload;
  }

  @Override
  @NonNull
  public TopicWithDownloadView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostTopicBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostTopicBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_post_topic_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostTopicBottomBinding bind(@NonNull View rootView) {
    // Fails here with the message "rootView" instead of later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    TopicWithDownloadView topicWithDownload = (TopicWithDownloadView) rootView;

    return new LayoutPostTopicBottomBinding((TopicWithDownloadView) rootView, topicWithDownload);
  }
}
