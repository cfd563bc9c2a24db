/*
 * Binds the poll block shown in a post: a LinearLayout root holding a title, four option item
 * views and a confirm text. Callers get it from inflate, which always passes through bind, or from
 * bind on an existing root. Bind fails fast with the resource name of the first absent view, so
 * all six fields are set once construction succeeds.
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

import cn.galbelor.zuiyouLite.ui.postlist.view.PostPollItemView;

import sg.selsavik.R;
public final class LayoutPostPollViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView confirm;

  @NonNull
  public final PostPollItemView item1;

  @NonNull
  public final PostPollItemView item2;

  @NonNull
  public final PostPollItemView item3;

  @NonNull
  public final PostPollItemView item4;

  @NonNull
  public final AppCompatTextView title;

  private LayoutPostPollViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView confirm, @NonNull PostPollItemView item1,
      @NonNull PostPollItemView item2, @NonNull PostPollItemView item3,
      @NonNull PostPollItemView item4, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostPollViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostPollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind gets the layout root rather than the parent;
    // attaching happens only if asked.
    View root = inflater.inflate(R.layout.layout_post_poll_view, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostPollViewBinding bind(@NonNull View rootView) {
    int id;
    // The order is confirm, item_1 to item_4, then title; id keeps the last id tried. For example,
    // with item_3 and title both absent, the message names only item_3.
    missingId: {
      id = R.id.confirm;
      AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.item_1;
      // All four option views are required, so a layout variant with fewer than four option ids
      // cannot be bound here.
      PostPollItemView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      PostPollItemView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_3;
      PostPollItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item_4;
      PostPollItemView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, else ClassCastException.
      return new LayoutPostPollViewBinding((LinearLayout) rootView, confirm, item1, item2, item3,
          item4, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
