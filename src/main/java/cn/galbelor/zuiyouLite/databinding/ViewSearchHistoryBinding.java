/*
 * Binds the search-history layout, whose root is a NestedScrollView, to fourteen typed child
 * references covering layouts, tag clouds, hot-search lists, a clear image and a record icon.
 * inflate creates R.layout.view_search_history and passes its root to bind, and bind may also be
 * given a root inflated elsewhere. bind resolves each child in declaration order and builds the
 * binding only once all fourteen are found, so every public field is non-null. If any child is
 * absent, bind throws a NullPointerException naming the first absent ID. If the root is not a
 * NestedScrollView, the final cast throws ClassCastException.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.discovery.view.HotSearchListView;
import cn.galbelor.zuiyouLite.ui.discovery.view.HotSearchListViewNew;
import cn.galbelor.zuiyouLite.widget.tag.TagCloudLayout;

import sg.selsavik.R;

public final class ViewSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout addFriendsLinearLayout;

  @NonNull
  public final AppCompatImageView clear;

  /**
   * hotSearch and hotSearchNew are separate widget classes with separate IDs. bind requires both,
   * so removing either from the layout makes every bind call fail.
   */
  @NonNull
  public final HotSearchListView hotSearch;

  @NonNull
  public final HotSearchListViewNew hotSearchNew;

  @NonNull
  public final LinearLayout hotTopLineLinearLayout;

  /**
   * lineLinearLayout and lineLinearLayout1 are both LinearLayout, so only their IDs tell them
   * apart. Swapping the IDs in the layout would silently swap these fields without any error.
   */
  @NonNull
  public final LinearLayout lineLinearLayout;

  @NonNull
  public final LinearLayout lineLinearLayout1;

  @NonNull
  public final RelativeLayout recordContainer;

  @NonNull
  public final AppCompatTextView recordIcon;

  @NonNull
  public final LinearLayout resourceLinearLayout;

  /**
   * resourceTags and tags are both TagCloudLayout, so only the IDs resourceTags and tags keep them
   * apart.
   */
  @NonNull
  public final TagCloudLayout resourceTags;

  @NonNull
  public final LinearLayout statusOpenLayout;

  @NonNull
  public final TagCloudLayout tags;

  @NonNull
  public final LinearLayout uploadLayout;

  /**
   * The parameter order must match the argument order in bind's return statement. Several
   * neighbouring parameters share a type, so a reordering would still compile but would bind the
   * wrong views.
   */
  private ViewSearchHistoryBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout addFriendsLinearLayout, @NonNull AppCompatImageView clear,
      @NonNull HotSearchListView hotSearch, @NonNull HotSearchListViewNew hotSearchNew,
      @NonNull LinearLayout hotTopLineLinearLayout, @NonNull LinearLayout lineLinearLayout,
      @NonNull LinearLayout lineLinearLayout1, @NonNull RelativeLayout recordContainer,
      @NonNull AppCompatTextView recordIcon, @NonNull LinearLayout resourceLinearLayout,
      @NonNull TagCloudLayout resourceTags, @NonNull LinearLayout statusOpenLayout,
      @NonNull TagCloudLayout tags, @NonNull LinearLayout uploadLayout) {
    this.rootView = rootView;
    this.addFriendsLinearLayout = addFriendsLinearLayout;
    this.clear = clear;
    this.hotSearch = hotSearch;
    this.hotSearchNew = hotSearchNew;
    this.hotTopLineLinearLayout = hotTopLineLinearLayout;
    this.lineLinearLayout = lineLinearLayout;
    this.lineLinearLayout1 = lineLinearLayout1;
    this.recordContainer = recordContainer;
    this.recordIcon = recordIcon;
    this.resourceLinearLayout = resourceLinearLayout;
    this.resourceTags = resourceTags;
    this.statusOpenLayout = statusOpenLayout;
    this.tags = tags;
    this.uploadLayout = uploadLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the NestedScrollView root has no parent-derived layout
    // parameters until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the NestedScrollView itself. addView then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the error path after the block can name the child
    // that failed. For example, if clear and tags are both absent, the message names clear,
    // because clear is looked up second and tags thirteenth.
    missingId: {
      id = R.id.addFriendsLinearLayout;
      LinearLayout addFriendsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (addFriendsLinearLayout == null) {
        break missingId;
      }

      id = R.id.clear;
      AppCompatImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      // The generic lookup returns whatever view carries this ID. A view of another class raises
      // ClassCastException at this assignment and never reaches the missing-view message.
      id = R.id.hot_search;
      HotSearchListView hotSearch = ViewBindings.findChildViewById(rootView, id);
      if (hotSearch == null) {
        break missingId;
      }

      id = R.id.hot_search_new;
      HotSearchListViewNew hotSearchNew = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchNew == null) {
        break missingId;
      }

      id = R.id.hotTopLineLinearLayout;
      LinearLayout hotTopLineLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotTopLineLinearLayout == null) {
        break missingId;
      }

      id = R.id.lineLinearLayout;
      LinearLayout lineLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLinearLayout == null) {
        break missingId;
      }

      id = R.id.lineLinearLayout1;
      LinearLayout lineLinearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (lineLinearLayout1 == null) {
        break missingId;
      }

      id = R.id.record_container;
      RelativeLayout recordContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordContainer == null) {
        break missingId;
      }

      id = R.id.record_icon;
      AppCompatTextView recordIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      id = R.id.resourceLinearLayout;
      LinearLayout resourceLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (resourceLinearLayout == null) {
        break missingId;
      }

      id = R.id.resourceTags;
      TagCloudLayout resourceTags = ViewBindings.findChildViewById(rootView, id);
      if (resourceTags == null) {
        break missingId;
      }

      id = R.id.status_open_layout;
      LinearLayout statusOpenLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusOpenLayout == null) {
        break missingId;
      }

      id = R.id.tags;
      TagCloudLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.upload_layout;
      LinearLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      // The NestedScrollView cast is checked only after all fourteen children are found.
      return new ViewSearchHistoryBinding((NestedScrollView) rootView, addFriendsLinearLayout, clear,
          hotSearch, hotSearchNew, hotTopLineLinearLayout, lineLinearLayout, lineLinearLayout1,
          recordContainer, recordIcon, resourceLinearLayout, resourceTags, statusOpenLayout, tags,
          uploadLayout);
    }
    // Reached only through a break, so id is the ID of the first child that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
