/*
 * Binds the activity_select_region layout, a LinearLayout root with five children, among them an
 * IndexLayout, an EditText and a RecyclerView. The inflate overloads end in bind, which looks up
 * each child in order and either builds the instance or throws and names the first id it could not
 * find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melsania.location.widget.IndexLayout;

import sg.selsavik.R;

public final class ActivitySelectRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndexLayout regionIndexLayout;

  @NonNull
  public final EditText regionSearchEdit;

  @NonNull
  public final FrameLayout regionSearchLayout;

  @NonNull
  public final RecyclerView regionSearchList;

  @NonNull
  public final TextView regionSearchNothing;

  /**
   * Private; bind calls it only once it has found every view, so each field holds a non-null view.
   */
  private ActivitySelectRegionBinding(@NonNull LinearLayout rootView,
      @NonNull IndexLayout regionIndexLayout, @NonNull EditText regionSearchEdit,
      @NonNull FrameLayout regionSearchLayout, @NonNull RecyclerView regionSearchList,
      @NonNull TextView regionSearchNothing) {
    this.rootView = rootView;
    this.regionIndexLayout = regionIndexLayout;
    this.regionSearchEdit = regionSearchEdit;
    this.regionSearchLayout = regionSearchLayout;
    this.regionSearchList = regionSearchList;
    this.regionSearchNothing = regionSearchNothing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is not attached; the caller
    // adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so the layout params fit it, and the addView below
    // attaches the root instead. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_select_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectRegionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding that lookup's id and skips
    // the return. For example, a missing region_search_list stops the checks there, and
    // region_search_nothing is never searched.
    missingId: {
      id = R.id.region_index_layout;
      IndexLayout regionIndexLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionIndexLayout == null) {
        break missingId;
      }

      id = R.id.region_search_edit;
      EditText regionSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (regionSearchEdit == null) {
        break missingId;
      }

      id = R.id.region_search_layout;
      FrameLayout regionSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionSearchLayout == null) {
        break missingId;
      }

      id = R.id.region_search_list;
      RecyclerView regionSearchList = ViewBindings.findChildViewById(rootView, id);
      if (regionSearchList == null) {
        break missingId;
      }

      id = R.id.region_search_nothing;
      TextView regionSearchNothing = ViewBindings.findChildViewById(rootView, id);
      if (regionSearchNothing == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top view has
      // another type.
      return new ActivitySelectRegionBinding((LinearLayout) rootView, regionIndexLayout,
          regionSearchEdit, regionSearchLayout, regionSearchList, regionSearchNothing);
    }
    // Turns the failing numeric id into its resource name for the message of the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
