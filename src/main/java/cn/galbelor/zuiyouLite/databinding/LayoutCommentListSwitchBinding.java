/*
 * Binds the hot/new comment list switch: a LinearLayout root with two TextViews. The one-argument
 * inflate delegates with no parent, and the two-argument form inflates and optionally attaches
 * before bind locates both texts by id.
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

public final class LayoutCommentListSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listSwitchHot;

  @NonNull
  public final TextView listSwitchNew;

  private LayoutCommentListSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listSwitchHot, @NonNull TextView listSwitchNew) {
    this.rootView = rootView;
    this.listSwitchHot = listSwitchHot;
    this.listSwitchNew = listSwitchNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentListSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentListSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment, when asked for, is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_comment_list_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentListSwitchBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.list_switch_hot;
      TextView listSwitchHot = ViewBindings.findChildViewById(rootView, id);
      if (listSwitchHot == null) {
        break missingId;
      }

      // Only looked up once list_switch_hot exists, so if both are absent the error names
      // list_switch_hot.
      id = R.id.list_switch_new;
      TextView listSwitchNew = ViewBindings.findChildViewById(rootView, id);
      if (listSwitchNew == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a different root type throws
      // ClassCastException after both children are found.
      return new LayoutCommentListSwitchBinding((LinearLayout) rootView, listSwitchHot,
          listSwitchNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
