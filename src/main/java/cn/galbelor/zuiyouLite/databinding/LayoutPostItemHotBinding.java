/*
 * Binds the layout_post_item_hot view tree: a ConstraintLayout root with one required child, a
 * MemberPostHotListSwitch. inflate creates the tree and passes it to bind. bind builds the binding
 * when the switch is found and otherwise throws a NullPointerException naming
 * member_post_sort_switch.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.commentlistofpost.widget.MemberPostHotListSwitch;

import sg.selsavik.R;

public final class LayoutPostItemHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MemberPostHotListSwitch memberPostSortSwitch;

  private LayoutPostItemHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull MemberPostHotListSwitch memberPostSortSwitch) {
    this.rootView = rootView;
    this.memberPostSortSwitch = memberPostSortSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostItemHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostItemHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_post_item_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostItemHotBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labelled block only routes a missing switch to the shared error path
    // with id already set.
    missingId: {
      id = R.id.member_post_sort_switch;
      // A view of another class under this ID throws ClassCastException on assignment.
      MemberPostHotListSwitch memberPostSortSwitch = ViewBindings.findChildViewById(rootView, id);
      if (memberPostSortSwitch == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a missing switch is reported before a
      // non-ConstraintLayout root would throw ClassCastException.
      return new LayoutPostItemHotBinding((ConstraintLayout) rootView, memberPostSortSwitch);
    }
    // getResourceName renders id as package:type/name, giving a message naming
    // member_post_sort_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
