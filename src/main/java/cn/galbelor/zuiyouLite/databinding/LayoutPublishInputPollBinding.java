/*
 * Binds the poll editor screen: back and confirm controls, a text input, four option items, an
 * append row, a title and the root LinearLayout. Inflate builds the root and always routes it
 * through bind. Bind resolves nine child ids in turn and throws with the name of the first one
 * absent. The root itself is exposed twice, as getRoot() and as rootLayout.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.publish.widget.ItemInputPoll;

import sg.selsavik.R;
public final class LayoutPublishInputPollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView confirm;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final ItemInputPoll item0;

  @NonNull
  public final ItemInputPoll item1;

  @NonNull
  public final ItemInputPoll item2;

  @NonNull
  public final ItemInputPoll item3;

  @NonNull
  public final LinearLayout itemAppend;

  /**
   * Same object as rootView; it is taken from the root, not found by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView title;

  private LayoutPublishInputPollBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView back, @NonNull AppCompatTextView confirm,
      @NonNull AppCompatEditText input, @NonNull ItemInputPoll item0, @NonNull ItemInputPoll item1,
      @NonNull ItemInputPoll item2, @NonNull ItemInputPoll item3, @NonNull LinearLayout itemAppend,
      @NonNull LinearLayout rootLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.confirm = confirm;
    this.input = input;
    this.item0 = item0;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.itemAppend = itemAppend;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublishInputPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublishInputPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; attaching below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_publish_input_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublishInputPollBinding bind(@NonNull View rootView) {
    int id;
    // The order is back, confirm, input, item_0 to item_3, item_append, then title. id always
    // holds the id just tried, so the error names the first gap in that order.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.input;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.item_0;
      // Four option inputs, item_0 to item_3, are all required; none of them may be left out of
      // the layout.
      ItemInputPoll item0 = ViewBindings.findChildViewById(rootView, id);
      if (item0 == null) {
        break missingId;
      }

      id = R.id.item_1;
      ItemInputPoll item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      ItemInputPoll item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_3;
      ItemInputPoll item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item_append;
      LinearLayout itemAppend = ViewBindings.findChildViewById(rootView, id);
      if (itemAppend == null) {
        break missingId;
      }

      // The root cannot come from findChildViewById, which only searches below the root's
      // children, so it is cast directly. The cast runs before the title lookup, so a
      // non-LinearLayout root throws ClassCastException even if title is also absent.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutPublishInputPollBinding((LinearLayout) rootView, back, confirm, input, item0,
          item1, item2, item3, itemAppend, rootLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
