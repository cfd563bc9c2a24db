/*
 * Binds a small layout whose LinearLayout root is itself the button field mypostBtn and holds one
 * text view for the value. inflate creates the layout and passes it to bind, which can also take
 * an existing view. The only lookup that can fail is the one for the value view, so the
 * missing-view message can only name that id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutPostItemTopicMyPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root view, set by a cast rather than an id lookup.
   */
  @NonNull
  public final LinearLayout mypostBtn;

  @NonNull
  public final AppCompatTextView mypostValue;

  private LayoutPostItemTopicMyPostBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mypostBtn, @NonNull AppCompatTextView mypostValue) {
    this.rootView = rootView;
    this.mypostBtn = mypostBtn;
    this.mypostValue = mypostValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostItemTopicMyPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostItemTopicMyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_post_item_topic_my_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostItemTopicMyPostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id is assigned before this cast because no lookup happens; a non-LinearLayout root
      // throws ClassCastException instead of the missing-view message.
      LinearLayout mypostBtn = (LinearLayout) rootView;

      id = R.id.mypost_value;
      AppCompatTextView mypostValue = ViewBindings.findChildViewById(rootView, id);
      if (mypostValue == null) {
        break missingId;
      }

      return new LayoutPostItemTopicMyPostBinding((LinearLayout) rootView, mypostBtn, mypostValue);
    }
    // Only reachable when the value view lookup returned null, so id is always assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
