/*
 * Binds a poll attachment block by inflating its layout straight into a caller-supplied parent,
 * then binding against that parent. Unlike the other overloads, there is no unattached path, and
 * the parent becomes the binding's root. Bind resolves the container, the delete icon and the
 * title, or throws with the name of the first one not found.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class LayoutPublishPollBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; through inflate that is the parent, not a view created
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final AppCompatTextView title;

  private LayoutPublishPollBinding(@NonNull View rootView, @NonNull LinearLayout container,
      @NonNull AppCompatImageView delete, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.delete = delete;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate form, since the inflated views must go into a parent.
   */
  @NonNull
  public static LayoutPublishPollBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.layout_publish_poll, parent);
    // Binding on parent makes the lookups search all of parent's children, including any it
    // already held. The first match in child order wins, so an earlier child with the same id
    // would be picked instead.
    return bind(parent);
  }

  @NonNull
  public static LayoutPublishPollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go container, delete, title; id is left on the one that failed, and that id names
      // the error below.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is applied, so any View root is accepted as is.
      return new LayoutPublishPollBinding(rootView, container, delete, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
