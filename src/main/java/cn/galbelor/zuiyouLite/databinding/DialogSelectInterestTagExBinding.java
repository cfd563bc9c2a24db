/*
 * Binds the dialog_select_interest_tag_ex layout to one final field per view: a RelativeLayout
 * root plus description, list, skip, sure and title views. Control runs from either inflate
 * overload into bind, or straight into bind when the caller already has the tree. bind resolves
 * the views one at a time, and the first absent id ends the search with a NullPointerException
 * naming that id. A returned binding therefore always holds all of these views. The root is stored
 * both as rootView and as container, so both point to one object.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class DialogSelectInterestTagExBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the root itself, not from a child lookup, so it is identical to getRoot().
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView skip;

  @NonNull
  public final AppCompatTextView sure;

  @NonNull
  public final AppCompatTextView title;

  private DialogSelectInterestTagExBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull AppCompatTextView desc,
      @NonNull RecyclerView recycler, @NonNull AppCompatTextView skip,
      @NonNull AppCompatTextView sure, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.desc = desc;
    this.recycler = recycler;
    this.skip = skip;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectInterestTagExBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectInterestTagExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach false, so adding stays under the
    // explicit check below. A true flag with a null parent fails with NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_select_interest_tag_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectInterestTagExBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting up front makes a wrongly typed root fail with ClassCastException before any child
      // is searched.
      RelativeLayout container = (RelativeLayout) rootView;
      // Tracks the id being searched; if that lookup returns null, the label break leaves the
      // block with this value intact.
      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }
      // A view with this id of another type fails with ClassCastException at this assignment,
      // because the generic lookup result is cast to RecyclerView.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.skip;
      AppCompatTextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }
      id = R.id.sure;
      AppCompatTextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      return new DialogSelectInterestTagExBinding((RelativeLayout) rootView, container, desc,
          recycler, skip, sure, title);
    }
    // For instance, if every view up to sure is found and title is not, id is R.id.title and its
    // full resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
