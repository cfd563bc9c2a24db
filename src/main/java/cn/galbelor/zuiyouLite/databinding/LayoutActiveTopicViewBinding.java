/*
 * Binds the layout_active_topic_view layout, whose LinearLayout root must contain a WebImageView
 * with id active_topic_img. The inflate overloads create the tree and route it through bind, which
 * performs that one lookup and either returns a binding holding root and image or throws a
 * NullPointerException naming the id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;
public final class LayoutActiveTopicViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageView activeTopicImg;

  private LayoutActiveTopicViewBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageView activeTopicImg) {
    this.rootView = rootView;
    this.activeTopicImg = activeTopicImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActiveTopicViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActiveTopicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument overload passes a null parent and false here, so the inflated root
    // receives no layout params from a container.
    View root = inflater.inflate(R.layout.layout_active_topic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActiveTopicViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.active_topic_img;
      WebImageView activeTopicImg = ViewBindings.findChildViewById(rootView, R.id.active_topic_img);
      if (activeTopicImg == null) {
        break missingId;
      }

      // Casting assumes the root is a LinearLayout; any other root type throws ClassCastException
      // before a binding exists.
      return new LayoutActiveTopicViewBinding((LinearLayout) rootView, activeTopicImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
