/*
 * Binds the layout_post_item_liked_tab view tree: a ConstraintLayout root with one required
 * MemberLikedListSwitch child. inflate builds the tree and calls bind. bind returns the binding if
 * the switch is present and otherwise throws a NullPointerException naming member_liked_switch.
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

import cn.galbelor.zuiyouLite.ui.commentlistofpost.widget.MemberLikedListSwitch;

import sg.selsavik.R;

public final class LayoutPostItemLikedTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MemberLikedListSwitch memberLikedSwitch;

  private LayoutPostItemLikedTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull MemberLikedListSwitch memberLikedSwitch) {
    this.rootView = rootView;
    this.memberLikedSwitch = memberLikedSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostItemLikedTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostItemLikedTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params; the explicit addView needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_post_item_liked_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostItemLikedTabBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup breaks to the error path with id holding member_liked_switch if the switch
    // is missing.
    missingId: {
      id = R.id.member_liked_switch;
      // A view of another class under this ID throws ClassCastException at this assignment.
      MemberLikedListSwitch memberLikedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (memberLikedSwitch == null) {
        break missingId;
      }

      // The root cast runs only after the switch is found, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException here.
      return new LayoutPostItemLikedTabBinding((ConstraintLayout) rootView, memberLikedSwitch);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
