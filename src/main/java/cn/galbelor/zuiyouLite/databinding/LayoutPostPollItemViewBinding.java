/*
 * Binds one poll option row by inflating its layout, or taking an already inflated root, and
 * holding the FrameLayout root plus four required child views in final fields. Both inflate
 * overloads end in bind. Bind is the only place that checks the children exist, so a binding
 * object never holds a null view.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postlist.view.PostPollItemCore;

import sg.selsavik.R;
public final class LayoutPostPollItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottom;

  @NonNull
  public final PostPollItemCore core;

  @NonNull
  public final AppCompatTextView info;

  @NonNull
  public final AppCompatTextView num;

  private LayoutPostPollItemViewBinding(@NonNull FrameLayout rootView, @NonNull View bottom,
      @NonNull PostPollItemCore core, @NonNull AppCompatTextView info,
      @NonNull AppCompatTextView num) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.core = core;
    this.info = info;
    this.num = num;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostPollItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostPollItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent but
    // still returns the layout root itself, which bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_post_poll_item_view, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostPollItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. Each failure breaks out of the block with id still holding the
    // id just tried, so the error names that one. If both info and num are absent, only info is
    // reported.
    missingId: {
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.core;
      PostPollItemCore core = ViewBindings.findChildViewById(rootView, id);
      if (core == null) {
        break missingId;
      }

      id = R.id.info;
      AppCompatTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.num;
      AppCompatTextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new LayoutPostPollItemViewBinding((FrameLayout) rootView, bottom, core, info, num);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
