/*
 * Gives typed access to the children of the activity_status_from_template layout, whose root is a
 * LinearLayout. The inflate overloads create that layout and delegate to bind. bind resolves six
 * required children by id, among them a SmartRefreshLayout, a RecyclerView and custom loading and
 * empty views, and fails with a NullPointerException naming the first one that is absent. Fields
 * are final and set only through the private constructor, so callers obtain instances only through
 * inflate or bind.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.CustomLoadingView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;
public final class ActivityStatusFromTemplateBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView templatePostBack;

  @NonNull
  public final CustomEmptyView templatePostEmpty;

  @NonNull
  public final CustomLoadingView templatePostLoading;

  @NonNull
  public final RecyclerView templatePostRecycler;

  @NonNull
  public final SmartRefreshLayout templatePostRefresh;

  @NonNull
  public final TextView templatePostTitle;

  private ActivityStatusFromTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView templatePostBack, @NonNull CustomEmptyView templatePostEmpty,
      @NonNull CustomLoadingView templatePostLoading,
      @NonNull RecyclerView templatePostRecycler,
      @NonNull SmartRefreshLayout templatePostRefresh, @NonNull TextView templatePostTitle) {
    this.rootView = rootView;
    this.templatePostBack = templatePostBack;
    this.templatePostEmpty = templatePostEmpty;
    this.templatePostLoading = templatePostLoading;
    this.templatePostRecycler = templatePostRecycler;
    this.templatePostRefresh = templatePostRefresh;
    this.templatePostTitle = templatePostTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and no attaching.
   */
  @NonNull
  public static ActivityStatusFromTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params, with attach set to false. addView
   * then does the attaching, so bind receives the inflated root itself rather than the parent.
   * Passing attachToParent as true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityStatusFromTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_status_from_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatusFromTemplateBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // id is updated before each lookup, so after a break it still holds the id of the missing
    // view. Lookups run in the written order and stop at the first failure, leaving any later
    // children unchecked.
    missingId: {
      id = R.id.template_post_back;
      ImageView templatePostBack = ViewBindings.findChildViewById(rootView, id);
      if (templatePostBack == null) {
        break missingId;
      }

      id = R.id.template_post_empty;
      CustomEmptyView templatePostEmpty = ViewBindings.findChildViewById(rootView, id);
      if (templatePostEmpty == null) {
        break missingId;
      }

      id = R.id.template_post_loading;
      CustomLoadingView templatePostLoading = ViewBindings.findChildViewById(rootView, id);
      if (templatePostLoading == null) {
        break missingId;
      }

      id = R.id.template_post_recycler;
      RecyclerView templatePostRecycler = ViewBindings.findChildViewById(rootView, id);
      if (templatePostRecycler == null) {
        break missingId;
      }

      id = R.id.template_post_refresh;
      SmartRefreshLayout templatePostRefresh = ViewBindings.findChildViewById(rootView, id);
      if (templatePostRefresh == null) {
        break missingId;
      }

      id = R.id.template_post_title;
      TextView templatePostTitle = ViewBindings.findChildViewById(rootView, id);
      if (templatePostTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. It runs only after
      // all six children were found.
      return new ActivityStatusFromTemplateBinding((LinearLayout) rootView, templatePostBack,
          templatePostEmpty, templatePostLoading, templatePostRecycler, templatePostRefresh,
          templatePostTitle);
    }
    // Builds a message such as "Missing required view with ID:" followed by a
    // package:id/template_post_recycler name when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
