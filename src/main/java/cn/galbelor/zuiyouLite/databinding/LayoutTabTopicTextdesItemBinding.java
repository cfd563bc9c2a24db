/*
 * Holds typed references to the four child views of the topic text-description item layout.
 * inflate creates the tree from layout_tab_topic_textdes_item, and bind finds the RelativeLayout,
 * the plain View, the ToggleButton and the TextView by ID, throwing if any is absent. getRoot
 * returns the LinearLayout at the top.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutTabTopicTextdesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View line;

  @NonNull
  public final ToggleButton showSwitch;

  @NonNull
  public final TextView text;

  private LayoutTabTopicTextdesItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull View line, @NonNull ToggleButton showSwitch,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.line = line;
    this.showSwitch = showSwitch;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabTopicTextdesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, the parent may be null and is used only for layout params. When
   * it is true, the item is added with addView after inflation, so a parent must be given.
   */
  @NonNull
  public static LayoutTabTopicTextdesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tab_topic_textdes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabTopicTextdesItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The line field is declared as a plain View, so any view class under this ID is accepted.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.show_switch;
      ToggleButton showSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showSwitch == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // All four children have been found by this point; only the cast of the root to LinearLayout
      // can still fail.
      return new LayoutTabTopicTextdesItemBinding((LinearLayout) rootView, container, line,
          showSwitch, text);
    }
    // id still holds the first ID that was not found, e.g. R.id.show_switch when the toggle is
    // absent but container and line are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
