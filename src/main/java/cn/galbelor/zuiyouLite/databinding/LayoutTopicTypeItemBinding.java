/*
 * Binds the views of the layout_topic_type_item layout, whose root must be a LinearLayout holding
 * a TextView with id topic_type_name. Both inflate overloads create the view tree and end in bind,
 * and bind can also be called on a view that already exists. bind never returns a partial binding:
 * it throws a NullPointerException naming the missing id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutTopicTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView topicTypeName;

  private LayoutTopicTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView topicTypeName) {
    this.rootView = rootView;
    this.topicTypeName = topicTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's own layout attributes get no parent to produce layout
    // params from, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachment off lets the inflater build layout params from
    // parent without adding the view. Adding happens below only when asked, and then parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_topic_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicTypeItemBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.topic_type_name;
      TextView topicTypeName = ViewBindings.findChildViewById(rootView, id);
      if (topicTypeName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given view is not a LinearLayout.
      return new LayoutTopicTypeItemBinding((LinearLayout) rootView, topicTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
